/*
 * Response model that fastjson fills from the answer of manga/getRank; each field is read from the
 * JSON key of the same name.
 */
package com.soltetia.cartoon.bean;

import com.soltetia.cartoon.module.xfad.MaterialBean;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * Combines a ranked manga list with an optional topAd. The ad data is nested three levels deep,
 * TopAd then Ad then Ads, so reaching one entry means getTopAd().getAds().get(i).getAds().get(j),
 * with a null check at each level.
 */
public class GetRankBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private ArrayList<GetRankBean.Manga> mangas;
    private GetRankBean.TopAd topAd;

    public ArrayList<GetRankBean.Manga> getMangas() {
        return mangas;
    }

    public void setMangas(ArrayList<GetRankBean.Manga> mangas) {
        this.mangas = mangas;
    }

    public GetRankBean.TopAd getTopAd() {
        return topAd;
    }

    public void setTopAd(GetRankBean.TopAd topAd) {
        this.topAd = topAd;
    }

    /**
     * One ranked entry. mangaId is an int here, while GetRecommendPayMangasBean.Manga stores its
     * mangaId as a String, so comparing ids across the two types needs a conversion.
     */
    public static class Manga implements Serializable {

        private static final long serialVersionUID = 1L;

        private String mangaAuthor;
        /**
         * mangaChange and mangaHot are ints that default to 0 when unset, so 0 cannot be told
         * apart from a missing value.
         */
        private int mangaChange;
        private int mangaHot;
        private int mangaId;
        private String mangaName;
        private String mangaNewestContent;
        private String mangaPicimageUrl;
        private String mangaTags;

        public String getMangaAuthor() {
            return mangaAuthor;
        }

        public void setMangaAuthor(String mangaAuthor) {
            this.mangaAuthor = mangaAuthor;
        }

        public int getMangaChange() {
            return mangaChange;
        }

        public void setMangaChange(int mangaChange) {
            this.mangaChange = mangaChange;
        }

        public int getMangaHot() {
            return mangaHot;
        }

        public void setMangaHot(int mangaHot) {
            this.mangaHot = mangaHot;
        }

        public int getMangaId() {
            return mangaId;
        }

        public void setMangaId(int mangaId) {
            this.mangaId = mangaId;
        }

        public String getMangaName() {
            return mangaName;
        }

        public void setMangaName(String mangaName) {
            this.mangaName = mangaName;
        }

        public String getMangaNewestContent() {
            return mangaNewestContent;
        }

        public void setMangaNewestContent(String mangaNewestContent) {
            this.mangaNewestContent = mangaNewestContent;
        }

        public String getMangaPicimageUrl() {
            return mangaPicimageUrl;
        }

        public void setMangaPicimageUrl(String mangaPicimageUrl) {
            this.mangaPicimageUrl = mangaPicimageUrl;
        }

        public String getMangaTags() {
            return mangaTags;
        }

        public void setMangaTags(String mangaTags) {
            this.mangaTags = mangaTags;
        }

    }

    public static class TopAd implements Serializable {

        private static final long serialVersionUID = 1L;

        /**
         * adIndexPosition is stored and returned by reference. A caller writing into the array
         * from getAdIndexPosition changes the bean itself. Nothing here relates the array's length
         * to the size of ads.
         */
        private int[] adIndexPosition;
        private ArrayList<GetRankBean.TopAd.Ad> ads;

        public int[] getAdIndexPosition() {
            return adIndexPosition;
        }

        public void setAdIndexPosition(int[] adIndexPosition) {
            this.adIndexPosition = adIndexPosition;
        }

        public ArrayList<GetRankBean.TopAd.Ad> getAds() {
            return ads;
        }

        public void setAds(ArrayList<GetRankBean.TopAd.Ad> ads) {
            this.ads = ads;
        }

        /**
         * Holds only a list, and that list is also named ads, like TopAd's list. The element types
         * differ: TopAd's list holds Ad, this one holds Ads.
         */
        public static class Ad implements Serializable {

            private static final long serialVersionUID = 1L;

            private ArrayList<GetRankBean.TopAd.Ad.Ads> ads;

            public ArrayList<GetRankBean.TopAd.Ad.Ads> getAds() {
                return ads;
            }

            public void setAds(ArrayList<GetRankBean.TopAd.Ad.Ads> ads) {
                this.ads = ads;
            }

            public static class Ads implements Serializable {

                private static final long serialVersionUID = 1L;

                private int adId;
                /**
                 * The field name begins with "get", so its accessors are getGetAditem and
                 * setGetAditem. Under bean naming the property name stays getAditem, and the
                 * header comment ties that name to the JSON key.
                 */
                private GetAditemBean getAditem;
                /**
                 * isIntergrated is an int, not a boolean, and defaults to 0. The getAditem and
                 * materialBean object fields stay null until set, and nothing here requires either
                 * one to be present.
                 */
                private int isIntergrated;
                private MaterialBean materialBean;
                /**
                 * vendor as an int and vendorName as a String are stored independently. Nothing
                 * maps one to the other, so they can disagree.
                 */
                private int vendor;
                private String vendorName;
                private String vendorPid;

                public int getAdId() {
                    return adId;
                }

                public void setAdId(int adId) {
                    this.adId = adId;
                }

                public GetAditemBean getGetAditem() {
                    return getAditem;
                }

                public void setGetAditem(GetAditemBean getAditem) {
                    this.getAditem = getAditem;
                }

                public int getIsIntergrated() {
                    return isIntergrated;
                }

                public void setIsIntergrated(int isIntergrated) {
                    this.isIntergrated = isIntergrated;
                }

                public MaterialBean getMaterialBean() {
                    return materialBean;
                }

                public void setMaterialBean(MaterialBean materialBean) {
                    this.materialBean = materialBean;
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

            }
        }
    }
}
