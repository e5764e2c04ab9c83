/*
 * Stand-in for AppLovin MAX (com.applovin:applovin-sdk; the served 13.1.0 lacks the API the code
 * calls). No ad is ever loaded, shown or counted here: every load is answered asynchronously on
 * the main looper with its failure callback (no fill), so the app takes its own no-ad path.
 * What initialization reports; the country is the device's.
 */
package com.applovin.sdk;

public final class AppLovinSdkConfiguration {
    private final String countryCode;

    AppLovinSdkConfiguration(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getCountryCode() {
        return countryCode;
    }
}
