/*
 * Plain fastjson/Serializable model with the fields its callers read and write.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Like ModularBookListSectionBean, it repeats the section head fields instead of extending
 * ModularSectionBean, and it adds showMoreType and showType. Its items are book entries built on
 * BookBaseBean.
 */
public class ModularBookSectionBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String icon;
    /**
     * Null when absent from the JSON. getItems hands out this list itself and setItems keeps the
     * caller's list, so the bean and its callers share one list object.
     */
    private ArrayList<ModularBookSectionBean.BookSectionItem> items;
    private String moreTitle;
    private int showMore;
    /**
     * showMore, showMoreType and showType are three separate ints that all read 0 when missing. No
     * code here makes one depend on another.
     */
    private int showMoreType;
    private int showType;
    private String title;

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public ArrayList<ModularBookSectionBean.BookSectionItem> getItems() {
        return items;
    }

    public void setItems(ArrayList<ModularBookSectionBean.BookSectionItem> items) {
        this.items = items;
    }

    public String getMoreTitle() {
        return moreTitle;
    }

    public void setMoreTitle(String moreTitle) {
        this.moreTitle = moreTitle;
    }

    public int getShowMore() {
        return showMore;
    }

    public void setShowMore(int showMore) {
        this.showMore = showMore;
    }

    public int getShowMoreType() {
        return showMoreType;
    }

    public void setShowMoreType(int showMoreType) {
        this.showMoreType = showMoreType;
    }

    public int getShowType() {
        return showType;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Static nested, so it can be created without an outer instance. It inherits whatever
     * BookBaseBean declares and adds five fields, each bound from the JSON key matching its setter
     * name.
     */
    public static class BookSectionItem extends BookBaseBean implements Serializable {

        private static final long serialVersionUID = 1L;

        private String bookPicimageUrl;
        private String bookContent;
        private String bookHotDesc;
        /**
         * bookLogoType and bookIsOver are ints held exactly as received, and read 0 when the key
         * is missing.
         */
        private int bookLogoType;
        private int bookIsOver;

        public String getBookPicimageUrl() {
            return bookPicimageUrl;
        }

        public void setBookPicimageUrl(String bookPicimageUrl) {
            this.bookPicimageUrl = bookPicimageUrl;
        }

        public String getBookContent() {
            return bookContent;
        }

        public void setBookContent(String bookContent) {
            this.bookContent = bookContent;
        }

        public String getBookHotDesc() {
            return bookHotDesc;
        }

        public void setBookHotDesc(String bookHotDesc) {
            this.bookHotDesc = bookHotDesc;
        }

        public int getBookLogoType() {
            return bookLogoType;
        }

        public void setBookLogoType(int bookLogoType) {
            this.bookLogoType = bookLogoType;
        }

        public int getBookIsOver() {
            return bookIsOver;
        }

        public void setBookIsOver(int bookIsOver) {
            this.bookIsOver = bookIsOver;
        }

    }
}
