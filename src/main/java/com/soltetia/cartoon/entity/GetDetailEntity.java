/*
 * Holds the detail data for one manga as a serializable entity, first filled from a GetDetailBean
 * and later refreshed from section data. The bean constructor copies every field, passes most
 * strings through StringUtils.blankToEmpty, and rebuilds each of the three section lists as
 * MangaSectionEntity objects. The two setSectionsBean overloads then overwrite a subset of those
 * fields: mangaGrade is kept when the incoming grade is empty, and a section list is replaced only
 * when the incoming one is non-empty. Each non-empty list that arrives sets its matching reverse
 * flag to true, and only the flag setters can turn one back to false. hideInteractiveArea derives
 * a boolean from mangaSectionType and readModeType; the other members are plain accessors.
 */
package com.soltetia.cartoon.entity;

import com.soltetia.cartoon.bean.AppDiversion;
import com.soltetia.cartoon.bean.GetDetailBean;
import com.soltetia.cartoon.bean.GetSectionsBean;
import com.soltetia.cartoon.bean.MDMangaLabelBean;
import com.soltetia.cartoon.bean.MangaRoleBean;
import com.soltetia.cartoon.bean.MangaSectionBean;
import com.soltetia.cartoon.bean.PayMangaSectionBean;
import com.soltetia.cartoon.bean.PromotionBean;
import com.soltetia.cartoon.bean.ReadMode;
import com.soltetia.cartoon.bean.UploadUsers;
import com.soltetia.cartoon.common.utils.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Until the bean constructor or a setSectionsBean call runs, fields hold Java defaults: null
 * objects, 0 for ints and false for booleans.
 */
public class GetDetailEntity implements Serializable {
    /**
     * Changing this value makes instances serialized under the old value fail to deserialize with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 7955298559932897142L;
    private String mangaName;
    private String mangaCoverimageUrl;
    /**
     * Written only by the bean constructor and setMangaId; neither setSectionsBean overload
     * changes it.
     */
    private int mangaId;
    /**
     * Refreshed by the GetSectionsBean overload of setSectionsBean but not by the
     * GetSectionsEntity overload.
     */
    private int mangaType;
    private String mangaAuthor;
    /**
     * Both setSectionsBean overloads pass this current value as the default to
     * StringUtils.emptyToDefault, so an empty incoming grade does not replace it.
     */
    private String mangaGrade;
    private String mangaTheme;
    private int mangaHot;
    private String mangaIntro;
    private int mangaIsNewest;
    private int mangaIsOver;
    /**
     * The constructor fills this from the bean's getMangaNewsectionName, while both
     * setSectionsBean overloads fill it from getMangaNewestContent.
     */
    private String mangaNewsectionName;
    /**
     * Written only by the bean constructor and its setter; neither setSectionsBean overload
     * updates it, so it can lag behind mangaNewsectionName.
     */
    private String mangaNewsectionTitle;
    private String mangaNewestTime;
    private int mangaIsVulgar;
    /**
     * A value of 2 or 3 makes hideInteractiveArea return true; no setSectionsBean overload changes
     * it.
     */
    private int mangaSectionType;
    private String mangaHideReason;

    /**
     * Each of these three lists stays null until a non-empty source list arrives, and each is
     * paired with a reverse flag declared after the bean constructor.
     */
    private ArrayList<MangaSectionEntity> mangaWords;
    private ArrayList<MangaSectionEntity> mangaRolls;
    private ArrayList<MangaSectionEntity> mangaEpisode;


    private int mangaStyle;
    private int mangaDrama;
    private int mangaWhoset;
    private int mangaConnotation;

    private String shareUrl;
    private String shareContent;
    private String mangaDetailVersion;

    private int isShowRelateClub;// 是否显示相关部落0-不显示;1-显示
    private String relateClubId;

    private int readSectionId;//上次阅读的漫画章节，小于等于0没有
    private int readSectionPage;
    private int readSectionApppage;//上次阅读的漫画页数对应APP

    /**
     * Both setSectionsBean overloads overwrite all five frame fields, with the three strings
     * passed through StringUtils.blankToEmpty.
     */
    private int isFrame;
    private int isFrameApp;
    private String frameAppUrl;
    private String frameSource;//来源信息
    private String frameSourceLogo;//来源对应的logo

    /**
     * Set only by the bean constructor and its setter, holding the map object the bean returns.
     */
    private HashMap<String, String> video;//视频

