/*
 * Response model that fastjson fills from the answer of manga/getMangaBriefly, manga/getRead; each
 * field is read from the JSON key of the same name.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Adds per-chapter reading fields to those inherited from MangaInfoBaseBean. Under Java
 * serialization, the inherited fields are written only if that base class is itself Serializable.
 */
public class ReadChapterBean extends MangaInfoBaseBean implements Serializable {

    /**
     * Stays 1 so that stored instances still read after fields are added. Removing or retyping a
     * field needs care with older stored data.
     */
    private static final long serialVersionUID = 1L;

    private int hasPayed;
    /**
     * hostKey and hostList are separate fields. Nothing here selects an entry of hostList by
     * hostKey or checks that the list is non-empty.
     */
    private String hostKey;
    private ArrayList<String> hostList;
    /**
     * imgSliceInfo and inciseInfo are null rather than empty when the response lacks them, so
     * callers must test for null before iterating.
     */
    private ArrayList<MHRImgSliceInfoBean> imgSliceInfo;
    private ArrayList<MHRImageInciseBean> inciseInfo;
    /**
     * isCG and isVerticalMangaSection are ints, not booleans, and read 0 when missing.
     */
    private int isCG;
    private int isVerticalMangaSection;
    private int mangaSectionId;
    /**
     * Holds the image strings in the order the JSON lists them. The getter returns this list
     * itself, not a copy.
     */
    private ArrayList<String> mangaSectionImages;
    private String mangaSectionName;
    private String mangaSectionTitle;
    /**
     * nextId, previousId, realNextChapter, realPreChapter and nextSectionId are five independent
     * ints, and the bean keeps no rule between them. Each reads 0 when its key is absent, which
     * callers cannot tell apart from a real 0.
     */
    private int nextId;
    private String otherSectionUrl;
    /**
     * payOrderNo and payReadingCoupons use the same JSON keys as in PurchaseChapterBean. The
     * status here, however, is read from payStatus, not status.
     */
    private String payOrderNo;
    private int payReadingCoupons;
    private int payStatus;
    private int previousId;
    /**
     * Kept as one string; nothing here splits it into parts.
     */
    private String query;
    /**
     * readWay and sectionType are plain ints held as received. The bean does not restrict them to
     * any set of values.
     */
    private int readWay;
    private int realNextChapter;
    private int realPreChapter;
    private int sectionType;
    private String sectionUrl;
    private String shareIcon;
    /**
     * A String, so versions compare as text. For example, "10" sorts before "9" with
     * String.compareTo.
     */
    private String version;
    /**
     * Another int that reads 0 when missing. Nothing here ties it to isVerticalMangaSection.
     */
    private int verticalMangaCutType;
    /**
     * A nested bean that stays null when the JSON has no vip object.
     */
    private VipBean vip;
    /**
     * Booleans, unlike the int flags above. fastjson maps them through the
     * isReadNextIsWai/setReadNextIsWai and isReadPreIsWai/setReadPreIsWai pairs, so renaming an
     * accessor changes the JSON key. Both read false when absent.
     */
    private boolean readNextIsWai;
    private boolean readPreIsWai;
    private int nextSectionId;

    public int getHasPayed() {
        return hasPayed;
    }

    public void setHasPayed(int hasPayed) {
        this.hasPayed = hasPayed;
    }

    public String getHostKey() {
        return hostKey;
    }

    public void setHostKey(String hostKey) {
        this.hostKey = hostKey;
    }

    public ArrayList<String> getHostList() {
        return hostList;
    }

    public void setHostList(ArrayList<String> hostList) {
        this.hostList = hostList;
    }

    public ArrayList<MHRImgSliceInfoBean> getImgSliceInfo() {
        return imgSliceInfo;
    }

    public void setImgSliceInfo(ArrayList<MHRImgSliceInfoBean> imgSliceInfo) {
        this.imgSliceInfo = imgSliceInfo;
    }

