/*
 * Response model that fastjson fills from the answer of book/getHome, public/getHome; each field
 * is read from the JSON key of the same name.
 */
package com.soltetia.cartoon.bean;

import com.soltetia.cartoon.bean.ad.MultiBannerAds;
import com.soltetia.cartoon.bean.home.HomeRankSectionBean;
import com.soltetia.cartoon.bean.home.HomeRecentReadSectionBean;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * Top-level home payload. Four static nested types (Banner, Menu, Notice, Sections) describe the
 * list elements, and a missing key leaves a list or object field null and layoutType 0.
 */
public class GetHomeV2Bean implements Serializable {

    /**
     * Each nested class below repeats its own serialVersionUID because Java serialization checks
     * the version per class, not once per file.
     */
    private static final long serialVersionUID = 1L;

    private ArrayList<GetHomeV2Bean.Banner> banners;
    /**
     * Raw integer; this model maps it to no layout, so its meaning is settled by whoever reads it.
     */
    private int layoutType;
    /**
     * menus and vipMenus share the Menu element type, so both arrays are read with the same keys.
     * They are independent lists, and either can be null while the other is filled.
     */
    private ArrayList<GetHomeV2Bean.Menu> menus;
    /**
     * Java serialization of a whole GetHomeV2Bean throws NotSerializableException if this or any
     * other non-null field holds an object whose class is not Serializable.
     */
    private MultiBannerAds newBannerAd;
    private ArrayList<GetHomeV2Bean.Notice> notices;
    private ArrayList<GetHomeV2Bean.Sections> sections;
    private ArrayList<GetHomeV2Bean.Menu> vipMenus;

    /**
     * Returns the stored list itself, not a copy, and every list getter here does the same, so
     * callers that sort or trim one alter the bean.
     */
    public ArrayList<GetHomeV2Bean.Banner> getBanners() {
        return banners;
    }

    public void setBanners(ArrayList<GetHomeV2Bean.Banner> banners) {
        this.banners = banners;
    }

    public int getLayoutType() {
        return layoutType;
    }

    public void setLayoutType(int layoutType) {
        this.layoutType = layoutType;
    }

    public ArrayList<GetHomeV2Bean.Menu> getMenus() {
        return menus;
    }

    public void setMenus(ArrayList<GetHomeV2Bean.Menu> menus) {
        this.menus = menus;
    }

    public MultiBannerAds getNewBannerAd() {
        return newBannerAd;
    }

    public void setNewBannerAd(MultiBannerAds newBannerAd) {
        this.newBannerAd = newBannerAd;
    }

    public ArrayList<GetHomeV2Bean.Notice> getNotices() {
        return notices;
    }

    public void setNotices(ArrayList<GetHomeV2Bean.Notice> notices) {
        this.notices = notices;
    }

    public ArrayList<GetHomeV2Bean.Sections> getSections() {
        return sections;
    }

    public void setSections(ArrayList<GetHomeV2Bean.Sections> sections) {
        this.sections = sections;
    }

    public ArrayList<GetHomeV2Bean.Menu> getVipMenus() {
        return vipMenus;
    }

    public void setVipMenus(ArrayList<GetHomeV2Bean.Menu> vipMenus) {
        this.vipMenus = vipMenus;
    }

    /**
     * Element of banners. It carries both a skip* group of fields and a route* group, and this
     * class leaves choosing between them to the caller.
     */
    public static class Banner implements Serializable {

        private static final long serialVersionUID = 1L;

        private String activityId;
        private String imageUrl;
        /**
         * Held as an int here, while GetMangaHideDetailBean.MangasBean keeps mangaId as a String,
         * so ids must be converted before comparing across them.
         */
        private int mangaId;
        private String routeUrl;
        /**
         * routeUrl and routeParams are both kept as plain strings; nothing here parses the
         * parameters.
         */
        private String routeParams;
        /**
         * Raw integer with no unit applied here; a missing key gives 0.
         */
        private int showDuration;
        private String skipId;
        private String skipTitle;
        /**
         * skipType is the only int among the skip* fields, and its values are passed through
         * unmapped.
         */
        private int skipType;
        private String skipUrl;
        private String route;

        public String getActivityId() {
            return activityId;
        }

