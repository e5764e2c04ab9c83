/*
 * Nests the free-book data in three levels: the bean holds a list of FreeItem, each FreeItem holds
 * a start time, an end time and a list of Book, and each Book extends TxtBookItemBean with
 * bookIsOver and bookNewestContent. The times are plain strings, not parsed or compared here, and
 * each list is null until set.
 */
package com.soltetia.cartoon.bean.txt;

import java.io.Serializable;
import java.util.List;

/**
 * Response of `book/getFreeBooks`: the limited-time free zones, each with its period and books.
 */
public class GetFreeBooksBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private List<FreeItem> freeItems;

    public List<FreeItem> getFreeItems() {
        return freeItems;
    }

    public void setFreeItems(List<FreeItem> freeItems) {
        this.freeItems = freeItems;
    }

    /**
     * Static nested, so fastjson or Java serialization can create it without an enclosing
     * GetFreeBooksBean instance.
     */
    public static class FreeItem implements Serializable {
        private List<FreeItem.Book> books;
        private String freeEndTime;
        private String freeStartTime;

        public List<FreeItem.Book> getBooks() {
            return books;
        }

        public void setBooks(List<FreeItem.Book> books) {
            this.books = books;
        }

        public String getFreeEndTime() {
            return freeEndTime;
        }

        public void setFreeEndTime(String freeEndTime) {
            this.freeEndTime = freeEndTime;
        }

        public String getFreeStartTime() {
            return freeStartTime;
        }

        public void setFreeStartTime(String freeStartTime) {
            this.freeStartTime = freeStartTime;
        }

        /**
         * Inherits whatever TxtBookItemBean declares and adds two fields of its own; it declares
         * no serialVersionUID.
         */
        public static class Book extends TxtBookItemBean implements Serializable {
            private int bookIsOver;
            private String bookNewestContent;

            public int getBookIsOver() {
                return bookIsOver;
            }

            public void setBookIsOver(int bookIsOver) {
                this.bookIsOver = bookIsOver;
            }

            public String getBookNewestContent() {
                return bookNewestContent;
            }

            public void setBookNewestContent(String bookNewestContent) {
                this.bookNewestContent = bookNewestContent;
            }

        }

    }

}
