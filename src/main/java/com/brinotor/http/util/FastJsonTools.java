/*
 * Static helpers around fastjson's JSON class that convert between JSON text and Java objects,
 * lists and maps. Every parse method catches any exception, prints its stack trace and returns
 * null, except parseStringMap, which returns a new empty HashMap. Callers must therefore
 * null-check results instead of catching. toJsonString has no catch, so serialization errors
 * propagate.
 */
package com.brinotor.http.util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * json 数据与 javabean 之间的转换
 */
public class FastJsonTools {

    private FastJsonTools() {
    }

    public static <T> T parseObject(String json, Class<T> clazz) {
        try {
            return JSON.parseObject(json, clazz);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    public static <T> T parseObjectWithType(String json , Type type) {
        try {
            return JSON.parseObject(json, type);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }


    public static String toJsonString(Object jsonOBJECT) {
        return JSON.toJSONString(jsonOBJECT);
    }

    public static <T> ArrayList<T> parseArrayList(String json, Class<T> clazz) {
        try {
            // The cast is checked only against ArrayList; if fastjson returns another List type,
            // the ClassCastException is caught and the method returns null.
            return (ArrayList<T>) JSON.parseArray(json, clazz);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    public static HashMap<String,String> parseStringMap(String json){
        try {
            return (HashMap<String, String>) JSON.parseObject(json,
                    new TypeReference<HashMap<String, String>>(){});
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // On malformed input, callers get an empty mutable map rather than null.
        return new HashMap<>();
    }

    public static <T> List<T> parseArray(String json, Class<T> clazz) {
        try {
            return JSON.parseArray(json, clazz);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }


    public static List<Map<String, Object>> parseMapList(String json) {
        try {
            return JSON.parseObject(json,
                    new TypeReference<List<Map<String, Object>>>() {
                    });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

}
