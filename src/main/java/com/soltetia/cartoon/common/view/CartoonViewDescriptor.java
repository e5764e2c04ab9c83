/*
 * Carries the data for one comic card as plain fields with getters and setters and no logic.
 * CartoonView reads the id, cover, title, content, gravity, update time, hot count and the
 * updated, hot and margin flags; the other fields are only stored and returned here. Only gravity
 * has a non-zero default, so a fresh instance shows a centred title with no badge and no cover
 * margin.
 */
package com.soltetia.cartoon.common.view;

import android.view.Gravity;

import com.soltetia.cartoon.base.BaseDescriptor;

public class CartoonViewDescriptor implements BaseDescriptor {

    /**
     * Reported to the click listener together with the title.
     */
    private int cartoonId;//漫画ID
    /**
     * Loaded into the cover image after passing through StringUtils.toStringOrEmpty, so null is
     * tolerated.
     */
    private String cover;//漫画封面链接
    private String title;//标题
    private String subtitle;//副标题
    private String content;//内容
    private int sortOrder;//排序
    private int flag;
    private int typeCode;
    private int type;
    private String status;
    private String tag;
    /**
     * Shown through StringUtils.formatCountCompact, and only when hot is set and updated is not.
     */
    private int hotCount;//人气
    private int totalChapters;//总章节数
    private int rank;//排名
    private String author;//作者
    private String icon;//图标
    /**
     * Displayed as given, without parsing, when updated is set.
     */
    private String updateTime;//最近更新时间
    private String extra;
    private String description;//描述
    private String link;
    /**
     * Applied as the title TextView's gravity on each refresh.
     */
    private int gravity = Gravity.CENTER;
    /**
     * Chooses the update-time badge; it is checked before hot, so it wins when both are true.
     */
    private boolean updated = false;
    /**
     * When true, a refresh gives the cover a top and right margin.
     */
    private boolean hasMargin = false;
    /**
     * Shows the hot-count badge with its icon unless updated is also true.
     */
    private boolean hot = false;

    public void setCartoonId(int cartoonId) {
        this.cartoonId = cartoonId;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public void setTypeCode(int typeCode) {
        this.typeCode = typeCode;
    }

    public void setHot(boolean hot) {
        this.hot = hot;
    }

    public void setHasMargin(boolean hasMargin) {
        this.hasMargin = hasMargin;
    }

    public void setUpdated(boolean updated) {
        this.updated = updated;
    }

    public void setHotCount(int hotCount) {
        this.hotCount = hotCount;
    }

    public void setTotalChapters(int totalChapters) {
        this.totalChapters = totalChapters;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Takes an android.view.Gravity value such as Gravity.CENTER, passed straight to
     * TextView.setGravity.
     */
    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getLink() {
        return link;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public int getCartoonId() {
        return cartoonId;
    }

    public String getCover() {
        return cover;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public int getTypeCode() {
        return typeCode;
    }

    public int getHotCount() {
        return hotCount;
    }

    public int getTotalChapters() {
        return totalChapters;
    }

    public int getRank() {
        return rank;
    }

    public String getAuthor() {
        return author;
    }

    public int getFlag() {
        return flag;
    }

    public String getStatus() {
        return status;
    }

    public String getTag() {
        return tag;
    }

    public String getIcon() {
        return icon;
    }

    public String getExtra() {
        return extra;
    }

    public int getType() {
        return type;
    }

    public String getDescription() {
        return description;
    }

    public int getGravity() {
        return gravity;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public boolean isHot() {
        return hot;
    }

    public boolean hasMargin() {
        return hasMargin;
    }

    public boolean isUpdated() {
        return updated;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }
}
