/*
 * Holds the hot-start ad strategy: a daily limit, first and later active durations, a show value
 * and a nullable list of MultiAdBean candidates, all read and written through plain final
 * accessors.
 */
package com.soltetia.cartoon.bean.ad;

import java.util.ArrayList;

import org.jetbrains.annotations.Nullable;

/**
 * 功能描述:热启动广告
 */

public final class HotStartAdBean {
    private int dailyLimit;
    /**
     * The first-activation duration and the later activation duration are kept apart; their unit
     * and how they are compared are left to callers.
     */
    private int firstActiveDuration;
    private int activeDuration;
    /**
     * Nullable by annotation only. The getter hands back the stored list itself, so changes made
     * through it affect this bean.
     */
    @Nullable
    private ArrayList<MultiAdBean> adHotStartSection;
    /**
     * adShow and dailyLimit are plain ints that are never checked against each other here; a new
     * instance starts both at 0.
     */
    private int adShow;

    public final int getActiveDuration() {
        return this.activeDuration;
    }

    @Nullable
    public final ArrayList<MultiAdBean> getAdHotStartSection() {
        return adHotStartSection;
    }

    public final int getAdShow() {
        return this.adShow;
    }

    public final int getDailyLimit() {
        return this.dailyLimit;
    }

    public final int getFirstActiveDuration() {
        return this.firstActiveDuration;
    }

    public final void setActiveDuration(int activeDuration) {
        this.activeDuration = activeDuration;
    }

    public final void setAdHotStartSection(@Nullable ArrayList<MultiAdBean> adHotStartSection) {
        this.adHotStartSection = adHotStartSection;
    }

    public final void setAdShow(int adShow) {
        this.adShow = adShow;
    }


    public final void setDailyLimit(int dailyLimit) {
        this.dailyLimit = dailyLimit;
    }

    public final void setFirstActiveDuration(int firstActiveDuration) {
        this.firstActiveDuration = firstActiveDuration;
    }

}
