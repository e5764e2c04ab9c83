/*
 * A Fresco postprocessor that copies a fixed rectangle out of each decoded bitmap. All four
 * rectangle values form the cache key, so differently cut versions of one image are cached
 * separately.
 */
package com.soltetia.cartoon.common.factory;

import android.graphics.Bitmap;

import com.facebook.cache.common.CacheKey;
import com.facebook.cache.common.SimpleCacheKey;
import com.facebook.common.references.CloseableReference;
import com.facebook.imagepipeline.bitmaps.PlatformBitmapFactory;
import com.facebook.imagepipeline.request.BasePostprocessor;

/**
 * 裁剪后处理：从解码后的图片中取 (x, y, width, height) 区域（用于双页拆分和长图切片）。
 * 区域超出图片时按图片边界截取。
 */
public class CutProcess extends BasePostprocessor {

    private final int x;
    private final int y;
    private final int width;
    private final int height;

    public CutProcess(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    @Override
    public String getName() {
        return "cutPostprocessor";
    }

    @Override
    public CacheKey getPostprocessorCacheKey() {
        return new SimpleCacheKey("cut:" + x + "," + y + "," + width + "," + height);
    }

    @Override
    public CloseableReference<Bitmap> process(Bitmap source, PlatformBitmapFactory bitmapFactory) {
        // Clamps so the result is at least 1×1 and inside the source. For a 100×200 source with
        // (150, 50, 80, 300), left becomes 99 and top 50; width is max(1, min(80, 1)) = 1 and
        // height is min(300, 150) = 150.
        int left = Math.max(0, Math.min(x, source.getWidth() - 1));
        int top = Math.max(0, Math.min(y, source.getHeight() - 1));
        int w = Math.max(1, Math.min(width, source.getWidth() - left));
        int h = Math.max(1, Math.min(height, source.getHeight() - top));
        return bitmapFactory.createBitmap(source, left, top, w, h);
    }
}
