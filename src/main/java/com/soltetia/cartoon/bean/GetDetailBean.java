/*
 * Manga detail read by fastjson from manga/getDetail. GetDetailEntity copies it field by field;
 * GetDetailBeanCopy is a detached copy for the cache.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Adds the detail fields to those inherited from MangaInfoBaseBean. All its own methods are plain
 * accessors; only the nested GetDetailBeanCopy does any work.
 */
public class GetDetailBean extends MangaInfoBaseBean implements Serializable {

    /**
     * Keeping the UID at 1L lets an older serialized copy still load after fields are added or
     * removed; added fields then come back as 0 or null.
     */
    private static final long serialVersionUID = 1L;

    /**
     * frameSource and frameSourceLogo are strings that stay null when absent, while isFrame is an
     * int that reads 0. The three are independent, and nothing here keeps them consistent.
     */
    private String frameSource;
    private String frameSourceLogo;
    private int isFrame;
    /**
     * The isShow fields are ints, not booleans. Their property names come from the getIsShow and
     * setIsShow accessors, which is how they bind to keys such as isShowFighting.
     */
    private int isShowFighting;
    private int isShowRelateClub;
    private int isShowSectionImageUrl;
    private String mangaAuthor;
    /**
     * mangaConnotation, mangaDrama, mangaHot and the other int manga fields read 0 when their key
     * is missing, which cannot be told apart from a 0 that was sent.
     */
    private int mangaConnotation;
    private String mangaCoverimageUrl;
    private String mangaDetailVersion;
    private int mangaDrama;
    /**
     * mangaEpisode, mangaRolls and mangaWords share the element type MangaSectionBean, so the same
     * code can handle a section list whichever of the three it came from. Each is null when its
     * key is absent.
     */
    private ArrayList<MangaSectionBean> mangaEpisode;
    /**
     * Held as a String, like mangaGrade and mangaReads, so these values are kept as sent and never
     * parsed to numbers here.
     */
    private String mangaFightingCapacity;
    private String mangaGrade;
    private int mangaHot;
    private int mangaIsNewest;
    private int mangaIsOver;
    private int mangaIsVip;
    private ArrayList<MDMangaLabelBean> mangaLabel;
    /**
     * The time is kept as plain text; no date parsing happens in this class.
     */
    private String mangaNewestTime;
    private String mangaNewsectionTitle;
    private String mangaReads;
    private ArrayList<MangaRoleBean> mangaRoles;
    private ArrayList<MangaSectionBean> mangaRolls;
    private int mangaStyle;
    private int mangaType;
    private int mangaWhoset;
    private ArrayList<MangaSectionBean> mangaWords;
    /**
     * The map's keys are declared Integer while JSON object keys are always strings, so filling
     * this map relies on each key converting to a number.
     */
    private HashMap<Integer, PayMangaSectionBean> payMangaSections;
    /**
     * payedList is keyed by String with Integer values, the reverse of the key types in
     * payMangaSections and promotionList. Lookups here need a String key: passing an int boxes it
     * to Integer, which never equals a String key.
     */
    private HashMap<String, Integer> payedList;
    private HashMap<Integer, PromotionBean> promotionList;
    /**
     * readMode is a single object, not a collection. The copy constructor below shares this same
     * instance rather than copying it.
     */
    private ReadMode readMode;
    private int readModeType;
    /**
     * readSectionApppage, readSectionId and readSectionPage are separate ints that each read 0
     * when absent. Nothing here checks that the page belongs to the section.
     */
    private int readSectionApppage;
    private int readSectionId;
    private int readSectionPage;
    /**
     * relateClubId is a String, unlike the int readSectionId, so comparisons with it must use
     * equals.
     */
    private String relateClubId;
    private int rewardRank;
    private int showListType;
    private String uploadUrl;
    /**
     * uploadUsers and video are null when their keys are absent. video maps string keys to string
     * values as sent.
     */
    private ArrayList<UploadUsers> uploadUsers;
    private HashMap<String, String> video;
    /**
     * isDownloadSelectAll and mangaNewestContent come last in the field list but are copied like
     * the rest by GetDetailBeanCopy.
     */
    private int isDownloadSelectAll;
    private String mangaNewestContent;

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

    public int getIsShowFighting() {
        return isShowFighting;
    }

    public void setIsShowFighting(int isShowFighting) {
        this.isShowFighting = isShowFighting;
    }

    public int getIsShowRelateClub() {
        return isShowRelateClub;
    }

    public void setIsShowRelateClub(int isShowRelateClub) {
        this.isShowRelateClub = isShowRelateClub;
    }

    public int getIsShowSectionImageUrl() {
        return isShowSectionImageUrl;
    }

    public void setIsShowSectionImageUrl(int isShowSectionImageUrl) {
        this.isShowSectionImageUrl = isShowSectionImageUrl;
    }

    public String getMangaAuthor() {
        return mangaAuthor;
    }

    public void setMangaAuthor(String mangaAuthor) {
        this.mangaAuthor = mangaAuthor;
    }

    public int getMangaConnotation() {
        return mangaConnotation;
    }

