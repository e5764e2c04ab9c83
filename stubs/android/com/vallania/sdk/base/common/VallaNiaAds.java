// Stand-in for the renamed ad SDK's entry class com.vallania.sdk.base.common.VallaNiaAds: only its version string.
package com.vallania.sdk.base.common;

public final class VallaNiaAds {
    private VallaNiaAds() {
    }

    public static String getSDKVersion() {
        return "stand-in";
    }
}
