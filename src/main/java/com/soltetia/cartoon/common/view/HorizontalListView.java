/*
 * A horizontal scroll view that creates a view for every item of a ListAdapter inside one inner
 * horizontal LinearLayout, rebuilding all of them whenever the adapter reports a change. Clicks on
 * items are forwarded as item-click callbacks with the position and id. Scroll state is tracked
 * from touch and scroll events. Scrolling while a finger is down is touch scroll, and scrolling
 * after release is fling. A delayed check that sees the scroll offset unchanged over one interval
 * reports idle.
 */
package com.soltetia.cartoon.common.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/**
 * 横向列表：由 ListAdapter 生成条目横向排列，可左右滑动；数据变化时重建条目。
 * 支持条目点击、滚动状态回调、按位置/横坐标滚动，以及滑动时阻止父容器拦截。
 */
public class HorizontalListView extends HorizontalScrollView {

    public interface IOnTouchListener {
        void onTouch(MotionEvent event);
    }

    public interface OnScrollStateChangedListener {
        enum ScrollState {
            SCROLL_STATE_IDLE, SCROLL_STATE_TOUCH_SCROLL, SCROLL_STATE_FLING
        }

        void onScrollStateChanged(ScrollState scrollState);
    }

    /**
     * Delay in milliseconds between idle checks; movement is treated as finished once scrollX
     * stays the same across one interval.
     */
    private static final long IDLE_CHECK_DELAY = 80;

    private final LinearLayout container;
    private ListAdapter adapter;
    private AdapterView.OnItemClickListener onItemClickListener;
    private OnScrollStateChangedListener scrollStateListener;
    private IOnTouchListener touchListener;
    private boolean needDisallowFatherIntercept;
    private OnScrollStateChangedListener.ScrollState scrollState = OnScrollStateChangedListener.ScrollState.SCROLL_STATE_IDLE;
    /**
     * True between a down event and the following up or cancel; lastCheckX is the offset the next
     * idle check compares against.
     */
    private boolean touching;
    private int lastCheckX;

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            rebuild();
        }

        @Override
        public void onInvalidated() {
            rebuild();
        }
    };

    private final Runnable idleCheck = new Runnable() {
        @Override
        public void run() {
            // While a finger is down the state cannot become idle; the up or cancel handler posts
            // a new check.
            if (touching) return;
            // For example, after release at x=500, a check 80 ms later sees 540, stores it and
            // retries; the next check sees 540 again and reports idle.
            if (getScrollX() == lastCheckX) {
                setScrollState(OnScrollStateChangedListener.ScrollState.SCROLL_STATE_IDLE);
            } else {
                lastCheckX = getScrollX();
                postDelayed(this, IDLE_CHECK_DELAY);
            }
        }
    };

    public HorizontalListView(Context context) {
        this(context, null);
    }

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(false);
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.HORIZONTAL);
        // The container is the scroll view's single direct child, and item views go into it rather
        // than into this view.
        super.addView(container, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setAdapter(ListAdapter adapter) {
        if (this.adapter != null) {
            // Detaching from the old adapter stops its changes from triggering rebuild here.
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        rebuild();
    }

    public ListAdapter getAdapter() {
        return adapter;
    }

    private void rebuild() {
        // Every item view is recreated with no convert view, so each change costs one getView per
        // item.
        container.removeAllViews();
        if (adapter == null) return;
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            final View child = adapter.getView(i, null, container);
            if (child == null) continue;
            child.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    // There is no AdapterView here, so the parent passed to the listener is null.
                    onItemClickListener.onItemClick(null, v, position, adapter.getItemId(position));
                }
            });
            container.addView(child);
        }
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void setOnScrollStateChangedListener(OnScrollStateChangedListener listener) {
        this.scrollStateListener = listener;
    }

    public void setIOnTouchListener(IOnTouchListener listener) {
        this.touchListener = listener;
    }

    public void setNeedDisallowFatherIntercept(boolean need) {
        this.needDisallowFatherIntercept = need;
    }

    public int getCurrentX() {
        return getScrollX();
    }

    public void scrollToX(int x) {
        // Posted so the scroll runs after any pending layout, when the content width is known.
        post(() -> scrollTo(x, 0));
    }

    /**
     * 滚动使第 position 个条目靠左显示
     */
    public void setSelectionPosition(int position) {
        post(() -> {
            // Out-of-range positions are ignored; a child's left edge is the scroll offset that
            // puts it at the left of the viewport.
            if (position >= 0 && position < container.getChildCount()) {
                smoothScrollTo(container.getChildAt(position).getLeft(), 0);
            }
        });
    }

    private void setScrollState(OnScrollStateChangedListener.ScrollState state) {
        // Only real changes are reported, so a run of scroll callbacks yields one notification per
        // state.
        if (scrollState != state) {
            scrollState = state;
            if (scrollStateListener != null) {
                scrollStateListener.onScrollStateChanged(state);
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (touchListener != null) {
            // The touch listener sees every event, including events a child later consumes.
            touchListener.onTouch(ev);
        }
        if (needDisallowFatherIntercept && ev.getAction() == MotionEvent.ACTION_DOWN && getParent() != null) {
            // Sent only on down; it asks the parent not to intercept for the rest of the gesture.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touching = true;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touching = false;
                lastCheckX = getScrollX();
                // Any earlier check is removed before posting, so only one idle check is pending
                // at a time.
                removeCallbacks(idleCheck);
                postDelayed(idleCheck, IDLE_CHECK_DELAY);
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Any scroll with no finger down counts as fling, including programmatic scrollTo and
        // smoothScrollTo calls.
        setScrollState(touching ? OnScrollStateChangedListener.ScrollState.SCROLL_STATE_TOUCH_SCROLL
                : OnScrollStateChangedListener.ScrollState.SCROLL_STATE_FLING);
        if (!touching) {
            // Each scroll step restarts the idle timer, so idle is reported about one interval
            // after movement stops.
            removeCallbacks(idleCheck);
            lastCheckX = getScrollX();
            postDelayed(idleCheck, IDLE_CHECK_DELAY);
        }
    }
}
