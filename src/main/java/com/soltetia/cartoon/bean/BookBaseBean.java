/*
 * The fields of a novel that a book (BookBean), a search result (GetSearchBookBean.SearchBookBean)
 * and a book of a home section (ModularBookSectionBean.BookSectionItem) share.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;

/**
 * A superclass that only holds data: a subclass such as BookBean adds its own fields on top, and
 * code typed to this class can read these six from any of them.
 */
public class BookBaseBean implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * bookId is a primitive int, so a book never given an id reads 0 rather than null.
     */
    private int bookId;
    private String bookName;
    /**
     * The cover is kept as a url string; nothing here loads or checks it.
     */
    private String bookCoverimageUrl;
    private String bookNewestContent;
    private String bookAuthor;
    /**
     * bookTags is a single string; nothing here splits it into separate tags.
     */
    private String bookTags;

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
}
