/*
 * Models the novel home as three parallel lists of nested beans: Banner entries (id, image, title,
 * a display duration and an attached ad bean), Menu entries (title, icon and several link fields,
 * all strings) and Section entries. A Section carries an id, an int type and four slots, one each
 * for the book, rank, recommend and topic section beans. Both the type and which slots are filled
 * come from whatever fills the bean. None of the nested classes declares a serialVersionUID, and
 * getters return the stored lists and objects themselves.
 */
package com.soltetia.cartoon.bean.txt;

import com.soltetia.cartoon.bean.ad.MultiBannerAdBean;

import java.io.Serializable;
import java.util.List;

/**
 * Response of `book/getHome`: the novel home's banners, menus and sections.
 */
public class TxtHomeBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private List<TxtHomeBean.Banner> banners;
    private List<TxtHomeBean.Menu> menus;
    private List<TxtHomeBean.Section> sections;

    public List<TxtHomeBean.Banner> getBanners() {
        return banners;
    }

    public void setBanners(List<TxtHomeBean.Banner> banners) {
        this.banners = banners;
    }

    public List<TxtHomeBean.Menu> getMenus() {
        return menus;
    }

    public void setMenus(List<TxtHomeBean.Menu> menus) {
        this.menus = menus;
    }

    public List<TxtHomeBean.Section> getSections() {
        return sections;
    }

    public void setSections(List<TxtHomeBean.Section> sections) {
        this.sections = sections;
    }

    public static class Banner implements Serializable {
        private int id;
        private String imgUrl;
        private String title;
        /**
         * A plain int that is 0 when absent. Read in the unit its name gives, 3000 would be three
         * seconds, and the largest int is about 24.8 days.
         */
        private int showDurationMillisecond;
        /**
         * Java serialization of a Banner succeeds only if the MultiBannerAdBean it holds is itself
         * serializable; a null ad serializes without trouble.
         */
        private MultiBannerAdBean ad;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getShowDurationMillisecond() {
            return showDurationMillisecond;
        }

        public void setShowDurationMillisecond(int showDurationMillisecond) {
            this.showDurationMillisecond = showDurationMillisecond;
        }

        public MultiBannerAdBean getAd() {
            return ad;
        }

        public void setAd(MultiBannerAdBean ad) {
            this.ad = ad;
        }
    }

    public static class Menu implements Serializable {
        private String browserUrl;
        private String icon;
        /**
         * routeParams is kept as one String; any structure inside it is left for the reader to
         * parse.
         */
        private String routeParams;
        private String routeUrl;
        /**
         * skipType is a String, not an int, so a check against a number must compare text, e.g.
         * "1".equals(skipType), which also returns false rather than throwing when the value is
         * missing.
         */
        private String skipType;
        private String title;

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

        public String getSkipType() {
            return skipType;
        }

        public void setSkipType(String skipType) {
            this.skipType = skipType;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

    }

    public static class Section implements Serializable {
        private TxtHomeBookSectionBean bookSection;
        /**
         * id and type are ints, so both read 0 when missing.
         */
        private int id;
        private TxtHomeRankSectionBean rankSection;
        private TxtHomeRecommendSectionBean recommendSection;
        private TxtHomeTopicSectionBean topicSection;
        /**
         * Nothing in this class ties type to one slot; any of the four section getters can return
         * null, so each must be null-checked before use.
         */
        private int type;

        public TxtHomeBookSectionBean getBookSection() {
            return bookSection;
        }

        public void setBookSection(TxtHomeBookSectionBean bookSection) {
            this.bookSection = bookSection;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public TxtHomeRankSectionBean getRankSection() {
            return rankSection;
        }

        public void setRankSection(TxtHomeRankSectionBean rankSection) {
            this.rankSection = rankSection;
        }

        public TxtHomeRecommendSectionBean getRecommendSection() {
            return recommendSection;
        }

        public void setRecommendSection(TxtHomeRecommendSectionBean recommendSection) {
            this.recommendSection = recommendSection;
        }

        public TxtHomeTopicSectionBean getTopicSection() {
            return topicSection;
        }

        public void setTopicSection(TxtHomeTopicSectionBean topicSection) {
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
