/*
 * Reports free and total bytes for external storage, the data partition or any directory path.
 * Each figure is StatFs block count times block size, and -1 (NO_SIZE) is returned when external
 * storage is not mounted.
 */
package com.soltetia.cartoon.common.utils;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import java.io.File;

/**
 * @Description: (计算内存)
*/
public class StorageUtil {
    /**
     * Sentinel returned by getExternalAvailableBytes, so callers must check for a negative result
     * before comparing sizes.
     */
    private static final int NO_SIZE = -1;

    public static boolean isExternalStorageAvailable() {
        String status = Environment.getExternalStorageState();
        return status.equals(Environment.MEDIA_MOUNTED);
    }

    public static long getExternalAvailableBytes() {
        long sizeAvailable;
        if (isExternalStorageAvailable()) {
            File path = Environment.getExternalStorageDirectory();
            StatFs stat = new StatFs(path.getPath());
            // blockSize is held as a long, so the int block count is multiplied in long arithmetic
            // and large partitions do not wrap around.
            long blockSize = stat.getBlockSize();
            sizeAvailable = stat.getAvailableBlocks() * blockSize;
        } else {
            sizeAvailable = NO_SIZE;
        }
        return sizeAvailable;
    }

    public static long getDataAvailableBytes() {
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        long blockSize = stat.getBlockSize();
        return stat.getAvailableBlocks() * blockSize;
    }

    public static long getDataAvailableBytesFromContext(Context context) {
        // The context is not used; the result is the same as getDataAvailableBytes.
        return getDataAvailableBytes();
    }

    public static long getAvailableBytes(String dir) {
        // The path must be one StatFs can query; no mount check is made here, unlike the
        // external-storage method.
        StatFs stat = new StatFs(dir);
        long blockSize = stat.getBlockSize();
        return stat.getAvailableBlocks() * blockSize;
    }

    public static long getDataTotalBytes() {
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        long blockSize = stat.getBlockSize();
        return stat.getBlockCount() * blockSize;
    }

}
