/*
 * Holds one had-read record: the user, the comic and section ids, the page reached in the app and
 * the page known remotely, and an isRead value. It is a plain bean with accessors only.
 */
package com.soltetia.cartoon.module.save.greendao.bean;

/**
 * 已读章节记录（had_read_table）：用户、漫画、章节、本地页码、服务器页码、是否读完
 */
public class HadReadTableBean {
    /**
     * Boxed Long, so the row id can be null; the int fields default to 0.
     */
    private Long rowId;
    private int userId;
    private int cartoonId;
    private int sectionId;
    private int readAppPage;
    private int remoteReadPage;
    /**
     * isRead is an int, not a boolean, and nothing here limits it to 0 or 1.
     */
    private int isRead;

    public HadReadTableBean() {
    }

    public Long getRowId() {
        return rowId;
    }

    public void setRowId(Long rowId) {
        this.rowId = rowId;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getCartoonId() {
        return cartoonId;
    }

    public void setCartoonId(int cartoonId) {
        this.cartoonId = cartoonId;
    }

    public int getSectionId() {
        return sectionId;
    }

    public void setSectionId(int sectionId) {
        this.sectionId = sectionId;
    }

    public int getReadAppPage() {
        return readAppPage;
    }

    public void setReadAppPage(int readAppPage) {
        this.readAppPage = readAppPage;
    }

    public int getRemoteReadPage() {
        return remoteReadPage;
    }

    public void setRemoteReadPage(int remoteReadPage) {
        this.remoteReadPage = remoteReadPage;
    }

    public int getIsRead() {
        return isRead;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }
}
