/*
 * Stand-in for AppLovin MAX (com.applovin:applovin-sdk; the served 13.1.0 lacks the API the code
 * calls). No ad is ever loaded, shown or counted here: every load is answered asynchronously on
 * the main looper with its failure callback (no fill), so the app takes its own no-ad path.
 * Not an SDK class: the stand-in's shared failure answer, delivered on the main looper.
 */
package com.applovin.mediation;

import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.List;

public final class NoFill implements MaxError {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final String MESSAGE = "No ad available: the ad SDK stand-in loads no ads";

    private final String adUnitId;

    private NoFill(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public static MaxError forUnit(String adUnitId) {
        return new NoFill(adUnitId);
    }

    /** Runs the failure callback after the current call returns, as the SDK does. */
    public static void post(Runnable callback) {
        MAIN.post(callback);
    }

    @Override
    public int getCode() {
        return MaxErrorCode.NO_FILL;
    }

    @Override
    public String getMessage() {
        return MESSAGE;
    }

    @Override
    public int getMediatedNetworkErrorCode() {
        return 0;
    }

    @Override
    public String getMediatedNetworkErrorMessage() {
        return "";
    }

    @Override
    public MaxAdWaterfallInfo getWaterfall() {
        return new MaxAdWaterfallInfo() {
            @Override
            public String getName() {
                return "none";
            }

            @Override
            public long getLatencyMillis() {
                return 0;
            }

            @Override
            public List<MaxNetworkResponseInfo> getNetworkResponses() {
                return Collections.emptyList();
            }

            @Override
            public String toString() {
                return "MaxAdWaterfallInfo{name=none, adUnitId=" + adUnitId + "}";
            }
        };
    }

    @Override
    public String toString() {
        return "MaxError{code=" + getCode() + ", message=" + MESSAGE + ", adUnitId=" + adUnitId + "}";
    }
}
