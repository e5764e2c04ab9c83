/*
 * Plain fastjson/Serializable model with the fields its callers read and write.
 */
package com.soltetia.cartoon.bean;

import com.soltetia.cartoon.entity.HomeActivityThemeEntity;
import com.soltetia.cartoon.entity.HomeMangaThemeEntity;
import com.soltetia.cartoon.entity.HomeRankThemeEntity;
import com.soltetia.cartoon.entity.HomeTopicThemeEntity;
import com.soltetia.cartoon.entity.HomeTypeThemeEntity;
import java.io.Serializable;

/**
 * One home-screen block: type, viewType and id are ints, and five slots each hold a theme entity
 * of a different kind. Nothing in this class links type to which slot is filled, so readers should
 * not assume a given slot is non-null; any slot whose key the answer lacks stays null.
 */
public class HomeThemeBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private HomeActivityThemeEntity activityTheme;
    /**
     * Int flag; an absent key leaves it at 0, the same as an explicit 0.
     */
    private int allowRefresh;
    private int id;
    private HomeMangaThemeEntity mangaTheme;
    private HomeRankThemeEntity rankTheme;
    private HomeTopicThemeEntity topicTheme;
    /**
     * type and viewType are separate ints with no relation enforced here; both default to 0, so a
     * block lacking either key looks like one sent with 0.
     */
    private int type;
    private HomeTypeThemeEntity typeTheme;
    private int viewType;

    public HomeActivityThemeEntity getActivityTheme() {
        return activityTheme;
    }

    public void setActivityTheme(HomeActivityThemeEntity activityTheme) {
        this.activityTheme = activityTheme;
    }

    public int getAllowRefresh() {
        return allowRefresh;
    }

    public void setAllowRefresh(int allowRefresh) {
        this.allowRefresh = allowRefresh;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public HomeTypeThemeEntity getTypeTheme() {
        return typeTheme;
    }

    public void setTypeTheme(HomeTypeThemeEntity typeTheme) {
        this.typeTheme = typeTheme;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

}
