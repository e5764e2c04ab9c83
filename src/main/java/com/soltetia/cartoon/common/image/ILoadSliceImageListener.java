/*
 * Callback for loading a long image cut into slices; it receives the slice data as int arrays or a
 * single bitmap.
 */
package com.soltetia.cartoon.common.image;

import android.graphics.Bitmap;

import java.util.ArrayList;

/**
 * 功能描述：长尾条切割时的加载监听
 * 用于回调图片加载
 **/

public interface ILoadSliceImageListener {

    void onSlicesLoaded(ArrayList<int[]> bitmapList);
    void onBitmapLoaded(Bitmap result);

}