    private ArrayList<MDMangaLabelBean> mangaLabel;//  漫画标签
    private String mangaFightingCapacity;
    private int isShowFighting;
    private String mangaReads;
    /**
     * 是否转入ReadActivity
     */
    private boolean goToReadActivity = false;

    private int isMustPay;//是否收费 0：免费 1：收费
    private int authority;//访问权限 0没有 1有
    /**
     * Keyed by String with Integer values; both setSectionsBean overloads replace it with whatever
     * the incoming object returns, null included.
     */
    private HashMap<String, Integer> payedList;

    private String mangaVulgarDescription;//漫画描述
    private String mangaVulgarImage;//漫画图片
    private String mangaVulgarTitle;//漫画标题

    private int isShowSectionImageUrl;//是否是带图片的列表  0：否 1：是

    private ArrayList<MangaRoleBean> mangaRoles;//角色列表，有哪些角色

    private int showListType;
    /**
     * Keyed by Integer; both setSectionsBean overloads replace it unconditionally, so a null from
     * the incoming object clears it.
     */
    private HashMap<Integer, PromotionBean> promotionList;
    private int mangaIsVip;//VIP 0表示普通漫画、1表示VIP漫画
    private AppDiversion appDiversion;

    /**
     * Keyed by Integer and replaced unconditionally by both setSectionsBean overloads.
     */
    private HashMap<Integer, PayMangaSectionBean> payMangaSections;

    private String uploadUrl;
    private ArrayList<UploadUsers> uploadUsers;

    /**
     * A value of 1 makes hideInteractiveArea return true; only the GetSectionsBean overload of
     * setSectionsBean refreshes it.
     */
    private int readModeType;
    private ReadMode readMode;

    /**
     * Written only by the bean constructor and its setter, and left out of toString.
     */
    private int rewardRank;

    /**
     * Returns true when mangaSectionType is 2 or 3, or when readModeType is 1, so either field
     * alone is enough. For example, section type 1 with read mode type 1 gives true, and section
     * type 0 with read mode type 0 gives false. Both fields start at 0, so a freshly built entity
     * returns false.
     */
    public boolean hideInteractiveArea() {
        return mangaSectionType == 2 ||
                mangaSectionType == 3 ||
                readModeType == 1;
    }

    /**
     * Leaves every field at its default: lists null, reverse flags false, ints 0.
     */
    public GetDetailEntity() {
    }

