/*
 * Lays out one text label per title above a paging container and slides an indicator line under
 * the label of the current page. shouldRefresh reads a SectionLabelViewDescriptor and computes the
 * label width from the screen width and the page count. It then rebuilds the labels, places the
 * line under the first label and installs a fresh MyPageAdapter with the descriptor's views.
 * Tapping a label moves the pager. The pager's callbacks then record the position and notify the
 * ClassifyView label listener, and once scrolling stops they report the current page to the page
 * listener.
 */
package com.soltetia.cartoon.common.view;

import android.content.Context;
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
import com.nineoldandroids.view.ViewHelper;

import java.util.ArrayList;

public class SectionLabelView extends BaseCustomRlView {
    /**
     * Index of the most recently selected page, written by setHeadView and reset to 0 on refresh;
     * label clicks compare against it.
     */
    private int position;
    /**
     * Pixel width of one label slot, computed in shouldRefresh and used to place the indicator
     * line.
     */
    private int itemWidth;
    private LinearLayout headLayout;
    private AdsViewPager contentPager;
    private RelativeLayout labelLayout;
    private View lineView;
    private MyPageAdapter pageAdapter;

    private SectionLabelViewDescriptor descriptor;
    /**
     * Typed with ClassifyView's interfaces rather than the ones nested in this class.
     */
    private ClassifyView.ILabelListener labelListener;
    private ClassifyView.IOnPageSelectedListener onPageSelectedListener;

    public SectionLabelView(Context context) {
        super(context);
    }

