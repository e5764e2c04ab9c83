/*
 * Starts hidden from construction and adds nothing on close, so it stays gone until showOwnAd
 * makes it visible.
 */
package com.soltetia.cartoon.common.view.adview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 首页"更多"列表中的广告位：默认隐藏，由广告服务提供内容
 */
public class MangaMoreAdView extends OwnAdView {

    public MangaMoreAdView(Context context) {
        this(context, null);
    }

    public MangaMoreAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        hideAd();
    }

    @Override
    protected void onCloseClicked() {
    }
}
