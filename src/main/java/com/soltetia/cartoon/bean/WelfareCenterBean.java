/*
 * Carries the welfare center response: lists of navigation entries, activities and manga
 * recommendation groups, plus a background image URL. The nested static classes hold one entry
 * each. Navigation, Activity and Manga instances are what WelfareCenterAdapterBean wraps into list
 * rows with viewTypes 2, 5 and 6. The class only stores and returns values and does no checks or
 * copying of its own. Unset lists stay null rather than empty, so callers must null-check before
 * iterating.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;
import java.util.List;

public class WelfareCenterBean implements Serializable {
    /**
     * Entries for the navigation row; null when the data left it out.
     */
    private List<Navigation> navigations;
    /**
     * Activity entries; the field and its accessors keep the spelling "activitys", so the same
     * name is needed wherever the data is mapped by field name.
     */
    private List<Activity> activitys;
    /**
     * Recommendation groups; each one has a title and its own list of Manga.
     */
    private List<MangaRecommend> mangaRecommends;
    /**
     * Same kind of URL that WelfareCenterAdapterBean takes next to the sign-in info for its
     * viewType 1 row.
     */
    private String backgroundImageUrl;
    public List<Navigation> getNavigations() {
        return navigations;
    }

    public void setNavigations(List<Navigation> navigations) {
        this.navigations = navigations;
    }

    public List<Activity> getActivitys() {
        return activitys;
    }

    public void setActivitys(List<Activity> activitys) {
        this.activitys = activitys;
    }

    public List<MangaRecommend> getMangaRecommends() {
        return mangaRecommends;
    }

    public void setMangaRecommends(List<MangaRecommend> mangaRecommends) {
        this.mangaRecommends = mangaRecommends;
    }

    public String getBackgroundImageUrl() {
        return backgroundImageUrl;
    }

    public void setBackgroundImageUrl(String backgroundImageUrl) {
        this.backgroundImageUrl = backgroundImageUrl;
    }


    /**
     * Static nested type, so it can be created and serialized without an outer WelfareCenterBean
     * instance.
     */
    public static class Navigation implements Serializable {
        private int navigationId;
        private String navigationName;
        private String imageUrl;
        /**
         * Second image URL kept next to imageUrl; nothing here chooses between the two.
         */
        private String blackImageUrl;
        private String routeUrl;
        /**
         * Route target and its parameters are kept as two raw strings; no parsing happens here.
         */
        private String routeParams;
        /**
         * Defaults to false when unset.
         */
        private boolean redPoint;

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getBlackImageUrl() {
            return blackImageUrl;
        }

        public void setBlackImageUrl(String blackImageUrl) {
            this.blackImageUrl = blackImageUrl;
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

        public int getNavigationId() {
            return navigationId;
        }

        public void setNavigationId(int navigationId) {
            this.navigationId = navigationId;
        }

        public String getNavigationName() {
            return navigationName;
        }

        public void setNavigationName(String navigationName) {
            this.navigationName = navigationName;
        }

        public boolean isRedPoint() {
            return redPoint;
        }

        public void setRedPoint(boolean redPoint) {
            this.redPoint = redPoint;
        }
    }


    /**
     * Static nested type, so it stands alone like Navigation; it adds an id, a staId string and an
     * isOver int.
     */
    public static class Activity implements Serializable {
        private String imageUrl;
        private String routeUrl;
        private int activityId;
        /**
         * Kept as a String even though activityId is an int.
         */
        private String staId;
        /**
         * Int flag with default 0 when unset; the codes it takes are not defined in this class.
         */
        private int isOver;
        private String activityName;
        private boolean redPoint;
        private String routeParams;


        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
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

        public int getActivityId() {
            return activityId;
        }

        public void setActivityId(int activityId) {
            this.activityId = activityId;
        }

        public String getStaId() {
            return staId;
        }

        public void setStaId(String staId) {
            this.staId = staId;
        }

        public int getIsOver() {
            return isOver;
        }

        public void setIsOver(int isOver) {
            this.isOver = isOver;
        }

        public String getActivityName() {
            return activityName;
        }

        public void setActivityName(String activityName) {
            this.activityName = activityName;
        }

        public boolean isRedPoint() {
            return redPoint;
        }

        public void setRedPoint(boolean redPoint) {
            this.redPoint = redPoint;
        }
    }

    /**
     * Groups a titled list of Manga for one recommendation block.
     */
    public static class MangaRecommend implements Serializable {
        /**
         * Public yet also behind getTitle/setTitle; both paths reach the same field.
         */
        public String title;
        private List<Manga> mangas;

        public List<Manga> getMangas() {
            return mangas;
        }

        public void setMangas(List<Manga> mangas) {
            this.mangas = mangas;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * One recommended title with id, name, cover URL and content text; default id is 0 when unset.
     */
    public static class Manga implements Serializable {
        private int mangaId;
        private String mangaName;
        private String mangaCoverimageUrl;
        private String mangaContent;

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

        public String getMangaContent() {
            return mangaContent;
        }

        public void setMangaContent(String mangaContent) {
            this.mangaContent = mangaContent;
        }
    }
}
