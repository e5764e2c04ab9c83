/*
 * Shows a row of header labels above a paging container whose pages come from a
 * BookClassifyViewDescriptor. Callers set a descriptor, then call shouldRefresh to install the
 * descriptor's views into a fresh ClassifyPageAdapter and jump to its start index. When a page is
 * selected, the pager callback runs setHeadView, which recolors the header labels and informs the
 * label listener. When scrolling stops, the page listener receives the previous and current page,
 * with lastPage kept in a field across calls. While a drag is in progress, the label layout slides
 * horizontally in step with the pager.
 */
package com.soltetia.cartoon.common.view;

import android.content.Context;
import android.util.AttributeSet;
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

public class SearchView extends BaseCustomRlView {

    /**
     * Receives the index passed to setHeadView, after the label colors have been updated.
     */
    public interface ILabelListener {
        void onLabelSelected(int position);
    }
    /**
     * Called from the pager's idle-state callback with the page reported at the previous idle
     * state and the page most recently selected.
     */
    public interface IOnPageSelectedListener {
        void onPageSelected(int lastPage, int currentPage);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_classifyview_book;
    }

    /**
     * Only read by setHeadView; while it is null, setHeadView does nothing.
     */
    private ArrayList<TextView> headViews;//头部Menu列表
    private int itemWidth = 0;//头部每个text的宽度
    private LinearLayout headLayout;//头部LinearLayout
    private AdsViewPager contentPager;//内容ViewPager
    private RelativeLayout labelLayout;//头部总布局
    private View titleBackground;//头部背景
    private ClassifyPageAdapter pageAdapter;//viewPager的adapter

    private ILabelListener labelListener;
    private IOnPageSelectedListener onPageSelectedListener;

    private BookClassifyViewDescriptor descriptor;
    /**
     * Last index applied by setHeadView or setPosition, reset to 0 by shouldRefresh; the pager
     * itself never reads it.
     */
    private int position = 0;
    /**
     * Page reported as the previous page to onPageSelectedListener; it advances to the current
     * page each time scrolling goes idle.
     */
    private int lastPage = 0;

    /**
     * Both hold color resource ids, not color values; applyTheme replaces them and setHeadView
     * resolves them on each call.
     */
    private int unselectedColor = R.color.color_classifyview_book_unselect;
    private int selectedColor = R.color.color_front1;

    public SearchView(Context context) {
        super(context);
    }

    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * SearchView 使用时，内部的带参方法
     */
    private void setHeadView(int start) {
        // Does nothing when headViews is null or start is negative. Otherwise it records start as
        // position, paints every label with the unselected color and the one at start with the
        // selected color, then tells the label listener.
        if (headViews != null&&start>=0&&start<=headViews.size()) {
            position = start;
            for (TextView text : headViews) {
                text.setTextColor(getContext().getResources().getColor(unselectedColor));
            }
            headViews.get(start).setTextColor(getContext().getResources().getColor(selectedColor));
            if (labelListener != null) {
                labelListener.onLabelSelected(start);
            }
        }
    }

