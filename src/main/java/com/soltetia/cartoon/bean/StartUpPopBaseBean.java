/*
 * The fields an interstitial and a pop-up activity of the start-up message share
 * (GetStartUpMessageBean.InterstitialActivity, GetStartUpMessageBean.PopActivity).
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;

/**
 * Subclasses inherit these fields through the public getters and setters, so a change here changes
 * both pop-up types at once.
 */
public class StartUpPopBaseBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private int activityId;
    private String imageUrl;
    /**
     * popDayLimit and popLimit read 0 when their keys are missing. This class gives 0 no special
     * meaning; the code that uses the limits decides how 0 is treated.
     */
    private int popDayLimit;
    private int popLimit;
    /**
     * routeParams is stored as a single String, and this class does not parse any structure inside
     * it.
     */
    private String routeParams;
    private String routeUrl;

    public int getActivityId() {
        return activityId;
    }

    public void setActivityId(int activityId) {
        this.activityId = activityId;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getPopDayLimit() {
        return popDayLimit;
    }

    public void setPopDayLimit(int popDayLimit) {
        this.popDayLimit = popDayLimit;
    }

    public int getPopLimit() {
        return popLimit;
    }

    public void setPopLimit(int popLimit) {
        this.popLimit = popLimit;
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
