package com.soltetia.cartoon.entity;

import com.soltetia.cartoon.bean.HomeBannerBaseBean;
import com.soltetia.cartoon.bean.HomeBannerBean;
import com.soltetia.cartoon.bean.MangaPlatformAdBean;
import com.soltetia.cartoon.module.xfad.MaterialBean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One page of the home banner. A plain banner shows its own image and route; a banner with an ads
 * list rotates through it, and the banner view copies the current ad (getCurAd) onto the banner
 * before drawing. curTime tags the response the banner came from, so late ad callbacks for an older
 * response can be told apart.
 */
public class HomeBannerEntity extends HomeBannerBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private int curAdsPosition;
    private long curTime;
    private MaterialBean xfMaterial;
    /** Material returned by an aggregated ad request; kept in memory only. */
    private transient MangaPlatformAdBean mMangaPlatformAdBean;

    public HomeBannerEntity() {
    }

    public HomeBannerEntity(HomeBannerBean bean) {
        if (bean == null) {
            return;
        }
        setId(bean.getId());
        setTitle(bean.getTitle());
        setImgUrl(bean.getImgUrl());
        setUrl(bean.getUrl());
        setType(bean.getType());
        setModuleRouteURL(bean.getModuleRouteURL());
        setModuleRouteParams(bean.getModuleRouteParams());
        setShowDurationMillisecond(bean.getShowDurationMillisecond());
        setBannerid(bean.getBannerid());
        setIsShowAdSign(bean.getIsShowAdSign());
        setAdSignUrl(bean.getAdSignUrl());
        setVendor(bean.getVendor());
        setVendorPid(bean.getVendorPid());
        setIsIntergrated(bean.getIsIntergrated());
        setVendorName(bean.getVendorName());
        if (bean.getAds() != null) {
            setAds(new ArrayList<>(bean.getAds()));
        }
    }

    /**
     * The ad to show now: the one at curAdsPosition, or null once the position has run past the
     * list (or there is no list).
     */
    public Ads getCurAd() {
        ArrayList<Ads> ads = getAds();
        if (ads == null || curAdsPosition < 0 || curAdsPosition >= ads.size()) {
            return null;
        }
        return ads.get(curAdsPosition);
    }

    public int getCurAdsPosition() {
        return curAdsPosition;
    }

    public void setCurAdsPosition(int curAdsPosition) {
        this.curAdsPosition = curAdsPosition;
    }

    public long getCurTime() {
        return curTime;
    }

    public void setCurTime(long curTime) {
        this.curTime = curTime;
    }

    public MaterialBean getXfMaterial() {
        return xfMaterial;
    }

    public void setXfMaterial(MaterialBean xfMaterial) {
        this.xfMaterial = xfMaterial;
    }

    public MangaPlatformAdBean getmMangaPlatformAdBean() {
        return mMangaPlatformAdBean;
    }

    public void setmMangaPlatformAdBean(MangaPlatformAdBean mMangaPlatformAdBean) {
        this.mMangaPlatformAdBean = mMangaPlatformAdBean;
    }

    /**
     * One ad of a rotating banner, as the server sends it.
     */
    public static class Ads extends HomeBannerBaseBean implements Serializable {
        private static final long serialVersionUID = 1L;

        private int id;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }
    }

    public MangaPlatformAdBean getMMangaPlatformAdBean() {
        return mMangaPlatformAdBean;
    }

    public void setMMangaPlatformAdBean(MangaPlatformAdBean mMangaPlatformAdBean) {
        this.mMangaPlatformAdBean = mMangaPlatformAdBean;
    }
}
