package com.soltetia.cartoon.bean.user;

import java.io.Serializable;

/**
 * The answer to claiming the weekly VIP reading coupon: gainStatus 0 claimed, 1 failed, other
 * values already used; the manga cover and texts for the dialog.
 */
public class GainReadingCouponWeekBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String content;
    private String coverImageUrl;
    private String description;
    private int gainStatus;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCoverImageUrl() {
        return coverImageUrl;
    }

    public void setCoverImageUrl(String coverImageUrl) {
        this.coverImageUrl = coverImageUrl;
    }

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

}
