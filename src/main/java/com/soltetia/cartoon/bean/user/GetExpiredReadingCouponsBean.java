/*
 * Holds a page of expired coupons as a list of ExpiredReading beans next to a version string.
 */
package com.soltetia.cartoon.bean.user;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the user's expired reading coupons, with the list version.
 */
public class GetExpiredReadingCouponsBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private List<ExpiredReading> items;
    private String version;

    public List<ExpiredReading> getItems() {
        return items;
    }

    public void setItems(List<ExpiredReading> items) {
        this.items = items;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * Adds no members to GetReadingCouponDetailBean.ReadingCoupons. It carries exactly what that
     * class holds and can be passed wherever a ReadingCoupons is expected.
     */
    public static class ExpiredReading extends GetReadingCouponDetailBean.ReadingCoupons implements Serializable {
    }

}
