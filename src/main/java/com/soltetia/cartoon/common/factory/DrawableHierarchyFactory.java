/*
 * Creates Fresco controllers for an image address, capping the decode size and choosing whether
 * animations start on their own. The build overloads and the one-argument form all forward to
 * createController, with autoplay defaulting to true.
 */
package com.soltetia.cartoon.common.factory;

import android.net.Uri;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.soltetia.cartoon.common.utils.StringUtils;

/**
 * Fresco 控制器：封面等图片按地址加载，可选择是否自动播放动图
 */
public class DrawableHierarchyFactory {

    /** 封面解码上限，避免大图占用过多内存 */
    private static final int COVER_MAX_SIZE = 540;

    public static DraweeController createController(String url) {
        return createController(url, true);
    }

    /**
     * @param autoPlay 动图是否自动播放
     */
    public static DraweeController createController(String url, boolean autoPlay) {
        // A null address is turned into text before Uri.parse. ResizeOptions lets Fresco
        // downsample to about 540×540, and progressive rendering draws partial JPEG scans while
        // loading.
        ImageRequest request = ImageRequestBuilder
                .newBuilderWithSource(Uri.parse(StringUtils.toStringOrEmpty(url)))
                .setResizeOptions(new ResizeOptions(COVER_MAX_SIZE, COVER_MAX_SIZE))
                .setProgressiveRenderingEnabled(true)
                .build();
        return Fresco.newDraweeControllerBuilder()
                .setImageRequest(request)
                .setAutoPlayAnimations(autoPlay)
                .build();
    }

    public static DraweeController buildController(String url) {
        return createController(url, true);
    }

    public static DraweeController buildController(String url, boolean autoPlay) {
        return createController(url, autoPlay);
    }
}