    /**
     * A null bean leaves the entity in the same state as the no-argument constructor. Int fields
     * are copied as they are, and each string wrapped in StringUtils.blankToEmpty goes through
     * that call before it is stored.
     */
    public GetDetailEntity(GetDetailBean bean) {
        if (bean != null) {
            this.mangaName = StringUtils.blankToEmpty(bean.getMangaName());
            this.mangaCoverimageUrl = StringUtils.blankToEmpty(bean.getMangaCoverimageUrl());
            this.mangaId = bean.getMangaId();
            this.mangaType = bean.getMangaType();
            this.mangaAuthor = StringUtils.blankToEmpty(bean.getMangaAuthor());
            this.mangaGrade = StringUtils.blankToEmpty(bean.getMangaGrade());
            this.mangaTheme = StringUtils.blankToEmpty(bean.getMangaTheme());
            this.mangaHot = bean.getMangaHot();
            this.mangaIntro = StringUtils.blankToEmpty(bean.getMangaIntro());
            this.mangaIsNewest = bean.getMangaIsNewest();
            this.mangaIsOver = bean.getMangaIsOver();
            this.mangaNewestTime = StringUtils.blankToEmpty(bean.getMangaNewestTime());
            this.mangaIsVulgar = bean.getMangaIsVulgar();
            this.mangaSectionType = bean.getMangaSectionType();
            this.mangaHideReason = StringUtils.blankToEmpty(bean.getMangaHideReason());

            // These four ints are copied from the bean here, and afterwards change only through
            // their setters.
            this.mangaStyle = bean.getMangaStyle();
            this.mangaDrama = bean.getMangaDrama();
            this.mangaWhoset = bean.getMangaWhoset();
            this.mangaConnotation = bean.getMangaConnotation();
            this.mangaWhoset = bean.getMangaWhoset();

            this.shareUrl = StringUtils.blankToEmpty(bean.getShareUrl());
            this.shareContent = StringUtils.blankToEmpty(bean.getShareContent());
            this.mangaNewsectionName = StringUtils.blankToEmpty(bean.getMangaNewsectionName());
            this.mangaNewsectionTitle = StringUtils.blankToEmpty(bean.getMangaNewsectionTitle());
            this.mangaDetailVersion = StringUtils.blankToEmpty(bean.getMangaDetailVersion());

            this.isShowRelateClub = bean.getIsShowRelateClub();
            this.relateClubId = StringUtils.blankToEmpty(bean.getRelateClubId());

            // The bean supplies this value in a form that is parsed here, with -1 passed as the
            // fallback to StringUtils.parseIntWithDefault. A value the parser falls back on
            // therefore lands at -1, inside the range the field comment treats as no last-read
            // section.
            this.readSectionId = StringUtils.parseIntWithDefault(bean.getReadSectionId(), -1);
            this.readSectionPage = bean.getReadSectionPage();
            this.readSectionApppage = bean.getReadSectionApppage();
            this.isFrame = bean.getIsFrame();
            this.isFrameApp = bean.getIsFrameApp();
            this.frameAppUrl = StringUtils.blankToEmpty(bean.getFrameAppUrl());
            this.frameSource = StringUtils.blankToEmpty(bean.getFrameSource());
            this.frameSourceLogo = StringUtils.blankToEmpty(bean.getFrameSourceLogo());
            // The list is rebuilt as a new ArrayList, wrapping each bean in a MangaSectionEntity
            // in source order. The reverse flag is set only inside this branch, so a source list
            // that StringUtils.isListEmpty rejects leaves the field null and the flag false. The
            // same pattern repeats for rolls and episodes below.
            if (!StringUtils.isListEmpty(bean.getMangaWords())) {
                this.mangaWords = new ArrayList<>();
                for (MangaSectionBean mangaWord : bean.getMangaWords()) {
                    MangaSectionEntity mangaSectionEntity = new MangaSectionEntity(mangaWord);
                    this.mangaWords.add(mangaSectionEntity);
                }
                this.mangaWordReverse = true;
            }
            if (!StringUtils.isListEmpty(bean.getMangaRolls())) {
                this.mangaRolls = new ArrayList<>();
                for (MangaSectionBean mangaRoll : bean.getMangaRolls()) {
                    MangaSectionEntity mangaSectionEntity = new MangaSectionEntity(mangaRoll);
                    this.mangaRolls.add(mangaSectionEntity);
                }
                this.mangaRollsReverse = true;
            }
            if (!StringUtils.isListEmpty(bean.getMangaEpisode())) {
                this.mangaEpisode = new ArrayList<>();
                for (MangaSectionBean mangaSectionBean : bean.getMangaEpisode()) {
                    MangaSectionEntity mangaSectionEntity = new MangaSectionEntity(mangaSectionBean);
                    this.mangaEpisode.add(mangaSectionEntity);
                }
                this.mangaEpisodeReverse = true;
            }
            // These objects are stored as the bean returns them; no copy is made here, so the
            // entity and the bean refer to the same video map and label list.
            this.video = bean.getVideo();
            this.mangaLabel = bean.getMangaLabel();

            this.mangaFightingCapacity = StringUtils.blankToEmpty(bean.getMangaFightingCapacity());
            this.isShowFighting = bean.getIsShowFighting();
            this.mangaReads = StringUtils.blankToEmpty(bean.getMangaReads());

            this.isMustPay = bean.getIsMustPay();
            this.authority = bean.getAuthority();
            this.payedList = bean.getPayedList();

            // Unlike most strings above, these three do not go through StringUtils.blankToEmpty, so they hold
            // whatever the bean returns, null included.
            this.mangaVulgarDescription = bean.getMangaVulgarDescription();
            this.mangaVulgarImage = bean.getMangaVulgarImage();
            this.mangaVulgarTitle = bean.getMangaVulgarTitle();

            this.isShowSectionImageUrl = bean.getIsShowSectionImageUrl();

            // The constructor and setMangaRoles are the only writers; neither setSectionsBean
            // overload touches the role list.
            this.mangaRoles = bean.getMangaRoles();

            this.showListType = bean.getShowListType();
            this.promotionList = bean.getPromotionList();
            this.mangaIsVip = bean.getMangaIsVip();
            this.appDiversion = bean.getAppDiversion();
            this.payMangaSections = bean.getPayMangaSections();

            // Not passed through StringUtils.blankToEmpty, so it keeps whatever the bean returns,
            // null included.
            this.uploadUrl = bean.getUploadUrl();
            this.uploadUsers = bean.getUploadUsers();

            this.readModeType = bean.getReadModeType();
            this.readMode = bean.getReadMode();

            // Last field copied; the reverse flags are not read from the bean but set only by the
            // list branches above.
            this.rewardRank = bean.getRewardRank();
        }
    }

