/*
 * The fields of a manga that its detail (GetDetailBean) and a chapter read from it (ReadChapterBean)
 * share.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;

/**
 * Subclasses inherit these accessors, so adding, renaming or retyping a field here changes what
 * every subclass binds from JSON and what Java serialization writes for it.
 */
public class MangaInfoBaseBean implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Nested object that stays null when its key is absent, so callers check it before reading
     * inside.
     */
    private AppDiversion appDiversion;
    private int authority;
    /**
     * frameAppUrl and isFrameApp are stored independently; isFrameApp may be nonzero while
     * frameAppUrl is null.
     */
    private String frameAppUrl;
    private int isFrameApp;
    /**
     * isMustPay and authority are plain ints that read 0 when absent; this class attaches no
     * meaning to their values.
     */
    private int isMustPay;
    private String mangaHideReason;
    /**
     * int id of the same type as mangaId in InterstitialMangaBean and cartoonId in HadReadBean.
     */
    private int mangaId;
    private String mangaIntro;
    /**
     * The vulgar group is four fields, an int flag plus title, description and image strings; the
     * strings stay null when absent even if the flag is nonzero.
     */
    private int mangaIsVulgar;
    private String mangaName;
    private String mangaNewsectionName;
    /**
     * An int this class does not interpret; it defaults to 0 when the key is missing.
     */
    private int mangaSectionType;
    private String mangaTheme;
    private String mangaVulgarDescription;
    private String mangaVulgarImage;
    private String mangaVulgarTitle;
    /**
     * shareContent and shareUrl are independent strings, so either may be null while the other is
     * set.
     */
    private String shareContent;
    private String shareUrl;

    public AppDiversion getAppDiversion() {
        return appDiversion;
    }

    public void setAppDiversion(AppDiversion appDiversion) {
        this.appDiversion = appDiversion;
    }

    public int getAuthority() {
        return authority;
    }

    public void setAuthority(int authority) {
        this.authority = authority;
    }

    public String getFrameAppUrl() {
        return frameAppUrl;
    }

    public void setFrameAppUrl(String frameAppUrl) {
        this.frameAppUrl = frameAppUrl;
    }

    public int getIsFrameApp() {
        return isFrameApp;
    }

    public void setIsFrameApp(int isFrameApp) {
        this.isFrameApp = isFrameApp;
    }

    public int getIsMustPay() {
        return isMustPay;
    }

    public void setIsMustPay(int isMustPay) {
        this.isMustPay = isMustPay;
    }

    public String getMangaHideReason() {
        return mangaHideReason;
    }

    public void setMangaHideReason(String mangaHideReason) {
        this.mangaHideReason = mangaHideReason;
    }

    public int getMangaId() {
        return mangaId;
    }

    public void setMangaId(int mangaId) {
        this.mangaId = mangaId;
    }

    public String getMangaIntro() {
        return mangaIntro;
    }

    public void setMangaIntro(String mangaIntro) {
        this.mangaIntro = mangaIntro;
    }

    public int getMangaIsVulgar() {
        return mangaIsVulgar;
    }

    public void setMangaIsVulgar(int mangaIsVulgar) {
        this.mangaIsVulgar = mangaIsVulgar;
    }

    public String getMangaName() {
        return mangaName;
    }

    public void setMangaName(String mangaName) {
        this.mangaName = mangaName;
    }

    public String getMangaNewsectionName() {
        return mangaNewsectionName;
    }

    public void setMangaNewsectionName(String mangaNewsectionName) {
        this.mangaNewsectionName = mangaNewsectionName;
    }

    public int getMangaSectionType() {
        return mangaSectionType;
    }

    public void setMangaSectionType(int mangaSectionType) {
        this.mangaSectionType = mangaSectionType;
    }

    public String getMangaTheme() {
        return mangaTheme;
    }

    public void setMangaTheme(String mangaTheme) {
        this.mangaTheme = mangaTheme;
    }

    public String getMangaVulgarDescription() {
        return mangaVulgarDescription;
    }

    public void setMangaVulgarDescription(String mangaVulgarDescription) {
        this.mangaVulgarDescription = mangaVulgarDescription;
    }

    public String getMangaVulgarImage() {
        return mangaVulgarImage;
    }

    public void setMangaVulgarImage(String mangaVulgarImage) {
        this.mangaVulgarImage = mangaVulgarImage;
    }

    public String getMangaVulgarTitle() {
        return mangaVulgarTitle;
    }

    public void setMangaVulgarTitle(String mangaVulgarTitle) {
        this.mangaVulgarTitle = mangaVulgarTitle;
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
}
