/*
 * Groups the ad strategy for each screen (hot start, detail, home, list and reading page) into one
 * Serializable object. Each section is a separate bean and stays null until its setter runs.
 */
package com.soltetia.cartoon.bean.ad;

import java.io.Serializable;

/**
 * 功能描述:广告策略
 */

public class GetMultiAdsStrategyBean implements Serializable {

    /**
     * Each getter returns its section as stored, with no default object filled in, so callers must
     * null-check before reading from it.
     */
    private HotStartAdBean hotStartAd;//热启动
    private StrategyDetailAd detailAd;//详情
    private HomeAdBean homeAd;//首页
    private ListAdBean listAd;//列表
    private StrategyReadAd readingAd;//阅读页

    private StrategyTopAd topAd;
    private Object clubPostDetailAd;
    private Object clubPostCommentDetailAd;
    private Object clubPostListAd;
    private Object hotPostAd;

    public StrategyDetailAd getDetailAd() {
        return detailAd;
    }

    public HomeAdBean getHomeAd() {
        return homeAd;
    }

    public HotStartAdBean getHotStartAd() {
        return hotStartAd;
    }

    public ListAdBean getListAd() {
        return listAd;
    }

    public StrategyReadAd getReadingAd() {
        return readingAd;
    }

    public void setDetailAd(StrategyDetailAd detailAd) {
        this.detailAd = detailAd;
    }

    public void setHomeAd(HomeAdBean homeAd) {
        this.homeAd = homeAd;
    }

    public void setHotStartAd(HotStartAdBean hotStartAd) {
        this.hotStartAd = hotStartAd;
    }

    public void setListAd(ListAdBean listAd) {
        this.listAd = listAd;
    }

    public void setReadingAd(StrategyReadAd readingAd) {
        this.readingAd = readingAd;
    }
}
