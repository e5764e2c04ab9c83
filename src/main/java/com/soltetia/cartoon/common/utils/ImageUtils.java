/*
 * Bitmap helpers with no shared state. compressToMaxBytes searches JPEG quality so the encoded
 * bytes fit a byte budget. getImageSize reads only a file's header to get its dimensions.
 * getExifRotation turns an EXIF orientation tag into degrees, which rotateBitmap can apply
 * directly, except for its -1 error value.
 */
package com.soltetia.cartoon.common.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import androidx.exifinterface.media.ExifInterface;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;

/**
 * 图片工具类
 *
 */
public final class ImageUtils {
    private ImageUtils() {
    }

    /**
     * 将图片压缩到指定大小内
     * Compresses the Bitmap as JPEG to at most the given number of bytes, optionally recycling it
     *
     */
    public static byte[] compressToMaxBytes(final Bitmap bitmap, final long maxBytes,
                                            final boolean recycle) {
        // A null or zero-sized bitmap, or a budget of zero or less, returns an empty array before
        // the recycle step, so the bitmap is left untouched.
        if (isBitmapEmpty(bitmap) || maxBytes <= 0) {
            return new byte[0];
        }

        final ByteArrayOutputStream os = new ByteArrayOutputStream();
        byte[] ret;
        // Quality 100 is tried first; if it already fits, no search is needed.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os);
        if (os.size() <= maxBytes) {
            ret = os.toByteArray();
        } else {
            os.reset();
            // Quality 0 gives the smallest output. If even that is not strictly below maxBytes,
            // the else branch returns these quality-0 bytes, even when they exceed the budget.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 0, os);
            if (os.size() < maxBytes) {
                int st = 0, end = 100;
                int mid = 0;
                // Binary search over quality 0..100, re-encoding into the reset buffer on each
                // probe. For example, with st 0 and end 100, mid is 50. If 50 overshoots, end
                // becomes 49, otherwise st becomes 51. An exact size match stops the loop at once.
                while (st < end) {
                    mid = (st + end) / 2;
                    os.reset();
                    bitmap.compress(Bitmap.CompressFormat.JPEG, mid, os);
                    long len = os.size();
                    if (len == maxBytes) {
                        break;
                    } else if (len > maxBytes) {
                        end = mid - 1;
                    } else {
                        st = mid + 1;
                    }
                }

                // The last probe overshot, so the buffer holds too many bytes. Recompress at
                // st - 1, the highest quality that fit (or 0, which fit above).
                if (end == mid - 1) {
                    os.reset();
                    bitmap.compress(Bitmap.CompressFormat.JPEG, Math.max(st - 1, 0), os);
                }

                ret = os.toByteArray();
            } else {
                ret = os.toByteArray();
            }
        }
        // Recycling happens only after all encoding, so the returned array does not depend on the
        // bitmap.
        if (recycle && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
        return ret;
    }

    private static boolean isBitmapEmpty(Bitmap bitmap) {
        return (bitmap == null || bitmap.getWidth() == 0 || bitmap.getHeight() == 0);
    }

    /**
     * 获取图片宽高
     */
    public static int[] getImageSize(File file) {
        if (null == file) {
            return new int[]{0, 0};
        }

        BitmapFactory.Options options = new BitmapFactory.Options();
        // Only the header is decoded, so no pixel memory is allocated and only outWidth and
        // outHeight are filled. If the file cannot be decoded, they come back as -1.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);

        return new int[]{options.outWidth, options.outHeight};
    }

    public static int getExifRotation(String filePath) {
        try {
            final ExifInterface exif = new ExifInterface(filePath);
            // A missing tag defaults to normal orientation, which maps to 0.
            final int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);

            final int rotation;

            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90: {
                    rotation = 90;
                    break;
                }

                case ExifInterface.ORIENTATION_ROTATE_180: {
                    rotation = 180;
                    break;
                }

                case ExifInterface.ORIENTATION_ROTATE_270: {
                    rotation = 270;
                    break;
                }

                // Flipped and transposed orientations also land here and yield 0, so mirroring is
                // not reported.
                default:
                    rotation = 0;
                    break;
            }

            return rotation;
        } catch (IOException ex) {
            Logger.errorException(ex);
            // -1 marks a read failure, distinct from the 0 of an unrotated image.
            return -1;
        }
    }

    /**
     * 旋转图片
     */
    public static Bitmap rotateBitmap(Bitmap bitmap, int rotate) {
        if (bitmap == null) {
            return null;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        Matrix mtx = new Matrix();
        // createBitmap maps the whole bitmap through the matrix and fits the rotated bounds, so a
        // 90-degree turn of 400x300 gives 300x400. With filter true, the pixels are smoothed.
        mtx.postRotate(rotate);
        return Bitmap.createBitmap(bitmap, 0, 0, w, h, mtx, true);
    }
}
