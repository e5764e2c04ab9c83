/*
 * Serializable bundle that ties a Ranking, a manga name and a reward rank number to one
 * RewardSettingsDto. Each part is a separate reference set on its own.
 */
package com.soltetia.cartoon.bean.reward;

import java.io.Serializable;

public class RewardSettingsBean implements Serializable{
    private Ranking ranking;
    private String mangaName;        //作品名称
    private int mangaRewardNo;    //打赏排名No
    /**
     * Null until setRewardSettingsDto is called, so reading its switch or prop list before then
     * throws NullPointerException.
     */
    private RewardSettingsDto rewardSettingsDto;

    public RewardSettingsDto getRewardSettingsDto() {
        return rewardSettingsDto;
    }

    public void setRewardSettingsDto(RewardSettingsDto rewardSettingsDto) {
        this.rewardSettingsDto = rewardSettingsDto;
    }

    public Ranking getRanking() {
        return ranking;
    }

    public void setRanking(Ranking ranking) {
        this.ranking = ranking;
    }

    public String getMangaName() {
        return mangaName;
    }

    public void setMangaName(String mangaName) {
        this.mangaName = mangaName;
    }

    public int getMangaRewardNo() {
        return mangaRewardNo;
    }

    public void setMangaRewardNo(int mangaRewardNo) {
        this.mangaRewardNo = mangaRewardNo;
    }
}
