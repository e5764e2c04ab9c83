/*
 * Wraps a ranking list of MangaRewardBean entries, keeping their order exactly as given; the list
 * is null until set.
 */
package com.soltetia.cartoon.bean.reward;

import java.io.Serializable;
import java.util.List;

/**
 * Response of `manga/getRewardRank`: the mangas ranked by rewards.
 */
public class MangaRewardRankBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private List<MangaRewardBean> mangas;

    public List<MangaRewardBean> getMangas() {
        return mangas;
    }

    public void setMangas(List<MangaRewardBean> mangas) {
        this.mangas = mangas;
    }

}
