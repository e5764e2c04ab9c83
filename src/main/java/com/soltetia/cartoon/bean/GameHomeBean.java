/*
 * Response model that fastjson fills from the answer of game/getGameHome; each field is read from
 * the JSON key of the same name.
 */
package com.soltetia.cartoon.bean;

import com.soltetia.cartoon.entity.GamePacketEntity;
import com.soltetia.cartoon.entity.GameRecommendEntity;
import com.soltetia.cartoon.entity.MangaRecommendEntity;
import com.soltetia.cartoon.entity.PostBeanEntity;
import com.soltetia.cartoon.entity.WatcherEntity;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * Holds a game's home page: contact numbers, circle details, intro texts, ids, download data and
 * five lists. fastjson fills each field through its setter.
 */
public class GameHomeBean implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * clubId is an int and gameId is a String; the two are kept apart and nothing here links them.
     */
    private int clubId;
    /**
     * customerServiceQQ and groupQQ are Strings, so leading zeros and any other characters survive
     * unchanged.
     */
    private String customerServiceQQ;
    /**
     * An int that stays 0 when the key is missing, so a missing key and a real 0 look the same.
     */
    private int gameCircleAddedPeople;
    private String gameCircleName;
    /**
     * Each list field is null until set and is stored and returned by reference, so changes to a
     * list from its getter change this bean's copy.
     */
    private ArrayList<PostBeanEntity> gameCirclePost;
    /**
     * The key fastjson uses comes from the accessor names getGameConver and setGameConver, so
     * renaming them changes the key that is read.
     */
    private String gameConver;
    private String gameHead;
    /**
     * gameIntro and gameIntroduction are two independent fields filled from two keys; neither
     * falls back to the other when it is null.
     */
    private String gameIntro;
    private String gameIntroduction;
    /**
     * An int count that defaults to 0 when absent; it is separate from gameCircleAddedPeople and
     * is not derived from it.
     */
    private int gameJoinNum;
    private String gameId;
    private String gameName;
    /**
     * downloadUrl and packageName are plain text; nothing here checks that the URL is valid or
     * that the package exists.
     */
    private String downloadUrl;
    private String packageName;
    private ArrayList<GamePacketEntity> gamePacketList;
    private ArrayList<GameRecommendEntity> gameRecommendList;
    /**
     * One plain String per game type, in the order the JSON lists them.
     */
    private ArrayList<String> gameTypeList;
    private String groupQQ;
    /**
     * Elements are MangaRecommendEntity objects; like the other lists, an empty JSON array yields
     * an empty list and a missing key yields null.
     */
    private ArrayList<MangaRecommendEntity> mangaRecommendList;
    private ArrayList<WatcherEntity> watcherList;

    public int getClubId() {
        return clubId;
    }

    public void setClubId(int clubId) {
        this.clubId = clubId;
    }

    public String getCustomerServiceQQ() {
        return customerServiceQQ;
    }

    public void setCustomerServiceQQ(String customerServiceQQ) {
        this.customerServiceQQ = customerServiceQQ;
    }

    public int getGameCircleAddedPeople() {
        return gameCircleAddedPeople;
    }

    public void setGameCircleAddedPeople(int gameCircleAddedPeople) {
        this.gameCircleAddedPeople = gameCircleAddedPeople;
    }

    public String getGameCircleName() {
        return gameCircleName;
    }

    public void setGameCircleName(String gameCircleName) {
        this.gameCircleName = gameCircleName;
    }

    public ArrayList<PostBeanEntity> getGameCirclePost() {
        return gameCirclePost;
    }

    public void setGameCirclePost(ArrayList<PostBeanEntity> gameCirclePost) {
        this.gameCirclePost = gameCirclePost;
    }

    public String getGameConver() {
        return gameConver;
    }

    public void setGameConver(String gameConver) {
        this.gameConver = gameConver;
    }

    public String getGameHead() {
        return gameHead;
    }

    public void setGameHead(String gameHead) {
        this.gameHead = gameHead;
    }

    public String getGameIntro() {
        return gameIntro;
    }

    public void setGameIntro(String gameIntro) {
        this.gameIntro = gameIntro;
    }

    public String getGameIntroduction() {
        return gameIntroduction;
    }

    public void setGameIntroduction(String gameIntroduction) {
        this.gameIntroduction = gameIntroduction;
    }

    public int getGameJoinNum() {
        return gameJoinNum;
    }

    public void setGameJoinNum(int gameJoinNum) {
        this.gameJoinNum = gameJoinNum;
    }

    public String getGameName() {
        return gameName;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public ArrayList<GamePacketEntity> getGamePacketList() {
        return gamePacketList;
    }

    public void setGamePacketList(ArrayList<GamePacketEntity> gamePacketList) {
        this.gamePacketList = gamePacketList;
    }

    public ArrayList<GameRecommendEntity> getGameRecommendList() {
        return gameRecommendList;
    }

    public void setGameRecommendList(ArrayList<GameRecommendEntity> gameRecommendList) {
        this.gameRecommendList = gameRecommendList;
    }

    public ArrayList<String> getGameTypeList() {
        return gameTypeList;
    }

    public void setGameTypeList(ArrayList<String> gameTypeList) {
        this.gameTypeList = gameTypeList;
    }

    public String getGroupQQ() {
        return groupQQ;
    }

    public void setGroupQQ(String groupQQ) {
        this.groupQQ = groupQQ;
    }

    public ArrayList<MangaRecommendEntity> getMangaRecommendList() {
        return mangaRecommendList;
    }

    public void setMangaRecommendList(ArrayList<MangaRecommendEntity> mangaRecommendList) {
        this.mangaRecommendList = mangaRecommendList;
    }

    public ArrayList<WatcherEntity> getWatcherList() {
        return watcherList;
    }

    public void setWatcherList(ArrayList<WatcherEntity> watcherList) {
        this.watcherList = watcherList;
    }

    /**
     * The accessors for gameId, downloadUrl and packageName come last, but method order has no
     * effect on which key fastjson binds to which field.
     */
    public String getGameId() {
        return gameId;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }
}
