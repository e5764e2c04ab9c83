/*
 * Holds the claim answer as four plain fields read through getters and setters.
 */
package com.soltetia.cartoon.bean.user;

import java.io.Serializable;

/**
 * The answer to claiming the VIP gift coins: gainStatus 0 claimed, 1 failed; the text and the
 * route to offer.
 */
public class GainGiftCoinEventDayBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String description;
    /**
     * An int that starts at 0, the value the class comment gives for claimed, so a bean that was
     * never filled reads as a success.
     */
    private int gainStatus;
    /**
     * Both route fields are Strings that stay null when not sent.
     */
    private String routeParams;
    private String routeUrl;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getGainStatus() {
        return gainStatus;
    }

    public void setGainStatus(int gainStatus) {
        this.gainStatus = gainStatus;
    }

    public String getRouteParams() {
        return routeParams;
    }

    public void setRouteParams(String routeParams) {
        this.routeParams = routeParams;
    }

    public String getRouteUrl() {
        return routeUrl;
    }

    public void setRouteUrl(String routeUrl) {
        this.routeUrl = routeUrl;
    }

}