    /**
     * Java runs field initializers before the constructor body whatever their position in the
     * file, so these false values are in place before the constructor's list branches can set them
     * to true.
     */
    private boolean mangaWordReverse = false;
    private boolean mangaRollsReverse = false;
    private boolean mangaEpisodeReverse = false;

    /**
     * Refreshes the entity from a sections response; a null bean changes nothing. Fields it does
     * not assign keep their values, among them mangaName, mangaId, mangaIntro, mangaSectionType,
     * the share fields, the last-read fields, video, mangaRoles, mangaNewsectionTitle and
     * rewardRank.
     */
    public void setSectionsBean(GetSectionsBean bean) {
        if (bean != null) {
            // This overload updates mangaType; the GetSectionsEntity overload leaves it unchanged.
            this.mangaType = bean.getMangaType();
            this.mangaNewestTime = StringUtils.blankToEmpty(bean.getMangaNewestTime());
            this.mangaNewsectionName = StringUtils.blankToEmpty(bean.getMangaNewestContent());

            this.mangaIsOver = bean.getMangaIsOver();

            this.isFrame = bean.getIsFrame();
            this.isFrameApp = bean.getIsFrameApp();
            this.frameAppUrl = StringUtils.blankToEmpty(bean.getFrameAppUrl());
            this.frameSource = StringUtils.blankToEmpty(bean.getFrameSource());
            this.frameSourceLogo = StringUtils.blankToEmpty(bean.getFrameSourceLogo());

            this.mangaLabel = bean.getMangaLabel();

            this.mangaFightingCapacity = StringUtils.blankToEmpty(bean.getMangaFightingCapacity());
            this.isShowFighting = bean.getIsShowFighting();
            this.mangaReads = StringUtils.blankToEmpty(bean.getMangaReads());

            // From here the payment and promotion objects replace the current ones
            // unconditionally, even when the bean returns null.
            this.isMustPay = bean.getIsMustPay();
            this.authority = bean.getAuthority();
            this.payedList = bean.getPayedList();
            // Going by the default argument, the current grade survives an empty incoming grade: a
            // stored grade of 8.5 stays when the bean's grade is empty, and an incoming 9.0
            // replaces it.
            this.mangaGrade = StringUtils.emptyToDefault(bean.getMangaGrade(), this.mangaGrade);

            this.promotionList = bean.getPromotionList();

            this.showListType = bean.getShowListType();

            this.mangaIsVip = bean.getMangaIsVip();
            this.appDiversion = bean.getAppDiversion();
            this.payMangaSections = bean.getPayMangaSections();

            this.uploadUrl = bean.getUploadUrl();
            this.uploadUsers = bean.getUploadUsers();

            // Updating readModeType here can change what hideInteractiveArea returns.
            this.readModeType = bean.getReadModeType();
            this.readMode = bean.getReadMode();

            // A list is replaced only when the incoming one is non-empty, so an empty or missing
            // list in the response keeps the previous list and its flag. The flag is only ever set
            // to true here, never back to false.
            if (!StringUtils.isListEmpty(bean.getMangaWords())) {
                this.mangaWords = new ArrayList<>();
                for (MangaSectionBean mangaWord : bean.getMangaWords()) {
                    MangaSectionEntity mangaSectionEntity = new MangaSectionEntity(mangaWord);
                    this.mangaWords.add(mangaSectionEntity);
                }
                this.mangaWordReverse = true;
            }
            if (!StringUtils.isListEmpty(bean.getMangaRolls())) {
                this.mangaRolls = new ArrayList<>();
                for (MangaSectionBean mangaRoll : bean.getMangaRolls()) {
                    MangaSectionEntity mangaSectionEntity = new MangaSectionEntity(mangaRoll);
                    this.mangaRolls.add(mangaSectionEntity);
                }
                this.mangaRollsReverse = true;
            }
            if (!StringUtils.isListEmpty(bean.getMangaEpisode())) {
                this.mangaEpisode = new ArrayList<>();
                for (MangaSectionBean mangaSectionBean : bean.getMangaEpisode()) {
                    MangaSectionEntity mangaSectionEntity = new MangaSectionEntity(mangaSectionBean);
                    this.mangaEpisode.add(mangaSectionEntity);
                }
                this.mangaEpisodeReverse = true;
            }
        }
    }

