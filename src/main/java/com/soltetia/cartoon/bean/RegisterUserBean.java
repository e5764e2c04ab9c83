/*
 * Plain fastjson/Serializable model with the fields its callers read and write.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;

/**
 * Callers build instances through the setters and read them back through the getters. This class
 * checks no field and derives none, so it enforces no rule about which fields belong together.
 */
public class RegisterUserBean implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * areaCode and telephone are Strings, so leading zeros or sign characters in them are kept as
     * written, which an int field would drop.
     */
    private String areaCode;
    private String key;
    /**
     * mode and phoneCodeVerify are ints that start at 0. An instance whose setters for them were
     * never called reads 0 for both.
     */
    private int mode;
    private int phoneCodeVerify;
    private String telephone;
    private String userMailbox;
    private String userName;
    private String userPassword;
    private String verificationCode;

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public int getPhoneCodeVerify() {
        return phoneCodeVerify;
    }

    public void setPhoneCodeVerify(int phoneCodeVerify) {
        this.phoneCodeVerify = phoneCodeVerify;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getUserMailbox() {
        return userMailbox;
    }

    public void setUserMailbox(String userMailbox) {
        this.userMailbox = userMailbox;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserPassword() {
        return userPassword;
    }

    public void setUserPassword(String userPassword) {
        this.userPassword = userPassword;
    }

    public String getVerificationCode() {
        return verificationCode;
    }

    public void setVerificationCode(String verificationCode) {
        this.verificationCode = verificationCode;
    }

}
