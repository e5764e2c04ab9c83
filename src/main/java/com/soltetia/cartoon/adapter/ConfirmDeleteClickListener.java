/*
 * Handles the confirm button of the comment-delete dialog: it dismisses the dialog, asks the outer
 * listener's adapter to delete that listener's comment at its bound row position, then records the
 * confirm click.
 */
package com.soltetia.cartoon.adapter;

import android.view.View;

import com.soltetia.cartoon.common.dialog.SimpleDialog;
import com.soltetia.cartoon.common.third.ClickRecordUtil;

class ConfirmDeleteClickListener implements View.OnClickListener {
    final DeleteCommentClickListener outer;

    final SimpleDialog dialog;

    ConfirmDeleteClickListener(DeleteCommentClickListener outer, SimpleDialog dialog) {
        this.outer = outer;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        outer.adapter.deleteComment(outer.entity.getId(), outer.position);
        ClickRecordUtil.recordCommentDeleteConfirm(view.getContext());
    }
}
