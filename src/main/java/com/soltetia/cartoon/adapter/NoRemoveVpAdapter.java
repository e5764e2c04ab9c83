/*
 * Pages a list of prepared views in a ViewPager, but never removes a view once it has been added
 * to the container, so pages the user has left keep their state. instantiateItem checks the
 * container's current children and adds the view only if it is not already there. The page count
 * is cached in size and refreshed whenever the list is replaced.
 */
package com.soltetia.cartoon.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;

/**
 * ViewPager适配器 此适配器不删除已加载过的View
 *
 */
public class NoRemoveVpAdapter extends PagerAdapter {
    private ArrayList<View> listViews = new ArrayList<View>();
    private int size;

    public NoRemoveVpAdapter() {
        size = listViews.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Pages stay attached once added
    }

    @Override
    public int getCount() {
        return size;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        boolean hasThis = false;
        // Because destroyItem leaves views attached, a returning page's view may already be a
        // child; adding it again would fail, since a view can have only one parent.
        for (int i = 0; i < container.getChildCount(); i++) {
            if (listViews.get(position).equals(container.getChildAt(i))) {
                hasThis = true;
            }
        }
        if (!hasThis) {
            container.addView(listViews.get(position));
        }
        // The view itself is the page key, which isViewFromObject matches by identity.
        return listViews.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * Replaces the contents of the owned list rather than its reference, and updates size to the
     * new count.
     */
    public void setListViews(ArrayList<View> listViews) {
        if(this.listViews==null){
            return;
        }
        this.listViews.clear();
        this.listViews.addAll(listViews);
        size = listViews == null ? 0 : listViews.size();
    }

    public NoRemoveVpAdapter(ArrayList<View> listViews) {
        this.listViews.clear();
        this.listViews.addAll(listViews);
        size = listViews == null ? 0 : listViews.size();
    }
}
