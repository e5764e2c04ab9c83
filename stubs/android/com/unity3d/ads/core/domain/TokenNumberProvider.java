/*
 * Stand-in for Unity Ads' com.unity3d.ads.core.domain.TokenNumberProvider (unity-ads is not
 * served here): gives the number of the next header-bidding token. Kotlin implements it as
 * `operator fun invoke(): Int`.
 */
package com.unity3d.ads.core.domain;

public interface TokenNumberProvider {
    int invoke();
}
