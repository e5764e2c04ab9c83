/*
 * Plain fastjson/Serializable model with the fields its callers read and write.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class BannerItemAdBean implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * The list is held by reference: getAds returns the same ArrayList the setter received, so
     * changes made through either side show in both, and it is null until set.
     */
    private ArrayList<BannerItemAdBean.Ads> ads;

    public ArrayList<BannerItemAdBean.Ads> getAds() {
        return ads;
    }

    public void setAds(ArrayList<BannerItemAdBean.Ads> ads) {
        this.ads = ads;
    }

    /**
     * A static nested class, so an Ads needs no outer instance; it is Serializable itself because
     * Java serialization of the outer bean also writes each entry of its list.
     */
    public static class Ads implements Serializable {

        private static final long serialVersionUID = 1L;

        /**
         * height and width are plain ints with no unit or range check, and both read 0 when unset.
         */
        private int height;
        private int vendor;
        private String vendorPid;
        private int width;

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public int getVendor() {
            return vendor;
        }

        public void setVendor(int vendor) {
            this.vendor = vendor;
        }

        public String getVendorPid() {
            return vendorPid;
        }

        public void setVendorPid(String vendorPid) {
            this.vendorPid = vendorPid;
        }

        public int getWidth() {
            return width;
        }

        public void setWidth(int width) {
            this.width = width;
        }

    }
}
