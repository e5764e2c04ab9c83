/*
 * Groups the ad-placement settings for several screens into one Serializable response object. Each
 * placement field holds an Adstrategy, a MangaDetailAdBean or a ReadingAdBean, and topAd holds
 * loosely typed key-value data. Adstrategy pairs an adIndexPosition array with a two-level ad
 * list: each Ad wraps a list of Ads, and each Ads carries one ad's display, close and vendor
 * settings. None of the rotation or removal described in the notes happens in these classes; they
 * only hold data.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 应用首页广告
 * 注意：部分key值如果为空说明当次响应中没有结果，可以不清除之前的数据。
 */
public class AdstrategyBean implements Serializable {
    /**
     * Each nested class declares its own serialVersionUID, so changing any of them breaks the
     * reading of objects saved under the old values.
     */
    private static final long serialVersionUID = 4863318423329915333L;

    private Adstrategy hotPostAd;//热门动态广告位
    private Adstrategy clubPostListAd;//最新动态广告位
    private Adstrategy clubPostDetailAd;//动态详情广告位
    private Adstrategy clubPostCommentDetailAd;//动态评论详情广告位
    private MangaDetailAdBean detailAd;//漫画详情广告
    private ReadingAdBean readingAd;//阅读广告
    private Adstrategy searchAd;//搜索广告

    /**
     * Values are typed only as Object, so callers must cast each one. Nothing here checks the keys
     * or the value types.
     */
    private HashMap<String, Object> topAd;//公告

    /**
     * Returns null when searchAd was never set, the same as every other placement getter.
     */
    public Adstrategy getSearchAd() {
        return searchAd;
    }

    public void setSearchAd(Adstrategy searchAd) {
        this.searchAd = searchAd;
    }

    public Adstrategy getClubPostCommentDetailAd() {
        return clubPostCommentDetailAd;
    }

    public void setClubPostCommentDetailAd(Adstrategy clubPostCommentDetailAd) {
        this.clubPostCommentDetailAd = clubPostCommentDetailAd;
    }

    public Adstrategy getHotPostAd() {
        return hotPostAd;
    }

    public void setHotPostAd(Adstrategy hotPostAd) {
        this.hotPostAd = hotPostAd;
    }

    public Adstrategy getClubPostListAd() {
        return clubPostListAd;
    }

    public void setClubPostListAd(Adstrategy clubPostListAd) {
        this.clubPostListAd = clubPostListAd;
    }

    public Adstrategy getClubPostDetailAd() {
        return clubPostDetailAd;
    }

    public void setClubPostDetailAd(Adstrategy clubPostDetailAd) {
        this.clubPostDetailAd = clubPostDetailAd;
    }

    public HashMap<String, Object> getTopAd() {
        return topAd;
    }

    public void setTopAd(HashMap<String, Object> topAd) {
        this.topAd = topAd;
    }

    public MangaDetailAdBean getDetailAd() {
        return detailAd;
    }

    public void setDetailAd(MangaDetailAdBean detailAd) {
        this.detailAd = detailAd;
    }

    public ReadingAdBean getReadingAd() {
        return readingAd;
    }

    public void setReadingAd(ReadingAdBean readingAd) {
        this.readingAd = readingAd;
    }

    /**
     * Adstrategy is a non-static inner class, so each instance keeps a hidden reference to its
     * AdstrategyBean. Java serialization of an Adstrategy therefore writes that enclosing bean as
     * well.
     */
    public class Adstrategy implements Serializable {
        private static final long serialVersionUID = 6001581573257698312L;
        /*
        例如一次性拉取3条广告，那么存放格式为：
        [
        [ {"adId":4907234,....}], // 这个数组只能包含一个对象
        [ {"adId":4124343,....}], // 这个数组只能包含一个对象
        [ {"adId":8921983,....},
        {"adId":8921674,....},
        {"adId":8926732,....} // 这个数组可以包含三个或者更多对象
        ]
        ]
        表示在广告位4907234占位显示该广告位，再会显示占位显示
        4124343，再会显示第一个二流模式广告位内的第一条数据，
        然后第一个二流模式广告位会移除第一条数据，然后下次再出现还会显示第二第三条数据，依次类推。
        */
        private ArrayList<Ad> ads;

        /**
         * Stored and returned by reference, with no check that its length matches ads.
         */
        private int[] adIndexPosition;

