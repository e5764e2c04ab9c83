/*
 * Plain fastjson/Serializable model with the fields its callers read and write.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Describes one recharge option with its display texts, icon and list of goods. All fields are
 * independent, and none is derived from another here.
 */
public class RechargeInfoBean implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * displayName and name are two separate strings. Nothing here falls back from one to the other
     * when one is null.
     */
    private String displayName;
    private String huaWeiPayServiceCatalog;
    private String iconUrl;
    private String name;
    /**
     * Null when the JSON has no goods list. The getter returns the stored list itself, so a caller
     * that sorts or filters it in place changes this bean.
     */
    private ArrayList<RechargeGoodsBean> rechargeGoods;
    /**
     * subscript and subscriptText are stored separately; either may be null without the other.
     */
    private String subscript;
    private String subscriptText;
    /**
     * An int held as received; it reads 0 when missing.
     */
    private int supportProxyType;

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getHuaWeiPayServiceCatalog() {
        return huaWeiPayServiceCatalog;
    }

    public void setHuaWeiPayServiceCatalog(String huaWeiPayServiceCatalog) {
        this.huaWeiPayServiceCatalog = huaWeiPayServiceCatalog;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ArrayList<RechargeGoodsBean> getRechargeGoods() {
        return rechargeGoods;
    }

    public void setRechargeGoods(ArrayList<RechargeGoodsBean> rechargeGoods) {
        this.rechargeGoods = rechargeGoods;
    }

    public String getSubscript() {
        return subscript;
    }

    public void setSubscript(String subscript) {
        this.subscript = subscript;
    }

    public String getSubscriptText() {
        return subscriptText;
    }

    public void setSubscriptText(String subscriptText) {
        this.subscriptText = subscriptText;
    }

    public int getSupportProxyType() {
        return supportProxyType;
    }

    public void setSupportProxyType(int supportProxyType) {
        this.supportProxyType = supportProxyType;
    }

}
