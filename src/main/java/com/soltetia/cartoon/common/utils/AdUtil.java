/*
 * Shows or hides the small ad marker image on a list item, and sets the current user id for the
 * Applovin SDK. The two marker methods share one flow and differ only in the loader options and
 * the fallback drawable. Each loads the marker from the given url, or uses a bundled icon when the
 * url is blank.
 */
package com.soltetia.cartoon.common.utils;

import android.view.View;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.common.factory.DisplayImageOptionsFactory;
import com.soltetia.cartoon.common.view.RecycledImageView;
import com.soltetia.cartoon.module.save.UserInfoController;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.branora.dm.applovin.ApplovinConfig;

/**
 * Title:广告相关工具类
 */
public class AdUtil {

    /**
     * 显示广告图标,增加AdLabel图片的设置
     */
    public static void showAdImage(RecycledImageView recycledImageView, int isAd,
                                   String url, ImageLoader mImageLoader) {

        if (recycledImageView == null) {
            return;
        }
        // Only isAd equal to 1 shows the marker; 0 or any other value hides it with GONE, so it
        // takes no space.
        if (isAd == 1) {
            //清空图片信息，防止展示错乱
            recycledImageView.setImageResource(0);
            recycledImageView.setVisibility(View.VISIBLE);

            if (!StringUtils.isBlank(url)) {
                // The image loads asynchronously with the ad-label display options.
                mImageLoader.displayImage(url, recycledImageView, DisplayImageOptionsFactory.getAdLabelOptions());
            } else {
                recycledImageView.setImageResource(R.mipmap.icon_h_rank_ad);
            }
        } else {
            recycledImageView.setVisibility(View.GONE);
        }
    }


    /**
     * 显示广点通广告图标,增加AdLabel图片的设置
     */
    public static void showGdtAdImage(RecycledImageView recycledImageView, int isAd,
                                      String url, ImageLoader mImageLoader) {

        if (recycledImageView == null) {
            return;
        }
        // Same rule as showAdImage: isAd 1 shows the marker and anything else hides it.
        if (isAd == 1) {
            //清空图片信息，防止展示错乱
            recycledImageView.setImageResource(0);
            recycledImageView.setVisibility(View.VISIBLE);

            if (!StringUtils.isBlank(url)) {
                mImageLoader.displayImage(url, recycledImageView, DisplayImageOptionsFactory.getGdtAdLabelOptions());
            } else {
                recycledImageView.setImageResource(R.mipmap.icon_ad_mark_d_gdt);
            }
        } else {
            recycledImageView.setVisibility(View.GONE);
        }
    }

    /**
     * 用当前用户id设置Applovin
     */
    public static void initApplovinConfig() {
        // The id is read at call time, so the SDK keeps the old id until this runs again after a
        // user change.
        String userid = String.valueOf(UserInfoController.getUserId());
        ApplovinConfig.setUserId(ManhuarenApplication.getInstance(), userid);
    }

}
