/*
 * Binds chapter entries for a grid, drawing each one with a DetailSectionView. The view's
 * descriptor is filled from the adapter's style, width and click listener, plus the entry and its
 * position. bindData and refreshItem both go through bindSectionView, so one visible cell can be
 * redrawn without rebinding the whole grid. Selection, focus and expanded state are held for
 * callers through setters and getters.
 */
package com.soltetia.cartoon.adapter;

import android.content.Context;
import android.view.View;
import android.widget.GridView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.common.view.DetailSectionView;
import com.soltetia.cartoon.common.view.SectionViewNewDescriptor;
import com.soltetia.cartoon.entity.MangaSectionEntity;

/**
 * 选集列表通用adapter
 */
public class SectionAdapter extends CommonAdapter<MangaSectionEntity> {
    public static final int MODE_DEFAULT = 0;
    public static final int MODE_ALTERNATE = 1;
    //选集点击监听
    private DetailSectionView.SectionViewClick clickListener;
    /**
     * Copied into the descriptor each time a cell is bound, so a change shows only on cells bound
     * afterwards.
     */
    private int sectionStyle;
    private int sectionWidth;
    private int selectedPosition = 0;
    private int focusPosition = -1;
    private boolean expanded = false;
    private Context context;
    private GridView gridView;

    /**
     * Only refreshItem uses the GridView. With the width-only constructor it stays null and
     * refreshItem does nothing.
     */
    public SectionAdapter(Context context, GridView gridView, int sectionWidth) {
        this.context = context;
        this.gridView = gridView;
        this.sectionWidth = sectionWidth;
    }

    public SectionAdapter(int sectionWidth) {
        this.sectionWidth = sectionWidth;
    }

    private void bindSectionView(ViewHolder holder, MangaSectionEntity item, final int position) {
        DetailSectionView sectionViewNew = (DetailSectionView) holder.getViewById(R.id.sectionview);
        // The descriptor is taken from the view, updated in place and set back, and then
        // shouldRefresh redraws it. The read record is fixed at 0 and the text size at 11.
        SectionViewNewDescriptor descriptor = sectionViewNew.getDescriptor();
        descriptor.setPosition(position);
        descriptor.setSectionStyle(sectionStyle);
        descriptor.setSectionWidth(sectionWidth);
        // the download screen's cells are selectable; the constructor's third argument is the tab's section type
        // (DownloadActivity passes its labelAdapters key), which a click reports back
        descriptor.setStyle(DetailSectionView.TYPE_DOWNLOAD_SELECT);
        descriptor.setSectionType(sectionWidth);
        descriptor.setSectionEntity(item);
        descriptor.setReadRecord(0);
        descriptor.setTextSize(11);
        // The same listener is set on both the descriptor and the view itself.
        descriptor.setSectionViewClick(clickListener);//点击监听
        sectionViewNew.setSectionViewClick(clickListener);//点击监听
        sectionViewNew.setDescriptor(descriptor);
        sectionViewNew.shouldRefresh();
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public void setFocusPosition(int focusPosition) {
        this.focusPosition = focusPosition;
    }

    public void setSectionStyle(int sectionStyle) {
        this.sectionStyle = sectionStyle;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public void setClickListener(DetailSectionView.SectionViewClick clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.gv_item_d_section;
    }

    @Override
    protected void bindData(ViewHolder holder, MangaSectionEntity item, int position) {
        bindSectionView(holder, item, position);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public int getFocusPosition() {
        return focusPosition;
    }

    /**
     * Redraws a cell only while it is on screen. The child index is the position minus the first
     * visible position: position 12 with first visible 10 is child 2. Any index outside 0 to
     * childCount-1 returns without work.
     */
    public void refreshItem(final int position, final MangaSectionEntity item) {
        if (gridView != null) {
            int firstVisiblePosition = gridView.getFirstVisiblePosition();
            int offset = position - firstVisiblePosition;
            if ((offset) < 0 || (offset) >= gridView.getChildCount()) {
                return;
            }
            View v = gridView.getChildAt(offset);
            if (v != null) {// 只刷新可见的对应item
                // Relies on each child's tag being its ViewHolder. The passed item is used for
                // this bind only and is not written into the adapter's list.
                bindSectionView((ViewHolder) v.getTag(), item, position);
            }
        }
    }
}
