/*
 * Carries the data for one row of the open-VIP page; a single class holds the fields of every row
 * kind, and viewType is the number a row's consumer reads to pick which fields matter. Lists and
 * strings are stored by plain assignment and handed back as the same references, so a change to a
 * list passed in shows through the entity. Any field never set stays null, 0 or false; there is no
 * constructor logic and no validation.
 */
package com.soltetia.cartoon.entity;

import com.soltetia.cartoon.bean.GetMyVipTopicBean;
import com.soltetia.cartoon.bean.GetTopVipMangaBean;
import com.soltetia.cartoon.bean.RechargeInfoBean;
import com.soltetia.cartoon.bean.user.GetTopicByPayTypeBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One row of the open-VIP page: pay channels, topics, mangas, tables or texts, by viewType.
 */
public class MyVipEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Topics from the pay-type topic bean, kept apart from topics, which holds a different bean
     * type.
     */
    private ArrayList<GetTopicByPayTypeBean.Topic> bannerTopic;
    /**
     * Declared as List, unlike the other collections here, which are ArrayList, so any List
     * implementation can be set.
     */
    private List<RechargeInfoBean> channels;
    private String codeExchangePageUrl;
    /**
     * columnNames and dataRows are two separate string lists; nothing here checks their sizes
     * against each other.
     */
    private ArrayList<String> columnNames;
    private ArrayList<String> dataRows;
    private String helpPageUrl;
    /**
     * A plain int that can be changed at any time through its setter, grouped right after its
     * getter; it starts at 0 and no other field depends on it.
     */
    private int hlsCurrentX;
    private ArrayList<GetTopVipMangaBean.OtherPayChannel> otherPayChannels;
    private String title;
    private ArrayList<GetMyVipTopicBean.Topic> topics;
    /**
     * Stored as given; this class neither checks the number nor ties it to the fields that are
     * set.
     */
    private int viewType;
    private ArrayList<GetTopVipMangaBean.Manga> vipMangas;
    private String vipOpenDescription;
    private String vipPrivilegeH5Url;
    private String vipPrivilegeImageUrl;
    /**
     * whiteSpaceHeight and needRadius are plain display values that default to 0 and false when a
     * row never sets them.
     */
    private int whiteSpaceHeight;
    private boolean needRadius;

    /**
     * Getters return the stored reference, so a caller that edits a returned list edits the row's
     * own list.
     */
    public ArrayList<GetTopicByPayTypeBean.Topic> getBannerTopic() {
        return bannerTopic;
    }

    public List<RechargeInfoBean> getChannels() {
        return channels;
    }

    public String getCodeExchangePageUrl() {
        return codeExchangePageUrl;
    }

    public ArrayList<String> getColumnNames() {
        return columnNames;
    }

    public ArrayList<String> getDataRows() {
        return dataRows;
    }

    public String getHelpPageUrl() {
        return helpPageUrl;
    }

    public int getHlsCurrentX() {
        return hlsCurrentX;
    }

    public void setHlsCurrentX(int hlsCurrentX) {
        this.hlsCurrentX = hlsCurrentX;
    }

    public ArrayList<GetTopVipMangaBean.OtherPayChannel> getOtherPayChannels() {
        return otherPayChannels;
    }

    public String getTitle() {
        return title;
    }

    public ArrayList<GetMyVipTopicBean.Topic> getTopics() {
        return topics;
    }

    public int getViewType() {
        return viewType;
    }

    public ArrayList<GetTopVipMangaBean.Manga> getVipMangas() {
        return vipMangas;
    }

    public String getVipOpenDescription() {
        return vipOpenDescription;
    }

    public String getVipPrivilegeH5Url() {
        return vipPrivilegeH5Url;
    }

    public String getVipPrivilegeImageUrl() {
        return vipPrivilegeImageUrl;
    }

    public int getWhiteSpaceHeight() {
        return whiteSpaceHeight;
    }

    public boolean isNeedRadius() {
        return needRadius;
    }

    /**
     * Each setter replaces the reference outright; passing null clears the field.
     */
    public void setBannerTopic(ArrayList<GetTopicByPayTypeBean.Topic> bannerTopic) {
        this.bannerTopic = bannerTopic;
    }

    public void setChannels(List<RechargeInfoBean> channels) {
        this.channels = channels;
    }

    public void setCodeExchangePageUrl(String codeExchangePageUrl) {
        this.codeExchangePageUrl = codeExchangePageUrl;
    }

    public void setColumnNames(ArrayList<String> columnNames) {
        this.columnNames = columnNames;
    }

    public void setDataRows(ArrayList<String> dataRows) {
        this.dataRows = dataRows;
    }

    public void setHelpPageUrl(String helpPageUrl) {
        this.helpPageUrl = helpPageUrl;
    }

    public void setOtherPayChannels(ArrayList<GetTopVipMangaBean.OtherPayChannel> otherPayChannels) {
        this.otherPayChannels = otherPayChannels;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTopics(ArrayList<GetMyVipTopicBean.Topic> topics) {
        this.topics = topics;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public void setVipMangas(ArrayList<GetTopVipMangaBean.Manga> vipMangas) {
        this.vipMangas = vipMangas;
    }

    public void setVipOpenDescription(String vipOpenDescription) {
        this.vipOpenDescription = vipOpenDescription;
    }

    public void setVipPrivilegeH5Url(String vipPrivilegeH5Url) {
        this.vipPrivilegeH5Url = vipPrivilegeH5Url;
    }

    public void setVipPrivilegeImageUrl(String vipPrivilegeImageUrl) {
        this.vipPrivilegeImageUrl = vipPrivilegeImageUrl;
    }

    public void setWhiteSpaceHeight(int whiteSpaceHeight) {
        this.whiteSpaceHeight = whiteSpaceHeight;
    }

    public void setNeedRadius(boolean needRadius) {
        this.needRadius = needRadius;
    }
}
