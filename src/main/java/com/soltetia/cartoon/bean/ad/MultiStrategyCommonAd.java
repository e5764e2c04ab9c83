/*
 * Holds a mixed ad setting with no priority order: an adRecommend int, the rule for showing an ad
 * after the last page, and a MultiReadAds value. The fields are set and read only through the
 * accessors; no logic ties them together here.
 */
package com.soltetia.cartoon.bean.ad;

import java.io.Serializable;

/**
 * 综合广告（无优先策略的）
 */
public class MultiStrategyCommonAd implements Serializable {

    /**
     * Int flag with default 0 when unset.
     */
    private int adRecommend;

    /**
     * Null unless set; readers need to check before reading isOpen or onlyInLastSection.
     */
    private StrategyLastPage adAfterLastPage;

    private MultiReadAds ads;

    public void setAds(MultiReadAds ads) {
        this.ads = ads;
    }

    public MultiReadAds getAds() {
        return ads;
    }


    public void setAdRecommend(int adRecommend) {
        this.adRecommend = adRecommend;
    }

    public int getAdRecommend() {
        return adRecommend;
    }

    public StrategyLastPage getAdAfterLastPage() {
        return adAfterLastPage;
    }

    public void setAdAfterLastPage(StrategyLastPage adAfterLastPage) {
        this.adAfterLastPage = adAfterLastPage;
    }

    /**
     * Inner (non-static) class: each instance keeps a hidden reference to an enclosing
     * MultiStrategyCommonAd, so it can only be built through an outer instance, and Java
     * serialization writes that outer object along with it.
     */
    public class StrategyLastPage implements Serializable {
        /**
         * A fixed id keeps already serialized instances readable after changes to this class.
         */
        private static final long serialVersionUID = -7811753298780101634L;
        /**
         * Both are int flags that default to 0 when unset.
         */
        private int isOpen;
        private int onlyInLastSection;

        public int getIsOpen() {
            return isOpen;
        }

        public void setIsOpen(int isOpen) {
            this.isOpen = isOpen;
        }

        public int getOnlyInLastSection() {
            return onlyInLastSection;
        }

        public void setOnlyInLastSection(int onlyInLastSection) {
            this.onlyInLastSection = onlyInLastSection;
        }
    }
}