    /**
     * Same refresh as the GetSectionsBean overload, with a null argument changing nothing. This
     * overload does not assign mangaType, mangaIsVip, appDiversion, uploadUrl, readModeType or
     * readMode, so it cannot change what hideInteractiveArea returns.
     */
    public void setSectionsBean(GetSectionsEntity bean) {
        if (bean != null) {
            this.mangaNewestTime = StringUtils.blankToEmpty(bean.getMangaNewestTime());
            this.mangaNewsectionName = StringUtils.blankToEmpty(bean.getMangaNewestContent());

            this.mangaIsOver = bean.getMangaIsOver();

            this.isFrame = bean.getIsFrame();
            this.isFrameApp = bean.getIsFrameApp();
            this.frameAppUrl = StringUtils.blankToEmpty(bean.getFrameAppUrl());
            this.frameSource = StringUtils.blankToEmpty(bean.getFrameSource());
            this.frameSourceLogo = StringUtils.blankToEmpty(bean.getFrameSourceLogo());

            this.mangaLabel = bean.getMangaLabel();

            this.mangaFightingCapacity = StringUtils.blankToEmpty(bean.getMangaFightingCapacity());
            this.isShowFighting = bean.getIsShowFighting();
            this.mangaReads = StringUtils.blankToEmpty(bean.getMangaReads());

            this.isMustPay = bean.getIsMustPay();
            this.authority = bean.getAuthority();
            this.payedList = bean.getPayedList();
            this.mangaGrade = StringUtils.emptyToDefault(bean.getMangaGrade(), this.mangaGrade);

            this.promotionList = bean.getPromotionList();

            this.showListType = bean.getShowListType();

            this.payMangaSections = bean.getPayMangaSections();

            this.uploadUsers = bean.getUploadUsers();

            if (!StringUtils.isListEmpty(bean.getMangaWords())) {
                // The list the other entity's getter returns is stored as it is, with no new
                // MangaSectionEntity objects built, unlike the bean overload, which rebuilds each
                // list.
                this.mangaWords = bean.getMangaWords();
                this.mangaWordReverse = true;
            }
            if (!StringUtils.isListEmpty(bean.getMangaRolls())) {
                this.mangaRolls = bean.getMangaRolls();
                this.mangaRollsReverse = true;
            }
            if (!StringUtils.isListEmpty(bean.getMangaEpisode())) {
                this.mangaEpisode = bean.getMangaEpisode();
                this.mangaEpisodeReverse = true;
            }
        }
    }

    public int getReadModeType() {
        return readModeType;
    }

    public ReadMode getReadMode() {
        return readMode;
    }

    public AppDiversion getAppDiversion() {
        return appDiversion;
    }

    public int getMangaIsVip() {
        return mangaIsVip;
    }

    public int getShowListType() {
        return showListType;
    }

    public void setShowListType(int showListType) {
        this.showListType = showListType;
    }

    /**
     * Returns the stored map itself, so changes a caller makes to it are seen by this entity.
     */
    public HashMap<Integer, PromotionBean> getPromotionList() {
        return promotionList;
    }

    public void setPromotionList(HashMap<Integer, PromotionBean> promotionList) {
        this.promotionList = promotionList;
    }

    public HashMap<Integer, PayMangaSectionBean> getPayMangaSections() {
        return payMangaSections;
    }

