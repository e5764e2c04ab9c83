/*
 * Drives a ViewPager carousel of BannerCommView pages with a dot indicator, a caption and timed
 * auto-advance. bindView installs the page list shared with the inner pager adapter, sizes the
 * pager, rebuilds the dots and starts the timer. Each page change calls setCurrentItem, which
 * highlights the dot, updates the caption and reschedules runnablePoint after that page's own show
 * duration. When the runnable fires it moves the pager on, which triggers the next page change, so
 * the loop keeps itself going until viewRecycled removes the pending callback.
 */
package com.soltetia.cartoon.fragments.home.viewholder;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.common.utils.Logger;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.fragments.home.BannerCommView;
import com.soltetia.cartoon.fragments.home.ExternalViewPager;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

/**
 * 首页轮播、广告、静态轮播图
 */
public class HomeBannerViewHolder extends RecyclerView.ViewHolder {
    private final View itemView;
    private final TextView mContentTv;
    private final ViewPager mContentVp;// 轮播
    private final LinearLayout mPointLl;// 轮播的指示点

    public HomeBannerViewHolder(View itemView) {
        super(itemView);
        this.itemView = itemView;
        myPagerAdapter = new MyPagerAdapter();
        mContentVp = itemView.findViewById(R.id.vp_content);
        mContentTv = itemView.findViewById(R.id.tv_content);
        mPointLl = itemView.findViewById(R.id.ll_point);
        // Every page change, whether from a swipe or the runnable, restarts the timer for the
        // newly shown page.
        mContentVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            public void onPageSelected(int position) {
                setCurrentItem(position);
            }

            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * 轮播：add point
     *
     * @param isBanner 为 false 且只有一项时隐藏指示点
     */
    private void displayAdsPoints(boolean isBanner) {
        if (StringUtils.isListEmpty(listViews)) {
            return;
        }
        mPointLl.removeAllViews();
        // 添加point
        for (int i = 0; i < listViews.size(); i++) {
            int pointSize = (int) itemView.getContext().getResources().getDimension(R.dimen.space_8);
            int pointPadding = (int) itemView.getContext().getResources().getDimension(R.dimen.space_5);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(pointSize, pointSize);
            layoutParams.setMargins(pointPadding, 0, pointPadding, 0);
            // 点
            View point = new View(itemView.getContext());
            point.setBackgroundResource(R.drawable.shape_banner_point);
            mPointLl.addView(point, layoutParams);
        }
        if (!isBanner && listViews.size() == 1) {
            mPointLl.setVisibility(View.GONE);
        } else {
            mPointLl.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Resets every dot, then highlights the dot at the pager's current item rather than at
     * position, and shows the caption of the page at position. Any exception, such as a missing
     * dot child, is swallowed so indicator updates never break paging.
     */
    private void setPostionPoint(int position) {
        try {
            if (!StringUtils.isListEmpty(listViews) && StringUtils.isIndexInRange(position, listViews.size())) {
                // 对应的point实现选中效果
                for (int i = 0; i < mPointLl.getChildCount(); i++) {
                    mPointLl.getChildAt(i).setBackgroundResource(R.mipmap.icon_white_point_normal);
                }
                mPointLl.getChildAt(mContentVp.getCurrentItem()).setBackgroundResource(R.mipmap.icon_white_point_select);

                BannerCommView bannerCommView = listViews.get(position);
                mContentTv.setText(bannerCommView.getDescriptor() != null ? bannerCommView.getDescriptor().getTitle() : "");
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Does nothing for an empty list, keeping whatever was bound before.
     */
    public void bindView(boolean isBanner, ArrayList<BannerCommView> listViews, ExternalViewPager parentPager, int viewPageWidth, int viewPageHeight) {
        if (StringUtils.isListEmpty(listViews)) {
            return;
        }
        if (parentPager != null) {
            parentPager.setViewPager(mContentVp);
        }
        mContentTv.setVisibility(View.VISIBLE);

        RelativeLayout.LayoutParams lpViewpager = (RelativeLayout.LayoutParams) mContentVp.getLayoutParams();
        lpViewpager.width = viewPageWidth;
        lpViewpager.height = viewPageHeight;
        mContentVp.setLayoutParams(lpViewpager);

        this.listViews = listViews;
        // Removing the old page views and setting a fresh adapter makes the pager rebuild every
        // page from the new list.
        mContentVp.removeAllViews();
        myPagerAdapter = new MyPagerAdapter();
        mContentVp.setAdapter(myPagerAdapter);
        displayAdsPoints(isBanner);
        int currentItem = mContentVp.getCurrentItem();
        setPostionPoint(currentItem);
        Logger.debug("bindView ----------");
        mContentVp.setCurrentItem(currentItem);
        // Called directly so the dot, caption and timer are set up without relying on the pager
        // reporting a page change.
        setCurrentItem(currentItem);

    }

    /**
     * Only one advance is ever pending: the old callback is removed before the new one is posted
     * with this page's show duration.
     */
    private void setCurrentItem(int index) {
        if (StringUtils.isListEmpty(listViews)) {
            return;
        }
        BannerCommView bannerCommView = listViews.get(index);
        setPostionPoint(index);
        handler.removeCallbacks(runnablePoint);
        handler.postDelayed(runnablePoint, bannerCommView.getShowDurationMillisecond());
    }

    private boolean isBannerRoll;
    Runnable runnablePoint = new Runnable() {
        @Override
        public void run() {
            // Wraps to the first page after the last: with three pages and current item 2, next is
            // 3, which is out of range, so the pager goes back to 0.
            int next = (mContentVp != null ? mContentVp.getCurrentItem() : 0) + 1;
            if (!StringUtils.isIndexInRange(next, listViews.size())) {
                next = 0;
            }
            mContentVp.setCurrentItem(next);
        }
    };

    /**
     * Stores the flag and restarts the timer from the current page; unlike setBingBannerRoll, a
     * false value does not stop rolling here.
     */
    public void setBannerRoll(boolean bannerRoll) {
        isBannerRoll = bannerRoll;
        int currentItem = mContentVp != null ? mContentVp.getCurrentItem() : 0;
        setCurrentItem(currentItem);
    }

    /**
     * False cancels the pending advance; true restarts it from the current page.
     */
    public void setBingBannerRoll(boolean bannerRoll) {
        isBannerRoll = bannerRoll;
        int currentItem = mContentVp != null ? mContentVp.getCurrentItem() : 0;
        if (!isBannerRoll) {
            viewRecycled();
        } else {
            setCurrentItem(currentItem);
        }
    }


    /**
     * Cancels the pending advance so a recycled or detached holder stops moving its pager.
     */
    public void viewRecycled() {
        handler.removeCallbacks(runnablePoint);
    }

    public ArrayList<BannerCommView> listViews;
    private MyPagerAdapter myPagerAdapter;
    /**
     * Bound to the main looper so the advance runs on the UI thread that owns the pager.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * 轮播
     */
    private class MyPagerAdapter extends PagerAdapter {

        public ArrayList<BannerCommView> getListViews() {
            return listViews;
        }

        @Override
        public int getCount() {
            return listViews == null ? 0 : listViews.size();
        }

        @Override
        public int getItemPosition(@NotNull Object object) {
            // POSITION_NONE makes the pager treat every page as changed and recreate it whenever
            // the data set changes.
            return PagerAdapter.POSITION_NONE;
        }

        @NotNull
        @Override
        public Object instantiateItem(@NotNull ViewGroup container, int position) {
            // The same BannerCommView instances are reused, so a view still attached elsewhere is
            // detached first; adding a view that already has a parent throws
            // IllegalStateException.
            final BannerCommView view = listViews.get(position);
            if (container != null) {
                ViewGroup parentLayout = (ViewGroup) view.getParent();
                if (parentLayout != null) {
                    parentLayout.removeView(view);
                }
            }
            container.addView(view);
            view.shouldRefresh();
            return view;
        }

        @Override
        public void destroyItem(@NotNull ViewGroup container, int position, @NotNull Object object) {
            BannerCommView view = (BannerCommView) object;
            // Releases the page's controller before removing it, so work tied to an off-screen
            // page ends when the pager discards it.
            view.releaseController();
            container.removeView(view);
        }

        @Override
        public boolean isViewFromObject(@NotNull View view, @NotNull Object o) {
            // Each page object is the view itself, so identity is enough to match them.
            return (view == o);
        }
    }
}
