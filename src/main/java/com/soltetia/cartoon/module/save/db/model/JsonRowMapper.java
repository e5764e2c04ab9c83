/*
 * toValues writes only the keys present in the bean's json, so unset keys leave their columns out
 * of the ContentValues entirely. fromCursor skips columns that are missing from the cursor or hold
 * null, so those keys are absent from the result rather than null.
 */
package com.soltetia.cartoon.module.save.db.model;

import android.content.ContentValues;
import android.database.Cursor;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;

/**
 * 表行与 json 对象之间的转换：bean 的 json 键 -> 表的列
 * Converts between table rows and beans through their json form, with a map from json key to
 * column, so one mapping serves every bean that carries those keys.
 */
final class JsonRowMapper {

    private JsonRowMapper() {
    }

    static ContentValues toValues(Object bean, Map<String, String> keyToColumn) {
        ContentValues values = new ContentValues();
        // A JSONObject is used as given; any other bean is converted, and a null conversion gives
        // empty values.
        JSONObject json = bean instanceof JSONObject ? (JSONObject) bean : (JSONObject) JSON.toJSON(bean);
        if (json == null) {
            return values;
        }
        for (Map.Entry<String, String> entry : keyToColumn.entrySet()) {
            if (!json.containsKey(entry.getKey())) {
                continue;
            }
            Object value = json.get(entry.getKey());
            if (value == null) {
                values.putNull(entry.getValue());
            } else if (value instanceof Number) {
                // Every number is stored as a long, so decimals lose their fraction: 2.7 becomes
                // 2.
                values.put(entry.getValue(), ((Number) value).longValue());
            } else if (value instanceof Boolean) {
                // Booleans become 1 or 0; strings and any other objects are stored through
                // String.valueOf.
                values.put(entry.getValue(), ((Boolean) value) ? 1 : 0);
            } else {
                values.put(entry.getValue(), String.valueOf(value));
            }
        }
        return values;
    }

    static JSONObject fromCursor(Cursor cursor, Map<String, String> keyToColumn) {
        JSONObject json = new JSONObject();
        for (Map.Entry<String, String> entry : keyToColumn.entrySet()) {
            int index = cursor.getColumnIndex(entry.getValue());
            if (index < 0 || cursor.isNull(index)) {
                continue;
            }
            // Integer columns come back as longs; every other type, floats included, is read as a
            // string.
            if (cursor.getType(index) == Cursor.FIELD_TYPE_INTEGER) {
                json.put(entry.getKey(), cursor.getLong(index));
            } else {
                json.put(entry.getKey(), cursor.getString(index));
            }
        }
        return json;
    }
}
