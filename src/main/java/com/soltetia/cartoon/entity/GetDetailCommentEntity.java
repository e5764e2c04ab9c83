/*
 * Turns a detail-comment response into a serializable holder whose list is a new ArrayList of the
 * bean's HotCommentEntity items.
 */
package com.soltetia.cartoon.entity;

import com.soltetia.cartoon.bean.GetDetailCommentBean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One page of the newest comments of a manga or book.
 */
public class GetDetailCommentEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private ArrayList<HotCommentEntity> comments;

    /**
     * comments stays null when the bean or its list is null, so callers must check it before
     * iterating. The elements are the bean's own objects.
     */
    public GetDetailCommentEntity(GetDetailCommentBean bean) {
        if (bean != null && bean.getComments() != null) {
            comments = new ArrayList<>(bean.getComments());
        }
    }

    public ArrayList<HotCommentEntity> getComments() {
        return comments;
    }

    public void setComments(ArrayList<HotCommentEntity> comments) {
        this.comments = comments;
    }
}
