/*
 * Runs a self-advancing banner: a list of BannerCommView pages in a ViewPager, with one indicator
 * dot per page and a title line for the current page. bindView sizes the pager, stores the list in
 * listViews, installs a fresh inner adapter that reads that same list, and builds the dots. Every
 * selection passes through setCurrentItem, which updates the dot and title and schedules
 * runnablePoint after that page's show duration. The runnable moves the pager on, the new
 * selection schedules the next move, and the loop runs until viewRecycled or
 * setBingBannerRoll(false) removes the pending runnable.
 */
package com.soltetia.cartoon.fragments.home.viewholder;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.bean.event.ActivityEventBean;
import com.soltetia.cartoon.common.utils.Logger;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.fragments.home.BannerCommView;
import com.soltetia.cartoon.fragments.home.ExternalViewPager;
import com.soltetia.cartoon.module.statistics.HttpAgent;

import java.util.ArrayList;

public class HomeDissertationViewHolder extends RecyclerView.ViewHolder {
    /**
     * Pages shown by the pager; the adapter reads this same list, and bindView replaces it right
     * before creating a fresh adapter.
     */
    public ArrayList<BannerCommView> listViews;
    /**
     * Stored by both roll setters; only setBingBannerRoll reads it, to choose between stopping and
     * restarting the rotation.
     */
    private boolean isBannerRoll;
    private View itemView;
    private ViewPager mContentVp;
    private TextView mContentTv;
    private LinearLayout mPointLl;
    private View line;
    private RelativeLayout mBottomBg;
    private MyPagerAdapter myPagerAdapter;
    /**
     * Bound to the main looper so the delayed advance runs on the UI thread, where the pager may
     * be touched.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    Runnable runnablePoint = new Runnable() {
        @Override
        public void run() {
            // Advances one page. From item 1 of 3 the next index is 2; from item 2 the incremented
            // 3 fails isIndexInRange and the banner wraps to 0. Setting the item fires
            // onPageSelected, which reposts this runnable, so the rotation keeps itself going.
            int currentItem = (mContentVp != null ? mContentVp.getCurrentItem() : 0);
            currentItem = StringUtils.isIndexInRange(++currentItem, listViews.size()) ? currentItem : 0;
            mContentVp.setCurrentItem(currentItem);
        }
    };

    public HomeDissertationViewHolder(View itemView) {
        super(itemView);
        this.itemView = itemView;
        myPagerAdapter = new MyPagerAdapter();
        line = itemView.findViewById(R.id.line);
        mBottomBg = itemView.findViewById(R.id.rl_bottom_bg);
        mContentVp = itemView.findViewById(R.id.vp_content);
        mContentTv = itemView.findViewById(R.id.tv_content);
        mPointLl = itemView.findViewById(R.id.ll_point);
        // Every page selection, by swipe or by the timer, goes through setCurrentItem to update
        // the dots and title and restart the countdown.
        mContentVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                setCurrentItem(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Serves the banner views themselves as page objects, read straight from the holder's
     * listViews.
     */
    private class MyPagerAdapter extends PagerAdapter {

        public ArrayList<BannerCommView> getListViews() {
            return listViews;
        }

        @Override
        public int getCount() {
            // Null-safe count: before the first bind the pager sees zero pages.
            return listViews == null ? 0 : listViews.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view,
                                        @NonNull Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position,
                                @NonNull Object object) {
            // Guarded because the list may have changed since the page was created; a stale
            // position is simply skipped.
            if (!StringUtils.isListEmpty(listViews) && StringUtils.isIndexInRange(position, listViews.size())) {
                container.removeView(listViews.get(position));
            }
        }


        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            BannerCommView view = listViews.get(position);
            if (container != null) {
                // A view kept in listViews may still sit in an earlier container; a View can have
                // only one parent, so it is detached first or addView would throw.
                ViewGroup parent = (ViewGroup) view.getParent();
                if (parent != null) {
                    parent.removeView(view);
                }
            }
            container.addView(view);
            view.shouldRefresh();
            return view;
        }

