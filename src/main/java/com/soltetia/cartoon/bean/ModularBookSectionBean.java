/*
 * Plain fastjson/Serializable model with the fields its callers read and write.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class ModularBookSectionBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String icon;
    private ArrayList<ModularBookSectionBean.BookSectionItem> items;
    private String moreTitle;
    private int showMore;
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

    public static class BookSectionItem implements Serializable {

        private static final long serialVersionUID = 1L;

        private int bookId;
        private String bookName;
        private String bookCoverimageUrl;
        private String bookPicimageUrl;
        private String bookAuthor;
        private String bookContent;
        private String bookNewestContent;
        private String bookTags;
        private String bookHotDesc;
        private int bookLogoType;
        private int bookIsOver;

        public int getBookId() {
            return bookId;
        }

        public void setBookId(int bookId) {
            this.bookId = bookId;
        }

        public String getBookName() {
            return bookName;
        }

        public void setBookName(String bookName) {
            this.bookName = bookName;
        }

        public String getBookCoverimageUrl() {
            return bookCoverimageUrl;
        }

        public void setBookCoverimageUrl(String bookCoverimageUrl) {
            this.bookCoverimageUrl = bookCoverimageUrl;
        }

        public String getBookPicimageUrl() {
            return bookPicimageUrl;
        }

        public void setBookPicimageUrl(String bookPicimageUrl) {
            this.bookPicimageUrl = bookPicimageUrl;
        }

        public String getBookAuthor() {
            return bookAuthor;
        }

        public void setBookAuthor(String bookAuthor) {
            this.bookAuthor = bookAuthor;
        }

        public String getBookContent() {
            return bookContent;
        }

        public void setBookContent(String bookContent) {
            this.bookContent = bookContent;
        }

        public String getBookNewestContent() {
            return bookNewestContent;
        }

        public void setBookNewestContent(String bookNewestContent) {
            this.bookNewestContent = bookNewestContent;
        }

        public String getBookTags() {
            return bookTags;
        }

        public void setBookTags(String bookTags) {
            this.bookTags = bookTags;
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
