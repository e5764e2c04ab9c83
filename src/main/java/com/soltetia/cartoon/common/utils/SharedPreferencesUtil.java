/*
 * Stores, reads and clears a single URI string under one key in a private preferences file.
 */
package com.soltetia.cartoon.common.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;

/**
 *  用于保存最近一次使用的存储访问框架Uri
 * */
public class SharedPreferencesUtil {

    private static final String PREFS_NAME = "storage_access_framework";
    private static final String KEY_LATEST_URI = "latest_uri";

    public static void clearLatestUri(Context context){
        SharedPreferences preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=preferences.edit();
        // The literal matches KEY_LATEST_URI, so this removes exactly what saveLatestUri writes;
        // commit writes synchronously.
        editor.remove("latest_uri");
        editor.commit();
    }

    public static Uri getLatestUri(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        String uri = preferences.getString(KEY_LATEST_URI, "");
        // A missing entry reads as the empty default, so both the unset and the cleared state
        // return null.
        if (TextUtils.isEmpty(uri)) {
            return null;
        }

        return Uri.parse(uri);
    }

    public static void saveLatestUri(Context context, @NonNull Uri uri) {
        SharedPreferences preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(KEY_LATEST_URI, uri.toString());
        // commit writes synchronously before returning.
        editor.commit();
    }
}
