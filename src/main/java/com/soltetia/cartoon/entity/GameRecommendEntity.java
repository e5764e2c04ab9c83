/*
 * Holds one recommended game as plain serializable data: seven fields, each with a getter and a
 * setter, and no logic beyond storing values.
 */
package com.soltetia.cartoon.entity;

import java.io.Serializable;

/**
 * A recommended game of a game's detail page.
 */
public class GameRecommendEntity implements Serializable {
    /**
     * Java serialization checks this value, so changing it makes instances serialized earlier fail
     * to load.
     */
    private static final long serialVersionUID = 1L;

    private String gameHeadIcon;
    private String gameId;
    private String gameName;
    /**
     * Kept as a String, not a number, so whatever text the response carries is stored unchanged.
     */
    private String gamePalyingPeople;
    /**
     * gameType and jumpType are plain ints that stay 0 until set; nothing here limits their range.
     */
    private int gameType;
    private int jumpType;
    private String jumpUrl;

    public String getGameHeadIcon() {
        return gameHeadIcon;
    }

    public String getGameId() {
        return gameId;
    }

    public String getGameName() {
        return gameName;
    }

    public String getGamePalyingPeople() {
        return gamePalyingPeople;
    }

    public int getGameType() {
        return gameType;
    }

    public int getJumpType() {
        return jumpType;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setGameHeadIcon(String gameHeadIcon) {
        this.gameHeadIcon = gameHeadIcon;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public void setGamePalyingPeople(String gamePalyingPeople) {
        this.gamePalyingPeople = gamePalyingPeople;
    }

    public void setGameType(int gameType) {
        this.gameType = gameType;
    }

    public void setJumpType(int jumpType) {
        this.jumpType = jumpType;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }
}
