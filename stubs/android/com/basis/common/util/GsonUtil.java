/*
 * Stand-in for com.basis.common.util.GsonUtil (a private module of the app's maker). Despite the
 * name it parses with fastjson, the JSON library the app already carries; empty or malformed
 * text gives null.
 */
package com.basis.common.util;

public final class GsonUtil {
    private GsonUtil() {
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        return FastJsonTools.parseObject(json, clazz);
    }
}
