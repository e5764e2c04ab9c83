/*
 * Passes connectivity changes to registered observers from one process-wide instance. After
 * register, the receiver asks NetworkUtils for the current NetworkType on each connectivity
 * broadcast. For NETWORK_NO it calls onDisconnected on every observer, otherwise onConnected with
 * the type. Observers are kept without duplicates and may be added or removed at any time.
 * register and unregister should be paired on the same context.
 */
package com.pelnonor.networkdetector;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import androidx.annotation.NonNull;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Detects network state changes and notifies registered observers.
 */
public final class NetworkDetector {

    /**
     * Reacts only to the connectivity action; any other broadcast is ignored.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
                NetworkType networkType = NetworkUtils.getNetworkType(context);
                dispatchNetworkState(networkType);
            }
        }
    };

    /**
     * The copy-on-write list lets observers be added or removed, even from inside a callback,
     * while dispatch iterates a snapshot.
     */
    private List<NetStateObserver> observers = new CopyOnWriteArrayList<>();

    private NetworkDetector() {
    }

    public static NetworkDetector getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Holder idiom: the instance is built on the first getInstance call, with thread-safe class
     * initialization.
     */
    private static class InstanceHolder {
        private static final NetworkDetector instance = new NetworkDetector();
    }

    private void dispatchNetworkState(NetworkType networkType) {
        if (networkType == NetworkType.NETWORK_NO) {
            for (NetStateObserver observer : observers) {
                observer.onDisconnected();
            }
        } else {
            for (NetStateObserver observer : observers) {
                observer.onConnected(networkType);
            }
        }
    }

    private void handleConnectivityChange(Context context, Intent intent) {
        String action = intent.getAction();

        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
            NetworkType networkType = NetworkUtils.getNetworkType(context);
            dispatchNetworkState(networkType);
        }
    }

    /**
     * Adds the network listener for observers.
     */
    public void addObserver(NetStateObserver observer) {
        if (observer == null) {
            return;
        }
        // The equality check keeps an observer from being notified twice for one change.
        if (!observers.contains(observer)) {
            observers.add(observer);
        }
    }

    /**
     * Android throws IllegalArgumentException if this receiver isn't registered on the context.
     * Observers are kept, so a later register resumes their notifications.
     */
    public void unregister(@NonNull Context context) {
        context.unregisterReceiver(this.receiver);
    }

    /**
     * Get network type.
     *
     * @return NetworkType descriptions network type.
     */
    public NetworkType getNetworkType(Context context) {
        return NetworkUtils.getNetworkType(context);
    }

    public void register(@NonNull Context context) {
        IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        context.registerReceiver(receiver, intentFilter);
    }

    /**
     * Clears all registered observers.
     */
    public void clearObservers() {
        observers.clear();
    }

    /**
     * Removes the observer, or does nothing.
     */
    public void removeObserver(NetStateObserver observer) {
        if (observer == null) {
            return;
        }
        observers.remove(observer);
    }
}
