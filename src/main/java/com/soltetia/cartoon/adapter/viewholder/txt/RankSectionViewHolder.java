/*
 * Binds one ranking section: a row of text tabs, one per ranking, above a ViewPager that shows one
 * ranking-list fragment per tab. bindView stores the context and bean, sets up the "more" link,
 * then calls initData, which rebuilds the tabs and the pager adapter from the bean's items. Tab
 * clicks and pager swipes both go through initTextUnSelected, so the highlighted tab and the
 * visible page stay in step. The context field is set in bindView and is read by the click
 * handlers and the tab styling, so bindView must run before any of them.
 */
package com.soltetia.cartoon.adapter.viewholder.txt;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.adapter.txt.BookTabFragmentPageAdapter;
import com.soltetia.cartoon.bean.txt.TxtHomeRankSectionBean;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.utils.TxtSkipUtil;
import com.soltetia.cartoon.fragments.txt.TxtRankListFragment;

import java.util.ArrayList;
import java.util.List;

public class RankSectionViewHolder extends RecyclerView.ViewHolder {

    private TextView mMoreTitleTv;
    private LinearLayout mRankListTabLayoutLl;
    private ViewPager mViewPager;

    /**
     * Read only by the "more" click handler to check that a section has been bound; every bindView
     * replaces it.
     */
    private TxtHomeRankSectionBean mBookSection;

    /**
     * Kept so a rebind can detach the listener added by the previous bind before adding a new one;
     * without this, each rebind of a recycled holder would stack one more listener on the same
     * pager.
     */
    private ViewPager.OnPageChangeListener mPageChangeListener;

    private Context context;

    public RankSectionViewHolder(@NonNull View itemView) {
        super(itemView);
        mMoreTitleTv = itemView.findViewById(R.id.tv_more_title);
        mMoreTitleTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            // A null section means bindView has not run yet, so context is also not set and the
            // tap is ignored.
            if (mBookSection != null){
                TxtSkipUtil.openTxtRanking(context);
            }
            }
        });
        mRankListTabLayoutLl = itemView.findViewById(R.id.ll_rank_list_tab_layout);
        mViewPager = itemView.findViewById(R.id.view_pager);
    }

    /**
     * Rebuilds tabs and pages from scratch on every call. A null or empty tab list leaves the tab
     * row empty but keeps the pager's previous adapter and listener.
     */
    private void initData(FragmentManager fm, List<TxtHomeRankSectionBean.Item> tabs) {
        List<Fragment> dataFragment = new ArrayList<>();

        // The holder is recycled, so tabs from the previous binding must be cleared before new
        // ones are added.
        mRankListTabLayoutLl.removeAllViews();
        if (tabs != null && tabs.size() > 0) {

            for (int i = 0; i < tabs.size(); i++) {

                // Each page gets at most six books: a list of 10 yields a new list of items 0 to
                // 5, while a list of 4 is passed on unchanged.
                List<TxtHomeRankSectionBean.Item.RankBook> mRankBookList = tabs.get(i).getRankBooks();
                //去fragment 要6条数据
                if (mRankBookList.size() > 6) {

                    ArrayList<TxtHomeRankSectionBean.Item.RankBook> mList = new ArrayList<>();

                    for (int j = 0; j < 6; j++) {
                        mList.add(mRankBookList.get(j));
                    }
                    TxtRankListFragment fragmentFirst = new TxtRankListFragment().newInstance(mList);
                    dataFragment.add(fragmentFirst);
                } else {
                    TxtRankListFragment fragmentFirst = new TxtRankListFragment().newInstance(mRankBookList);
                    dataFragment.add(fragmentFirst);
                }

                // Tab i is added in the same iteration as fragment i, so a tab's index is also its
                // page index in the adapter.
                TextView tabView = new TextView(context);
                tabView.setText(StringUtils.toStringOrEmpty(tabs.get(i).getRankName()));
                // Copied into a final local so each click listener captures its own tab's index
                // rather than the loop variable.
                final int tabIndex = i;
                // The first tab starts in the selected style (size text_size_26, bold,
                // color_333333) to match setCurrentItem(0) below; the others use the unselected
                // style. These are the same pairs that initTextUnSelected applies.
                if (i == 0) {
                    tabView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelOffset(R.dimen.text_size_26));
                    tabView.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
                    tabView.setTextColor(context.getResources().getColor(R.color.color_333333));
                } else {
                    tabView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelOffset(R.dimen.text_size_19));
                    tabView.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
                    tabView.setTextColor(context.getResources().getColor(R.color.color_999999));
                }
                // Left padding only, which spaces the tabs apart along the row.
                int leftRight = (int) context.getResources().getDimension(R.dimen.space_17);
                tabView.setPadding(leftRight, 0, 0, 0);

                tabView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Restyles the tabs first, then moves the pager; onPageSelected will then
                        // restyle again with the same index.
                        initTextUnSelected(mRankListTabLayoutLl, tabIndex);
                        mViewPager.setCurrentItem(tabIndex);
                    }
                });

                mRankListTabLayoutLl.addView(tabView);
            }

            BookTabFragmentPageAdapter fragmentAdapter = new BookTabFragmentPageAdapter(fm, dataFragment);
            mViewPager.setAdapter(fragmentAdapter);
            mViewPager.setCurrentItem(0);
            // Keeps every page alive on both sides, so switching tabs never recreates a ranking
            // fragment; with 3 tabs the limit is 3.
            mViewPager.setOffscreenPageLimit(tabs.size());
            if (mPageChangeListener != null) {
                mViewPager.removeOnPageChangeListener(mPageChangeListener);
            }
            mPageChangeListener = new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    initTextUnSelected(mRankListTabLayoutLl, position);
                }

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            };
            mViewPager.addOnPageChangeListener(mPageChangeListener);
        }
    }

    /**
     * Styles the child at selectedIndex as selected and every other child as unselected. Each
     * child is cast to TextView, so the layout must hold only the tabs added by initData.
     */
    private void initTextUnSelected(LinearLayout mTabLayoutLL, int selectedIndex) {

        int count = mTabLayoutLL.getChildCount();
        for (int i = 0; i < count; i++) {
            TextView tabView = (TextView) mTabLayoutLL.getChildAt(i);
            if (i == selectedIndex) {
                tabView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelOffset(R.dimen.text_size_26));
                tabView.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
                tabView.setTextColor(context.getResources().getColor(R.color.color_333333));
            } else {
                tabView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelOffset(R.dimen.text_size_19));
                tabView.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
                tabView.setTextColor(context.getResources().getColor(R.color.color_999999));
            }
        }
    }

    /**
     * Entry point for each bind; it sets the context that the click handlers and tab styling
     * depend on.
     */
    public void bindView(Context context, TxtHomeRankSectionBean bean, FragmentManager fm) {
        this.context = context;
        mBookSection = bean;
        List<TxtHomeRankSectionBean.Item> items = bean.getItems();
        // A blank title leaves whatever text the view already holds.
        if (!StringUtils.isBlank(bean.getMoreTitle())) {
            mMoreTitleTv.setText(StringUtils.toStringOrEmpty(bean.getMoreTitle()));
        }
        // Only a showMore value of exactly 1 shows the link; any other value hides it and turns
        // off its clicks.
        if (bean.getShowMore() == 1) {
            mMoreTitleTv.setVisibility(View.VISIBLE);
            mMoreTitleTv.setClickable(true);
        }else{
            mMoreTitleTv.setVisibility(View.GONE);
            mMoreTitleTv.setClickable(false);
        }
        initData(fm, items);
    }
}
