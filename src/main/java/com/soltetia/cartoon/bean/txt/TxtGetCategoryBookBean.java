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

    public static class Book implements Serializable {
        private String bookAllWords;
        private String bookAuthor;
        private String bookCategorys;
        private String bookContent;
        private int bookId;
        private String bookName;
        private String bookPicimageUrl;

        public String getBookAllWords() {
            return bookAllWords;
        }

        public void setBookAllWords(String bookAllWords) {
            this.bookAllWords = bookAllWords;
        }

        public String getBookAuthor() {
            return bookAuthor;
        }

        public void setBookAuthor(String bookAuthor) {
            this.bookAuthor = bookAuthor;
        }

        public String getBookCategorys() {
            return bookCategorys;
        }

        public void setBookCategorys(String bookCategorys) {
            this.bookCategorys = bookCategorys;
        }

        public String getBookContent() {
            return bookContent;
        }

        public void setBookContent(String bookContent) {
            this.bookContent = bookContent;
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

    }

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
