/*
 * Response model that fastjson fills from the answer of manga/getRecommendPayMangas; each field is
 * read from the JSON key of the same name.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class GetRecommendPayMangasBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private ArrayList<GetRecommendPayMangasBean.Manga> mangas;

    public ArrayList<GetRecommendPayMangasBean.Manga> getMangas() {
        return mangas;
    }

    public void setMangas(ArrayList<GetRecommendPayMangasBean.Manga> mangas) {
        this.mangas = mangas;
    }

    /**
     * Unlike the nested types in the other beans, Manga is not static. Every instance is bound to
     * an enclosing GetRecommendPayMangasBean and can only be created through one, as outer.new
     * Manga(). Java serialization of an item also writes that enclosing bean.
     */
    public class Manga implements Serializable {

        private static final long serialVersionUID = 1L;

        private String mangaCoverimageUrl;
        /**
         * mangaId is a String here, while GetRankBean.Manga uses an int. Numeric comparison or
         * lookup needs a conversion that can fail on a non-numeric value.
         */
        private String mangaId;
        private String mangaName;

        public String getMangaCoverimageUrl() {
            return mangaCoverimageUrl;
        }

        public void setMangaCoverimageUrl(String mangaCoverimageUrl) {
            this.mangaCoverimageUrl = mangaCoverimageUrl;
        }

        public String getMangaId() {
            return mangaId;
        }

        public void setMangaId(String mangaId) {
            this.mangaId = mangaId;
        }

        public String getMangaName() {
            return mangaName;
        }

        public void setMangaName(String mangaName) {
            this.mangaName = mangaName;
        }

    }
}
