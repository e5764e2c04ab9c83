/*
 * Callback for network changes: connected with its NetworkType, or disconnected.
 */
package com.pelnonor.networkdetector;

/**
 * 网络状态观察者
 */
public interface NetStateObserver {

    void onConnected(NetworkType networkType);

    void onDisconnected();
}
