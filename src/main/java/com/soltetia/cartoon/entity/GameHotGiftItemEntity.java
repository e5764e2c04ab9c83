/*
 * Plain serializable holder of four strings for a hot gift row. With no constructor of its own, a
 * new instance starts with every field null until its setters run.
 */
package com.soltetia.cartoon.entity;

import java.io.Serializable;

/**
 * A hot gift of the game centre.
 */
public class GameHotGiftItemEntity implements Serializable {
    /**
     * Pinned at 1 so adding members does not change the stream id.
     */
    private static final long serialVersionUID = 1L;

    private String giftContent;
    private String giftName;
    private String icon;
    private String name;

    public String getGiftContent() {
        return giftContent;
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

    public void setGiftContent(String giftContent) {
        this.giftContent = giftContent;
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
}
