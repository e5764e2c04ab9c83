/*
 * A plain data holder for one collected title: its id, cover URL, title, author, last-read chapter
 * and unread chapter count, used as the descriptor of collection items.
 */
package com.soltetia.cartoon.common.view;

import com.soltetia.cartoon.base.BaseDescriptor;

public class CollectDescriptor implements BaseDescriptor {

    private String mangaId;

    /**
     * Defaults to 0 until it is set; nothing here checks that it is non-negative.
     */
    private int unreadCount;

    private String coverUrl;

    private String title;

    private String author;

    private String lastReadChapter;


    public String getMangaId() {
        return mangaId;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getAuthor() {
        return author;
    }

    public String getLastReadChapter() {
        return lastReadChapter;
    }

    /**
     * The setters store values as given, with no null or format checks.
     */
    public void setMangaId(String mangaId) {
        this.mangaId = mangaId;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setLastReadChapter(String lastReadChapter) {
        this.lastReadChapter = lastReadChapter;
    }
}
