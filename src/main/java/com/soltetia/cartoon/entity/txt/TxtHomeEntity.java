package com.soltetia.cartoon.entity.txt;

import com.soltetia.cartoon.bean.txt.TxtHomeBookSectionBean;
import com.soltetia.cartoon.bean.txt.TxtHomeRankSectionBean;
import com.soltetia.cartoon.bean.txt.TxtHomeRecommendSectionBean;
import com.soltetia.cartoon.bean.txt.TxtHomeTopicSectionBean;

import java.io.Serializable;

/**
 * One section of the novel home: a banner, menu, book, ranking, recommend or topic section.
 */
public class TxtHomeEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private TxtHomeBannerEntity bannerSection;
    private TxtHomeBookSectionBean bookSection;
    private int id;
    private TxtHomeMenusEntity menusEntity;
    private TxtHomeRankSectionBean rankSection;
    private TxtHomeRecommendSectionBean recommendSection;
    private TxtHomeTopicSectionBean topicSection;
    private int type;

    public TxtHomeEntity() {
    }

    public TxtHomeBannerEntity getBannerSection() {
        return bannerSection;
    }

    public void setBannerSection(TxtHomeBannerEntity bannerSection) {
        this.bannerSection = bannerSection;
    }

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

    public TxtHomeMenusEntity getMenusEntity() {
        return menusEntity;
    }

    public void setMenusEntity(TxtHomeMenusEntity menusEntity) {
        this.menusEntity = menusEntity;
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
