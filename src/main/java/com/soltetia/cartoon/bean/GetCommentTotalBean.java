/*
 * Response model that fastjson fills from the answer of manga/getCommentTotal; each field is read
 * from the JSON key of the same name.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;

public class GetCommentTotalBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private int mangaId;
    private int commentTotal;

    public int getMangaId() {
        return mangaId;
    }

    public void setMangaId(int mangaId) {
        this.mangaId = mangaId;
    }

    public int getCommentTotal() {
        return commentTotal;
    }

    public void setCommentTotal(int commentTotal) {
        this.commentTotal = commentTotal;
    }

}
