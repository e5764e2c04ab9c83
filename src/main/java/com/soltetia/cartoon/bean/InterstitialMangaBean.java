/*
 * Plain fastjson/Serializable model with the fields its callers read and write.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Describes one manga shown between pages, with its propaganda image size and URL, a dislike
 * ratio, a version string and lastShowTime, the only long field.
 */
public class InterstitialMangaBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private int dislikeRatio;
    /**
     * long so it can hold values past Integer.MAX_VALUE (2147483647); an absent key gives 0.
     */
    private long lastShowTime;
    private int mangaId;
    private int mangaSectionId;
    /**
     * Width and height are separate ints that default to 0; integer division by a 0 height throws
     * ArithmeticException, so a ratio such as 600 / height needs a check first.
     */
    private int propagandaImageHeight;
    private String propagandaImageUrl;
    private int propagandaImageWidth;
    /**
     * Boxed Integer keys and values: get on a missing key returns null, and unboxing that into an
     * int throws NullPointerException, e.g. showRatio.get(3) when only key 1 was sent. The map
     * itself is null when absent, and the setter keeps the caller's map, not a copy.
     */
    private HashMap<Integer, Integer> showRatio;
    private String version;

    public int getDislikeRatio() {
        return dislikeRatio;
    }

    public void setDislikeRatio(int dislikeRatio) {
        this.dislikeRatio = dislikeRatio;
    }

    public long getLastShowTime() {
        return lastShowTime;
    }

    public void setLastShowTime(long lastShowTime) {
        this.lastShowTime = lastShowTime;
    }

    public int getMangaId() {
        return mangaId;
    }

    public void setMangaId(int mangaId) {
        this.mangaId = mangaId;
    }

    public int getMangaSectionId() {
        return mangaSectionId;
    }

    public void setMangaSectionId(int mangaSectionId) {
        this.mangaSectionId = mangaSectionId;
    }

    public int getPropagandaImageHeight() {
        return propagandaImageHeight;
    }

    public void setPropagandaImageHeight(int propagandaImageHeight) {
        this.propagandaImageHeight = propagandaImageHeight;
    }

    public String getPropagandaImageUrl() {
        return propagandaImageUrl;
    }

    public void setPropagandaImageUrl(String propagandaImageUrl) {
        this.propagandaImageUrl = propagandaImageUrl;
    }

    public int getPropagandaImageWidth() {
        return propagandaImageWidth;
    }

    public void setPropagandaImageWidth(int propagandaImageWidth) {
        this.propagandaImageWidth = propagandaImageWidth;
    }

    public HashMap<Integer, Integer> getShowRatio() {
        return showRatio;
    }

    public void setShowRatio(HashMap<Integer, Integer> showRatio) {
        this.showRatio = showRatio;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

}
