/*
 * Response model that fastjson fills from the answer of book/getSearchBook; each field is read
 * from the JSON key of the same name.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Only the result list is read at top level; the search hits themselves are the nested
 * SearchBookBean entries.
 */
public class GetSearchBookBean implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Stays null when the answer has no result key, so callers must check before iterating; an
     * empty JSON array gives an empty list instead.
     */
    private ArrayList<GetSearchBookBean.SearchBookBean> result;

    public ArrayList<GetSearchBookBean.SearchBookBean> getResult() {
        return result;
    }

    public void setResult(ArrayList<GetSearchBookBean.SearchBookBean> result) {
        this.result = result;
    }

    /**
     * Static, so it can be built without an outer GetSearchBookBean; besides the fields below it
     * carries those of BookBaseBean.
     */
    public static class SearchBookBean extends BookBaseBean implements Serializable {

        private static final long serialVersionUID = 1L;

        private String content;
        private String coverUrl;
        private String grade;
        /**
         * Held as int, so a hit whose JSON lacks id reads as 0 rather than null.
         */
        private int id;
        private String name;
        /**
         * subContent sits next to content as a second text field; both stay null when their keys
         * are absent.
         */
        private String subContent;
        private String tag;
        /**
         * grade and bookGrade are kept apart as two strings; the model neither parses nor
         * reconciles them.
         */
        private String bookGrade;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCoverUrl() {
            return coverUrl;
        }

        public void setCoverUrl(String coverUrl) {
            this.coverUrl = coverUrl;
        }

        public String getGrade() {
            return grade;
        }

        public void setGrade(String grade) {
            this.grade = grade;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getSubContent() {
            return subContent;
        }

        public void setSubContent(String subContent) {
            this.subContent = subContent;
        }

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public String getBookGrade() {
            return bookGrade;
        }

        public void setBookGrade(String bookGrade) {
            this.bookGrade = bookGrade;
        }

    }
}
