/*
 * Wraps the app's default SharedPreferences obtained through PreferenceManager, using the
 * application instance as the Context for every typed read and write. Reads without a default
 * delegate to the WithDefault variants, and each write commits a single key through its own editor
 * with apply().
 */
package com.soltetia.cartoon.module.save.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.soltetia.cartoon.base.ManhuarenApplication;

/**
 * SharedPreferences 存取
 *
 */
class SharedPreferencesModel {

    public static boolean getBoolean(String keyStr) {
        return getBooleanWithDefault(keyStr, false);
    }

    public static boolean getBooleanWithDefault(String keyStr,
                                                boolean defaultValue) {
        return getPreferences(ManhuarenApplication.getInstance()).getBoolean(keyStr, defaultValue);
    }

    public static int getInt(String keyStr) {
        // An absent key reads as 0, so a stored 0 and a missing key look the same;
        // getIntWithDefault with a sentinel tells them apart.
        return getIntWithDefault(keyStr, 0);
    }

    public static int getIntWithDefault(String keyStr, int defaultValue) {
        return getPreferences(ManhuarenApplication.getInstance()).getInt(keyStr, defaultValue);
    }

    public static long getLong(String keyStr) {
        return getLongWithDefault(keyStr, 0);
    }

    public static long getLongWithDefault(String keyStr, long defaultValue) {
        return getPreferences(ManhuarenApplication.getInstance()).getLong(keyStr, defaultValue);
    }

    public static String getString(String keyStr) {
        // An absent key reads as an empty string, not null; a null result is still possible
        // through getStringWithDefault with a null default.
        return getStringWithDefault(keyStr, "");
    }

    public static String getStringWithDefault(String keyStr, String defaultValue) {
        return getPreferences(ManhuarenApplication.getInstance()).getString(keyStr, defaultValue);
    }

    public static SharedPreferences getPreferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static void putBoolean(String keyStr, boolean value) {
        // apply() updates the in-memory map at once, writes to disk in the background and reports
        // no success, so several puts in a row are separate writes.
        getPreferences(ManhuarenApplication.getInstance()).edit().putBoolean(keyStr, value).apply();
    }

    public static void putInt(String keyStr, int value) {
        getPreferences(ManhuarenApplication.getInstance()).edit().putInt(keyStr, value).apply();
    }

    public static void putLong(String keyStr, long value) {
        getPreferences(ManhuarenApplication.getInstance()).edit().putLong(keyStr, value).apply();
    }

    public static void putString(String keyStr, String value) {
        getPreferences(ManhuarenApplication.getInstance()).edit().putString(keyStr, value).apply();
    }

}
