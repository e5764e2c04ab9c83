/*
 * Holds everything the reader needs for one displayed page: where its picture comes from (server
 * URL, local paths, host list, referer and query), its place in the chapter in both server and app
 * counts, its width, height, topY and bottomY, ad counters, sharing text and a set of state flags.
 * Split pages come from clone, after which the copy's ints, enum and strings can be set without
 * touching the original. getLocationInt turns the ReadLocationType into a small integer; every
 * other member is a plain get/set pair with no checks.
 */
package com.soltetia.cartoon.entity;

import com.soltetia.cartoon.bean.ReadLocationType;

import java.io.Serializable;
import java.util.List;

/**
 * One page the reader shows. A server image gives one entity; a spread page gives two (a LEFT and a
 * RIGHT half) and a tall image cut top-down gives one TOP entity per slice, each a clone of the
 * entity built for the whole image. Server positions (serverCurRead/serverReadCount) count images
 * as the server sends them; app positions (appCurRead/appReadCount) count the entities after
 * splitting.
 */
public class ReadMangaEntity implements Serializable, Cloneable {
    private static final long serialVersionUID = 1L;

    /**
     * Counters and sizes below are plain ints that default to 0; nothing here checks that
     * appCurRead stays under appReadCount or how topY relates to bottomY.
     */
    private int adCountAdded;
    /**
     * App counts include split pieces. Example: a chapter of 10 server images where one is a
     * spread gives 11 entities, so appReadCount is 11 while serverReadCount stays 10.
     */
    private int appCurRead;
    private int appReadCount;
    private int bottomY;
    private int curReadProgress;
    /**
     * Width and height are stored as given; no unit is set here and nothing ties them to topY or
     * bottomY.
     */
    private int height;
    private int width;
    private int topY;
    private int hostCurCount;
    /**
     * Editing this list in place changes it for every clone made from the same entity; setHostList
     * on one copy swaps only that copy's reference.
     */
    private List<String> hostList;
    private int interPageAdCount;
    private int isMustPay;
    private int isVerticalMangaSection;
    private int loadType;
    private int mangaId;
    private String mangaName;
    /**
     * Null until set; getLocationInt reports 0 for null.
     */
    private ReadLocationType picLocation;
    private String query;
    private String readLocalBase;
    private String readLocalPic;
    private String readOldLocalPic;
    private String readPic;
    private int readWay;
    private String referer;
    private int secondaryProgress;
    private int sectionId;
    private String sectionName;
    private String sectionTitle;
    private int seeOriginalReadLen;
    private int seeReadLen;
    /**
     * clone copies this value, so every piece cut from one server image carries the same
     * serverCurRead unless the caller changes it afterwards.
     */
    private int serverCurRead;
    private int serverReadCount;
    private String shareContent;
    private String shareUrl;
    private String shareIcon;
    /**
     * coordinateInfo, division and type are stored as given; no method of this class reads them.
     */
    private int coordinateInfo;
    private int division;
    private int type;
    /**
     * These four flags keep the is prefix in the field, so their setters are named setIsX while
     * the getters are named isX.
     */
    private boolean isChangeManga;
    private boolean isCurrentInterstitial;
    private boolean isPreloadSuccess;
    private boolean readLocalExist;

    /**
     * Leaves every field at its default: ints 0, flags false, strings, hostList and picLocation
     * null, so getLocationInt returns 0 until a location is set.
     */
    public ReadMangaEntity() {
    }

    /**
     * Field-by-field copy; hostList is shared with the copy, not duplicated.
     */
    @Override
    public Object clone() {
        try {
            // Works only because the class implements Cloneable; without it Object.clone throws.
            // Strings and the enum are immutable, so sharing them with the copy lets either side
            // be changed through its setters without affecting the other.
            return super.clone();
        } catch (CloneNotSupportedException e) {
            // The exception can't occur while Cloneable is implemented, so it becomes an
            // AssertionError instead of a checked throws clause; callers still have to cast the
            // Object result to ReadMangaEntity.
            throw new AssertionError(e);
        }
    }

    /**
     * The picture location as a number for the read history: 0 whole page, 1 left half, 2 right
     * half, 3 top-down slice.
     */
    public int getLocationInt() {
        // Identity comparison suits enum constants; null or any constant other than LEFT, RIGHT
        // and TOP falls through to 0, so an unset location is stored as a whole page.
        if (picLocation == ReadLocationType.LEFT) {
            return 1;
        } else if (picLocation == ReadLocationType.RIGHT) {
            return 2;
        } else if (picLocation == ReadLocationType.TOP) {
            return 3;
        }
        return 0;
    }

    public int getAdCountAdded() {
        return adCountAdded;
    }

    public void setAdCountAdded(int adCountAdded) {
        this.adCountAdded = adCountAdded;
    }

    public int getAppCurRead() {
        return appCurRead;
    }

    public void setAppCurRead(int appCurRead) {
        this.appCurRead = appCurRead;
    }

    public int getAppReadCount() {
        return appReadCount;
    }

    public void setAppReadCount(int appReadCount) {
        this.appReadCount = appReadCount;
    }

