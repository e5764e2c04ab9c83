/*
 * File and size helpers for the app's storage code, all using 1024-based units. getTotalSizeMb
 * goes through getPathSizeInUnit, and getFormattedSize calls the recursive getDirectorySize and
 * getFileSize directly; the byte counts then feed convertSize or the format methods. Directory
 * creation goes through createDirectory, which copyFile uses, or ensureDirectory, which createFile
 * uses. writeStreamToFile calls createFile before writing.
 */
package com.soltetia.cartoon.common.utils;

import android.content.Context;
import android.util.Log;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

/**
 * 文件工具类
 *
 */

public class FileUtil {

    /**
     * Unit codes accepted by convertSize and getPathSizeInUnit.
     */
    public static final int UNIT_BYTE = 1;

    public static final int UNIT_KB = 2;

    public static final int UNIT_MB = 3;

    public static final int UNIT_GB = 4;

    /**
     * 将长度转换为指定的单位进行显示
     *
     * @param unit   单位类型 BYTE-字节，KB-千字节,MB-兆字节,GB-吉字节
     */
    public static double convertSize(long length, int unit) throws Exception {
        // US symbols keep the decimal point a dot, so Double.valueOf can parse the formatted text
        // in any locale. Values round to two places: 1536 bytes in UNIT_KB gives 1.5, and an
        // unknown unit returns 0.
        NumberFormat df = new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US));
        double temp = 0;
        switch (unit) {
            case FileUtil.UNIT_BYTE:
                temp = Double.valueOf(df.format((double) length));
                break;
            case FileUtil.UNIT_KB:
                temp = Double.valueOf(df.format((double) length / 1024));
                break;
            case FileUtil.UNIT_MB:
                temp = Double.valueOf(df.format((double) length
                        / (1024 * 1024)));
                break;
            case FileUtil.UNIT_GB:
                temp = Double.valueOf(df.format((double) length
                        / (1024 * 1024 * 1024)));
                break;
            default:
                break;
        }
        return temp;
    }

    /**
     * 获得一个合适的文件大小单位 格式化输出
     *
     * @param length 文件的字节长度
     * @return 格式化输出的字符串
     */
    public static String formatFileSize(long length) throws Exception {
        String result = "";

        // Unlike convertSize, this uses the default locale, so the separator may be a comma; 1536
        // gives "1.50KB" and 3221225472 gives "3.00GB".
        NumberFormat df = new DecimalFormat("#.00");
        if (length == 0) {
            result = "0B";
        } else if (length < 1024) {
            result = df.format((double) length) + "B";
        } else if (length < 1024 * 1024) {
            result = df.format((double) length / 1024) + "KB";
        } else if (length < 1024 * 1024 * 1024) {
            result = df.format((double) length / (1024 * 1024)) + "MB";
        } else {
            result = df.format((double) length / (1024 * 1024 * 1024)) + "GB";
        }
        return result;
    }

    public static boolean copyFile(String fromFile, String toFile) {
        // toFile must contain a '/', because this substring runs before the try and a bare file
        // name throws instead of returning false.
        String path_str = toFile.substring(0, toFile.lastIndexOf("/"));
        createDirectory(path_str);

        try {
            int byteRead = 0;
            File readfile = new File(fromFile);
            // A missing source returns false, and any exception while copying is printed and also
            // returns false.
            if (readfile.exists()) {
                InputStream inStream = new FileInputStream(fromFile);
                FileOutputStream fs = null;
                try {
                    fs = new FileOutputStream(toFile);
                    byte[] buffer = new byte[1024];
                    while ((byteRead = inStream.read(buffer)) != -1) {
                        fs.write(buffer, 0, byteRead);
                    }
                } finally {
                    // The nested finally closes the output even if closing the input throws.
                    try {
                        inStream.close();
                    } finally {
                        if (fs != null) {
                            fs.close();
                        }
                    }
                }
                return true;
            } else {
                return false;
            }

        } catch (Exception e) {
            System.out.println("复制单个文件操作出错" + e.toString());
            return false;

        }

    }

    public static boolean createDirectory(String directory) {
        // Returns true as soon as the path is a directory; a plain file in the way is deleted
        // first.
        String dirPath = directory.trim();
        File dirFile = new File(dirPath);
        if (dirFile.exists()) {
            if (dirFile.isDirectory()) {
                return true;
            } else {
                // A file is in the way: delete it, then create the directory
                dirFile.delete();
                if (dirFile.mkdirs() || dirFile.isDirectory()) {
                    return true;
                }
            }
        } else {
            // Try to create the directory immediately
            dirFile.mkdirs();

            // Check whether the directory was actually created
            if (dirFile.isDirectory()) {
                return true;
            }
        }

        // Fall back to creating every directory along the "/"-separated
        // path one by one
        String[] dirs = dirPath.split("/");
        for (int i = 0; i < dirs.length; i++) {
            File dir = new File(joinPath(dirs, i) + "/");
            if (dir.exists()) {
                if (!dir.isDirectory()) {
                    dir.delete();
                    if (!dir.mkdirs()) {
                        dir.isDirectory();
                    }
                }
            } else if (!dir.mkdirs() && !dir.isDirectory()) {
                dir.mkdir();

                if (!dir.isDirectory()) {
                    dir.delete();
                    if (!dir.mkdirs()) {
                        dir.isDirectory();
                    }
                }
            }

        }
        // Last attempt: anything still not a directory is deleted and mkdirs is tried once more.
        if (dirFile.exists() && dirFile.isDirectory()) {
            return true;
        } else {
            dirFile.delete();
            dirFile.mkdirs();
        }
        if (dirFile.isDirectory()) {
            return true;
        }
        return false;
    }

    /**
     * Returns true only if the directory exists afterwards; an existing file at that path gives
     * false and is left alone.
     */
    public static boolean ensureDirectory(File directory) {
        if (directory == null) {
            return false;
        }
        if (directory.exists()) {
            return directory.isDirectory();
        }
        return directory.mkdirs();
    }

    /**
     * An existing file counts as success and is not truncated, while an existing directory gives
     * false. A bare name has a null parent, which ensureDirectory rejects, so it also gives false.
     */
    public static boolean createFile(File file) {
        if (file == null) {
            return false;
        }
        if (file.exists()) {
            return file.isFile();
        }
        if (!ensureDirectory(file.getParentFile())) {
            return false;
        }
        try {
            return file.createNewFile();
        } catch (IOException e) {
            Logger.errorException(e);
            return false;
        }
    }

    /**
     * Joins elements 0 through len inclusive, each followed by '/', so len must be below the array
     * length; {'', 'a'} with len 1 gives '/a/'.
     */
    public static String joinPath(String[] dirArry, int len) {
        StringBuffer sBuffer = new StringBuffer();
        for (int i = 0; i <= len; i++) {
            sBuffer.append(dirArry[i] + "/");
        }
        return sBuffer.toString();
    }

    /**
     * A path that does not exist counts as deleted.
     */
    public static boolean deleteFile(String filePaht) {
        File f = new File(filePaht);
        if (f.exists()) {
            return f.delete();
        } else {
            return true;
        }

    }

    /**
     * 获得一个合适的文件大小单位 格式化输出
     *
     * @param sizeUnit 文件的字节长度
     */
    public static String formatFileSizeKb(long sizeUnit) {
        // Never switches to GB: 2048 gives "2.00KB", 3145728 gives "3.00MB", and 0 gives "0KB".
        NumberFormat df = new DecimalFormat("#.00");
        String retStr = "";
        if (sizeUnit == 0) {
            retStr = "0KB";
        } else if (sizeUnit < 1024 * 1024) {
            retStr = df.format((double) sizeUnit / 1024) + "KB";
        } else {
            retStr = df.format((double) sizeUnit / (1024 * 1024)) + "MB";
        }
        return retStr;
    }

    /**
     * Returns an empty string for a null context instead of throwing.
     */
    public static String getCacheDirPath(Context context) {
        if (context == null) {

            return "";
        }
        return context.getCacheDir().getAbsolutePath();
    }

    /**
     * 获取指定路径的文件大小总和
     */
    public static String getTotalSizeMb(String... paths) {
        // Adds each path's MB size, which is already rounded to two decimals, so 1.5 and 0.25 give
        // "1.75 MB"; any failure, such as an unreadable directory, gives "0.00 MB".
        double total = 0f;
        NumberFormat df = new DecimalFormat("##0.00");
        try {
            for (int i = 0; i < paths.length; i++) {
                total = total
                        + FileUtil
                        .getPathSizeInUnit(paths[i], FileUtil.UNIT_MB);
            }
        } catch (Exception e) {
            return "0.00 MB";
        }
        return df.format(total) + " MB";
    }

    /**
     * 文件是否新鲜的{@param maxAge毫秒}
     */
    public static boolean isFileFresh(String path, int maxAge) {
        // Fresh means the file exists, was modified at most maxAge milliseconds ago and not in the
        // future. With maxAge 60000, a file touched 30 seconds ago is fresh and one touched 90
        // seconds ago is not.
        if (StringUtils.isBlank(path)) {
            return false;
        }
        File cacheFile = new File(path);
        if (!cacheFile.exists()) {
            return false;
        }
        if (System.currentTimeMillis() - cacheFile.lastModified() > maxAge) {
            return false;
        }
        if (cacheFile.lastModified() > System.currentTimeMillis()) {
            return false;
        }

        return true;
    }

    /**
     * 列出一个目录下所有的.cartoon文件
     */
    public static ArrayList<String> listCartoonFiles(String dirPath) {
        // Looks only at direct children and matches the suffix case-sensitively; a missing,
        // non-directory or unlistable path gives an empty list.
        ArrayList<String> list = new ArrayList<String>();
        File file;
        file = new File(dirPath);
        if (!file.exists() || !file.isDirectory()) {

            return list;
        }
        File[] files = file.listFiles();
        if (files == null || files.length == 0) {
            return list;
        }

        for (int i = 0; i < files.length; i++) {
            if (files[i].getAbsolutePath().endsWith(".cartoon")) {

                list.add(files[i].getAbsolutePath());
            }

        }
        return list;
    }

    /**
     * 按指定的单位读取文件（夹）的长度
     *
     * @param unit FileUtil.UNIT_BYTE | FileUtil.UNIT_KB
     * | FileUtil.UNIT_MB | FileUtil.UNIT_GB
     */
    public static double getPathSizeInUnit(String path, int unit)
            throws Exception {
        // Anything that is not a directory, including a missing path, is measured by getFileSize,
        // which returns 0 for a missing file.
        double size;
        File file = new File(path);

        if (file.isDirectory()) {
            long dir_size = getDirectorySize(file);
            size = convertSize(dir_size, unit);
        } else {
            long file_size = getFileSize(file);
            size = convertSize(file_size, unit);
        }
        return size;
    }

    /**
     * 计算文件的长度
     */
    private static long getFileSize(File file) throws Exception {
        long size = 0;

        // A missing file is logged and counts as 0 bytes; the stream is opened only to read the
        // channel size.
        if (file.exists()) {
            FileInputStream fis = null;
            fis = new FileInputStream(file);
            try {
                size = fis.getChannel().size();
            } finally {
                fis.close();
            }
        } else {
            Logger.debug("文件不存在!");
        }
        return size;
    }

    /**
     * 保留一位小数进行格式化
     */
    public static String formatOneDecimal(double formatDoubleStr) {
        // Rounds to one decimal with at least one integer digit, e.g. 3.14159 gives "3.1", using
        // the default locale's separator.
        DecimalFormat df = new DecimalFormat("##0.0");

        return df.format(formatDoubleStr);
    }

    /**
     * 计算路径的长度
     */
    private static long getDirectorySize(File dir) throws Exception {
        long size = 0;
        // listFiles returns null for an unreadable path, which throws here; getTotalSizeMb and
        // getFormattedSize catch that.
        File[] files = dir.listFiles();
        for (int i = 0; i < files.length; i++) {
            if (files[i].isDirectory()) {
                size += getDirectorySize(files[i]);
            } else {
                size += getFileSize(files[i]);
            }
        }
        return size;
    }

    /**
     * 获得格式化后的文件（夹）大小
     */
    public static String getFormattedSize(String filePath) {
        long size = 0;
        String result = "";
        File file = new File(filePath);

        // Errors are ignored and the size stays 0, so the result is then "0KB".
        try {
            if (file.isDirectory()) {
                size = getDirectorySize(file);
            } else {
                size = getFileSize(file);
            }
        } catch (Exception e) {
        }
        result = formatFileSizeKb(size);
        return result;

    }

    /**
     * 用于获取传入path路径下的所有子文件夹，只是文件夹，不获取文件
     *
     * @param dirPath 目录路径
     * @return 路径不是目录时返回 null
     */
    public static ArrayList<String> listSubDirectories(String dirPath) {
        File file;
        file = new File(dirPath);
        // Returns null, not an empty list, when the path is missing or not a directory; otherwise
        // only folder names, not full paths, are listed.
        if (file.exists() && file.isDirectory()) {
        } else {
            return null;
        }

        ArrayList<String> list = new ArrayList<String>();

        File[] files = file.listFiles();
        if (files == null || files.length == 0) {
            return list;
        }
        for (File f : files) {
            if (f.isDirectory()) {
                list.add(f.getName());
            }
        }
        return list;
    }

    public static boolean isRegularFile(String filePath) {
        File f = new File(filePath);

        // True only for an existing path that is not a directory.
        return !(f.isDirectory()) && f.exists();

    }

    /**
     * Receives progress from writeStreamToFile as a fraction from 0.0 to 1.0.
     */
    public interface OnProgressUpdateListener{
        /**
         * 写入操作进度，0.0为写入开始，1.0为写入完成
         */
        public void onProgress(double progress);
    }

    public static boolean writeStreamToFile(final File file,  InputStream is,
                                            final OnProgressUpdateListener listener){

        // A null stream, or a file that cannot be created, is logged and returns false before
        // anything is read; an existing file is overwritten.
        if(is == null || ! createFile(file)){

            Log.e("FileIOUtils", "create file <" + file + "> failed.");
            return false;
        }

        OutputStream os = null;

        try {
            os = new BufferedOutputStream(new FileOutputStream(file));
            int len;
            byte data[];

            if(listener == null) {
                data = new byte[1024];
                while ((len = is.read(data)) != -1) {
                    os.write(data, 0, len);
                }
            }else{
                // The total is only what available() reports, so progress is capped at 1.0; if it
                // reports 0, the division gives infinity and each update reads 1.0.
                double total = is.available();
                int currentLength = 0;
                listener.onProgress(0.0D);
                data = new byte[1024];
                while ((len = is.read(data)) != -1) {
                    os.write(data, 0, len);
                    currentLength += len;
                    listener.onProgress(Math.min(1.0D, (double)currentLength / total));
                }

            }
            return true;
        }
        catch (IOException e) {
            Logger.errorException(e);
            return false;
        }finally {
            // Both streams are closed here, including the caller's input stream, so it cannot be
            // reused after this call.
            try {
                is.close();
            }catch (IOException e){
                Logger.errorException(e);
            }

            if(os != null){
                try {
                    os.close();
                }catch (IOException e){
                    Logger.errorException(e);
                }
            }
        }
    }



}
