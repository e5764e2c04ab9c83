/*
 * Stand-in for GSYVideoPlayer's com.shuyu.gsyvideoplayer.utils.NetworkUtils (not served): reads
 * the active network from ConnectivityManager.
 */
package com.shuyu.gsyvideoplayer.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class NetworkUtils {
    private NetworkUtils() {
    }

    private static NetworkInfo active(Context context) {
        if (context == null) {
            return null;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    public static boolean isAvailable(Context context) {
        NetworkInfo info = active(context);
        return info != null && info.isConnected();
    }

    public static boolean isWifiConnected(Context context) {
        NetworkInfo info = active(context);
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }
}
