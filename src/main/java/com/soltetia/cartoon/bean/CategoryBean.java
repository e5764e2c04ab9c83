/*
 * Plain fastjson/Serializable model with the fields its callers read and write.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The outer class has no fields of its own; only the nested Category carries data.
 */
public class CategoryBean implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * A static nested class grouping its own list of SubcategoryBean.Subcategory entries under a
     * name and a type code.
     */
    public static class Category implements Serializable {

        private static final long serialVersionUID = 1L;

        /**
         * categoryIsMultiple is an int flag rather than a boolean, and reads 0 when unset.
         */
        private int categoryIsMultiple;
        private String categoryName;
        private int categoryType;
        /**
         * The list is stored and returned by reference and is null until set, so a caller that
         * loops over it needs a null check.
         */
        private ArrayList<SubcategoryBean.Subcategory> mangaSubcategory;

        public int getCategoryIsMultiple() {
            return categoryIsMultiple;
        }

        public void setCategoryIsMultiple(int categoryIsMultiple) {
            this.categoryIsMultiple = categoryIsMultiple;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }

        public int getCategoryType() {
            return categoryType;
        }

        public void setCategoryType(int categoryType) {
            this.categoryType = categoryType;
        }

        public ArrayList<SubcategoryBean.Subcategory> getMangaSubcategory() {
            return mangaSubcategory;
        }

        public void setMangaSubcategory(ArrayList<SubcategoryBean.Subcategory> mangaSubcategory) {
            this.mangaSubcategory = mangaSubcategory;
        }

    }
}
