/*
 * Describes one privilege entry with a title, content text, an icon URL, a separate dark icon URL
 * and an image URL, all nullable strings with plain accessors.
 */
package com.soltetia.cartoon.bean.user;

import org.jetbrains.annotations.Nullable;

public final class VipPrivilegeItemBean {

    /**
     * "title": "",
     * "content": "",
     * "iconUrl": "",
     * "darkIconUrl": "",
     * "imageUrl": ""
     */

    @Nullable
    private String title;
    @Nullable
    private String content;
    @Nullable
    private String iconUrl;
    @Nullable
    private String darkIconUrl;
    @Nullable
    private String imageUrl;

    @Nullable
    public final String getTitle() {
        return title;
    }

    public final void setTitle(@Nullable String title) {
        this.title = title;
    }

    @Nullable
    public final String getContent() {
        return content;
    }

    public final void setContent(@Nullable String content) {
        this.content = content;
    }

    @Nullable
    public final String getIconUrl() {
        return iconUrl;
    }

    public final void setIconUrl(@Nullable String iconUrl) {
        this.iconUrl = iconUrl;
    }

    /**
     * Kept apart from iconUrl and returned as stored. This class never falls back from one to the
     * other, so callers choosing between them must handle either being null.
     */
    @Nullable
    public final String getDarkIconUrl() {
        return darkIconUrl;
    }

    public final void setDarkIconUrl(@Nullable String darkIconUrl) {
        this.darkIconUrl = darkIconUrl;
    }

    @Nullable
    public final String getImageUrl() {
        return imageUrl;
    }

    public final void setImageUrl(@Nullable String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
