/*
 * Plain fastjson/Serializable model with the fields its callers read and write.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;

/**
 * The outer class has no fields of its own. It only groups the nested Subcategory and SkipParam
 * types, which are the ones that hold data.
 */
public class SubcategoryBean implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Static, so it can be built through its no-argument constructor without an enclosing
     * SubcategoryBean object.
     */
    public static class Subcategory implements Serializable {

        private static final long serialVersionUID = 1L;

        private int isHideInSearch;
        /**
         * This nested object stays null when the skipParam key is absent, so callers must check it
         * before reading category or subcategory.
         */
        private SubcategoryBean.Subcategory.SkipParam skipParam;
        private int skipType;
        private String subcategoryImgUrl;
        private String subcategoryName;
        /**
         * Under JavaBeans naming, the getter isShow() describes a property called show, while
         * setIsShow() describes one called isShow. Tools that map keys through accessors therefore
         * see different names for reading and writing, so keep both accessor names as they are
         * when editing.
         */
        private boolean isShow;

        public int getIsHideInSearch() {
            return isHideInSearch;
        }

        public void setIsHideInSearch(int isHideInSearch) {
            this.isHideInSearch = isHideInSearch;
        }

        public SubcategoryBean.Subcategory.SkipParam getSkipParam() {
            return skipParam;
        }

        public void setSkipParam(SubcategoryBean.Subcategory.SkipParam skipParam) {
            this.skipParam = skipParam;
        }

        public int getSkipType() {
            return skipType;
        }

        public void setSkipType(int skipType) {
            this.skipType = skipType;
        }

        public String getSubcategoryImgUrl() {
            return subcategoryImgUrl;
        }

        public void setSubcategoryImgUrl(String subcategoryImgUrl) {
            this.subcategoryImgUrl = subcategoryImgUrl;
        }

        public String getSubcategoryName() {
            return subcategoryName;
        }

        public void setSubcategoryName(String subcategoryName) {
            this.subcategoryName = subcategoryName;
        }

        public boolean isShow() {
            return isShow;
        }

        public void setIsShow(boolean isShow) {
            this.isShow = isShow;
        }

        /**
         * Static like Subcategory, so it needs no enclosing instance. Its two ints read 0 when
         * their keys are missing.
         */
        public static class SkipParam implements Serializable {

            private static final long serialVersionUID = 1L;

            private int category;
            private int subcategory;

            public int getCategory() {
                return category;
            }

            public void setCategory(int category) {
                this.category = category;
            }

            public int getSubcategory() {
                return subcategory;
            }

            public void setSubcategory(int subcategory) {
                this.subcategory = subcategory;
            }

        }
    }
}
