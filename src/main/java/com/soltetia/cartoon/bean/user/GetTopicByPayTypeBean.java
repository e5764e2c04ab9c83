/*
 * Groups three lists from one response with two route pairs, all as plain stored fields. Each
 * topic carries its own image and route, and the two manga lists share the VipManga row type. The
 * free and discount lists each get one routeUrl/routeParams pair at the top level rather than per
 * row, so the pair used must match the list being shown. No method transforms data, and the
 * getters return the stored references.
 */
package com.soltetia.cartoon.bean.user;

import java.io.Serializable;
import java.util.List;

/**
 * Response of `public/getTopicByPayType`: the VIP topics, the VIP-free and VIP-discount
 * mangas and the routes of their "more" links.
 */
public class GetTopicByPayTypeBean implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * These four Strings form two pairs, vipFree* and vipDisccount*. Keep the spelling as it
     * stands, since the accessor names follow the field names.
     */
    private String vipFreeRouteUrl;
    private String vipFreeRouteParams;
    private String vipDisccountRouteUrl;
    private String vipDisccountRouteParams;

    private List<Topic> topics;
    /**
     * Both manga lists hold VipManga, so a row cannot tell which list it came from; keep track of
     * the source list alongside the row.
     */
    private List<VipManga> vipDisccountMangas;
    private List<VipManga> vipFreeMangas;

    public List<Topic> getTopics() {
        return topics;
    }

    public void setTopics(List<Topic> topics) {
        this.topics = topics;
    }

    public List<VipManga> getVipDisccountMangas() {
        return vipDisccountMangas;
    }

    public void setVipDisccountMangas(List<VipManga> vipDisccountMangas) {
        this.vipDisccountMangas = vipDisccountMangas;
    }

    public List<VipManga> getVipFreeMangas() {
        return vipFreeMangas;
    }

    public void setVipFreeMangas(List<VipManga> vipFreeMangas) {
        this.vipFreeMangas = vipFreeMangas;
    }

    public String getVipFreeRouteUrl() {
        return vipFreeRouteUrl;
    }

    public void setVipFreeRouteUrl(String vipFreeRouteUrl) {
        this.vipFreeRouteUrl = vipFreeRouteUrl;
    }

    public String getVipFreeRouteParams() {
        return vipFreeRouteParams;
    }

    public void setVipFreeRouteParams(String vipFreeRouteParams) {
        this.vipFreeRouteParams = vipFreeRouteParams;
    }

    public String getVipDisccountRouteUrl() {
        return vipDisccountRouteUrl;
    }

    public void setVipDisccountRouteUrl(String vipDisccountRouteUrl) {
        this.vipDisccountRouteUrl = vipDisccountRouteUrl;
    }

    public String getVipDisccountRouteParams() {
        return vipDisccountRouteParams;
    }

    public void setVipDisccountRouteParams(String vipDisccountRouteParams) {
        this.vipDisccountRouteParams = vipDisccountRouteParams;
    }

    /**
     * Each Topic carries its own routeUrl and routeParams, unlike the manga rows, which rely on
     * the list-level pairs above.
     */
    public static class Topic implements Serializable {
        private String imageUrl;
        private String routeParams;
        private String routeUrl;

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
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

    }

    public static class VipManga implements Serializable {
        private String mangaCoverimageUrl;
        /**
         * A String here, whereas the coupon rows in this package hold mangaId as an int. A
         * non-numeric value would make Integer.parseInt throw when converting.
         */
        private String mangaId;
        private String mangaName;

        public String getMangaCoverimageUrl() {
            return mangaCoverimageUrl;
        }

        public void setMangaCoverimageUrl(String mangaCoverimageUrl) {
            this.mangaCoverimageUrl = mangaCoverimageUrl;
        }

        public String getMangaId() {
            return mangaId;
        }

        public void setMangaId(String mangaId) {
            this.mangaId = mangaId;
        }

        public String getMangaName() {
            return mangaName;
        }

        public void setMangaName(String mangaName) {
            this.mangaName = mangaName;
        }

    }

}
