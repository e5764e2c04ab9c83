/*
 * Holds the app's day/night mode in a static field, stores it in shared preferences under one key
 * and applies it through AppCompatDelegate. The static block loads the saved value when the class
 * loads. When nothing is saved, it defaults to following the system on API 29 and above and to the
 * battery-based mode below that. applySavedMode pushes the loaded mode to AppCompat.
 */
package com.soltetia.cartoon.common.utils;

import android.os.Build;

import androidx.appcompat.app.AppCompatDelegate;

import com.soltetia.cartoon.common.read.ReadConfig;
import com.soltetia.cartoon.module.save.SaveSharedPerencesController;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;

public final class UiModeHelper {

    private static final String mode = "ui_mode_state";

    @NotNull
    public static final UiModeHelper instance = new UiModeHelper();
    private static int uiMode;

    @JvmStatic
    public static final void applySavedMode() {
        boolean oldNightMode = ReadConfig.getShowNightMode();
        // A night flag set in ReadConfig overrides the saved mode with MODE_NIGHT_YES and is
        // cleared right away.
        if (oldNightMode) {
            uiMode = AppCompatDelegate.MODE_NIGHT_YES;
            ReadConfig.setShowNightMode(false);
        }
        instance.setUiMode(uiMode);
    }

    static {
        uiMode = SaveSharedPerencesController.getIntOrDefault(mode, Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                ? AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM : AppCompatDelegate.MODE_NIGHT_AUTO_BATTERY);
    }

    public final void setUiMode(int mode) {
        uiMode = mode;
        SaveSharedPerencesController.putInt(UiModeHelper.mode, mode);
        AppCompatDelegate.setDefaultNightMode(mode);
    }

    public final int getDefaultUiMode() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM;
        }
        return AppCompatDelegate.MODE_NIGHT_AUTO_BATTERY;
    }

    public final int getUiMode() {
        return uiMode;
    }

    /**
     * Updates memory only: nothing is persisted or applied until setUiMode or applySavedMode runs.
     */
    public final void setUiModeSilently(int mode) {
        uiMode = mode;
    }

    @NotNull
    public final String getUiModeName() {

        // AUTO_BATTERY and FOLLOW_SYSTEM share the follow-system label, and any unrecognised value
        // gives an empty string.
        switch (uiMode) {
            case AppCompatDelegate.MODE_NIGHT_AUTO_BATTERY:
            case AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM:
                return "跟随系统";
            case AppCompatDelegate.MODE_NIGHT_NO:
                return "普通模式";
            case AppCompatDelegate.MODE_NIGHT_YES:
                return "深色模式";
            default:
                return "";
        }
    }

    private UiModeHelper() {
    }
}
