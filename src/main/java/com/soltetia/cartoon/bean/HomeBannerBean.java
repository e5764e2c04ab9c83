/*
 * Plain fastjson/Serializable model with the fields its callers read and write.
 */
package com.soltetia.cartoon.bean;

import com.soltetia.cartoon.entity.HomeBannerEntity;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * Top-level banner that adds an id, a vendor name and a list of ads to the inherited base fields;
 * id is a String here while the inherited bannerid is an int.
 */
public class HomeBannerBean extends HomeBannerBaseBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;
    private String vendorName;
    /**
     * Null when the answer has no ads key; the setter stores the given list itself, so later edits
     * to that list show through this bean.
     */
    private ArrayList<HomeBannerEntity.Ads> ads;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getVendorName() {
        return vendorName;
    }

    public void setVendorName(String vendorName) {
        this.vendorName = vendorName;
    }

    public ArrayList<HomeBannerEntity.Ads> getAds() {
        return ads;
    }

    public void setAds(ArrayList<HomeBannerEntity.Ads> ads) {
        this.ads = ads;
    }

}
