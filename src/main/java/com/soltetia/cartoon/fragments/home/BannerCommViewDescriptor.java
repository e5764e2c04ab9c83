/*
 * Holds what a banner view shows: an image URL and, for manga banners, a manga id and a text flag
 * that decide where a tap leads. needLoad starts true and is read and then cleared by showAds, so
 * ads are requested only while it is set. BannerAdItemCallback overwrites imageUrl with a loaded
 * ad's image, which shouldRefresh then renders.
 */
package com.soltetia.cartoon.fragments.home;

import com.soltetia.cartoon.base.BaseDescriptor;

public class BannerCommViewDescriptor implements BaseDescriptor {
    private int displayMode;
    private String imageUrl;
    private int mangaId;
    private boolean txtManga;
    private String extra;
    private String title;
    private boolean needLoad = true;

    public int getDisplayMode() {
        return displayMode;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getMangaId() {
        return mangaId;
    }

    public String getExtra() {
        return extra;
    }

    public String getTitle() {
        return title;
    }

    public boolean isTxtManga() {
        return txtManga;
    }
    
    public boolean isNeedLoad() {
        return needLoad;
    }

    public void setDisplayMode(int displayMode) {
        this.displayMode = displayMode;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setMangaId(int mangaId) {
        this.mangaId = mangaId;
    }

    public void setTxtManga(boolean txtManga) {
        this.txtManga = txtManga;
    }
    
    public void setNeedLoad(boolean needLoad) {
        this.needLoad = needLoad;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
