/*
 * Lists the four ad formats: native, banner, splash and interstitial.
 */
package com.melsavex.ad.comm;

public enum AdType {
    TYPE_NATIVE,
    TYPE_BANNER,
    TYPE_SPLASH,
    TYPE_INTERSTITIAL
}
