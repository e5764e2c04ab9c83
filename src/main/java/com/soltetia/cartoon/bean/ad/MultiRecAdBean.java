/*
 * Describes one recommendation ad slot with its sdkType, RecVendorBean list and MultiAdRecContBean
 * counters. The copy constructor builds a new instance from another: scalar fields are copied, the
 * counter object is shared, and the vendor list is rebuilt as a new ArrayList. A copy's vendor
 * list can therefore be reordered or trimmed without touching the source, while changes to a
 * shared RecVendorBean or to the counters show through both. vendor starts at 1 and every other
 * int at 0.
 */
package com.soltetia.cartoon.bean.ad;

import java.io.Serializable;
import java.util.ArrayList;

public class MultiRecAdBean implements Serializable {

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
     * Slot-level SDK key; each RecVendorBean has its own sdkType as well.
     */
    private int sdkType;
    /**
     * 广告平台(1:网易联盟)
     */
    private int vendor = 1;


    private int shuntType;  //分流类型(1:无分流,2:情趣amap分流)

    /**
     * Elements are shared with any copy made by the copy constructor.
     */
    private ArrayList<RecVendorBean> vendors;

    /**
     * Same object reference in every copy, so counter updates made through one copy show in all of
     * them.
     */
    private MultiAdRecContBean frequencyControl;

    /**
     * Leaves every field at its default: vendor 1, the other ints 0, and references null.
     */
    public MultiRecAdBean() {

    }

    /**
     * A null argument fails with a NullPointerException on the first getter call.
     */
    public MultiRecAdBean(MultiRecAdBean multiVendorBeans) {
        setAdId(multiVendorBeans.getAdId());
        setAdSignUrl(multiVendorBeans.getAdSignUrl());
        setAdType(multiVendorBeans.getAdType());
        setSdkType(multiVendorBeans.getSdkType());
        setEffectiveCloseTime(multiVendorBeans.getEffectiveCloseTime());
        setFrequencyControl(multiVendorBeans.getFrequencyControl());
        setHeight(multiVendorBeans.getHeight());
        setIsShowAdSign(multiVendorBeans.getIsShowAdSign());
        setShouldShowClose(multiVendorBeans.getShouldShowClose());
        setShuntType(multiVendorBeans.getShuntType());
        // Overwrites the initializer's 1 with the source value, so a source whose vendor is 0
        // gives a copy with vendor 0.
        setVendor(multiVendorBeans.getVendor());

        // New list each time; for example, a source with 3 vendors gives a copy whose own list
        // holds those same 3 RecVendorBean objects.
        ArrayList<RecVendorBean> list = new ArrayList<>();
        // A null source list becomes an empty list, so a copy's getVendors() never returns null.
        if (multiVendorBeans.getVendors() != null) {
            list.addAll(multiVendorBeans.getVendors());
        }
        setVendors(list);
        setWidth(multiVendorBeans.getWidth());
    }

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

    public int getSdkType() {
        return sdkType;
    }

    public void setSdkType(int sdkType) {
        this.sdkType = sdkType;
    }

    public int getVendor() {
        return vendor;
    }

    public void setVendor(int vendor) {
        this.vendor = vendor;
    }


    public ArrayList<RecVendorBean> getVendors() {
        return vendors;
    }

    public void setVendors(ArrayList<RecVendorBean> vendors) {
        this.vendors = vendors;
    }

    public MultiAdRecContBean getFrequencyControl() {
        return frequencyControl;
    }

    public void setFrequencyControl(MultiAdRecContBean frequencyControl) {
        this.frequencyControl = frequencyControl;
    }

    public int getShuntType() {
        return shuntType;
    }

    public void setShuntType(int shuntType) {
        this.shuntType = shuntType;
    }
}
