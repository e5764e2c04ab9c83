package com.soltetia.cartoon.module.txtread.utils;

import android.content.Context;
import android.os.Environment;

import com.soltetia.cartoon.common.utils.Logger;
import com.nostra13.universalimageloader.utils.L;

import java.io.File;
import java.io.IOException;

public class FileUtils {
    /**
     * Uses the app's external files directory and drops a .nomedia marker there so media scanners
     * skip its contents. A failure to create the marker is only logged.
     */
    private static File ensureNoMediaDir(Context context) {
        File externalFilesDir = context.getExternalFilesDir(null);
        try {
            File nomedia = new File(externalFilesDir, ".nomedia");
            nomedia.createNewFile();
        } catch (IOException e) {
            L.g("Can't create \".nomedia\" file in application external cache directory");
        }
        return externalFilesDir;
    }

    public static File getDiskCacheDir(Context context) {
        File cacheDir = null;
        // Any exception while resolving the directory falls back to internal files storage.
        try {
            cacheDir = getCacheDirectory(context, true);
        } catch (Exception e) {
            cacheDir = context.getFilesDir();
        }
        return cacheDir;
    }

    public static File getCacheDirectory(Context context, boolean preferExternal) {
        File appCacheDir = null;
        String externalStorageState = "";
        // If reading the state fails, it stays empty, counts as not mounted and forces internal
        // storage.
        try {
            externalStorageState = Environment.getExternalStorageState();
        } catch (NullPointerException e) {
        } catch (IncompatibleClassChangeError e) {
        }
        if (preferExternal && Environment.MEDIA_MOUNTED.equals(externalStorageState)) {
            appCacheDir = ensureNoMediaDir(context);
            Logger.debug("======>" + appCacheDir);
        } else {
            appCacheDir = null;
        }
        // getExternalFilesDir can return null when storage is unavailable, so fall back to
        // internal files.
        if (appCacheDir == null) {
            appCacheDir = context.getFilesDir();
        }
        // As a last resort, the internal files path is built by hand from the package name.
        if (appCacheDir == null) {
            String cacheDirPath = "/data/data/" + context.getPackageName() + "/files/";
            L.i("Can't define system cache directory! '%s' will be used.", cacheDirPath);
            appCacheDir = new File(cacheDirPath);
        }
        return appCacheDir;
    }


    static public void writeFile(String filePath, String content) throws IOException {
    }
}
