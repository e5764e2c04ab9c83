/*
 * Response model that fastjson fills from the answer of search/getSearchMangaUrl; each field is
 * read from the JSON key of the same name.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;

public class GetSearchMangaUrl implements Serializable {

    private static final long serialVersionUID = 1L;

    private String mangaSearchUrl;

    public String getMangaSearchUrl() {
        return mangaSearchUrl;
    }

    public void setMangaSearchUrl(String mangaSearchUrl) {
        this.mangaSearchUrl = mangaSearchUrl;
    }

}
