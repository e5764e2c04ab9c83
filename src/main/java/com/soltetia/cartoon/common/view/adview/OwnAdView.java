/*
 * Base class for the list ad slots. It builds a center-cropped image that fills the frame and a
 * small close label in the top-end corner, and subclasses then call showOwnAd or hideAd. showOwnAd
 * sets visibility, aspect ratio, close button and click route in one pass. A close tap hides the
 * slot before the subclass hook runs.
 */
package com.soltetia.cartoon.common.view.adview;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.soltetia.cartoon.bean.GetAditemBean;
import com.soltetia.cartoon.common.utils.AdClickUtil;
import com.soltetia.cartoon.common.utils.StringUtils;

/**
 * 列表中的广告位：广告策略下发的自有广告（GetAditemBean）显示为图片，点击按广告路由跳转，可带关闭按钮。
 * 第三方广告平台的广告由广告服务提供，没有可展示的内容时广告位隐藏。
 */
abstract class OwnAdView extends FrameLayout {

    private final SimpleDraweeView imageView;
    private final TextView closeView;

    OwnAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new SimpleDraweeView(context);
        imageView.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
        addView(imageView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        closeView = new TextView(context);
        closeView.setText("×");
        closeView.setTextColor(0xFFFFFFFF);
        closeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        closeView.setBackgroundColor(0x66000000);
        // Converts 6 dp to pixels, so at density 2.0 the horizontal padding is 12 px; fractional
        // results are truncated toward zero.
        int pad = (int) (6 * getResources().getDisplayMetrics().density);
        closeView.setPadding(pad, 0, pad, 0);
        addView(closeView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.END));
        closeView.setOnClickListener(v -> {
            setVisibility(GONE);
            onCloseClicked();
        });
    }

    /**
     * 显示自有广告；没有自有广告内容时隐藏广告位并返回 false
     *
     * @param width  广告宽（用于计算高宽比，0 表示不限）
     * @param height 广告高
     */
    protected boolean showOwnAd(final GetAditemBean item, int width, int height, boolean closable) {
        if (item == null || StringUtils.isBlank(item.getAdImage())) {
            setVisibility(GONE);
            return false;
        }
        setVisibility(VISIBLE);
        // The ratio is set only for positive sizes, so a call with 0, 0 keeps whatever ratio an
        // earlier ad left. For example, 750 by 300 gives 2.5.
        if (width > 0 && height > 0) {
            imageView.setAspectRatio(width / (float) height);
        }
        imageView.setImageURI(Uri.parse(item.getAdImage()));
        closeView.setVisibility(closable ? VISIBLE : GONE);
        // The listener captures this item, so each rebind replaces it and a tap opens the route of
        // the most recently shown ad.
        imageView.setOnClickListener(v -> AdClickUtil.openAdRoute(getContext(), String.valueOf(item.getAdId()),
                item.getAdRouteUrl(), item.getAdRouteParams()));
        return true;
    }

    protected void hideAd() {
        setVisibility(GONE);
    }

    /** 点击关闭按钮后（广告位已隐藏）调用 */
    protected abstract void onCloseClicked();
}
