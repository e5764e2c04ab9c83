/*
 * Builds a tab strip of radio buttons above a paging view and keeps the checked tab, an animated
 * indicator image and the visible page in step. Labels and page views come from a
 * ScrollTabViewDescriptor passed to setDescriptor, and shouldRefresh rebuilds the buttons and the
 * adapter from it. Checking a tab fires the group's checked-change listener, which calls selectTab
 * to slide the indicator, switch the page, restyle the buttons and scroll the strip. Swiping a
 * page clicks the matching button, so both routes run through selectTab. The outer listener hears
 * about a page only once scrolling comes to rest.
 */
package com.soltetia.cartoon.common.view;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.base.BaseCustomRlView;
import com.soltetia.cartoon.base.BaseDescriptor;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.common.utils.Logger;
import com.soltetia.cartoon.common.view.subview.AdsViewPager;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public class ScrollTabView extends BaseCustomRlView {
    private ImageView indicator;

    private RadioGroup radioGroup;

    /**
     * Set only by setPosition and setCurrentTab and returned by getPosition; nothing else in this
     * class reads it.
     */
    private int position = 0;
    /**
     * Left edge the indicator was last animated to. Each new TranslateAnimation starts here, so it
     * must be updated after every move.
     */
    private int indicatorX = 0;

    private HorizontalScrollView titleScrollView;
    private AdsViewPager viewPager;
    private MyPageAdapter pageAdapter;
    private IOnPageSelectedListener onPageSelectedListener;

    private ScrollTabViewDescriptor descriptor;

    private ILabelListener labelListener;
    /**
     * Defaults to a fifth of the screen width until shouldRefresh divides the width among the
     * actual labels.
     */
    private int tabWidth = ManhuarenApplication.getScreenWidth() / 5;

    public ScrollTabView(Context context) {
        super(context);
    }

    public ScrollTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollTabView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_scroll_tab;
    }

    @Override
    protected void initViews(Context context) {
        viewPager = findViewById(R.id.vp_content);
        titleScrollView = findViewById(R.id.hsclv_select_title);
        radioGroup = findViewById(R.id.rg_nav_content);
        indicator = findViewById(R.id.iv_nav_indicator);
        pageAdapter = new MyPageAdapter();
        viewPager.setAdapter(pageAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // Remembers the last selected page so it can be reported when the scroll state later
            // becomes idle.
            int selectedPage = 0;

            @Override
            public void onPageScrollStateChanged(int state) {
                // State 0 is the idle scroll state, so the outer listener is told only after a
                // swipe or a programmatic change has settled.
                if (state == 0 && onPageSelectedListener != null) {
                    onPageSelectedListener.onPageSelected(selectedPage);
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                selectedPage = position;
                // Clicking the button checks it, which fires the group's listener and so runs
                // selectTab for this index.
                if (radioGroup != null && radioGroup.getChildCount() > position) {
                    ((RadioButton) radioGroup.getChildAt(position)).performClick();
                }
            }
        });
        // checkedId can be used as a child index only because shouldRefresh gives each button the
        // id of its position.
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> selectTab(group, checkedId));
    }

    private void selectTab(RadioGroup group, int i) {
        if (radioGroup.getChildAt(i) != null) {
            Logger.error("RadioGroup:" + i);
            // The animation moves only the drawn image, not its layout position. setFillAfter
            // keeps it at the end point, and indicatorX then records that point for the next move.
            TranslateAnimation animation = new TranslateAnimation(indicatorX, ((RadioButton) radioGroup.getChildAt(i)).getLeft(), 0, 0);
            animation.setInterpolator(new LinearInterpolator());
            animation.setDuration(100);
            animation.setFillAfter(true);
            indicator.startAnimation(animation);
            viewPager.setCurrentItem(i);
            indicatorX = ((RadioButton) radioGroup.getChildAt(i)).getLeft();
            // Every button is first reset to the unselected style, then the chosen one is
            // restyled, so exactly one tab looks selected.
            for (int j = 0; j < radioGroup.getChildCount(); j++) {
                RadioButton radioButton = (RadioButton) radioGroup.getChildAt(j);
                radioButton.setTextColor(getResources().getColor(R.color.color_231c0a));//非选中颜色
                radioButton.setTypeface(Typeface.DEFAULT);
                radioButton.setTextSize(14.f);
            }
            RadioButton rb = (RadioButton) radioGroup.getChildAt(i);
            rb.setTextColor(getResources().getColor(R.color.color_ff7224_ffcd52));
            rb.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            rb.setTextSize(16.f);


            // Passes the horizontal centre of the chosen button so the strip can centre it on
            // screen.
            scrollTitleTo(radioGroup.getChildAt(i).getLeft() + radioGroup.getChildAt(i).getWidth() / 2);
        }
    }

    /**
     * 移动指标到指定标签的位置
     */
    private void moveIndicatorTo(int index) {
        // Uses the same motion as selectTab but shorter, and it does not change the page or the
        // button styles.
        TranslateAnimation animation = new TranslateAnimation(indicatorX, ((RadioButton) radioGroup.getChildAt(index)).getLeft(), 0, 0);
        animation.setInterpolator(new LinearInterpolator());
        animation.setDuration(50);
        animation.setFillAfter(true);
        indicator.startAnimation(animation);
        indicatorX = ((RadioButton) radioGroup.getChildAt(index)).getLeft();
    }

    /**
     * 滚动标题区域到指定位置
     *
     * @param toX 目标x坐标
     */
    private void scrollTitleTo(int toX) {
        // Subtracting half the screen width centres the point. With a 1080 px screen and a target
        // of 900, the strip scrolls to 360. Negative targets for the first tabs are clamped by
        // smoothScrollTo to the start.
        int x = ManhuarenApplication.getScreenWidth() / 2;
        titleScrollView.smoothScrollTo(toX - x, 0);
    }


    @Override
    public boolean shouldRefresh() {
        // Rebuilds only when both lists exist, the views list is not empty and both lists have the
        // same size; otherwise the current tabs are left alone.
        if (descriptor == null || descriptor.getViews() == null || descriptor.getLabels() == null
                || descriptor.getViews().size() == 0 || (descriptor.getViews().size() != descriptor.getLabels().size() && descriptor.getViews().size() > 0)) {
            return false;
        }
        // With a 1080 px screen and 4 labels, each tab is 270 px wide. With a 48 px space_16
        // dimension, the indicator's margin becomes (270 - 48) / 2 = 111.
        tabWidth = ManhuarenApplication.getScreenWidth() / descriptor.getLabels().size();
        int newX = (tabWidth - (getResources().getDimensionPixelSize(R.dimen.space_16))) / 2;
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) indicator.getLayoutParams();
        layoutParams.leftMargin = newX;
        indicator.setLayoutParams(layoutParams);
        radioGroup.removeAllViews();
        for (int i = 0; i < descriptor.getLabels().size(); i++) {
            // The id is set to the index so that the checked-change listener can look the button
            // up by id.
            RadioButton textView = (RadioButton) View.inflate(context, R.layout.view_scroll_tab_textview, null);
            textView.setId(i);
            textView.setLayoutParams(new RelativeLayout.LayoutParams(tabWidth, RelativeLayout.LayoutParams.MATCH_PARENT));
            textView.setText(descriptor.getLabels().get(i));
            if (i == 0) {//默认选择
                textView.setTextColor(getContext().getResources().getColor(R.color.color_231c0a));
            }
            radioGroup.addView(textView);
        }
        ((RadioButton) radioGroup.getChildAt(0)).performClick();
        // A fresh adapter replaces the old one, so any pages it held are dropped and the count
        // comes from the new views.
        pageAdapter = new MyPageAdapter();
        viewPager.setAdapter(pageAdapter);
        pageAdapter.setListViews(descriptor.getViews());
        pageAdapter.notifyDataSetChanged();
        return true;
    }

    public int getCurSelect() {
        // Returns -1 before initViews has found the pager.
        return viewPager == null ? -1 : viewPager.getCurrentItem();
    }

    public ILabelListener getLabelListener() {
        return labelListener;
    }

    public int getPosition() {
        return position;
    }

    /**
     * 不创建新的view下，清除所有页面
     */
    public void clearPages() {
        // Detaches the page views from the pager but keeps the adapter. instantiateItem adds a
        // view back when it is not already a child.
        if (viewPager != null) {
            viewPager.removeAllViews();
        }
    }

    public void setCurrentTab(int position1) {
        position = position1;
        // Checking the button fires selectTab through the group's listener.
        radioGroup.check(position);
        // A Handler created here posts to the calling thread's looper and repeats the indicator
        // move 100 ms later.
        new Handler().postDelayed(() -> moveIndicatorTo(position1), 100);
    }

    @Override
    public void setDescriptor(BaseDescriptor descriptor) {
        // A null argument keeps the previous descriptor. Any other type fails the cast with a
        // ClassCastException.
        if (descriptor != null) {
            this.descriptor = (ScrollTabViewDescriptor) descriptor;
        }
    }

    public void setLabelListener(ILabelListener labelListener) {
        this.labelListener = labelListener;
    }

    public void setOnPageSelectedListener(IOnPageSelectedListener onPageSelectedListener) {
        this.onPageSelectedListener = onPageSelectedListener;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public ScrollTabViewDescriptor getDescriptor() {
        // When no descriptor is set, a new empty one is returned each time and is not stored.
        return descriptor == null ? new ScrollTabViewDescriptor() : descriptor;
    }

    public interface IOnPageSelectedListener {
        void onPageSelected(int currentItem);
    }

    public interface ILabelListener {
        void onLabelSelected(int currentItem);
    }

    /**
     * Serves a fixed list of views, one per page, and keeps each view attached to the pager once
     * it has been added.
     */
    public static class MyPageAdapter extends PagerAdapter {
        private ArrayList<View> listViews;
        /**
         * The page count is cached and changes only in setListViews, so the adapter must be
         * notified after that call.
         */
        private int size;// 页数

        public MyPageAdapter() {
            listViews = new ArrayList<>();
            size = listViews.size();
        }

        @Override
        public int getCount() {
            return size;
        }

        @NotNull
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            boolean hasAdd = false;
            for (int i = 0; i < container.getChildCount(); i++) {
                // Compares against every current child so that the same view is never added to the
                // container twice.
                if (listViews.get(position).equals(container.getChildAt(i))) {
                    hasAdd = true;
                }
            }
            if (!hasAdd) {
                container.addView(listViews.get(position));
            }
            return listViews.get(position);
        }

        @Override
        public boolean isViewFromObject(@NotNull View arg0, @NotNull Object arg1) {
            return arg0 == arg1;
        }

        /**
         * Does nothing, so pages that leave the pager's range stay attached and are reused as they
         * are.
         */
        @Override
        public void destroyItem(@NotNull ViewGroup arg0, int arg1, @NotNull Object arg2) {
        }

        public void setListViews(ArrayList<View> listViews) {
            if (this.listViews == null) {
                return;
            }
            // Copies the elements into this adapter's own list, so later changes to the caller's
            // list do not reach the pager.
            this.listViews.clear();
            this.listViews.addAll(listViews);
            this.size = listViews == null ? 0 : listViews.size();
        }
    }
}
