/*
 * Holds one home book section as beans: the title, the settings for the "more" link and a list of
 * Item books, each a TxtBookItemBean with one added int.
 */
package com.soltetia.cartoon.bean.txt;

import java.io.Serializable;
import java.util.List;

/**
 * A book section of the novel home: its title row and "more" link, and the books.
 */
public class TxtHomeBookSectionBean implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * freeTime is held as text, so any time arithmetic on it needs parsing first.
     */
    private String freeTime;
    private List<TxtHomeBookSectionBean.Item> items;
    private String moreTitle;
    /**
     * moreType, showMore and showType are plain ints that read 0 when absent. showMore is an int
     * rather than a boolean, so a test must compare it with a value instead of using it as a flag.
     */
    private int moreType;
    private int showMore;
    private int showType;
    private String title;

    public String getFreeTime() {
        return freeTime;
    }

    public void setFreeTime(String freeTime) {
        this.freeTime = freeTime;
    }

    public List<TxtHomeBookSectionBean.Item> getItems() {
        return items;
    }

    public void setItems(List<TxtHomeBookSectionBean.Item> items) {
        this.items = items;
    }

    public String getMoreTitle() {
        return moreTitle;
    }

    public void setMoreTitle(String moreTitle) {
        this.moreTitle = moreTitle;
    }

    public int getMoreType() {
        return moreType;
    }

    public void setMoreType(int moreType) {
        this.moreType = moreType;
    }

    public int getShowMore() {
        return showMore;
    }

    public void setShowMore(int showMore) {
        this.showMore = showMore;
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

    public static class Item extends TxtBookItemBean implements Serializable {
        /**
         * An int, not a boolean, so it reads 0 when the field is missing.
         */
        private int bookIsOver;

        public int getBookIsOver() {
            return bookIsOver;
        }

        public void setBookIsOver(int bookIsOver) {
            this.bookIsOver = bookIsOver;
        }

    }

}
