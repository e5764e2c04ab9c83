/*
 * Holds a ranking page as beans: the top object keeps one page of books, a version string and the
 * list of ranking tabs, each tab an int id and a name. Book adds nothing to TxtBookItemBean, so
 * ranking books expose the same seven fields as the other novel lists.
 */
package com.soltetia.cartoon.bean.txt;

import java.io.Serializable;
import java.util.List;

/**
 * Response of `book/getRank`: one page of a ranking's books and the ranking tabs.
 */
public class TxtGetRankBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private List<Book> books;
    private String categoryVersion;
    private List<Category> categorys;

    public List<Book> getBooks() {
        return books;
    }

    public void setBooks(List<Book> books) {
        this.books = books;
    }

    public String getCategoryVersion() {
        return categoryVersion;
    }

    public void setCategoryVersion(String categoryVersion) {
        this.categoryVersion = categoryVersion;
    }

    public List<Category> getCategorys() {
        return categorys;
    }

    public void setCategorys(List<Category> categorys) {
        this.categorys = categorys;
    }

    public static class Book extends TxtBookItemBean implements Serializable {

    }

    public static class Category implements Serializable {
        /**
         * An int here, while TxtGetCategoryBean.Category uses a String id; an absent id reads as
         * 0.
         */
        private int categoryId;
        private String categoryName;

        public int getCategoryId() {
            return categoryId;
        }

        public void setCategoryId(int categoryId) {
            this.categoryId = categoryId;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }

    }

}
