/*
 * Holds the data a VerticalMangaView binds: title, cover URL, label, cover width and height,
 * placeholder order, tag mode with space-separated tags, and badge type with fallback text.
 * setMangaName and setMangaCover write the same fields as setTitle and setCoverUrl. Id, author,
 * position and the full-width flag travel with the rest but are not read by VerticalMangaView.
 */
package com.soltetia.cartoon.common.view;

import com.soltetia.cartoon.base.BaseDescriptor;

public class VerticalMangaViewDescriptor implements BaseDescriptor {

    // 标题
    private String title;

    // 封面地址
    private String coverUrl;


    // 标签
    private String label;

    /**
     * Written straight into the cover's layout params; the default 0 leaves the cover 0 px wide.
     */
    private int width;

    /**
     * Same as width, for the cover's height.
     */
    private int height;

    private int position;

    /**
     * Only changes whether the placeholder or the failure image is set first.
     */
    private boolean placeholderFirst;

    /**
     * A value of 1 makes the view show tags instead of the label; the default 0 shows the label.
     */
    private int tagMode;

    // 以空格分隔的标签
    private String tags;

    /**
     * Values 1 to 5 select a fixed badge name; any other value uses badgeText.
     */
    private int badgeType;

    private String badgeText;

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }

    public String getLabel() {
        return label;
    }

    public String getBadgeText() {
        return badgeText;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setBadgeText(String badgeText) {
        this.badgeText = badgeText;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getTags() {
        return tags;
    }

    public int getBadgeType() {
        return badgeType;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public void setBadgeType(int badgeType) {
        this.badgeType = badgeType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isPlaceholderFirst() {
        return placeholderFirst;
    }

    public void setPlaceholderFirst(boolean placeholderFirst) {
        this.placeholderFirst = placeholderFirst;
    }

    public int getTagMode() {
        return tagMode;
    }


    public void setTagMode(int tagMode) {
        this.tagMode = tagMode;
    }

    // 漫画id
    private int mangaId;

    // 作者
    private String mangaAuthor;

    // 是否占满整行
    private boolean fullWidth;

    public int getMangaId() {
        return mangaId;
    }

    public void setMangaId(int mangaId) {
        this.mangaId = mangaId;
    }

    /**
     * The manga name is what the view shows as its title.
     */
    public void setMangaName(String mangaName) {
        this.title = mangaName;
    }

    /**
     * The manga cover is what the view loads as its cover.
     */
    public void setMangaCover(String mangaCover) {
        this.coverUrl = mangaCover;
    }

    public String getMangaAuthor() {
        return mangaAuthor;
    }

    public void setMangaAuthor(String mangaAuthor) {
        this.mangaAuthor = mangaAuthor;
    }

    public boolean isFullWidth() {
        return fullWidth;
    }

    public void setFullWidth(boolean fullWidth) {
        this.fullWidth = fullWidth;
    }
}
