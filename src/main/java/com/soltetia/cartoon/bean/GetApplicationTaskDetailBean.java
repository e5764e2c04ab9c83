/*
 * Response model that fastjson fills from the answer of
 * welfare/v1/welfare/getApplicationTaskDetail; each field is read from the JSON key of the same
 * name.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Holds one app task's details: images, texts, download data, redirect flags, timing, reward and
 * two status codes.
 */
public class GetApplicationTaskDetailBean implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Image addresses kept as Strings in the order received; null when the key is missing.
     */
    private ArrayList<String> bigPics;
    /**
     * code and id are separate Strings; nothing here derives one from the other.
     */
    private String code;
    private String description;
    private String downloadUrl;
    private String iconUrl;
    private String id;
    private String introduce;
    /**
     * isRedirect and isRedirectPage are two independent int flags; both default to 0 and are not
     * checked against each other.
     */
    private int isRedirect;
    private int isRedirectPage;
    private String name;
    /**
     * An int count, 0 when absent; nothing here says what unit it is in or enforces it.
     */
    private int openSecond;
    private String packageName;
    /**
     * Stored as an int with no sign or range check, so a negative value is kept as given.
     */
    private int reward;
    /**
     * status and welfareAppStatus are two separate int codes from different keys; setting one does
     * not change the other.
     */
    private int status;
    private String title;
    /**
     * A long, so values beyond the int range fit; nothing here converts or compares it to the
     * current time.
     */
    private long validTime;
    private int welfareAppStatus;

    public ArrayList<String> getBigPics() {
        return bigPics;
    }

    public void setBigPics(ArrayList<String> bigPics) {
        this.bigPics = bigPics;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public int getIsRedirect() {
        return isRedirect;
    }

    public void setIsRedirect(int isRedirect) {
        this.isRedirect = isRedirect;
    }

    public int getIsRedirectPage() {
        return isRedirectPage;
    }

    public void setIsRedirectPage(int isRedirectPage) {
        this.isRedirectPage = isRedirectPage;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getOpenSecond() {
        return openSecond;
    }

    public void setOpenSecond(int openSecond) {
        this.openSecond = openSecond;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public int getReward() {
        return reward;
    }

    public void setReward(int reward) {
        this.reward = reward;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getValidTime() {
        return validTime;
    }

    public void setValidTime(long validTime) {
        this.validTime = validTime;
    }

    public int getWelfareAppStatus() {
        return welfareAppStatus;
    }

    public void setWelfareAppStatus(int welfareAppStatus) {
        this.welfareAppStatus = welfareAppStatus;
    }

}
