/*
 * Holds four int rule codes for registration and login, with plain accessors and no validation, so
 * any int is stored as given. A fresh instance has every code at 0, which for phoneCodeVerify and
 * defaultmode is the 0 case described on those fields.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;

public class RegistrationRuleBean implements Serializable {
    /**
     * Fixes the serialized form's version, so stored instances stay readable while the fields stay
     * compatible.
     */
    private static final long serialVersionUID = -2879119985421419010L;

    private int registerControllMode;
    private int phoneCodeVerify;//界面上验证码验证是否开启,0开启，1关闭，
    private int closePhoneCodeLogin;//界面上自动登录功能是否关闭
    private int defaultmode;//0： 是手机号， 1是账号 2是邮箱

    public RegistrationRuleBean() {
        super();
    }

    public int getClosePhoneCodeLogin() {
        return closePhoneCodeLogin;
    }

    public int getDefaultmode() {
        return defaultmode;
    }

    public int getPhoneCodeVerify() {
        return phoneCodeVerify;
    }

    public int getRegisterControllMode() {
        return registerControllMode;
    }

    public void setClosePhoneCodeLogin(int closePhoneCodeLogin) {
        this.closePhoneCodeLogin = closePhoneCodeLogin;
    }

    public void setDefaultmode(int defaultmode) {
        this.defaultmode = defaultmode;
    }

    //短信验证码的状态 0 开启 1：关闭
    public void setPhoneCodeVerify(int phoneCodeVerify) {
        this.phoneCodeVerify = phoneCodeVerify;
    }

    public void setRegisterControllMode(int registerControllMode) {
        this.registerControllMode = registerControllMode;
    }
}
