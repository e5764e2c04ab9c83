/*
 * Connection kinds returned by NetworkUtils.getNetworkType; NETWORK_NO means no active connection.
 */
package com.pelnonor.networkdetector;

/**
 * 网络类型
 */
public enum NetworkType {
    NETWORK_WIFI,
    NETWORK_2G,
    NETWORK_3G,
    NETWORK_4G,
    NETWORK_UNKNOWN,
    NETWORK_NO
}
