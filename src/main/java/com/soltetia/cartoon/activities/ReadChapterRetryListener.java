/*
 * Click handler for a dialog button that retries a chapter load: it resets and clears the reader
 * state on the loader's ReadActivity, repeats the request, then dismisses the dialog.
 */
package com.soltetia.cartoon.activities;

import android.view.View;

import com.soltetia.cartoon.common.dialog.SimpleDialog;

class ReadChapterRetryListener implements View.OnClickListener {
    final ReadChapterLoader loader;
    final SimpleDialog dialog;
    ReadChapterRetryListener(ReadChapterLoader loader, SimpleDialog dialog) {
        this.loader = loader;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        ReadActivity.invokeResetSection(this.loader.readActivity);
        ReadActivity.invokeClearReadManga(this.loader.readActivity);
        // All values except the two false flags come from the loader, so the retry asks for the
        // same manga, section, direction and pages as before.
        ReadActivity.callHttpReadFull(this.loader.readActivity, false, this.loader.mangaId, this.loader.sectionId, this.loader.isNext, this.loader.appReadPage, this.loader.remoteReadPage, this.loader.clipPage, false);
        this.dialog.dismiss();
    }
}
