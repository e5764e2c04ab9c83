/*
 * Response model that fastjson fills from the answer of manga/getSections; each field is read from
 * the JSON key of the same name.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

public class GetSectionsBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private AppDiversion appDiversion;
    private int authority;
    private String frameAppUrl;
    private String frameSource;
    private String frameSourceLogo;
    private int isFrame;
    private int isFrameApp;
    private int isMustPay;
    private int isShowFighting;
    private ArrayList<MangaSectionBean> mangaEpisode;
    private String mangaFightingCapacity;
    private String mangaGrade;
    private int mangaIsOver;
    private int mangaIsVip;
    private ArrayList<MDMangaLabelBean> mangaLabel;
    private String mangaNewestContent;
    private String mangaNewestTime;
    private String mangaReads;
    private ArrayList<MangaSectionBean> mangaRolls;
    private int mangaType;
    private ArrayList<MangaSectionBean> mangaWords;
    private HashMap<Integer, PayMangaSectionBean> payMangaSections;
    private HashMap<String, Integer> payedList;
    private HashMap<Integer, PromotionBean> promotionList;
    private ReadMode readMode;
    private int readModeType;
    private int showListType;
    private String uploadUrl;
    private ArrayList<UploadUsers> uploadUsers;
    private String mangaDetailVersion;
    private String mangaName;
    private String mangaCoverimageUrl;
    private int mangaId;
    private String mangaAuthor;
    private String mangaTheme;
    private int mangaHot;
    private String mangaIntro;
    private int mangaIsNewest;
    private int mangaIsVulgar;
    private int mangaSectionType;
    private String mangaHideReason;
    private int mangaStyle;
    private int mangaDrama;
    private int mangaWhoset;
    private int mangaConnotation;
    private String shareUrl;
    private String shareContent;
    private String mangaNewsectionName;
    private String mangaNewsectionTitle;
    private int isShowRelateClub;
    private String relateClubId;
    private int readSectionId;
    private int readSectionPage;
    private int readSectionApppage;
    private HashMap<String, String> video;
    private String mangaVulgarDescription;
    private String mangaVulgarImage;
    private String mangaVulgarTitle;
    private int isShowSectionImageUrl;
    private ArrayList<MangaRoleBean> mangaRoles;
    private int rewardRank;
    private int isDownloadSelectAll;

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

    public String getFrameSource() {
        return frameSource;
    }

    public void setFrameSource(String frameSource) {
        this.frameSource = frameSource;
    }

    public String getFrameSourceLogo() {
        return frameSourceLogo;
    }

    public void setFrameSourceLogo(String frameSourceLogo) {
        this.frameSourceLogo = frameSourceLogo;
    }

    public int getIsFrame() {
        return isFrame;
    }

    public void setIsFrame(int isFrame) {
        this.isFrame = isFrame;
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

    public int getIsShowFighting() {
        return isShowFighting;
    }

    public void setIsShowFighting(int isShowFighting) {
        this.isShowFighting = isShowFighting;
    }

    public ArrayList<MangaSectionBean> getMangaEpisode() {
        return mangaEpisode;
    }

    public void setMangaEpisode(ArrayList<MangaSectionBean> mangaEpisode) {
        this.mangaEpisode = mangaEpisode;
    }

    public String getMangaFightingCapacity() {
        return mangaFightingCapacity;
    }

    public void setMangaFightingCapacity(String mangaFightingCapacity) {
        this.mangaFightingCapacity = mangaFightingCapacity;
    }

    public String getMangaGrade() {
        return mangaGrade;
    }

    public void setMangaGrade(String mangaGrade) {
        this.mangaGrade = mangaGrade;
    }

    public int getMangaIsOver() {
        return mangaIsOver;
    }

    public void setMangaIsOver(int mangaIsOver) {
        this.mangaIsOver = mangaIsOver;
    }

    public int getMangaIsVip() {
        return mangaIsVip;
    }

    public void setMangaIsVip(int mangaIsVip) {
        this.mangaIsVip = mangaIsVip;
    }

    public ArrayList<MDMangaLabelBean> getMangaLabel() {
        return mangaLabel;
    }

    public void setMangaLabel(ArrayList<MDMangaLabelBean> mangaLabel) {
        this.mangaLabel = mangaLabel;
    }

    public String getMangaNewestContent() {
        return mangaNewestContent;
    }

    public void setMangaNewestContent(String mangaNewestContent) {
        this.mangaNewestContent = mangaNewestContent;
    }

    public String getMangaNewestTime() {
        return mangaNewestTime;
    }

    public void setMangaNewestTime(String mangaNewestTime) {
        this.mangaNewestTime = mangaNewestTime;
    }

    public String getMangaReads() {
        return mangaReads;
    }

    public void setMangaReads(String mangaReads) {
        this.mangaReads = mangaReads;
    }

    public ArrayList<MangaSectionBean> getMangaRolls() {
        return mangaRolls;
    }

    public void setMangaRolls(ArrayList<MangaSectionBean> mangaRolls) {
        this.mangaRolls = mangaRolls;
    }

    public int getMangaType() {
        return mangaType;
    }

    public void setMangaType(int mangaType) {
        this.mangaType = mangaType;
    }

    public ArrayList<MangaSectionBean> getMangaWords() {
        return mangaWords;
    }

    public void setMangaWords(ArrayList<MangaSectionBean> mangaWords) {
        this.mangaWords = mangaWords;
    }

    public HashMap<Integer, PayMangaSectionBean> getPayMangaSections() {
        return payMangaSections;
    }

    public void setPayMangaSections(HashMap<Integer, PayMangaSectionBean> payMangaSections) {
        this.payMangaSections = payMangaSections;
    }

    public HashMap<String, Integer> getPayedList() {
        return payedList;
    }

    public void setPayedList(HashMap<String, Integer> payedList) {
        this.payedList = payedList;
    }

    public HashMap<Integer, PromotionBean> getPromotionList() {
        return promotionList;
    }

    public void setPromotionList(HashMap<Integer, PromotionBean> promotionList) {
        this.promotionList = promotionList;
    }

    public ReadMode getReadMode() {
        return readMode;
    }

    public void setReadMode(ReadMode readMode) {
        this.readMode = readMode;
    }

    public int getReadModeType() {
        return readModeType;
    }

    public void setReadModeType(int readModeType) {
        this.readModeType = readModeType;
    }

    public int getShowListType() {
        return showListType;
    }

    public void setShowListType(int showListType) {
        this.showListType = showListType;
    }

    public String getUploadUrl() {
        return uploadUrl;
    }

    public void setUploadUrl(String uploadUrl) {
        this.uploadUrl = uploadUrl;
    }

    public ArrayList<UploadUsers> getUploadUsers() {
        return uploadUsers;
    }

    public void setUploadUsers(ArrayList<UploadUsers> uploadUsers) {
        this.uploadUsers = uploadUsers;
    }

    public String getMangaDetailVersion() {
        return mangaDetailVersion;
    }

    public void setMangaDetailVersion(String mangaDetailVersion) {
        this.mangaDetailVersion = mangaDetailVersion;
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

    public int getMangaId() {
        return mangaId;
    }

    public void setMangaId(int mangaId) {
        this.mangaId = mangaId;
    }

    public String getMangaAuthor() {
        return mangaAuthor;
    }

    public void setMangaAuthor(String mangaAuthor) {
        this.mangaAuthor = mangaAuthor;
    }

    public String getMangaTheme() {
        return mangaTheme;
    }

    public void setMangaTheme(String mangaTheme) {
        this.mangaTheme = mangaTheme;
    }

    public int getMangaHot() {
        return mangaHot;
    }

    public void setMangaHot(int mangaHot) {
        this.mangaHot = mangaHot;
    }

    public String getMangaIntro() {
        return mangaIntro;
    }

    public void setMangaIntro(String mangaIntro) {
        this.mangaIntro = mangaIntro;
    }

    public int getMangaIsNewest() {
        return mangaIsNewest;
    }

    public void setMangaIsNewest(int mangaIsNewest) {
        this.mangaIsNewest = mangaIsNewest;
    }

    public int getMangaIsVulgar() {
        return mangaIsVulgar;
    }

    public void setMangaIsVulgar(int mangaIsVulgar) {
        this.mangaIsVulgar = mangaIsVulgar;
    }

    public int getMangaSectionType() {
        return mangaSectionType;
    }

    public void setMangaSectionType(int mangaSectionType) {
        this.mangaSectionType = mangaSectionType;
    }

    public String getMangaHideReason() {
        return mangaHideReason;
    }

    public void setMangaHideReason(String mangaHideReason) {
        this.mangaHideReason = mangaHideReason;
    }

    public int getMangaStyle() {
        return mangaStyle;
    }

    public void setMangaStyle(int mangaStyle) {
        this.mangaStyle = mangaStyle;
    }

    public int getMangaDrama() {
        return mangaDrama;
    }

    public void setMangaDrama(int mangaDrama) {
        this.mangaDrama = mangaDrama;
    }

    public int getMangaWhoset() {
        return mangaWhoset;
    }

    public void setMangaWhoset(int mangaWhoset) {
        this.mangaWhoset = mangaWhoset;
    }

    public int getMangaConnotation() {
        return mangaConnotation;
    }

    public void setMangaConnotation(int mangaConnotation) {
        this.mangaConnotation = mangaConnotation;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getShareContent() {
        return shareContent;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public String getMangaNewsectionName() {
        return mangaNewsectionName;
    }

    public void setMangaNewsectionName(String mangaNewsectionName) {
        this.mangaNewsectionName = mangaNewsectionName;
    }

    public String getMangaNewsectionTitle() {
        return mangaNewsectionTitle;
    }

    public void setMangaNewsectionTitle(String mangaNewsectionTitle) {
        this.mangaNewsectionTitle = mangaNewsectionTitle;
    }

    public int getIsShowRelateClub() {
        return isShowRelateClub;
    }

    public void setIsShowRelateClub(int isShowRelateClub) {
        this.isShowRelateClub = isShowRelateClub;
    }

    public String getRelateClubId() {
        return relateClubId;
    }

    public void setRelateClubId(String relateClubId) {
        this.relateClubId = relateClubId;
    }

    public int getReadSectionId() {
        return readSectionId;
    }

    public void setReadSectionId(int readSectionId) {
        this.readSectionId = readSectionId;
    }

    public int getReadSectionPage() {
        return readSectionPage;
    }

    public void setReadSectionPage(int readSectionPage) {
        this.readSectionPage = readSectionPage;
    }

    public int getReadSectionApppage() {
        return readSectionApppage;
    }

    public void setReadSectionApppage(int readSectionApppage) {
        this.readSectionApppage = readSectionApppage;
    }

    public HashMap<String, String> getVideo() {
        return video;
    }

    public void setVideo(HashMap<String, String> video) {
        this.video = video;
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

    public int getIsShowSectionImageUrl() {
        return isShowSectionImageUrl;
    }

    public void setIsShowSectionImageUrl(int isShowSectionImageUrl) {
        this.isShowSectionImageUrl = isShowSectionImageUrl;
    }

    public ArrayList<MangaRoleBean> getMangaRoles() {
        return mangaRoles;
    }

    public void setMangaRoles(ArrayList<MangaRoleBean> mangaRoles) {
        this.mangaRoles = mangaRoles;
    }

    public int getRewardRank() {
        return rewardRank;
    }

    public void setRewardRank(int rewardRank) {
        this.rewardRank = rewardRank;
    }

    public int getIsDownloadSelectAll() {
        return isDownloadSelectAll;
    }

    public void setIsDownloadSelectAll(int isDownloadSelectAll) {
        this.isDownloadSelectAll = isDownloadSelectAll;
    }

}
