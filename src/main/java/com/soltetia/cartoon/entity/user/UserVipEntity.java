/*
 * Holds one row of the VIP centre list, built from one of two responses. One constructor reads the
 * VIP centre response and the other reads the topics-by-pay-type response. Each copies only the
 * fields its row type uses. Rows sort by type through compareTo, so a list filled in any order can
 * be sorted into display order.
 */
package com.soltetia.cartoon.entity.user;

import com.soltetia.cartoon.bean.VipBean;
import com.soltetia.cartoon.bean.user.GetTopicByPayTypeBean;
import com.soltetia.cartoon.bean.user.GetVipCenter;

import java.io.Serializable;
import java.util.List;

/**
 * One row of the VIP centre list. type is both the sort key and the adapter's view type
 * (UserVipAdapter.TYPE_*): 1 user card, 4 topic banner, 5 member privileges, 6 reading coupons,
 * 7 VIP-free mangas, 8 VIP-discount mangas. Each constructor copies only what its row type shows;
 * the other getters return null for that row.
 */
public class UserVipEntity implements Serializable, Comparable<UserVipEntity> {
    private static final long serialVersionUID = 1L;

    /**
     * Final, set only in the constructors and with no setter. This keeps the sort key and view
     * type fixed for the row's lifetime.
     */
    private final int type;
    private VipBean vipBean;
    private GetVipCenter.VipGrowInfo growInfo;
    private GetVipCenter.VipGrandTotalReward grandTotalReward;
    private String levelUrl;
    private String privilegeUrl;
    private List<GetVipCenter.VipPrivileges> vipPrivileges;
    private List<GetVipCenter.ReadingCoupons> readingCoupons;
    private String hint;
    private List<GetTopicByPayTypeBean.Topic> ad;
    /** Row 7: the VIP-free mangas. */
    private List<GetTopicByPayTypeBean.VipManga> vipMangas;
    /** Row 8: the VIP-discount mangas. */
    private List<GetTopicByPayTypeBean.VipManga> vipFreeMangas;
    /**
     * Only row 7 fills routeType and only row 8 fills routeUrl. routeParams is shared, so it holds
     * whichever of those two rows last set it.
     */
    private String routeType;
    private String routeUrl;
    private String routeParams;

    /**
     * Rows 1, 5 and 6, from the VIP centre response.
     */
    public UserVipEntity(int type, GetVipCenter bean) {
        // type is assigned before the null check, so even a null response yields a row that sorts
        // and renders under its type.
        this.type = type;
        if (bean == null) {
            return;
        }
        // These three fields are copied for every type passed to this constructor, including types
        // other than 1, 5 and 6.
        vipBean = bean.getVipInfo();
        levelUrl = bean.getLevelUrl();
        privilegeUrl = bean.getPrivilegeUrl();
        // Any other type gets only the three common fields above.
        if (type == 1) {
            growInfo = bean.getVipGrowInfo();
            grandTotalReward = bean.getVipGrandTotalReward();
        } else if (type == 5) {
            vipPrivileges = bean.getVipPrivileges();
        } else if (type == 6) {
            readingCoupons = bean.getReadingCoupons();
            hint = bean.getReadingCouponHint();
        }
    }

    /**
     * Rows 4, 7 and 8, from the topics-by-pay-type response.
     */
    public UserVipEntity(int type, GetTopicByPayTypeBean bean) {
        // As in the other constructor, type is set before the null check. A type other than 4, 7
        // or 8 copies nothing from the response.
        this.type = type;
        if (bean == null) {
            return;
        }
        if (type == 4) {
            ad = bean.getTopics();
        } else if (type == 7) {
            // The free-route getters fill routeType and routeParams, and routeUrl stays null for
            // this row.
            vipMangas = bean.getVipFreeMangas();
            routeType = bean.getVipFreeRouteUrl();
            routeParams = bean.getVipFreeRouteParams();
        } else if (type == 8) {
            // The discount getters fill routeUrl and routeParams, and routeType stays null for
            // this row.
            vipFreeMangas = bean.getVipDisccountMangas();
            routeUrl = bean.getVipDisccountRouteUrl();
            routeParams = bean.getVipDisccountRouteParams();
        }
    }

