/*
 * Flattens two purchase shapes, a manga bean and a novel bean, into one record so a single list
 * can show both. Each constructor maps its bean's prefixed fields onto the shared names and stamps
 * type with 0 or 1. isHide and isOffShelf are copied as raw ints.
 */
package com.soltetia.cartoon.entity;

import com.soltetia.cartoon.bean.GetPayedBookBean;
import com.soltetia.cartoon.bean.GetPayedMangaBean;

import java.io.Serializable;

/**
 * A bought manga (type 0) or novel (type 1) in the purchase list.
 */
public class HadPayWorksEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private String coverimageUrl;
    private String description;
    /**
     * Holds either a mangaId or a bookId, which come from two separate sources, so compare id
     * together with type.
     */
    private int id;
    private int isHide;
    private int isOffShelf;
    private String name;
    private int type;

    /** A bought manga (type 0). */
    public HadPayWorksEntity(GetPayedMangaBean.Manga manga) {
        // A null manga returns before any field is set, leaving type 0, id 0 and name null.
        if (manga == null) {
            return;
        }
        type = 0;
        id = manga.getMangaId();
        name = manga.getMangaName();
        coverimageUrl = manga.getMangaCoverimageUrl();
        description = manga.getMangaDescription();
        isHide = manga.getMangaIsHide();
        isOffShelf = manga.getMangaIsOffShelf();
    }

    /** A bought novel (type 1). */
    public HadPayWorksEntity(GetPayedBookBean.Book book) {
        // A null book returns before type is set, so the empty record keeps type 0 and reads as a
        // manga, not a novel.
        if (book == null) {
            return;
        }
        type = 1;
        id = book.getBookId();
        name = book.getBookName();
        coverimageUrl = book.getBookCoverimageUrl();
        description = book.getBookDescription();
        isHide = book.getBookIsHide();
        isOffShelf = book.getBookIsOffShelf();
    }

    public String getCoverimageUrl() {
        return coverimageUrl;
    }

    public String getDescription() {
        return description;
    }

    public int getId() {
        return id;
    }

    public int getIsHide() {
        return isHide;
    }

    public int getIsOffShelf() {
        return isOffShelf;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public void setCoverimageUrl(String coverimageUrl) {
        this.coverimageUrl = coverimageUrl;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsHide(int isHide) {
        this.isHide = isHide;
    }

    public void setIsOffShelf(int isOffShelf) {
        this.isOffShelf = isOffShelf;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(int type) {
        this.type = type;
    }
}
