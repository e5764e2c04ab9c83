/*
 * Carries every field that a row of the recharge screens may need, whether goods, channel, banner,
 * notice or dialog selection, and itemType says which of these the row is. No method reads or
 * computes from another field. Each getter returns one field, and each setter replaces one field
 * and stores lists and nested entities by reference without copying them. Rows can nest: channels,
 * payChannels and channelEntities hold further RechargeEntity rows, and selected and
 * selectedEntity point at one, so a parent and its chosen child can share objects. Fields that are
 * never set read as null, 0, 0f or false.
 */
package com.soltetia.cartoon.entity;

import android.os.CountDownTimer;

import com.soltetia.cartoon.adapter.RechargeAdapter;
import com.soltetia.cartoon.bean.RechargeGoodsBean;
import com.soltetia.cartoon.bean.RecommendGroupBuyBean;
import com.soltetia.cartoon.bean.user.GetTopicByPayTypeBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One row of the recharge and pay-channel lists: a goods item, a channel, a banner or a
 * notice, by itemType, with the selection state of the dialog.
 */
public class RechargeEntity implements Serializable {
    /**
     * Fixed at 1 so that Java serialization accepts a stream written by a build whose fields
     * differ in a compatible way; changing it makes older streams fail with InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    private String activityId;
    /**
     * amount and price are floats with about seven significant digits, so 9.99f is stored as the
     * nearest float and shows as 9.989999771118164 once widened to double. cybAmountText,
     * gbAmountText and originalAmountText are separate strings that are never derived from these
     * numbers.
     */
    private float amount;
    private String amountSymbol;
    /**
     * banner, bannerData and topics are three separate lists of the same Topic type; filling one
     * leaves the other two null, so a reader has to use the list its producer set.
     */
    private List<GetTopicByPayTypeBean.Topic> banner;
    private List<GetTopicByPayTypeBean.Topic> bannerData;
    private int channelId;
    private String channelName;
    /**
     * channels, payChannels and channelEntities each hold child rows of this same class; the
     * setters for channels and payChannels take only an ArrayList, while setChannelEntities
     * accepts any List.
     */
    private ArrayList<RechargeEntity> channels;
    private String currency;
    private String currencySymbol;
    private String currentPayMethod;
    private String currentPayType;
    private String cybAmountText;
    private String description;
    private String discountText;
    private String displayName;
    private String errorMsg;
    /**
     * feeTexts, noticeList and rechargePromotions are typed as ArrayList, so callers must pass
     * that concrete class rather than any List.
     */
    private ArrayList<String> feeTexts;
    private String gbAmountText;
    private String goodsId;
    private List<RechargeGoodsBean> goodsList;
    /**
     * groupBuy and groupPurchase are two independent references of the same bean type; setting one
     * leaves the other as it was.
     */
    private RecommendGroupBuyBean groupBuy;
    private RecommendGroupBuyBean groupPurchase;
    private String iconUrl;
    /**
     * Stays null until setItemType is called, so a newly constructed row carries no kind.
     */
    private RechargeAdapter.ITEM_TYPE itemType;
    private ArrayList<String> noticeList;
    private String originalAmountText;
    private String payChannel;
    private String payChannelIcon;
    private String payChannelName;
    private ArrayList<RechargeEntity> payChannels;
    /**
     * Kept exactly as given; nothing here splits it into bits or checks its range.
     */
    private int payFlags;
    /**
     * payIndex, position and index are three unrelated ints that all start at 0; none of them is
     * checked against the length of any list here.
     */
    private int payIndex;
    private String payMethod;
    private String payName;
    private String payType;
    /**
     * pendingParams and pendingPayCode are opaque strings, stored and returned unchanged.
     */
    private String pendingParams;
    private String pendingPayCode;
    private int position;
    private float price;
    private int productId;
    private String productName;
    private List<String> promotionData;
    private String retryInfo;
    /**
     * selected and selectedEntity are two separate references to another RechargeEntity, often a
     * row from this row's own channel lists. Java serialization writes each object only once per
     * stream, so a shared child comes back as one object rather than two copies.
     */
    private RechargeEntity selected;
    private RechargeEntity selectedEntity;
    /**
     * selectedPayType, payType and currentPayType are three separate strings; setting one never
     * updates the others.
     */
    private String selectedPayType;
    private int subOrderType;
    private String tagText;
    private String titleText;
    private String amountUnit;
    private List<RechargeEntity> channelEntities;
    /**
     * Marked transient because CountDownTimer is not Serializable: without the keyword, writing
     * this row would throw NotSerializableException, and with it a deserialized copy reads null
     * here. Nothing in this class starts or cancels the timer.
     */
    private transient CountDownTimer countDownTime;
    private String goodsName;
    private String groupName;
    private int index;
    private String infoKey;
    private String infoValue;
    private String name;
    /**
     * payChannelId and channelId are separate ints; setChannelId does not touch payChannelId, and
     * the reverse is also true.
     */
    private int payChannelId;
    /**
     * proxyType and supportProxyType are ints kept as given, with no relation between them
     * enforced here.
     */
    private int proxyType;
    private List<RechargeGoodsBean> rechargeGoods;
    private ArrayList<String> rechargePromotions;
    /**
     * Starts false until setRecommend is called.
     */
    private boolean recommend;
    /**
     * savedInfoKey/savedInfoValue, infoKey/infoValue and tipKey/tipValue are independent string
     * pairs; nothing keeps a key and its value set together.
     */
    private String savedInfoKey;
    private String savedInfoValue;
    private String subscript;
    private String subscriptText;
    private int supportProxyType;
    private String tipKey;
    private String tipValue;
    private List<GetTopicByPayTypeBean.Topic> topics;

