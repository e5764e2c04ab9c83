/*
 * Stores the novel reader's settings as separate keys in one private SharedPreferences file and
 * reads them back with defaults, so every getter returns a usable value before anything was saved.
 * Each static method looks the preferences up again through the application instance, and each
 * save uses apply(), which updates the in-memory copy at once and writes to disk in the
 * background. Several getters are aliases that share one key. Brightness is the one setting with
 * behaviour: getBrightness folds the follow-system flag and the custom level into a single int
 * where -1 means follow, and applyBrightness turns that int into a window change.
 */
package com.soltetia.cartoon.module.txtread.manager;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.common.utils.AppUtilsKt;

/**
 * 小说阅读设置（保存在偏好设置中）：字号、主题与背景、日/夜间、翻页方向、自动阅读速度、亮度、繁简体、阅读到的章节位置
 */
public class SettingManager {

    /**
     * All keys live in this one file; renaming it or any key leaves values users already saved
     * unread.
     */
    private static final String PREFS = "txt_read_setting";

    private static final String KEY_FONT_SIZE = "font_size";
    private static final String KEY_THEME = "theme";
    private static final String KEY_PAGE_STYLE = "page_style";
    private static final String KEY_DAY_MODE = "day_mode";
    private static final String KEY_LEFT_MODEL = "left_model";
    private static final String KEY_RIGHT_MODEL = "right_model";
    private static final String KEY_AUTO_SPEED = "auto_speed";
    private static final String KEY_FOLLOW_SYSTEM_BRIGHTNESS = "follow_system_brightness";
    private static final String KEY_CUSTOM_BRIGHTNESS = "custom_brightness";
    private static final String KEY_COMPLEX_STYLE = "complex_style";
    private static final String KEY_CHAPTER_POSITION = "chapter_position";

    /** 默认字号（px）：界面显示为 (size - 33) / 5 * 2 + 12 */
    private static final int DEFAULT_FONT_SIZE = 43;
    private static final int DEFAULT_AUTO_SPEED = 50;
    /**
     * Middle of the 0 to 100 custom range, returned until applyCustomBrightness stores a level.
     */
    private static final int DEFAULT_BRIGHTNESS = 50;

    /**
     * The platform hands back the same SharedPreferences object for a given name within a process,
     * so repeated lookups share one in-memory copy.
     */
    private static SharedPreferences prefs() {
        return ManhuarenApplication.getInstance().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /* ───────────── 字号 ───────────── */

    public static int getFontSize() {
        // With the default 43, the displayed size works out to (43 - 33) / 5 * 2 + 12 = 16.
        return prefs().getInt(KEY_FONT_SIZE, DEFAULT_FONT_SIZE);
    }

    public static int getTextSize() {
        return getFontSize();
    }

    public static void saveSize(int size) {
        prefs().edit().putInt(KEY_FONT_SIZE, size).apply();
    }

    /* ───────────── 主题 / 背景 ───────────── */

    public static int getTheme() {
        return prefs().getInt(KEY_THEME, 0);
    }

    public static void saveTheme(int theme) {
        prefs().edit().putInt(KEY_THEME, theme).apply();
    }

    public static int getReadBackground() {
        // The background choice is kept under the page_style key, so this getter and savePageStyle
        // read and write the same value.
        return prefs().getInt(KEY_PAGE_STYLE, 0);
    }

    public static void savePageStyle(int style) {
        prefs().edit().putInt(KEY_PAGE_STYLE, style).apply();
    }

    public static boolean isDayMode() {
        return prefs().getBoolean(KEY_DAY_MODE, true);
    }

    public static void setDayMode(boolean dayMode) {
        prefs().edit().putBoolean(KEY_DAY_MODE, dayMode).apply();
    }

    public static boolean isComplexStyle() {
        return prefs().getBoolean(KEY_COMPLEX_STYLE, false);
    }

    public static void setComplexStyle(boolean complex) {
        prefs().edit().putBoolean(KEY_COMPLEX_STYLE, complex).apply();
    }

    /* ───────────── 翻页方向 ───────────── */

    /** 点击左侧翻下一页 */
    public static boolean getLeftModel() {
        // Unset reads as false, whereas isRightModel defaults to true.
        return prefs().getBoolean(KEY_LEFT_MODEL, false);
    }

    public static boolean isLeftModel() {
        return getLeftModel();
    }

    public static void setLeftModel(boolean left) {
        prefs().edit().putBoolean(KEY_LEFT_MODEL, left).apply();
    }

    /** 左右点击翻页（右侧下一页） */
    public static boolean isRightModel() {
        return prefs().getBoolean(KEY_RIGHT_MODEL, true);
    }

    public static void setRightModel(boolean right) {
        prefs().edit().putBoolean(KEY_RIGHT_MODEL, right).apply();
    }

    public static boolean isLeftRightMode() {
        return isRightModel();
    }

    /* ───────────── 自动阅读 ───────────── */

    public static int getAutoSpeed() {
        return prefs().getInt(KEY_AUTO_SPEED, DEFAULT_AUTO_SPEED);
    }

    public static int getReadSpeed() {
        return getAutoSpeed();
    }

    public static void saveAutoSpeed(int speed) {
        prefs().edit().putInt(KEY_AUTO_SPEED, speed).apply();
    }

    /* ───────────── 阅读位置 ───────────── */

    public static void saveChapterPosition(int chapterPosition) {
        prefs().edit().putInt(KEY_CHAPTER_POSITION, chapterPosition).apply();
    }

    /* ───────────── 亮度 ───────────── */

    public static boolean isFollowSystemBrightness() {
        return prefs().getBoolean(KEY_FOLLOW_SYSTEM_BRIGHTNESS, true);
    }

    public static void setFollowSystemBrightness(boolean follow) {
        prefs().edit().putBoolean(KEY_FOLLOW_SYSTEM_BRIGHTNESS, follow).apply();
    }

    /** 自定义亮度 0~100 */
    public static int getCustomBrightness() {
        return prefs().getInt(KEY_CUSTOM_BRIGHTNESS, DEFAULT_BRIGHTNESS);
    }

    /** 当前生效的亮度：跟随系统时为 -1，否则为自定义亮度 */
    public static int getBrightness() {
        // Returns -1 whenever the follow flag is set, whatever custom level is stored; e.g. a
        // saved 80 stays in preferences but isn't returned.
        return isFollowSystemBrightness() ? -1 : getCustomBrightness();
    }

    /** 把亮度应用到窗口：-1 表示跟随系统 */
    public static void applyBrightness(Activity activity, int brightness) {
        // Any negative value, not only the -1 from getBrightness, resets the window to the system
        // level.
        if (brightness < 0) {
            AppUtilsKt.resetWindowBrightness(activity);
        } else {
            AppUtilsKt.setWindowBrightness(activity, brightness);
        }
    }

    /** 使用自定义亮度（不再跟随系统） */
    public static void applyCustomBrightness(Activity activity, int brightness) {
        // Both keys go through one editor, so the level and the cleared follow flag are applied
        // together before the window changes.
        prefs().edit().putInt(KEY_CUSTOM_BRIGHTNESS, brightness)
                .putBoolean(KEY_FOLLOW_SYSTEM_BRIGHTNESS, false).apply();
        applyBrightness(activity, brightness);
    }

    /** 跟随系统亮度 */
    public static void applySystemBrightness(Activity activity, int brightness) {
        // Only the flag changes; the stored custom level is kept, so switching back to custom
        // later finds it through getCustomBrightness.
        setFollowSystemBrightness(true);
        applyBrightness(activity, -1);
    }
}
