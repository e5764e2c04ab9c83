/*
 * Shows a row of title tabs above a ViewPager, with an indicator that slides under the selected
 * tab. initViews binds the subviews and installs a page listener. shouldRefresh then rebuilds the
 * tabs and pages from the descriptor, so it needs initViews and setDescriptor to have run first.
 * Tab taps, setLabel and swipes all end in setHeadView, which restyles the tabs and tells the
 * label listener. Scroll callbacks move the indicator and report page changes once scrolling
 * settles. Subclasses supply the tab layout, which must hold a TextView with id tv_txt.
 */
package com.soltetia.cartoon.common.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.base.BaseCustomRlView;
import com.soltetia.cartoon.base.BaseDescriptor;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.common.view.subview.AdsViewPager;
import com.soltetia.cartoon.module.txtread.utils.ScreenUtils;
import com.nineoldandroids.view.ViewHelper;

import java.util.ArrayList;

public abstract class BaseViewPagerWithHeadView extends BaseCustomRlView {
    private RelativeLayout lineLayout;              //最底部颜色
    private LinearLayout headLayout;                //标签
    private AdsViewPager contentPager;              //viewPaper
    private RelativeLayout labelView;               //滑动背景颜色
    private int labelWidth = 0;                     //标签宽度，根据tab的个数决定，tab个数*labelWidth=lineLayout.width
    private ArrayList<TextView> headViews;          //标签HeadViews，和属性titles个数对应
    private ILabelListener labelListener;           //监听标签选中
    private IOnPageSelectedListener pageSelectedListener;   //监听viewPaper变化
    private BaseViewPagerWithHeadViewDescriptor descriptor;
    private ClassifyPageAdapter adapter;
    /**
     * Index last styled by setHeadView; shouldRefresh resets it to 0.
     */
    private int position = 0;                       //当前位置
    /**
     * Page last reported to pageSelectedListener; it moves forward only while a listener is set.
     */
    private int lastPage = 0;                       //回调中上次的page

    public BaseViewPagerWithHeadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public BaseViewPagerWithHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseViewPagerWithHeadView(Context context) {
        super(context);
    }

    /**
     * head的layoutId
     *
     * @return layoutId
     */
    protected abstract int getHeadLayout();

    /**
     * 头部标签点击
     *
     * @param pos  pos
     * @param view view
     */
    private void onHeadClick(final int pos, View view) {
        // When the page actually changes, onPageSelected calls setHeadView for pos, so it is only
        // called here when the click lands on the current page.
        if (pos == contentPager.getCurrentItem()) {
            setHeadView(pos);
        }
        contentPager.setCurrentItem(pos);
    }

    /**
     * 设置头部标签状态
     *
     * @param pos pos
     */
    private void setHeadView(int pos) {
        // Ignores calls made before shouldRefresh has built the tabs, and indexes outside them.
        if (headViews == null || pos < 0 || pos >= headViews.size()) {
            return;
        }
        position = pos;
        // Every tab is first reset to the unselected style, then the chosen one is enlarged and
        // bolded, so exactly one tab shows as selected.
        for (TextView textView : headViews) {
            textView.setTextSize(14f);
            textView.setTypeface(Typeface.DEFAULT);
            // Colors come from getDescriptor, which falls back to default colors when no
            // descriptor is set.
            textView.setTextColor(getContext().getResources().getColor(getDescriptor().getUnselectedColor()));
        }
        headViews.get(pos).setTextSize(16f);
        headViews.get(pos).setTypeface(Typeface.DEFAULT_BOLD);
        headViews.get(pos).setTextColor(getContext().getResources().getColor(getDescriptor().getSelectedColor()));

        // Fires on every call, including when the same tab is selected again.
        if (labelListener != null) {
            labelListener.onLabelSelected(pos);
        }
    }

