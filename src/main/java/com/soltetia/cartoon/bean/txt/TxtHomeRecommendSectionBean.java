/*
 * Models a recommendation section as a list of book cards. Each card holds a name, cover URL, id,
 * author, completion flag, latest chapter, synopsis, category tags, word count and a
 * recommendation line. The outer bean only owns the list, and the Item objects hold the per-book
 * data with no behaviour beyond accessors.
 */
package com.soltetia.cartoon.bean.txt;

import java.io.Serializable;
import java.util.List;

public class TxtHomeRecommendSectionBean implements Serializable {

    private static final long serialVersionUID = 3661190940365138080L;

    /**
     * Null until setItems is called, and the setter stores the caller's list itself, so later
     * changes to that list are visible through getItems.
     */
    private List<TxtHomeRecommendSectionBean.Item> items;

    public List<TxtHomeRecommendSectionBean.Item> getItems() {
        return items;
    }

    public void setItems(List<TxtHomeRecommendSectionBean.Item> items) {
        this.items = items;
    }

    /**
     * Declared as an inner class rather than a static one, so every Item holds a hidden reference
     * to an enclosing TxtHomeRecommendSectionBean. Code outside must create it as outer.new
     * Item(), and serializing an Item also writes that enclosing bean.
     */
    public class Item implements Serializable {
        private static final long serialVersionUID = -1530432841141742864L;

        private String bookName;
        private String bookPicimageUrl;
        private int bookId;
        /**
         * Kept as an int flag, with no range enforced here.
         */
        private int bookIsOver; // 是否完结
        private String bookAuthor;
        private String bookNewestContent; // 最新章节
        private String bookContent; // 简介
        private String bookCategorys; // 分类标签
        /**
         * Stored as a String, so the count is carried as received text and is never summed or
         * compared numerically in this class.
         */
        private String bookAllWords; // 总字数
        private String recommendStr;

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

        public int getBookId() {
            return bookId;
        }

        public void setBookId(int bookId) {
            this.bookId = bookId;
        }

        public int getBookIsOver() {
            return bookIsOver;
        }

        public void setBookIsOver(int bookIsOver) {
            this.bookIsOver = bookIsOver;
        }

        public String getBookAuthor() {
            return bookAuthor;
        }

        public void setBookAuthor(String bookAuthor) {
            this.bookAuthor = bookAuthor;
        }

        public String getBookNewestContent() {
            return bookNewestContent;
        }

        public void setBookNewestContent(String bookNewestContent) {
            this.bookNewestContent = bookNewestContent;
        }

        public String getBookContent() {
            return bookContent;
        }

        public void setBookContent(String bookContent) {
            this.bookContent = bookContent;
        }

        public String getBookCategorys() {
            return bookCategorys;
        }

        public void setBookCategorys(String bookCategorys) {
            this.bookCategorys = bookCategorys;
        }

        public String getBookAllWords() {
            return bookAllWords;
        }

        public void setBookAllWords(String bookAllWords) {
            this.bookAllWords = bookAllWords;
        }

        public String getRecommendStr() {
            return recommendStr;
        }

        public void setRecommendStr(String recommendStr) {
            this.recommendStr = recommendStr;
        }
    }
}
