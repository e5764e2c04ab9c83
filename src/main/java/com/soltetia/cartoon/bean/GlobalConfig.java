/*
 * The globalConfig part of public/getGlobalConfig: switches for tabs, privacy alert and downloads,
 * the bottom navigation theme and the H5 urls.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Plain state with no logic; each int switch reads 0 and each String or list reads null when its
 * key is missing, so a caller cannot tell an explicit 0 from an absent key.
 */
public class GlobalConfig implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Filled from the key bottomNavigation into a GetTabbarThemeBean; the field and setter name,
     * not the type name, decides the key.
     */
    private GetTabbarThemeBean bottomNavigation;
    /**
     * This and the other int switches take any integer sent; nothing here limits them to 0 or 1.
     */
    private int closeUserPrivacyAlert;
    private int novelTabbarShow;
    private String signH5Url;
    private int closeBigDataBase;
    private int novelDownloadShow;
    /**
     * Both lists are returned as the same instances held here, so a caller that edits them changes
     * the shared config.
     */
    private ArrayList<String> noSkipKeys;
    private ArrayList<String> noDownloadDomains;
    /**
     * captchaUrl, cancelH5Url and signH5Url are kept as raw Strings with no format check.
     */
    private String captchaUrl;
    private String cancelH5Url;
    /**
     * Field order in this class has no effect on the mapping, which goes by name.
     */
    private int welfareTabbarShow;

    public GetTabbarThemeBean getBottomNavigation() {
        return bottomNavigation;
    }

    public void setBottomNavigation(GetTabbarThemeBean bottomNavigation) {
        this.bottomNavigation = bottomNavigation;
    }

    public int getCloseUserPrivacyAlert() {
        return closeUserPrivacyAlert;
    }

    public void setCloseUserPrivacyAlert(int closeUserPrivacyAlert) {
        this.closeUserPrivacyAlert = closeUserPrivacyAlert;
    }

    public int getNovelTabbarShow() {
        return novelTabbarShow;
    }

    public void setNovelTabbarShow(int novelTabbarShow) {
        this.novelTabbarShow = novelTabbarShow;
    }

    public String getSignH5Url() {
        return signH5Url;
    }

    public void setSignH5Url(String signH5Url) {
        this.signH5Url = signH5Url;
    }

    public int getCloseBigDataBase() {
        return closeBigDataBase;
    }

    public void setCloseBigDataBase(int closeBigDataBase) {
        this.closeBigDataBase = closeBigDataBase;
    }

    public int getNovelDownloadShow() {
        return novelDownloadShow;
    }

    public void setNovelDownloadShow(int novelDownloadShow) {
        this.novelDownloadShow = novelDownloadShow;
    }

    public ArrayList<String> getNoSkipKeys() {
        return noSkipKeys;
    }

    public void setNoSkipKeys(ArrayList<String> noSkipKeys) {
        this.noSkipKeys = noSkipKeys;
    }

    public ArrayList<String> getNoDownloadDomains() {
        return noDownloadDomains;
    }

    public void setNoDownloadDomains(ArrayList<String> noDownloadDomains) {
        this.noDownloadDomains = noDownloadDomains;
    }

    public String getCaptchaUrl() {
        return captchaUrl;
    }

    public void setCaptchaUrl(String captchaUrl) {
        this.captchaUrl = captchaUrl;
    }

    public String getCancelH5Url() {
        return cancelH5Url;
    }

    public void setCancelH5Url(String cancelH5Url) {
        this.cancelH5Url = cancelH5Url;
    }

    public int getWelfareTabbarShow() {
        return welfareTabbarShow;
    }

    public void setWelfareTabbarShow(int welfareTabbarShow) {
        this.welfareTabbarShow = welfareTabbarShow;
    }

}
