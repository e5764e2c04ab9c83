/*
 * Response model that fastjson fills from the answer of game/getGiftCenter; each field is read
 * from the JSON key of the same name.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class GetGiftCenterBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private ArrayList<HotGiftItemBean> hotGiftItems;
    private ArrayList<RecommendedGiftBean> recommendedGiftItems;

    public ArrayList<HotGiftItemBean> getHotGiftItems() {
        return hotGiftItems;
    }

    public void setHotGiftItems(ArrayList<HotGiftItemBean> hotGiftItems) {
        this.hotGiftItems = hotGiftItems;
    }

    public ArrayList<RecommendedGiftBean> getRecommendedGiftItems() {
        return recommendedGiftItems;
    }

    public void setRecommendedGiftItems(ArrayList<RecommendedGiftBean> recommendedGiftItems) {
        this.recommendedGiftItems = recommendedGiftItems;
    }

}
