/*
 * Holds one list of coupon history rows plus a version string as stored fields, with no logic.
 * Every row value, including readingCouponCount, stays text, so callers parse counts and times
 * themselves.
 */
package com.soltetia.cartoon.bean.user;

import java.io.Serializable;
import java.util.List;

/**
 * Response of `wallet/v2/wallet/getReadingCouponDetail`: one page of a coupon's history.
 */
public class GetReadingCouponDetailBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private List<ReadingCoupons> items;
    /**
     * Kept as an opaque String; nothing in this class reads, compares or changes it.
     */
    private String version;

    public List<ReadingCoupons> getItems() {
        return items;
    }

    public void setItems(List<ReadingCoupons> items) {
        this.items = items;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * This type is separate from the ReadingCoupons types nested in GetReadingCouponsBean and
     * GetVipCenter. Those share the simple name but not the fields, so refer to this one through
     * its outer class.
     */
    public static class ReadingCoupons implements Serializable {
        private String brief;
        private String getTime;
        private String name;
        private String readingCouponCount;

        public String getBrief() {
            return brief;
        }

        public void setBrief(String brief) {
            this.brief = brief;
        }

        public String getGetTime() {
            return getTime;
        }

        public void setGetTime(String getTime) {
            this.getTime = getTime;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getReadingCouponCount() {
            return readingCouponCount;
        }

        public void setReadingCouponCount(String readingCouponCount) {
            this.readingCouponCount = readingCouponCount;
        }

    }

}