    public SectionLabelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SectionLabelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_section_label;
    }

    /**
     * Records the page and informs the label listener; unlike a label click, it does not move the
     * pager.
     */
    private void setHeadView(int start) {
        position = start;
        if (labelListener != null) {
            labelListener.onLabelSelected(start);
        }
    }

    @Override
    protected void initViews(Context context) {
        labelLayout = findViewById(R.id.rl_label);
        headLayout = findViewById(R.id.ll_head);
        lineView = findViewById(R.id.v_label_line);
        contentPager = findViewById(R.id.vp_content);
        pageAdapter = new MyPageAdapter();
        contentPager.setAdapter(pageAdapter);
        contentPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // Latest selected page, kept for the idle callback below.
            int currentPage = 0;

            @Override
            public void onPageSelected(int arg0) {
                currentPage = arg0;
                setHeadView(arg0);
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
                // The line is placed at the left offset space_40, plus half a slot, minus half the
                // line's width, plus arg0 slots; this centers it in slot arg0. With offset 40,
                // itemWidth 250 and a 50-pixel line, page 0 gives 140 and page 1 gives 390. While
                // dragging, arg2 is scaled in integer math: 540 on a 1080 screen adds 540 * 250 /
                // 1080 = 125.
                if (arg1 != 0) {
                    int move = arg2 * itemWidth / ManhuarenApplication.getScreenWidth();
                    ViewHelper.setTranslationX(lineView,
                            getResources().getDimension(R.dimen.space_40) + itemWidth / 2 - lineView.getWidth() / 2 + move + arg0 * itemWidth);
                } else {
                    ViewHelper.setTranslationX(lineView,
                            getResources().getDimension(R.dimen.space_40) + itemWidth / 2 - lineView.getWidth() / 2 + arg0 * itemWidth);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // State 0 is ViewPager.SCROLL_STATE_IDLE, so the page listener hears only the page
                // the pager came to rest on.
                if (state == 0 && onPageSelectedListener != null) {
                    onPageSelectedListener.onPageSelected(currentPage);
                }
            }
        });
    }

    @Override
    public boolean shouldRefresh() {
        // Nothing is changed when there is no descriptor or it has no views.
        if (descriptor == null || descriptor.getViews() == null || descriptor.getViews().size() == 0) {
            return false;
        }
        // The label row is hidden when there are no titles or only one, so a single-page section
        // shows just its content.
        if (descriptor.getTitles() == null || descriptor.getTitles().size() <= 1) {
            labelLayout.setVisibility(View.GONE);
        } else {
            labelLayout.setVisibility(View.VISIBLE);
        }
        // Slots are sized by the number of views, not titles: a 1080-pixel screen, space_80 of 80
        // pixels and 4 views give (1080 - 80) / 4 = 250. The check above keeps the divisor above
        // zero.
        itemWidth = (int) ((ManhuarenApplication.getScreenWidth() - getResources().getDimension(R.dimen.space_80)) / descriptor.getViews().size());
        headLayout.removeAllViews();
        // Testing titles for null in the loop condition means a null title list builds no labels.
        for (int i = 0; descriptor.getTitles() != null && i < descriptor.getTitles().size(); i++) {
            View view = View.inflate(context, R.layout.view_classify_head, null);
            TextView textView = view.findViewById(R.id.tv_txt);
            textView.setTextColor(context.getResources().getColor(R.color.color_front41));
            // MATCH_PARENT width with weight 1 makes the labels share the row equally.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
            params.gravity = Gravity.CENTER;
            view.setLayoutParams(params);
            // Copied into a final local so each click listener keeps its own label's index.
            final int index = i;
            textView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the current label does nothing. Other labels only move the pager,
                    // and position and the listener are then updated through onPageSelected.
                    if (index != position) {
                        contentPager.setCurrentItem(index);
                        return;
                    }
                }
            });
            textView.setText(descriptor.getTitles().get(i));
            headLayout.addView(view);
        }
        lineView.setVisibility(View.VISIBLE);
        // Places the line under the first slot, matching the position of 0 set below.
        ViewHelper.setTranslationX(lineView, getResources().getDimension(R.dimen.space_40) + itemWidth / 2 - lineView.getWidth() / 2);
        // A new adapter resets the pager to its first page before the views are supplied.
        pageAdapter = new MyPageAdapter();
        contentPager.setAdapter(pageAdapter);
        position = 0;
        pageAdapter.setListViews(descriptor.getViews());
        pageAdapter.notifyDataSetChanged();
        // Returns false on this path as well, so callers get false whether or not the view was
        // rebuilt.
        return false;
    }

    /**
     * 当前选中项
     *
     * @return -1:当前不可用
     */
    public int getCurSelect() {
        // contentPager is set in initViews; before that, -1 is returned.
        if (contentPager == null) {
            return -1;
        }
        return contentPager.getCurrentItem();
    }

    public ClassifyView.ILabelListener getLabelListener() {
        return labelListener;
    }

    public int getPosition() {
        return position;
    }

    @Override
    public void setDescriptor(BaseDescriptor descriptor) {
        if (descriptor != null) {
            // A null argument leaves the current descriptor; a different descriptor type makes the
            // cast throw ClassCastException.
            this.descriptor = (SectionLabelViewDescriptor) descriptor;
        }
    }

    public void setLabelListener(ClassifyView.ILabelListener labelListener) {
        this.labelListener = labelListener;
    }

    @Override
    public SectionLabelViewDescriptor getDescriptor() {
        // Returns a new, unstored descriptor when none is set, so edits made to it are lost.
        return descriptor == null ? new SectionLabelViewDescriptor() : descriptor;
    }

    /**
     * Serves a fixed list of page views that act as their own keys and are never removed from the
     * container.
     */
    public class MyPageAdapter extends PagerAdapter {
        private int size;
        private ArrayList<View> listViews = new ArrayList<View>();

        public MyPageAdapter() {
            size = listViews.size();
        }

        public MyPageAdapter(ArrayList<View> listViews) {
            this.listViews.clear();
            this.listViews.addAll(listViews);
            size = listViews == null ? 0 : listViews.size();// 初始页数
        }

        public void setListViews(ArrayList<View> arrayList) {
            if (this.listViews == null) {
                return;
            }
            this.listViews.clear();
            // Copies the list's contents; notifyDataSetChanged must follow for the pager to read
            // the new count, as it does in shouldRefresh.
            this.listViews.addAll(arrayList);
            size = arrayList == null ? 0 : arrayList.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }

        @Override
        public int getCount() {
            return size;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Set to 1 when the page view is already a child; adding a view that already has a
            // parent throws IllegalStateException.
            int i = 0;
            for (int j = 0; j < container.getChildCount(); j++) {
                if (listViews.get(position).equals(container.getChildAt(j))) {
                    i = 1;
                }
            }
            if (i == 0) {
                container.addView(listViews.get(position));
            }

            // The returned view is matched by identity in isViewFromObject.
            return listViews.get(position);
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }
    }

    public interface IOnPageSelectedListener {
        void onPageSelected(int position);
    }

    public interface ILabelListener {
        void onLabelSelected(int position);
    }
}
