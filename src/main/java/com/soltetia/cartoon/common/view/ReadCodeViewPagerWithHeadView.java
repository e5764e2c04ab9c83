/*
 * Supplies BaseViewPagerWithHeadView with its two layout resources: view_readcode through
 * getLayoutId and view_friend_detail_head through getHeadLayout.
 */
package com.soltetia.cartoon.common.view;

import android.content.Context;
import android.util.AttributeSet;

import com.soltetia.cartoon.R;

/**
 * 阅读券页：带标签头的 ViewPager（获得 / 使用 / 过期）
 */
public class ReadCodeViewPagerWithHeadView extends BaseViewPagerWithHeadView {

    public ReadCodeViewPagerWithHeadView(Context context) {
        super(context);
    }

    public ReadCodeViewPagerWithHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ReadCodeViewPagerWithHeadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_readcode;
    }

    @Override
    protected int getHeadLayout() {
        // Edits to view_friend_detail_head change this header as well.
        return R.layout.view_friend_detail_head;
    }
}
