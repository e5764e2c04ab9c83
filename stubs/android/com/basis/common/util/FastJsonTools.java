/*
 * Stand-in for com.basis.common.util.FastJsonTools (a private module of the app's maker). Thin
 * helpers over fastjson; empty or malformed text gives null instead of an exception.
 */
package com.basis.common.util;

import com.alibaba.fastjson.JSON;

import java.util.List;

public final class FastJsonTools {
    private FastJsonTools() {
    }

    public static <T> T parseObject(String json, Class<T> clazz) {
        if (json == null || json.trim().isEmpty()) {
            return null;
        }
        try {
            return JSON.parseObject(json, clazz);
        } catch (RuntimeException e) {
            LogUtil.log("FastJsonTools.parseObject failed: " + e.getMessage());
            return null;
        }
    }

    public static <T> List<T> parseArray(String json, Class<T> clazz) {
        if (json == null || json.trim().isEmpty()) {
            return null;
        }
        try {
            return JSON.parseArray(json, clazz);
        } catch (RuntimeException e) {
            LogUtil.log("FastJsonTools.parseArray failed: " + e.getMessage());
            return null;
        }
    }

    public static String toJsonString(Object object) {
        return JSON.toJSONString(object);
    }
}
