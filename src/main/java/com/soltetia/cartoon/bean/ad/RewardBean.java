/*
 * Wraps a reward response: resultObject holds a resource URL and a reward URL and is null until
 * set.
 */
package com.soltetia.cartoon.bean.ad;

import java.io.Serializable;

public class RewardBean implements Serializable {

    private Reward resultObject;

    public Reward getResultObject() {
        return resultObject;
    }

    public void setResultObject(Reward resultObject) {
        this.resultObject = resultObject;
    }

    /**
     * Inner (non-static) class, so every Reward is tied to an enclosing RewardBean and is
     * serialized along with it.
     */
    public class Reward implements Serializable {
        private String resourceUrl;
        private String rewardUrl;

        public String getResourceUrl() {
            return resourceUrl;
        }

        public void setResourceUrl(String resourceUrl) {
            this.resourceUrl = resourceUrl;
        }

        public String getRewardUrl() {
            return rewardUrl;
        }

        public void setRewardUrl(String rewardUrl) {
            this.rewardUrl = rewardUrl;
        }
    }
}
