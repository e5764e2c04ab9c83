/*
 * Shows topic banners in a ViewPager inside a RecyclerView row and flips to the next page every
 * three seconds. bindView builds one BannerCommView per topic, gives the list to the inner pager
 * adapter and starts the loop. Each page selection, whether automatic or from a swipe, restarts
 * the three-second delay, so only one flip is ever pending. The owning adapter calls setActivity
 * before bindView so banners get the activity, and calls viewRecycled when the row is recycled so
 * the pending flip stops.
 */
package com.soltetia.cartoon.adapter.recharge;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.bean.user.GetTopicByPayTypeBean;
import com.soltetia.cartoon.common.utils.Logger;
import com.soltetia.cartoon.common.utils.RouterUtil;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.fragments.home.BannerCommView;
import com.soltetia.cartoon.fragments.home.BannerCommViewDescriptor;

import java.util.ArrayList;
import java.util.List;

public class BannerViewHolder extends RecyclerView.ViewHolder {
    /**
     * One pager adapter serves the holder for its whole life; each bind swaps only its view list.
     */
    private final MyPagerAdapter adapter;

    private final ViewPager viewPager;
    private Activity mActivity;

    public BannerViewHolder(@NonNull View itemView) {
        super(itemView);
        viewPager = itemView.findViewById(R.id.viewpager);
        adapter = new MyPagerAdapter();
        viewPager.setAdapter(adapter);
        // Restarting on every selection means a manual swipe also resets the timer, so the next
        // automatic flip comes three seconds after the swipe.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                startLoop();
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    /**
     * Removing before posting keeps at most one flip queued; with zero pages nothing is scheduled.
     */
    private void startLoop() {
        if (adapter.getCount() > 0) {
            viewPager.removeCallbacks(runnablePoint);
            viewPager.postDelayed(runnablePoint, 3 * 1000);
        }
    }

    /**
     * A null or empty list returns early, so pages from an earlier bind stay shown. Each bind
     * builds fresh views, and each click handler keeps the topic of its own page.
     */
    public void bindView(List<GetTopicByPayTypeBean.Topic> list) {
        if (StringUtils.isListEmpty(list)) {
            return;
        }
        ArrayList<BannerCommView> listViews = new ArrayList<>();
        for (final GetTopicByPayTypeBean.Topic topic : list) {
            BannerCommView mBanner = new BannerCommView(itemView.getContext());
            // Passes the activity held at bind time, while the click handler below reads mActivity
            // only when tapped, so a later setActivity changes routing but not this banner's own
            // activity.
            mBanner.setActivity(mActivity);
            BannerCommViewDescriptor descriptor = mBanner.getDescriptor();
            descriptor.setImageUrl(topic.getImageUrl());
            mBanner.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    // Topics without a route URL are shown but do nothing when tapped.
                    if (!StringUtils.isBlank(topic.getRouteUrl())) {
                        RouterUtil.route(mActivity, topic.getRouteUrl(), topic.getRouteParams());
                    }
                }
            });
            descriptor.setNeedLoad(true);
            mBanner.setDescriptor(descriptor);
            listViews.add(mBanner);
        }
        // notifyDataSetChanged together with POSITION_NONE makes the pager rebuild every page from
        // the new list.
        adapter.setListViews(listViews);
        adapter.notifyDataSetChanged();
        startLoop();
    }

    private class MyPagerAdapter extends PagerAdapter {
        private ArrayList<BannerCommView> listViews;

        @Override
        public int getItemPosition(Object object) {
            // Reporting every page as gone forces the pager to destroy and re-create all items
            // after a data change instead of keeping views from the old list.
            return POSITION_NONE;
        }

        @Override
        public int getCount() {
            return listViews == null ? 0 : listViews.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, @NonNull Object arg1) {
            return arg0 == arg1;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup arg0, int arg1, @NonNull Object arg2) {
            // Pages are the views themselves, since isViewFromObject compares identity; the
            // banner's controller is released before it is detached.
            BannerCommView banner = (BannerCommView) arg2;
            banner.releaseController();
            arg0.removeView(banner);
        }

        @NonNull
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            BannerCommView banner = listViews.get(position);
            // Removing first keeps addView from failing when this same view is still attached to
            // the container.
            if (container != null) {
                container.removeView(banner);
                container.addView(banner);
            }
            banner.shouldRefresh();
            return banner;
        }

        public ArrayList<BannerCommView> getListViews() {
            return listViews;
        }

        public void setListViews(ArrayList<BannerCommView> listViews) {
            this.listViews = listViews;
        }

    }

    public void setActivity(Activity activity) {
        mActivity = activity;
    }

    /**
     * Stops the queued flip so it does not keep moving a pager that is no longer shown.
     */
    public void viewRecycled() {
        viewPager.removeCallbacks(runnablePoint);
    }

    //自动翻到下一页，末页后回到第一页
    Runnable runnablePoint = new Runnable() {
        @Override
        public void run() {
            // Moves one page forward. With three pages and page 1 showing, it goes to page 2. When
            // the raised index fails the range check against the page count, it restarts at page
            // 0.
            int position = 0;
            if (null != viewPager) {
                position = viewPager.getCurrentItem();
            }
            position++;
            if (!StringUtils.isIndexInRange(position, adapter.getCount())) {
                position = 0;
            }
            Logger.debug("position: " + position);
            if (null != viewPager) {
                viewPager.setCurrentItem(position);
            }
        }
    };
}
