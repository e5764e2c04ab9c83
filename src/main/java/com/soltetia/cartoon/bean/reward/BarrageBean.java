/*
 * Serializable record of one reward entry. It holds who gave it (nickname, avatar URL, user id),
 * the manga id, two coin amounts and a timestamp, each set and read independently with no
 * validation.
 */
package com.soltetia.cartoon.bean.reward;

import java.io.Serializable;

public class BarrageBean implements Serializable{
    private String nickname;
    private String headerImgUrl;
    private int userId;
    /**
     * Kept separate from giftCoinAmount; nothing here sums the two, so a caller needing a total
     * adds them itself.
     */
    private int mangaCoinAmount;
    private int mangaId;
    private int giftCoinAmount;
    /**
     * Stored as a long with no unit fixed by this class; it reads as 0 when never set.
     */
    private long rewardTimestamp;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHeaderImgUrl() {
        return headerImgUrl;
    }

    public void setHeaderImgUrl(String headerImgUrl) {
        this.headerImgUrl = headerImgUrl;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getMangaCoinAmount() {
        return mangaCoinAmount;
    }

    public void setMangaCoinAmount(int mangaCoinAmount) {
        this.mangaCoinAmount = mangaCoinAmount;
    }

    public int getMangaId() {
        return mangaId;
    }

    public void setMangaId(int mangaId) {
        this.mangaId = mangaId;
    }

    public int getGiftCoinAmount() {
        return giftCoinAmount;
    }

    public void setGiftCoinAmount(int giftCoinAmount) {
        this.giftCoinAmount = giftCoinAmount;
    }

    public long getRewardTimestamp() {
        return rewardTimestamp;
    }

    public void setRewardTimestamp(long rewardTimestamp) {
        this.rewardTimestamp = rewardTimestamp;
    }
}
