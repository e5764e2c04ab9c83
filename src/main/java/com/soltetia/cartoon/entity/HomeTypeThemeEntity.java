/*
 * Holds a category theme as plain data: a title and a list of Item pictures, each with an image
 * URL and the skip id, type and URL that decide where a tap leads. Every field is set only through
 * its setter and returned unchanged by its getter, with strings null and skipType 0 until set.
 */
package com.soltetia.cartoon.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A category theme of the theme home: up to two category pictures.
 */
public class HomeTypeThemeEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private String title;
    /**
     * The list is stored as given, with no size check and no copy, so the caller's list and this
     * one are the same object.
     */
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
        /**
         * An int that defaults to 0 when setSkipType is never called.
         */
        private int skipType;
        private String skipUrl;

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

        /** The picture URL. */
        public String getImageUrl() {
            return imageUrl;
        }

        /** The id the skip opens. */
        public String getSkipId() {
            return skipId;
        }

        /** The skip type (HomeSkipUtil). */
        public int getSkipType() {
            return skipType;
        }

        /** The web URL the skip opens. */
        public String getSkipUrl() {
            return skipUrl;
        }
    }
}
