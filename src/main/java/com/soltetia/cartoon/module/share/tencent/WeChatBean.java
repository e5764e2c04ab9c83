/*
 * Carries openid, unionid, nickname, sex, the location parts and the avatar url as plain fields
 * with accessors. Being Serializable, it can be passed as an Intent extra.
 */
package com.soltetia.cartoon.module.share.tencent;

import java.io.Serializable;

/**
 * The WeChat user info answer (sns/userinfo); field names are WeChat's own.
 */
public class WeChatBean implements Serializable {
    /**
     * Serialization compares this value, so changing it makes copies written before the change
     * fail to read back.
     */
    private static final long serialVersionUID = 1L;
    private String openid;
    private String nickname;
    /**
     * sex is an int code kept as received; nothing here maps it to text.
     */
    private int sex;
    private String province;
    private String city;
    private String country;
    private String headimgurl;
    private String unionid;

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }

    public String getUnionid() {
        return unionid;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }
}
