/*
 * Bitmap helpers built around JPEG encoding. toJpeg compresses into an in-memory byte array;
 * compressBitmap uses it to measure the encoded size, and bitmapToInputStream wraps it as a
 * stream. scaleBitmap is a guarded createScaledBitmap.
 */
package com.soltetia.cartoon.common.utils;

import android.graphics.Bitmap;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
 * 图片处理：缩放、按大小压缩、转成输入流（用于上传）
 */
public class ImageTools {

    public static Bitmap scaleBitmap(Bitmap source, int width, int height) {
        // A null source or a non-positive size returns the source unchanged.
        if (source == null || width <= 0 || height <= 0) return source;
        return Bitmap.createScaledBitmap(source, width, height, true);
    }

    /**
     * 压缩到 maxBytes 以内：先降 JPEG 质量，仍太大时再缩小尺寸。
     *
     * @param path 未使用时传空串；非空时表示原图路径，仅用于日志
     */
    public static Bitmap compressBitmap(Bitmap source, long maxBytes, String path) {
        if (source == null) return null;
        Bitmap current = source;
        int quality = 100;
        byte[] data = toJpeg(current, quality);
        // Quality steps 100, 90 and so on down to 10, and stops there even if the data is still
        // too large.
        while (data.length > maxBytes && quality > 10) {
            quality -= 10;
            data = toJpeg(current, quality);
        }
        // Then shrinks to 3/4 per step at the last quality, e.g. 1000x800 to 750x600 to 562x450,
        // stopping once either side is 64 px or less.
        while (data.length > maxBytes && current.getWidth() > 64 && current.getHeight() > 64) {
            current = Bitmap.createScaledBitmap(current, current.getWidth() * 3 / 4, current.getHeight() * 3 / 4, true);
            data = toJpeg(current, quality);
        }
        // If neither loop ran, the first encoding already fit, so the original is returned without
        // decoding.
        if (current == source && quality == 100) {
            return source;
        }
        // Decoding the JPEG bytes makes the result carry the compression loss. If decoding fails,
        // the scaled bitmap is returned instead.
        Bitmap out = android.graphics.BitmapFactory.decodeByteArray(data, 0, data.length);
        Logger.debug("compressBitmap " + path + ": " + data.length + " bytes, quality " + quality);
        return out != null ? out : current;
    }

    private static byte[] toJpeg(Bitmap bitmap, int quality) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bos);
        return bos.toByteArray();
    }

    public static InputStream bitmapToInputStream(Bitmap bitmap, int quality) {
        return new ByteArrayInputStream(toJpeg(bitmap, quality));
    }

    public static InputStream bitmapToStream(Bitmap bitmap, int quality) {
        return bitmapToInputStream(bitmap, quality);
    }
}
