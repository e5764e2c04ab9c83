/*
 * Pages a list of views in a ViewPager, using each view itself as the page object. setListViews
 * copies the given views into the list the adapter owns. instantiateItem detaches a view from any
 * old parent before adding it, and it clears the container first if setRemoveAll(true) was called.
 * Section and intro views are refreshed each time they are shown.
 */
package com.soltetia.cartoon.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.view.DIntroView;
import com.soltetia.cartoon.common.view.DSectionView;

import java.util.ArrayList;

@Deprecated
public class MangaDetailAdapter extends PagerAdapter {

    /**
     * The adapter owns this list; setListViews replaces its contents rather than the reference, so
     * getListViews returns the same live list the pager reads.
     */
    private ArrayList<View> listViews = new ArrayList<>();
    // When set, the next instantiateItem clears the container before adding a page.
    private boolean isRemoveAll = false;

    @Override
    public int getCount() {
        if (StringUtils.isListEmpty(listViews))
            return 0;
        return listViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Pages are keyed by the view object that instantiateItem returns, so an identity check is
        // enough.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (isRemoveAll) {
            container.removeAllViews();
            // The flag is reset here, so a single setRemoveAll(true) clears the container only on
            // the next instantiateItem.
            isRemoveAll = false;
        }
        // A view can have only one parent, so a view still attached elsewhere is detached and then
        // appended; an unattached view is inserted at index 0.
        if (listViews.get(position).getParent() == null)
            container.addView(listViews.get(position), 0);
        else {
            ((ViewGroup) listViews.get(position).getParent()).removeView(listViews.get(position));
            container.addView(listViews.get(position));
        }

        if (listViews.get(position) instanceof DSectionView) {
            ((DSectionView) listViews.get(position)).refresh();
        } else if (listViews.get(position) instanceof DIntroView) {
            ((DIntroView) listViews.get(position)).refresh();
        } else {
            // 不是目录view不做变化。
        }
        return listViews.get(position);

    }

    public ArrayList<View> getListViews() {
        return listViews;
    }

    public void setListViews(ArrayList<View> listViews) {
        if (this.listViews == null)
            return;
        // Elements are copied, so later changes to the caller's list do not reach the adapter,
        // although the views themselves are shared.
        this.listViews.clear();
        this.listViews.addAll(listViews);
    }

    public void setRemoveAll(boolean removeAll) {
        isRemoveAll = removeAll;
    }
}
