/*
 * Holds one row for the welfare center list, pairing a numeric viewType with the single payload
 * that row shows. Each constructor fills one payload field and sets the matching viewType: 1 for
 * sign-in, 2 for navigation, 5 for activity and 6 for manga. The other payload fields stay null,
 * so a reader should pick the getter that matches getViewType().
 */
package com.soltetia.cartoon.bean;

import com.soltetia.cartoon.bean.sign.SignInfoBean;

public class WelfareCenterAdapterBean {

    private SignInfoBean signInfo;
    private WelfareCenterBean.Navigation navigation;
    private WelfareCenterBean.Activity activity;
    private WelfareCenterBean.Manga manga;
    private String title;
    private int viewType;
    private String backgroundImageUrl;

    public WelfareCenterAdapterBean(SignInfoBean signInfo, String backgroundImageUrl) {
        this.signInfo = signInfo;
        this.backgroundImageUrl = backgroundImageUrl;
        this.viewType = 1;
    }

    public WelfareCenterAdapterBean(WelfareCenterBean.Navigation navigation) {
        this.navigation = navigation;
        this.viewType = 2;
    }

    /**
     * Title-only row: the caller supplies the viewType, so any code the switch on viewType expects
     * can be used here.
     */
    public WelfareCenterAdapterBean(String title, int viewType) {
        this.title = title;
        this.viewType = viewType;
    }
    public WelfareCenterAdapterBean(WelfareCenterBean.Activity activity) {
        this.activity = activity;
        this.viewType = 5;
    }
    public WelfareCenterAdapterBean(WelfareCenterBean.Manga manga) {
        this.manga = manga;
        this.viewType = 6;
    }

    /**
     * Bare row with no payload; every getter except getViewType returns null.
     */
    public WelfareCenterAdapterBean(int viewType) {
        this.viewType = viewType;
    }

    public SignInfoBean getSignInfo() {
        return signInfo;
    }

    public void setSignInfo(SignInfoBean signInfo) {
        this.signInfo = signInfo;
    }

    public WelfareCenterBean.Navigation getNavigation() {
        return navigation;
    }

    public String getTitle() {
        return title;
    }

    public WelfareCenterBean.Activity getActivity() {
        return activity;
    }

    public WelfareCenterBean.Manga getManga() {
        return manga;
    }

    public String getBackgroundImageUrl() {
        return backgroundImageUrl;
    }


    public int getViewType() {
        return viewType;
    }
}
