/*
 * Describes one list row as independent display fields: text columns, an icon int, a head image
 * URL, a red count, line and row types, and flags for game and head display. Nothing derives one
 * field from another or checks them against each other; the code that builds each row decides
 * which fields it fills. Booleans are written through setIsX and read through isX.
 */
package com.soltetia.cartoon.entity;

import com.soltetia.cartoon.bean.GetAdsBean;

import java.io.Serializable;

/**
 * One row of the "me" page and the personal-info list.
 */
public class SelfListEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private String content2;
    private int contentId;
    private String contentRight;
    /**
     * Stored by reference and independent of the game flag, which setIsGame sets separately; a row
     * can have one without the other.
     */
    private GetAdsBean.AdsItem gameBean;
    private String headUrl;
    private int iconId;
    /**
     * lineType and type are separate ints with no values fixed here; both start at 0.
     */
    private int lineType;
    /**
     * Kept as given; nothing here stops it going negative or caps it.
     */
    private int redCount;
    private String subContent;
    private int type;
    private boolean game;
    private boolean gameHalfLine;
    private boolean showHead;

    public SelfListEntity() {
    }

    public String getContent2() {
        return content2;
    }

    public void setContent2(String content2) {
        this.content2 = content2;
    }

    public int getContentId() {
        return contentId;
    }

    public void setContentId(int contentId) {
        this.contentId = contentId;
    }

    public String getContentRight() {
        return contentRight;
    }

    public void setContentRight(String contentRight) {
        this.contentRight = contentRight;
    }

    public GetAdsBean.AdsItem getGameBean() {
        return gameBean;
    }

    public void setGameBean(GetAdsBean.AdsItem gameBean) {
        this.gameBean = gameBean;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public int getIconId() {
        return iconId;
    }

    public void setIconId(int iconId) {
        this.iconId = iconId;
    }

    public int getLineType() {
        return lineType;
    }

    public void setLineType(int lineType) {
        this.lineType = lineType;
    }

    public int getRedCount() {
        return redCount;
    }

    public void setRedCount(int redCount) {
        this.redCount = redCount;
    }

    public String getSubContent() {
        return subContent;
    }

    public void setSubContent(String subContent) {
        this.subContent = subContent;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isGame() {
        return game;
    }

    public void setIsGame(boolean game) {
        this.game = game;
    }

    public boolean isGameHalfLine() {
        return gameHalfLine;
    }

    public void setIsGameHalfLine(boolean gameHalfLine) {
        this.gameHalfLine = gameHalfLine;
    }

    public boolean isShowHead() {
        return showHead;
    }

    public void setIsShowHead(boolean showHead) {
        this.showHead = showHead;
    }

}
