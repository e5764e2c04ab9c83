/*
 * Response model that fastjson fills from the answer of manga/readRecommend, manga/recommend; each
 * field is read from the JSON key of the same name.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class GetRecommendBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private ArrayList<InterstitialMangaBean> interstitialMangas;
    private String version;
    private ArrayList<MangaRecommendBean> mangas;

    public ArrayList<InterstitialMangaBean> getInterstitialMangas() {
        return interstitialMangas;
    }

    public void setInterstitialMangas(ArrayList<InterstitialMangaBean> interstitialMangas) {
        this.interstitialMangas = interstitialMangas;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public ArrayList<MangaRecommendBean> getMangas() {
        return mangas;
    }

    public void setMangas(ArrayList<MangaRecommendBean> mangas) {
        this.mangas = mangas;
    }

}
