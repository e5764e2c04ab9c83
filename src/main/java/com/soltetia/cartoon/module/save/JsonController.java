/*
 * Stores and reads JSON strings per user and numeric type through JsonDataModel. Type 0 is the
 * default used by the overloads that take no type. Each save also passes a key string, which is
 * "0" unless the caller supplies one.
 */
package com.soltetia.cartoon.module.save;

import com.soltetia.cartoon.bean.JsonBean;
import com.soltetia.cartoon.module.save.db.model.JsonDataModel;

public class JsonController {


    public static String getJsonData(int userId) {
        return JsonController.getJsonDataByType(userId, 0);
    }

    /**
     * Only this read is synchronized, so concurrent string reads run one at a time; bean reads and
     * saves are not serialized.
     */
    public synchronized static String getJsonDataByType(int userId, int type) {
        return JsonDataModel.queryJsonValue(userId, type);
    }

    public static JsonBean getJsonBean(int userId) {
        return JsonController.getJsonBeanByType(userId, 0);
    }

    public static JsonBean getJsonBeanByType(int userId, int type) {
        return JsonDataModel.queryJsonBean(userId, type);
    }

    public static void saveJsonData(String data, int userId) {
        JsonDataModel.saveJson(data, userId, 0, String.valueOf(0));
    }

    public static void saveJsonDataByType(String data, int userId, int type) {
        JsonDataModel.saveJson(data, userId, type, String.valueOf(0));
    }

    /**
     * 保存Json数据，同时也保存索引值
     */
    public static void saveJsonDataWithKey(String data, int userId, int type, String mangaList) {
        JsonDataModel.saveJson(data, userId, type, mangaList);
    }

    /**
     * 保存Json数据，同时也保存索引值
     */
    public static void saveJsonDataWithValue(String data, int userId,String key) {
        JsonDataModel.saveJson(data, userId, 0, key);
    }
    /**
     * 更新
     */
    public static void saveJsonDataForId(int userId, int type, String data) {
        // The caller's data goes into the model's last argument position, and the first argument
        // is an empty string.
        JsonDataModel.updateJson("", userId, type, data);
    }

}
