/*
 * Progress drawable that also reports download progress to an optional listener before the parent
 * drawable handles each level change. The level is converted to a percentage first.
 */
package com.soltetia.cartoon.common.view;

import com.soltetia.cartoon.common.impl.ImageDownloadListener;

public class CustomProgressbarDrawable extends CircleProgressBarDrawable {

    private ImageDownloadListener imageDownloadListener;

    public void setImageDownloadListener(ImageDownloadListener imageDownloadListener) {
        this.imageDownloadListener = imageDownloadListener;
    }

    @Override
    public boolean onLevelChange(int level) {
        // Drawable levels run from 0 to 10000, so a level of 5000 gives 100 * 0.5 = 50.
        int progress = (int) (100 * ((double) level / 10000));
        if(imageDownloadListener != null) {
            imageDownloadListener.onProgress(progress);
        }
        return super.onLevelChange(level);
    }
}
