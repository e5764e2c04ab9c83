package com.soltetia.cartoon.entity;

import com.soltetia.cartoon.bean.FriendCircleBean;

import java.io.Serializable;

/**
 * One item of a moments feed. type says which action it carries: a post, a read or a collect.
 */
public class FriendCircleEntity extends FriendCircleBean.Result implements Serializable {
    private static final long serialVersionUID = 1L;

    public FriendCircleEntity(FriendCircleBean.Result bean) {
        if (bean == null) {
            return;
        }
        setType(bean.getType());
        setPostAction(bean.getPostAction());
        setReadMangaAction(bean.getReadMangaAction());
        setSaveMangaAction(bean.getSaveMangaAction());
    }

}
