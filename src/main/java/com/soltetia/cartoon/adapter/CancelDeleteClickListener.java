/*
 * Handles the cancel button of the comment-delete confirmation dialog: it dismisses the dialog it
 * was built with and records a cancel click, leaving the comment untouched.
 */
package com.soltetia.cartoon.adapter;

import android.view.View;

import com.soltetia.cartoon.common.dialog.SimpleDialog;
import com.soltetia.cartoon.common.third.ClickRecordUtil;

class CancelDeleteClickListener implements View.OnClickListener {
    final DeleteCommentClickListener outer;

    final SimpleDialog dialog;

    CancelDeleteClickListener(DeleteCommentClickListener outer, SimpleDialog dialog) {
        this.outer = outer;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        ClickRecordUtil.recordCommentDeleteCancel(view.getContext());
    }
}
