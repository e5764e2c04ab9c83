/*
 * Holds the preference answer as a tree of plain getter and setter beans: the top object keeps a
 * list of channel Items, and each Item keeps its name, picture, numeric type and two category
 * lists. Category and MyCategory both carry an id and a name, but only Category has the selected
 * flag, and nothing here keeps that flag in step with the myCategorys list. Getters hand back the
 * stored lists themselves, so a caller that edits one changes this bean. Every field starts at its
 * Java default (null lists and strings, 0, false) until a setter or a deserializer fills it.
 */
package com.soltetia.cartoon.bean.txt;

import java.io.Serializable;
import java.util.List;

/**
 * Response of `book/getLike`: the reading-preference channels and their categories, and the
 * categories the user chose.
 */
public class GetPreferenceSettingBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private List<GetPreferenceSettingBean.Item> items;

    public List<GetPreferenceSettingBean.Item> getItems() {
        return items;
    }

    public void setItems(List<GetPreferenceSettingBean.Item> items) {
        this.items = items;
    }

    /**
     * Item, Category and MyCategory declare no serialVersionUID, so Java serialization computes
     * one from their members, and adding or renaming a field changes it.
     */
    public static class Item implements Serializable {
        private List<GetPreferenceSettingBean.Item.Category> categorys;
        private String channelName;
        private String channelPicUrl;
        private int channelType;
        /**
         * Both lists keep categoryId as a String, so matching a Category to a MyCategory means
         * comparing ids with equals, not ==.
         */
        private List<GetPreferenceSettingBean.Item.MyCategory> myCategorys;

        public List<GetPreferenceSettingBean.Item.Category> getCategorys() {
            return categorys;
        }

        public void setCategorys(List<GetPreferenceSettingBean.Item.Category> categorys) {
            this.categorys = categorys;
        }

        public String getChannelName() {
            return channelName;
        }

        public void setChannelName(String channelName) {
            this.channelName = channelName;
        }

        public String getChannelPicUrl() {
            return channelPicUrl;
        }

        public void setChannelPicUrl(String channelPicUrl) {
            this.channelPicUrl = channelPicUrl;
        }

        public int getChannelType() {
            return channelType;
        }

        public void setChannelType(int channelType) {
            this.channelType = channelType;
        }

        public List<GetPreferenceSettingBean.Item.MyCategory> getMyCategorys() {
            return myCategorys;
        }

        public void setMyCategorys(List<GetPreferenceSettingBean.Item.MyCategory> myCategorys) {
            this.myCategorys = myCategorys;
        }

        public static class Category implements Serializable {
            private String categoryId;
            private String categoryName;
            /**
             * Starts false, so a Category built or read without this value counts as unselected.
             */
            private boolean selected;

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

            public boolean isSelected() {
                return selected;
            }

            public void setSelected(boolean selected) {
                this.selected = selected;
            }

        }

        public static class MyCategory implements Serializable {
            private String categoryId;
            private String categoryName;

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

        }

    }

}
