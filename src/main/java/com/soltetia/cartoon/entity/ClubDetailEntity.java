package com.soltetia.cartoon.entity;

import com.soltetia.cartoon.bean.ClubDetailBean;

import java.io.Serializable;

/**
 * A club’s detail page head; mangaInfoEntity is the manga the club belongs to, if any.
 */
public class ClubDetailEntity extends ClubDetailBean implements Serializable {
    private static final long serialVersionUID = 1L;

    public ClubDetailEntity(ClubDetailBean bean) {
        if (bean == null) {
            return;
        }
        setName(bean.getName());
        setCover(bean.getCover());
        setIntroduction(bean.getIntroduction());
        setMemberTotal(bean.getMemberTotal());
        setPostTotal(bean.getPostTotal());
        setJoin(bean.isJoin());
        setRegistration(bean.isRegistration());
        setMangaInfoEntity(bean.getManga());
    }

}
