/*
 * Describes one manga in the reward ranking: its id, name, picture address and tags string, the
 * week's total coin amount, and a list of RankingInfo entries for that week. The total is stored
 * as given rather than summed from weekRanking.
 */
package com.soltetia.cartoon.bean.reward;

import java.io.Serializable;
import java.util.List;

/**
 * A manga of the reward ranking with this week's coin total and its top supporters.
 */
public class MangaRewardBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private int mangaId;
    private String mangaName;
    private String mangaPicimageUrl;
    /**
     * mangaTags is one string; this class does not split it into separate tags.
     */
    private String mangaTags;
    /**
     * Null until set; the list is taken in and handed out by reference, so callers share it with
     * this bean.
     */
    private List<RankingInfo> weekRanking;
    private int weekTotalMangaCoinAmount;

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

    public List<RankingInfo> getWeekRanking() {
        return weekRanking;
    }

    public void setWeekRanking(List<RankingInfo> weekRanking) {
        this.weekRanking = weekRanking;
    }

    public int getWeekTotalMangaCoinAmount() {
        return weekTotalMangaCoinAmount;
    }

    public void setWeekTotalMangaCoinAmount(int weekTotalMangaCoinAmount) {
        this.weekTotalMangaCoinAmount = weekTotalMangaCoinAmount;
    }

}
