package com.soltetia.cartoon.bean.txt;

import java.io.Serializable;

/**
 * A novel in one of the lists of a novel’s detail page (the author’s other books, and
 * the recommended and liked lists converted to this type so the three rows share one shape).
 */
public class TxtAuthorBooks implements Serializable {
    private static final long serialVersionUID = 1L;

    private int bookId;
    private String bookName;
    private String bookPicimageUrl;
    private String bookAuthor;
    private String bookContent;
    private String bookAllWords;
    private String bookCategorys;

    public TxtAuthorBooks() {
    }

    public TxtAuthorBooks(TxtRecommendBooks book) {
        if (book == null) {
            return;
        }
        bookId = book.getBookId();
        bookName = book.getBookName();
        bookPicimageUrl = book.getBookPicimageUrl();
        bookAuthor = book.getBookAuthor();
        bookContent = book.getBookContent();
        bookAllWords = book.getBookAllWords();
        bookCategorys = book.getBookCategorys();
    }

    public TxtAuthorBooks(TxtLikeBooks book) {
        if (book == null) {
            return;
        }
        bookId = book.getBookId();
        bookName = book.getBookName();
        bookPicimageUrl = book.getBookPicimageUrl();
        bookAuthor = book.getBookAuthor();
        bookContent = book.getBookContent();
        bookAllWords = book.getBookAllWords();
        bookCategorys = book.getBookCategorys();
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

    public String getBookAllWords() {
        return bookAllWords;
    }

    public void setBookAllWords(String bookAllWords) {
        this.bookAllWords = bookAllWords;
    }

    public String getBookCategorys() {
        return bookCategorys;
    }

    public void setBookCategorys(String bookCategorys) {
        this.bookCategorys = bookCategorys;
    }
}
