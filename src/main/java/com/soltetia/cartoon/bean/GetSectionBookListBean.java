/*
 * Response model that fastjson fills from the answer of book/getRank, book/getSectionBookList;
 * each field is read from the JSON key of the same name.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class GetSectionBookListBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private ArrayList<BookBean> books;
    private String headImage;
    private int limit;

    public ArrayList<BookBean> getBooks() {
        return books;
    }

    public void setBooks(ArrayList<BookBean> books) {
        this.books = books;
    }

    public String getHeadImage() {
        return headImage;
    }

    public void setHeadImage(String headImage) {
        this.headImage = headImage;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

}