    public int getBottomY() {
        return bottomY;
    }

    public void setBottomY(int bottomY) {
        this.bottomY = bottomY;
    }

    public int getCurReadProgress() {
        return curReadProgress;
    }

    public void setCurReadProgress(int curReadProgress) {
        this.curReadProgress = curReadProgress;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getTopY() {
        return topY;
    }

    public void setTopY(int topY) {
        this.topY = topY;
    }

    public int getHostCurCount() {
        return hostCurCount;
    }

    public void setHostCurCount(int hostCurCount) {
        this.hostCurCount = hostCurCount;
    }

    public List<String> getHostList() {
        return hostList;
    }

    public void setHostList(List<String> hostList) {
        this.hostList = hostList;
    }

    public int getInterPageAdCount() {
        return interPageAdCount;
    }

    public void setInterPageAdCount(int interPageAdCount) {
        this.interPageAdCount = interPageAdCount;
    }

    public int getIsMustPay() {
        return isMustPay;
    }

    public void setIsMustPay(int isMustPay) {
        this.isMustPay = isMustPay;
    }

    public int getIsVerticalMangaSection() {
        return isVerticalMangaSection;
    }

    public void setIsVerticalMangaSection(int isVerticalMangaSection) {
        this.isVerticalMangaSection = isVerticalMangaSection;
    }

    public int getLoadType() {
        return loadType;
    }

    public void setLoadType(int loadType) {
        this.loadType = loadType;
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

    public ReadLocationType getPicLocation() {
        return picLocation;
    }

    public void setPicLocation(ReadLocationType picLocation) {
        this.picLocation = picLocation;
    }

    public String getQuery() {
        return query;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    public String getReadLocalBase() {
        return readLocalBase;
    }

    public void setReadLocalBase(String readLocalBase) {
        this.readLocalBase = readLocalBase;
    }

    public String getReadLocalPic() {
        return readLocalPic;
    }

    public void setReadLocalPic(String readLocalPic) {
        this.readLocalPic = readLocalPic;
    }

    public String getReadOldLocalPic() {
        return readOldLocalPic;
    }

    public void setReadOldLocalPic(String readOldLocalPic) {
        this.readOldLocalPic = readOldLocalPic;
    }

    public String getReadPic() {
        return readPic;
    }

    public void setReadPic(String readPic) {
        this.readPic = readPic;
    }

    public int getReadWay() {
        return readWay;
    }

    public void setReadWay(int readWay) {
        this.readWay = readWay;
    }

    public String getReferer() {
        return referer;
    }

    public void setReferer(String referer) {
        this.referer = referer;
    }

    public int getSecondaryProgress() {
        return secondaryProgress;
    }

    public void setSecondaryProgress(int secondaryProgress) {
        this.secondaryProgress = secondaryProgress;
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

    public int getSeeOriginalReadLen() {
        return seeOriginalReadLen;
    }

    public void setSeeOriginalReadLen(int seeOriginalReadLen) {
        this.seeOriginalReadLen = seeOriginalReadLen;
    }

    public int getSeeReadLen() {
        return seeReadLen;
    }

    public void setSeeReadLen(int seeReadLen) {
        this.seeReadLen = seeReadLen;
    }

    public int getServerCurRead() {
        return serverCurRead;
    }

    public void setServerCurRead(int serverCurRead) {
        this.serverCurRead = serverCurRead;
    }

    public int getServerReadCount() {
        return serverReadCount;
    }

    public void setServerReadCount(int serverReadCount) {
        this.serverReadCount = serverReadCount;
    }

    public String getShareContent() {
        return shareContent;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getShareIcon() {
        return shareIcon;
    }

    public void setShareIcon(String shareIcon) {
        this.shareIcon = shareIcon;
    }

    public int getCoordinateInfo() {
        return coordinateInfo;
    }

    public void setCoordinateInfo(int coordinateInfo) {
        this.coordinateInfo = coordinateInfo;
    }

    public int getDivision() {
        return division;
    }

    public void setDivision(int division) {
        this.division = division;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isChangeManga() {
        return isChangeManga;
    }

    /**
     * Named after the field with its is prefix, so this setter pairs with the getter isChangeManga
     * only by convention of this class.
     */
    public void setIsChangeManga(boolean isChangeManga) {
        this.isChangeManga = isChangeManga;
    }

    public boolean isCurrentInterstitial() {
        return isCurrentInterstitial;
    }

    public void setIsCurrentInterstitial(boolean isCurrentInterstitial) {
        this.isCurrentInterstitial = isCurrentInterstitial;
    }

    public boolean isPreloadSuccess() {
        return isPreloadSuccess;
    }

    public void setIsPreloadSuccess(boolean isPreloadSuccess) {
        this.isPreloadSuccess = isPreloadSuccess;
    }

    public boolean isReadLocalExist() {
        return readLocalExist;
    }

    /**
     * readLocalExist has no is prefix in its field, so its setter is setReadLocalExist, unlike the
     * three flags above whose setters are setIsX.
     */
    public void setReadLocalExist(boolean readLocalExist) {
        this.readLocalExist = readLocalExist;
    }

}
