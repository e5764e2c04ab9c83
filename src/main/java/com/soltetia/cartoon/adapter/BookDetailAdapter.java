/*
 * Pages through a fixed list of views. instantiateItem attaches the view for a position to the
 * pager, moving it out of any other parent, and destroyItem detaches it while the list keeps it
 * for reuse. setRemoveAll makes the next instantiateItem clear the container first.
 */
package com.soltetia.cartoon.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.view.TxtDIntroView;
import com.soltetia.cartoon.common.view.TxtDSectionView;

import java.util.ArrayList;

/**
 *详情页面ViewPager适配器
 */
public class BookDetailAdapter extends PagerAdapter {
    private ArrayList<View> listViews;
    private boolean isRemoveAll = false;

    public BookDetailAdapter() {
        listViews = new ArrayList<View>();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getCount() {
        if (StringUtils.isListEmpty(listViews)) {
            return 0;
        }
        return listViews.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(listViews.get(position));
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The flag is cleared after one use, so only the next page instantiated empties the
        // container.
        if (isRemoveAll) {
            container.removeAllViews();
            isRemoveAll = false;
        }


        // A view can have only one parent, so a view still attached elsewhere is removed from that
        // parent before being added here.
        if (listViews.get(position).getParent() == null) {
            container.addView(listViews.get(position),0);
        }else{
            ((ViewGroup)listViews.get(position).getParent()).removeView(listViews.get(position));
            container.addView(listViews.get(position));
        }

        // Section and intro pages are told to refresh every time they are attached.
        if (listViews.get(position) instanceof TxtDSectionView) {
            ((TxtDSectionView)listViews.get(position)).shouldRefresh();
        } else if (listViews.get(position) instanceof TxtDIntroView) {
            ((TxtDIntroView)listViews.get(position)).shouldRefresh();
        }
        return listViews.get(position);
    }

    public void setListViews(ArrayList<View> data) {
        if (listViews == null) {
            return;
        }
        // The contents are replaced in place, so the list returned by getListViews stays the same
        // object.
        listViews.clear();
        listViews.addAll(data);
    }

    public void setRemoveAll(boolean removeAll) {
        isRemoveAll = removeAll;
    }

    public ArrayList<View> getListViews() {
        return listViews;
    }
}
