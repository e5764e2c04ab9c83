/*
 * Classifies the device's active connection into a NetworkType using the active NetworkInfo from
 * ConnectivityManager. The result is no connection, Wi-Fi (Ethernet counted as Wi-Fi), or a mobile
 * generation chosen by the telephony subtype.
 */
package com.pelnonor.networkdetector;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

/**
 * 当前网络类型
 */
public class NetworkUtils {

    private NetworkUtils() {
    }

    @SuppressWarnings("deprecation")
    public static NetworkType getNetworkType(Context context) {
        // A null context or a missing connectivity service is reported as NETWORK_NO instead of
        // throwing.
        ConnectivityManager manager = context == null ? null
                : (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return NetworkType.NETWORK_NO;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        // An active network that is not yet connected counts as no network.
        if (info == null || !info.isConnected()) {
            return NetworkType.NETWORK_NO;
        }
        // Ethernet is reported as NETWORK_WIFI because the enum has no wired kind.
        if (info.getType() == ConnectivityManager.TYPE_WIFI || info.getType() == ConnectivityManager.TYPE_ETHERNET) {
            return NetworkType.NETWORK_WIFI;
        }
        if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
            // Mobile subtypes map by generation: HSPAP gives NETWORK_3G, and NR gives NETWORK_4G
            // because the enum has no 5G value. Any subtype not listed here, including newer ones,
            // becomes NETWORK_UNKNOWN.
            switch (info.getSubtype()) {
                case TelephonyManager.NETWORK_TYPE_GPRS:
                case TelephonyManager.NETWORK_TYPE_EDGE:
                case TelephonyManager.NETWORK_TYPE_CDMA:
                case TelephonyManager.NETWORK_TYPE_1xRTT:
                case TelephonyManager.NETWORK_TYPE_IDEN:
                    return NetworkType.NETWORK_2G;
                case TelephonyManager.NETWORK_TYPE_UMTS:
                case TelephonyManager.NETWORK_TYPE_EVDO_0:
                case TelephonyManager.NETWORK_TYPE_EVDO_A:
                case TelephonyManager.NETWORK_TYPE_HSDPA:
                case TelephonyManager.NETWORK_TYPE_HSUPA:
                case TelephonyManager.NETWORK_TYPE_HSPA:
                case TelephonyManager.NETWORK_TYPE_EVDO_B:
                case TelephonyManager.NETWORK_TYPE_EHRPD:
                case TelephonyManager.NETWORK_TYPE_HSPAP:
                    return NetworkType.NETWORK_3G;
                case TelephonyManager.NETWORK_TYPE_LTE:
                case TelephonyManager.NETWORK_TYPE_NR:
                    return NetworkType.NETWORK_4G;
                default:
                    return NetworkType.NETWORK_UNKNOWN;
            }
        }
        // Other transports, such as Bluetooth or VPN, become NETWORK_UNKNOWN.
        return NetworkType.NETWORK_UNKNOWN;
    }
}
