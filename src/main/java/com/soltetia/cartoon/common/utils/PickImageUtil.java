/*
 * Reads the picked image through the ContentResolver twice. The first pass reads only its bounds
 * to choose a power-of-two sample size; the second decodes the pixels at that size. If the longest
 * side is still larger, it is scaled down to exactly MAX_SIZE, and the result is written as a JPEG
 * at quality 90 to the cache directory.
 */
package com.soltetia.cartoon.common.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.function.Consumer;

/**
 * 处理相册选出的图片：缩小到不超过 MAX_SIZE 像素边长，存为缓存目录下的 JPEG，再把文件 Uri 交给 callback。
 * 读取或保存失败时把原 Uri 交给 callback。
 */
public class PickImageUtil {

    private static final int MAX_SIZE = 1080;
    /**
     * One fixed file name, so each pick overwrites the previous file, and a Uri handed out earlier
     * then points to the new image.
     */
    private static final String FILE_NAME = "picked_image.jpg";

    public static void processPickedImage(Context context, Uri uri, Consumer<Uri> callback) {
        // Null arguments return without calling the callback.
        if (context == null || uri == null || callback == null) return;
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                BitmapFactory.decodeStream(in, null, bounds);
            }
            int sample = 1;
            // Doubles the sample while halving again would still keep the long side at MAX_SIZE or
            // more. For 4000x3000, 4000/2 = 2000 passes but 4000/4 = 1000 does not, so sample is
            // 2. Failed bounds leave outWidth negative, and sample stays 1.
            while (Math.max(bounds.outWidth, bounds.outHeight) / (sample * 2) >= MAX_SIZE) {
                sample *= 2;
            }
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inSampleSize = sample;
            Bitmap bitmap;
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                bitmap = BitmapFactory.decodeStream(in, null, opts);
            }
            if (bitmap == null) {
                callback.accept(uri);
                return;
            }
            int longest = Math.max(bitmap.getWidth(), bitmap.getHeight());
            // With sample 2 the decode is about 2000x1500; a scale of 1080/2000 = 0.54 then gives
            // 1080x810.
            if (longest > MAX_SIZE) {
                float scale = MAX_SIZE / (float) longest;
                bitmap = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                        Math.round(bitmap.getHeight() * scale), true);
            }
            File out = new File(context.getCacheDir(), FILE_NAME);
            try (FileOutputStream fos = new FileOutputStream(out)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
            }
            callback.accept(Uri.fromFile(out));
        } catch (Exception e) {
            Logger.error("processPickedImage: " + e);
            // On any failure the original Uri is passed on, so the caller still gets an image
            // source.
            callback.accept(uri);
        }
    }
}
