package com.soltetia.cartoon.entity;

import com.soltetia.cartoon.bean.HomeThemeBean;

import java.io.Serializable;

/**
 * One row of the theme home (HomeAdapter / HRecommendAdapter). A theme from the server is
 * copied whole; the fragment then expands it into several rows that share the theme’s data
 * and differ in viewType. isShow marks a row already reported as shown.
 */
public class HomeThemeEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private int id;
    private int type;
    private int allowRefresh;
    private int viewType;
    private HomeMangaThemeEntity mangaTheme;
    private HomeRankThemeEntity rankTheme;
    private HomeTopicThemeEntity topicTheme;
    private HomeTypeThemeEntity typeTheme;
    private HomeActivityThemeEntity activityTheme;
    private boolean show;

    public HomeThemeEntity() {
    }

    public HomeThemeEntity(HomeThemeBean bean) {
        if (bean == null) {
            return;
        }
        id = bean.getId();
        type = bean.getType();
        allowRefresh = bean.getAllowRefresh();
        mangaTheme = bean.getMangaTheme();
        rankTheme = bean.getRankTheme();
        topicTheme = bean.getTopicTheme();
        typeTheme = bean.getTypeTheme();
        activityTheme = bean.getActivityTheme();
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getAllowRefresh() {
        return allowRefresh;
    }

    public void setAllowRefresh(int allowRefresh) {
        this.allowRefresh = allowRefresh;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public HomeMangaThemeEntity getMangaTheme() {
        return mangaTheme;
    }

    public void setMangaTheme(HomeMangaThemeEntity mangaTheme) {
        this.mangaTheme = mangaTheme;
    }

    public HomeRankThemeEntity getRankTheme() {
        return rankTheme;
    }

    public void setRankTheme(HomeRankThemeEntity rankTheme) {
        this.rankTheme = rankTheme;
    }

    public HomeTopicThemeEntity getTopicTheme() {
        return topicTheme;
    }

    public void setTopicTheme(HomeTopicThemeEntity topicTheme) {
        this.topicTheme = topicTheme;
    }

    public HomeTypeThemeEntity getTypeTheme() {
        return typeTheme;
    }

    public void setTypeTheme(HomeTypeThemeEntity typeTheme) {
        this.typeTheme = typeTheme;
    }

    public HomeActivityThemeEntity getActivityTheme() {
        return activityTheme;
    }

    public void setActivityTheme(HomeActivityThemeEntity activityTheme) {
        this.activityTheme = activityTheme;
    }

    public boolean isShow() {
        return show;
    }

    public void setIsShow(boolean show) {
        this.show = show;
    }
}
