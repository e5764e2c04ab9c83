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

        public static class Book implements Serializable {
            private String bookAllWords;
            private String bookAuthor;
            private String bookCategorys;
            private String bookContent;
            private int bookId;
            private int bookIsOver;
            private String bookName;
            private String bookNewestContent;
            private String bookPicimageUrl;

            public String getBookAllWords() {
                return bookAllWords;
            }

            public void setBookAllWords(String bookAllWords) {
                this.bookAllWords = bookAllWords;
            }

            public String getBookAuthor() {
                return bookAuthor;
            }

            public void setBookAuthor(String bookAuthor) {
                this.bookAuthor = bookAuthor;
            }

            public String getBookCategorys() {
                return bookCategorys;
            }

            public void setBookCategorys(String bookCategorys) {
                this.bookCategorys = bookCategorys;
            }

            public String getBookContent() {
                return bookContent;
            }

            public void setBookContent(String bookContent) {
                this.bookContent = bookContent;
            }

            public int getBookId() {
                return bookId;
            }

            public void setBookId(int bookId) {
                this.bookId = bookId;
            }

            public int getBookIsOver() {
                return bookIsOver;
            }

            public void setBookIsOver(int bookIsOver) {
                this.bookIsOver = bookIsOver;
            }

            public String getBookName() {
                return bookName;
            }

            public void setBookName(String bookName) {
                this.bookName = bookName;
            }

            public String getBookNewestContent() {
                return bookNewestContent;
            }

            public void setBookNewestContent(String bookNewestContent) {
                this.bookNewestContent = bookNewestContent;
            }

            public String getBookPicimageUrl() {
                return bookPicimageUrl;
            }

            public void setBookPicimageUrl(String bookPicimageUrl) {
                this.bookPicimageUrl = bookPicimageUrl;
            }

        }

    }

}
