/*
 * Response model that fastjson fills from the answer of user/getShelfRedDot; each field is read
 * from the JSON key of the same name.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;

public class ShelfRedDotBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String lastMangaNewestTime;
    private int showRedDot;

    public String getLastMangaNewestTime() {
        return lastMangaNewestTime;
    }

    public void setLastMangaNewestTime(String lastMangaNewestTime) {
        this.lastMangaNewestTime = lastMangaNewestTime;
    }

    public int getShowRedDot() {
        return showRedDot;
    }

    public void setShowRedDot(int showRedDot) {
        this.showRedDot = showRedDot;
    }

}
