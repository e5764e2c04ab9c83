/*
 * Builds a tabbed pager: a row of title tabs above a ViewPager of caller-supplied page views, with
 * a sliding underline under the active tab. A descriptor is set first and shouldRefresh then
 * rebuilds the tabs and the adapter from it. Tab clicks, setLabel and pager swipes all go through
 * setHeadView, which restyles the tabs and tells the label listener when the selection changes.
 * The pager's scroll callbacks move the underline, and once scrolling settles they report the old
 * and new page to the page-selected listener.
 */
package com.soltetia.cartoon.common.view;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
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

public class CostHistoryClassifyView extends BaseCustomRlView {

    private CostHistoryClassifyViewDescriptor descriptor;
    private LinearLayout headLayout;
    private AdsViewPager contentPager;
    private ArrayList<TextView> headViews;
    private ClassifyPageAdapter pageAdapter;
    private ILabelListener labelListener;
    /**
     * Width in pixels of one tab and of the underline, set in shouldRefresh; the underline's X
     * offset is a multiple of it.
     */
    private int labelWidth = 0 ;
    private IOnPageSelectedListener pageSelectedListener;
    /**
     * Index of the highlighted tab; setHeadView compares against it so the label listener only
     * hears about real changes.
     */
    private int position = 0 ;
    private RelativeLayout labelLayout;
    /**
     * Page last reported to the page-selected listener; it only advances while that listener is
     * set.
     */
    private int selectedPage = 0;
    private RelativeLayout lineLayout;

    public CostHistoryClassifyView(Context context) {
        super(context);
    }

    public CostHistoryClassifyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CostHistoryClassifyView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Out-of-range indexes and calls made before shouldRefresh (headViews still null) are ignored.
     * Every tab is reset to 14sp regular and the chosen one becomes 16sp bold, so exactly one tab
     * looks selected.
     */
    private void setHeadView(int index){
        if(null!=headViews){
            if(index<0||index>=headViews.size()){
                return;
            }
            for (TextView headView : headViews) {
                headView.setTextSize(14);
                headView.setTypeface(Typeface.DEFAULT);
                headView.setTextColor(getContext().getResources().getColor(R.color.color_231c0a_a7a49d));
            }
            headViews.get(index).setTextSize(16);
            headViews.get(index).setTypeface(Typeface.DEFAULT_BOLD);
            headViews.get(index).setTextColor(getContext().getResources().getColor(R.color.color_ff7224_ffcd52));
            if(position!=index){
                position=index;
                if(null!=labelListener){
                    labelListener.onLabelSelected(index);
                }
            }
        }
    }

