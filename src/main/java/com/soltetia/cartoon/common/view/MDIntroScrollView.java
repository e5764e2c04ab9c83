/*
 * Tells its listener each time the scroll position comes back to the top after having left it. The
 * atTop flag remembers the previous state, so the listener fires once per arrival and not on every
 * scroll event at the top.
 */
package com.soltetia.cartoon.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 漫画详情简介的滚动区：滚回顶部时通知监听者
 */
public class MDIntroScrollView extends ScrollView {

    private IOnTopListener mIOnTopListener;
    /**
     * Starts true, so being at the top from the start fires nothing; scrolling to 120 and then
     * back to 0 fires once.
     */
    private boolean atTop = true;

    public interface IOnTopListener {
        void onTop();
    }

    public MDIntroScrollView(Context context) {
        super(context);
    }

    public MDIntroScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MDIntroScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setmIOnTopListener(IOnTopListener listener) {
        this.mIOnTopListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        boolean top = t <= 0;
        if (top && !atTop && mIOnTopListener != null) {
            mIOnTopListener.onTop();
        }
        atTop = top;
    }
}
