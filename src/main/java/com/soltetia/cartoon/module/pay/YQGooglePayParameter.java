/*
 * Holds the values for one in-app purchase: the product id used to query and match details, and
 * the account and profile ids given to the billing flow. setEncodedParams also fills those two ids
 * by decoding its Base64 argument, parsing it as a JSON map of strings and reading two keys; the
 * other fields are plain values.
 */
package com.soltetia.cartoon.module.pay;

import android.util.Base64;

import com.brinotor.http.util.FastJsonTools;

import java.util.HashMap;

public class YQGooglePayParameter {

    private String productId;

    private String encodedParams;

    private String productName;

    private String obfuscatedAccountId;

    private String obfuscatedProfileId;

    private String userId;

    private String appId;

    public String getProductId() {
        return productId;
    }

    public String getEncodedParams() {
        return encodedParams;
    }

    public String getProductName() {
        return productName;
    }

    public String getObfuscatedAccountId() {
        return obfuscatedAccountId;
    }

    public String getObfuscatedProfileId() {
        return obfuscatedProfileId;
    }

    public String getUserId() {
        return userId;
    }

    public String getAppId() {
        return appId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setEncodedParams(String encodedParams) {
        this.encodedParams = encodedParams;
        // Base64.decode with DEFAULT throws on malformed input once encodedParams is already
        // stored. When parsing gives no map, the two ids keep their values; when the map lacks a
        // key, that id becomes null.
        HashMap<String, String> stringMap = FastJsonTools.parseStringMap(
                new String(Base64.decode(encodedParams, Base64.DEFAULT)));
        if (stringMap != null) {
            setObfuscatedAccountId(stringMap.get("obfuscated_accountid"));
            setObfuscatedProfileId(stringMap.get("obfuscated_profileid"));
        }
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    /**
     * Also set by setEncodedParams, so whichever of the two calls runs last decides the value.
     */
    public void setObfuscatedAccountId(String obfuscatedAccountId) {
        this.obfuscatedAccountId = obfuscatedAccountId;
    }

    public void setObfuscatedProfileId(String obfuscatedProfileId) {
        this.obfuscatedProfileId = obfuscatedProfileId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }
}
