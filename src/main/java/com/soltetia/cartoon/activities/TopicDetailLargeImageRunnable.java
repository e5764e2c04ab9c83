/*
 * Carries the postprocessor's activity and position plus the decoded bitmap onto the UI thread,
 * where run passes them to TopicDetailActivity.showLargerImage.
 */
package com.soltetia.cartoon.activities;

import android.graphics.Bitmap;

class TopicDetailLargeImageRunnable implements Runnable {
    final TopicDetailLargeImagePostprocessor postprocessor;
    final Bitmap bitmap;

    TopicDetailLargeImageRunnable(
            TopicDetailLargeImagePostprocessor postprocessor, Bitmap bitmap) {
        this.postprocessor = postprocessor;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        TopicDetailActivity.showLargerImage(postprocessor.activity, postprocessor.position, bitmap);
    }

}
