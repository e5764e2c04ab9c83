/*
 * Stand-in for AppLovin MAX (com.applovin:applovin-sdk; the served 13.1.0 lacks the API the code
 * calls). No ad is ever loaded, shown or counted here: every load is answered asynchronously on
 * the main looper with its failure callback (no fill), so the app takes its own no-ad path.
 * One network's answer within a waterfall.
 */
package com.applovin.mediation;

import android.os.Bundle;

public interface MaxNetworkResponseInfo {
    enum AdLoadState {
        AD_LOAD_NOT_ATTEMPTED, AD_LOADED, FAILED_TO_LOAD
    }

    String getMediatedNetwork();

    AdLoadState getAdLoadState();

    long getLatencyMillis();

    Bundle getCredentials();

    MaxError getError();
}
