/*
 * Plain fastjson/Serializable model with the fields its callers read and write.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;

public class BookBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private int bookId;
    private String bookName;
    private String bookCoverimageUrl;
    private int bookIsOver;
    private String bookNewestContent;
    private String bookAuthor;
    private String bookTags;
    private String bookGrade;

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

    public String getBookAuthor() {
        return bookAuthor;
    }

    public void setBookAuthor(String bookAuthor) {
        this.bookAuthor = bookAuthor;
    }

    public String getBookTags() {
        return bookTags;
    }

    public void setBookTags(String bookTags) {
        this.bookTags = bookTags;
    }

    public String getBookGrade() {
        return bookGrade;
    }

    public void setBookGrade(String bookGrade) {
        this.bookGrade = bookGrade;
    }

}