    public RechargeEntity() {
    }

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public float getAmount() {
        return amount;
    }

    public void setAmount(float amount) {
        this.amount = amount;
    }

    public String getAmountSymbol() {
        return amountSymbol;
    }

    public void setAmountSymbol(String amountSymbol) {
        this.amountSymbol = amountSymbol;
    }

    public List<GetTopicByPayTypeBean.Topic> getBanner() {
        return banner;
    }

    public List<GetTopicByPayTypeBean.Topic> getBannerData() {
        return bannerData;
    }

    public int getChannelId() {
        return channelId;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    /**
     * Returns the stored list itself, so adding to or removing from the result changes this row's
     * channels directly.
     */
    public ArrayList<RechargeEntity> getChannels() {
        return channels;
    }

    public String getCurrency() {
        return currency;
    }

    public String getCurrencySymbol() {
        return currencySymbol;
    }

    public String getCurrentPayMethod() {
        return currentPayMethod;
    }

    public void setCurrentPayMethod(String currentPayMethod) {
        this.currentPayMethod = currentPayMethod;
    }

    public String getCurrentPayType() {
        return currentPayType;
    }

    public void setCurrentPayType(String currentPayType) {
        this.currentPayType = currentPayType;
    }

    public String getCybAmountText() {
        return cybAmountText;
    }

    public void setCybAmountText(String cybAmountText) {
        this.cybAmountText = cybAmountText;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDiscountText() {
        return discountText;
    }

    public void setDiscountText(String discountText) {
        this.discountText = discountText;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public ArrayList<String> getFeeTexts() {
        return feeTexts;
    }

    public void setFeeTexts(ArrayList<String> feeTexts) {
        this.feeTexts = feeTexts;
    }

    public String getGbAmountText() {
        return gbAmountText;
    }

    public void setGbAmountText(String gbAmountText) {
        this.gbAmountText = gbAmountText;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public List<RechargeGoodsBean> getGoodsList() {
        return goodsList;
    }

    public RecommendGroupBuyBean getGroupBuy() {
        return groupBuy;
    }

    public void setGroupBuy(RecommendGroupBuyBean groupBuy) {
        this.groupBuy = groupBuy;
    }

    public RecommendGroupBuyBean getGroupPurchase() {
        return groupPurchase;
    }

    public void setGroupPurchase(RecommendGroupBuyBean groupPurchase) {
        this.groupPurchase = groupPurchase;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public RechargeAdapter.ITEM_TYPE getItemType() {
        return itemType;
    }

    /**
     * The only field that records which kind of row this is; the other fields do not have to match
     * it.
     */
    public void setItemType(RechargeAdapter.ITEM_TYPE itemType) {
        this.itemType = itemType;
    }

    public ArrayList<String> getNoticeList() {
        return noticeList;
    }

    public void setNoticeList(ArrayList<String> noticeList) {
        this.noticeList = noticeList;
    }

    public String getOriginalAmountText() {
        return originalAmountText;
    }

    public void setOriginalAmountText(String originalAmountText) {
        this.originalAmountText = originalAmountText;
    }

    public String getPayChannel() {
        return payChannel;
    }

    public String getPayChannelIcon() {
        return payChannelIcon;
    }

    public String getPayChannelName() {
        return payChannelName;
    }

    public void setPayChannelName(String payChannelName) {
        this.payChannelName = payChannelName;
    }

    public ArrayList<RechargeEntity> getPayChannels() {
        return payChannels;
    }

    public int getPayFlags() {
        return payFlags;
    }

    public int getPayIndex() {
        return payIndex;
    }

    public void setPayIndex(int payIndex) {
        this.payIndex = payIndex;
    }

    public String getPayMethod() {
        return payMethod;
    }

    public String getPayName() {
        return payName;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getPendingParams() {
        return pendingParams;
    }

    public void setPendingParams(String pendingParams) {
        this.pendingParams = pendingParams;
    }

    public String getPendingPayCode() {
        return pendingPayCode;
    }

    public void setPendingPayCode(String pendingPayCode) {
        this.pendingPayCode = pendingPayCode;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public float getPrice() {
        return price;
    }

    public int getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public List<String> getPromotionData() {
        return promotionData;
    }

    public String getRetryInfo() {
        return retryInfo;
    }

    public RechargeEntity getSelected() {
        return selected;
    }

    /**
     * Stores the reference only: the row passed in is not marked or changed, and nothing checks
     * that it belongs to one of this row's channel lists.
     */
    public void setSelected(RechargeEntity selected) {
        this.selected = selected;
    }

    public RechargeEntity getSelectedEntity() {
        return selectedEntity;
    }

    public void setSelectedEntity(RechargeEntity selectedEntity) {
        this.selectedEntity = selectedEntity;
    }

    public String getSelectedPayType() {
        return selectedPayType;
    }

    public int getSubOrderType() {
        return subOrderType;
    }

    public void setSubOrderType(int subOrderType) {
        this.subOrderType = subOrderType;
    }

    public String getTagText() {
        return tagText;
    }

    public String getTitleText() {
        return titleText;
    }

    public void setAmountUnit(String amountUnit) {
        this.amountUnit = amountUnit;
    }

    public void setChannelEntities(List<RechargeEntity> channelEntities) {
        this.channelEntities = channelEntities;
    }

    /**
     * Replaces the reference without cancelling the timer it held before, so a timer that is still
     * running keeps going after it is dropped here.
     */
    public void setCountDownTime(CountDownTimer countDownTime) {
        this.countDownTime = countDownTime;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setInfoKey(String infoKey) {
        this.infoKey = infoKey;
    }

    public void setInfoValue(String infoValue) {
        this.infoValue = infoValue;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPayChannelId(int payChannelId) {
        this.payChannelId = payChannelId;
    }

    public void setProxyType(int proxyType) {
        this.proxyType = proxyType;
    }

    public void setRechargeGoods(List<RechargeGoodsBean> rechargeGoods) {
        this.rechargeGoods = rechargeGoods;
    }

    public void setRechargePromotions(ArrayList<String> rechargePromotions) {
        this.rechargePromotions = rechargePromotions;
    }

    public void setRecommend(boolean recommend) {
        this.recommend = recommend;
    }

    public void setSavedInfoKey(String savedInfoKey) {
        this.savedInfoKey = savedInfoKey;
    }

    public void setSavedInfoValue(String savedInfoValue) {
        this.savedInfoValue = savedInfoValue;
    }

    public void setSubscript(String subscript) {
        this.subscript = subscript;
    }

    public void setSubscriptText(String subscriptText) {
        this.subscriptText = subscriptText;
    }

    public void setSupportProxyType(int supportProxyType) {
        this.supportProxyType = supportProxyType;
    }

    public void setTipKey(String tipKey) {
        this.tipKey = tipKey;
    }

    public void setTipValue(String tipValue) {
        this.tipValue = tipValue;
    }

    public void setTopics(List<GetTopicByPayTypeBean.Topic> topics) {
        this.topics = topics;
    }

    public int getPayChannelId() {
        return payChannelId;
    }

    public void setBanner(List<GetTopicByPayTypeBean.Topic> banner) {
        this.banner = banner;
    }

    public void setBannerData(List<GetTopicByPayTypeBean.Topic> bannerData) {
        this.bannerData = bannerData;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    /**
     * Keeps the caller's list object, so later changes the caller makes to it show up in
     * getChannels.
     */
    public void setChannels(ArrayList<RechargeEntity> channels) {
        this.channels = channels;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setCurrencySymbol(String currencySymbol) {
        this.currencySymbol = currencySymbol;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setGoodsList(List<RechargeGoodsBean> goodsList) {
        this.goodsList = goodsList;
    }

    public void setPayChannel(String payChannel) {
        this.payChannel = payChannel;
    }

    public void setPayChannelIcon(String payChannelIcon) {
        this.payChannelIcon = payChannelIcon;
    }

    public void setPayChannels(ArrayList<RechargeEntity> payChannels) {
        this.payChannels = payChannels;
    }

    public void setPayFlags(int payFlags) {
        this.payFlags = payFlags;
    }

    public void setPayMethod(String payMethod) {
        this.payMethod = payMethod;
    }

    public void setPayName(String payName) {
        this.payName = payName;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setPromotionData(List<String> promotionData) {
        this.promotionData = promotionData;
    }

    public void setRetryInfo(String retryInfo) {
        this.retryInfo = retryInfo;
    }

    public void setSelectedPayType(String selectedPayType) {
        this.selectedPayType = selectedPayType;
    }

    public void setTagText(String tagText) {
        this.tagText = tagText;
    }

    public void setTitleText(String titleText) {
        this.titleText = titleText;
    }

    public String getAmountUnit() {
        return amountUnit;
    }

    public List<RechargeEntity> getChannelEntities() {
        return channelEntities;
    }

    /**
     * Returns null before setCountDownTime is called and in any copy rebuilt by deserialization,
     * because the field is transient.
     */
    public CountDownTimer getCountDownTime() {
        return countDownTime;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getGroupName() {
        return groupName;
    }

    public int getIndex() {
        return index;
    }

    public String getInfoKey() {
        return infoKey;
    }

    public String getInfoValue() {
        return infoValue;
    }

    public String getName() {
        return name;
    }

    public int getProxyType() {
        return proxyType;
    }

    public List<RechargeGoodsBean> getRechargeGoods() {
        return rechargeGoods;
    }

    public ArrayList<String> getRechargePromotions() {
        return rechargePromotions;
    }

    /**
     * Returns false for every row on which setRecommend(true) was never called.
     */
    public boolean isRecommend() {
        return recommend;
    }

    public String getSavedInfoKey() {
        return savedInfoKey;
    }

    public String getSavedInfoValue() {
        return savedInfoValue;
    }

    public String getSubscript() {
        return subscript;
    }

    public String getSubscriptText() {
        return subscriptText;
    }

    public int getSupportProxyType() {
        return supportProxyType;
    }

    public String getTipKey() {
        return tipKey;
    }

    public String getTipValue() {
        return tipValue;
    }

    /**
     * Can be null while banner or bannerData holds the topics, since the three lists are filled
     * independently.
     */
    public List<GetTopicByPayTypeBean.Topic> getTopics() {
        return topics;
    }
}
