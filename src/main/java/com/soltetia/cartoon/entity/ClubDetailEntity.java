package com.soltetia.cartoon.entity;

import com.soltetia.cartoon.bean.ClubDetailBean;

import java.io.Serializable;

/**
 * A club’s detail page head; mangaInfoEntity is the manga the club belongs to, if any.
 */
public class ClubDetailEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private String name;
    private String cover;
    private String introduction;
    private int memberTotal;
    private int postTotal;
    private boolean join;
    private boolean registration;
    private MangaInfoEntity mangaInfoEntity;

    public ClubDetailEntity(ClubDetailBean bean) {
        if (bean == null) {
            return;
        }
        name = bean.getName();
        cover = bean.getCover();
        introduction = bean.getIntroduction();
        memberTotal = bean.getMemberTotal();
        postTotal = bean.getPostTotal();
        join = bean.isJoin();
        registration = bean.isRegistration();
        mangaInfoEntity = bean.getManga();
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public int getMemberTotal() {
        return memberTotal;
    }

    public void setMemberTotal(int memberTotal) {
        this.memberTotal = memberTotal;
    }

    public int getPostTotal() {
        return postTotal;
    }

    public void setPostTotal(int postTotal) {
        this.postTotal = postTotal;
    }

    public boolean isJoin() {
        return join;
    }

    public void setJoin(boolean join) {
        this.join = join;
    }

    public boolean isRegistration() {
        return registration;
    }

    public void setRegistration(boolean registration) {
        this.registration = registration;
    }

    public MangaInfoEntity getMangaInfoEntity() {
        return mangaInfoEntity;
    }

    public void setMangaInfoEntity(MangaInfoEntity mangaInfoEntity) {
        this.mangaInfoEntity = mangaInfoEntity;
    }
}
