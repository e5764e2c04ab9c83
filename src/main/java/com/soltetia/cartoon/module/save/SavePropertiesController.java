/*
 * Typed access to PropertiesController, which stores only strings. Every value is written as its
 * text form and parsed back through StringUtils, with a default from the caller. Feature methods
 * such as first-home and dialog-shown flags build their keys from fixed prefixes and go through
 * these helpers.
 */
package com.soltetia.cartoon.module.save;

import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.module.save.data.PropertiesController;

public class SavePropertiesController {

    public static boolean isFirstHomeFragment() {
        // Defaults to true, so the first read before any set reports a first visit.
        return getBooleanOrDefault("is_first_homtfrg", true);
    }

    public static void setFirstHomeFragment(boolean is_first) {
        putBoolean("is_first_homtfrg", is_first);
    }

    public static String getHomeCollectAlertVersion() {
        return getStringOrDefault("home_collect_alert_version", "");
    }

    public static void setHomeCollectAlertVersion(String version) {
        putString("home_collect_alert_version", version);
    }

    public static String getHomePromotionNotShow(int refresh) {
        // The refresh value is appended to the key, so each refresh kind keeps its own setting;
        // reads fall back to an empty string.
        return getString("home_promotion_threedays_not_show_" + refresh);
    }

    public static void setHomePromotionNotShow(String threedays_notshow, int refresh) {
        putString("home_promotion_threedays_not_show_" + refresh, threedays_notshow);
    }

    public static int getReserveDialogShown(int dalog_type) {
        // Reads -1 until setReserveDialogShown has stored 1 for that dialog type, so callers tell
        // the two states apart by these values.
        return getIntOrDefault("IS_SHOW_RESERVE_DALOG_" + dalog_type,-1);
    }

    public static void setReserveDialogShown(int dalog_type) {
        putInt("IS_SHOW_RESERVE_DALOG_" + dalog_type, 1);
    }

    public static int getCollectMomentShown() {
        // Defaults to 1 when never set, unlike getIntPref, which defaults to 0.
        return getIntOrDefault("is_show_collect_moment",1);
    }

    public static void setCollectMomentShown(int shownType) {
        putInt("is_show_collect_moment",shownType);
    }

    public static int getReadHistoryMomentShown() {
        return getIntOrDefault("is_show_read_history_moment",1);
    }

    public static void setReadHistoryMomentShown(int shownType) {
        putInt("is_show_read_history_moment",shownType);
    }

    public static int getIntPref(String key) {
        return getIntOrDefault(key,0);
    }

    /**
     * 首页弹窗活动上次显示的时间戳
     */
    public static String getPopActivityShowTime(int activityId) {
        return getString("pop_activity_show_time_" + activityId);
    }

    public static String getString(String key) {
        return getStringOrDefault(key,"");
    }

    public static int getIntOrDefault(String key, int def)  {
        return StringUtils.parseIntWithDefault(PropertiesController.getPropertyValue(key),def);
    }

    public static boolean getFlagOrDefault(String key, boolean def)  {
        return StringUtils.parseBooleanWithDefault(PropertiesController.getPropertyValue(key),def);
    }

    public static boolean getBooleanTrueByDefault(String key)  {
        return getBooleanOrDefault(key,true);
    }

    public static boolean getBooleanOrDefault(String key, boolean def)  {
        return StringUtils.parseBooleanWithDefault(PropertiesController.getPropertyValue(key),def);
    }

    public static String getStringOrDefault(String key, String defVal) {
        String value = PropertiesController.getPropertyValue(key);
        // Blank stored text counts as absent, so a key saved with an empty string through
        // putString reads back as defVal.
        if (StringUtils.isBlank(value)) {
            return defVal;
        }
        return value;
    }

    public static boolean getFlag(String key) {
        // Unlike the other boolean helpers with fixed defaults, this one defaults to true when the
        // key is unset.
        return getFlagOrDefault(key,true);
    }

    public static void putInt(String key, int value) {
        // Values are saved as text, for example putInt(key, 5) stores "5", which getIntOrDefault
        // then parses back.
        PropertiesController.saveProperty(key,""+value);
    }

    public static void putBooleanFlag(String key, boolean value) {
        PropertiesController.saveProperty(key,""+value);
    }

    public static void putBoolean(String key, boolean value) {
        PropertiesController.saveProperty(key,""+value);
    }

    public static void putString(String key,String value) {
        PropertiesController.saveProperty(key,value);
    }
}
