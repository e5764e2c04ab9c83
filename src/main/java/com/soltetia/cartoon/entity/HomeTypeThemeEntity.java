package com.soltetia.cartoon.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A category theme of the theme home: up to two category pictures. The item getters keep the
 * short names the type view calls them by (b picture, c skip id, d skip type, e skip URL); the
 * setters carry the JSON names.
 */
public class HomeTypeThemeEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private String title;
    private ArrayList<Item> items;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public ArrayList<Item> getItems() {
        return items;
    }

    public void setItems(ArrayList<Item> items) {
        this.items = items;
    }

    public static class Item implements Serializable {
        private static final long serialVersionUID = 1L;

        private String imageUrl;
        private String skipId;
        private int skipType;
        private String skipUrl;

        /** The picture URL. */
        public String b() {
            return imageUrl;
        }

        /** The id the skip opens. */
        public String c() {
            return skipId;
        }

        /** The skip type (HomeSkipUtil). */
        public int d() {
            return skipType;
        }

        /** The web URL the skip opens. */
        public String e() {
            return skipUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setSkipId(String skipId) {
            this.skipId = skipId;
        }

        public void setSkipType(int skipType) {
            this.skipType = skipType;
        }

        public void setSkipUrl(String skipUrl) {
            this.skipUrl = skipUrl;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getSkipId() {
            return skipId;
        }

        public int getSkipType() {
            return skipType;
        }

        public String getSkipUrl() {
            return skipUrl;
        }
    }
}
