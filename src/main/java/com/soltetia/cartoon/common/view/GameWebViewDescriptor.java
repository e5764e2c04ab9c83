/*
 * Settings read by GameWebView: the base url, an optional game or gift id for the hash route, an
 * optional size, and whether http(s) links open GameWebActivity.
 */
package com.soltetia.cartoon.common.view;

import com.soltetia.cartoon.base.BaseDescriptor;

public class GameWebViewDescriptor implements BaseDescriptor {
    private boolean useGameActivity = false;

    /**
     * Strings start empty, not null, and height and width start at 0, which leaves the WebView
     * size unchanged. Setters store any value given, null included.
     */
    private String url = "";

    private String gameId = "";

    private String giftId = "";

    private int height;

    private int width;

    public String getGameId() {
        return gameId;
    }

    public String getGiftId() {
        return giftId;
    }

    public int getHeight() {
        return height;
    }

    public String getUrl() {
        return url;
    }

    public int getWidth() {
        return width;
    }

    public boolean isUseGameActivity() {
        return useGameActivity;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public void setGiftId(String giftId) {
        this.giftId = giftId;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setUseGameActivity(boolean useGameActivity) {
        this.useGameActivity = useGameActivity;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
