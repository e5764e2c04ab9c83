/*
 * Holds a single Ranking object in its result field; it adds no logic, and getResult returns null
 * until the field is set.
 */
package com.soltetia.cartoon.bean.reward;

import java.io.Serializable;

/**
 * Response of `reward/manga/ranking`: one manga's supporter ranking.
 */
public class RewardRankingBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private Ranking result;

    public Ranking getResult() {
        return result;
    }

    public void setResult(Ranking result) {
        this.result = result;
    }

}
