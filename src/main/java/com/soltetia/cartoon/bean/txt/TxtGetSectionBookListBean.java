/*
 * Holds the section's books as a list of Book beans. Book adds nothing to TxtBookItemBean, so each
 * entry has exactly that class's seven fields and accessors.
 */
package com.soltetia.cartoon.bean.txt;

import java.io.Serializable;
import java.util.List;

/**
 * Response of `book/getSectionBookList`: the books behind a section's "more" link.
 */
public class TxtGetSectionBookListBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private List<Book> books;

    public List<Book> getBooks() {
        return books;
    }

    public void setBooks(List<Book> books) {
        this.books = books;
    }

    public static class Book extends TxtBookItemBean implements Serializable {

    }

}