    /**
     * Orders rows by ascending type, so rows with types 8, 1, 5 sort to 1, 5, 8. Integer.compare
     * gives the sign without subtracting, so no overflow can occur. Two rows of the same type
     * compare equal, and a stable sort keeps them in insertion order. A null argument throws.
     */
    @Override
    public int compareTo(UserVipEntity o) {
        return Integer.compare(type, o.type);
    }

    public int getType() {
        return type;
    }

    /**
     * Returns the same value as getType, so the sort key and the view type cannot drift apart.
     */
    public int getViewType() {
        return type;
    }

    /**
     * getVip and getVipBean return the same field; setVipBean changes both.
     */
    public VipBean getVip() {
        return vipBean;
    }

    /**
     * Null for rows built from the topics-by-pay-type response, since that constructor never sets
     * it.
     */
    public VipBean getVipBean() {
        return vipBean;
    }

    public GetVipCenter.VipGrowInfo getGrowInfo() {
        return growInfo;
    }

    public GetVipCenter.VipGrandTotalReward getGrandTotalReward() {
        return grandTotalReward;
    }

    public String getLevelUrl() {
        return levelUrl;
    }

    public String getPrivilegeUrl() {
        return privilegeUrl;
    }

    public List<GetVipCenter.VipPrivileges> getVipPrivileges() {
        return vipPrivileges;
    }

    public List<GetVipCenter.ReadingCoupons> getReadingCoupons() {
        return readingCoupons;
    }

    public String getHint() {
        return hint;
    }

    public List<GetTopicByPayTypeBean.Topic> getAd() {
        return ad;
    }

    public List<GetTopicByPayTypeBean.VipManga> getVipMangas() {
        return vipMangas;
    }

    public List<GetTopicByPayTypeBean.VipManga> getVipFreeMangas() {
        return vipFreeMangas;
    }

    public String getRouteType() {
        return routeType;
    }

    public String getRouteUrl() {
        return routeUrl;
    }

    public String getRouteParams() {
        return routeParams;
    }

    public void setVipBean(VipBean vipBean) {
        this.vipBean = vipBean;
    }

    public void setGrowInfo(GetVipCenter.VipGrowInfo growInfo) {
        this.growInfo = growInfo;
    }

    public void setGrandTotalReward(GetVipCenter.VipGrandTotalReward grandTotalReward) {
        this.grandTotalReward = grandTotalReward;
    }

    public void setLevelUrl(String levelUrl) {
        this.levelUrl = levelUrl;
    }

    public void setPrivilegeUrl(String privilegeUrl) {
        this.privilegeUrl = privilegeUrl;
    }

    public void setVipPrivileges(List<GetVipCenter.VipPrivileges> vipPrivileges) {
        this.vipPrivileges = vipPrivileges;
    }

    public void setReadingCoupons(List<GetVipCenter.ReadingCoupons> readingCoupons) {
        this.readingCoupons = readingCoupons;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public void setAd(List<GetTopicByPayTypeBean.Topic> ad) {
        this.ad = ad;
    }

    public void setVipMangas(List<GetTopicByPayTypeBean.VipManga> vipMangas) {
        this.vipMangas = vipMangas;
    }

    public void setVipFreeMangas(List<GetTopicByPayTypeBean.VipManga> vipFreeMangas) {
        this.vipFreeMangas = vipFreeMangas;
    }

    public void setRouteType(String routeType) {
        this.routeType = routeType;
    }

    public void setRouteUrl(String routeUrl) {
        this.routeUrl = routeUrl;
    }

    public void setRouteParams(String routeParams) {
        this.routeParams = routeParams;
    }
}
