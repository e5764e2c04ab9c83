/*
 * Keeps the latest known position as a "lat,lng" string in a static field. requestLocation picks
 * the newest last-known fix across enabled providers and stores it, updateFromUserInfo re-runs it
 * for a non-null bean, and both getters return the stored text. No fresh fix is requested and no
 * permission prompt is shown, so callers get an empty string until a fix has been stored.
 */
package com.soltetia.cartoon.common.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;

import androidx.core.content.ContextCompat;

import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.bean.GetUserInfoBean;

import java.util.Locale;

/**
 * 当前位置（经纬度），用于请求头 X-Yq-Yqpp。
 * 只在已授予定位权限时读取系统最近一次的定位，不主动申请权限；没有位置时为空串。
 */
public class FusedLocationUtil {

    /**
     * volatile so a value written on one thread is seen by readers on others. It is only replaced,
     * never cleared, so an old fix stays until a newer one is found.
     */
    private static volatile String locationInfo = "";

    /**
     * 从系统定位服务取最近一次的位置（GPS、网络、被动定位中最新的一个）
     */
    public static void requestLocation() {
        Context context = ManhuarenApplication.getInstance();
        if (context == null) return;
        boolean fine = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        boolean coarse = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        // Either permission is enough; without one, getLastKnownLocation would throw
        // SecurityException.
        if (!fine && !coarse) return;
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (lm == null) return;
        Location best = null;
        try {
            for (String provider : lm.getProviders(true)) {
                Location l = lm.getLastKnownLocation(provider);
                // Compares fix timestamps, so the most recent fix among the enabled providers wins
                // regardless of its accuracy.
                if (l != null && (best == null || l.getTime() > best.getTime())) {
                    best = l;
                }
            }
        } catch (SecurityException e) {
            Logger.error("requestLocation: " + e);
        }
        if (best != null) {
            // Locale.US keeps a dot as the decimal separator, with six decimals: 31.2304 and
            // 121.4737 become "31.230400,121.473700".
            locationInfo = String.format(Locale.US, "%.6f,%.6f", best.getLatitude(), best.getLongitude());
        }
    }

    /**
     * 用户资料更新后刷新一次位置
     */
    public static void updateFromUserInfo(GetUserInfoBean bean) {
        if (bean != null) {
            requestLocation();
        }
    }

    public static String getLocationInfo() {
        return locationInfo;
    }

    public static String getLocation() {
        return locationInfo;
    }
}
