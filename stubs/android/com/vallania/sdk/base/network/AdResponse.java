// Stand-in for the renamed ad SDK's com.vallania.sdk.base.network.AdResponse: an ad's id and price read from its JSON (fastjson).
package com.vallania.sdk.base.network;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

public class AdResponse {
    private String id;
    private double price;

    public static AdResponse toSimpleAdResponse(String json) {
        JSONObject obj = JSON.parseObject(json);
        if (obj == null) {
            return null;
        }
        AdResponse ad = new AdResponse();
        ad.id = obj.getString("id");
        ad.price = obj.getDoubleValue("price");
        return ad;
    }

    public String getId() {
        return id;
    }

    public double getPrice() {
        return price;
    }
}
