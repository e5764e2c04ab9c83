/*
 * Builds a row of tabs over a paging container and keeps the two in step. setDescriptor stores a
 * ClassifyViewDescriptor, and shouldRefresh turns its titles into equal-weight tabs, sizes the
 * sliding label indicator and gives its page views to a new ClassifyPageAdapter. A tab click
 * recolors the tabs and moves the pager. The pager's page-change listener slides the indicator
 * while dragging and recolors the tabs when a page is selected. initViews must run before
 * shouldRefresh, which reads labelView, headLayout and viewPager. Once added, page views stay
 * attached to the pager.
 */
package com.soltetia.cartoon.common.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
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

public class ClassifyView extends BaseCustomRlView {
    private LinearLayout headLayout;
    private View labelView, labelViceView;
    private AdsViewPager viewPager;
    private ClassifyViewDescriptor descriptor;
    private ClassifyPageAdapter adapter;
    private ILabelListener labelListener;
    private IOnPageSelectedListener pageSelectedListener;
    /**
     * Title views of the tabs in index order; null until the first successful shouldRefresh, and
     * setHeadView treats null as nothing to select.
     */
    private ArrayList<TextView> headTextViews;
    /**
     * Pixel width of the indicator and one tab step; it stays 0 until shouldRefresh runs, so
     * before that the indicator stays at translation 0.
     */
    private int labelWidth = 0;
    /**
     * Index of the last highlighted tab; each refresh resets it to 0, and setHeadView or
     * setPosition change it.
     */
    private int position = 0;

    public ClassifyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ClassifyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ClassifyView(Context context) {
        super(context);
    }

