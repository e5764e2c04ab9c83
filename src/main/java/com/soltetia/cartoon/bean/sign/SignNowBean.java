/*
 * Holds the result of a sign-in as plain fields: a beat percentage, a gift split into two name
 * parts plus a giftType, a message and thisWeekGetIntegral. No value is computed or checked here.
 */
package com.soltetia.cartoon.bean.sign;

import java.io.Serializable;

/**
 * The answer to signing in today: the message, the gift and the points earned this week.
 */
public class SignNowBean implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * An int with no bounds check, so a value outside 0 to 100 is stored unchanged.
     */
    private int beatPercentage;
    /**
     * The gift name comes in two parts that this class never joins; either may be null.
     */
    private String giftNamePart1;
    private String giftNamePart2;
    private int giftType;
    private String signMsg;
    private int thisWeekGetIntegral;

    public int getBeatPercentage() {
        return beatPercentage;
    }

    public void setBeatPercentage(int beatPercentage) {
        this.beatPercentage = beatPercentage;
    }

    public String getGiftNamePart1() {
        return giftNamePart1;
    }

    public void setGiftNamePart1(String giftNamePart1) {
        this.giftNamePart1 = giftNamePart1;
    }

    public String getGiftNamePart2() {
        return giftNamePart2;
    }

    public void setGiftNamePart2(String giftNamePart2) {
        this.giftNamePart2 = giftNamePart2;
    }

    public int getGiftType() {
        return giftType;
    }

    public void setGiftType(int giftType) {
        this.giftType = giftType;
    }

    public String getSignMsg() {
        return signMsg;
    }

    public void setSignMsg(String signMsg) {
        this.signMsg = signMsg;
    }

    public int getThisWeekGetIntegral() {
        return thisWeekGetIntegral;
    }

    public void setThisWeekGetIntegral(int thisWeekGetIntegral) {
        this.thisWeekGetIntegral = thisWeekGetIntegral;
    }

}