    public void setMangaConnotation(int mangaConnotation) {
        this.mangaConnotation = mangaConnotation;
    }

    public String getMangaCoverimageUrl() {
        return mangaCoverimageUrl;
    }

    public void setMangaCoverimageUrl(String mangaCoverimageUrl) {
        this.mangaCoverimageUrl = mangaCoverimageUrl;
    }

    public String getMangaDetailVersion() {
        return mangaDetailVersion;
    }

    public void setMangaDetailVersion(String mangaDetailVersion) {
        this.mangaDetailVersion = mangaDetailVersion;
    }

    public int getMangaDrama() {
        return mangaDrama;
    }

    public void setMangaDrama(int mangaDrama) {
        this.mangaDrama = mangaDrama;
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

    public int getMangaHot() {
        return mangaHot;
    }

    public void setMangaHot(int mangaHot) {
        this.mangaHot = mangaHot;
    }

    public int getMangaIsNewest() {
        return mangaIsNewest;
    }

    public void setMangaIsNewest(int mangaIsNewest) {
        this.mangaIsNewest = mangaIsNewest;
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

    public String getMangaNewestTime() {
        return mangaNewestTime;
    }

    public void setMangaNewestTime(String mangaNewestTime) {
        this.mangaNewestTime = mangaNewestTime;
    }

    public String getMangaNewsectionTitle() {
        return mangaNewsectionTitle;
    }

    public void setMangaNewsectionTitle(String mangaNewsectionTitle) {
        this.mangaNewsectionTitle = mangaNewsectionTitle;
    }

    public String getMangaReads() {
        return mangaReads;
    }

    public void setMangaReads(String mangaReads) {
        this.mangaReads = mangaReads;
    }

    public ArrayList<MangaRoleBean> getMangaRoles() {
        return mangaRoles;
    }

    public void setMangaRoles(ArrayList<MangaRoleBean> mangaRoles) {
        this.mangaRoles = mangaRoles;
    }

    public ArrayList<MangaSectionBean> getMangaRolls() {
        return mangaRolls;
    }

    public void setMangaRolls(ArrayList<MangaSectionBean> mangaRolls) {
        this.mangaRolls = mangaRolls;
    }

    public int getMangaStyle() {
        return mangaStyle;
    }

    public void setMangaStyle(int mangaStyle) {
        this.mangaStyle = mangaStyle;
    }

    public int getMangaType() {
        return mangaType;
    }

    public void setMangaType(int mangaType) {
        this.mangaType = mangaType;
    }

    public int getMangaWhoset() {
        return mangaWhoset;
    }

    public void setMangaWhoset(int mangaWhoset) {
        this.mangaWhoset = mangaWhoset;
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

    /**
     * Returns the stored map itself, so a put through this getter changes the bean in place.
     * GetDetailBeanCopy builds its own map so the two do not share one.
     */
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

    public int getReadSectionApppage() {
        return readSectionApppage;
    }

    public void setReadSectionApppage(int readSectionApppage) {
        this.readSectionApppage = readSectionApppage;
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

    public String getRelateClubId() {
        return relateClubId;
    }

    public void setRelateClubId(String relateClubId) {
        this.relateClubId = relateClubId;
    }

    public int getRewardRank() {
        return rewardRank;
    }

    public void setRewardRank(int rewardRank) {
        this.rewardRank = rewardRank;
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

    public HashMap<String, String> getVideo() {
        return video;
    }

    public void setVideo(HashMap<String, String> video) {
        this.video = video;
    }

    public int getIsDownloadSelectAll() {
        return isDownloadSelectAll;
    }

    public void setIsDownloadSelectAll(int isDownloadSelectAll) {
        this.isDownloadSelectAll = isDownloadSelectAll;
    }

    public String getMangaNewestContent() {
        return mangaNewestContent;
    }

    public void setMangaNewestContent(String mangaNewestContent) {
        this.mangaNewestContent = mangaNewestContent;
    }

    /**
     * Being a subclass, a copy can be passed anywhere a GetDetailBean is expected; it adds no
     * fields of its own.
     */
    public static class GetDetailBeanCopy extends GetDetailBean implements Serializable {

        private static final long serialVersionUID = 1L;

        /**
         * Declaring the one-argument constructor removes Java's implicit no-argument one. This
         * empty constructor keeps reflective creation possible, as fastjson uses, and leaves every
         * field at 0 or null.
         */
        public GetDetailBeanCopy() {
        }

        /**
         * A copy of the given detail. Lists and maps are copied too, so later changes to the
         * original do not reach the copy.
         */
        public GetDetailBeanCopy(GetDetailBean bean) {
            // A null source yields a copy whose fields all stay at their defaults, instead of
            // throwing.
            if (bean == null) {
                return;
            }
            // The setters with no matching field above, such as setAppDiversion and setAuthority,
            // are inherited from MangaInfoBaseBean. Every field of both classes must be listed in
            // this constructor, because any field left out stays at its default in the copy.
            setAppDiversion(bean.getAppDiversion());
            setAuthority(bean.getAuthority());
            setFrameAppUrl(bean.getFrameAppUrl());
            setFrameSource(bean.getFrameSource());
            setFrameSourceLogo(bean.getFrameSourceLogo());
            setIsFrame(bean.getIsFrame());
            setIsFrameApp(bean.getIsFrameApp());
            setIsMustPay(bean.getIsMustPay());
            setIsShowFighting(bean.getIsShowFighting());
            setIsShowRelateClub(bean.getIsShowRelateClub());
            setIsShowSectionImageUrl(bean.getIsShowSectionImageUrl());
            setMangaAuthor(bean.getMangaAuthor());
            setMangaConnotation(bean.getMangaConnotation());
            setMangaCoverimageUrl(bean.getMangaCoverimageUrl());
            setMangaDetailVersion(bean.getMangaDetailVersion());
            setMangaDrama(bean.getMangaDrama());
            // Each list is rebuilt as a new ArrayList, so later adds or removes on the original
            // leave the copy's list unchanged. The elements are the same objects, though: changing
            // a MangaSectionBean inside one list changes it in both.
            setMangaEpisode(bean.getMangaEpisode() == null ? null : new ArrayList<>(bean.getMangaEpisode()));
            setMangaFightingCapacity(bean.getMangaFightingCapacity());
            setMangaGrade(bean.getMangaGrade());
            setMangaHideReason(bean.getMangaHideReason());
            setMangaHot(bean.getMangaHot());
            setMangaId(bean.getMangaId());
            setMangaIntro(bean.getMangaIntro());
            setMangaIsNewest(bean.getMangaIsNewest());
            setMangaIsOver(bean.getMangaIsOver());
            setMangaIsVip(bean.getMangaIsVip());
            setMangaIsVulgar(bean.getMangaIsVulgar());
            // The null check keeps an absent list absent in the copy; without it, new ArrayList of
            // null would throw NullPointerException.
            setMangaLabel(bean.getMangaLabel() == null ? null : new ArrayList<>(bean.getMangaLabel()));
            setMangaName(bean.getMangaName());
            setMangaNewestTime(bean.getMangaNewestTime());
            setMangaNewsectionName(bean.getMangaNewsectionName());
            setMangaNewsectionTitle(bean.getMangaNewsectionTitle());
            setMangaReads(bean.getMangaReads());
            setMangaRoles(bean.getMangaRoles() == null ? null : new ArrayList<>(bean.getMangaRoles()));
            setMangaRolls(bean.getMangaRolls() == null ? null : new ArrayList<>(bean.getMangaRolls()));
            setMangaSectionType(bean.getMangaSectionType());
            setMangaStyle(bean.getMangaStyle());
            setMangaTheme(bean.getMangaTheme());
            setMangaType(bean.getMangaType());
            setMangaVulgarDescription(bean.getMangaVulgarDescription());
            setMangaVulgarImage(bean.getMangaVulgarImage());
            setMangaVulgarTitle(bean.getMangaVulgarTitle());
            setMangaWhoset(bean.getMangaWhoset());
            setMangaWords(bean.getMangaWords() == null ? null : new ArrayList<>(bean.getMangaWords()));
            // The maps are handled like the lists: a new HashMap with the same keys and the same
            // value objects. For example, a PayMangaSectionBean under key 5 is one object reached
            // from both maps.
            setPayMangaSections(bean.getPayMangaSections() == null ? null : new HashMap<>(bean.getPayMangaSections()));
            setPayedList(bean.getPayedList() == null ? null : new HashMap<>(bean.getPayedList()));
            setPromotionList(bean.getPromotionList() == null ? null : new HashMap<>(bean.getPromotionList()));
            // readMode is assigned by reference, so the original and the copy share one ReadMode
            // object, and a change made through either shows in both.
            setReadMode(bean.getReadMode());
            setReadModeType(bean.getReadModeType());
            setReadSectionApppage(bean.getReadSectionApppage());
            setReadSectionId(bean.getReadSectionId());
            setReadSectionPage(bean.getReadSectionPage());
            setRelateClubId(bean.getRelateClubId());
            setRewardRank(bean.getRewardRank());
            // Strings are immutable, so shareContent and shareUrl can be shared with the original
            // without copying.
            setShareContent(bean.getShareContent());
            setShareUrl(bean.getShareUrl());
            setShowListType(bean.getShowListType());
            setUploadUrl(bean.getUploadUrl());
            // uploadUsers is copied one level deep like the other lists, so each UploadUsers
            // element is still shared.
            setUploadUsers(bean.getUploadUsers() == null ? null : new ArrayList<>(bean.getUploadUsers()));
            // video holds String keys and values, so its new HashMap gives a copy that nothing
            // done to the original map can change.
            setVideo(bean.getVideo() == null ? null : new HashMap<>(bean.getVideo()));
            setIsDownloadSelectAll(bean.getIsDownloadSelectAll());
            // No setter here depends on another having run first, so the order of these calls can
            // change freely.
            setMangaNewestContent(bean.getMangaNewestContent());
        }
    }
}
