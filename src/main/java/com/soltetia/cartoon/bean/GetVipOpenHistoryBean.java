/*
 * Response model that fastjson fills from the answer of vip/v1/vip/getVipOpenHistory; each field
 * is read from the JSON key of the same name.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Wraps one list of history entries; when the key is missing the list stays null rather than
 * empty, so callers must check for null before iterating.
 */
public class GetVipOpenHistoryBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private ArrayList<GetVipOpenHistoryBean.VipOpenHistories> vipOpenHistories;

    public ArrayList<GetVipOpenHistoryBean.VipOpenHistories> getVipOpenHistories() {
        return vipOpenHistories;
    }

    public void setVipOpenHistories(ArrayList<GetVipOpenHistoryBean.VipOpenHistories> vipOpenHistories) {
        this.vipOpenHistories = vipOpenHistories;
    }

    /**
     * Static element type, created without an outer instance; all four fields are Strings, so
     * openTimestamp is not converted and must be parsed before numeric comparison, since as text
     * "9" sorts after "10".
     */
    public static class VipOpenHistories implements Serializable {

        private static final long serialVersionUID = 1L;

        private String bizInfo;
        private String brief;
        /**
         * openTime and openTimestamp come from separate keys; nothing here keeps them consistent.
         */
        private String openTime;
        private String openTimestamp;

        public String getBizInfo() {
            return bizInfo;
        }

        public void setBizInfo(String bizInfo) {
            this.bizInfo = bizInfo;
        }

        public String getBrief() {
            return brief;
        }

        public void setBrief(String brief) {
            this.brief = brief;
        }

        public String getOpenTime() {
            return openTime;
        }

        public void setOpenTime(String openTime) {
            this.openTime = openTime;
        }

        public String getOpenTimestamp() {
            return openTimestamp;
        }

        public void setOpenTimestamp(String openTimestamp) {
            this.openTimestamp = openTimestamp;
        }

    }
}
