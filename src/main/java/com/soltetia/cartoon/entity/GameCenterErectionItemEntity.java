/*
 * Builds a serializable row for the game gift centre by copying twelve fields from a
 * RecommendedGiftBean in its constructor. Getters read those fields back and setters replace them.
 * itemMore is the one field the bean does not supply: it starts false and only setIsItemMore
 * changes it. A null bean returns early and every field keeps its default.
 */
package com.soltetia.cartoon.entity;

import com.soltetia.cartoon.bean.RecommendedGiftBean;

import java.io.Serializable;
import java.util.List;

/**
 * One row of the game gift centre: a game with its packs, or a section title.
 */
public class GameCenterErectionItemEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private int gameCircleNum;
    private String gameHeadIcon;
    private int gameId;
    private String gameIntroduction;
    private String gameName;
    private List<String> gameType;
    private String itemName;
    private int jumpType;
    private String jumpUrl;
    private int lineControl;
    private List<GamePacketEntity> packetList;
    private int type;
    /**
     * Not copied from the bean; false unless setIsItemMore is called.
     */
    private boolean itemMore;

    /**
     * The only constructor, so Java adds no no-arg one and every instance must be built from a
     * bean or from null.
     */
    public GameCenterErectionItemEntity(RecommendedGiftBean bean) {
        if (bean == null) {
            return;
        }
        gameCircleNum = bean.getGameCircleNum();
        gameHeadIcon = bean.getGameHeadIcon();
        gameId = bean.getGameId();
        gameIntroduction = bean.getGameIntroduction();
        gameName = bean.getGameName();
        // The bean's lists are stored as its getters return them; no copy is made here.
        gameType = bean.getGameType();
        itemName = bean.getItemName();
        jumpType = bean.getJumpType();
        jumpUrl = bean.getJumpUrl();
        lineControl = bean.getLineControl();
        // The bean must already hand back GamePacketEntity items, the same pack type
        // GameDetailEntity lists.
        packetList = bean.getPacketList();
        type = bean.getType();
    }

    public int getGameCircleNum() {
        return gameCircleNum;
    }

    public String getGameHeadIcon() {
        return gameHeadIcon;
    }

    public int getGameId() {
        return gameId;
    }

    public String getGameIntroduction() {
        return gameIntroduction;
    }

    public String getGameName() {
        return gameName;
    }

    public List<String> getGameType() {
        return gameType;
    }

    public String getItemName() {
        return itemName;
    }

    public int getJumpType() {
        return jumpType;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public int getLineControl() {
        return lineControl;
    }

    public List<GamePacketEntity> getPacketList() {
        return packetList;
    }

    public int getType() {
        return type;
    }

    public boolean isItemMore() {
        return itemMore;
    }

    /**
     * Named setIsItemMore while the getter is isItemMore, so tools that pair accessors by name may
     * not treat them as one property.
     */
    public void setIsItemMore(boolean itemMore) {
        this.itemMore = itemMore;
    }

    public void setGameCircleNum(int gameCircleNum) {
        this.gameCircleNum = gameCircleNum;
    }

    public void setGameHeadIcon(String gameHeadIcon) {
        this.gameHeadIcon = gameHeadIcon;
    }

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    public void setGameIntroduction(String gameIntroduction) {
        this.gameIntroduction = gameIntroduction;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public void setGameType(List<String> gameType) {
        this.gameType = gameType;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public void setJumpType(int jumpType) {
        this.jumpType = jumpType;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public void setLineControl(int lineControl) {
        this.lineControl = lineControl;
    }

    public void setPacketList(List<GamePacketEntity> packetList) {
        this.packetList = packetList;
    }

    public void setType(int type) {
        this.type = type;
    }
}
