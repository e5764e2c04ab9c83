/*
 * Response model that fastjson fills from the answer of public/getAditem; each field is read from
 * the JSON key of the same name.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;

/**
 * Holds one ad: id, image, title, type and a route target given as URL plus params.
 */
public class GetAditemBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private int adId;
    private String adImage;
    /**
     * The params are kept as one raw String, so any format inside them is left to the code that
     * reads it.
     */
    private String adRouteParams;
    private String adRouteUrl;
    private String adTitle;
    /**
     * An int type code stored with no range check; a missing key gives 0, the same as adId.
     */
    private int adType;

    public int getAdId() {
        return adId;
    }

    public void setAdId(int adId) {
        this.adId = adId;
    }

    public String getAdImage() {
        return adImage;
    }

    public void setAdImage(String adImage) {
        this.adImage = adImage;
    }

    public String getAdRouteParams() {
        return adRouteParams;
    }

    public void setAdRouteParams(String adRouteParams) {
        this.adRouteParams = adRouteParams;
    }

    public String getAdRouteUrl() {
        return adRouteUrl;
    }

    public void setAdRouteUrl(String adRouteUrl) {
        this.adRouteUrl = adRouteUrl;
    }

    public String getAdTitle() {
        return adTitle;
    }

    public void setAdTitle(String adTitle) {
        this.adTitle = adTitle;
    }

    public int getAdType() {
        return adType;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

}
