/*
 * Carries the category list as beans: the top object holds a version string, a total wordCount and
 * the list of Category entries, each with its own id, name, picture and wordCount. All counts and
 * ids are Strings, so they reach callers as text and need parsing before any numeric use. The list
 * getter returns the stored list itself.
 */
package com.soltetia.cartoon.bean.txt;

import java.io.Serializable;
import java.util.List;

/**
 * Response of `book/getCategory`: the novel categories with their pictures and word counts.
 */
public class TxtGetCategoryBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String categoryVersion;
    private List<Category> categorys;
    private String wordCount;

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

    public String getWordCount() {
        return wordCount;
    }

    public void setWordCount(String wordCount) {
        this.wordCount = wordCount;
    }

    /**
     * No serialVersionUID is declared here, so the id of the serialized form is computed from the
     * members and changes when they do.
     */
    public static class Category implements Serializable {
        /**
         * Kept as a String, unlike the int ids of TxtGetRankBean.Category and of the
         * sub-categories in TxtGetCategoryBookBean.
         */
        private String categoryId;
        private String categoryName;
        private String categoryPicUrl;
        private String wordCount;

        public String getCategoryId() {
            return categoryId;
        }

        public void setCategoryId(String categoryId) {
            this.categoryId = categoryId;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }

        public String getCategoryPicUrl() {
            return categoryPicUrl;
        }

        public void setCategoryPicUrl(String categoryPicUrl) {
            this.categoryPicUrl = categoryPicUrl;
        }

        public String getWordCount() {
            return wordCount;
        }

        public void setWordCount(String wordCount) {
            this.wordCount = wordCount;
        }

    }

}
