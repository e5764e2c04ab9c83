/*
 * Describes one vendor option in a recommendation ad slot: ids, names, SDK key, weight, placement
 * id, an extra report string and a clickable flag. Every member is a plain field with a getter and
 * setter. Instances are shared between a MultiRecAdBean and any copy of it, so a setter call here
 * is seen through every copy's vendor list.
 */
package com.soltetia.cartoon.bean.ad;

import java.io.Serializable;

public class RecVendorBean implements Serializable {

    /**
     * Int vendor code, separate from the string vendorPid and vendorName.
     */
    private int vendor;
    private String vendorPid;
    private String vendorName;
    /**
     * Int flag with the name as spelled; accessors use the same spelling.
     */
    private int isIntergrated;



    private int sdkType;        //广告sdk对应的key(先写死 1:网易联盟sdk,2:Mopub,3:gdt)
    /**
     * Stored as given; nothing here checks its range or adds up the weights across vendors.
     */
    private int weight;
    private String placementId;

    /**
     * Free-form string, null unless set.
     */
    private String extraReport;

    /**
     * Int flag with default 0 when unset.
     */
    private int isAllAreaClickable;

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

    public int getIsIntergrated() {
        return isIntergrated;
    }

    public void setIsIntergrated(int isIntergrated) {
        this.isIntergrated = isIntergrated;
    }

    public String getVendorName() {
        return vendorName;
    }

    public void setVendorName(String vendorName) {
        this.vendorName = vendorName;
    }

    public String getExtraReport() {
        return extraReport;
    }

    public void setExtraReport(String extraReport) {
        this.extraReport = extraReport;
    }

    public int getIsAllAreaClickable() {
        return isAllAreaClickable;
    }

    public void setIsAllAreaClickable(int isAllAreaClickable) {
        this.isAllAreaClickable = isAllAreaClickable;
    }

    public int getSdkType() {
        return sdkType;
    }

    public void setSdkType(int sdkType) {
        this.sdkType = sdkType;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public String getPlacementId() {
        return placementId;
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }
}
