/*
 * Plain fastjson/Serializable model with the fields its callers read and write: one manga read-history row uploaded by
 * user/saveReadhistory (mangaReadhistoryInfo), made from a ReadhistoryInfoEntity through its json keys.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;

/**
 * Each field matches the JSON key of the same name through its getter and setter. Renaming a
 * field's accessors therefore changes the key a row is written or read under.
 */
public class SaveReadhistoryBean implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * mangaId and sectionId read 0 until they are set, so a row filled without those values
     * carries 0 as both ids.
     */
    private int mangaId;
    private String mangaName;
    private String mangaCoverimageUrl;
    private int sectionId;
    private String sectionName;
    private String sectionTitle;
    /**
     * sectionPage and sectionApppage are two separate ints set independently. Nothing here keeps
     * them equal or in any order to each other.
     */
    private int sectionPage;
    private int sectionApppage;
    /**
     * lastUpdatetime is a String, so its format is whatever the caller writes; this class neither
     * checks nor parses it.
     */
    private String lastUpdatetime;

    public int getMangaId() {
        return mangaId;
    }

    public void setMangaId(int mangaId) {
        this.mangaId = mangaId;
    }

    public String getMangaName() {
        return mangaName;
    }

    public void setMangaName(String mangaName) {
        this.mangaName = mangaName;
    }

    public String getMangaCoverimageUrl() {
        return mangaCoverimageUrl;
    }

    public void setMangaCoverimageUrl(String mangaCoverimageUrl) {
        this.mangaCoverimageUrl = mangaCoverimageUrl;
    }

    public int getSectionId() {
        return sectionId;
    }

    public void setSectionId(int sectionId) {
        this.sectionId = sectionId;
    }

    public String getSectionName() {
        return sectionName;
    }

    public void setSectionName(String sectionName) {
        this.sectionName = sectionName;
    }

    public String getSectionTitle() {
        return sectionTitle;
    }

    public void setSectionTitle(String sectionTitle) {
        this.sectionTitle = sectionTitle;
    }

    public int getSectionPage() {
        return sectionPage;
    }

    public void setSectionPage(int sectionPage) {
        this.sectionPage = sectionPage;
    }

    public int getSectionApppage() {
        return sectionApppage;
    }

    public void setSectionApppage(int sectionApppage) {
        this.sectionApppage = sectionApppage;
    }

    public String getLastUpdatetime() {
        return lastUpdatetime;
    }

    public void setLastUpdatetime(String lastUpdatetime) {
        this.lastUpdatetime = lastUpdatetime;
    }
}
