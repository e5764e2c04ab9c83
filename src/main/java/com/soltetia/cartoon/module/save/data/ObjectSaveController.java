package com.soltetia.cartoon.module.save.data;

import android.net.Uri;

import java.io.Serializable;

/**
 * 对象序列化存储：内部存储按 key 保存，外部文件按路径 / Uri 保存（普通或 Base64 格式）
 * Serializable objects saved in the app's private files (by key) or in a file / document (by path
 * or Uri). The "write" and "read" pairs use the Base64 format, "save" and "get" the plain one.
 */
public class ObjectSaveController {

    private ObjectSaveController() {
    }

    public static boolean saveObject(Serializable object, String key) {
        if (object == null) {
            ObjectSaveModel.deleteInternalFile(key);
            return false;
        }
        return ObjectSaveModel.writeToInternal(object, key);
    }

    public static Serializable getObject(String key) {
        return ObjectSaveModel.readFromInternal(key);
    }

    public static Serializable readObject(String key) {
        return ObjectSaveModel.readFromInternal(key);
    }

    @SuppressWarnings("unchecked")
    public static <T> T getList(String key) {
        return (T) ObjectSaveModel.readFromInternal(key);
    }

    public static void removeObject(String key) {
        ObjectSaveModel.deleteInternalFile(key);
    }

    public static boolean saveObjectByPath(Serializable object, String path) {
        return ObjectSaveModel.writeToFile(object, path);
    }

    public static Serializable getObjectByPath(String path) {
        return ObjectSaveModel.readFromFile(path);
    }

    public static boolean saveObjectByUri(Serializable object, Uri uri) {
        return ObjectSaveModel.writeToUri(object, uri);
    }

    public static boolean writeObjectByPath(Serializable object, String path) {
        return ObjectSaveModel.writeBase64ToFile(object, path);
    }

    public static boolean writeObjectByUri(Serializable object, Uri uri) {
        return ObjectSaveModel.writeBase64ToUri(object, uri);
    }

    public static Serializable readObjectByPath(String path) {
        return ObjectSaveModel.readBase64File(path);
    }

    /**
     * 小说章节内容（Base64 文件）
     */
    @SuppressWarnings("unchecked")
    public static <T> T readTxtObject(String path) {
        return (T) ObjectSaveModel.readBase64File(path);
    }
}
