package com.soltetia.cartoon.activities;

class ReadActivity$15$1 implements Runnable {
    final /* synthetic */ ReadActivity$15 this$1;
    final /* synthetic */ int val$notifyFirstCurrent;
    ReadActivity$15$1(ReadActivity$15 this$1, int i) {
        this.this$1 = this$1;
        this.val$notifyFirstCurrent = i;
    }

    @Override
    public void run() {
        // Adds 1 so the scroll lands on the same index that was passed to invokeTopDownNotify.
        ReadActivity.getTopDownRv(this.this$1.readActivity).seekToPosition(this.val$notifyFirstCurrent + 1);
    }
}
