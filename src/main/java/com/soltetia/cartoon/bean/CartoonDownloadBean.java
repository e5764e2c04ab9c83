/*
 * A chapter saved by the download service: enough to read it offline, turned into the reader's
 * ReadChapterBean by toReadChapterBean().
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class CartoonDownloadBean implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * mangaId and mangaSectionId are ints that read 0 if never set, and toReadChapterBean carries
     * such zeros into the reader bean unchanged.
     */
    private int mangaId;
    private String mangaName;
    private int mangaSectionId;
    private String mangaSectionName;
    private String mangaSectionTitle;
    private ArrayList<String> mangaSectionImages;
    private ArrayList<String> hostList;
    /**
     * query is stored once for the whole chapter and handed on unchanged together with hostList,
     * so both must be set before the conversion for the reader to get them.
     */
    private String query;

    /**
     * The chapter as the reader shows it: ids, names, the page image list and the hosts and query
     * that the image urls are built with.
     */
    public ReadChapterBean toReadChapterBean() {
        // Each call builds a new ReadChapterBean and sets eight of its fields one to one from this
        // bean; any other field of ReadChapterBean keeps whatever its constructor leaves.
        ReadChapterBean bean = new ReadChapterBean();
        bean.setMangaId(mangaId);
        bean.setMangaName(mangaName);
        bean.setMangaSectionId(mangaSectionId);
        bean.setMangaSectionName(mangaSectionName);
        bean.setMangaSectionTitle(mangaSectionTitle);
        // Both lists are passed on as the references this bean holds; this method makes no copy of
        // its own, and a null list here is passed on as null.
        bean.setMangaSectionImages(mangaSectionImages);
        bean.setHostList(hostList);
        bean.setQuery(query);
        return bean;
    }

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

    public int getMangaSectionId() {
        return mangaSectionId;
    }

    public void setMangaSectionId(int mangaSectionId) {
        this.mangaSectionId = mangaSectionId;
    }

    public String getMangaSectionName() {
        return mangaSectionName;
    }

    public void setMangaSectionName(String mangaSectionName) {
        this.mangaSectionName = mangaSectionName;
    }

    public String getMangaSectionTitle() {
        return mangaSectionTitle;
    }

    public void setMangaSectionTitle(String mangaSectionTitle) {
        this.mangaSectionTitle = mangaSectionTitle;
    }

    public ArrayList<String> getMangaSectionImages() {
        return mangaSectionImages;
    }

    public void setMangaSectionImages(ArrayList<String> mangaSectionImages) {
        this.mangaSectionImages = mangaSectionImages;
    }

    public ArrayList<String> getHostList() {
        return hostList;
    }

    public void setHostList(ArrayList<String> hostList) {
        this.hostList = hostList;
    }

    public String getQuery() {
        return query;
    }

    public void setQuery(String query) {
        this.query = query;
    }

}
