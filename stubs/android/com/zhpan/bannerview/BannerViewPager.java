/*
 * Stand-in for zhpan's com.zhpan.bannerview.BannerViewPager (JitPack only): a banner over an
 * androidx ViewPager2 (id vp_main when the app defines it). create(list) fills it from the
 * adapter; with more than one page it turns to the next page every interval ms (3000 by default)
 * and wraps round at the end, while attached and while a registered lifecycle is resumed. Page
 * margin, reveal width (neighbour pages peeking in) and the scaling multi-page style are applied
 * to the ViewPager2; page taps go to the page click listener. As in the library, it keeps one
 * page-change callback: registering another replaces the one before.
 */
package com.zhpan.bannerview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.CompositePageTransformer;
import androidx.viewpager2.widget.MarginPageTransformer;
import androidx.viewpager2.widget.ViewPager2;

import java.util.Collections;
import java.util.List;

public class BannerViewPager<T> extends RelativeLayout implements DefaultLifecycleObserver {
    private static final int PAGE_STYLE_MULTI_PAGE_SCALE = 8;

    public interface OnPageClickListener {
        void onPageClick(View clickedView, int position);
    }

    private final ViewPager2 viewPager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private BaseBannerAdapter<T> adapter;
    private OnPageClickListener pageClickListener;
    private ViewPager2.OnPageChangeCallback pageChangeCallback;
    private int interval = 3000;
    private boolean stopLoopWhenDetached = true;
    private boolean looping;
    private boolean lifecyclePaused;
    private int pageMargin;
    private int pageStyle;
    private float pageScale = 0.85f;

    private final Runnable loopTask = new Runnable() {
        @Override
        public void run() {
            int count = adapter == null ? 0 : adapter.getItemCount();
            if (count > 1) {
                int next = (viewPager.getCurrentItem() + 1) % count;
                // From the last page the loop goes back to page 0 with no scroll animation,
                // because smooth scrolling is off whenever next is 0. The library's looping banner
                // instead keeps scrolling forward over an adapter count much larger than the data,
                // so the wrap is not seen.
                viewPager.setCurrentItem(next, next != 0);
                handler.postDelayed(this, interval);
            } else {
                looping = false;
            }
        }
    };

    public BannerViewPager(Context context) {
        this(context, null);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerViewPager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewPager = new ViewPager2(context);
        int id = getResources().getIdentifier("vp_main", "id", context.getPackageName());
        viewPager.setId(id != 0 ? id : View.generateViewId());
        viewPager.setOffscreenPageLimit(1);
        addView(viewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrollStateChanged(int state) {
                // a finger on the banner holds the loop; it resumes when the page settles
                if (state == ViewPager2.SCROLL_STATE_DRAGGING) {
                    stopLoop();
                } else if (state == ViewPager2.SCROLL_STATE_IDLE) {
                    startLoop();
                }
            }
        });
    }

    public BannerViewPager<T> setAdapter(BaseBannerAdapter<T> adapter) {
        this.adapter = adapter;
        adapter.pageClickCallback = this::onPageClicked;
        return this;
    }

    private void onPageClicked(View view, int position) {
        if (pageClickListener != null) {
            pageClickListener.onPageClick(view, position);
        }
    }

    public void create(List<? extends T> data) {
        if (adapter == null) {
            throw new NullPointerException("You must set adapter for BannerViewPager");
        }
        stopLoop();
        adapter.setData(data);
        if (viewPager.getAdapter() != adapter) {
            viewPager.setAdapter(adapter);
        }
        viewPager.setCurrentItem(0, false);
        applyTransformers();
        startLoop();
    }

    public List<T> getData() {
        return adapter == null ? Collections.<T>emptyList() : adapter.data;
    }

    public int getCurrentItem() {
        return viewPager.getCurrentItem();
    }

    public BannerViewPager<T> registerOnPageChangeCallback(ViewPager2.OnPageChangeCallback callback) {
        if (pageChangeCallback != null) {
            viewPager.unregisterOnPageChangeCallback(pageChangeCallback);
        }
        pageChangeCallback = callback;
        viewPager.registerOnPageChangeCallback(callback);
        return this;
    }

    public BannerViewPager<T> setOnPageClickListener(OnPageClickListener listener) {
        this.pageClickListener = listener;
        return this;
    }

    public BannerViewPager<T> setInterval(int interval) {
        this.interval = Math.max(1, interval);
        return this;
    }

    public BannerViewPager<T> stopLoopWhenDetachedFromWindow(boolean stop) {
        this.stopLoopWhenDetached = stop;
        return this;
    }

    public BannerViewPager<T> setPageMargin(int margin) {
        this.pageMargin = margin;
        applyTransformers();
        return this;
    }

    public BannerViewPager<T> setRevealWidth(int left, int right) {
        View child = viewPager.getChildAt(0);
        if (child instanceof RecyclerView) {
            RecyclerView rv = (RecyclerView) child;
            rv.setPadding(left + pageMargin, rv.getPaddingTop(), right + pageMargin, rv.getPaddingBottom());
            rv.setClipToPadding(false);
        }
        return this;
    }

    public BannerViewPager<T> setPageStyle(int style, float scale) {
        this.pageStyle = style;
        this.pageScale = scale;
        applyTransformers();
        return this;
    }

    private void applyTransformers() {
        CompositePageTransformer composite = new CompositePageTransformer();
        if (pageMargin > 0) {
            composite.addTransformer(new MarginPageTransformer(pageMargin));
        }
        if (pageStyle == PAGE_STYLE_MULTI_PAGE_SCALE) {
            final float min = pageScale;
            composite.addTransformer((page, position) -> {
                float p = Math.min(1f, Math.abs(position));
                float s = 1f - (1f - min) * p;
                page.setScaleX(s);
                page.setScaleY(s);
            });
        }
        viewPager.setPageTransformer(composite);
    }

    public void registerLifecycleObserver(Lifecycle lifecycle) {
        lifecycle.addObserver(this);
    }

    public void removeLifecycleObserver(Lifecycle lifecycle) {
        lifecycle.removeObserver(this);
    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        lifecyclePaused = false;
        startLoop();
    }

    @Override
    public void onPause(@NonNull LifecycleOwner owner) {
        lifecyclePaused = true;
        stopLoop();
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        stopLoop();
        owner.getLifecycle().removeObserver(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startLoop();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (stopLoopWhenDetached) {
            stopLoop();
        }
        super.onDetachedFromWindow();
    }

    private void startLoop() {
        if (looping || lifecyclePaused || adapter == null || adapter.getItemCount() <= 1 || !isAttachedToWindow()) {
            return;
        }
        looping = true;
        handler.postDelayed(loopTask, interval);
    }

    private void stopLoop() {
        looping = false;
        handler.removeCallbacks(loopTask);
    }
}
