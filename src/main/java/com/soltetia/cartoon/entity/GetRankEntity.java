/*
 * Holds one ranking row. The bean constructor copies a manga's fields from GetRankBean.Manga, and
 * position, type, ad and mangaRewardBean are set afterwards through setters. mangaHot is turned
 * into an int by toInt, whatever type the bean's getter returns. The no-arg constructor leaves
 * every field at its default, for rows that are built field by field.
 */
package com.soltetia.cartoon.entity;

import com.soltetia.cartoon.bean.GetRankBean;
import com.soltetia.cartoon.bean.reward.MangaRewardBean;

import java.io.Serializable;

/**
 * One row of the manga ranking (type 0 a manga; the ranking screen uses other types for its
 * ad and reward rows), with its position.
 */
public class GetRankEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Filled only through setAd; the bean constructor leaves it null.
     */
    private GetRankBean.TopAd.Ad ad;
    private String mangaAuthor;
    private int mangaChange;
    private int mangaHot;
    private int mangaId;
    private String mangaName;
    private String mangaNewestContent;
    private String mangaPicimageUrl;
    /**
     * Filled only through setMangaRewardBean; neither constructor touches it.
     */
    private MangaRewardBean mangaRewardBean;
    private String mangaTags;
    /**
     * Neither constructor sets it, so it is 0 until setPosition is called.
     */
    private int position;
    /**
     * The bean constructor leaves it at 0, so a row built from a manga bean has type 0.
     */
    private int type;

    public GetRankEntity() {
    }

    /**
     * A null bean returns early and leaves every field at its default (0 or null), the same as the
     * no-arg constructor.
     */
    public GetRankEntity(GetRankBean.Manga bean) {
        if (bean == null) {
            return;
        }
        mangaAuthor = bean.getMangaAuthor();
        mangaChange = bean.getMangaChange();
        // Goes through toInt, so a missing or non-numeric heat value becomes 0 instead of
        // throwing.
        mangaHot = toInt(bean.getMangaHot());
        mangaId = bean.getMangaId();
        mangaName = bean.getMangaName();
        mangaNewestContent = bean.getMangaNewestContent();
        mangaPicimageUrl = bean.getMangaPicimageUrl();
        mangaTags = bean.getMangaTags();
    }

    public GetRankBean.TopAd.Ad getAd() {
        return ad;
    }

    public void setAd(GetRankBean.TopAd.Ad ad) {
        this.ad = ad;
    }

    public String getMangaAuthor() {
        return mangaAuthor;
    }

    public int getMangaChange() {
        return mangaChange;
    }

    public int getMangaHot() {
        return mangaHot;
    }

    public int getMangaId() {
        return mangaId;
    }

    public String getMangaName() {
        return mangaName;
    }

    public String getMangaNewestContent() {
        return mangaNewestContent;
    }

    public String getMangaPicimageUrl() {
        return mangaPicimageUrl;
    }

    public MangaRewardBean getMangaRewardBean() {
        return mangaRewardBean;
    }

    public void setMangaRewardBean(MangaRewardBean mangaRewardBean) {
        this.mangaRewardBean = mangaRewardBean;
    }

    public String getMangaTags() {
        return mangaTags;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setMangaAuthor(String mangaAuthor) {
        this.mangaAuthor = mangaAuthor;
    }

    public void setMangaChange(int mangaChange) {
        this.mangaChange = mangaChange;
    }

    public void setMangaHot(int mangaHot) {
        this.mangaHot = mangaHot;
    }

    public void setMangaId(int mangaId) {
        this.mangaId = mangaId;
    }

    public void setMangaName(String mangaName) {
        this.mangaName = mangaName;
    }

    public void setMangaNewestContent(String mangaNewestContent) {
        this.mangaNewestContent = mangaNewestContent;
    }

    public void setMangaPicimageUrl(String mangaPicimageUrl) {
        this.mangaPicimageUrl = mangaPicimageUrl;
    }

    public void setMangaTags(String mangaTags) {
        this.mangaTags = mangaTags;
    }
    /**
     * A Number is converted with intValue, so 12.7 gives 12. Any other object is parsed from its
     * trimmed text, so " 45 " gives 45, while "3.5", "abc" or null give 0.
     */
    private static int toInt(Object value) {
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        try {
            return value == null ? 0 : Integer.parseInt(value.toString().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
