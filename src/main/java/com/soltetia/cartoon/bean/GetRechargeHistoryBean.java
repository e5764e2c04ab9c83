/*
 * Plain fastjson/Serializable model with the fields its callers read and write.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Holds a single list of RechargeHistory entries. The list stays null until set, and
 * getRechargeHistories returns that same list instance rather than a copy.
 */
public class GetRechargeHistoryBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private ArrayList<GetRechargeHistoryBean.RechargeHistory> rechargeHistories;

    public ArrayList<GetRechargeHistoryBean.RechargeHistory> getRechargeHistories() {
        return rechargeHistories;
    }

    public void setRechargeHistories(ArrayList<GetRechargeHistoryBean.RechargeHistory> rechargeHistories) {
        this.rechargeHistories = rechargeHistories;
    }

    public static class RechargeHistory implements Serializable {

        private static final long serialVersionUID = 1L;

        /**
         * amount is an int that defaults to 0 when never set. No setter checks its sign.
         */
        private int amount;
        private String brief;
        /**
         * rechargeTime and rechargeTimestamp are both Strings stored independently. Nothing parses
         * them or checks that they describe the same moment, so sorting or formatting is left to
         * callers.
         */
        private String rechargeTime;
        private String rechargeTimestamp;

        public int getAmount() {
            return amount;
        }

        public void setAmount(int amount) {
            this.amount = amount;
        }

        public String getBrief() {
            return brief;
        }

        public void setBrief(String brief) {
            this.brief = brief;
        }

        public String getRechargeTime() {
            return rechargeTime;
        }

        public void setRechargeTime(String rechargeTime) {
            this.rechargeTime = rechargeTime;
        }

        public String getRechargeTimestamp() {
            return rechargeTimestamp;
        }

        public void setRechargeTimestamp(String rechargeTimestamp) {
            this.rechargeTimestamp = rechargeTimestamp;
        }

    }
}
