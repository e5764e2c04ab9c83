/*
 * Static pass-through for boolean flags: each method forwards the key unchanged to
 * SaveSharedPerencesController, so storage and defaults are handled there.
 */
package com.soltetia.cartoon.module.cmic.util;

import com.soltetia.cartoon.module.save.SaveSharedPerencesController;

/**
 * 布尔标志的简单存取（默认 SharedPreferences）
 */
public class SpUtils {

    private SpUtils() {
    }

    /**
     * 读取标志，没有时为 false
     */
    public static boolean getBoolean(String key) {
        return SaveSharedPerencesController.getBoolean(key);
    }

    /**
     * 保存标志
     */
    public static void putBoolean(String key, boolean value) {
        SaveSharedPerencesController.putBoolean(key, value);
    }
}
