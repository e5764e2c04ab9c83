/*
 * Stores six long time values for the welfare center red-point marks: four navigation slots,
 * sign-in and activity, as the field comments say. Each is a plain field with a getter and setter,
 * and it defaults to 0 when never set. Nothing here compares the times or sets a unit, so the code
 * that reads them decides how a stored value turns a red point on or off.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;

public class WelfareCenterRedPointBean implements Serializable {
    /**
     * Each navigation slot has its own field, so adding a fifth slot needs a new field and
     * accessor pair.
     */
    private long navOneTime;//导航1
    private long navTwoTime;//导航2
    private long navThreeTime;//导航3
    private long navFourTime;//导航4
    private long signTime;//签到
    private long activityTime;//活动


    public long getNavOneTime() {
        return navOneTime;
    }

    public void setNavOneTime(long navOneTime) {
        this.navOneTime = navOneTime;
    }

    public long getNavTwoTime() {
        return navTwoTime;
    }

    public void setNavTwoTime(long navTwoTime) {
        this.navTwoTime = navTwoTime;
    }

    public long getNavThreeTime() {
        return navThreeTime;
    }

    public void setNavThreeTime(long navThreeTime) {
        this.navThreeTime = navThreeTime;
    }

    public long getNavFourTime() {
        return navFourTime;
    }

    public void setNavFourTime(long navFourTime) {
        this.navFourTime = navFourTime;
    }

    public long getSignTime() {
        return signTime;
    }

    public void setSignTime(long signTime) {
        this.signTime = signTime;
    }

    public long getActivityTime() {
        return activityTime;
    }

    public void setActivityTime(long activityTime) {
        this.activityTime = activityTime;
    }
}
