/*
 * Wraps one page of posts from either MyPostsBean or GetPostsByClubBean; both constructors copy
 * the bean's result list into a new ArrayList, so both sources yield the same shape and later
 * changes to the bean's list are not seen here.
 */
package com.soltetia.cartoon.entity;

import com.soltetia.cartoon.bean.GetPostsByClubBean;
import com.soltetia.cartoon.bean.MyPostsBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One page of posts (the user’s posts, a club’s posts).
 */
public class HotTopicEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private List<TopicEntity> result;

    /**
     * A null bean or a null result leaves result null, not an empty list; the same holds for the
     * other constructor.
     */
    public HotTopicEntity(MyPostsBean bean) {
        if (bean != null && bean.getResult() != null) {
            result = new ArrayList<>(bean.getResult());
        }
    }

    public HotTopicEntity(GetPostsByClubBean bean) {
        if (bean != null && bean.getResult() != null) {
            result = new ArrayList<>(bean.getResult());
        }
    }

    public List<TopicEntity> getResult() {
        return result;
    }

    public void setResult(List<TopicEntity> result) {
        this.result = result;
    }
}
