/*
 * Turns three kinds of server item into one display model for a manga or novel row: a manga item,
 * a novel (book) item or a book list item, each through its own constructor that copies fields
 * into the shared manga-named fields. The manga and book constructors pass both picture URLs
 * through pickCover, so the caller decides wideCover once and the entity keeps only the chosen
 * URL. A book list item fills only id, name, picture and content, and the other fields keep their
 * Java defaults of null or 0. The setters allow any field to be replaced after construction.
 */
package com.soltetia.cartoon.entity;

import com.soltetia.cartoon.bean.ModularBookListSectionBean;
import com.soltetia.cartoon.bean.ModularBookSectionBean;
import com.soltetia.cartoon.bean.ModularMangaSectionBean;

import java.io.Serializable;

/**
 * One work shown in a manga or novel row of the modular home: a manga, a novel or a book
 * list, in manga terms. Rows of one or two works show the wide cover when there is one
 * (wideCover true); rows of three show the normal cover.
 */
public class ModularMangaSectionEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Holds a manga id, a book id or a book list id, depending on which constructor built the
     * entity; no field records which kind it was.
     */
    private int mangaId;
    private String mangaName;
    private String mangaCoverimageUrl;
    private String mangaAuthor;
    private String mangaContent;
    private String mangaNewestContent;
    private String mangaTags;
    private String mangaHotDesc;
    /**
     * Logo type and finished flag are ints copied as given; a book list item leaves both at 0.
     */
    private int mangaLogoType;
    private int mangaIsOver;

    public ModularMangaSectionEntity(ModularMangaSectionBean.MangaSectionItem item, boolean wideCover) {
        // With a null item every field keeps its default (null strings, 0 for the ints), so the
        // caller gets an empty entity instead of an exception.
        if (item == null) {
            return;
        }
        mangaId = item.getMangaId();
        mangaName = item.getMangaName();
        // The normal cover is the fallback; pickCover swaps in the picture URL only for wide rows
        // that have a usable one.
        mangaCoverimageUrl = pickCover(item.getMangaCoverimageUrl(), item.getMangaPicimageUrl(), wideCover);
        mangaAuthor = item.getMangaAuthor();
        mangaContent = item.getMangaContent();
        mangaNewestContent = item.getMangaNewestContent();
        mangaTags = item.getMangaTags();
        mangaHotDesc = item.getMangaHotDesc();
        mangaLogoType = item.getMangaLogoType();
        mangaIsOver = item.getMangaIsOver();
    }

    public ModularMangaSectionEntity(ModularBookSectionBean.BookSectionItem item, boolean wideCover) {
        if (item == null) {
            return;
        }
        // Each book field maps one-to-one onto the manga-named field of the same meaning, so a
        // view reading this entity treats novels and mangas alike.
        mangaId = item.getBookId();
        mangaName = item.getBookName();
        mangaCoverimageUrl = pickCover(item.getBookCoverimageUrl(), item.getBookPicimageUrl(), wideCover);
        mangaAuthor = item.getBookAuthor();
        mangaContent = item.getBookContent();
        mangaNewestContent = item.getBookNewestContent();
        mangaTags = item.getBookTags();
        mangaHotDesc = item.getBookHotDesc();
        mangaLogoType = item.getBookLogoType();
        mangaIsOver = item.getBookIsOver();
    }

    /** A book list: its id, title, picture and description. */
    public ModularMangaSectionEntity(ModularBookListSectionBean.BookListSectionItem item) {
        if (item == null) {
            return;
        }
        mangaId = item.getId();
        mangaName = item.getTitle();
        // No wide-cover choice here: the list's single image is used whatever the row width.
        mangaCoverimageUrl = item.getImageUrl();
        mangaContent = item.getContent();
    }

    /**
     * Returns wide only when wideCover is true and wide holds at least one non-whitespace
     * character; otherwise cover, even if cover is null. Example: wideCover true with wide set to
     * three spaces gives cover, wideCover true with a non-blank wide gives wide, and wideCover
     * false gives cover whatever wide holds.
     */
    private static String pickCover(String cover, String wide, boolean wideCover) {
        if (wideCover && wide != null && !wide.trim().isEmpty()) {
            return wide;
        }
        return cover;
    }

    public int getMangaId() {
        return mangaId;
    }

    public void setMangaId(int mangaId) {
        this.mangaId = mangaId;
    }

    public String getMangaName() {
        return mangaName;
    }

    public void setMangaName(String mangaName) {
        this.mangaName = mangaName;
    }

    public String getMangaCoverimageUrl() {
        return mangaCoverimageUrl;
    }

    public void setMangaCoverimageUrl(String mangaCoverimageUrl) {
        this.mangaCoverimageUrl = mangaCoverimageUrl;
    }

    public String getMangaAuthor() {
        return mangaAuthor;
    }

    public void setMangaAuthor(String mangaAuthor) {
        this.mangaAuthor = mangaAuthor;
    }

    public String getMangaContent() {
        return mangaContent;
    }

    public void setMangaContent(String mangaContent) {
        this.mangaContent = mangaContent;
    }

    public String getMangaNewestContent() {
        return mangaNewestContent;
    }

    public void setMangaNewestContent(String mangaNewestContent) {
        this.mangaNewestContent = mangaNewestContent;
    }

    public String getMangaTags() {
        return mangaTags;
    }

    public void setMangaTags(String mangaTags) {
        this.mangaTags = mangaTags;
    }

    public String getMangaHotDesc() {
        return mangaHotDesc;
    }

    public void setMangaHotDesc(String mangaHotDesc) {
        this.mangaHotDesc = mangaHotDesc;
    }

    public int getMangaLogoType() {
        return mangaLogoType;
    }

    public void setMangaLogoType(int mangaLogoType) {
        this.mangaLogoType = mangaLogoType;
    }

    public int getMangaIsOver() {
        return mangaIsOver;
    }

    public void setMangaIsOver(int mangaIsOver) {
        this.mangaIsOver = mangaIsOver;
    }
}
