/*
 * Stand-in for GSYVideoPlayer's com.shuyu.gsyvideoplayer.utils.NetInfoModule (not served): while
 * resumed it listens for connectivity changes and tells the listener the new connection type,
 * one of "NONE", "WIFI", "MOBILE" or "UNKNOWN".
 */
package com.shuyu.gsyvideoplayer.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetInfoModule {
    public static final String CONNECTION_TYPE_NONE = "NONE";
    public static final String CONNECTION_TYPE_UNKNOWN = "UNKNOWN";
    public static final String CONNECTION_TYPE_WIFI = "WIFI";
    public static final String CONNECTION_TYPE_MOBILE = "MOBILE";

    public interface NetChangeListener {
        void changed(String state);
    }

    private final Context context;
    private final NetChangeListener listener;
    private String connectionType = CONNECTION_TYPE_UNKNOWN;
    private boolean registered;

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context c, Intent intent) {
            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
                update();
            }
        }
    };

    public NetInfoModule(Context context, NetChangeListener listener) {
        this.context = context.getApplicationContext();
        this.listener = listener;
        connectionType = read();
    }

    public void resume() {
        if (registered) {
            return;
        }
        try {
            context.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
            registered = true;
        } catch (RuntimeException ignored) {
            registered = false;
        }
    }

    public void pause() {
        if (!registered) {
            return;
        }
        try {
            context.unregisterReceiver(receiver);
        } catch (RuntimeException ignored) {
            // already gone
        }
        registered = false;
    }

    public String getCurrentConnectionType() {
        return connectionType;
    }

    private void update() {
        String type = read();
        if (!type.equals(connectionType)) {
            connectionType = type;
            if (listener != null) {
                listener.changed(type);
            }
        }
    }

    private String read() {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
            if (info == null || !info.isConnected()) {
                return CONNECTION_TYPE_NONE;
            }
            if (info.getType() == ConnectivityManager.TYPE_WIFI || info.getType() == ConnectivityManager.TYPE_ETHERNET) {
                return CONNECTION_TYPE_WIFI;
            }
            if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                return CONNECTION_TYPE_MOBILE;
            }
            return CONNECTION_TYPE_UNKNOWN;
        } catch (RuntimeException e) {
            return CONNECTION_TYPE_UNKNOWN;
        }
    }
}
