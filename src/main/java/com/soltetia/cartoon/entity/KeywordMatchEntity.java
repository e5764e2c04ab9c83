/*
 * Builds a search suggestion once, at construction: the plain name is kept and highlight derives
 * the HTML form, which setMangaNameHtml can later overwrite without touching the name.
 */
package com.soltetia.cartoon.entity;

import java.io.Serializable;

/**
 * One suggestion while typing a search: the name, and the same name as HTML with the typed
 * keyword highlighted (first match, case-insensitive).
 */
public class KeywordMatchEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private String mangaName;
    private String mangaNameHtml;

    public KeywordMatchEntity(String mangaName, String keyword) {
        this.mangaName = mangaName;
        this.mangaNameHtml = highlight(mangaName, keyword);
    }

    /**
     * Finds the first match on lowercased copies, then cuts the original name at those indices, so
     * the highlighted part keeps its own casing. Example: name "One Piece" with keyword "pie"
     * gives index 4 and end 7, so the result is "One <font color='#FF6A3D'>Pie</font>ce". A null
     * name, a null or empty keyword, or no match returns the name unchanged.
     */
    private static String highlight(String name, String keyword) {
        if (name == null || keyword == null || keyword.isEmpty()) {
            return name;
        }
        int index = name.toLowerCase().indexOf(keyword.toLowerCase());
        if (index < 0) {
            return name;
        }
        int end = index + keyword.length();
        return name.substring(0, index) + "<font color='#FF6A3D'>" + name.substring(index, end)
                + "</font>" + name.substring(end);
    }

    public String getMangaName() {
        return mangaName;
    }

    public void setMangaName(String mangaName) {
        this.mangaName = mangaName;
    }

    public String getMangaNameHtml() {
        return mangaNameHtml;
    }

    public void setMangaNameHtml(String mangaNameHtml) {
        this.mangaNameHtml = mangaNameHtml;
    }
}
