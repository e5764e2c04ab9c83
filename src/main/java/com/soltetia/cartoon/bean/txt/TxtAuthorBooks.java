package com.soltetia.cartoon.bean.txt;

import java.io.Serializable;

/**
 * A novel in one of the lists of a novel’s detail page (the author’s other books, and
 * the recommended and liked lists converted to this type so the three rows share one shape).
 */
public class TxtAuthorBooks extends TxtBookItemBean implements Serializable {
    private static final long serialVersionUID = 1L;

    public TxtAuthorBooks() {
    }

    /** A copy of a recommended or liked novel (TxtRecommendBooks, TxtLikeBooks). */
    public TxtAuthorBooks(TxtBookItemBean book) {
        if (book == null) {
            return;
        }
        setBookId(book.getBookId());
        setBookName(book.getBookName());
        setBookPicimageUrl(book.getBookPicimageUrl());
        setBookAuthor(book.getBookAuthor());
        setBookContent(book.getBookContent());
        setBookAllWords(book.getBookAllWords());
        setBookCategorys(book.getBookCategorys());
    }
}
