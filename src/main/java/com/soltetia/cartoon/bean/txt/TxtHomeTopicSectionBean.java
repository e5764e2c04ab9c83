/*
 * Models a section as a list of items, each giving an image URL plus navigation data: a skip id,
 * URL and type, a route URL with parameters, and an ad id. The outer bean only holds the list, and
 * the items are plain accessor records.
 */
package com.soltetia.cartoon.bean.txt;

import java.io.Serializable;
import java.util.List;

public class TxtHomeTopicSectionBean implements Serializable {

    private static final long serialVersionUID = 3840863716507011964L;
    /**
     * Null until set, and getItems returns the stored list itself.
     */
    private List<TxtHomeTopicSectionBean.Item> items;

    public List<TxtHomeTopicSectionBean.Item> getItems() {
        return items;
    }

    public void setItems(List<TxtHomeTopicSectionBean.Item> items) {
        this.items = items;
    }

    /**
     * Inner rather than static, so each Item keeps a reference to its enclosing
     * TxtHomeTopicSectionBean and must be built as outer.new Item() from outside.
     */
    public class Item implements Serializable {

        private static final long serialVersionUID = 1271868811203884476L;

        private String imageUrl;
        private String skipId;
        private String skipUrl;
        /**
         * The numeric fields default to 0 until set, so an unset skipType or adId reads as 0.
         */
        private int skipType;
        private String routeUrl;
        private String routeParams;
        private int adId;

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getSkipId() {
            return skipId;
        }

        public void setSkipId(String skipId) {
            this.skipId = skipId;
        }

        public String getSkipUrl() {
            return skipUrl;
        }

        public void setSkipUrl(String skipUrl) {
            this.skipUrl = skipUrl;
        }

        public int getSkipType() {
            return skipType;
        }

        public void setSkipType(int skipType) {
            this.skipType = skipType;
        }

        public String getRouteUrl() {
            return routeUrl;
        }

        public void setRouteUrl(String routeUrl) {
            this.routeUrl = routeUrl;
        }

        public String getRouteParams() {
            return routeParams;
        }

        public void setRouteParams(String routeParams) {
            this.routeParams = routeParams;
        }

        public int getAdId() {
            return adId;
        }

        public void setAdId(int adId) {
            this.adId = adId;
        }
    }
}
