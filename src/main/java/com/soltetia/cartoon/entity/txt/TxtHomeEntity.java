/*
 * Holds one novel home section. It keeps the section fields inherited from TxtHomeBean.Section and
 * adds two optional holders, one for the banner row and one for the menu row.
 */
package com.soltetia.cartoon.entity.txt;

import com.soltetia.cartoon.bean.txt.TxtHomeBean;

import java.io.Serializable;

/**
 * One section of the novel home: a banner, menu, book, ranking, recommend or topic section.
 */
public class TxtHomeEntity extends TxtHomeBean.Section implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Both holders are null until set; a section that is neither a banner nor a menu keeps them
     * null.
     */
    private TxtHomeBannerEntity bannerSection;
    private TxtHomeMenusEntity menusEntity;

    public TxtHomeEntity() {
    }

    public TxtHomeBannerEntity getBannerSection() {
        return bannerSection;
    }

    public void setBannerSection(TxtHomeBannerEntity bannerSection) {
        this.bannerSection = bannerSection;
    }

    public TxtHomeMenusEntity getMenusEntity() {
        return menusEntity;
    }

    public void setMenusEntity(TxtHomeMenusEntity menusEntity) {
        this.menusEntity = menusEntity;
    }

}
