/*
 * Stand-in for SmartRefreshLayout v1's com.scwang.smartrefresh.layout.SmartRefreshLayout (v1 is
 * not served; v2 is built on android.support). A vertical pull-to-refresh / load-more container
 * for one content view: pulling the content down past the header height starts a refresh,
 * pulling it up at the end (or scrolling to the end with auto load-more on) starts loading more;
 * the listener is called and the finish* calls put the content back. A progress spinner shows in
 * the header or footer space while a refresh or load runs.
 */
package com.scwang.smartrefresh.layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.widget.ProgressBar;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    private static final int STATE_NONE = 0;
    private static final int STATE_PULL_DOWN = 1;
    private static final int STATE_PULL_UP = 2;
    private static final int STATE_REFRESHING = 3;
    private static final int STATE_LOADING = 4;
    private static final float DRAG_RATE = 0.5f;

    private final int touchSlop;
    private final int headerHeight;
    private final int footerHeight;
    private final ProgressBar headerSpinner;
    private final ProgressBar footerSpinner;

    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean enableRefresh = true;
    private boolean enableLoadMore = true;
    private boolean enableAutoLoadMore = true;
    private boolean enableLoadMoreWhenContentNotFull = true;
    private boolean disableContentWhenRefresh = false;
    private boolean disableContentWhenLoading = false;
    private boolean noMoreData = false;

    private int state = STATE_NONE;
    private int spinner;
    private float downY;
    private boolean dragging;
    private ValueAnimator animator;

    private final ViewTreeObserver.OnScrollChangedListener scrollWatcher = this::checkAutoLoadMore;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The XML attributes reach only the ViewGroup constructor, so none of the library's own srl
     * settings (enable flags, header height and the like) take effect. Header and footer heights
     * are fixed at 60 and 50 dp, and plain progress spinners take the place of the library's
     * header and footer views.
     */
    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        float density = getResources().getDisplayMetrics().density;
        headerHeight = (int) (60 * density);
        footerHeight = (int) (50 * density);
        headerSpinner = new ProgressBar(context);
        footerSpinner = new ProgressBar(context);
        headerSpinner.setIndeterminate(true);
        footerSpinner.setIndeterminate(true);
        headerSpinner.setVisibility(GONE);
        footerSpinner.setVisibility(GONE);
        setClipToPadding(false);
        setClipChildren(true);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        addSpinners();
    }

    private void addSpinners() {
        if (headerSpinner.getParent() == null) {
            super.addView(headerSpinner, -1, generateDefaultLayoutParams());
        }
        if (footerSpinner.getParent() == null) {
            super.addView(footerSpinner, -1, generateDefaultLayoutParams());
        }
    }

    /** The first child that is not one of the spinners. */
    private View content() {
        // Only this first child is measured and laid out. Any further child, such as a header or
        // footer the library would take from the XML, gets no size or position.
        for (int i = 0; i < getChildCount(); i++) {
            View v = getChildAt(i);
            if (v != headerSpinner && v != footerSpinner) {
                return v;
            }
        }
        return null;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        addSpinners();
        getViewTreeObserver().addOnScrollChangedListener(scrollWatcher);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(scrollWatcher);
        if (animator != null) {
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }

    // ---- measure / layout ----

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        View content = content();
        if (content != null && content.getVisibility() != GONE) {
            measureChildWithMargins(content, widthMeasureSpec, 0, heightMeasureSpec, 0);
            if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
                MarginLayoutParams lp = (MarginLayoutParams) content.getLayoutParams();
                int wanted = content.getMeasuredHeight() + lp.topMargin + lp.bottomMargin + getPaddingTop() + getPaddingBottom();
                height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST ? Math.min(wanted, height) : wanted;
            }
            if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
                width = content.getMeasuredWidth() + getPaddingLeft() + getPaddingRight();
            }
        }
        int spinnerSize = MeasureSpec.makeMeasureSpec(Math.min(headerHeight, footerHeight) * 3 / 4, MeasureSpec.EXACTLY);
        headerSpinner.measure(spinnerSize, spinnerSize);
        footerSpinner.measure(spinnerSize, spinnerSize);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        View content = content();
        if (content != null && content.getVisibility() != GONE) {
            MarginLayoutParams lp = (MarginLayoutParams) content.getLayoutParams();
            int left = getPaddingLeft() + lp.leftMargin;
            int top = getPaddingTop() + lp.topMargin + spinner;
            content.layout(left, top, left + content.getMeasuredWidth(), top + content.getMeasuredHeight());
        }
        int hw = headerSpinner.getMeasuredWidth();
        int hh = headerSpinner.getMeasuredHeight();
        int headerTop = spinner - (headerHeight + hh) / 2;
        headerSpinner.layout((width - hw) / 2, headerTop, (width + hw) / 2, headerTop + hh);
        int fw = footerSpinner.getMeasuredWidth();
        int fh = footerSpinner.getMeasuredHeight();
        int footerTop = height + spinner + (footerHeight - fh) / 2;
        footerSpinner.layout((width - fw) / 2, footerTop, (width + fw) / 2, footerTop + fh);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) p) : new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    // ---- touch ----

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if ((state == STATE_REFRESHING && disableContentWhenRefresh)
                || (state == STATE_LOADING && disableContentWhenLoading)) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (content() == null || !isEnabled()) {
            return false;
        }
        trackDrag(ev);
        return dragging;
    }

    /** Starts a pull when the content is at the matching end and the finger moved far enough. */
    private void trackDrag(MotionEvent ev) {
        View content = content();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (!dragging && content != null
                        && (state == STATE_NONE || state == STATE_PULL_DOWN || state == STATE_PULL_UP)) {
                    if (dy > touchSlop && enableRefresh && !content.canScrollVertically(-1)) {
                        state = STATE_PULL_DOWN;
                        dragging = true;
                    } else if (dy < -touchSlop && canLoadMore() && !content.canScrollVertically(1)
                            && (enableLoadMoreWhenContentNotFull || content.canScrollVertically(-1))) {
                        state = STATE_PULL_UP;
                        dragging = true;
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!dragging) {
            // nothing below took the touch: follow it here, so a pull can still start
            trackDrag(ev);
            if (!dragging) {
                return isEnabled() && content() != null;
            }
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE: {
                float moved = (ev.getY() - downY) * DRAG_RATE;
                // The pull is capped at half the layout height, where the library caps it at a
                // multiple of the header or footer height.
                int max = getHeight() / 2;
                if (state == STATE_PULL_DOWN) {
                    moveSpinner((int) Math.max(0, Math.min(moved, max)));
                } else if (state == STATE_PULL_UP) {
                    moveSpinner((int) Math.min(0, Math.max(moved, -max)));
                }
                headerSpinner.setVisibility(spinner > 0 ? VISIBLE : GONE);
                footerSpinner.setVisibility(spinner < 0 ? VISIBLE : GONE);
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                if (state == STATE_PULL_DOWN && spinner >= headerHeight && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                    startRefresh();
                } else if (state == STATE_PULL_UP && -spinner >= footerHeight && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                    startLoadMore();
                } else {
                    state = STATE_NONE;
                    animateSpinner(0);
                }
                return true;
            default:
                return true;
        }
    }

    private boolean canLoadMore() {
        return enableLoadMore && !noMoreData;
    }

    private void checkAutoLoadMore() {
        View content = content();
        if (content == null || state != STATE_NONE || !enableAutoLoadMore || !canLoadMore() || loadMoreListener == null) {
            return;
        }
        if (!content.canScrollVertically(1) && content.canScrollVertically(-1)) {
            startLoadMore();
        }
    }

    private void startRefresh() {
        state = STATE_REFRESHING;
        headerSpinner.setVisibility(VISIBLE);
        animateSpinner(headerHeight);
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
    }

    private void startLoadMore() {
        state = STATE_LOADING;
        footerSpinner.setVisibility(VISIBLE);
        animateSpinner(-footerHeight);
        if (loadMoreListener != null) {
            loadMoreListener.onLoadMore(this);
        }
    }

    private void moveSpinner(int value) {
        if (spinner != value) {
            spinner = value;
            requestLayout();
        }
    }

    private void animateSpinner(int target) {
        if (animator != null) {
            animator.cancel();
        }
        if (spinner == target) {
            afterSpinnerSettled();
            return;
        }
        animator = ValueAnimator.ofInt(spinner, target);
        animator.setDuration(250);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(a -> moveSpinner((Integer) a.getAnimatedValue()));
        animator.addListener(new android.animation.AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                afterSpinnerSettled();
            }
        });
        animator.start();
    }

    private void afterSpinnerSettled() {
        if (spinner == 0) {
            headerSpinner.setVisibility(GONE);
            footerSpinner.setVisibility(GONE);
        }
    }

    // ---- RefreshLayout ----

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        this.refreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.loadMoreListener = listener;
        return this;
    }

    @Override
    public RefreshLayout finishRefresh() {
        return finishRefresh(true);
    }

    @Override
    public RefreshLayout finishRefresh(boolean success) {
        // The success flag is ignored and the content goes back at once. The library hands it to
        // the header so it can show a success or failure state before closing.
        if (state == STATE_REFRESHING || state == STATE_PULL_DOWN) {
            state = STATE_NONE;
            animateSpinner(0);
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        return finishLoadMore(true);
    }

    @Override
    public RefreshLayout finishLoadMore(boolean success) {
        if (state == STATE_LOADING || state == STATE_PULL_UP) {
            state = STATE_NONE;
            animateSpinner(0);
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        // Only the flag is set here. The library's footer also switches to a no-more-data display
        // that stays shown.
        finishLoadMore(true);
        noMoreData = true;
        return this;
    }

    @Override
    public RefreshLayout setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        return this;
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        this.enableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        this.enableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableAutoLoadMore(boolean enabled) {
        this.enableAutoLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMoreWhenContentNotFull(boolean enabled) {
        this.enableLoadMoreWhenContentNotFull = enabled;
        return this;
    }

    @Override
    public RefreshLayout setDisableContentWhenRefresh(boolean disable) {
        this.disableContentWhenRefresh = disable;
        return this;
    }

    @Override
    public RefreshLayout setDisableContentWhenLoading(boolean disable) {
        this.disableContentWhenLoading = disable;
        return this;
    }
}
