/*
 * Holds a category page as beans: the top object keeps the page's books, a version string and the
 * filter rows. Each Category only wraps its SubCategory list, and each SubCategory carries a
 * numeric type, a numeric id, a name and the selected flag. Book adds nothing to TxtBookItemBean,
 * so a page of books shares the accessors of every other novel list.
 */
package com.soltetia.cartoon.bean.txt;

import java.io.Serializable;
import java.util.List;

/**
 * Response of `book/getCategoryBook`: one page of novels of a category, and the category
 * filters (sub-categories; selected is the screen's own).
 */
public class TxtGetCategoryBookBean implements Serializable {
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

    /**
     * One filter row. It holds no other field, so a Category whose subCategorys list is null or
     * empty has nothing to show.
     */
    public static class Category implements Serializable {
        private List<TxtGetCategoryBookBean.Category.SubCategory> subCategorys;

        public List<TxtGetCategoryBookBean.Category.SubCategory> getSubCategorys() {
            return subCategorys;
        }

        public void setSubCategorys(List<TxtGetCategoryBookBean.Category.SubCategory> subCategorys) {
            this.subCategorys = subCategorys;
        }

        public static class SubCategory implements Serializable {
            private int categoryType;
            /**
             * An int id, so a sub-category that arrives without one reads as 0; a caller that
             * treats 0 as a real id cannot tell it from a missing one.
             */
            private int subCategoryId;
            private String subCategoryName;
            private boolean selected;

            public int getCategoryType() {
                return categoryType;
            }

            public void setCategoryType(int categoryType) {
                this.categoryType = categoryType;
            }

            public int getSubCategoryId() {
                return subCategoryId;
            }

            public void setSubCategoryId(int subCategoryId) {
                this.subCategoryId = subCategoryId;
            }

            public String getSubCategoryName() {
                return subCategoryName;
            }

            public void setSubCategoryName(String subCategoryName) {
                this.subCategoryName = subCategoryName;
            }

            public boolean isSelected() {
                return selected;
            }

            public void setSelected(boolean selected) {
                this.selected = selected;
            }

        }

    }

}
