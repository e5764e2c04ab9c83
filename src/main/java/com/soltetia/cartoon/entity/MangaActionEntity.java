/*
 * Holds one read-or-collect item of a moments feed as plain data: an id, the action time as a
 * string, the acting user, the chapter name and the manga. Nothing is derived, and the setters
 * store references as given, so the UserInfoEntity and MangaInfoEntity objects are shared with
 * whoever set them. The chapter is a plain name string, not a chapter object, and no time parsing
 * happens here.
 */
package com.soltetia.cartoon.entity;

import java.io.Serializable;

/**
 * A "read" or "collected" item of a moments feed: who, when, which manga and chapter.
 */
public class MangaActionEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private String id;
    private String actionTime;
    private UserInfoEntity author;
    private String chapterName;
    private MangaInfoEntity mangaInfo;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getActionTime() {
        return actionTime;
    }

    public void setActionTime(String actionTime) {
        this.actionTime = actionTime;
    }

    public UserInfoEntity getAuthor() {
        return author;
    }

    public void setAuthor(UserInfoEntity author) {
        this.author = author;
    }

    public String getChapterName() {
        return chapterName;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    public MangaInfoEntity getMangaInfo() {
        return mangaInfo;
    }

    public void setMangaInfo(MangaInfoEntity mangaInfo) {
        this.mangaInfo = mangaInfo;
    }
}
