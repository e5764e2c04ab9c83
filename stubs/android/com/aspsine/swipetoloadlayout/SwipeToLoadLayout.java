/*
 * Stand-in for com.aspsine.swipetoloadlayout.SwipeToLoadLayout (JitPack only). It holds a
 * refresh header (the child that is a SwipeRefreshTrigger) and a target (the other child). When
 * the target is at its top, dragging down moves header and target together; released past the
 * trigger offset (the header height, at most 100dp) the header refreshes and the listener is
 * called, otherwise they spring back. setRefreshing(false) completes and returns them;
 * setRefreshing(true) starts a refresh from code. The header hears every step through
 * SwipeTrigger. Load more: a swipe up while the target is at its bottom (or setLoadingMore(true))
 * calls the load-more listener once; setLoadingMore(false) ends it.
 */
package com.aspsine.swipetoloadlayout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

/**
 * Drives only a refresh header and a target, with no load-more footer view. A load-more swipe, or
 * setLoadingMore(true), calls the listener at once and nothing slides into view, whereas the
 * library moves a footer in before it calls the listener.
 */
public class SwipeToLoadLayout extends ViewGroup {
    private static final int STATUS_DEFAULT = 0;
    private static final int STATUS_SWIPING = 1;
    private static final int STATUS_REFRESHING = 2;
    private static final int STATUS_COMPLETING = 3;
    private static final float DRAG_RATIO = 0.5f;

    private final int touchSlop;
    private final int maxTrigger;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean loadingMore;
    private View header;
    private View target;
    private int offset;
    private int status = STATUS_DEFAULT;
    private float downY;
    private boolean dragging;
    private ValueAnimator animator;

    public SwipeToLoadLayout(Context context) {
        this(context, null);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        maxTrigger = (int) (100 * getResources().getDisplayMetrics().density);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.loadMoreListener = listener;
    }

    public boolean isRefreshing() {
        return status == STATUS_REFRESHING;
    }

    public boolean isLoadingMore() {
        return loadingMore;
    }

    public void setLoadingMore(boolean loadingMore) {
        if (loadingMore && !this.loadingMore && loadMoreListener != null) {
            this.loadingMore = true;
            loadMoreListener.onLoadMore();
        } else if (!loadingMore) {
            this.loadingMore = false;
        }
    }

    public void setRefreshing(boolean refreshing) {
        findChildren();
        if (refreshing) {
            if (status == STATUS_REFRESHING || header == null) {
                return;
            }
            trigger().onPrepare();
            startRefreshing();
        } else if (status == STATUS_REFRESHING || status == STATUS_SWIPING) {
            status = STATUS_COMPLETING;
            if (header instanceof SwipeTrigger) {
                ((SwipeTrigger) header).onComplete();
            }
            animateTo(0, this::reset);
        }
    }

    private SwipeTrigger trigger() {
        return header instanceof SwipeTrigger ? (SwipeTrigger) header : NO_TRIGGER;
    }

    private void reset() {
        status = STATUS_DEFAULT;
        trigger().onReset();
    }

    private void startRefreshing() {
        status = STATUS_REFRESHING;
        trigger().onRelease();
        animateTo(triggerOffset(), () -> {
            if (header instanceof SwipeRefreshTrigger) {
                ((SwipeRefreshTrigger) header).onRefresh();
            }
            if (refreshListener != null) {
                refreshListener.onRefresh();
            }
        });
    }

    private int triggerOffset() {
        int h = header == null ? 0 : header.getMeasuredHeight();
        return h <= 0 ? maxTrigger : Math.min(h, maxTrigger);
    }

    /**
     * Takes the header to be the first child that is a SwipeRefreshTrigger, and the target to be
     * the first other child. The library instead looks these views up by the ids
     * swipe_refresh_header and swipe_target. Children that carry those ids, but come in another
     * order or are of another type, are matched differently here.
     */
    private void findChildren() {
        header = null;
        target = null;
        for (int i = 0; i < getChildCount(); i++) {
            View v = getChildAt(i);
            if (header == null && v instanceof SwipeRefreshTrigger) {
                header = v;
            } else if (target == null) {
                target = v;
            }
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        findChildren();
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        findChildren();
    }

    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);
        findChildren();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        if (target != null) {
            measureChildWithMargins(target, widthMeasureSpec, 0, heightMeasureSpec, 0);
        }
        if (header != null) {
            measureChildWithMargins(header, widthMeasureSpec, 0,
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), 0);
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        if (target != null) {
            MarginLayoutParams lp = (MarginLayoutParams) target.getLayoutParams();
            int tl = left + lp.leftMargin;
            int tt = top + lp.topMargin + offset;
            target.layout(tl, tt, tl + target.getMeasuredWidth(), tt + target.getMeasuredHeight());
        }
        if (header != null) {
            MarginLayoutParams lp = (MarginLayoutParams) header.getLayoutParams();
            int hl = left + lp.leftMargin;
            int hb = top + offset;
            header.layout(hl, hb - header.getMeasuredHeight(), hl + header.getMeasuredWidth(), hb);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (target == null || !isEnabled() || (refreshListener == null && loadMoreListener == null)) {
            return false;
        }
        trackDrag(ev);
        return dragging;
    }

    /** Starts a swipe when the target is at its top and the finger moved down far enough. */
    private void trackDrag(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && status == STATUS_DEFAULT && target != null && header != null
                        && ev.getY() - downY > touchSlop && !target.canScrollVertically(-1)) {
                    dragging = true;
                    status = STATUS_SWIPING;
                    trigger().onPrepare();
                } else if (!dragging && status == STATUS_DEFAULT && target != null && loadMoreListener != null
                        && downY - ev.getY() > touchSlop && !target.canScrollVertically(1)) {
                    setLoadingMore(true);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!dragging) {
            // nothing below took the touch: follow it here, so a swipe can still start
            if (target == null || header == null || !isEnabled() || refreshListener == null) {
                return false;
            }
            trackDrag(ev);
            if (!dragging) {
                return true;
            }
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE: {
                int y = (int) Math.max(0, (ev.getY() - downY) * DRAG_RATIO);
                y = Math.min(y, triggerOffset() * 2);
                setOffset(y);
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                if (ev.getActionMasked() == MotionEvent.ACTION_UP && offset >= triggerOffset()) {
                    startRefreshing();
                } else {
                    animateTo(0, this::reset);
                }
                return true;
            default:
                return true;
        }
    }

    private void setOffset(int value) {
        if (offset != value) {
            offset = value;
            trigger().onMove(value, status == STATUS_COMPLETING, false);
            requestLayout();
        }
    }

    private void animateTo(int to, final Runnable end) {
        if (animator != null) {
            animator.cancel();
        }
        if (offset == to) {
            end.run();
            return;
        }
        animator = ValueAnimator.ofInt(offset, to);
        animator.setDuration(200);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(a -> setOffset((Integer) a.getAnimatedValue()));
        animator.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!cancelled) {
                    end.run();
                }
            }
        });
        animator.start();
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

    private static final SwipeTrigger NO_TRIGGER = new SwipeTrigger() {
        @Override
        public void onPrepare() {
        }

        @Override
        public void onMove(int y, boolean isComplete, boolean automatic) {
        }

        @Override
        public void onRelease() {
        }

        @Override
        public void onComplete() {
        }

        @Override
        public void onReset() {
        }
    };
}
