/*
 * Serializable entry of one ranking list, holding a user's id, nickname, avatar URL and coin
 * amount, each with a plain getter and setter.
 */
package com.soltetia.cartoon.bean.reward;

import java.io.Serializable;

public class RankingInfo implements Serializable {
    /**
     * Unset ints read as 0 and unset strings as null; no setter checks its argument.
     */
    private int mangaCoinAmount;
    private String headerImgUrl;
    private String nickname;
    private int userId;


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
}
