package com.soltetia.cartoon.bean;

import java.io.Serializable;

/**
 * 用户令牌：登录、匿名注册、rgt 返回；scheme 与 parameter 都不为空才算有效
 * The user token returned at login / anonymous registration. It is sent back as the
 * Authorization header "scheme parameter".
 */
public class TokenResult implements Serializable {

    private static final long serialVersionUID = 1L;

    private String scheme;

    private String parameter;

    public String getScheme() {
        return scheme;
    }

    public void setScheme(String scheme) {
        this.scheme = scheme;
    }

    public String getParameter() {
        return parameter;
    }

    public void setParameter(String parameter) {
        this.parameter = parameter;
    }
}
