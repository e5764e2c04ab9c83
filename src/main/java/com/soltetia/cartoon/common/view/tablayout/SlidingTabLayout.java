/*
 * Horizontal tab bar whose tabs are TextViews in one LinearLayout, rebuilt from a title array on
 * each setViewPager call. The ViewPager2 callback keeps currentTab and currentOffset in step with
 * the pager. Scrolling moves the strip so the tab stays centred and redraws the indicator;
 * selection restyles the tabs. onDraw places a short rounded indicator under the tab, sliding it
 * toward the next tab by currentOffset.
 */
package com.soltetia.cartoon.common.view.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

/**
 * 可横向滑动的标签栏：与 ViewPager2 联动，选中标签加粗放大，下方指示条跟随页面滑动
 */
public class SlidingTabLayout extends HorizontalScrollView {

    private final LinearLayout tabsContainer;
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager2 viewPager;
    private ViewPager2.OnPageChangeCallback pageChangeCallback;
    private int currentTab;
    /**
     * Fraction from 0 to 1 of the way from currentTab to the next page, taken from ViewPager2's
     * positionOffset.
     */
    private float currentOffset;
    private final float density;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        setHorizontalScrollBarEnabled(false);
        // Fill-viewport stretches the tab container to the bar's width when the tabs are narrower
        // than the bar.
        setFillViewport(true);
        // Needed so onDraw runs and the indicator is drawn.
        setWillNotDraw(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        indicatorPaint.setColor(0xFFFF7224);
    }

    public void setViewPager(ViewPager2 vp, String[] titles) {
        if (viewPager != null && pageChangeCallback != null) {
            // Unregistering first keeps an earlier pager from driving this bar after a new one is
            // set.
            viewPager.unregisterOnPageChangeCallback(pageChangeCallback);
        }
        this.viewPager = vp;
        // Tabs are always rebuilt; null titles leave the bar empty.
        tabsContainer.removeAllViews();
        if (titles != null) {
            for (int i = 0; i < titles.length; i++) {
                final int position = i;
                TextView tab = new TextView(getContext());
                tab.setText(titles[i]);
                tab.setGravity(Gravity.CENTER);
                // Side padding of 12 dp, for example 36 px at density 3.
                int pad = (int) (12 * density);
                tab.setPadding(pad, 0, pad, 0);
                tab.setOnClickListener(v -> {
                    // Reads the field at click time, so a click goes to the pager most recently
                    // set.
                    if (viewPager != null) {
                        viewPager.setCurrentItem(position);
                    }
                });
                tabsContainer.addView(tab, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
            }
        }
        if (vp != null) {
            // Syncs the starting selection before the first style pass below.
            currentTab = vp.getCurrentItem();
            pageChangeCallback = new ViewPager2.OnPageChangeCallback() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    currentTab = position;
                    currentOffset = positionOffset;
                    scrollToTab();
                    invalidate();
                }

                @Override
                public void onPageSelected(int position) {
                    currentTab = position;
                    updateTabStyles();
                }
            };
            vp.registerOnPageChangeCallback(pageChangeCallback);
        }
        updateTabStyles();
    }

    private void updateTabStyles() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            boolean selected = i == currentTab;
            // The selected tab is 18 sp, bold and opaque; the others are 15 sp at 60% alpha.
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, selected ? 18 : 15);
            tab.setTypeface(selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            tab.setAlpha(selected ? 1f : 0.6f);
        }
        invalidate();
    }

    private void scrollToTab() {
        View tab = tabsContainer.getChildAt(currentTab);
        if (tab == null) return;
        // For tab left 400, width 200, offset 0.5 and bar width 1080: 400 + 100 − 440 = 60, so the
        // bar scrolls to 60.
        int target = tab.getLeft() + (int) (currentOffset * tab.getWidth()) - (getWidth() - tab.getWidth()) / 2;
        // Negative targets for tabs near the start are clamped to 0.
        scrollTo(Math.max(0, target), 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = tabsContainer.getChildAt(currentTab);
        // With no tabs, or currentTab past the last tab, no indicator is drawn.
        if (tab == null) return;
        float left = tab.getLeft();
        float right = tab.getRight();
        View next = tabsContainer.getChildAt(currentTab + 1);
        // For tab 0 spanning 0–200, next tab spanning 200–500 and offset 0.5, left becomes 100,
        // right 350 and the centre 225.
        if (next != null && currentOffset > 0) {
            left += currentOffset * (next.getLeft() - tab.getLeft());
            right += currentOffset * (next.getRight() - tab.getRight());
        }
        float center = (left + right) / 2f;
        float half = 10 * density;
        float height = 3 * density;
        // The bar is 20 dp wide and 3 dp tall, sits 2 dp above the bottom, and has corner radius
        // half its height.
        canvas.drawRoundRect(center - half, getHeight() - height - 2 * density, center + half,
                getHeight() - 2 * density, height / 2, height / 2, indicatorPaint);
    }
}