    @Override
    public void initViews(Context context) {
        lineLayout = findViewById(R.id.rl_line);
        labelView = findViewById(R.id.v_label);
        headLayout = findViewById(R.id.ll_head);
        contentPager = findViewById(R.id.vp_content);
        // An empty adapter until shouldRefresh installs a filled one.
        adapter = new ClassifyPageAdapter();
        contentPager.setAdapter(adapter);
        contentPager.addOnPageChangeListener(
                new ViewPager.OnPageChangeListener() {
                    //最近选中的页面
                    int currentPage = 0;

                    @Override
                    public void onPageScrollStateChanged(int arg0) {
                        // Reports only when scrolling settles, passing the page before and the
                        // page after; currentPage is set by onPageSelected.
                        if (arg0 == ViewPager.SCROLL_STATE_IDLE) {
                            if (pageSelectedListener != null) {
                                pageSelectedListener.onPageChanged(lastPage, currentPage);
                                lastPage = currentPage;
                            }
                        }
                    }

                    @Override
                    public void onPageScrolled(int arg0, float arg1, int arg2) {
                        // arg2 is the scroll offset in pixels. Dividing it by the page count and
                        // scaling by the head ratio maps it onto tab widths. For example, with a
                        // 1080 px screen, ratio 0.5 and three pages, labelWidth is 180; an offset
                        // of 540 gives 540 / 3 * 0.5 = 90, which is half a tab when the pager
                        // spans the screen. The division is integer and happens before the float
                        // scaling.
                        if (arg1 != 0) {
                            int realWidth = (int) (arg2 / adapter.getCount() * descriptor.getHeadWidthRatio());
                            ViewHelper.setTranslationX(labelView, labelWidth * arg0 + realWidth);
                        } else {
                            // At zero offset the indicator snaps exactly under tab arg0.
                            ViewHelper.setTranslationX(labelView, labelWidth * arg0);
                        }
                    }

                    @Override
                    public void onPageSelected(int arg0) {
                        // Restyles the tabs for swipes and for moves made in code alike.
                        setHeadView(arg0);
                        currentPage = arg0;
                    }
                });
    }

    @Override
    public void setDescriptor(BaseDescriptor descriptor) {
        // Null is ignored, so a descriptor cannot be cleared once set. A non-null descriptor of
        // any other type throws ClassCastException on this cast.
        if (descriptor == null) {
            return;
        }
        this.descriptor = (BaseViewPagerWithHeadViewDescriptor) descriptor;
    }

    @Override
    public BaseViewPagerWithHeadViewDescriptor getDescriptor() {
        // The fallback is a fresh default instance that is not stored, so callers only get its
        // default colors and ratio.
        return descriptor == null ? new BaseViewPagerWithHeadViewDescriptor() : descriptor;
    }

    @Override
    public boolean shouldRefresh() {
        // Refuses to build when pages or titles are missing or their counts differ, returning
        // false and leaving the current tabs as they are.
        if (descriptor == null || descriptor.getPageViews() == null || descriptor.getTitles() == null || descriptor.getPageViews().size() == 0) {
            return false;
        }
        if (descriptor.getPageViews().size() != descriptor.getTitles().size() && descriptor.getPageViews().size() > 0) {
            return false;
        }
        //固定一个比例
        RelativeLayout.LayoutParams labelParams = (RelativeLayout.LayoutParams) headLayout.getLayoutParams();
        // The head and the bottom line both span screen width times the ratio, and the tabs share
        // that width equally through their weight of 1. For example, 1080 px and 0.5 give 540.
        labelParams.width = (int) (ManhuarenApplication.getScreenWidth() * descriptor.getHeadWidthRatio());
        headLayout.setLayoutParams(labelParams);

        //设置引导下的显示方式，固定
        RelativeLayout.LayoutParams lineParams = (RelativeLayout.LayoutParams) lineLayout.getLayoutParams();
        lineParams.width = (int) (ManhuarenApplication.getScreenWidth() * descriptor.getHeadWidthRatio());
        lineLayout.setLayoutParams(lineParams);
        headLayout.removeAllViews();
        position = 0;
        headViews = new ArrayList<TextView>();
        // The indicator is one tab's share of that width: in the example, 540 / 3 pages = 180.
        labelWidth = (int) (ManhuarenApplication.getScreenWidth() * descriptor.getHeadWidthRatio() / descriptor.getPageViews().size());
        RelativeLayout.LayoutParams parlabelsms = (RelativeLayout.LayoutParams) labelView.getLayoutParams();
        parlabelsms.width = labelWidth;
        labelView.setLayoutParams(parlabelsms);
        for (int i = 0; i < descriptor.getTitles().size(); i++) {
            final int pos = i;
            // Each tab is inflated from the subclass layout. Clicks go to its tv_txt TextView,
            // which captures its index pos for onHeadClick.
            View view = inflate(context, getHeadLayout(), null);
            TextView tvTxt = view.findViewById(R.id.tv_txt);
            LinearLayout.LayoutParams reslayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            reslayoutParams.gravity = Gravity.CENTER;
            reslayoutParams.bottomMargin = ScreenUtils.dpToPx(3f);
            view.setLayoutParams(reslayoutParams);
            tvTxt.setOnClickListener(view12 -> onHeadClick(pos, view12));
            tvTxt.setText(descriptor.getTitles().get(i));
            headViews.add(tvTxt);
            headLayout.addView(view);
            // The first tab gets the selected style directly, because no page-selected callback
            // has run for the new tabs. setCurrentItem below restyles through onPageSelected when
            // the pager reports a page change.
            if (i == 0) {
                tvTxt.setTextSize(16f);
                tvTxt.setTypeface(Typeface.DEFAULT_BOLD);
                tvTxt.setTextColor(getContext().getResources().getColor(getDescriptor().getSelectedColor()));
            } else {
                tvTxt.setTextColor(getContext().getResources().getColor(getDescriptor().getUnselectedColor()));
            }
        }
        // A new adapter replaces the old one. notifyDataSetChanged is needed because the adapter
        // caches its count.
        adapter = new ClassifyPageAdapter();
        contentPager.setAdapter(adapter);
        adapter.setListViews(descriptor.getPageViews());
        adapter.notifyDataSetChanged();
        contentPager.setCurrentItem(descriptor.getSelectedIndex());
        return true;
    }

