/*
 * Builds Universal Image Loader display options from one shared base, which caches in memory and
 * on disk, honours EXIF orientation and decodes as RGB_565. Each profile then overrides
 * placeholders, scaling or bitmap config. The create and get duplicates return the same options as
 * the profile they forward to.
 */
package com.soltetia.cartoon.common.factory;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.soltetia.cartoon.R;

/**
 * Universal-Image-Loader 的显示参数：封面、图标、大图、广告标签等
 */
public class DisplayImageOptionsFactory {

    /**
     * RGB_565 stores two bytes per pixel and has no alpha. Profiles that need transparency or full
     * colour override it with ARGB_8888.
     */
    private static DisplayImageOptions.Builder base() {
        return new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565);
    }

    /**
     * 默认：加载中/失败显示默认图
     */
    public static DisplayImageOptions getDefaultOptions() {
        // One default drawable stands in while loading, for an empty address and on failure. The
        // image is decoded down to the target size.
        return base()
                .showImageOnLoading(R.drawable.icon_loading_default)
                .showImageForEmptyUri(R.drawable.icon_loading_default)
                .showImageOnFail(R.drawable.icon_loading_default)
                .imageScaleType(ImageScaleType.EXACTLY)
                .build();
    }

    public static DisplayImageOptions createDefaultOptions() {
        return getDefaultOptions();
    }

    public static DisplayImageOptions createOptions() {
        return getDefaultOptions();
    }

    public static DisplayImageOptions createImageOptions() {
        return getDefaultOptions();
    }

    /**
     * 封面：默认图 + 淡入
     */
    public static DisplayImageOptions getCoverOptions() {
        // Same as the default profile, plus a 200 ms fade-in when the image arrives.
        return base()
                .showImageOnLoading(R.drawable.icon_loading_default)
                .showImageForEmptyUri(R.drawable.icon_loading_default)
                .showImageOnFail(R.drawable.icon_loading_default)
                .imageScaleType(ImageScaleType.EXACTLY)
                .displayer(new FadeInBitmapDisplayer(200))
                .build();
    }

    /**
     * 大图：保留原始色彩，按视图尺寸缩放
     */
    public static DisplayImageOptions getBigPicOptions() {
        // Replaces the base's RGB_565 with ARGB_8888 and shows a separate error drawable. No
        // empty-address image is set. EXACTLY_STRETCHED may also scale a small image up to fill
        // the target.
        return base()
                .bitmapConfig(Bitmap.Config.ARGB_8888)
                .showImageOnLoading(R.drawable.icon_loading_default)
                .showImageOnFail(R.drawable.icon_loading_error)
                .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                .build();
    }

    /**
     * 图标：透明背景，不显示占位图
     */
    public static DisplayImageOptions getIconOptions() {
        return base()
                .bitmapConfig(Bitmap.Config.ARGB_8888)
                .imageScaleType(ImageScaleType.EXACTLY)
                .build();
    }

    public static DisplayImageOptions createIconOptions() {
        return getIconOptions();
    }

    public static DisplayImageOptions getMenuIconOptions() {
        return getIconOptions();
    }

    /**
     * 广告角标
     */
    public static DisplayImageOptions getAdLabelOptions() {
        // ImageScaleType.NONE keeps the label at full decoded size with no downsampling.
        return base()
                .bitmapConfig(Bitmap.Config.ARGB_8888)
                .imageScaleType(ImageScaleType.NONE)
                .build();
    }

    public static DisplayImageOptions getGdtAdLabelOptions() {
        return getAdLabelOptions();
    }
}
