/*
 * Holds one OpenVipQaBean entry: a title with a route URL and route parameters, each of them null
 * until set.
 */
package com.soltetia.cartoon.bean.user;

import org.jetbrains.annotations.Nullable;

public final class OpenVipQaBean {

    /**
     * "title": "",
     * "routeUrl": "",
     * "routeParams": ""
     */

    @Nullable
    private String title;
    @Nullable
    private String routeUrl;
    @Nullable
    private String routeParams;

    @Nullable
    public final String getTitle() {
        return title;
    }

    public final void setTitle(@Nullable String title) {
        this.title = title;
    }

    @Nullable
    public final String getRouteUrl() {
        return routeUrl;
    }

    public final void setRouteUrl(@Nullable String routeUrl) {
        this.routeUrl = routeUrl;
    }

    @Nullable
    public final String getRouteParams() {
        return routeParams;
    }

    public final void setRouteParams(@Nullable String routeParams) {
        this.routeParams = routeParams;
    }

}
