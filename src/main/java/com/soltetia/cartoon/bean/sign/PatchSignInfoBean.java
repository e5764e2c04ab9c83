/*
 * Wraps two int counters and a list of SignDaysBean day entries, each holding two display strings
 * and two booleans. The beans have no logic, and since selected is not transient, a value set on a
 * day is written with the rest when serialized.
 */
package com.soltetia.cartoon.bean.sign;

import java.io.Serializable;
import java.util.List;

/**
 * What a missed-day sign-in costs: the patch cards the user has, the coin price of one
 * patch, and the days of the period with their signed state (selected is the dialog's own).
 */
public class PatchSignInfoBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private int patchSignAmount;
    private int patchSignCard;
    private List<SignDaysBean> signDays;

    public int getPatchSignAmount() {
        return patchSignAmount;
    }

    public void setPatchSignAmount(int patchSignAmount) {
        this.patchSignAmount = patchSignAmount;
    }

    public int getPatchSignCard() {
        return patchSignCard;
    }

    public void setPatchSignCard(int patchSignCard) {
        this.patchSignCard = patchSignCard;
    }

    public List<SignDaysBean> getSignDays() {
        return signDays;
    }

    public void setSignDays(List<SignDaysBean> signDays) {
        this.signDays = signDays;
    }

    /**
     * Declares no serialVersionUID, so Java computes one from the class shape, and a change to its
     * fields alters that value.
     */
    public static class SignDaysBean implements Serializable {
        /**
         * dayNumber is a String, not an int, so ordering days by it with compareTo is textual,
         * e.g. "10" sorts before "9".
         */
        private String dayNumber;
        private String dayText;
        private boolean isSign;
        private boolean selected;

        public String getDayNumber() {
            return dayNumber;
        }

        public void setDayNumber(String dayNumber) {
            this.dayNumber = dayNumber;
        }

        public String getDayText() {
            return dayText;
        }

        public void setDayText(String dayText) {
            this.dayText = dayText;
        }

        /**
         * Under JavaBean naming, isIsSign/setIsSign expose the property isSign, matching the
         * field; renaming them changes that property name.
         */
        public boolean isIsSign() {
            return isSign;
        }

        public void setIsSign(boolean isSign) {
            this.isSign = isSign;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

    }

}
