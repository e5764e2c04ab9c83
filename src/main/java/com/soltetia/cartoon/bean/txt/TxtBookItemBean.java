/*
 * The fields of a novel as the novel lists show it (id, name, cover, author, intro, words, categories);
 * each list's book extends it with the fields of its own.
 */
package com.soltetia.cartoon.bean.txt;

import java.io.Serializable;

/**
 * Subclasses that add no members, such as the Book types of the list responses, carry exactly
 * these seven fields. The fields are private, so subclasses and copies such as TxtAuthorBooks
 * reach them only through these accessors.
 */
public class TxtBookItemBean implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * bookId is the only numeric field and reads 0 when unset; every other field is a String that
     * stays null until set.
     */
    private int bookId;
    private String bookName;
    private String bookPicimageUrl;
    private String bookAuthor;
    private String bookContent;
    /**
     * The word count is kept as text, so any arithmetic or sorting on it needs parsing first; as
     * strings, "12000" sorts before "9000".
     */
    private String bookAllWords;
    private String bookCategorys;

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