        /**
         * In the three-entry example of the note, getAds() returns three Ad items. The first two
         * each wrap an Ads list of size one, and the third wraps a list of three or more.
         */
        public ArrayList<Ad> getAds() {
            return ads;
        }

        public void setAds(ArrayList<Ad> ads) {
            this.ads = ads;
        }

        public int[] getAdIndexPosition() {
            return adIndexPosition;
        }

        public void setAdIndexPosition(int[] adIndexPosition) {
            this.adIndexPosition = adIndexPosition;
        }

        /**
         * Also a non-static inner class, so an Ad holds its Adstrategy and, through it, the bean;
         * the same holds for Ads one level down.
         */
        public class Ad implements Serializable {
            private static final long serialVersionUID = 7995768720823210772L;
            /**
             * One entry for a fixed slot and several for a rotating slot, following the note
             * above; the class enforces neither size.
             */
            private ArrayList<Ads> ads;

            public ArrayList<Ads> getAds() {
                return ads;
            }

            public void setAds(ArrayList<Ads> ads) {
                this.ads = ads;
            }

            public class Ads implements Serializable {
                private static final long serialVersionUID = 672828593003890343L;

                private int adId;
                /**
                 * 取值为0、1，1表示当前广告位需要展示广告标签
                 */
                private int isShowAdSign;
                /**
                 * 自定义广告标签图片地址，为空则不显示广告标签
                 */
                private String adSignUrl;
                /**
                 * 1表示当前广告支持点击关闭
                 */
                private int shouldShowClose;
                /**
                 * 表示多少秒之后，允许关闭广告，与shouldShowClose配合使用
                 */
                private int effectiveCloseTime;
                /**
                 * Plain ints with no unit or range check, and 0 if never set.
                 */
                private int width;
                private int height;

                private int adType;
                /**
                 * Defaults to 0 here, while AdCommDetailBean's vendor starts at 1, so a missing
                 * value reads differently in the two classes.
                 */
                private int vendor;
                private String vendorName;
                private String vendorPid;
                private int isIntergrated;
                /**
                 * Carried as opaque text; nothing in this class parses it.
                 */
                private String extraReport;
                private int sdkType;

                public int getAdId() {
                    return adId;
                }

                public void setAdId(int adId) {
                    this.adId = adId;
                }

                /**
                 * This class does not check adSignUrl against isShowAdSign; each is stored and
                 * returned on its own.
                 */
                public String getAdSignUrl() {
                    return adSignUrl;
                }

                public void setAdSignUrl(String adSignUrl) {
                    this.adSignUrl = adSignUrl;
                }

                public int getShouldShowClose() {
                    return shouldShowClose;
                }

                public void setShouldShowClose(int shouldShowClose) {
                    this.shouldShowClose = shouldShowClose;
                }

                public int getEffectiveCloseTime() {
                    return effectiveCloseTime;
                }

                public void setEffectiveCloseTime(int effectiveCloseTime) {
                    this.effectiveCloseTime = effectiveCloseTime;
                }

                public int getWidth() {
                    return width;
                }

                public void setWidth(int width) {
                    this.width = width;
                }

                public int getHeight() {
                    return height;
                }

                public void setHeight(int height) {
                    this.height = height;
                }

                public int getIsShowAdSign() {
                    return isShowAdSign;
                }

                public void setIsShowAdSign(int isShowAdSign) {
                    this.isShowAdSign = isShowAdSign;
                }

                public int getAdType() {
                    return adType;
                }

                public void setAdType(int adType) {
                    this.adType = adType;
                }

                public int getVendor() {
                    return vendor;
                }

                public void setVendor(int vendor) {
                    this.vendor = vendor;
                }

                public String getVendorName() {
                    return vendorName;
                }

                public void setVendorName(String vendorName) {
                    this.vendorName = vendorName;
                }

                public String getVendorPid() {
                    return vendorPid;
                }

                public void setVendorPid(String vendorPid) {
                    this.vendorPid = vendorPid;
                }

                public int getIsIntergrated() {
                    return isIntergrated;
                }

                public void setIsIntergrated(int isIntergrated) {
                    this.isIntergrated = isIntergrated;
                }

                public String getExtraReport() {
                    return extraReport;
                }

                public void setExtraReport(String extraReport) {
                    this.extraReport = extraReport;
                }

                public int getSdkType() {
                    return sdkType;
                }

                public void setSdkType(int sdkType) {
                    this.sdkType = sdkType;
                }
            }
        }
    }
}
