/*
 * Turns a comment-dialog response into a serializable holder of its reply list, copied into a new
 * ArrayList.
 */
package com.soltetia.cartoon.entity;

import com.soltetia.cartoon.bean.GetCommentDialogBean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One page of the replies shown in a comment’s dialog.
 */
public class GetCommentDialogEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private ArrayList<CommentDialogEntity> comments;

    /**
     * A null bean or a null comment list leaves comments null, not empty. Only the list is new;
     * its elements are the bean's own objects.
     */
    public GetCommentDialogEntity(GetCommentDialogBean bean) {
        if (bean != null && bean.getComments() != null) {
            comments = new ArrayList<>(bean.getComments());
        }
    }

    public ArrayList<CommentDialogEntity> getComments() {
        return comments;
    }

    public void setComments(ArrayList<CommentDialogEntity> comments) {
        this.comments = comments;
    }
}
