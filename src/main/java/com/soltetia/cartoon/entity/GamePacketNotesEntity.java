/*
 * Serializable record of six strings for a gift pack the user has taken. It has only the implicit
 * constructor, so every field is null until its setter runs.
 */
package com.soltetia.cartoon.entity;

import java.io.Serializable;

/**
 * A gift pack the user has taken, with its code.
 */
public class GamePacketNotesEntity implements Serializable {
    /**
     * Pinned at 1 so the stream id does not change when members are added.
     */
    private static final long serialVersionUID = 1L;

    private String giftContent;
    /**
     * The expiry is raw text; nothing here parses or checks it, so any date comparison falls to
     * the caller.
     */
    private String giftExpiryDate;
    private String giftName;
    private String icon;
    private String name;
    /**
     * Written out with the other fields whenever the object is serialized.
     */
    private String secretKey;

    public String getGiftContent() {
        return giftContent;
    }

    public String getGiftExpiryDate() {
        return giftExpiryDate;
    }

    public String getGiftName() {
        return giftName;
    }

    public String getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public String getSecretKey() {
        return secretKey;
    }

    public void setGiftContent(String giftContent) {
        this.giftContent = giftContent;
    }

    public void setGiftExpiryDate(String giftExpiryDate) {
        this.giftExpiryDate = giftExpiryDate;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSecretKey(String secretKey) {
        this.secretKey = secretKey;
    }
}
