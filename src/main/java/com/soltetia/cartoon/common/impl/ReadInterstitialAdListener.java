/*
 * Listener notified when a reader interstitial ad has loaded and when it is closed.
 */
package com.soltetia.cartoon.common.impl;

/**
 * 阅读漫画插页广告加载监听器
 */
public interface ReadInterstitialAdListener {

    void onAdLoaded();

    void onAdClosed();
}
