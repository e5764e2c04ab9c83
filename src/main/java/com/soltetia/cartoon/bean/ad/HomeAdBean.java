/*
 * Holds the home-screen ad strategy: an int adNewestSection and a nested AdsBean whose own
 * adNewestSection is a list of MultiAdBean entries.
 */
package com.soltetia.cartoon.bean.ad;

import java.util.ArrayList;

import org.jetbrains.annotations.Nullable;

/**
 * 功能描述:首页广告策略
 */

public final class HomeAdBean {
    private int adNewestSection;
    @Nullable
    private AdsBean ads;

    public final int getAdNewestSection() {
        return adNewestSection;
    }

    @Nullable
    public final AdsBean getAds() {
        return ads;
    }

    public final void setAdNewestSection(int adNewestSection) {
        this.adNewestSection = adNewestSection;
    }

    public final void setAds(@Nullable AdsBean ads) {
        this.ads = ads;
    }

    /**
     * Uses the name adNewestSection like the outer int field, but holds the ad list instead.
     */
    public static final class AdsBean {
        @Nullable
        private ArrayList<MultiAdBean> adNewestSection;

        @Nullable
        public final ArrayList<MultiAdBean> getAdNewestSection() {
            return this.adNewestSection;
        }

        public final void setAdNewestSection(@Nullable ArrayList<MultiAdBean> adNewestSection) {
            this.adNewestSection = adNewestSection;
        }
    }
}
