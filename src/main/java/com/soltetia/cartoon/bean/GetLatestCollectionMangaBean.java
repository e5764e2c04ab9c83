/*
 * Plain fastjson/Serializable model with the fields its callers read and write.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;

/**
 * Declares no fields of its own, only the Manga type, so parsing JSON straight into this class
 * sets nothing.
 */
public class GetLatestCollectionMangaBean implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Manga is an inner class, not static. Creating one needs an enclosing
     * GetLatestCollectionMangaBean, as in outer.new Manga(). Java serialization of a Manga also
     * writes that enclosing instance through its hidden reference, which succeeds because the
     * outer class is Serializable too.
     */
    public class Manga implements Serializable {

        private static final long serialVersionUID = 1L;

        private String mangaCoverimageUrl;
        private int mangaId;
        private String mangaName;
        private String mangaNewestContent;

        public String getMangaCoverimageUrl() {
            return mangaCoverimageUrl;
        }

        public void setMangaCoverimageUrl(String mangaCoverimageUrl) {
            this.mangaCoverimageUrl = mangaCoverimageUrl;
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

        public String getMangaNewestContent() {
            return mangaNewestContent;
        }

        public void setMangaNewestContent(String mangaNewestContent) {
            this.mangaNewestContent = mangaNewestContent;
        }

    }
}
