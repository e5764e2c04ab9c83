/*
 * Turns one GiftCoinHistory bean into a record for the coin history list. The timestamp is the one
 * value derived rather than copied: toLong normalises whatever object the bean returns into a
 * long.
 */
package com.soltetia.cartoon.entity;

import com.soltetia.cartoon.bean.GetGiftCoinsBean;

import java.io.Serializable;

/**
 * One gift-coin grant of the coin history: amounts, source, time and status (0 still valid;
 * other values pick the used-up or expired tag).
 */
public class GiftCoinHistoryEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * The available amount stays a string while the original amount is an int, as the bean
     * supplies them.
     */
    private String availableAmount;
    private String bizInfo;
    private String brief;
    private long getTimestamp;
    private int orignalAmount;
    private int status;

    /**
     * A null bean leaves status 0, which the tag logic reads as still valid, and leaves the
     * timestamp 0.
     */
    public GiftCoinHistoryEntity(GetGiftCoinsBean.GiftCoinHistory bean) {
        if (bean == null) {
            return;
        }
        availableAmount = bean.getAvailableAmount();
        bizInfo = bean.getBizInfo();
        brief = bean.getBrief();
        getTimestamp = toLong(bean.getGetTimestamp());
        orignalAmount = bean.getOrignalAmount();
        status = bean.getStatus();
    }

    public String getAvailableAmount() {
        return availableAmount;
    }

    public String getBizInfo() {
        return bizInfo;
    }

    public String getBrief() {
        return brief;
    }

    public long getGetTimestamp() {
        return getTimestamp;
    }

    public int getOrignalAmount() {
        return orignalAmount;
    }

    public int getStatus() {
        return status;
    }

    public void setAvailableAmount(String availableAmount) {
        this.availableAmount = availableAmount;
    }

    public void setBizInfo(String bizInfo) {
        this.bizInfo = bizInfo;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public void setGetTimestamp(long getTimestamp) {
        this.getTimestamp = getTimestamp;
    }

    public void setOrignalAmount(int orignalAmount) {
        this.orignalAmount = orignalAmount;
    }

    public void setStatus(int status) {
        this.status = status;
    }
    /**
     * A Number goes through longValue, so a double like 1.7E12 gives 1700000000000 and 12.9 gives
     * 12. Anything else is trimmed and parsed, so " 1700000000 " gives 1700000000, while null,
     * "abc" or "12.5" give 0 because parseLong rejects them. A 0 therefore stands for both absent
     * and unreadable input.
     */
    private static long toLong(Object value) {
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        try {
            return value == null ? 0L : Long.parseLong(value.toString().trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }
}
