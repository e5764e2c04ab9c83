/*
 * Holds a single recommendation record: GetAttention wraps one nested TodayRecommend carrying a
 * recommendation line, a book name, a cover image URL and a numeric book id, all read and written
 * through plain accessors.
 */
package com.soltetia.cartoon.bean.txt;

import java.io.Serializable;

public class GetAttention implements Serializable {

    /**
     * Null until setTodayRecommend is called, and the getter returns the stored object itself, so
     * changes made through it show up here.
     */
    private TodayRecommend todayRecommend;

    public TodayRecommend getTodayRecommend() {
        return todayRecommend;
    }

    public void setTodayRecommend(TodayRecommend todayRecommend) {
        this.todayRecommend = todayRecommend;
    }

    @Override
    public String toString() {
        // Nests TodayRecommend.toString through string concatenation, and a null recommendation
        // prints as todayRecommend=null.
        return "GetAttention{" +
                "todayRecommend=" + todayRecommend +
                '}';
    }

    public static class TodayRecommend implements Serializable {
        private String recommendStr;
        private String bookName;
        private String bookPicimageUrl;
        /**
         * Primitive, so it reads 0 until set, and an unset id cannot be told apart from an
         * explicit zero.
         */
        private int bookId;


        public String getRecommendStr() {
            return recommendStr;
        }

        public void setRecommendStr(String recommendStr) {
            this.recommendStr = recommendStr;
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

        public int getBookId() {
            return bookId;
        }

        public void setBookId(int bookId) {
            this.bookId = bookId;
        }

        @Override
        public String toString() {
            return "TodayRecommend{" +
                    "recommendStr='" + recommendStr + '\'' +
                    ", bookName='" + bookName + '\'' +
                    ", bookPicimageUrl='" + bookPicimageUrl + '\'' +
                    ", bookId=" + bookId +
                    '}';
        }
    }

}
