/*
 * Builds a row of tabs over a paging container, with color_2 as the highlight color. setDescriptor
 * stores a ClassifyViewDescriptor, and shouldRefresh builds equal-weight tabs from its titles,
 * sizes the sliding indicator and gives the page views to a new ClassifyPageAdapter. Tab clicks
 * move the pager, while the pager's listener slides the indicator and recolors the tabs. This
 * adapter attaches a page when the pager asks for it and removes it when the pager destroys it,
 * taking a view from another parent if needed. initViews must run before shouldRefresh.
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

public class ClassifyViewNotHoldView extends BaseCustomRlView {
    private LinearLayout headLayout;
    private View labelView, labelViceView;
    private AdsViewPager viewPager;
    private ClassifyViewDescriptor descriptor;
    private ClassifyPageAdapter adapter;
    private ILabelListener labelListener;
    private IOnPageSelectedListener pageSelectedListener;
    /**
     * Tab title views in index order; null until a successful refresh, and setHeadView then
     * ignores every index.
     */
    private ArrayList<TextView> headTextViews;
    /**
     * Pixel width of the indicator and of one tab step; 0 until shouldRefresh runs.
     */
    private int labelWidth = 0;
    private int position = 0;

    public ClassifyViewNotHoldView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ClassifyViewNotHoldView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ClassifyViewNotHoldView(Context context) {
        super(context);
    }

    /**
     * Resets all tabs to color_3 and then highlights one tab in color_2. Out-of-range indices are
     * ignored and labelListener is not called for them.
     */
    private void setHeadView(int position) {
        if (headTextViews == null || position < 0 || position >= headTextViews.size()) {
            return;
        }
        this.position = position;
        for (TextView textView : headTextViews) {
            textView.setTextColor(getContext().getResources().getColor(R.color.color_3));
        }
        headTextViews.get(position).setTextColor(getContext().getResources().getColor(R.color.color_2));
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
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            int currentPage = 0;

            @Override
            public void onPageScrollStateChanged(int state) {
                // pageSelectedListener hears only the page where scrolling goes idle.
                if (state == ViewPager.SCROLL_STATE_IDLE && pageSelectedListener != null) {
                    pageSelectedListener.onPageSelected(viewPager.getCurrentItem());
                }
            }

            @Override
            public void onPageScrolled(int page, float positionOffset, int positionOffsetPixels) {
                // The pixel offset is divided by the page count so that a full page drag moves the
                // indicator one tab. With a width of 1080 and 4 pages, labelWidth is 270. On page
                // 2 with 1080 / 2 = 540 offset pixels, curX = 540 + 135 = 675.
                if (positionOffset != 0.0) {
                    int curX = page * labelWidth + positionOffsetPixels / adapter.getCount();
                    ViewHelper.setTranslationX(labelView, curX);
                } else {
                    ViewHelper.setTranslationX(labelView, labelWidth * page);
                }
            }

            @Override
            public void onPageSelected(int page) {
                // Also runs after tab clicks and setLabel, which already called setHeadView, so
                // labelListener may be told twice.
                setHeadView(page);
                currentPage = page;
            }
        });
    }

    @Override
    public boolean shouldRefresh() {
        // Returns false without changing anything in these cases: the descriptor or either list is
        // missing, there are no pages, or the title and page counts differ.
        if (descriptor == null || descriptor.getPages() == null || descriptor.getTitles() == null || descriptor.getPages().size() == 0) {
            return false;
        }
        if (descriptor.getPages().size() != descriptor.getTitles().size() && descriptor.getPages().size() > 0) {
            return false;
        }
        // A headStyle above 0 gives the indicator color_7, and any other value gives color_2.
        if (descriptor.getHeadStyle() > 0) {
            labelView.setBackgroundColor(context.getResources().getColor(R.color.color_7));
        } else {
            labelView.setBackgroundColor(context.getResources().getColor(R.color.color_2));
        }
        // Previous tabs and their listeners are discarded, and the highlight restarts at index 0.
        headLayout.removeAllViews();
        position = 0;
        headTextViews = new ArrayList<TextView>();

        // Integer division: 1000 over 3 pages gives 333 pixels per step.
        labelWidth = ManhuarenApplication.getWidth() / descriptor.getPages().size();
        labelView.getLayoutParams().width = labelWidth;

        for (int i = 0; i < descriptor.getTitles().size(); i++) {
            View v = View.inflate(context, R.layout.view_classify_head, null);
            TextView txt = v.findViewById(R.id.tv_txt);
            final int currentIndex = i;
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            param.gravity = Gravity.CENTER;
            v.setLayoutParams(param);
            // An icon appears only for an index that iconResIds covers with a non-zero id.
            if (descriptor.getIconResIds() != null && descriptor.getIconResIds().size() > i && descriptor.getIconResIds().get(i) != 0) {
                Drawable drawable = context.getResources().getDrawable(descriptor.getIconResIds().get(i), context.getTheme());
                // setCompoundDrawables relies on these bounds; without them the right-hand icon
                // has zero size.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                txt.setCompoundDrawables(null, null, drawable, null);
            }
            txt.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {
                    setHeadView(currentIndex);
                    viewPager.setCurrentItem(currentIndex);
                }
            });
            txt.setText(descriptor.getTitles().get(i));
            headTextViews.add(txt);
            headLayout.addView(v);
            // Tab 0 starts highlighted; a different descriptor position moves the highlight
            // through onPageSelected.
            if (i == 0) {
                txt.setTextColor(getContext().getResources().getColor(R.color.color_2));
            }
        }
        // The new adapter is empty when set, hence notifyDataSetChanged after the pages are copied
        // in. Later edits to the descriptor's list need another refresh.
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
        // -1 means initViews has not run yet.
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
     * Removes whatever page views the pager holds at the moment.
     */
    public void clearViews() {
        if (viewPager != null) {
            viewPager.removeAllViews();
        }
    }

    @Override
    public ClassifyViewDescriptor getDescriptor() {
        // A missing descriptor yields a new empty one that is not stored.
        return descriptor == null ? new ClassifyViewDescriptor() : descriptor;
    }

    @Override
    public void setDescriptor(BaseDescriptor descriptor) {
        // null is ignored, and a descriptor of another type fails the cast. The views change only
        // on the next shouldRefresh.
        if (descriptor != null) {
            this.descriptor = (ClassifyViewDescriptor) descriptor;
        }
    }

    /**
     * The pager still receives an index that setHeadView rejected.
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
     * Sets the index only; the tabs and the pager are not touched.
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
     * Returns each page view itself, so isViewFromObject compares by identity.
     */
    public class ClassifyPageAdapter extends PagerAdapter {
        private ArrayList<View> listViews = new ArrayList<>();

        /**
         * Page count saved at the last setListViews.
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
         * Detaches the page when the pager drops it, so the container only holds pages the pager
         * currently keeps.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(listViews.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A view with no parent is inserted at index 0. A view still attached elsewhere is
            // first removed from that parent, since adding a view that has a parent throws
            // IllegalStateException, and is then appended.
            if (listViews.get(position).getParent() == null) {
                container.addView(listViews.get(position),0);
            } else {
                ((ViewGroup)listViews.get(position).getParent()).removeView(listViews.get(position));
                container.addView(listViews.get(position));
            }
            return listViews.get(position);
        }
    }

}
