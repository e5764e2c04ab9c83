/*
 * Public entry point for the key/value config file; every method forwards unchanged to the
 * package-private PropertiesModel, which reloads the file from disk on each read and rewrites it
 * on each change.
 */
package com.soltetia.cartoon.module.save.data;

import java.util.Properties;

/**
 * 配置文件存取
 *
 */

public class PropertiesController {

    public static boolean hasKey(String keyStr) {
        return PropertiesModel.hasKey(keyStr);
    }

    public static String getProperty(String keyStr) {
        return PropertiesModel.getProperty(keyStr);
    }

    public static Properties loadProperties() {
        return PropertiesModel.loadProperties();
    }

    public static Properties getProperties() {
        return PropertiesModel.getProperties();
    }

    public static String getPropertyValue(String keyStr) {
        return PropertiesModel.getPropertyValue(keyStr);
    }

    /**
     * Keys not present are ignored, but the file is still rewritten.
     */
    public static void removeProperties(String... keyStrs) {
        PropertiesModel.removeProperties(keyStrs);
    }

    /**
     * Despite its name, this removes only the keys given, exactly like removeProperties.
     */
    public static void removeAllProperties(String... keyStrs) {
        PropertiesModel.removeAllProperties(keyStrs);
    }

    public static void setProperty(String keyStr, String valueStr) {
        PropertiesModel.setProperty(keyStr, valueStr);
    }

    public static void putAllProperties(Properties prop) {
        PropertiesModel.putAllProperties(prop);
    }

    /**
     * Same as putAllProperties: incoming entries overwrite existing keys and other keys stay.
     */
    public static void mergeProperties(Properties prop) {
        PropertiesModel.mergeProperties(prop);
    }

    public static void saveProperty(String keyStr, String value) {
        PropertiesModel.saveProperty(keyStr, value);
    }

}
