/*
 * Serializable gift-pack record of four strings. GameCenterErectionItemEntity and GameDetailEntity
 * hold these in their pack lists. Having only the implicit constructor, it starts all null and is
 * filled through setters.
 */
package com.soltetia.cartoon.entity;

import java.io.Serializable;

/**
 * A gift pack of a game.
 */
public class GamePacketEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private String packetContent;
    /**
     * The pack id is text, so lookups must use equals.
     */
    private String packetId;
    /**
     * Kept as text, so ordering packs by it needs parsing by the reader.
     */
    private String packetIntensity;
    private String packetName;

    public String getPacketContent() {
        return packetContent;
    }

    public String getPacketId() {
        return packetId;
    }

    public String getPacketIntensity() {
        return packetIntensity;
    }

    public String getPacketName() {
        return packetName;
    }

    public void setPacketContent(String packetContent) {
        this.packetContent = packetContent;
    }

    public void setPacketId(String packetId) {
        this.packetId = packetId;
    }

    public void setPacketIntensity(String packetIntensity) {
        this.packetIntensity = packetIntensity;
    }

    public void setPacketName(String packetName) {
        this.packetName = packetName;
    }
}
