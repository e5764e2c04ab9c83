/*
 * Turns the server's per-screen ad descriptions into the common CommonAdBean used by the ad layer
 * and tags each with a position code: 1 logo, 2 list or detail banner, 3 detail, 4 comment, 5
 * reading page, 6 recommendation, and none for the home banner. Each method returns null for null
 * input and otherwise builds a fresh CommonAdBean. The methods that take multi-vendor beans read
 * the placement id from the first vendor entry only.
 */
package com.soltetia.cartoon.bean.ad;

import com.soltetia.cartoon.bean.BannerItemAdBean;
import com.soltetia.cartoon.bean.GetStartPageAdsBean;
import com.soltetia.cartoon.entity.AdEntity;
import com.soltetia.cartoon.entity.HomeBannerEntity;
import com.melsavex.ad.comm.CommonAdBean;

/**
 * 功能描述:转换为统一广告对象
 */

public class AdListTransformUtils {
    /**
     * logo页广告转换
     *
     * @param ad ad
     * @return CommonAdBean
     */
    public static CommonAdBean logoAdBean(GetStartPageAdsBean.Ads ad) {
        // Width and height are copied along with position 1 so the logo-page ad can be sized;
        // sdkType is taken from the ad's vendor code.
        CommonAdBean adBean = null;
        if (ad != null) {
            adBean = new CommonAdBean();
            adBean.setPosition(1);
            adBean.setSdkType(ad.getVendor());
            String vendorPid = ad.getVendorPid();//重要，投放到哪一家的广告ID
            adBean.setVendorPid(vendorPid);
            adBean.setWidth(ad.getWidth());//广告宽度
            adBean.setHeight(ad.getHeight());//广告高度
        }
        return adBean;
    }

    /**
     * 列表广告，position为2
     *
     * @param ad ad
     * @return CommonAdBean
     */
    public static CommonAdBean bannerConversion(BannerItemAdBean.Ads ad) {
        CommonAdBean adBean = null;
        if (ad != null) {
            adBean = new CommonAdBean();
            adBean.setPosition(2);
            String vendorPid = ad.getVendorPid();//重要，投放到哪一家的广告ID
            adBean.setVendorPid(vendorPid);
            adBean.setSdkType(ad.getVendor());
            adBean.setWidth(ad.getWidth());//广告宽度
            adBean.setHeight(ad.getHeight());//广告高度
        }
        return adBean;
    }

    /**
     * 详情广告
     *
     * @param multiAds MultiDetailAdBean
     * @return CommonAdBean
     */
    public static CommonAdBean bannerConversion(MultiDetailAdBean multiAds) {
        // Takes the same source type as detailConversion, but tags position 2 and sets no width or
        // height. The vendor list must hold at least one entry for get(0). sdkType comes from
        // multiAds.getVendor(), not from that first entry.
        CommonAdBean adBean = null;
        if (multiAds != null) {
            adBean = new CommonAdBean();
            String vendorPid = multiAds.getVendors().get(0).getVendorPid();
            adBean.setPosition(2);
            adBean.setVendorPid(vendorPid);
            adBean.setSdkType(multiAds.getVendor());
        }
        return adBean;
    }

    /**
     * 首页横幅广告，不设置position
     *
     * @param ad ad
     * @return CommonAdBean
     */
    public static CommonAdBean bannerConversion(HomeBannerEntity.Ads ad) {
        // Only the pid and sdkType are set; position, width and height keep whatever values a new
        // CommonAdBean starts with.
        CommonAdBean adBean = null;
        if (ad != null) {
            adBean = new CommonAdBean();
            String vendorPid = ad.getVendorPid();//重要，投放到哪一家的广告ID
            adBean.setVendorPid(vendorPid);
            adBean.setSdkType(ad.getVendor());
        }
        return adBean;
    }

    /**
     * 详情广告
     *
     * @param multiAds MultiDetailAdBean
     * @return CommonAdBean
     */
    public static CommonAdBean detailConversion(MultiDetailAdBean multiAds) {
        // Tags position 3 and copies the size. For vendors [A, B], A's pid is used and B is
        // ignored, while the sdk type still comes from multiAds.getVendor().
        CommonAdBean adBean = null;
        if (multiAds != null) {
            adBean = new CommonAdBean();
            String vendorPid = multiAds.getVendors().get(0).getVendorPid();
            adBean.setPosition(3);
            adBean.setVendorPid(vendorPid);
            adBean.setSdkType(multiAds.getVendor());
            adBean.setWidth(multiAds.getWidth());
            adBean.setHeight(multiAds.getHeight());
        }
        return adBean;
    }

    /**
     * 评论插屏对象
     *
     * @param adBean adBean
     */
    public static CommonAdBean commentConversion(AdEntity.Ad.Ads adBean) {
        // Maps a single comment-screen ad directly, with no vendor list involved, and gives it
        // position 4 and its size.
        CommonAdBean commonAdBean = null;
        if (adBean != null) {
            commonAdBean = new CommonAdBean();
            commonAdBean.setPosition(4);
            commonAdBean.setVendorPid(adBean.getVendorPid());
            commonAdBean.setSdkType(adBean.getVendor());
            commonAdBean.setWidth(adBean.getWidth());
            commonAdBean.setHeight(adBean.getHeight());
        }
        return commonAdBean;
    }

    /**
     * 推荐广告
     *
     * @param adBean adBean
     */
    public static CommonAdBean recommendConversion(MultiRecAdBean adBean) {
        // Both the pid and the sdk type come from the first vendor entry, so they describe the
        // same vendor; the list must hold at least one entry.
        CommonAdBean commonAdBean = null;
        if (adBean != null) {
            commonAdBean = new CommonAdBean();
            commonAdBean.setPosition(6);
            String vendorPid = adBean.getVendors().get(0).getVendorPid();
            int vendor = adBean.getVendors().get(0).getVendor();
            commonAdBean.setVendorPid(vendorPid);
            commonAdBean.setSdkType(vendor);
            commonAdBean.setWidth(adBean.getWidth());
            commonAdBean.setHeight(adBean.getHeight());
        }
        return commonAdBean;
    }

    /**
     * 阅读广告页
     *
     * @param adBean MultiAdBean
     */
    public static CommonAdBean readPageListTransform(MultiAdBean adBean) {
        // Same shape as recommendConversion, but with position 5 and a MultiAdBean source; it also
        // needs a non-empty vendor list.
        CommonAdBean commonAdBean = null;
        if (adBean != null) {
            commonAdBean = new CommonAdBean();
            commonAdBean.setPosition(5);
            String vendorPid = adBean.getVendors().get(0).getVendorPid();
            int vendor = adBean.getVendors().get(0).getVendor();
            commonAdBean.setVendorPid(vendorPid);
            commonAdBean.setSdkType(vendor);
            commonAdBean.setWidth(adBean.getWidth());
            commonAdBean.setHeight(adBean.getHeight());
        }
        return commonAdBean;
    }
}
