/*
 * Holds one activity entry with a name, image URL, route URL with parameters, a numeric activity
 * id and a staId string, matching the JSON keys listed in the class comment.
 */
package com.soltetia.cartoon.bean.user;

import org.jetbrains.annotations.Nullable;

public final class OpenVipActivityItemBean {

    /**
     * "activityName": "",
     * "imageUrl": "",
     * "routeUrl": "",
     * "routeParams": "",
     * "activityId": 0,
     * "staId": ""
     */

    private int activityId;
    @Nullable
    private String activityName;
    @Nullable
    private String imageUrl;
    @Nullable
    private String routeUrl;
    @Nullable
    private String routeParams;
    @Nullable
    private String staId;

    @Nullable
    public final String getActivityName() {
        return activityName;
    }

    public final void setActivityName(@Nullable String activityName) {
        this.activityName = activityName;
    }

    @Nullable
    public final String getImageUrl() {
        return imageUrl;
    }

    public final void setImageUrl(@Nullable String imageUrl) {
        this.imageUrl = imageUrl;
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

    public final int getActivityId() {
        return activityId;
    }

    public final void setActivityId(int activityId) {
        this.activityId = activityId;
    }

    @Nullable
    public final String getStaId() {
        return staId;
    }

    public final void setStaId(@Nullable String staId) {
        this.staId = staId;
    }
}
