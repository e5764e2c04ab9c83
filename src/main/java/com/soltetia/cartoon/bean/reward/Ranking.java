/*
 * Serializable summary of reward rankings. It holds a weekly total and the current user's weekly
 * amount, place and difference, plus three separate RankingInfo lists for week, month and final.
 * All values are set independently, so nothing keeps the user's place consistent with the list
 * contents.
 */
package com.soltetia.cartoon.bean.reward;

import java.io.Serializable;
import java.util.List;

public class Ranking implements Serializable {
    private int weekTotalMangaCoinAmount;
    private int weekUserMangaCoinAmount;
    /**
     * Reads as 0 when unset, which cannot be told apart from an explicit zero.
     */
    private int weekUserRankingNo;
    /**
     * A plain int with no enforced relation to weekUserMangaCoinAmount or the lists; it is stored
     * exactly as given.
     */
    private int weekPreUserDiffMangaCoinAmount;
    /**
     * Each list getter returns the same reference that was set and returns null until it is set.
     */
    private List<RankingInfo> weekRanking;
    private List<RankingInfo> monthRanking;
    private List<RankingInfo> finalRanking;

    public int getWeekTotalMangaCoinAmount() {
        return weekTotalMangaCoinAmount;
    }

    public void setWeekTotalMangaCoinAmount(int weekTotalMangaCoinAmount) {
        this.weekTotalMangaCoinAmount = weekTotalMangaCoinAmount;
    }

    public int getWeekUserMangaCoinAmount() {
        return weekUserMangaCoinAmount;
    }

    public void setWeekUserMangaCoinAmount(int weekUserMangaCoinAmount) {
        this.weekUserMangaCoinAmount = weekUserMangaCoinAmount;
    }

    public int getWeekUserRankingNo() {
        return weekUserRankingNo;
    }

    public void setWeekUserRankingNo(int weekUserRankingNo) {
        this.weekUserRankingNo = weekUserRankingNo;
    }

    public int getWeekPreUserDiffMangaCoinAmount() {
        return weekPreUserDiffMangaCoinAmount;
    }
    public void setWeekPreUserDiffMangaCoinAmount(int weekPreUserDiffMangaCoinAmount) {
        this.weekPreUserDiffMangaCoinAmount = weekPreUserDiffMangaCoinAmount;
    }

    public List<RankingInfo> getWeekRanking() {
        return weekRanking;
    }

    public void setWeekRanking(List<RankingInfo> weekRanking) {
        this.weekRanking = weekRanking;
    }

    public List<RankingInfo> getMonthRanking() {
        return monthRanking;
    }

    public void setMonthRanking(List<RankingInfo> monthRanking) {
        this.monthRanking = monthRanking;
    }

    public List<RankingInfo> getFinalRanking() {
        return finalRanking;
    }

    public void setFinalRanking(List<RankingInfo> finalRanking) {
        this.finalRanking = finalRanking;
    }
}
