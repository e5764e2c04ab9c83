package com.soltetia.cartoon.entity;

import com.soltetia.cartoon.bean.HomeThemeBean;

import java.io.Serializable;

/**
 * One row of the theme home (HomeAdapter / HRecommendAdapter). A theme from the server is
 * copied whole; the fragment then expands it into several rows that share the theme’s data
 * and differ in viewType. isShow marks a row already reported as shown.
 */
public class HomeThemeEntity extends HomeThemeBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private boolean show;

    public HomeThemeEntity() {
    }

    public HomeThemeEntity(HomeThemeBean bean) {
        if (bean == null) {
            return;
        }
        setId(bean.getId());
        setType(bean.getType());
        setAllowRefresh(bean.getAllowRefresh());
        setMangaTheme(bean.getMangaTheme());
        setRankTheme(bean.getRankTheme());
        setTopicTheme(bean.getTopicTheme());
        setTypeTheme(bean.getTypeTheme());
        setActivityTheme(bean.getActivityTheme());
    }

    public boolean isShow() {
        return show;
    }

    public void setIsShow(boolean show) {
        this.show = show;
    }
}
