/*
 * Stores string key/value pairs in a java.util.Properties file named config inside the private
 * directory that getDir returns for config. Every read loads a fresh Properties from disk, and
 * every change runs load, modify, then writeProperties, which rewrites the whole file, so no copy
 * is kept in memory between calls. A missing or unreadable file reads as an empty Properties.
 */
package com.soltetia.cartoon.module.save.data;

import android.content.Context;

import com.soltetia.cartoon.base.ManhuarenApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Properties;

/**
 * 配置文件存取
 *
 */
class PropertiesModel {
    /**
     * Used both as the getDir directory name and as the file name inside that directory.
     */
    private static final String CONFIG_NAME = "config";

    public static boolean hasKey(String keyStr) {
        Properties props = getProperties();
        return props.containsKey(keyStr);
    }

    public static String getProperty(String keyStr) {
        String value = null;
        Properties props = loadProperties();
        if (props != null)
            value = props.getProperty(keyStr);
        return value;
    }

    public static Properties loadProperties() {
        Properties props = new Properties();
        FileInputStream is = null;
        try {
            File dirConf = ManhuarenApplication.getInstance().getDir(CONFIG_NAME, Context.MODE_PRIVATE);
            String path = dirConf.getPath() + File.separatorChar + CONFIG_NAME;
            is = new FileInputStream(path);
            // Any failure, including a missing file before the first write, is swallowed and
            // leaves props empty, so callers always receive a non-null object.
            props.load(is);
        } catch (Exception e) {
        } finally {
            try {
                is.close();
            } catch (Exception e) {
            }
        }
        return props;
    }

    public static Properties getProperties() {
        return loadProperties();
    }

    public static String getPropertyValue(String keyStr) {
        return getProperty(keyStr);
    }

    public static void removeProperties(String... keyStrs) {
        final Properties props = loadProperties();
        for (String keyStr : keyStrs) {
            props.remove(keyStr);
        }
        writeProperties(props);
    }

    public static void removeAllProperties(String... keyStrs) {
        removeProperties(keyStrs);
    }

    public static void setProperty(String keyStr, String valueStr) {
        final Properties props = loadProperties();
        // Properties.setProperty rejects a null key or value with NullPointerException, thrown
        // before anything is written.
        props.setProperty(keyStr, valueStr);
        writeProperties(props);
    }

    public static void putAllProperties(Properties prop) {
        final Properties props = loadProperties();
        // Entries in prop overwrite existing keys with the same name; keys absent from prop are
        // kept.
        props.putAll(prop);
        writeProperties(props);
    }

    public static void mergeProperties(Properties prop) {
        putAllProperties(prop);
    }

    public static void saveProperty(String keyStr, String value) {
        setProperty(keyStr, value);
    }

    private static void writeProperties(Properties props) {
        FileOutputStream fos = null;
        try {
            File dirConf = ManhuarenApplication.getInstance().getDir(CONFIG_NAME, Context.MODE_PRIVATE);
            File file = new File(dirConf, CONFIG_NAME);
            fos = new FileOutputStream(file);
            // store writes a timestamp comment line, then the entries escaped in ISO 8859-1, which
            // loadProperties reads back with load.
            props.store(fos, null);
            fos.flush();
        } catch (Exception e) {
            // Write failures are only logged; callers get no signal that the change was lost.
            e.printStackTrace();
        } finally {
            try {
                fos.close();
            } catch (Exception e) {
            }
        }
    }

}