        @Override
        public int getItemPosition(Object object) {
            // Reporting every page as gone makes the pager rebuild all pages on a data change
            // instead of keeping stale ones.
            return PagerAdapter.POSITION_NONE;
        }


    }

    private void displayAdsPoints(boolean showPoint) {
        if (StringUtils.isListEmpty(listViews)) {
            return;
        }
        mPointLl.removeAllViews();
        // One dot per page, each a square of space_8 with space_4 on both sides, all starting
        // unselected; setPostionPoint marks the current one.
        for (int i = 0; i < listViews.size(); i++) {
            int pixels = (int) itemView.getContext().getResources().getDimension(R.dimen.space_8);
            int margin = (int) itemView.getContext().getResources().getDimension(R.dimen.space_4);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(pixels, pixels);
            params.setMargins(margin, 0, margin, 0);
            View view = new View(itemView.getContext());
            view.setBackgroundResource(R.mipmap.icon_white_point_normal);
            mPointLl.addView(view, params);
        }
        // Dots hide only when points are off and there is a single page; one page with showPoint
        // true still shows its single dot.
        if (showPoint || listViews.size() != 1) {
            mPointLl.setVisibility(View.VISIBLE);
        } else {
            mPointLl.setVisibility(View.GONE);
        }
    }

    private void setPostionPoint(final int selectPosition) {
        // Any exception thrown while updating the dots or the title is caught and ignored.
        try {
            //因为在viewpage的adapter刷新及viewpage滑动延时的时候调用到此方法容易出现越界，所以在此情况下不进行显示
            if (StringUtils.isListEmpty(listViews)) {
                return;
            }
            if (!StringUtils.isIndexInRange(selectPosition, listViews.size())) {
                return;
            }

            // Resets every dot, then highlights the one at the pager's current item, while the
            // title is taken from selectPosition.
            for (int i = 0; i < mPointLl.getChildCount(); i++) {
                View view = mPointLl.getChildAt(i);
                view.setBackgroundResource(R.mipmap.icon_white_point_normal);
            }

            mPointLl.getChildAt(mContentVp.getCurrentItem()).setBackgroundResource(R.mipmap.icon_white_point_select);
            BannerCommView view = listViews.get(selectPosition);
            // A page without a descriptor shows an empty title.
            mContentTv.setText(view.getDescriptor() != null ? view.getDescriptor().getTitle() : "");

        } catch (Exception e) {

        }
    }

    /**
     * An empty or null list leaves the previous binding in place, pending advance included.
     */
    public void bindView(boolean showPoint, ArrayList<BannerCommView> listViews, ExternalViewPager externalViewPager, int width, int height) {
        if (StringUtils.isListEmpty(listViews)){
            return;
        }
        if (externalViewPager != null)
            externalViewPager.setViewPager(mContentVp);
        // Without points the dots move from the right edge to the center (a zero subject clears
        // ALIGN_PARENT_RIGHT), and the title, line and shade are hidden.
        if (!showPoint) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mPointLl.getLayoutParams();
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            mPointLl.setLayoutParams(layoutParams);
            mContentTv.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
            mBottomBg.setBackgroundResource(android.R.color.transparent);
        } else {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mPointLl.getLayoutParams();
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            mPointLl.setLayoutParams(layoutParams);
            mContentTv.setVisibility(View.VISIBLE);
            line.setVisibility(View.VISIBLE);
            mBottomBg.setBackgroundResource(R.mipmap.shade_home_ads);
        }

        // Sizes the pager to the caller's width and height in pixels.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mContentVp.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        mContentVp.setLayoutParams(layoutParams);

        this.listViews = listViews;
        // 添加viewPager适配器
        mContentVp.removeAllViews();
        // Old pages are dropped and a fresh adapter is set, so the new list is read from scratch.
        myPagerAdapter = new MyPagerAdapter();
        mContentVp.setAdapter(myPagerAdapter);
        // 添加广告标志圆点
        displayAdsPoints(showPoint);
        // Uses whatever item the pager reports after the adapter swap; the direct setCurrentItem
        // call sets the dot, title and timer for it even when the pager reports no selection
        // change.
        int currentItem = mContentVp.getCurrentItem();
        setPostionPoint(currentItem);
        Logger.error("bindView ----------");
        mContentVp.setCurrentItem(currentItem);
        setCurrentItem(currentItem);
    }

    public void reportData() {
        // Reports the page now on screen, if it has a descriptor, with its manga id and title;
        // listViews must already be set by bindView.
        BannerCommView view = listViews.get(mContentVp.getCurrentItem());
        if(view.getDescriptor() != null) {
            HttpAgent.trackEvent(133, new ActivityEventBean(String.valueOf(view.getDescriptor().getMangaId()), view.getDescriptor().getTitle(), 2, null,null, null, null));
            Logger.error("trackEvent 首页活动展示");
        }
    }

    private void setCurrentItem(int currentItem) {
        if (StringUtils.isListEmpty(listViews)) {
            return;
        }
        // Each page sets its own display time: the pending advance is cancelled and reposted with
        // this page's duration, so at most one advance is queued at a time.
        final BannerCommView view = listViews.get(currentItem);
        setPostionPoint(currentItem);
        handler.removeCallbacks(runnablePoint);
        handler.postDelayed(runnablePoint, view.getShowDurationMillisecond());
    }

    public void setBannerRoll(boolean isBannerRoll) {
        // Restarts the countdown on the current page whatever the flag says.
        this.isBannerRoll = isBannerRoll;
        int currentItem = mContentVp != null ? mContentVp.getCurrentItem() : 0;
        setCurrentItem(currentItem);
    }

    public void setBingBannerRoll(boolean isBannerRoll) {
        this.isBannerRoll = isBannerRoll;
        int currentItem = mContentVp != null ? mContentVp.getCurrentItem() : 0;
        // False cancels the pending advance and stops the rotation; true restarts the countdown on
        // the current page.
        if (!this.isBannerRoll) {
            viewRecycled();
        } else {
            setCurrentItem(currentItem);
        }
    }

    public void viewRecycled() {
        // 为了移除runnablePoint前一个的滚动任务
        handler.removeCallbacks(runnablePoint);
    }

}