    @Override
    public void initViews(Context context) {
        // The title background and divider start hidden; applyTheme later colors the background
        // but does not make it visible.
        titleBackground=findViewById(R.id.title_bg);
        titleBackground.setVisibility(GONE);
        findViewById(R.id.rl_line).setVisibility(GONE);
        labelLayout = findViewById(R.id.v_label);
        headLayout = findViewById(R.id.ll_head);
        contentPager = findViewById(R.id.vp_content);
        // An empty adapter is installed at once so the pager has an adapter before any descriptor
        // is applied; shouldRefresh replaces it.
        pageAdapter = new ClassifyPageAdapter();
        contentPager.setAdapter(pageAdapter);
        contentPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // Tracks the most recently selected page for the idle callback below; it lives in the
            // listener, while lastPage lives in the view.
            int currentPage = 0;

            @Override
            public void onPageSelected(int arg0) {
                setHeadView(arg0);
                currentPage = arg0;
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
                // A zero offset fraction means the pager rests exactly on page arg0, so the layout
                // sits at arg0 * itemWidth. Otherwise the pixel offset arg2 is scaled by itemWidth
                // over the application's width. With itemWidth 200, width 1080 and arg2 540, move
                // is (200 / 1080) * 540 = 100, giving arg0 * 200 + 100.
                if (arg1 != 0) {
                    int move = (int) (((float) itemWidth / ManhuarenApplication.getWidth()) * arg2);
                    ViewHelper.setTranslationX(labelLayout, arg0 * itemWidth + move);
                } else {
                    ViewHelper.setTranslationX(labelLayout, arg0 * itemWidth);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // State 0 is ViewPager.SCROLL_STATE_IDLE, so pages are reported once motion stops,
                // and then lastPage advances. With no listener set, lastPage is not advanced
                // either.
                if (state == 0 && onPageSelectedListener != null) {
                    onPageSelectedListener.onPageSelected(lastPage, currentPage);
                    lastPage = currentPage;
                }
            }
        });
    }

    @Override
    public boolean shouldRefresh() {
        // Returns false without touching the view when there is no descriptor, no views, no titles
        // or an empty view list.
        if (descriptor == null || descriptor.getViews() == null
                || descriptor.getTitles() == null
                || descriptor.getViews().size() == 0) {
            return false;
        }
        // Also returns false when the number of views differs from the number of titles, for
        // example three pages with two titles.
        if (descriptor.getViews().size() != descriptor.getTitles().size()
                && descriptor.getViews().size() > 0) {
            return false;
        }
        // The header row is cleared and hidden, so no header labels remain after a refresh.
        headLayout.removeAllViews();
        headLayout.setVisibility(View.GONE);
        position = 0;
        // A new adapter is created and attached before the pages are set, which resets the pager's
        // page state instead of reusing the old adapter.
        pageAdapter = new ClassifyPageAdapter();
        contentPager.setAdapter(pageAdapter);
        pageAdapter.setListViews(descriptor.getViews());
        pageAdapter.notifyDataSetChanged();
        // The start index comes from the descriptor; if it differs from the current item, the
        // pager's onPageSelected runs setHeadView and the label listener.
        contentPager.setCurrentItem(descriptor.getStartIndex());
        contentPager.setScrollable(false);//默认都不用滑动的
        // True signals that the pages were rebuilt.
        return true;
    }

    /**
     * 当前选中项
     *
     * @return -1:当前不可用
     */
    public int getCurSelect() {
        // contentPager stays null until initViews runs, which is when -1 is returned.
        if (contentPager == null) {
            return -1;
        }
        return contentPager.getCurrentItem();
    }

    public ILabelListener getLabelListener() {
        return labelListener;
    }

    public int getPosition() {
        return position;
    }


    public void clearPages() {
        if (contentPager != null) {
            // Detaches every page view from the pager, but the adapter keeps its list and count.
            // Because instantiateItem re-adds views missing from the container, the pages can be
            // attached again.
            contentPager.removeAllViews();
        }
    }

    /**
     * All three parameters are resource ids. color and unselecte are stored for the next
     * setHeadView call, and bg is resolved as a color for the title background. Labels already
     * shown are not repainted here, and the label background always gets the same drawable
     * whatever is passed.
     */
    public void applyTheme(int color, int unselecte, int bg) {
        selectedColor = color;
        unselectedColor = unselecte;
        findViewById(R.id.v_label_bg).setBackgroundResource(R.drawable.bg_detail_nav_colormain);
        titleBackground.setBackgroundColor(getContext().getResources().getColor(bg));
    }

    @Override
    public void setDescriptor(BaseDescriptor descriptor) {
        // A null argument leaves the previous descriptor in place; a descriptor of any type other
        // than BookClassifyViewDescriptor makes the cast throw ClassCastException.
        if (descriptor != null) {
            this.descriptor = (BookClassifyViewDescriptor) descriptor;
        }
    }

    public void setLabel(int index) {
        // Header colors and the label listener are updated before the pager moves. If the index
        // differs from the current page, onPageSelected runs setHeadView again, so the listener
        // can hear the same index twice.
        setHeadView(index);
        contentPager.setCurrentItem(index);
    }

    public void setLabelListener(ILabelListener labelListener) {
        this.labelListener = labelListener;
    }

    public void setOnPageSelectedListener(IOnPageSelectedListener onPageSelectedListener) {
        this.onPageSelectedListener = onPageSelectedListener;
    }

    public void setPosition(int position) {
        // Only stores the index; it neither moves the pager nor recolors the labels.
        this.position = position;
    }

    @Override
    public BookClassifyViewDescriptor getDescriptor() {
        // Without a descriptor, a new empty one is returned on each call and not kept, so changes
        // made to it never reach this view.
        return descriptor == null ? new BookClassifyViewDescriptor() : descriptor;
    }

    /**
     * Serves a fixed list of page views. Each view is its own page key, and a page is added to the
     * container once and never removed by the adapter.
     */
    public class ClassifyPageAdapter extends PagerAdapter {
        /**
         * Page count cached from the last list supplied; getCount returns it rather than
         * listViews.size().
         */
        private int size;
        private ArrayList<View> listViews = new ArrayList<View>();

        public ClassifyPageAdapter() {
            size = listViews.size();
        }

        public ClassifyPageAdapter(ArrayList<View> listViews) {
            this.listViews.clear();
            this.listViews.addAll(listViews);
            size = listViews == null ? 0 : listViews.size();// 初始页数
        }

        public void setListViews(ArrayList<View> arrayList) {
            if (this.listViews == null) {
                return;
            }
            // Copies the caller's list, so later changes to that list are not seen until
            // setListViews runs again. notifyDataSetChanged must follow, as it does in
            // shouldRefresh.
            this.listViews.clear();
            this.listViews.addAll(arrayList);
            size = arrayList == null ? 0 : arrayList.size();
        }

        /**
         * Pages stay attached when the pager discards them, which is why instantiateItem checks
         * for an existing child first.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }

        @Override
        public int getCount() {
            return size;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // i becomes 1 when the page view is already a child of the container; adding it again
            // would throw IllegalStateException, since a view can have only one parent.
            int i = 0;
            for (int j = 0; j < container.getChildCount(); j++) {
                if (listViews.get(position).equals(container.getChildAt(j))) {
                    i = 1;
                }
            }
            if (i == 0) {
                container.addView(listViews.get(position));
            }

            // The view itself is the key, matched by identity in isViewFromObject.
            return listViews.get(position);
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }
    }
}
