/*
 * Stand-in for AppLovin MAX (com.applovin:applovin-sdk; the served 13.1.0 lacks the API the code
 * calls). No ad is ever loaded, shown or counted here: every load is answered asynchronously on
 * the main looper with its failure callback (no fill), so the app takes its own no-ad path.
 * The SDK key and mediation provider to initialize with.
 */
package com.applovin.sdk;

public final class AppLovinSdkInitializationConfiguration {
    private final String sdkKey;
    private final String mediationProvider;

    private AppLovinSdkInitializationConfiguration(Builder b) {
        this.sdkKey = b.sdkKey;
        this.mediationProvider = b.mediationProvider;
    }

    public static Builder builder(String sdkKey) {
        return new Builder(sdkKey);
    }

    public static final class Builder {
        private final String sdkKey;
        private String mediationProvider;

        private Builder(String sdkKey) {
            this.sdkKey = sdkKey;
        }

        public Builder setMediationProvider(String mediationProvider) {
            this.mediationProvider = mediationProvider;
            return this;
        }

        public AppLovinSdkInitializationConfiguration build() {
            return new AppLovinSdkInitializationConfiguration(this);
        }
    }
}
