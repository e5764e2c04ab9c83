/*
 * Response model that fastjson fills from the answer of book/getSectionBookList,
 * manga/getSectionMangaList, manga/getVipManga; each field is read from the JSON key of the same
 * name.
 */
package com.soltetia.cartoon.bean;

import com.soltetia.cartoon.entity.AdEntity;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * One answer can fill books, mangas or both; the Manga(BookBean) constructor lets the book list be
 * shown through the same Manga entries.
 */
public class GetSectionMangaListBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private ArrayList<BookBean> books;
    private ComicListAdBean comicListAd;
    private String headImage;
    private int limit;
    private ArrayList<GetSectionMangaListBean.Manga> mangas;

    public ArrayList<BookBean> getBooks() {
        return books;
    }

    public void setBooks(ArrayList<BookBean> books) {
        this.books = books;
    }

    public ComicListAdBean getComicListAd() {
        return comicListAd;
    }

    public void setComicListAd(ComicListAdBean comicListAd) {
        this.comicListAd = comicListAd;
    }

    public String getHeadImage() {
        return headImage;
    }

    public void setHeadImage(String headImage) {
        this.headImage = headImage;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public ArrayList<GetSectionMangaListBean.Manga> getMangas() {
        return mangas;
    }

    public void setMangas(ArrayList<GetSectionMangaListBean.Manga> mangas) {
        this.mangas = mangas;
    }

    /**
     * Not static, so code outside the class needs an enclosing GetSectionMangaListBean to create
     * one, as in list.new Manga(book); it adds ad, hot text and a view type to MangaItemBaseBean's
     * fields.
     */
    public class Manga extends MangaItemBaseBean implements Serializable {

        private static final long serialVersionUID = 1L;

        private AdEntity.Ad ad;
        private String mangaHotDesc;
        /**
         * Set only through set_viewType or a JSON key of that name; it starts at 0.
         */
        private int _viewType;

        /**
         * Leaves every field at its default: null references and 0 for _viewType.
         */
        public Manga() {
        }

        /**
         * A grid entry made from a book of the same section: the book's id, name, cover, state and
         * newest chapter stand in for the manga's.
         */
        public Manga(BookBean book) {
            // A null book yields an entry with all fields at their defaults instead of throwing.
            if (book != null) {
                setMangaId(book.getBookId());
                setMangaName(book.getBookName());
                setMangaCoverimageUrl(book.getBookCoverimageUrl());
                setMangaIsOver(book.getBookIsOver());
                setMangaNewestContent(book.getBookNewestContent());
                // ad, mangaHotDesc and _viewType are not touched here, so a converted book keeps
                // null, null and 0 until callers set them.
                setMangaTags(book.getBookTags());
            }
        }

        public AdEntity.Ad getAd() {
            return ad;
        }

        public void setAd(AdEntity.Ad ad) {
            this.ad = ad;
        }

        public String getMangaHotDesc() {
            return mangaHotDesc;
        }

        public void setMangaHotDesc(String mangaHotDesc) {
            this.mangaHotDesc = mangaHotDesc;
        }

        public int get_viewType() {
            return _viewType;
        }

        public void set_viewType(int _viewType) {
            this._viewType = _viewType;
        }

    }
}
