/*
 * Holds a manga recommended at the end of a chapter as plain data, filled either through setters
 * after the no-arg constructor or by copying the four fields of a MangaRecommendBean.
 */
package com.soltetia.cartoon.entity;

import com.soltetia.cartoon.bean.MangaRecommendBean;

import java.io.Serializable;

/**
 * A recommended manga at the end of a chapter.
 */
public class MangaRecommendEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private String mangaCoverimageUrl;
    private int mangaId;
    private String mangaName;
    private String pic;

    public MangaRecommendEntity() {
    }

    /**
     * A null bean returns early, leaving mangaId 0 and the three strings null, the same state the
     * no-arg constructor gives.
     */
    public MangaRecommendEntity(MangaRecommendBean bean) {
        if (bean == null) {
            return;
        }
        // The values are copied once, so later changes to the bean do not show here.
        mangaId = bean.getMangaId();
        mangaName = bean.getMangaName();
        mangaCoverimageUrl = bean.getMangaCoverimageUrl();
        pic = bean.getPic();
    }

    public String getMangaCoverimageUrl() {
        return mangaCoverimageUrl;
    }

    public int getMangaId() {
        return mangaId;
    }

    public String getMangaName() {
        return mangaName;
    }

    public String getPic() {
        return pic;
    }

    public void setMangaCoverimageUrl(String mangaCoverimageUrl) {
        this.mangaCoverimageUrl = mangaCoverimageUrl;
    }

    public void setMangaId(int mangaId) {
        this.mangaId = mangaId;
    }

    public void setMangaName(String mangaName) {
        this.mangaName = mangaName;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }
}
