/*
 * Wraps a Bitmap for LargerImageView.setImage; the factory stores the reference as given, and the
 * package-private getter hands it back.
 */
package com.soltetia.cartoon.common.view.LargerImageView;

import android.graphics.Bitmap;

/**
 * LargerImageView 的图片来源
 */
public final class ImageSource {

    private final Bitmap bitmap;

    private ImageSource(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public static ImageSource fromBitmap(Bitmap bitmap) {
        return new ImageSource(bitmap);
    }

    Bitmap getBitmap() {
        return bitmap;
    }
}