        public void setActivityId(String activityId) {
            this.activityId = activityId;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public int getMangaId() {
            return mangaId;
        }

        public void setMangaId(int mangaId) {
            this.mangaId = mangaId;
        }

        public String getRouteUrl() {
            return routeUrl;
        }

        public void setRouteUrl(String routeUrl) {
            this.routeUrl = routeUrl;
        }

        public String getRouteParams() {
            return routeParams;
        }

        public void setRouteParams(String routeParams) {
            this.routeParams = routeParams;
        }

        public int getShowDuration() {
            return showDuration;
        }

        public void setShowDuration(int showDuration) {
            this.showDuration = showDuration;
        }

        public String getSkipId() {
            return skipId;
        }

        public void setSkipId(String skipId) {
            this.skipId = skipId;
        }

        public String getSkipTitle() {
            return skipTitle;
        }

        public void setSkipTitle(String skipTitle) {
            this.skipTitle = skipTitle;
        }

        public int getSkipType() {
            return skipType;
        }

        public void setSkipType(int skipType) {
            this.skipType = skipType;
        }

        public String getSkipUrl() {
            return skipUrl;
        }

        public void setSkipUrl(String skipUrl) {
            this.skipUrl = skipUrl;
        }

        public String getRoute() {
            return route;
        }

        public void setRoute(String route) {
            this.route = route;
        }

    }

    /**
     * Element of both menus and vipMenus. blackIcon and icon are two separate image strings, and
     * the model does not pick one.
     */
    public static class Menu implements Serializable {

        private static final long serialVersionUID = 1L;

        private String blackIcon;
        /**
         * browserUrl sits beside routeUrl, so one Menu can carry both an address and a route;
         * which one is used is decided outside this class.
         */
        private String browserUrl;
        private String icon;
        private String routeParams;
        private String routeUrl;
        private int skipType;
        private String title;

        public String getBlackIcon() {
            return blackIcon;
        }

        public void setBlackIcon(String blackIcon) {
            this.blackIcon = blackIcon;
        }

        public String getBrowserUrl() {
            return browserUrl;
        }

        public void setBrowserUrl(String browserUrl) {
            this.browserUrl = browserUrl;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getRouteParams() {
            return routeParams;
        }

        public void setRouteParams(String routeParams) {
            this.routeParams = routeParams;
        }

        public String getRouteUrl() {
            return routeUrl;
        }

        public void setRouteUrl(String routeUrl) {
            this.routeUrl = routeUrl;
        }

        public int getSkipType() {
            return skipType;
        }

        public void setSkipType(int skipType) {
            this.skipType = skipType;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

    }

    /**
     * The smallest element type here: a title and url pair, each left null if the notice object
     * lacks it.
     */
    public static class Notice implements Serializable {

        private static final long serialVersionUID = 1L;

        private String title;
        private String url;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

    }

    /**
     * One slot in sections. It holds fields for several section kinds side by side, with type and
     * id as plain integers, and nothing here enforces that only one of those fields is set.
     */
    public static class Sections implements Serializable {

        private static final long serialVersionUID = 1L;

        private ModularBookSectionBean bookSection;
        private ModularBookListSectionBean booklistSection;
        private int id;
        private ModularMangaSectionBean mangaSection;
        /**
         * The key myMangaSection binds to a HomeRecentReadSectionBean, so the JSON object under
         * that key must match that class.
         */
        private HomeRecentReadSectionBean myMangaSection;
        /**
         * rankSections is the only list among the section fields; the rest each hold a single
         * object.
         */
        private ArrayList<HomeRankSectionBean> rankSections;
        private ModularTopicSectionBean topicSection;
        /**
         * A plain integer kept as sent; matching it to whichever section field is filled is left
         * to the caller.
         */
        private int type;

        public ModularBookSectionBean getBookSection() {
            return bookSection;
        }

        public void setBookSection(ModularBookSectionBean bookSection) {
            this.bookSection = bookSection;
        }

        public ModularBookListSectionBean getBooklistSection() {
            return booklistSection;
        }

        public void setBooklistSection(ModularBookListSectionBean booklistSection) {
            this.booklistSection = booklistSection;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public ModularMangaSectionBean getMangaSection() {
            return mangaSection;
        }

        public void setMangaSection(ModularMangaSectionBean mangaSection) {
            this.mangaSection = mangaSection;
        }

        public HomeRecentReadSectionBean getMyMangaSection() {
            return myMangaSection;
        }

        public void setMyMangaSection(HomeRecentReadSectionBean myMangaSection) {
            this.myMangaSection = myMangaSection;
        }

        public ArrayList<HomeRankSectionBean> getRankSections() {
            return rankSections;
        }

        public void setRankSections(ArrayList<HomeRankSectionBean> rankSections) {
            this.rankSections = rankSections;
        }

        public ModularTopicSectionBean getTopicSection() {
            return topicSection;
        }

        public void setTopicSection(ModularTopicSectionBean topicSection) {
            this.topicSection = topicSection;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

    }
}
