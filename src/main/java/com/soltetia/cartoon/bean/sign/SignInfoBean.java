/*
 * Carries the sign-in state as seven independent values: an int streak count, three reward text
 * parts and three booleans. Nothing joins the three text parts; a caller that shows them together
 * has to concatenate them itself, and a part left unset stays null.
 */
package com.soltetia.cartoon.bean.sign;

import java.io.Serializable;

/**
 * The daily sign-in state of the welfare page: whether today is signed, the streak, the
 * reminder switch, the red dot and the three parts of the reward text.
 */
public class SignInfoBean implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Stored as given; this class neither increments the streak nor resets it when isSigned
     * changes.
     */
    private int continuousSign;
    private String signRewardDescPart1;
    private String signRewardDescPart2;
    private String signRewardDescPart3;
    private boolean isReminderSign;
    private boolean isSigned;
    private boolean redPoint;

    public int getContinuousSign() {
        return continuousSign;
    }

    public void setContinuousSign(int continuousSign) {
        this.continuousSign = continuousSign;
    }

    public String getSignRewardDescPart1() {
        return signRewardDescPart1;
    }

    public void setSignRewardDescPart1(String signRewardDescPart1) {
        this.signRewardDescPart1 = signRewardDescPart1;
    }

    public String getSignRewardDescPart2() {
        return signRewardDescPart2;
    }

    public void setSignRewardDescPart2(String signRewardDescPart2) {
        this.signRewardDescPart2 = signRewardDescPart2;
    }

    public String getSignRewardDescPart3() {
        return signRewardDescPart3;
    }

    public void setSignRewardDescPart3(String signRewardDescPart3) {
        this.signRewardDescPart3 = signRewardDescPart3;
    }

    /**
     * isIsReminderSign and isIsSigned follow JavaBean naming for booleans named isX, so the
     * exposed property names are isReminderSign and isSigned; renaming the accessors changes them.
     */
    public boolean isIsReminderSign() {
        return isReminderSign;
    }

    public void setIsReminderSign(boolean isReminderSign) {
        this.isReminderSign = isReminderSign;
    }

    public boolean isIsSigned() {
        return isSigned;
    }

    public void setIsSigned(boolean isSigned) {
        this.isSigned = isSigned;
    }

    public boolean isRedPoint() {
        return redPoint;
    }

    public void setRedPoint(boolean redPoint) {
        this.redPoint = redPoint;
    }

}
