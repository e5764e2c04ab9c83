package com.soltetia.cartoon.module.save.data;

import java.io.Serializable;

/**
 * 文件缓存：按名字把对象保存在应用私有目录
 * Keeps one serializable object per name in the app's private files.
 */
public class FileCacheController {

    private FileCacheController() {
    }

    public static boolean save(Serializable object, String name) {
        return ObjectSaveController.saveObject(object, name);
    }

    public static Serializable readObject(String name) {
        return ObjectSaveController.getObject(name);
    }
}
