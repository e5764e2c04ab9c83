/*
 * Holds a manga as the community items refer to it, with the id stored as a string and getIntId
 * giving a numeric view of it. Besides the server fields there is the app's own isRead mark and
 * the section and page fields; all are plain fields with a getter and setter.
 */
package com.soltetia.cartoon.entity;

import java.io.Serializable;

/**
 * A manga as the community items refer to it. isRead is the app's own mark.
 */
public class MangaInfoEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * Defaults to 0 until setClickTotal is called.
     */
    private int clickTotal;

    private String id;
    private String name;
    private String logo;
    private String author;
    private String types;
    private String description;
    private boolean over;
    private int sectionId;
    private int readSectionPage;
    private int readSectionAppPage;
    /**
     * An int, not a boolean, that stays 0 until setIsRead is called.
     */
    private int isRead;

    /**
     * Trims and parses the string id: " 42 " gives 42, while a null id gives 0, and a non-numeric
     * value such as "abc" or one beyond int range throws NumberFormatException, which is caught
     * and also gives 0. So 0 doubles as "no usable id", and callers cannot tell it apart from a
     * real id of 0.
     */
    public int getIntId() {
        try {
            return id == null ? 0 : Integer.parseInt(id.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getTypes() {
        return types;
    }

    public void setTypes(String types) {
        this.types = types;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public boolean isOver() {
        return over;
    }

    public void setOver(boolean over) {
        this.over = over;
    }

    public int getSectionId() {
        return sectionId;
    }

    public void setSectionId(int sectionId) {
        this.sectionId = sectionId;
    }

    public int getReadSectionPage() {
        return readSectionPage;
    }

    public void setReadSectionPage(int readSectionPage) {
        this.readSectionPage = readSectionPage;
    }

    public int getReadSectionAppPage() {
        return readSectionAppPage;
    }

    public void setReadSectionAppPage(int readSectionAppPage) {
        this.readSectionAppPage = readSectionAppPage;
    }

    public int getIsRead() {
        return isRead;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }
    public int getClickTotal() {
        return clickTotal;
    }

    public void setClickTotal(int clickTotal) {
        this.clickTotal = clickTotal;
    }
}
