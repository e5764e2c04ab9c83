/*
 * Bundles three separately typed detail lists from one batch response, with direct accessors and
 * no logic.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 批量获取的漫画、小说、搜漫详情
 */
public class GetBatchDetailBean implements Serializable {

    private static final long serialVersionUID = -21976259459648701L;

    /**
     * Each list is null until set, so a missing category reads as null rather than empty. The
     * getters return the stored list itself, not a copy.
     */
    private ArrayList<MangaDetailBean> mangas;
    private ArrayList<TxtDetailBean> books;
    private ArrayList<SomanDetailBean> somans;

    public ArrayList<MangaDetailBean> getMangas() {
        return mangas;
    }

    public void setMangas(ArrayList<MangaDetailBean> mangas) {
        this.mangas = mangas;
    }

    public ArrayList<TxtDetailBean> getBooks() {
        return books;
    }

    public void setBooks(ArrayList<TxtDetailBean> books) {
        this.books = books;
    }

    public ArrayList<SomanDetailBean> getSomans() {
        return somans;
    }

    public void setSomans(ArrayList<SomanDetailBean> somans) {
        this.somans = somans;
    }
}
