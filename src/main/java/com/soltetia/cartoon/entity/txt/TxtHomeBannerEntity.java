package com.soltetia.cartoon.entity.txt;

import android.view.ViewGroup;

import com.soltetia.cartoon.bean.ad.MultiBannerAdBean;
import com.soltetia.cartoon.bean.txt.TxtHomeBean;
import com.soltetia.cartoon.fragments.txt.TxtBannerCommView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * The banner row of the novel home. Besides the pages it keeps the row's view state across
 * rebinding: the page views (listViews), the containers they were added to, keyed by position
 * (container), and the page shown (position). The view state is not serialized.
 */
public class TxtHomeBannerEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private ArrayList<BannerEntity> bannerEntities;
    private transient HashMap<Long, ViewGroup> container = new HashMap<>();
    private transient ArrayList<TxtBannerCommView> listViews;
    private int position;
    /** true: a rolling banner; false: a single picture row. */
    private boolean banner;

    public TxtHomeBannerEntity() {
    }

    public ArrayList<BannerEntity> getBannerEntities() {
        return bannerEntities;
    }

    public void setBannerEntities(ArrayList<BannerEntity> bannerEntities) {
        this.bannerEntities = bannerEntities;
    }

    public HashMap<Long, ViewGroup> getContainer() {
        if (container == null) {
            container = new HashMap<>();
        }
        return container;
    }

    public ArrayList<TxtBannerCommView> getListViews() {
        return listViews;
    }

    public void setListViews(ArrayList<TxtBannerCommView> listViews) {
        this.listViews = listViews;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public boolean isBanner() {
        return banner;
    }

    public void setBanner(boolean banner) {
        this.banner = banner;
    }

    /**
     * One page; an inner class, made with outer.new BannerEntity(banner).
     */
    public class BannerEntity implements Serializable {
        private static final long serialVersionUID = 1L;

        private int id;
        private String imgUrl;
        private String title;
        private int showDurationMillisecond;
        /** An ad slot to fill in when the page loads; null for a plain banner. */
        private MultiBannerAdBean ad;

        public BannerEntity(TxtHomeBean.Banner banner) {
            if (banner == null) {
                return;
            }
            id = banner.getId();
            imgUrl = banner.getImgUrl();
            title = banner.getTitle();
            showDurationMillisecond = banner.getShowDurationMillisecond();
            ad = banner.getAd();
        }

        public int getId() {
            return id;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getTitle() {
            return title;
        }

        public int getShowDurationMillisecond() {
            return showDurationMillisecond;
        }

        public MultiBannerAdBean getAd() {
            return ad;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setShowDurationMillisecond(int showDurationMillisecond) {
            this.showDurationMillisecond = showDurationMillisecond;
        }

        public void setAd(MultiBannerAdBean ad) {
            this.ad = ad;
        }
    }

    public void setContainer(HashMap<Long, ViewGroup> container) {
        this.container = container;
    }
}
