/*
 * Callback that delivers a loaded bitmap together with the image view it belongs to.
 */
package com.soltetia.cartoon.common.impl;

import android.graphics.Bitmap;
import android.widget.ImageView;

public interface IFileCallBackListener {

	void onFileLoaded(ImageView imageView, Bitmap bitmap);
}
