/*
 * Plain fastjson/Serializable model with the fields its callers read and write.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;

/**
 * Three strings stored exactly as given, with no validation, trimming or parsing; each starts
 * null, so a getter called before its setter returns null.
 */
public class AppDiversion implements Serializable {

    private static final long serialVersionUID = 1L;

    private String appPackageName;
    /**
     * routeParams is kept as one opaque string; nothing here splits or decodes it, so any
     * structure inside it is up to the code that reads it.
     */
    private String routeParams;
    private String routeUrl;

    public String getAppPackageName() {
        return appPackageName;
    }

    public void setAppPackageName(String appPackageName) {
        this.appPackageName = appPackageName;
    }

    public String getRouteParams() {
        return routeParams;
    }

    public void setRouteParams(String routeParams) {
        this.routeParams = routeParams;
    }

    public String getRouteUrl() {
        return routeUrl;
    }

    public void setRouteUrl(String routeUrl) {
        this.routeUrl = routeUrl;
    }

}
