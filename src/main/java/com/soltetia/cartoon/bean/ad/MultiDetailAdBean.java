/*
 * Describes one ad slot: id, label and close-button settings, size, ad type, vendor, shunt type, a
 * VendorBean list and a MultiAdControlBean. It has the same fields as MultiRecAdBean, but with
 * different vendor and frequency-control types and no sdkType. All ints default to 0 except
 * vendor, which the field initializer sets to 1. Getters return the stored references as they are,
 * with no copying or checks.
 */
package com.soltetia.cartoon.bean.ad;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Unlike MultiRecAdBean there is no copy constructor, so copying an instance field by field is up
 * to the caller.
 */
public class MultiDetailAdBean implements Serializable {

    /**
     * 广告ID(<=0为不展示广告)
     */
    private int adId;
    /**
     * 广告是否显示(0:不显示,1:显示)
     */
    private int isShowAdSign;
    /**
     * 广告归属
     */
    private String adSignUrl;
    /**
     * 是否展示关闭按钮(0:不展示,1:展示)
     */
    private int shouldShowClose;
    /**
     * 关闭按钮延迟出现时间
     */
    private int effectiveCloseTime;
    /**
     * 宽
     */
    private int width;
    /**
     * 高
     */
    private int height;
    /**
     * 广告类型(1:app,2:wap,3:文字链接,4:动画,5:图片,6:广告墙)
     */
    private int adType;
    /**
     * 广告平台(1:网易联盟)
     */
    private int vendor = 1;


    private int shuntType;  //分流类型(1:无分流,2:情趣amap分流)



    /**
     * Null until set; the getter returns the same list the caller gave.
     */
    private ArrayList<VendorBean> vendors;

    /**
     * Stored by reference with no copy made.
     */
    private MultiAdControlBean frequencyControl;







    public int getAdId() {
        return adId;
    }

    public void setAdId(int adId) {
        this.adId = adId;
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

    public int getShouldShowClose() {
        return shouldShowClose;
    }

    public void setShouldShowClose(int shouldShowClose) {
        this.shouldShowClose = shouldShowClose;
    }

    public int getEffectiveCloseTime() {
        return effectiveCloseTime;
    }

    public void setEffectiveCloseTime(int effectiveCloseTime) {
        this.effectiveCloseTime = effectiveCloseTime;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getAdType() {
        return adType;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    public int getVendor() {
        return vendor;
    }

    public void setVendor(int vendor) {
        this.vendor = vendor;
    }


    public ArrayList<VendorBean> getVendors() {
        return vendors;
    }

    public void setVendors(ArrayList<VendorBean> vendors) {
        this.vendors = vendors;
    }

    public MultiAdControlBean getFrequencyControl() {
        return frequencyControl;
    }

    public void setFrequencyControl(MultiAdControlBean frequencyControl) {
        this.frequencyControl = frequencyControl;
    }

    public int getShuntType() {
        return shuntType;
    }

    public void setShuntType(int shuntType) {
        this.shuntType = shuntType;
    }
}
