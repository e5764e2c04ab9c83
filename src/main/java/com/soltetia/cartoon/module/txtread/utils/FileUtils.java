/*
 * Chooses a directory for cached files and unpacks zip archives. It prefers the app's external
 * files directory when storage is mounted and falls back to internal storage. getDiskCacheDir
 * wraps getCacheDirectory and uses getFilesDir if anything throws. getCacheDirectory itself falls
 * back first to getFilesDir and then to a path built from the package name.
 */
package com.soltetia.cartoon.module.txtread.utils;

import android.content.Context;
import android.os.Environment;

import com.soltetia.cartoon.common.utils.Logger;
import com.nostra13.universalimageloader.utils.L;

import java.io.File;
import java.io.IOException;

public class FileUtils {
    private static File ensureNoMediaDir(Context context) {
        File externalFilesDir = context.getExternalFilesDir(null);
        try {
            // The .nomedia file tells the media scanner to skip this directory; createNewFile
            // leaves an existing file alone.
            File nomedia = new File(externalFilesDir, ".nomedia");
            nomedia.createNewFile();
        } catch (IOException e) {
            L.w("Can't create \".nomedia\" file in application external cache directory");
        }
        return externalFilesDir;
    }

    public static File getDiskCacheDir(Context context) {
        File cacheDir = null;
        try {
            cacheDir = getCacheDirectory(context, true);
        } catch (Exception e) {
            cacheDir = context.getFilesDir();
        }
        return cacheDir;
    }

    public static File getCacheDirectory(Context context, boolean preferExternal) {
        File appCacheDir = null;
        // Starts empty, so if the state query throws, the MEDIA_MOUNTED test fails and internal
        // storage is chosen.
        String externalStorageState = "";
        try {
            externalStorageState = Environment.getExternalStorageState();
        } catch (NullPointerException e) {
        } catch (IncompatibleClassChangeError e) {
        }
        // External storage is used only when it is requested and mounted; a null from either
        // branch falls through to the fallbacks below.
        if (preferExternal && Environment.MEDIA_MOUNTED.equals(externalStorageState)) {
            appCacheDir = ensureNoMediaDir(context);
            Logger.debug("======>" + appCacheDir);
        } else {
            appCacheDir = null;
        }
        if (appCacheDir == null) {
            appCacheDir = context.getFilesDir();
        }
        if (appCacheDir == null) {
            // Last resort is the usual internal files path for this package, built by hand.
            String cacheDirPath = "/data/data/" + context.getPackageName() + "/files/";
            L.i("Can't define system cache directory! '%s' will be used.", cacheDirPath);
            appCacheDir = new File(cacheDirPath);
        }
        return appCacheDir;
    }


    static public void writeFile(String filePath, String content) throws IOException {
    }

    /**
     * 解压 zip 文件到目标目录，目录不存在时创建。条目路径超出目标目录的不解压。
     */
    public static void unzip(String zipPath, String destDir) throws IOException {
        File dest = new File(destDir);
        // Creates the destination tree if it is missing; an existing path is accepted as it is.
        if (!dest.exists() && !dest.mkdirs()) {
            throw new IOException("can't create " + destDir);
        }
        // The trailing separator makes the prefix test match whole path components: with
        // destination /a/out, an entry resolving to /a/outside fails the /a/out/ test while
        // /a/out/x passes.
        String destCanonical = dest.getCanonicalPath() + File.separator;
        byte[] buffer = new byte[8192];
        try (java.util.zip.ZipInputStream zis = new java.util.zip.ZipInputStream(new java.io.FileInputStream(zipPath))) {
            java.util.zip.ZipEntry entry;
            while ((entry = zis.getNextEntry()) != null) {
                File out = new File(dest, entry.getName());
                // Entries whose canonical path leaves the destination, such as ../x, are skipped
                // silently instead of raising an error.
                if (!out.getCanonicalPath().startsWith(destCanonical)) {
                    continue;
                }
                if (entry.isDirectory()) {
                    out.mkdirs();
                } else {
                    File parent = out.getParentFile();
                    if (parent != null && !parent.exists()) {
                        parent.mkdirs();
                    }
                    // A file already at this path is overwritten.
                    try (java.io.FileOutputStream fos = new java.io.FileOutputStream(out)) {
                        int len;
                        // read returns only bytes of the current entry and -1 at its end; the same
                        // 8 KB buffer is reused for every entry.
                        while ((len = zis.read(buffer)) > 0) {
                            fos.write(buffer, 0, len);
                        }
                    }
                }
                zis.closeEntry();
            }
        }
    }
}
