/*
 * Pages a fixed list of prepared views in a ViewPager, adding each page's view when it is
 * instantiated and removing it from the container when it is destroyed. The page count is cached
 * in size and refreshed whenever the list is replaced through the constructor or setListViews.
 * getItemPosition reports views no longer in the list as POSITION_NONE, so after setListViews and
 * a data-set change the pager drops stale pages and builds new ones.
 */
package com.soltetia.cartoon.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;

/**
 * ViewPager适配器
 *
 */
public class MyPageAdapter extends PagerAdapter {
    /**
     * Owned copy of the page views; callers' lists are copied in, never kept by reference.
     */
    private ArrayList<View> listViews = new ArrayList<View>();
    private int size;

    public MyPageAdapter() {
        super();
        size = listViews.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        if(container!=null){
            container.removeView(view);
        }
    }

    @Override
    public int getCount() {
        return size;
    }

    @Override
    public int getItemPosition(Object object) {
        if (listViews != null && object != null) {
            View view = (View) object;
            // Views still in the list keep their page; any other view is reported as POSITION_NONE
            // so the pager removes it.
            if (view != null && listViews.contains(view)) {
                return POSITION_UNCHANGED;
            }
            return POSITION_NONE;
        }
        return POSITION_UNCHANGED;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The position is taken modulo size so it always maps into the list, e.g. position 4 with
        // 3 views uses index 1.
        container.addView(listViews.get(position % size), 0);
        return listViews.get(position % size);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public void setListViews(ArrayList<View> listViews) {
        if(this.listViews==null){
            return;
        }
        this.listViews.clear();
        this.listViews.addAll(listViews);
        size = listViews == null ? 0 : listViews.size();
    }

    public MyPageAdapter(ArrayList<View> listViews) {
        this.listViews.clear();
        this.listViews.addAll(listViews);
        size = listViews == null ? 0 : listViews.size();
    }
}
