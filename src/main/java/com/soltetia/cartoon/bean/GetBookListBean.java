/*
 * Response model that fastjson fills from the answer of manga/getBookList; each field is read from
 * the JSON key of the same name.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Only the list of books is held. It is null rather than empty when the key is absent, and
 * getBooks returns the stored list itself.
 */
public class GetBookListBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private ArrayList<GetBookListBean.Book> books;

    public ArrayList<GetBookListBean.Book> getBooks() {
        return books;
    }

    public void setBooks(ArrayList<GetBookListBean.Book> books) {
        this.books = books;
    }

    /**
     * Static, so list items are built without an enclosing GetBookListBean. It must stay
     * Serializable for the outer bean to serialize.
     */
    public static class Book implements Serializable {

        private static final long serialVersionUID = 1L;

        private String content;
        /**
         * An id of 0 may mean the key was absent, since an int field defaults to 0.
         */
        private int id;
        private String imageUrl;
        private String title;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

    }
}
