/*
 * Stand-in for Unity Ads' com.unity3d.ads.core.data.repository.SessionRepository (unity-ads is
 * not served here). Only the member the in-tree CommonTokenNumberProvider reads is declared;
 * Kotlin sees it as the property headerBiddingTokenCounter.
 */
package com.unity3d.ads.core.data.repository;

public interface SessionRepository {
    int getHeaderBiddingTokenCounter();
}
