/*
 * Plain fastjson/Serializable model with the fields its callers read and write.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Every setter stores its argument exactly as given, with no check and no copy. Any rule between
 * fields is left to the server and to the callers.
 */
public class RecommendGroupBuyBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;
    private String message;
    /**
     * Nothing here ties currentPersonNum to maxPersonNum. A reply with currentPersonNum 3 and
     * maxPersonNum 2 is stored as is, and a missing key leaves either one at 0.
     */
    private int currentPersonNum;
    private int maxPersonNum;
    /**
     * Holds the list object the setter received. It stays null when the key is absent, so readers
     * must check it before iterating.
     */
    private List<CarUsersBean> carusers;
    private String effectEndTime;
    private String buttonStatus;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getCurrentPersonNum() {
        return currentPersonNum;
    }

    public void setCurrentPersonNum(int currentPersonNum) {
        this.currentPersonNum = currentPersonNum;
    }

    public int getMaxPersonNum() {
        return maxPersonNum;
    }

    public void setMaxPersonNum(int maxPersonNum) {
        this.maxPersonNum = maxPersonNum;
    }

    public List<CarUsersBean> getCarusers() {
        return carusers;
    }

    public void setCarusers(List<CarUsersBean> carusers) {
        this.carusers = carusers;
    }

    public String getEffectEndTime() {
        return effectEndTime;
    }

    public void setEffectEndTime(String effectEndTime) {
        this.effectEndTime = effectEndTime;
    }

    public String getButtonStatus() {
        return buttonStatus;
    }

    public void setButtonStatus(String buttonStatus) {
        this.buttonStatus = buttonStatus;
    }

}
