/*
 * Response model that fastjson fills from the answer of manga/getBookListDetail; each field is
 * read from the JSON key of the same name.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Carries the list-level content and image plus the mangas it contains; mangas is null when its
 * key is absent.
 */
public class GetBookListDetailBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String content;
    private String imageUrl;
    private ArrayList<GetBookListDetailBean.Manga> mangas;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public ArrayList<GetBookListDetailBean.Manga> getMangas() {
        return mangas;
    }

    public void setMangas(ArrayList<GetBookListDetailBean.Manga> mangas) {
        this.mangas = mangas;
    }

    /**
     * Each item gets its shared manga fields from MangaItemBaseBean and adds the three below.
     * Being static, it is built without an enclosing GetBookListDetailBean.
     */
    public static class Manga extends MangaItemBaseBean implements Serializable {

        private static final long serialVersionUID = 1L;

        /**
         * A boolean, unlike the int flag mangaIsNewest below, so it reads false rather than 0 when
         * never set.
         */
        private boolean _isCollect;
        private String mangaContent;
        /**
         * Reads 0 both when the key is missing and when 0 is sent.
         */
        private int mangaIsNewest;

        public boolean get_isCollect() {
            return _isCollect;
        }

        public void set_isCollect(boolean _isCollect) {
            this._isCollect = _isCollect;
        }

        public String getMangaContent() {
            return mangaContent;
        }

        public void setMangaContent(String mangaContent) {
            this.mangaContent = mangaContent;
        }

        public int getMangaIsNewest() {
            return mangaIsNewest;
        }

        public void setMangaIsNewest(int mangaIsNewest) {
            this.mangaIsNewest = mangaIsNewest;
        }

    }
}
