/*
 * Wraps one list of used-coupon rows. Each row has only the text fields brief, getTime and name,
 * and there is no paging or count field.
 */
package com.soltetia.cartoon.bean.user;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the reading coupons the user has used.
 */
public class GetUseReadingCouponBean implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Null until setItems runs; the getter returns this very list.
     */
    private List<UseReading> items;

    public List<UseReading> getItems() {
        return items;
    }

    public void setItems(List<UseReading> items) {
        this.items = items;
    }

    public static class UseReading implements Serializable {
        private String brief;
        /**
         * Because the field is named getTime, its accessors become getGetTime and setGetTime, and
         * renaming the field changes them too.
         */
        private String getTime;
        private String name;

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

    }

}
