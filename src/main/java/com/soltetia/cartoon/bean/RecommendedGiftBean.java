/*
 * Plain fastjson/Serializable model with the fields its callers read and write.
 */
package com.soltetia.cartoon.bean;

import com.soltetia.cartoon.entity.GamePacketEntity;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * The fields are only stored; the class reads none of them itself. The meaning of the int codes
 * jumpType, lineControl and type lives with the code that reads them.
 */
public class RecommendedGiftBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private int gameCircleNum;
    private String gameHeadIcon;
    /**
     * Because gameId is an int, it falls back to 0 when the key is missing, and a reader cannot
     * tell that apart from a real 0.
     */
    private int gameId;
    private String gameIntroduction;
    private String gameName;
    private String itemName;
    /**
     * jumpType and jumpUrl are set independently, so a reader that branches on jumpType may still
     * find jumpUrl null.
     */
    private int jumpType;
    private String jumpUrl;
    private int lineControl;
    private int type;
    /**
     * gameType and packetList are declared as ArrayList rather than List, so passing another List
     * type to their setters will not compile. Both stay null when their keys are missing.
     */
    private ArrayList<String> gameType;
    private ArrayList<GamePacketEntity> packetList;

    public int getGameCircleNum() {
        return gameCircleNum;
    }

    public void setGameCircleNum(int gameCircleNum) {
        this.gameCircleNum = gameCircleNum;
    }

    public String getGameHeadIcon() {
        return gameHeadIcon;
    }

    public void setGameHeadIcon(String gameHeadIcon) {
        this.gameHeadIcon = gameHeadIcon;
    }

    public int getGameId() {
        return gameId;
    }

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    public String getGameIntroduction() {
        return gameIntroduction;
    }

    public void setGameIntroduction(String gameIntroduction) {
        this.gameIntroduction = gameIntroduction;
    }

    public String getGameName() {
        return gameName;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public int getJumpType() {
        return jumpType;
    }

    public void setJumpType(int jumpType) {
        this.jumpType = jumpType;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public int getLineControl() {
        return lineControl;
    }

    public void setLineControl(int lineControl) {
        this.lineControl = lineControl;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public ArrayList<String> getGameType() {
        return gameType;
    }

    public void setGameType(ArrayList<String> gameType) {
        this.gameType = gameType;
    }

    /**
     * Returns the stored list itself, so any change a caller makes to it shows up in this bean
     * too.
     */
    public ArrayList<GamePacketEntity> getPacketList() {
        return packetList;
    }

    public void setPacketList(ArrayList<GamePacketEntity> packetList) {
        this.packetList = packetList;
    }

}
