/*
 * Response model that fastjson fills from the answer of public/getHomeItem; each field is read
 * from the JSON key of the same name.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Holds the list of home tabs plus a useToPay int; items is null, not empty, when the key is
 * missing, so a loop over getItems() needs a null check.
 */
public class HomeItemBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private ArrayList<HomeItemBean.HomeItem> items;
    private int useToPay;

    public ArrayList<HomeItemBean.HomeItem> getItems() {
        return items;
    }

    public void setItems(ArrayList<HomeItemBean.HomeItem> items) {
        this.items = items;
    }

    public int getUseToPay() {
        return useToPay;
    }

    public void setUseToPay(int useToPay) {
        this.useToPay = useToPay;
    }

    /**
     * One entry of items; static so it can be built without an outer HomeItemBean instance.
     */
    public static class HomeItem implements Serializable {

        private static final long serialVersionUID = 1L;

        private int pageType;
        private String title;
        private int type;
        /**
         * isDefaultSelect/setDefaultSelect both give the property name defaultSelect, and an
         * absent key leaves it false; nothing here stops several items from all being true or none
         * at all.
         */
        private boolean defaultSelect;

        public int getPageType() {
            return pageType;
        }

        public void setPageType(int pageType) {
            this.pageType = pageType;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public boolean isDefaultSelect() {
            return defaultSelect;
        }

        public void setDefaultSelect(boolean defaultSelect) {
            this.defaultSelect = defaultSelect;
        }

    }
}
