package com.soltetia.cartoon.entity.txt;

import com.soltetia.cartoon.bean.txt.TxtAuthorBooks;
import com.soltetia.cartoon.entity.GetTxtDetailEntity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One row of a novel’s detail page. viewType 1 is the description (the detail entity),
 * 2 the author’s other books, 3 the recommended books and 4 the liked books (bookList).
 */
public class NovelDetailEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private int viewType;
    private int bookId;
    private ArrayList<TxtAuthorBooks> bookList;
    private GetTxtDetailEntity detailEntity;

    public NovelDetailEntity(int viewType) {
        this.viewType = viewType;
    }

    /** The description row's content: the book's detail. */
    public GetTxtDetailEntity getDescribeInfo() {
        return detailEntity;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public int getBookId() {
        return bookId;
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    public ArrayList<TxtAuthorBooks> getBookList() {
        return bookList;
    }

    public void setBookList(ArrayList<TxtAuthorBooks> bookList) {
        this.bookList = bookList;
    }

    public GetTxtDetailEntity getDetailEntity() {
        return detailEntity;
    }

    public void setDetailEntity(GetTxtDetailEntity detailEntity) {
        this.detailEntity = detailEntity;
    }
}
