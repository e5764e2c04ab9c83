/*
 * Shows a list of gift-pack names in a ViewPager, one centered TextView per page, and advances to
 * the next page on a repeating timer. The roll task, restartRolling and the attach/detach
 * callbacks share the view's message queue. restartRolling first removes any pending roll, so only
 * one is queued at a time, and it schedules a new one only when there are at least two items and
 * the view is attached. A touch press pauses rolling and disables the optional outer
 * SwipeRefreshLayout; release or cancel re-enables it and restarts the timer. setList replaces the
 * data and restarts the timer.
 */
package com.soltetia.cartoon.common.view.game;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.soltetia.cartoon.entity.GameBannerEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 礼包中心的轮播：每页显示一个礼包名称，按 rollingTime（毫秒）自动翻页；
 * 拖动时暂停轮播并禁止外层下拉刷新，点击回调页下标。
 */
public class GameBannerView extends FrameLayout {

    public interface OnBannerItemClickListener {
        void onItemClick(int position);
    }

    private final ViewPager pager;
    private final List<GameBannerEntity> items = new ArrayList<>();
    private OnBannerItemClickListener listener;
    private SwipeRefreshLayout swipeRefreshLayout;
    private int rollingTime = 3000;

    /**
     * Repeating auto-advance task. It stops only when removeCallbacks runs in restartRolling, on
     * touch-down or on detach.
     */
    private final Runnable roll = new Runnable() {
        @Override
        public void run() {
            if (items.size() > 1) {
                // Wraps to the first page after the last one. With 3 items and current page 2, (2
                // + 1) % 3 = 0, so the pager scrolls back to page 0.
                pager.setCurrentItem((pager.getCurrentItem() + 1) % items.size(), true);
            }
            // Re-posting itself on each run keeps the loop going at the current rollingTime
            // without another call to restartRolling.
            postDelayed(this, rollingTime);
        }
    };

    public GameBannerView(Context context) {
        this(context, null);
    }

    public GameBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return items.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                TextView tv = new TextView(container.getContext());
                tv.setGravity(Gravity.CENTER);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                tv.setText(items.get(position).getPackName());
                tv.setOnClickListener(v -> {
                    // position is captured when the page is created, so the callback reports the
                    // index of the page that was tapped.
                    if (listener != null) listener.onItemClick(position);
                });
                container.addView(tv);
                return tv;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }

            @Override
            public int getItemPosition(@NonNull Object object) {
                // POSITION_NONE makes the pager destroy and rebuild every page on
                // notifyDataSetChanged, so new names replace the old text.
                return POSITION_NONE;
            }
        });
    }

    /**
     * @param position 初始显示的页
     */
    public void setList(List<GameBannerEntity> list, int position) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        // Must run before setCurrentItem so the pager already knows the new page count.
        pager.getAdapter().notifyDataSetChanged();
        // An out-of-range position, including -1 or any value on an empty list, leaves the pager
        // wherever the data change put it.
        if (position >= 0 && position < items.size()) {
            pager.setCurrentItem(position, false);
        }
        restartRolling();
    }

    public void setRollingTime(int rollingTime) {
        // Intervals are clamped to at least one second: 500 becomes 1000, and 5000 stays 5000.
        this.rollingTime = Math.max(1000, rollingTime);
        restartRolling();
    }

    public void setOnBannerItemClickListener(OnBannerItemClickListener listener) {
        this.listener = listener;
    }

    public void setSwipeRefreshLayout(SwipeRefreshLayout layout) {
        this.swipeRefreshLayout = layout;
    }

    private void restartRolling() {
        removeCallbacks(roll);
        // Single items never roll. A detached view gets no post here; onAttachedToWindow starts
        // the timer later.
        if (items.size() > 1 && isAttachedToWindow()) {
            postDelayed(roll, rollingTime);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        // Runs before super, so the pager still receives the whole gesture while rolling is paused
        // and pull-to-refresh cannot take over the drag.
        if (action == MotionEvent.ACTION_DOWN) {
            removeCallbacks(roll);
            if (swipeRefreshLayout != null) swipeRefreshLayout.setEnabled(false);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            if (swipeRefreshLayout != null) swipeRefreshLayout.setEnabled(true);
            restartRolling();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        restartRolling();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(roll);
        super.onDetachedFromWindow();
    }
}
