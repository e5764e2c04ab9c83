/*
 * Serializable settings block holding a validity string, a list of RewardSettingsPropsDtos and a
 * boolean switch.
 */
package com.soltetia.cartoon.bean.reward;

import java.io.Serializable;
import java.util.List;

public class RewardSettingsDto implements Serializable{
    private String validity;
    /**
     * Returned as the same list reference that was set; null when unset.
     */
    private List<RewardSettingsPropsDtos> rewardSettingsPropsDtos;
    /**
     * Reads as false when never set, since it is a primitive boolean; isMangaRewardSwitch returns
     * it as stored.
     */
    private boolean mangaRewardSwitch;

    public String getValidity() {
        return validity;
    }

    public void setValidity(String validity) {
        this.validity = validity;
    }

    public List<RewardSettingsPropsDtos> getRewardSettingsPropsDtos() {
        return rewardSettingsPropsDtos;
    }

    public void setRewardSettingsPropsDtos(List<RewardSettingsPropsDtos> rewardSettingsPropsDtos) {
        this.rewardSettingsPropsDtos = rewardSettingsPropsDtos;
    }

    public boolean isMangaRewardSwitch() {
        return mangaRewardSwitch;
    }

    public void setMangaRewardSwitch(boolean mangaRewardSwitch) {
        this.mangaRewardSwitch = mangaRewardSwitch;
    }
}
