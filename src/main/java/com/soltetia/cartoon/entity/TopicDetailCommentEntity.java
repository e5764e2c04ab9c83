/*
 * Wraps the result list of a TopicDetailCommentBean, copying it into a new ArrayList so that later
 * changes to the bean's list do not reach this one; a null bean or a null result leaves result
 * null.
 */
package com.soltetia.cartoon.entity;

import com.soltetia.cartoon.bean.TopicDetailCommentBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One page of replies under a post.
 */
public class TopicDetailCommentEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private List<CommentInfoEntity> result;

    public TopicDetailCommentEntity(TopicDetailCommentBean bean) {
        if (bean != null && bean.getResult() != null) {
            result = new ArrayList<>(bean.getResult());
        }
    }

    public List<CommentInfoEntity> getResult() {
        return result;
    }

    public void setResult(List<CommentInfoEntity> result) {
        this.result = result;
    }
}