    /**
     * Resets every tab to color_3, then highlights the tab at position, so only one tab carries
     * the highlight color. An out-of-range index, or a tab row not built yet, changes nothing and
     * does not call labelListener.
     */
    private void setHeadView(int position) {
        if (headTextViews == null || position < 0 || position >= headTextViews.size()) {
            return;
        }
        this.position = position;
        for (TextView textView : headTextViews) {
            textView.setTextColor(getContext().getResources().getColor(R.color.color_3));
        }
        headTextViews.get(position).setTextColor(getContext().getResources().getColor(R.color.color_front11));
        if (labelListener != null) {
            labelListener.onLabelSelected(position);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_friend_detail;
    }

    @Override
    public void initViews(Context context) {
        labelView = findViewById(R.id.v_label);
        labelViceView = findViewById(R.id.v_label_vice);
        headLayout = findViewById(R.id.ll_head);
        viewPager = findViewById(R.id.vp_content);
        adapter = new ClassifyPageAdapter();
        viewPager.setAdapter(adapter);
        // Swipes and programmatic setCurrentItem calls both pass through this listener, so both
        // keep the indicator and tabs in sync.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            int currentPage = 0;

            @Override
            public void onPageScrollStateChanged(int state) {
                // pageSelectedListener hears only the page where scrolling goes idle, not every
                // onPageSelected during a fling.
                if (state == ViewPager.SCROLL_STATE_IDLE && pageSelectedListener != null) {
                    pageSelectedListener.onPageSelected(viewPager.getCurrentItem());
                }
            }

            @Override
            public void onPageScrolled(int page, float positionOffset, int positionOffsetPixels) {
                // While dragging, the pixel offset is divided by the page count to scale a full
                // page move down to one tab step. With getWidth() 1080 and 3 pages, labelWidth is
                // 360. On page 1 with positionOffsetPixels 540, curX = 360 + 540 / 3 = 540,
                // halfway between tabs 1 and 2.
                if (positionOffset != 0.0) {
                    int curX = page * labelWidth + positionOffsetPixels / adapter.getCount();
                    ViewHelper.setTranslationX(labelView, curX);
                } else {
                    ViewHelper.setTranslationX(labelView, labelWidth * page);
                }
            }

            @Override
            public void onPageSelected(int page) {
                // Runs for every selection, including tab clicks and setLabel, which call
                // setHeadView first; labelListener can therefore hear the same index twice.
                setHeadView(page);
                currentPage = page;
            }
        });
    }

    @Override
    public boolean shouldRefresh() {
        // Returns false and leaves the current tabs and pages untouched in these cases: the
        // descriptor or either list is missing, there are no pages, or the title and page counts
        // differ. Each tab must map to exactly one page.
        if (descriptor == null || descriptor.getPages() == null || descriptor.getTitles() == null || descriptor.getPages().size() == 0) {
            return false;
        }
        if (descriptor.getPages().size() != descriptor.getTitles().size() && descriptor.getPages().size() > 0) {
            return false;
        }
        // A headStyle above 0 gives the indicator color_7. Zero or a negative value gives
        // color_front11, the same color as the highlighted tab.
        if (descriptor.getHeadStyle() > 0) {
            labelView.setBackgroundColor(context.getResources().getColor(R.color.color_7));
        } else {
            labelView.setBackgroundColor(context.getResources().getColor(R.color.color_front11));
        }
        // The tab row is rebuilt from scratch, so tabs and click listeners from the previous
        // refresh are dropped.
        headLayout.removeAllViews();
        position = 0;
        headTextViews = new ArrayList<TextView>();

        // This uses integer division: 1080 over 7 pages gives 154, so 7 tabs' worth of indicator
        // covers 1078 pixels.
        labelWidth = ManhuarenApplication.getWidth() / descriptor.getPages().size();
        labelView.getLayoutParams().width = labelWidth;

        for (int i = 0; i < descriptor.getTitles().size(); i++) {
            View v = View.inflate(context, R.layout.view_classify_head, null);
            TextView txt = v.findViewById(R.id.tv_txt);
            // The click listener captures this copy because the loop variable cannot be used
            // inside the anonymous class.
            final int currentIndex = i;
            // Every tab gets weight 1, so tabs share the row equally whatever their title length.
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            param.gravity = Gravity.CENTER;
            v.setLayoutParams(param);
            // An icon is shown only if iconResIds exists, has an entry for this index, and that
            // entry is non-zero. A shorter list just leaves the later tabs bare.
            if (descriptor.getIconResIds() != null && descriptor.getIconResIds().size() > i && descriptor.getIconResIds().get(i) != 0) {
                Drawable drawable = context.getResources().getDrawable(descriptor.getIconResIds().get(i), context.getTheme());
                // setCompoundDrawables draws with the drawable's own bounds, so without setBounds
                // the icon would have zero size; it sits to the right of the text.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                txt.setCompoundDrawables(null, null, drawable, null);
            }
            txt.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {
                    // Recoloring first shows the tap at once; if the page actually changes,
                    // onPageSelected recolors again.
                    setHeadView(currentIndex);
                    viewPager.setCurrentItem(currentIndex);
                }
            });
            txt.setText(descriptor.getTitles().get(i));
            headTextViews.add(txt);
            headLayout.addView(v);
            // Tab 0 starts highlighted to match position 0; if descriptor.getPosition() selects
            // another page, onPageSelected moves the highlight.
            if (i == 0) {
                txt.setTextColor(getContext().getResources().getColor(R.color.color_front11));
            }
        }
        // A new adapter is set on each refresh. It starts empty, so notifyDataSetChanged tells the
        // pager about the pages added afterwards. setListViews copies the descriptor's list, so
        // later edits to that list only show after another refresh.
        adapter = new ClassifyPageAdapter();
        viewPager.setAdapter(adapter);
        adapter.setListViews(descriptor.getPages());
        adapter.notifyDataSetChanged();

        viewPager.setCurrentItem(descriptor.getPosition());
        return true;
    }

    /**
     * 获取当前选择页面，-1表示异常
     *
     * @return int 当前选择的页卡
     */
    public int getCurSelect() {
        // -1 means initViews has not run yet, so there is no pager to ask.
        if (viewPager == null) {
            return -1;
        }
        return viewPager.getCurrentItem();
    }

    public ILabelListener getLabelListener() {
        return labelListener;
    }

    public int getPosition() {
        return position;
    }

    /**
     * destroyItem leaves page views attached, so this is where they are detached from the pager.
     */
    public void clearViews() {
        if (viewPager != null) {
            viewPager.removeAllViews();
        }
    }

    @Override
    public ClassifyViewDescriptor getDescriptor() {
        // With no descriptor set, each call returns a new empty one that is not kept, so edits to
        // it never reach this view.
        return descriptor == null ? new ClassifyViewDescriptor() : descriptor;
    }

    @Override
    public void setDescriptor(BaseDescriptor descriptor) {
        // null keeps the previous descriptor, and any other type fails the cast. Nothing is
        // redrawn until shouldRefresh is called.
        if (descriptor != null) {
            this.descriptor = (ClassifyViewDescriptor) descriptor;
        }
    }

    /**
     * setHeadView ignores an out-of-range index, but it is still passed to setCurrentItem, which
     * clamps it into the pager's range.
     */
    public void setLabel(int position) {
        setHeadView(position);
        viewPager.setCurrentItem(position);
    }

    public void setLabelListener(ILabelListener labelListener) {
        this.labelListener = labelListener;
    }

    public void setOnPageSelectedListener(IOnPageSelectedListener pageSelectedListener) {
        this.pageSelectedListener = pageSelectedListener;
    }

    /**
     * Only records the index. It neither recolors the tabs nor moves the pager, and the next
     * refresh or selection overwrites it.
     */
    public void setPosition(int position) {
        this.position = position;
    }

    public interface IOnPageSelectedListener {
        /**
         * 页面被选择
         *
         * @param position 选择的页卡
         */
        void onPageSelected(int position);
    }

    public interface ILabelListener {
        /**
         * 标签被选择
         *
         * @param position 选择的标签
         */
        void onLabelSelected(int position);
    }

    /**
     * Gives out the page views themselves: instantiateItem returns the view, which matches the ==
     * test in isViewFromObject.
     */
    public class ClassifyPageAdapter extends PagerAdapter {
        private ArrayList<View> listViews = new ArrayList<>();

        /**
         * The count saved when the list is set; getCount reports this value rather than
         * listViews.size().
         */
        private int size;

        public ClassifyPageAdapter() {
            size = listViews.size();
        }

        public ClassifyPageAdapter(ArrayList<View> listViews) {
            this.listViews.clear();
            this.listViews.addAll(listViews);
            this.size = listViews == null ? 0 : listViews.size();
        }

        /**
         * Copies the given views into this adapter's own list instead of keeping the caller's.
         */
        public void setListViews(ArrayList<View> listViews) {
            if (this.listViews == null) {
                return;
            }
            this.listViews.clear();
            this.listViews.addAll(listViews);
            this.size = listViews == null ? 0 : listViews.size();
        }

        @Override
        public int getCount() {
            return this.size;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        /**
         * Pages that leave the pager's range stay in the container, which is why instantiateItem
         * checks for them before adding.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Adds the page only if it is not already a child. Adding a view that already has a
            // parent throws IllegalStateException, and destroyItem never removes pages.
            boolean isExist = false;
            for (int i = 0; i < container.getChildCount(); i++) {
                if (listViews.get(position).equals(container.getChildAt(i))) {
                    isExist = true;
                }
            }
            if (!isExist) {
                container.addView(listViews.get(position));
            }
            return listViews.get(position);
        }
    }

}
