/*
 * Response model that fastjson fills from the answer of public/getBanner, public/getHome; each
 * field is read from the JSON key of the same name.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class GetHomeBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private ArrayList<HomeBannerBean> banners;
    private ArrayList<HomeThemeBean> themes;

    public ArrayList<HomeBannerBean> getBanners() {
        return banners;
    }

    public void setBanners(ArrayList<HomeBannerBean> banners) {
        this.banners = banners;
    }

    public ArrayList<HomeThemeBean> getThemes() {
        return themes;
    }

    public void setThemes(ArrayList<HomeThemeBean> themes) {
        this.themes = themes;
    }

}
