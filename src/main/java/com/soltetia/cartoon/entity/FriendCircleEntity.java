package com.soltetia.cartoon.entity;

import com.soltetia.cartoon.bean.FriendCircleBean;

import java.io.Serializable;

/**
 * One item of a moments feed. type says which action it carries: a post, a read or a collect.
 */
public class FriendCircleEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private int type;
    private PostActionEntity postAction;
    private MangaActionEntity readMangaAction;
    private MangaActionEntity saveMangaAction;

    public FriendCircleEntity(FriendCircleBean.Result bean) {
        if (bean == null) {
            return;
        }
        type = bean.getType();
        postAction = bean.getPostAction();
        readMangaAction = bean.getReadMangaAction();
        saveMangaAction = bean.getSaveMangaAction();
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public PostActionEntity getPostAction() {
        return postAction;
    }

    public void setPostAction(PostActionEntity postAction) {
        this.postAction = postAction;
    }

    public MangaActionEntity getReadMangaAction() {
        return readMangaAction;
    }

    public void setReadMangaAction(MangaActionEntity readMangaAction) {
        this.readMangaAction = readMangaAction;
    }

    public MangaActionEntity getSaveMangaAction() {
        return saveMangaAction;
    }

    public void setSaveMangaAction(MangaActionEntity saveMangaAction) {
        this.saveMangaAction = saveMangaAction;
    }
}
