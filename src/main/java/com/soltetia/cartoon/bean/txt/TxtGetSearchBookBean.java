/*
 * Holds search results as a single list of Result beans, each with the id, name, cover, author,
 * intro and categories of one novel.
 */
package com.soltetia.cartoon.bean.txt;

import java.io.Serializable;
import java.util.List;

/**
 * Response of `book/getSearchBook`: one page of novels found.
 */
public class TxtGetSearchBookBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private List<Result> result;

    public List<Result> getResult() {
        return result;
    }

    public void setResult(List<Result> result) {
        this.result = result;
    }

    /**
     * Result mirrors six of TxtBookItemBean's fields but does not extend it and has no
     * bookAllWords. It cannot be passed where a TxtBookItemBean is expected, it has no word count
     * to show, and a field added to TxtBookItemBean does not reach it.
     */
    public static class Result implements Serializable {
        private String bookAuthor;
        private String bookCategorys;
        private String bookContent;
        /**
         * The only int field; every other value is a String that stays null until set.
         */
        private int bookId;
        private String bookName;
        private String bookPicimageUrl;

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
