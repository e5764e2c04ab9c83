/*
 * Public typed accessors for the app's default SharedPreferences, each forwarding unchanged to the
 * package-private SharedPreferencesModel. The getters without a default return false, 0, 0L or an
 * empty string for an absent key. Writes use apply, so a read right after a put in the same
 * process already sees the new value while the disk write follows later.
 */
package com.soltetia.cartoon.module.save.data;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 存取
 *
 */

public class SharedPreferencesController {


    /**
     * Reading a key stored under a different type throws ClassCastException from
     * SharedPreferences.
     */
    public static boolean getBoolean(String keyStr) {
        return SharedPreferencesModel.getBoolean(keyStr);
    }

    public static boolean getBooleanWithDefault(String keyStr,
                                                boolean defaultValue) {
        return SharedPreferencesModel.getBooleanWithDefault(keyStr, defaultValue);
    }

    public static int getInt(String keyStr) {
        return SharedPreferencesModel.getInt(keyStr);
    }

    public static int getIntWithDefault(String keyStr, int defaultValue) {
        return SharedPreferencesModel.getIntWithDefault(keyStr, defaultValue);
    }

    public static long getLong(String keyStr) {
        return SharedPreferencesModel.getLong(keyStr);
    }

    public static long getLongWithDefault(String keyStr, long defaultValue) {
        return SharedPreferencesModel.getLongWithDefault(keyStr, defaultValue);
    }

    public static String getString(String keyStr) {
        return SharedPreferencesModel.getString(keyStr);
    }

    public static String getStringWithDefault(String keyStr, String defaultValue) {
        return SharedPreferencesModel.getStringWithDefault(keyStr, defaultValue);
    }

    /**
     * Unlike the other methods, this takes a caller-supplied Context; any Context of the same app
     * resolves to the same default preferences file.
     */
    public static SharedPreferences getPreferences(Context context) {
        return SharedPreferencesModel.getPreferences(context);
    }

    public static void putBoolean(String keyStr, boolean value) {
        SharedPreferencesModel.putBoolean(keyStr, value);
    }

    public static void putInt(String keyStr, int value) {
        SharedPreferencesModel.putInt(keyStr, value);
    }

    public static void putLong(String keyStr, long value) {
        SharedPreferencesModel.putLong(keyStr, value);
    }

    public static void putString(String keyStr, String value) {
        SharedPreferencesModel.putString(keyStr, value);
    }

}