    /**
     * 获取当前选择
     *
     * @return int
     */
    public int getCurSelect() {
        // Returns -1 before initViews has bound the pager.
        return contentPager == null ? -1 : contentPager.getCurrentItem();
    }

    ///////////////////////以下为对外开放接口///////////////////////////

    public ILabelListener getLabelListener() {
        return labelListener;
    }

    /**
     * 标签监听接口
     */
    public interface ILabelListener {
        /**
         * 当标签选中时
         *
         * @param index 索引
         */
        void onLabelSelected(int index);
    }

    /**
     * 设置实现了标签监听接口
     *
     * @param labelListener labelListener
     */
    public void setLabelListener(ILabelListener labelListener) {
        this.labelListener = labelListener;
    }

    /**
     * 获得当前页面
     *
     * @return position
     */
    public int getPosition() {
        return position;
    }

    /**
     * 设置当前页面position
     *
     * @param position position
     */
    public void setPosition(int position) {
        // Only the stored field changes; neither the tabs nor the pager move.
        this.position = position;

    }

    /**
     * page变化时监听器
     */
    public interface IOnPageSelectedListener {
        /**
         * 页面发生改变时
         *
         * @param lastPage    lastPage
         * @param currentPage currentPage
         */
        void onPageChanged(int lastPage, int currentPage);
    }

    /**
     * 设置实现page变化的监听器
     *
     * @param pageSelectedListener pageSelectedListener
     */
    public void setOnPageSelectedListener(IOnPageSelectedListener pageSelectedListener) {
        this.pageSelectedListener = pageSelectedListener;
    }


    /**
     * 设置选择项（动态设置）
     *
     * @param position position
     */
    public void setLabel(int position) {
        // Styles the tab at once. If the page actually changes, onPageSelected styles it again, so
        // the label listener can hear the same index twice.
        setHeadView(position);
        contentPager.setCurrentItem(position);
    }

    /**
     * Hands out views from its own copied list. Because destroyItem does nothing, pages stay
     * attached once added.
     */
    public class ClassifyPageAdapter extends PagerAdapter {
        private ArrayList<View> listViews = new ArrayList<>();
        /**
         * getCount returns this cached value, not the live list size, so only the constructors and
         * setListViews refresh it.
         */
        private int size;// 页数

        public ClassifyPageAdapter(ArrayList<View> listViews) {// 构造方法，参数是页面的集合
            this.listViews.clear();
            this.listViews.addAll(listViews);
            size = listViews == null ? 0 : listViews.size();
        }

        public void setListViews(ArrayList<View> listViews) {
            if (this.listViews == null) {
                return;
            }
            // Copies the elements, so later edits to the caller's list do not reach the pager
            // until setListViews runs again.
            this.listViews.clear();
            this.listViews.addAll(listViews);
            size = listViews == null ? 0 : listViews.size();
        }

        public ClassifyPageAdapter() {
            size = listViews.size();
        }

        @Override
        public int getCount() {
            return size;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page's key is the page view itself, as returned by instantiateItem.
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            boolean hasAdd = false;
            // A view that is already in the container is not added again, because adding a view
            // that has a parent throws IllegalStateException.
            for (int i = 0; i < container.getChildCount(); i++) {
                if (listViews.get(position).equals(container.getChildAt(i))) {
                    hasAdd = true;
                }
            }
            if (!hasAdd) {
                container.addView(listViews.get(position));
            }
            return listViews.get(position);// 返回该view对象，作为key
        }
    }

    /**
     * 回收当前ViewPager的Views
     */
    public void clearPages() {
        // Detaches every page from the pager; instantiateItem adds each one back when it is next
        // requested.
        if (contentPager != null) {
            contentPager.removeAllViews();
        }
    }

}