    public ArrayList<MHRImageInciseBean> getInciseInfo() {
        return inciseInfo;
    }

    public void setInciseInfo(ArrayList<MHRImageInciseBean> inciseInfo) {
        this.inciseInfo = inciseInfo;
    }

    public int getIsCG() {
        return isCG;
    }

    public void setIsCG(int isCG) {
        this.isCG = isCG;
    }

    public int getIsVerticalMangaSection() {
        return isVerticalMangaSection;
    }

    public void setIsVerticalMangaSection(int isVerticalMangaSection) {
        this.isVerticalMangaSection = isVerticalMangaSection;
    }

    public int getMangaSectionId() {
        return mangaSectionId;
    }

    public void setMangaSectionId(int mangaSectionId) {
        this.mangaSectionId = mangaSectionId;
    }

    public ArrayList<String> getMangaSectionImages() {
        return mangaSectionImages;
    }

    public void setMangaSectionImages(ArrayList<String> mangaSectionImages) {
        this.mangaSectionImages = mangaSectionImages;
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

    public int getNextId() {
        return nextId;
    }

    public void setNextId(int nextId) {
        this.nextId = nextId;
    }

    public String getOtherSectionUrl() {
        return otherSectionUrl;
    }

    public void setOtherSectionUrl(String otherSectionUrl) {
        this.otherSectionUrl = otherSectionUrl;
    }

    public String getPayOrderNo() {
        return payOrderNo;
    }

    public void setPayOrderNo(String payOrderNo) {
        this.payOrderNo = payOrderNo;
    }

    public int getPayReadingCoupons() {
        return payReadingCoupons;
    }

    public void setPayReadingCoupons(int payReadingCoupons) {
        this.payReadingCoupons = payReadingCoupons;
    }

    public int getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(int payStatus) {
        this.payStatus = payStatus;
    }

    public int getPreviousId() {
        return previousId;
    }

    public void setPreviousId(int previousId) {
        this.previousId = previousId;
    }

    public String getQuery() {
        return query;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    public int getReadWay() {
        return readWay;
    }

    public void setReadWay(int readWay) {
        this.readWay = readWay;
    }

    public int getRealNextChapter() {
        return realNextChapter;
    }

    public void setRealNextChapter(int realNextChapter) {
        this.realNextChapter = realNextChapter;
    }

    public int getRealPreChapter() {
        return realPreChapter;
    }

    public void setRealPreChapter(int realPreChapter) {
        this.realPreChapter = realPreChapter;
    }

    public int getSectionType() {
        return sectionType;
    }

    public void setSectionType(int sectionType) {
        this.sectionType = sectionType;
    }

    public String getSectionUrl() {
        return sectionUrl;
    }

    public void setSectionUrl(String sectionUrl) {
        this.sectionUrl = sectionUrl;
    }

    public String getShareIcon() {
        return shareIcon;
    }

    public void setShareIcon(String shareIcon) {
        this.shareIcon = shareIcon;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public int getVerticalMangaCutType() {
        return verticalMangaCutType;
    }

    public void setVerticalMangaCutType(int verticalMangaCutType) {
        this.verticalMangaCutType = verticalMangaCutType;
    }

    public VipBean getVip() {
        return vip;
    }

    public void setVip(VipBean vip) {
        this.vip = vip;
    }

    public boolean isReadNextIsWai() {
        return readNextIsWai;
    }

    public void setReadNextIsWai(boolean readNextIsWai) {
        this.readNextIsWai = readNextIsWai;
    }

    public boolean isReadPreIsWai() {
        return readPreIsWai;
    }

    public void setReadPreIsWai(boolean readPreIsWai) {
        this.readPreIsWai = readPreIsWai;
    }

    public int getNextSectionId() {
        return nextSectionId;
    }

    public void setNextSectionId(int nextSectionId) {
        this.nextSectionId = nextSectionId;
    }

}
