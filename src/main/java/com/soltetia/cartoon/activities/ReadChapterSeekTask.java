/*
 * Runnable that scrolls the ReadActivity's top-down list to the position one past
 * notifyFirstCurrent, reaching the activity through the loader only when run.
 */
package com.soltetia.cartoon.activities;

class ReadChapterSeekTask implements Runnable {
    final ReadChapterLoader loader;
    final int notifyFirstCurrent;
    ReadChapterSeekTask(ReadChapterLoader loader, int notifyFirstCurrent) {
        this.loader = loader;
        this.notifyFirstCurrent = notifyFirstCurrent;
    }

    @Override
    public void run() {
        ReadActivity.getTopDownRv(this.loader.readActivity).seekToPosition(this.notifyFirstCurrent + 1);
    }
}
