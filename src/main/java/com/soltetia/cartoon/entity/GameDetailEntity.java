/*
 * Flattens a GameHomeBean into a serializable model for the game detail page. The constructor
 * copies all twenty fields and passes only gameCircleAddedPeople through toInt; getters and
 * setters expose the fields afterwards. GameDownloadEntity later reads the id, name, download URL,
 * package and head image from this object. A null bean returns early with every field at its
 * default.
 */
package com.soltetia.cartoon.entity;

import com.soltetia.cartoon.bean.GameHomeBean;

import java.io.Serializable;
import java.util.List;

/**
 * A game's detail page: the game, its circle, packs, recommendations and players.
 */
public class GameDetailEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private int clubId;
    private String customerServiceQQ;
    /**
     * Always an int here, whatever form the bean sends; toInt turns values it cannot read into 0.
     */
    private int gameCircleAddedPeople;
    private String gameCircleName;
    private List<PostBeanEntity> gameCirclePost;
    private String gameConver;
    /**
     * Becomes gameIcon when a GameDownloadEntity is built from this detail.
     */
    private String gameHead;
    private String gameIntro;
    private String gameIntroduction;
    private int gameJoinNum;
    /**
     * A String, copied as-is into GameDownloadEntity.gameId, while GameBannerEntity keeps its id
     * as an int.
     */
    private String gameId;
    private String gameName;
    /**
     * Read by GameDownloadEntity as its downPath, so an empty value here leaves that download with
     * no path.
     */
    private String downloadUrl;
    /**
     * Also copied into GameDownloadEntity and kept as text.
     */
    private String packageName;
    private List<GamePacketEntity> gamePacketList;
    private List<GameRecommendEntity> gameRecommendList;
    private List<String> gameTypeList;
    private String groupQQ;
    private List<MangaRecommendEntity> mangaRecommendList;
    private List<WatcherEntity> watcherList;

    public GameDetailEntity(GameHomeBean bean) {
        if (bean == null) {
            return;
        }
        clubId = bean.getClubId();
        customerServiceQQ = bean.getCustomerServiceQQ();
        // The only field converted on the way in; every other field is assigned straight from its
        // getter.
        gameCircleAddedPeople = toInt(bean.getGameCircleAddedPeople());
        gameCircleName = bean.getGameCircleName();
        // Lists are kept as the bean returns them, with no copy made.
        gameCirclePost = bean.getGameCirclePost();
        gameConver = bean.getGameConver();
        gameHead = bean.getGameHead();
        gameIntro = bean.getGameIntro();
        gameIntroduction = bean.getGameIntroduction();
        gameJoinNum = bean.getGameJoinNum();
        gameId = bean.getGameId();
        gameName = bean.getGameName();
        downloadUrl = bean.getDownloadUrl();
        packageName = bean.getPackageName();
        gamePacketList = bean.getGamePacketList();
        gameRecommendList = bean.getGameRecommendList();
        gameTypeList = bean.getGameTypeList();
        groupQQ = bean.getGroupQQ();
        mangaRecommendList = bean.getMangaRecommendList();
        watcherList = bean.getWatcherList();
    }

    public int getClubId() {
        return clubId;
    }

    public String getCustomerServiceQQ() {
        return customerServiceQQ;
    }

    public int getGameCircleAddedPeople() {
        return gameCircleAddedPeople;
    }

    public String getGameCircleName() {
        return gameCircleName;
    }

    public List<PostBeanEntity> getGameCirclePost() {
        return gameCirclePost;
    }

    public String getGameConver() {
        return gameConver;
    }

    public String getGameHead() {
        return gameHead;
    }

    public String getGameIntro() {
        return gameIntro;
    }

    public String getGameIntroduction() {
        return gameIntroduction;
    }

    public int getGameJoinNum() {
        return gameJoinNum;
    }

    public String getGameName() {
        return gameName;
    }

    public List<GamePacketEntity> getGamePacketList() {
        return gamePacketList;
    }

    public List<GameRecommendEntity> getGameRecommendList() {
        return gameRecommendList;
    }

    public List<String> getGameTypeList() {
        return gameTypeList;
    }

    public String getGroupQQ() {
        return groupQQ;
    }

    public List<MangaRecommendEntity> getMangaRecommendList() {
        return mangaRecommendList;
    }

    public List<WatcherEntity> getWatcherList() {
        return watcherList;
    }

    public void setClubId(int clubId) {
        this.clubId = clubId;
    }

    public void setCustomerServiceQQ(String customerServiceQQ) {
        this.customerServiceQQ = customerServiceQQ;
    }

    public void setGameCircleAddedPeople(int gameCircleAddedPeople) {
        this.gameCircleAddedPeople = gameCircleAddedPeople;
    }

    public void setGameCircleName(String gameCircleName) {
        this.gameCircleName = gameCircleName;
    }

    public void setGameCirclePost(List<PostBeanEntity> gameCirclePost) {
        this.gameCirclePost = gameCirclePost;
    }

    public void setGameConver(String gameConver) {
        this.gameConver = gameConver;
    }

    public void setGameHead(String gameHead) {
        this.gameHead = gameHead;
    }

    public void setGameIntro(String gameIntro) {
        this.gameIntro = gameIntro;
    }

    public void setGameIntroduction(String gameIntroduction) {
        this.gameIntroduction = gameIntroduction;
    }

    public void setGameJoinNum(int gameJoinNum) {
        this.gameJoinNum = gameJoinNum;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public void setGamePacketList(List<GamePacketEntity> gamePacketList) {
        this.gamePacketList = gamePacketList;
    }

    public void setGameRecommendList(List<GameRecommendEntity> gameRecommendList) {
        this.gameRecommendList = gameRecommendList;
    }

    public void setGameTypeList(List<String> gameTypeList) {
        this.gameTypeList = gameTypeList;
    }

    public void setGroupQQ(String groupQQ) {
        this.groupQQ = groupQQ;
    }

    public void setMangaRecommendList(List<MangaRecommendEntity> mangaRecommendList) {
        this.mangaRecommendList = mangaRecommendList;
    }

    public void setWatcherList(List<WatcherEntity> watcherList) {
        this.watcherList = watcherList;
    }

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

    /**
     * Reduces any value to an int without throwing. A Number is narrowed with intValue, so 12.9
     * gives 12 and a Long beyond int range keeps only its low 32 bits. Anything else is parsed
     * from its trimmed text, so " 35 " gives 35.
     */
    private static int toInt(Object value) {
        // Checked before parsing because a Double's text such as "12.9" would not parse as an int
        // and would fall to 0.
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        try {
            // A null, "", "1.5", "abc" or "3000000000" all end at 0: null is handled here, and the
            // others throw NumberFormatException, which is caught below.
            return value == null ? 0 : Integer.parseInt(value.toString().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
