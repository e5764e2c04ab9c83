/*
 * Holds ad configuration for four list sections: ListAdBean keeps one int per section name and an
 * optional nested AdsBean that keeps a list of MultiAdBean entries under the same four names.
 * Every member is a plain accessor with no validation, so callers read the int and the list for a
 * section separately, and nothing here keeps the two consistent. Both ads and each list in AdsBean
 * may be null, as their annotations declare, so callers must check each one before use.
 */
package com.soltetia.cartoon.bean.ad;

import java.util.ArrayList;

import org.jetbrains.annotations.Nullable;

public final class ListAdBean {
    /**
     * The four int fields default to 0 until set, and any int value is accepted.
     */
    private int adCatBannerSection;
    private int adFavoriteSection;
    private int adSearchSection;
    private int adTopSection;
    /**
     * Stays null until setAds is called with a value, so callers must handle a missing AdsBean.
     */
    @Nullable
    private AdsBean ads;

    public final int getAdCatBannerSection() {
        return this.adCatBannerSection;
    }

    public final int getAdFavoriteSection() {
        return this.adFavoriteSection;
    }

    public final int getAdSearchSection() {
        return this.adSearchSection;
    }

    public final int getAdTopSection() {
        return this.adTopSection;
    }

    @Nullable
    public final AdsBean getAds() {
        return this.ads;
    }

    public final void setAdCatBannerSection(int adCatBannerSection) {
        this.adCatBannerSection = adCatBannerSection;
    }

    public final void setAdFavoriteSection(int adFavoriteSection) {
        this.adFavoriteSection = adFavoriteSection;
    }

    public final void setAdSearchSection(int adSearchSection) {
        this.adSearchSection = adSearchSection;
    }

    public final void setAdTopSection(int adTopSection) {
        this.adTopSection = adTopSection;
    }

    public final void setAds(@Nullable AdsBean ads) {
        this.ads = ads;
    }

    /**
     * Static nested holder, so it can be created without a ListAdBean. Its getters return the
     * stored list itself, so a change made through a returned list is seen by every holder of this
     * bean.
     */
    public static final class AdsBean {
        @Nullable
        private ArrayList<MultiAdBean> adCatBannerSection;

        @Nullable
        private ArrayList<MultiAdBean> adFavoriteSection;

        @Nullable
        private ArrayList<MultiAdBean> adSearchSection;

        @Nullable
        private ArrayList<MultiAdBean> adTopSection;

        @Nullable
        public final ArrayList<MultiAdBean> getAdCatBannerSection() {
            return this.adCatBannerSection;
        }

        @Nullable
        public final ArrayList<MultiAdBean> getAdFavoriteSection() {
            return this.adFavoriteSection;
        }

        @Nullable
        public final ArrayList<MultiAdBean> getAdSearchSection() {
            return this.adSearchSection;
        }

        @Nullable
        public final ArrayList<MultiAdBean> getAdTopSection() {
            return this.adTopSection;
        }

        public final void setAdCatBannerSection(@Nullable ArrayList<MultiAdBean> adCatBannerSection) {
            this.adCatBannerSection = adCatBannerSection;
        }

        public final void setAdFavoriteSection(@Nullable ArrayList<MultiAdBean> adFavoriteSection) {
            this.adFavoriteSection = adFavoriteSection;
        }

        public final void setAdSearchSection(@Nullable ArrayList<MultiAdBean> adSearchSection) {
            this.adSearchSection = adSearchSection;
        }

        public final void setAdTopSection(@Nullable ArrayList<MultiAdBean> adTopSection) {
            this.adTopSection = adTopSection;
        }
    }
}
