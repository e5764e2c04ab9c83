/*
 * Response model that fastjson fills from the answer of vip/v3/vip/getVipOpenPayInfo; each field
 * is read from the JSON key of the same name.
 */
package com.soltetia.cartoon.bean;

import com.soltetia.cartoon.bean.user.OpenVipQaBean;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * Holds the VIP state, region details, payment channels each carrying their goods,
 * question-and-answer entries and the month and year privilege lists from one response. Data nests
 * three levels deep, from channels to VipOpenPayChannelDto to VipOpenGoodsDto, and every level is
 * a plain bean with no logic. A missing key leaves its field null, or 0 for the int fields, so
 * each level must be null-checked before it is walked.
 */
public class GetVipOpenPayInfoBean implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * The same VipBean type that GetUserInfoBean fills from the key vip; here it comes from
     * vipInfo.
     */
    private VipBean vipInfo;
    /**
     * An int, while countryCode and language are Strings; a missing key leaves 0, so 0 cannot be
     * told apart from an absent value.
     */
    private int areaId;
    private String bizName;
    private String countryCode;
    private String language;
    /**
     * The outer list of the nesting; each channel holds its own vipOpenGoods list, so a goods item
     * parsed under one channel is a separate object even when the same goodsId appears under
     * another.
     */
    private ArrayList<GetVipOpenPayInfoBean.VipOpenPayChannelDto> channels;
    /**
     * Elements are OpenVipQaBean from the user subpackage, the only type here imported from
     * outside this package.
     */
    private ArrayList<OpenVipQaBean> vipQA;
    private String vipOpenDescription;
    /**
     * Null when the response has no areaAbnormalHint key; its two Strings are kept as received.
     */
    private GetVipOpenPayInfoBean.AreaAbnormalHint areaAbnormalHint;
    /**
     * Month and year info share the VipPrivilegeInfo type but come from separate keys, so each is
     * its own instance and either can be null alone.
     */
    private GetVipOpenPayInfoBean.VipPrivilegeInfo vipMonthPrivilegeInfo;
    private GetVipOpenPayInfoBean.VipPrivilegeInfo vipYearPrivilegeInfo;

    public VipBean getVipInfo() {
        return vipInfo;
    }

    public void setVipInfo(VipBean vipInfo) {
        this.vipInfo = vipInfo;
    }

    public int getAreaId() {
        return areaId;
    }

    public void setAreaId(int areaId) {
        this.areaId = areaId;
    }

    public String getBizName() {
        return bizName;
    }

    public void setBizName(String bizName) {
        this.bizName = bizName;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public ArrayList<GetVipOpenPayInfoBean.VipOpenPayChannelDto> getChannels() {
        return channels;
    }

    public void setChannels(ArrayList<GetVipOpenPayInfoBean.VipOpenPayChannelDto> channels) {
        this.channels = channels;
    }

    public ArrayList<OpenVipQaBean> getVipQA() {
        return vipQA;
    }

    public void setVipQA(ArrayList<OpenVipQaBean> vipQA) {
        this.vipQA = vipQA;
    }

    public String getVipOpenDescription() {
        return vipOpenDescription;
    }

    public void setVipOpenDescription(String vipOpenDescription) {
        this.vipOpenDescription = vipOpenDescription;
    }

    public GetVipOpenPayInfoBean.AreaAbnormalHint getAreaAbnormalHint() {
        return areaAbnormalHint;
    }

    public void setAreaAbnormalHint(GetVipOpenPayInfoBean.AreaAbnormalHint areaAbnormalHint) {
        this.areaAbnormalHint = areaAbnormalHint;
    }

    public GetVipOpenPayInfoBean.VipPrivilegeInfo getVipMonthPrivilegeInfo() {
        return vipMonthPrivilegeInfo;
    }

    public void setVipMonthPrivilegeInfo(GetVipOpenPayInfoBean.VipPrivilegeInfo vipMonthPrivilegeInfo) {
        this.vipMonthPrivilegeInfo = vipMonthPrivilegeInfo;
    }

    public GetVipOpenPayInfoBean.VipPrivilegeInfo getVipYearPrivilegeInfo() {
        return vipYearPrivilegeInfo;
    }

    public void setVipYearPrivilegeInfo(GetVipOpenPayInfoBean.VipPrivilegeInfo vipYearPrivilegeInfo) {
        this.vipYearPrivilegeInfo = vipYearPrivilegeInfo;
    }

    /**
     * Static, so it is built without an enclosing GetVipOpenPayInfoBean; one element of channels,
     * carrying display strings, an icon url and its own goods list.
     */
    public static class VipOpenPayChannelDto implements Serializable {

        private static final long serialVersionUID = 1L;

        /**
         * curPayChannel and name come from separate keys; nothing here relates the two.
         */
        private String curPayChannel;
        private String displayName;
        private String iconUrl;
        private String name;
        private String subscriptText;
        private ArrayList<GetVipOpenPayInfoBean.VipOpenPayChannelDto.VipOpenGoodsDto> vipOpenGoods;
        /**
         * Kept as an opaque String; this class neither reads nor validates it.
         */
        private String huaWeiPayServiceCatalog;
        /**
         * An int that defaults to 0 when absent; nothing here restricts its range.
         */
        private int supportProxyType;

        public String getCurPayChannel() {
            return curPayChannel;
        }

        public void setCurPayChannel(String curPayChannel) {
            this.curPayChannel = curPayChannel;
        }

        public String getDisplayName() {
            return displayName;
        }

        public void setDisplayName(String displayName) {
            this.displayName = displayName;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getSubscriptText() {
            return subscriptText;
        }

        public void setSubscriptText(String subscriptText) {
            this.subscriptText = subscriptText;
        }

        public ArrayList<GetVipOpenPayInfoBean.VipOpenPayChannelDto.VipOpenGoodsDto> getVipOpenGoods() {
            return vipOpenGoods;
        }

        public void setVipOpenGoods(ArrayList<GetVipOpenPayInfoBean.VipOpenPayChannelDto.VipOpenGoodsDto> vipOpenGoods) {
            this.vipOpenGoods = vipOpenGoods;
        }

        public String getHuaWeiPayServiceCatalog() {
            return huaWeiPayServiceCatalog;
        }

        public void setHuaWeiPayServiceCatalog(String huaWeiPayServiceCatalog) {
            this.huaWeiPayServiceCatalog = huaWeiPayServiceCatalog;
        }

        public int getSupportProxyType() {
            return supportProxyType;
        }

        public void setSupportProxyType(int supportProxyType) {
            this.supportProxyType = supportProxyType;
        }

        /**
         * Static and nested two levels deep, as
         * GetVipOpenPayInfoBean.VipOpenPayChannelDto.VipOpenGoodsDto; one goods item offered under
         * a channel.
         */
        public static class VipOpenGoodsDto implements Serializable {

            private static final long serialVersionUID = 1L;

            /**
             * The only int in the goods item; a missing key leaves 0.
             */
            private int privilegeType;
            /**
             * activityId and goodsId are Strings, so a value sent as the string "007" stays "007"
             * with its leading zeros.
             */
            private String activityId;
            private String goodsId;
            private String goodsName;
            private String goodsDescription;
            /**
             * All six price fields are separate Strings with no numeric type; this class never
             * computes one from another, so amount must be parsed before arithmetic, and a change
             * to one does not update the others.
             */
            private String amount;
            private String amountSymbol;
            private String amountUnit;
            private String amountText;
            private String amountString;
            /**
             * Read from its own key; nothing here checks it against amount or amountText.
             */
            private String originalAmountText;
            /**
             * Null, not empty, when the key is missing; the getter returns this list itself.
             */
            private ArrayList<String> tags;

            public int getPrivilegeType() {
                return privilegeType;
            }

            public void setPrivilegeType(int privilegeType) {
                this.privilegeType = privilegeType;
            }

            public String getActivityId() {
                return activityId;
            }

            public void setActivityId(String activityId) {
                this.activityId = activityId;
            }

            public String getGoodsId() {
                return goodsId;
            }

            public void setGoodsId(String goodsId) {
                this.goodsId = goodsId;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public void setGoodsName(String goodsName) {
                this.goodsName = goodsName;
            }

            public String getGoodsDescription() {
                return goodsDescription;
            }

            public void setGoodsDescription(String goodsDescription) {
                this.goodsDescription = goodsDescription;
            }

            public String getAmount() {
                return amount;
            }

            public void setAmount(String amount) {
                this.amount = amount;
            }

            public String getAmountSymbol() {
                return amountSymbol;
            }

            public void setAmountSymbol(String amountSymbol) {
                this.amountSymbol = amountSymbol;
            }

            public String getAmountUnit() {
                return amountUnit;
            }

            public void setAmountUnit(String amountUnit) {
                this.amountUnit = amountUnit;
            }

            public String getAmountText() {
                return amountText;
            }

            public void setAmountText(String amountText) {
                this.amountText = amountText;
            }

            public String getAmountString() {
                return amountString;
            }

            public void setAmountString(String amountString) {
                this.amountString = amountString;
            }

            public String getOriginalAmountText() {
                return originalAmountText;
            }

            public void setOriginalAmountText(String originalAmountText) {
                this.originalAmountText = originalAmountText;
            }

            public ArrayList<String> getTags() {
                return tags;
            }

            public void setTags(ArrayList<String> tags) {
                this.tags = tags;
            }

        }
    }

    /**
     * Static nested type shared by vipMonthPrivilegeInfo and vipYearPrivilegeInfo; a title plus a
     * list of items.
     */
    public static class VipPrivilegeInfo implements Serializable {

        private static final long serialVersionUID = 1L;

        private String title;

        /**
         * Each item has the same three fields as GetUserCenterBean.VipPrivilege but is a distinct
         * type, so a list of one cannot be assigned to the other.
         */
        private ArrayList<GetVipOpenPayInfoBean.VipPrivilegeInfo.VipPrivilegeItemDto> privilegeItems;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public ArrayList<GetVipOpenPayInfoBean.VipPrivilegeInfo.VipPrivilegeItemDto> getPrivilegeItems() {
            return privilegeItems;
        }

        public void setPrivilegeItems(ArrayList<GetVipOpenPayInfoBean.VipPrivilegeInfo.VipPrivilegeItemDto> privilegeItems) {
            this.privilegeItems = privilegeItems;
        }

        /**
         * Static and nested two levels deep; all three fields are Strings kept as received.
         */
        public static class VipPrivilegeItemDto implements Serializable {

            private static final long serialVersionUID = 1L;

            private String title;
            private String iconUrl;
            /**
             * Read from its own key; iconUrl is not used here as a fallback when it is absent.
             */
            private String darkIconUrl;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getIconUrl() {
                return iconUrl;
            }

            public void setIconUrl(String iconUrl) {
                this.iconUrl = iconUrl;
            }

            public String getDarkIconUrl() {
                return darkIconUrl;
            }

            public void setDarkIconUrl(String darkIconUrl) {
                this.darkIconUrl = darkIconUrl;
            }

        }
    }

    /**
     * Static nested type for the areaAbnormalHint key; both fields are plain Strings, and either
     * stays null when its key is absent.
     */
    public static class AreaAbnormalHint implements Serializable {

        private static final long serialVersionUID = 1L;

        private String areaName;
        private String hintContent;

        public String getAreaName() {
            return areaName;
        }

        public void setAreaName(String areaName) {
            this.areaName = areaName;
        }

        public String getHintContent() {
            return hintContent;
        }

        public void setHintContent(String hintContent) {
            this.hintContent = hintContent;
        }

    }
}