    public void setPayMangaSections(HashMap<Integer, PayMangaSectionBean> payMangaSections) {
        this.payMangaSections = payMangaSections;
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

    public ArrayList<MangaRoleBean> getMangaRoles() {
        return mangaRoles;
    }

    public void setIsShowSectionImageUrl(int isShowSectionImageUrl) {
        this.isShowSectionImageUrl = isShowSectionImageUrl;
    }

    public int getIsMustPay() {
        return isMustPay;
    }

    public int getAuthority() {
        return authority;
    }

    /**
     * Only its setter changes this flag; neither constructor nor setSectionsBean sets it.
     */
    public boolean isGoToReadActivity() {
        return goToReadActivity;
    }

    public void setGoToReadActivity(boolean goToReadActivity) {
        this.goToReadActivity = goToReadActivity;
    }

    public HashMap<String, Integer> getPayedList() {
        return payedList;
    }

    /**
     * True once a non-empty word list has arrived through the constructor or a setSectionsBean
     * call, or after the setter sets it.
     */
    public boolean isMangaWordReverse() {
        return mangaWordReverse;
    }

    /**
     * This setter and its two siblings below are the only code in the class that can set a reverse
     * flag back to false.
     */
    public void setMangaWordReverse(boolean mangaWordReverse) {
        this.mangaWordReverse = mangaWordReverse;
    }

    public boolean isMangaRollsReverse() {
        return mangaRollsReverse;
    }

    public void setMangaRollsReverse(boolean mangaRollsReverse) {
        this.mangaRollsReverse = mangaRollsReverse;
    }

    public boolean isMangaEpisodeReverse() {
        return mangaEpisodeReverse;
    }

    public void setMangaEpisodeReverse(boolean mangaEpisodeReverse) {
        this.mangaEpisodeReverse = mangaEpisodeReverse;
    }

    public String getMangaTheme() {
        return mangaTheme;
    }

    public String getMangaAuthor() {
        return mangaAuthor;
    }

    public int getMangaHot() {
        return mangaHot;
    }

    public String getMangaNewsectionName() {
        return mangaNewsectionName;
    }

    public String getMangaNewsectionTitle() {
        return mangaNewsectionTitle;
    }

    public String getMangaNewestTime() {
        return mangaNewestTime;
    }

    public int getMangaIsNewest() {
        return mangaIsNewest;
    }

    public int getMangaIsOver() {
        return mangaIsOver;
    }

    public String getMangaHideReason() {
        return mangaHideReason;
    }

    public int getMangaIsVulgar() {
        return mangaIsVulgar;
    }

    public String getMangaName() {
        return mangaName;
    }

    public String getMangaCoverimageUrl() {
        return mangaCoverimageUrl;
    }

    public int getMangaId() {
        return mangaId;
    }

    public int getMangaType() {
        return mangaType;
    }

    public String getMangaGrade() {
        return mangaGrade;
    }

    public int getMangaSectionType() {
        return mangaSectionType;
    }

    /**
     * Returns null when no non-empty word list has arrived and setMangaWords has not been called.
     */
    public ArrayList<MangaSectionEntity> getMangaWords() {
        return mangaWords;
    }

    public ArrayList<MangaSectionEntity> getMangaRolls() {
        return mangaRolls;
    }

    public ArrayList<MangaSectionEntity> getMangaEpisode() {
        return mangaEpisode;
    }


    public String getMangaIntro() {
        return mangaIntro;
    }

    public int getMangaStyle() {
        return mangaStyle;
    }

    public int getMangaDrama() {
        return mangaDrama;
    }

    public int getMangaWhoset() {
        return mangaWhoset;
    }

    public int getMangaConnotation() {
        return mangaConnotation;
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

    public String getMangaDetailVersion() {
        return mangaDetailVersion;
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

    /**
     * Returns -1 when the constructor's parse fell back.
     */
    public int getReadSectionId() {
        return readSectionId;
    }

    public int getReadSectionPage() {
        return readSectionPage;
    }

    public int getReadSectionApppage() {
        return readSectionApppage;
    }

    public int getIsFrame() {
        return isFrame;
    }

    public int getIsFrameApp() {
        return isFrameApp;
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

    public HashMap<String, String> getVideo() {
        return video;
    }

    public ArrayList<MDMangaLabelBean> getMangaLabel() {
        return mangaLabel;
    }

    public String getMangaFightingCapacity() {
        return mangaFightingCapacity;
    }

    public int getIsShowFighting() {
        return isShowFighting;
    }

    public String getMangaReads() {
        return mangaReads;
    }

    public int getRewardRank() {
        return rewardRank;
    }

    @Override
    public String toString() {
        // Builds a single line naming each field. It leaves out rewardRank and the three reverse
        // flags. Nested lists, maps and beans print through their own toString, and null fields
        // print as null.
        return "GetDetailEntity{" +
                "mangaName='" + mangaName + '\'' +
                ", mangaCoverimageUrl='" + mangaCoverimageUrl + '\'' +
                ", mangaId=" + mangaId +
                ", mangaType=" + mangaType +
                ", mangaAuthor='" + mangaAuthor + '\'' +
                ", mangaGrade='" + mangaGrade + '\'' +
                ", mangaTheme='" + mangaTheme + '\'' +
                ", mangaHot=" + mangaHot +
                ", mangaIntro='" + mangaIntro + '\'' +
                ", mangaIsNewest=" + mangaIsNewest +
                ", mangaIsOver=" + mangaIsOver +
                ", mangaNewsectionName='" + mangaNewsectionName + '\'' +
                ", mangaNewsectionTitle='" + mangaNewsectionTitle + '\'' +
                ", mangaNewestTime='" + mangaNewestTime + '\'' +
                ", mangaIsVulgar=" + mangaIsVulgar +
                ", mangaSectionType=" + mangaSectionType +
                ", mangaHideReason='" + mangaHideReason + '\'' +
                ", mangaWords=" + mangaWords +
                ", mangaRolls=" + mangaRolls +
                ", mangaEpisode=" + mangaEpisode +
                ", mangaStyle=" + mangaStyle +
                ", mangaDrama=" + mangaDrama +
                ", mangaWhoset=" + mangaWhoset +
                ", mangaConnotation=" + mangaConnotation +
                ", shareUrl='" + shareUrl + '\'' +
                ", shareContent='" + shareContent + '\'' +
                ", mangaDetailVersion='" + mangaDetailVersion + '\'' +
                ", isShowRelateClub=" + isShowRelateClub +
                ", relateClubId='" + relateClubId + '\'' +
                ", readSectionId=" + readSectionId +
                ", readSectionPage=" + readSectionPage +
                ", readSectionApppage=" + readSectionApppage +
                ", isFrame=" + isFrame +
                ", isFrameApp=" + isFrameApp +
                ", frameAppUrl='" + frameAppUrl + '\'' +
                ", frameSource='" + frameSource + '\'' +
                ", frameSourceLogo='" + frameSourceLogo + '\'' +
                ", video=" + video +
                ", mangaLabel=" + mangaLabel +
                ", mangaFightingCapacity='" + mangaFightingCapacity + '\'' +
                ", IsShowFighting=" + isShowFighting +
                ", mangaReads='" + mangaReads + '\'' +
                ", isGoToReadActivity=" + goToReadActivity +
                ", isMustPay=" + isMustPay +
                ", authority=" + authority +
                ", payedList=" + payedList +
                ", mangaVulgarDescription='" + mangaVulgarDescription + '\'' +
                ", mangaVulgarImage='" + mangaVulgarImage + '\'' +
                ", mangaVulgarTitle='" + mangaVulgarTitle + '\'' +
                ", isShowSectionImageUrl=" + isShowSectionImageUrl +
                ", mangaRoles=" + mangaRoles +
                ", showListType=" + showListType +
                ", promotionList=" + promotionList +
                ", mangaIsVip=" + mangaIsVip +
                ", appDiversion=" + appDiversion +
                ", payMangaSections=" + payMangaSections +
                ", uploadUrl='" + uploadUrl + '\'' +
                ", uploadUsers=" + uploadUsers +
                ", readModeType=" + readModeType +
                ", readMode=" + readMode +
                '}';
    }

    public ArrayList<UploadUsers> getUploadUsers() {
        return uploadUsers;
    }

    public void setUploadUsers(ArrayList<UploadUsers> uploadUsers) {
        this.uploadUsers = uploadUsers;
    }

    public String getUploadUrl() {
        return uploadUrl;
    }

    public void setUploadUrl(String uploadUrl) {
        this.uploadUrl = uploadUrl;
    }

    public void setMangaName(String mangaName) {
        this.mangaName = mangaName;
    }

    public void setMangaCoverimageUrl(String mangaCoverimageUrl) {
        this.mangaCoverimageUrl = mangaCoverimageUrl;
    }

    public void setMangaId(int mangaId) {
        this.mangaId = mangaId;
    }

    public void setMangaType(int mangaType) {
        this.mangaType = mangaType;
    }

    public void setMangaAuthor(String mangaAuthor) {
        this.mangaAuthor = mangaAuthor;
    }

    /**
     * Stores the value as given, even if it is empty or null; a later setSectionsBean with an
     * empty grade then keeps this value.
     */
    public void setMangaGrade(String mangaGrade) {
        this.mangaGrade = mangaGrade;
    }

    public void setMangaTheme(String mangaTheme) {
        this.mangaTheme = mangaTheme;
    }

    public void setMangaHot(int mangaHot) {
        this.mangaHot = mangaHot;
    }

    public void setMangaIntro(String mangaIntro) {
        this.mangaIntro = mangaIntro;
    }

    public void setMangaIsNewest(int mangaIsNewest) {
        this.mangaIsNewest = mangaIsNewest;
    }

    public void setMangaIsOver(int mangaIsOver) {
        this.mangaIsOver = mangaIsOver;
    }

    public void setMangaNewsectionName(String mangaNewsectionName) {
        this.mangaNewsectionName = mangaNewsectionName;
    }

    public void setMangaNewestTime(String mangaNewestTime) {
        this.mangaNewestTime = mangaNewestTime;
    }

    public void setMangaIsVulgar(int mangaIsVulgar) {
        this.mangaIsVulgar = mangaIsVulgar;
    }

    /**
     * Feeds hideInteractiveArea, which treats 2 and 3 as the hiding values.
     */
    public void setMangaSectionType(int mangaSectionType) {
        this.mangaSectionType = mangaSectionType;
    }

    public void setMangaHideReason(String mangaHideReason) {
        this.mangaHideReason = mangaHideReason;
    }

    /**
     * Leaves mangaWordReverse as it is; only the constructor and setSectionsBean tie the flag to
     * the list that arrives.
     */
    public void setMangaWords(ArrayList<MangaSectionEntity> mangaWords) {
        this.mangaWords = mangaWords;
    }

    public void setMangaRolls(ArrayList<MangaSectionEntity> mangaRolls) {
        this.mangaRolls = mangaRolls;
    }

    public void setMangaEpisode(ArrayList<MangaSectionEntity> mangaEpisode) {
        this.mangaEpisode = mangaEpisode;
    }

    public void setMangaStyle(int mangaStyle) {
        this.mangaStyle = mangaStyle;
    }

    public void setMangaDrama(int mangaDrama) {
        this.mangaDrama = mangaDrama;
    }

    public void setMangaWhoset(int mangaWhoset) {
        this.mangaWhoset = mangaWhoset;
    }

    public void setMangaConnotation(int mangaConnotation) {
        this.mangaConnotation = mangaConnotation;
    }


    public void setMangaDetailVersion(String mangaDetailVersion) {
        this.mangaDetailVersion = mangaDetailVersion;
    }

    /**
     * Stores the int as given, without the parsing and -1 fallback the bean constructor applies.
     */
    public void setReadSectionId(int readSectionId) {
        this.readSectionId = readSectionId;
    }

    public void setReadSectionPage(int readSectionPage) {
        this.readSectionPage = readSectionPage;
    }

    public void setReadSectionApppage(int readSectionApppage) {
        this.readSectionApppage = readSectionApppage;
    }

    public void setIsFrame(int isFrame) {
        this.isFrame = isFrame;
    }

    public void setIsFrameApp(int isFrameApp) {
        this.isFrameApp = isFrameApp;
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

    public void setVideo(HashMap<String, String> video) {
        this.video = video;
    }

    public void setMangaLabel(ArrayList<MDMangaLabelBean> mangaLabel) {
        this.mangaLabel = mangaLabel;
    }

    public void setMangaFightingCapacity(String mangaFightingCapacity) {
        this.mangaFightingCapacity = mangaFightingCapacity;
    }

    public void setIsShowFighting(int isShowFighting) {
        this.isShowFighting = isShowFighting;
    }

    public void setMangaReads(String mangaReads) {
        this.mangaReads = mangaReads;
    }

    public void setIsMustPay(int isMustPay) {
        this.isMustPay = isMustPay;
    }

    public void setAuthority(int authority) {
        this.authority = authority;
    }

    public void setPayedList(HashMap<String, Integer> payedList) {
        this.payedList = payedList;
    }

    public void setMangaRoles(ArrayList<MangaRoleBean> mangaRoles) {
        this.mangaRoles = mangaRoles;
    }

    public void setMangaIsVip(int mangaIsVip) {
        this.mangaIsVip = mangaIsVip;
    }

    public void setAppDiversion(AppDiversion appDiversion) {
        this.appDiversion = appDiversion;
    }

    public void setReadMode(ReadMode readMode) {
        this.readMode = readMode;
    }

    /**
     * Feeds hideInteractiveArea, which treats 1 as hiding; the next
     * setSectionsBean(GetSectionsBean) call overwrites it.
     */
    public void setReadModeType(int readModeType) {
        this.readModeType = readModeType;
    }

    public void setRewardRank(int rewardRank) {
        this.rewardRank = rewardRank;
    }

    /**
     * Neither setSectionsBean overload writes this field, so a value set here lasts until this
     * setter or a new bean constructor replaces it.
     */
    public void setMangaNewsectionTitle(String mangaNewsectionTitle) {
        this.mangaNewsectionTitle = mangaNewsectionTitle;
    }
}
