/*
 * Opens a confirmation dialog when a comment's delete icon is tapped, and records that click. It
 * keeps the adapter, comment and row position it was created with, and hands itself plus the
 * dialog to the cancel and confirm button listeners, which read those fields to dismiss the dialog
 * or start the delete.
 */
package com.soltetia.cartoon.adapter;

import android.view.View;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.common.dialog.SimpleDialog;
import com.soltetia.cartoon.common.third.ClickRecordUtil;
import com.soltetia.cartoon.entity.CommentInfoEntity;

class DeleteCommentClickListener implements View.OnClickListener {
    final PostCommentDialogAdapter adapter;
    final CommentInfoEntity entity;
    final int position;

    DeleteCommentClickListener(PostCommentDialogAdapter adapter, CommentInfoEntity entity, int position) {
        this.adapter = adapter;
        this.entity = entity;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        final SimpleDialog dialog = new SimpleDialog(v.getContext());
        dialog.setMessageText(v.getContext().getString(R.string.str_comment_delete));
        dialog.setLeftButtonDefaultColor(v.getContext().getString(R.string.str_cancel), new CancelDeleteClickListener(this, dialog));
        dialog.setRightButtonDefaultColor(v.getContext().getString(R.string.str_confirm_d), new ConfirmDeleteClickListener(this, dialog));
        dialog.show();
        ClickRecordUtil.recordCommentDeleteClick(v.getContext());
    }
}
