/*
 * Fresco postprocessor that checks each decoded bitmap and, only when it is taller than the
 * screen, hands it with the stored list position to TopicDetailActivity.showLargerImage on the UI
 * thread through TopicDetailLargeImageRunnable.
 */
package com.soltetia.cartoon.activities;

import android.graphics.Bitmap;

import com.facebook.imagepipeline.request.BasePostprocessor;
import com.soltetia.cartoon.base.ManhuarenApplication;

class TopicDetailLargeImagePostprocessor extends BasePostprocessor {

        final TopicDetailActivity activity;
        final int position;

        TopicDetailLargeImagePostprocessor(TopicDetailActivity activity, int position) {
            this.activity = activity;
            this.position = position;
        }

        @Override
        public void process(Bitmap bitmap) {
            if((null != bitmap) && (bitmap.getHeight() > ManhuarenApplication.getScreenHeight())) {
                activity.runOnUiThread(new TopicDetailLargeImageRunnable(this, bitmap));
            }
        }

    }
