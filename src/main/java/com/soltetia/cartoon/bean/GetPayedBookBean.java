/*
 * Response model that fastjson fills from the answer of user/getPayedBook; each field is read from
 * the JSON key of the same name.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Wraps a list of Book entries with an int limit and a String version. getBooks returns the stored
 * ArrayList itself, not a copy, so changes a caller makes to that list show up in the bean. The
 * list stays null until set.
 */
public class GetPayedBookBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private ArrayList<GetPayedBookBean.Book> books;
    /**
     * limit defaults to 0 when never set. Nothing here compares it with the number of books held.
     */
    private int limit;
    private String version;

    public ArrayList<GetPayedBookBean.Book> getBooks() {
        return books;
    }

    public void setBooks(ArrayList<GetPayedBookBean.Book> books) {
        this.books = books;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * Book keeps two parallel groups of fields: id, name, coverimageUrl, description, isHide and
     * isOffShelf, and separately bookId, bookName, bookCoverimageUrl, bookDescription, bookIsHide
     * and bookIsOffShelf. No code copies or reconciles one group into the other, so a caller must
     * read whichever group was actually set.
     */
    public static class Book implements Serializable {

        private static final long serialVersionUID = 1L;

        private String coverimageUrl;
        private String description;
        private int id;
        /**
         * The hide and off-shelf markers, in both groups, are ints rather than booleans. They
         * default to 0 and can hold any value.
         */
        private int isHide;
        private int isOffShelf;
        private String name;
        private int type;
        /**
         * bookId is a field separate from id. Setting one leaves the other at 0.
         */
        private int bookId;
        private String bookName;
        private String bookCoverimageUrl;
        private String bookDescription;
        private int bookIsHide;
        private int bookIsOffShelf;

        public String getCoverimageUrl() {
            return coverimageUrl;
        }

        public void setCoverimageUrl(String coverimageUrl) {
            this.coverimageUrl = coverimageUrl;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getIsHide() {
            return isHide;
        }

        public void setIsHide(int isHide) {
            this.isHide = isHide;
        }

        public int getIsOffShelf() {
            return isOffShelf;
        }

        public void setIsOffShelf(int isOffShelf) {
            this.isOffShelf = isOffShelf;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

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

        public String getBookDescription() {
            return bookDescription;
        }

        public void setBookDescription(String bookDescription) {
            this.bookDescription = bookDescription;
        }

        public int getBookIsHide() {
            return bookIsHide;
        }

        public void setBookIsHide(int bookIsHide) {
            this.bookIsHide = bookIsHide;
        }

        public int getBookIsOffShelf() {
            return bookIsOffShelf;
        }

        public void setBookIsOffShelf(int bookIsOffShelf) {
            this.bookIsOffShelf = bookIsOffShelf;
        }

    }
}
