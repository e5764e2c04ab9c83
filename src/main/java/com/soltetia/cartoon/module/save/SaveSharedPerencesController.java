/*
 * Typed helpers over SharedPreferencesController, plus feature keys for payment status, welfare
 * time, reward flags, section update times and the user's chosen subcategories. The subcategories
 * are stored as a JSON string. The no-default getters use false, 0, 0L or an empty string.
 */
package com.soltetia.cartoon.module.save;

import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.bean.SubCategorysBean;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.module.save.data.SharedPreferencesController;
import com.brinotor.http.util.FastJsonTools;

import java.util.ArrayList;

public class SaveSharedPerencesController {

    public static void setInvolvedInPayment() {
        putInt("isinvolvedinpayment", 1);
    }

    public static int getInvolvedInPayment() {
        // The value from the properties store, or 0, is passed as the default, so it is used only
        // when shared preferences give back that default.
        return getIntOrDefault("isinvolvedinpayment", SavePropertiesController.getIntOrDefault("isinvolvedinpayment", 0));
    }

    public static void setWelfareTime(long time) {
        putLong("key_welfare", time);
    }

    public static long getWelfareTime() {
        // -1 marks that no welfare time has been stored.
        return getLongOrDefault("key_welfare", -1);
    }

    public static void setReceiveReward(String key, int rewardFlag) {
        // Blank keys are ignored when writing and clearing and read back as -1, so a blank key
        // never creates a receiveReward_ entry.
        if (StringUtils.isBlank(key)) {
            return;
        }
        putInt("receiveReward_" + key, rewardFlag);
    }

    public static void clearReceiveReward(String key) {
        if (StringUtils.isBlank(key)) {
            return;
        }
        // Removes the entry directly through the preferences editor; apply() commits the change
        // asynchronously.
        SharedPreferencesController.getPreferences(ManhuarenApplication.getInstance()).edit().remove("receiveReward_" + key).apply();
    }

    public static int getReceiveReward(String key) {
        if (StringUtils.isBlank(key)) {
            return -1;
        }
        return getIntOrDefault("receiveReward_" + key, -1);
    }

    public static long getSectionLastUpdateTime(int key) {
        return getLong("section_last_update_time" + key);
    }

    public static void setSectionLastUpdateTime(int key, long value) {
        putLong("section_last_update_time" + key, value);
    }

    public static void setTxtSectionLastUpdateTime(int key, long value) {
        // Text update times use their own prefix, so they never overwrite the values read by
        // getSectionLastUpdateTime.
        putLong("txt_section_last_update_time" + key, value);
    }


    public static void setMySubCategories(boolean isBook, ArrayList<SubCategorysBean> categorys) {
        // A null list is saved as the JSON text [], so a later read parses an empty list. Null
        // comes back only when nothing, or blank text, was stored.
        if (categorys == null) {
            putString(isBook ? "my_sub_category_book" : "my_sub_category_manga", "[]");
        } else {
            putString(isBook ? "my_sub_category_book" : "my_sub_category_manga",
                    FastJsonTools.toJsonString(categorys));
        }
    }

    public static ArrayList<SubCategorysBean> getMySubCategories(boolean isBook) {
        String json = getStringOrDefault(isBook ? "my_sub_category_book" : "my_sub_category_manga", "");
        if (StringUtils.isBlank(json)) {
            return null;
        } else {
            return FastJsonTools.parseArrayList(json, SubCategorysBean.class);
        }
    }

    public static boolean getBoolean(String key) {
        return getBooleanOrDefault(key, false);
    }

    public static boolean getBooleanOrDefault(String key, boolean def) {
        return SharedPreferencesController.getBooleanWithDefault(key, def);
    }

    public static int getInt(String key) {
        return getIntOrDefault(key, 0);
    }

    public static int getIntOrDefault(String key, int def) {
        return SharedPreferencesController.getIntWithDefault(key, def);
    }

    public static long getLong(String key) {
        return getLongOrDefault(key, 0);
    }

    public static long getLongOrDefault(String key, long def) {
        return SharedPreferencesController.getLongWithDefault(key, def);
    }

    public static String getString(String key) {
        return getStringOrDefault(key, "");
    }

    public static String getStringOrDefault(String key, String defVal) {
        return SharedPreferencesController.getStringWithDefault(key, defVal);
    }

    public static void putBoolean(String key, boolean value) {
        SharedPreferencesController.putBoolean(key, value);
    }

    public static void putInt(String key, int value) {
        SharedPreferencesController.putInt(key, value);
    }

    public static void putLong(String key, long value) {
        SharedPreferencesController.putLong(key, value);
    }

    public static void putString(String key, String value) {
        SharedPreferencesController.putString(key, value);
    }

}
