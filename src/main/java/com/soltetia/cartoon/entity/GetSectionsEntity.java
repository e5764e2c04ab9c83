/*
 * Mirrors a manga's section response for the chapter screen. The constructor copies the flags, the
 * text fields, the label list, the pay and promotion maps and the uploader list as the bean
 * returns them. It rebuilds the three chapter lists (words, rolls and episodes) through
 * toEntities, so each section becomes a MangaSectionEntity. downCount is never read from the bean
 * and changes only through its setter. After construction every field is plain state changed by
 * setters, with no checks between fields.
 */
package com.soltetia.cartoon.entity;

import com.soltetia.cartoon.bean.GetSectionsBean;
import com.soltetia.cartoon.bean.MDMangaLabelBean;
import com.soltetia.cartoon.bean.MangaSectionBean;
import com.soltetia.cartoon.bean.PayMangaSectionBean;
import com.soltetia.cartoon.bean.PromotionBean;
import com.soltetia.cartoon.bean.UploadUsers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * A manga's chapter lists and their pay and promotion data.
 */
public class GetSectionsEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Read straight from the bean; nothing in this class interprets the value.
     */
    private int authority;
    /**
     * Not part of the response: it stays 0 after construction until setDownCount is called.
     */
    private int downCount;
    private String frameAppUrl;
    private String frameSource;
    private String frameSourceLogo;
    private int isDownloadSelectAll;
    private int isFrame;
    private int isFrameApp;
    private int isMustPay;
    private int isShowFighting;
    private ArrayList<MangaSectionEntity> mangaEpisode;
    private String mangaFightingCapacity;
    private String mangaGrade;
    private int mangaIsOver;
    private ArrayList<MDMangaLabelBean> mangaLabel;
    private String mangaNewestContent;
    private String mangaNewestTime;
    private String mangaReads;
    private ArrayList<MangaSectionEntity> mangaRolls;
    private ArrayList<MangaSectionEntity> mangaWords;
    /**
     * Keyed by Integer, like promotionList, while payedList is keyed by String. Lookups must use
     * the matching key type, because a HashMap returns null for a key of the other type.
     */
    private HashMap<Integer, PayMangaSectionBean> payMangaSections;
    private HashMap<String, Integer> payedList;
    private HashMap<Integer, PromotionBean> promotionList;
    private int showListType;
    private ArrayList<UploadUsers> uploadUsers;

    /**
     * Copies the section response. Each section list is rebuilt as MangaSectionEntity objects;
     * a list the response does not carry stays null. downCount is the app's own and starts at 0.
     */
    public GetSectionsEntity(GetSectionsBean bean) {
        // A null bean leaves every field at its default: ints at 0 and references null.
        if (bean == null) {
            return;
        }
        // These copies keep whatever the bean returns, null included, with no default values
        // filled in.
        authority = bean.getAuthority();
        frameAppUrl = bean.getFrameAppUrl();
        frameSource = bean.getFrameSource();
        frameSourceLogo = bean.getFrameSourceLogo();
        isDownloadSelectAll = bean.getIsDownloadSelectAll();
        isFrame = bean.getIsFrame();
        isFrameApp = bean.getIsFrameApp();
        isMustPay = bean.getIsMustPay();
        isShowFighting = bean.getIsShowFighting();
        mangaFightingCapacity = bean.getMangaFightingCapacity();
        mangaGrade = bean.getMangaGrade();
        mangaIsOver = bean.getMangaIsOver();
        mangaLabel = bean.getMangaLabel();
        mangaNewestContent = bean.getMangaNewestContent();
        mangaNewestTime = bean.getMangaNewestTime();
        mangaReads = bean.getMangaReads();
        payMangaSections = bean.getPayMangaSections();
        payedList = bean.getPayedList();
        promotionList = bean.getPromotionList();
        showListType = bean.getShowListType();
        uploadUsers = bean.getUploadUsers();
        // Rebuilt rather than taken as they are, because the entity's lists hold
        // MangaSectionEntity, not MangaSectionBean. The three calls are independent of each other,
        // so their order does not matter.
        mangaWords = toEntities(bean.getMangaWords());
        mangaRolls = toEntities(bean.getMangaRolls());
        mangaEpisode = toEntities(bean.getMangaEpisode());
    }

    /**
     * Returns null for null input, so a missing list stays distinguishable from an empty one, and
     * an empty input gives an empty list. Order is kept, and every element, including a null one,
     * is passed to the MangaSectionEntity constructor.
     */
    private static ArrayList<MangaSectionEntity> toEntities(List<MangaSectionBean> beans) {
        if (beans == null) {
            return null;
        }
        ArrayList<MangaSectionEntity> list = new ArrayList<>();
        for (MangaSectionBean section : beans) {
            list.add(new MangaSectionEntity(section));
        }
        return list;
    }

    public int getAuthority() {
        return authority;
    }

    /**
     * Returns 0 unless setDownCount was called, since the constructor never sets it.
     */
    public int getDownCount() {
        return downCount;
    }

    public String getFrameAppUrl() {
        return frameAppUrl;
    }

    public String getFrameSource() {
        return frameSource;
    }

    public String getFrameSourceLogo() {
        return frameSourceLogo;
    }

    public int getIsDownloadSelectAll() {
        return isDownloadSelectAll;
    }

    public int getIsFrame() {
        return isFrame;
    }

    public int getIsFrameApp() {
        return isFrameApp;
    }

    public int getIsMustPay() {
        return isMustPay;
    }

    public int getIsShowFighting() {
        return isShowFighting;
    }

    /**
     * Null when the response had no episode list; an empty list means the response had the list
     * but it held no entries.
     */
    public ArrayList<MangaSectionEntity> getMangaEpisode() {
        return mangaEpisode;
    }

    public String getMangaFightingCapacity() {
        return mangaFightingCapacity;
    }

    public String getMangaGrade() {
        return mangaGrade;
    }

    public int getMangaIsOver() {
        return mangaIsOver;
    }

    public ArrayList<MDMangaLabelBean> getMangaLabel() {
        return mangaLabel;
    }

    public String getMangaNewestContent() {
        return mangaNewestContent;
    }

    public String getMangaNewestTime() {
        return mangaNewestTime;
    }

    public String getMangaReads() {
        return mangaReads;
    }

    public ArrayList<MangaSectionEntity> getMangaRolls() {
        return mangaRolls;
    }

    public ArrayList<MangaSectionEntity> getMangaWords() {
        return mangaWords;
    }

    public HashMap<Integer, PayMangaSectionBean> getPayMangaSections() {
        return payMangaSections;
    }

    public HashMap<String, Integer> getPayedList() {
        return payedList;
    }

    public HashMap<Integer, PromotionBean> getPromotionList() {
        return promotionList;
    }

    public int getShowListType() {
        return showListType;
    }

    public ArrayList<UploadUsers> getUploadUsers() {
        return uploadUsers;
    }

    public void setAuthority(int authority) {
        this.authority = authority;
    }

    /**
     * This setter is the only way downCount changes.
     */
    public void setDownCount(int downCount) {
        this.downCount = downCount;
    }

    public void setFrameAppUrl(String frameAppUrl) {
        this.frameAppUrl = frameAppUrl;
    }

    public void setFrameSource(String frameSource) {
        this.frameSource = frameSource;
    }

    public void setFrameSourceLogo(String frameSourceLogo) {
        this.frameSourceLogo = frameSourceLogo;
    }

    public void setIsDownloadSelectAll(int isDownloadSelectAll) {
        this.isDownloadSelectAll = isDownloadSelectAll;
    }

    public void setIsFrame(int isFrame) {
        this.isFrame = isFrame;
    }

    public void setIsFrameApp(int isFrameApp) {
        this.isFrameApp = isFrameApp;
    }

    public void setIsMustPay(int isMustPay) {
        this.isMustPay = isMustPay;
    }

    public void setIsShowFighting(int isShowFighting) {
        this.isShowFighting = isShowFighting;
    }

    /**
     * Replaces the whole list reference; nothing else in the object is recalculated from it.
     */
    public void setMangaEpisode(ArrayList<MangaSectionEntity> mangaEpisode) {
        this.mangaEpisode = mangaEpisode;
    }

    public void setMangaFightingCapacity(String mangaFightingCapacity) {
        this.mangaFightingCapacity = mangaFightingCapacity;
    }

    public void setMangaGrade(String mangaGrade) {
        this.mangaGrade = mangaGrade;
    }

    public void setMangaIsOver(int mangaIsOver) {
        this.mangaIsOver = mangaIsOver;
    }

    public void setMangaLabel(ArrayList<MDMangaLabelBean> mangaLabel) {
        this.mangaLabel = mangaLabel;
    }

    public void setMangaNewestContent(String mangaNewestContent) {
        this.mangaNewestContent = mangaNewestContent;
    }

    public void setMangaNewestTime(String mangaNewestTime) {
        this.mangaNewestTime = mangaNewestTime;
    }

    public void setMangaReads(String mangaReads) {
        this.mangaReads = mangaReads;
    }

    /**
     * Like setMangaEpisode, it swaps the reference and leaves the other two section lists
     * unchanged.
     */
    public void setMangaRolls(ArrayList<MangaSectionEntity> mangaRolls) {
        this.mangaRolls = mangaRolls;
    }

    public void setMangaWords(ArrayList<MangaSectionEntity> mangaWords) {
        this.mangaWords = mangaWords;
    }

    /**
     * Replaces the pay map without checking it against the section lists or against payedList.
     */
    public void setPayMangaSections(HashMap<Integer, PayMangaSectionBean> payMangaSections) {
        this.payMangaSections = payMangaSections;
    }

    public void setPayedList(HashMap<String, Integer> payedList) {
        this.payedList = payedList;
    }

    public void setPromotionList(HashMap<Integer, PromotionBean> promotionList) {
        this.promotionList = promotionList;
    }

    public void setShowListType(int showListType) {
        this.showListType = showListType;
    }

    /**
     * Swaps the uploader list as given; null is accepted.
     */
    public void setUploadUsers(ArrayList<UploadUsers> uploadUsers) {
        this.uploadUsers = uploadUsers;
    }
}
