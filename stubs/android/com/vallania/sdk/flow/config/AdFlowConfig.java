// Stand-in for the renamed ad SDK's com.vallania.sdk.flow.config.AdFlowConfig: the (empty) flow configuration singleton.
package com.vallania.sdk.flow.config;

public final class AdFlowConfig {
    private static final AdFlowConfig INSTANCE = new AdFlowConfig();

    private AdFlowConfig() {
    }

    public static AdFlowConfig getInstance() {
        return INSTANCE;
    }
}
