/*
 * Response model that fastjson fills from the answer of user/getUserInfo; each field is read from
 * the JSON key of the same name.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Holds profile, flag and VIP fields as plain values; nothing here checks or links fields, so each
 * getter returns only what the response held, or the Java default when its key was absent.
 */
public class GetUserInfoBean implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * A String, unlike the float balances in GetUserCenterBean, so it must be parsed before it is
     * used as a number.
     */
    private String bindGiftCoins;
    private String copywriting;
    private String headimageUrl;
    /**
     * Elements are UserIdTagsBean, a different type from the UserIdTagsEntity list in GetUserBean.
     */
    private ArrayList<UserIdTagsBean> idTags;
    /**
     * This and the other is-prefixed int fields take any integer the response sends; a missing key
     * leaves 0, and nothing here limits them to 0 or 1.
     */
    private int isAudit;
    private int isInvolvedInSign;
    private int isInvolvedInVip;
    private int isSign;
    private String myVipDescription;
    private String nickname;
    private int onRedDot;
    /**
     * A long, so values past 2147483647, the int limit, fit; a missing key leaves 0.
     */
    private long timestamps;
    /**
     * Same VipBean type as vipInfo in GetVipOpenPayInfoBean, but filled here from the key vip
     * instead.
     */
    private VipBean vip;
    private String welfareName;
    /**
     * Birthday, email, job, selfSign, sex and telephone are all kept as raw strings, with no
     * format check or parsing in this class.
     */
    private String birthday;
    /**
     * An int flag among String profile fields; a missing key leaves 0.
     */
    private int displayMerge;
    private String email;
    private String job;
    private String selfSign;
    private String sex;
    private String telephone;
    /**
     * username and nickname come from separate keys; nothing here derives one from the other.
     */
    private String username;

    public String getBindGiftCoins() {
        return bindGiftCoins;
    }

    public void setBindGiftCoins(String bindGiftCoins) {
        this.bindGiftCoins = bindGiftCoins;
    }

    public String getCopywriting() {
        return copywriting;
    }

    public void setCopywriting(String copywriting) {
        this.copywriting = copywriting;
    }

    public String getHeadimageUrl() {
        return headimageUrl;
    }

    public void setHeadimageUrl(String headimageUrl) {
        this.headimageUrl = headimageUrl;
    }

    public ArrayList<UserIdTagsBean> getIdTags() {
        return idTags;
    }

    public void setIdTags(ArrayList<UserIdTagsBean> idTags) {
        this.idTags = idTags;
    }

    public int getIsAudit() {
        return isAudit;
    }

    public void setIsAudit(int isAudit) {
        this.isAudit = isAudit;
    }

    public int getIsInvolvedInSign() {
        return isInvolvedInSign;
    }

    public void setIsInvolvedInSign(int isInvolvedInSign) {
        this.isInvolvedInSign = isInvolvedInSign;
    }

    public int getIsInvolvedInVip() {
        return isInvolvedInVip;
    }

    public void setIsInvolvedInVip(int isInvolvedInVip) {
        this.isInvolvedInVip = isInvolvedInVip;
    }

    public int getIsSign() {
        return isSign;
    }

    public void setIsSign(int isSign) {
        this.isSign = isSign;
    }

    public String getMyVipDescription() {
        return myVipDescription;
    }

    public void setMyVipDescription(String myVipDescription) {
        this.myVipDescription = myVipDescription;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getOnRedDot() {
        return onRedDot;
    }

    public void setOnRedDot(int onRedDot) {
        this.onRedDot = onRedDot;
    }

    public long getTimestamps() {
        return timestamps;
    }

    public void setTimestamps(long timestamps) {
        this.timestamps = timestamps;
    }

    public VipBean getVip() {
        return vip;
    }

    public void setVip(VipBean vip) {
        this.vip = vip;
    }

    public String getWelfareName() {
        return welfareName;
    }

    public void setWelfareName(String welfareName) {
        this.welfareName = welfareName;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public int getDisplayMerge() {
        return displayMerge;
    }

    public void setDisplayMerge(int displayMerge) {
        this.displayMerge = displayMerge;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getJob() {
        return job;
    }

    public void setJob(String job) {
        this.job = job;
    }

    public String getSelfSign() {
        return selfSign;
    }

    public void setSelfSign(String selfSign) {
        this.selfSign = selfSign;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

}
