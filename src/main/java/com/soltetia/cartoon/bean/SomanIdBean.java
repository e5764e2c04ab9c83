/*
 * Plain fastjson/Serializable model with the fields its callers read and write.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;

/**
 * Holds the same three id fields as SomanDetailBean, with the same names and types. JSON written
 * for either class fills these fields, and any keys this class lacks are not stored.
 */
public class SomanIdBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String somanId;
    private int somanMangaId;
    private int somanMangaType;

    public String getSomanId() {
        return somanId;
    }

    public void setSomanId(String somanId) {
        this.somanId = somanId;
    }

    public int getSomanMangaId() {
        return somanMangaId;
    }

    public void setSomanMangaId(int somanMangaId) {
        this.somanMangaId = somanMangaId;
    }

    public int getSomanMangaType() {
        return somanMangaType;
    }

    public void setSomanMangaType(int somanMangaType) {
        this.somanMangaType = somanMangaType;
    }

}
