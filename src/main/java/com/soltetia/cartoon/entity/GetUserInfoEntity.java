/*
 * Holds a copy of the user's profile fields, taken from a GetUserInfoBean once in the constructor
 * and then open to change through the setters. There is no no-argument constructor, so every
 * instance starts from a bean, which may be null.
 */
package com.soltetia.cartoon.entity;

import com.soltetia.cartoon.bean.GetUserInfoBean;

import java.io.Serializable;

/**
 * The user's own profile as the personal-info screen shows it.
 */
public class GetUserInfoEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private String birthday;
    /**
     * Copied as a plain int with no range check; this class gives its values no meaning.
     */
    private int displayMerge;
    private String email;
    private String headimageUrl;
    private String job;
    private String nickname;
    private String selfSign;
    private String sex;
    private String telephone;
    private String username;

    /**
     * Copies every field one to one. A null bean returns at once, leaving every string null and
     * displayMerge 0 rather than throwing, so code reading the getters must allow nulls.
     */
    public GetUserInfoEntity(GetUserInfoBean bean) {
        if (bean == null) {
            return;
        }
        // Birthday stays the string the bean supplies; no date parsing happens here.
        birthday = bean.getBirthday();
        displayMerge = bean.getDisplayMerge();
        email = bean.getEmail();
        headimageUrl = bean.getHeadimageUrl();
        job = bean.getJob();
        nickname = bean.getNickname();
        selfSign = bean.getSelfSign();
        sex = bean.getSex();
        telephone = bean.getTelephone();
        username = bean.getUsername();
    }

    public String getBirthday() {
        return birthday;
    }

    public int getDisplayMerge() {
        return displayMerge;
    }

    public String getEmail() {
        return email;
    }

    public String getHeadimageUrl() {
        return headimageUrl;
    }

    public String getJob() {
        return job;
    }

    public String getNickname() {
        return nickname;
    }

    public String getSelfSign() {
        return selfSign;
    }

    public String getSex() {
        return sex;
    }

    public String getTelephone() {
        return telephone;
    }

    public String getUsername() {
        return username;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setDisplayMerge(int displayMerge) {
        this.displayMerge = displayMerge;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setHeadimageUrl(String headimageUrl) {
        this.headimageUrl = headimageUrl;
    }

    public void setJob(String job) {
        this.job = job;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setSelfSign(String selfSign) {
        this.selfSign = selfSign;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
