/*
 * Callback for an image load that reports the bitmap, a failure, or completion.
 */
package com.soltetia.cartoon.common.image;

import android.graphics.Bitmap;

/**
 * 功能描述：
 * 用于回调图片加载
 **/

public interface ILoadImageListener {

    void onImageLoaded(Bitmap bitmap);
    void onFailure(Throwable throwable);
    void onCompleted();
}