    @Override
    public boolean shouldRefresh() {
        // With no descriptor, no views, no titles or an empty view list there is nothing to build,
        // so nothing is touched and false is returned.
        if (descriptor == null || descriptor.getViews() == null || descriptor.getTitles() == null
                || descriptor.getViews().size() == 0) {
            return false;
        }
        // Each title must pair with one page; a count mismatch also aborts before any layout
        // changes.
        if (descriptor.getViews().size() != descriptor.getTitles().size() && descriptor.getViews().size() > 0) {
            return false;
        }
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) headLayout.getLayoutParams();
        layoutParams.width = (int) (ManhuarenApplication.getWidth() * descriptor.getWidthRatio());
        headLayout.setLayoutParams(layoutParams);
        RelativeLayout.LayoutParams lineLayoutparams = (RelativeLayout.LayoutParams) lineLayout.getLayoutParams();
        lineLayoutparams.width = (int) (ManhuarenApplication.getWidth() * descriptor.getWidthRatio());
        lineLayout.setLayoutParams(lineLayoutparams);
        headLayout.removeAllViews();
        position = 0 ;
        headViews = new ArrayList<>();
        // The tab row spans widthRatio of the screen, split evenly by page count, e.g. 1080px
        // screen, ratio 0.5, 3 pages gives 540 / 3 = 180px per tab.
        labelWidth = (int) (ManhuarenApplication.getWidth() * descriptor.getWidthRatio()/descriptor.getViews().size()) ;
        RelativeLayout.LayoutParams labelParams = (RelativeLayout.LayoutParams) labelLayout.getLayoutParams();
        labelParams.width = labelWidth;
        labelLayout.setLayoutParams(labelParams);
        // Inflated tabs share the row equally through layout weight 1.
        for (int i = 0; i < descriptor.getTitles().size(); i++) {
            View itemHeadView = View.inflate(context, R.layout.view_classifyview_book_head, null);
            TextView head = itemHeadView.findViewById(R.id.tv_txt);
            head.setTextSize(14);
            LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1);
            linearParams.gravity = Gravity.CENTER;
            linearParams.bottomMargin = ScreenUtils.dpToPx(3);
            itemHeadView.setLayoutParams(linearParams);
            // An icon is shown only when the list reaches this index and the id is non-zero; it is
            // drawn to the right of the title at its intrinsic size.
            if(null != descriptor.getIconIds() && descriptor.getIconIds().size()>i && descriptor.getIconIds().get(i) != 0){
                Drawable drawable = context.getResources().getDrawable(descriptor.getIconIds().get(i), context.getTheme());
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                head.setCompoundDrawables(null,null, drawable, null);
            }
            final int finalIndex = i;
            head.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setHeadView(finalIndex);
                    contentPager.setCurrentItem(finalIndex);
                }
            });
            head.setText(descriptor.getTitles().get(i));
            headViews.add(head);
            headLayout.addView(itemHeadView);
            // The first tab is styled as selected to match position being reset to 0; a different
            // currentIndex is highlighted later when the pager reports that page.
            if (i == 0) {
                head.setTextSize(16);
                head.setTypeface(Typeface.DEFAULT_BOLD);
                head.setTextColor(getContext().getResources().getColor(R.color.color_ff7224_ffcd52));
            }
        }
        // A new adapter is built on each refresh, so pages from an earlier descriptor are not
        // reused.
        pageAdapter = new ClassifyPageAdapter();
        contentPager.setAdapter(pageAdapter);
        pageAdapter.setListViews(descriptor.getViews());
        pageAdapter.notifyDataSetChanged();
        contentPager.setCurrentItem(descriptor.getCurrentIndex());
        return true;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.view_classifyview_cost_history;
    }


    @Override
    public void initViews(Context context) {
        // Must run before shouldRefresh, which uses these views without null checks.
        lineLayout =findViewById(R.id.rl_line);
        labelLayout = findViewById(R.id.v_label);
        headLayout = findViewById(R.id.ll_head);
        contentPager = findViewById(R.id.vp_content);
        pageAdapter = new ClassifyPageAdapter();
        contentPager.setAdapter(pageAdapter);
        contentPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            // Page most recently chosen by the pager; it is held until scrolling stops.
            int page = 0 ;
            @Override
            public void onPageScrollStateChanged(int state) {
                // State 0 is the idle state, so the listener gets one report per finished swipe,
                // not one per frame.
                if (state == 0) {

                    if(null!=pageSelectedListener){
                        pageSelectedListener.onPageSelected(selectedPage,page);
                        selectedPage = page;
                    }
                }

            }

            @Override
            public void onPageScrolled(int position, float offset, int offsetPixels) {
                //当前滑动的位置+偏移量*单页文字的宽度
                if(offset!=0){
                    // The pixel offset is divided by page count and scaled by widthRatio so the
                    // underline moves across tabs at the tab row's scale, e.g. 300px over 3 pages
                    // at 0.5 gives 100 * 0.5 = 50.
                    int offsetD = (int)(offsetPixels/descriptor.getViews().size()*descriptor.getWidthRatio());
                    ViewHelper.setTranslationX(labelLayout, offsetD + (labelWidth * position));
                }else{
                    // At rest the underline sits exactly under its tab, e.g. page 2 with 180px
                    // tabs gives 360px.
                    ViewHelper.setTranslationX(labelLayout, (labelWidth * position));
                }
            }

            @Override
            public void onPageSelected(int position) {
                setHeadView(position);
                page=position;
            }
        });
    }


    public void setLabelListener(ILabelListener labelListener) {
        this.labelListener = labelListener;
    }

    /**
     * Highlights the tab and moves the pager; onPageSelected then calls setHeadView again with the
     * same index, which changes nothing further.
     */
    public void setLabel(int index) {
        setHeadView(index);
        contentPager.setCurrentItem(index);
    }

    public ILabelListener getLabelListener() {
        return labelListener;
    }

    @Override
    public void setDescriptor(BaseDescriptor descriptor) {
        if (descriptor!=null){
            this.descriptor = (CostHistoryClassifyViewDescriptor)descriptor;
        }

    }

    @Override
    public CostHistoryClassifyViewDescriptor getDescriptor() {
        // When none is set, a fresh default instance is returned each time and is not stored.
        return descriptor == null ? new CostHistoryClassifyViewDescriptor() : descriptor;
    }

    public void clearPages() {
        if (contentPager != null) {
            contentPager.removeAllViews();
        }
    }

    /**
     * Serves the descriptor's views as pages in list order; the list is copied, so later edits to
     * the caller's list are not seen until setListViews runs again.
     */
    public class ClassifyPageAdapter extends PagerAdapter {
        private ArrayList<View> listViews = new ArrayList<>();
        private int size;

        public ClassifyPageAdapter() {
            size = listViews.size();
        }

        public ClassifyPageAdapter(ArrayList<View> listViews) {
            this.listViews.clear();
            this.listViews.addAll(listViews);
            size = listViews == null ? 0 : listViews.size();
        }

        public void setListViews(ArrayList<View> listViews) {
            if (this.listViews == null)
                return;
            this.listViews.clear();
            this.listViews.addAll(listViews);
            size = listViews == null ? 0 : listViews.size();
        }

        @Override
        public int getCount() {// 获得size
            return size;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        /**
         * Pages are left attached to the pager when they scroll out of range, so instantiateItem
         * must tolerate a view that is already a child.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) { // 这个方法用来实例化页卡
            boolean isFind = false;
            // Adding a view that is already a child would throw, so the page is only added when it
            // is not already in the container.
            for (int i = 0; i < container.getChildCount(); i++) {
                if (listViews.get(position).equals(container.getChildAt(i))) {
                    isFind = true;
                }
            }
            if (!isFind) {
                container.addView(listViews.get(position));// 添加页卡
            }
            return listViews.get(position);
        }
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getCurSelect(){
        // Returns -1 before initViews has run.
        if(null==contentPager)return -1;
        return contentPager.getCurrentItem();
    }

    public interface ILabelListener {
         void onLabelSelected(int position);
    }

    public interface  IOnPageSelectedListener {

         void onPageSelected(int position, int positionOffset);
    }

    public void setOnPageSelectedListener(IOnPageSelectedListener pageSelectedListener) {
        this.pageSelectedListener = pageSelectedListener;
    }
}
