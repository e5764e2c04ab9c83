package com.soltetia.cartoon.bean.txt;

import java.io.Serializable;
import java.util.List;

/**
 * Response of `book/getOver`: the finished-novel zones and their books.
 */
public class GetOverBena implements Serializable {
    private static final long serialVersionUID = 1L;

    private List<OverZone> overZones;

    public List<OverZone> getOverZones() {
        return overZones;
    }

    public void setOverZones(List<OverZone> overZones) {
        this.overZones = overZones;
    }

    public static class OverZone implements Serializable {
        private List<OverZone.Book> books;
        private int zoneCategoryId;
        private String zoneName;

        public List<OverZone.Book> getBooks() {
            return books;
        }

        public void setBooks(List<OverZone.Book> books) {
            this.books = books;
        }

        public int getZoneCategoryId() {
            return zoneCategoryId;
        }

        public void setZoneCategoryId(int zoneCategoryId) {
            this.zoneCategoryId = zoneCategoryId;
        }

        public String getZoneName() {
            return zoneName;
        }

        public void setZoneName(String zoneName) {
            this.zoneName = zoneName;
        }

        public static class Book implements Serializable {
            private String bookAllWords;
            private String bookAuthor;
            private String bookCategorys;
            private String bookContent;
            private int bookId;
            private String bookName;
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

            public String getBookName() {
                return bookName;
            }

            public void setBookName(String bookName) {
                this.bookName = bookName;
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
