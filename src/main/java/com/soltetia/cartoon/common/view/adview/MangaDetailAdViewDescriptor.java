/*
 * Holds what a comic or novel detail ad slot needs: the candidate strategies, the resolved ad
 * item, the platform ad and material objects, the slot and work ids, and the loading and refresh
 * flags. The txtType flag switches which work id and channel are reported: novels use bookId with
 * channel 2, and comics use mangaId with channel 1.
 */
package com.soltetia.cartoon.common.view.adview;

import com.soltetia.cartoon.base.BaseDescriptor;
import com.soltetia.cartoon.bean.GetAditemBean;
import com.soltetia.cartoon.bean.MangaPlatformAdBean;
import com.soltetia.cartoon.bean.ad.MultiDetailAdBean;
import com.soltetia.cartoon.module.xfad.MaterialBean;

import java.util.ArrayList;

/**
 * 漫画/小说详情广告位的数据：广告策略中的候选广告（依次尝试，失败的会被移除）、
 * 当前所属作品、加载状态与重新出现时是否刷新等。
 */
public class MangaDetailAdViewDescriptor implements BaseDescriptor {

    private ArrayList<MultiDetailAdBean> adBeans;
    private GetAditemBean adItemBean;
    private MangaPlatformAdBean platformAdBean;
    private MaterialBean xfMaterial;
    private Object cachedAd;
    private int adId;
    private int mangaId;
    private int bookId;
    private int effectiveCloseTime;
    private int refreshIfReappear;
    /**
     * Starts true, so a newly built descriptor counts as loading until a caller clears the flag.
     */
    private boolean loadingAds = true;
    private boolean needRefresh;
    private boolean showAd;
    private boolean txtType;

    public ArrayList<MultiDetailAdBean> getAdBeans() {
        return adBeans;
    }

    public void setAdBeans(ArrayList<MultiDetailAdBean> adBeans) {
        this.adBeans = adBeans;
    }

    /**
     * 当前要展示的广告：候选列表中的第一个
     */
    public MultiDetailAdBean getCurrentAdBean() {
        // Only element 0 is read, so the current ad changes only when the list itself changes; a
        // null list and an empty list both give null.
        return adBeans == null || adBeans.isEmpty() ? null : adBeans.get(0);
    }

    public GetAditemBean getAdItemBean() {
        return adItemBean;
    }

    public void setAdItemBean(GetAditemBean adItemBean) {
        this.adItemBean = adItemBean;
    }

    public MangaPlatformAdBean getPlatformAdBean() {
        return platformAdBean;
    }

    public void setPlatformAdBean(MangaPlatformAdBean platformAdBean) {
        this.platformAdBean = platformAdBean;
    }

    public MaterialBean getXfMaterial() {
        return xfMaterial;
    }

    public void setXfMaterial(MaterialBean xfMaterial) {
        this.xfMaterial = xfMaterial;
    }

    public void setCachedAd(Object cachedAd) {
        this.cachedAd = cachedAd;
    }

    public void setAdId(int adId) {
        this.adId = adId;
    }

    public void setMangaId(int mangaId) {
        this.mangaId = mangaId;
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    /**
     * 广告策略的频道：小说详情与漫画详情分开
     */
    public int getChannelId() {
        return txtType ? 2 : 1;
    }

    /**
     * 广告所属作品的分类标识：小说为 "b" + bookId，漫画为 "m" + mangaId
     */
    public String getCateId() {
        // With txtType true and bookId 42 this returns "b42", and with txtType false and mangaId 7
        // it returns "m7". An id that was never set gives "b0" or "m0".
        return txtType ? "b" + bookId : "m" + mangaId;
    }

    public void setEffectiveCloseTime(int effectiveCloseTime) {
        this.effectiveCloseTime = effectiveCloseTime;
    }

    public int getRefreshIfReappear() {
        return refreshIfReappear;
    }

    public void setRefreshIfReappear(int refreshIfReappear) {
        this.refreshIfReappear = refreshIfReappear;
    }

    public boolean isLoadingAds() {
        return loadingAds;
    }

    public void setLoadingAds(boolean loadingAds) {
        this.loadingAds = loadingAds;
    }

    public void setNeedRefresh(boolean needRefresh) {
        this.needRefresh = needRefresh;
    }

    public void setShowAd(boolean showAd) {
        this.showAd = showAd;
    }

    public void setTxtType(boolean txtType) {
        this.txtType = txtType;
    }
}
