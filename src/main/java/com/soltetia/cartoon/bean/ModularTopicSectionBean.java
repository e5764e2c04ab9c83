/*
 * Extends ModularSectionBean with a topic module: a list of TopicSectionItem tiles and a TopicAd
 * that wraps the banner ads as BannerItemAdBean entries. Both nested types are non-static inner
 * classes, so each needs an enclosing ModularTopicSectionBean to be created, and serializing one
 * carries that outer instance along. Getters return the stored list and objects themselves, and
 * either may be null until its setter runs.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 专题部件的实体（包括了banner部件）
 */
public class ModularTopicSectionBean extends ModularSectionBean {
    /**
     * 返回专题的子项数据
     */
    private ArrayList<TopicSectionItem> items;
    /**
     * 返回专题的banner轮播数据
     */
    private TopicAd topicAd;

    public ArrayList<TopicSectionItem> getItems() {
        return items;
    }

    public void setItems(ArrayList<TopicSectionItem> items) {
        this.items = items;
    }

    public TopicAd getTopicAd() {
        return topicAd;
    }

    public void setTopicAd(TopicAd topicAd) {
        this.topicAd = topicAd;
    }

    public class TopicAd implements Serializable {
        private ArrayList<BannerItemAdBean> ads;

        public ArrayList<BannerItemAdBean> getAds() {
            return ads;
        }

        public void setAds(ArrayList<BannerItemAdBean> ads) {
            this.ads = ads;
        }
    }

    public class TopicSectionItem implements Serializable {
        private String imageUrl;//图
        private String skipUrl;// 点击路由(h5链接)
        /**
         * 链接类型，0、默认 无跳转；1、原生打开; 2、H5打开; 3、app内部打开}
         */
        private int skipType;
        private String routeUrl;// 原生区域匹配;
        /**
         * Stored as the raw text described beside it; nothing here parses it into names and
         * values.
         */
        private String routeParams;// 路由地址参数值: {参数名: 参数值}
        /**
         * skipId and staId are strings while adId is an int, so callers cannot assume one id type
         * across the three.
         */
        private String skipId;
        private int adId;
        private String staId;

        public String getSkipId() {
            return skipId;
        }

        public void setSkipId(String skipId) {
            this.skipId = skipId;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getSkipUrl() {
            return skipUrl;
        }

        public void setSkipUrl(String skipUrl) {
            this.skipUrl = skipUrl;
        }

        /**
         * Returns the raw code; an unset value reads 0, the no-jump case in the field's comment.
         */
        public int getSkipType() {
            return skipType;
        }

        public void setSkipType(int skipType) {
            this.skipType = skipType;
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

        public int getAdId() {
            return adId;
        }

        public void setAdId(int adId) {
            this.adId = adId;
        }

        public String getStaId() {
            return staId;
        }

        public void setStaId(String staId) {
            this.staId = staId;
        }
    }
}
