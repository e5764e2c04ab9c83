/*
 * Response model that fastjson fills from the answer of public/getAds; each field is read from the
 * JSON key of the same name.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Holds a versioned list of ad entries; each entry has text, an image, a badge and a jump target.
 */
public class GetAdsBean implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Null until set, and returned by reference, so callers that edit the list change this bean's
     * list.
     */
    private ArrayList<GetAdsBean.AdsItem> adsItems;
    /**
     * Text only; nothing here compares it with an earlier version.
     */
    private String version;

    public ArrayList<GetAdsBean.AdsItem> getAdsItems() {
        return adsItems;
    }

    public void setAdsItems(ArrayList<GetAdsBean.AdsItem> adsItems) {
        this.adsItems = adsItems;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * One ad entry; its fields are declared in two groups, but field order has no effect on
     * serialization or binding.
     */
    public static class AdsItem implements Serializable {

        private static final long serialVersionUID = 1L;

        private int adId;
        private String title;
        /**
         * skipType is an int code stored as given and is not checked against skipParam; a missing
         * key gives 0.
         */
        private int skipType;
        /**
         * Null when the entry has no jump data; otherwise it holds a URL and an id, both Strings.
         */
        private GetAdsBean.AdsItem.SkipParam skipParam;
        private String description;

        public int getAdId() {
            return adId;
        }

        public void setAdId(int adId) {
            this.adId = adId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getSkipType() {
            return skipType;
        }

        public void setSkipType(int skipType) {
            this.skipType = skipType;
        }

        public GetAdsBean.AdsItem.SkipParam getSkipParam() {
            return skipParam;
        }

        public void setSkipParam(GetAdsBean.AdsItem.SkipParam skipParam) {
            this.skipParam = skipParam;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        /**
         * Declared after the accessors above, which changes nothing for Java or fastjson.
         */
        private String imageUrl;
        /**
         * An int rather than a boolean; it is stored alongside adSignUrl, and nothing here
         * requires a URL when it is nonzero.
         */
        private int isShowAdSign;
        private String adSignUrl;

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public int getIsShowAdSign() {
            return isShowAdSign;
        }

        public void setIsShowAdSign(int isShowAdSign) {
            this.isShowAdSign = isShowAdSign;
        }

        public String getAdSignUrl() {
            return adSignUrl;
        }

        public void setAdSignUrl(String adSignUrl) {
            this.adSignUrl = adSignUrl;
        }

        /**
         * The jump target: url and id are both optional Strings, and nothing here requires one of
         * them to be set.
         */
        public static class SkipParam implements Serializable {

            private static final long serialVersionUID = 1L;

            private String url;
            private String id;

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

        }
    }
}
