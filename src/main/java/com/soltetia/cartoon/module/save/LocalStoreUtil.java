/*
 * Static wrapper that reads and deletes the list of key-value maps stored under a type id, passing
 * straight through to SimpleInfoController.
 */
package com.soltetia.cartoon.module.save;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 按类型 id 保存的简单键值列表（str_table）
 */
public class LocalStoreUtil {

    private LocalStoreUtil() {
    }

    public static ArrayList<HashMap<String, String>> getList(int keyId) {
        return SimpleInfoController.getSimpleInfoList(keyId);
    }

    public static void remove(int keyId) {
        SimpleInfoController.deleteSimpleInfo(keyId);
    }
}
