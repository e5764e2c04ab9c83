package com.soltetia.cartoon.activities;

import android.view.View;

import com.soltetia.cartoon.common.dialog.SimpleDialog;

class ReadActivity$15$2 implements View.OnClickListener {
    final /* synthetic */ ReadActivity$15 this$1;
    final /* synthetic */ SimpleDialog val$dialog;
    ReadActivity$15$2(ReadActivity$15 this$1, SimpleDialog simpleDialog) {
        this.this$1 = this$1;
        this.val$dialog = simpleDialog;
    }

    @Override
    public void onClick(View v) {
        // Drops the current section and its loaded pages, then requests the same section again
        // with the original paging arguments before closing the prompt.
        ReadActivity.invokeResetSection(this.this$1.readActivity);
        ReadActivity.invokeClearReadManga(this.this$1.readActivity);
        ReadActivity.callHttpReadFull(this.this$1.readActivity, false, this.this$1.val$mangaId, this.this$1.val$sectionId, this.this$1.val$isNext, this.this$1.val$appReadPage, this.this$1.val$remoteReadPage, this.this$1.val$clipPage, false);
        this.val$dialog.dismiss();
    }
}
