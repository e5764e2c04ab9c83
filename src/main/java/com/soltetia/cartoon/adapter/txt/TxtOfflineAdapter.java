/*
 * Shows the downloaded chapters of one book as a flat ListView list, where consecutive entries
 * with the same volume id form a group. The first entry of each run carries the group header, its
 * collapse flag and its group-selection flag. Header and row clicks mutate the entities in items
 * directly, then redraw the whole list, with the header flag recomputed from its rows. editMode
 * and selectVisible, set from outside, decide which rows can be selected and whether select icons
 * show. Outside edit mode, rows whose download state isn't -1 show a progress or finished icon and
 * ignore selection. deleteSelected drops the selected rows and forwards their section ids to
 * DownloadBookChanger and TxtSectionController.
 */
package com.soltetia.cartoon.adapter.txt;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.activities.txt.TxtOfflineActivity;
import com.soltetia.cartoon.adapter.CommonAdapter;
import com.soltetia.cartoon.adapter.ViewHolder;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.entity.TxtOfflineEntity;
import com.soltetia.cartoon.module.download.DownloadBookChanger;
import com.soltetia.cartoon.module.save.OfflineMangaController;
import com.soltetia.cartoon.module.save.TxtSectionController;

import java.util.ArrayList;
import java.util.List;

/**
 * 已下载小说章节列表适配器(弃用)
 */
@Deprecated
public class TxtOfflineAdapter extends CommonAdapter<TxtOfflineEntity> {
    /**
     * Sent with both deletion calls and in the intent started from the top bar.
     */
    private int bookId;
    private boolean selectVisible = true;
    /**
     * False by default. In edit mode every row is selectable, and row 0 shows the bar that opens
     * TxtOfflineActivity.
     */
    private boolean editMode;

    public TxtOfflineAdapter(int bookId) {
        this.bookId = bookId;
    }

    /**
     * 子item
     */
    private void bindItemViews(ViewHolder holder, TxtOfflineEntity entity, int position) {
        RelativeLayout rlOfflineMore = (RelativeLayout) holder.getViewById(R.id.rl_offline_more);
        TextView tvOfflineMore = (TextView) holder.getViewById(R.id.tv_offline_more);
        View vSpace = (View) holder.getViewById(R.id.v_space);
        RelativeLayout rlTag = (RelativeLayout) holder.getViewById(R.id.rl_tag);
        RelativeLayout rlContent = (RelativeLayout) holder.getViewById(R.id.rl_content);
        View vLine = (View) holder.getViewById(R.id.v_line);
        ImageView ivTag = (ImageView) holder.getViewById(R.id.iv_tag);
        ImageView ivSelectTag = (ImageView) holder.getViewById(R.id.iv_tag_select);
        ImageView ivSelectContent = (ImageView) holder.getViewById(R.id.iv_content_select);
        TextView tvTag = (TextView) holder.getViewById(R.id.tv_tag);
        TextView tvContent = (TextView) holder.getViewById(R.id.tv_content);
        // The bar starts TxtOfflineActivity with downDetail false and this adapter's bookId.
        if (position == 0 && editMode) {
            rlOfflineMore.setVisibility(View.VISIBLE);
            tvOfflineMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(holder.getContext(), TxtOfflineActivity.class);
                    intent.putExtra("downDetail", false);
                    intent.putExtra("bookId", bookId);
                    holder.getContext().startActivity(intent);
                }
            });
        } else {
            rlOfflineMore.setVisibility(View.GONE);
        }
        // A collapsed entry hides its own content and divider. The header, if this row has one,
        // stays visible so the group can be expanded again.
        if (entity.isGone()) {
            ivTag.setImageResource(R.mipmap.icon_more_down);
            rlContent.setVisibility(View.GONE);
            vLine.setVisibility(View.GONE);
        } else {
            ivTag.setImageResource(R.mipmap.icon_more_up);
            rlContent.setVisibility(View.VISIBLE);
            vLine.setVisibility(View.VISIBLE);
        }
        // A header shows on row 0 and wherever the volume id differs from the previous row; the
        // spacer appears only before headers after the first. For example, volume ids [7,7,9] give
        // headers on rows 0 and 2 and a spacer only on row 2. This relies on same-volume entries
        // being adjacent.
        if (position == 0) {
            rlTag.setVisibility(View.VISIBLE);
            vSpace.setVisibility(View.GONE);
        } else if (entity.getVolumeId() == items.get(position - 1).getVolumeId()) {
            vSpace.setVisibility(View.GONE);
            rlTag.setVisibility(View.GONE);
        } else {
            rlTag.setVisibility(View.VISIBLE);
            vSpace.setVisibility(View.VISIBLE);
        }
        if (entity.isSelect()) {
            ivSelectContent.setImageResource(R.mipmap.icon_selected);
        } else {
            ivSelectContent.setImageResource(R.mipmap.icon_unselect);
        }
        if (entity.isTagSelect()) {
            ivSelectTag.setImageResource(R.mipmap.icon_selected);
        } else {
            ivSelectTag.setImageResource(R.mipmap.icon_unselect);
        }
        //默认显示选择按钮
        if (selectVisible) {
            ivSelectContent.setVisibility(View.VISIBLE);
            ivSelectTag.setVisibility(View.VISIBLE);
        } else {
            ivSelectContent.setVisibility(View.GONE);
            ivSelectTag.setVisibility(View.GONE);
        }
        // Outside edit mode, any download state other than -1 replaces the select icon with the
        // finished or loading icon and forces it visible, even when selectVisible is false.
        if (!editMode) {
            if (entity.getDownloadState() != -1) {//下载中或下载完成时
                ivSelectContent.setVisibility(View.VISIBLE);
                if (entity.getDownloadState() == OfflineMangaController.STATE_FINISHED) {
                    ivSelectContent.setImageResource(R.mipmap.d_icon_download_finish);
                } else {
                    ivSelectContent.setImageResource(R.mipmap.d_icon_loading);
                }
            }
        }

        tvTag.setText(StringUtils.toStringOrEmpty(entity.getVolumeName()));
        tvContent.setText(StringUtils.toStringOrEmpty(entity.getSectionName()));
        // Both the volume name and the arrow toggle collapse for the whole group.
        tvTag.setOnClickListener(createTagClickListener(entity, position));
        ivTag.setOnClickListener(createTagClickListener(entity, position));
        rlContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Matches the icon shown above: in non-edit mode, rows that are downloading or
                // finished cannot be toggled.
                if (!editMode) {
                    if (entity.getDownloadState() != -1) {
                        return;
                    }
                }
                if (!entity.isSelect()) {
                    entity.setSelect(true);
                } else {
                    entity.setSelect(false);
                }
                //更新tag的选中状态
                if (!entity.isSelect()) {
                    // Deselecting walks back through the run to its first entry, either index 0 or
                    // the one after the first different volume. It clears that entry's group flag,
                    // since the group is no longer fully selected.
                    for (int i = position; i >= 0; i--) {
                        if (entity.getVolumeId() == items.get(i).getVolumeId()) {
                            if (i == 0) {
                                items.get(i).setTagSelect(false);
                            }
                        } else {
                            if (StringUtils.isIndexInRange(i + 1, items.size())) {
                                if (items.get(i + 1).getVolumeId() == entity.getVolumeId()) {
                                    items.get(i + 1).setTagSelect(false);
                                }
                            }
                            break;
                        }
                    }
                } else {//再检查一下标签的选择状态，不是全选的取消
                    // Selecting runs a forward pass over the rest of the run, then a backward pass
                    // over earlier rows, and stores the result on the run's first entry. For
                    // example, in run [a,b,c] with a and c selected, selecting b yields true and
                    // sets a's header flag.
                    boolean allSelect = true;
                    for (int i = position; i < items.size(); i++) {
                        if (entity.getVolumeId() == items.get(i).getVolumeId()) {
                            if (!items.get(i).isSelect()) {
                                allSelect = false;
                                break;
                            }
                        } else {
                            break;
                        }
                    }
                    for (int i = position; i >= 0; i--) {
                        if (entity.getVolumeId() == items.get(i).getVolumeId()) {
                            if (!items.get(i).isSelect()) {
                                allSelect = false;
                            }
                            if (i == 0) {
                                items.get(i).setTagSelect(allSelect);
                            }
                        } else {
                            if (StringUtils.isIndexInRange(i + 1, items.size())) {
                                if (items.get(i + 1).getVolumeId() == entity.getVolumeId()) {
                                    items.get(i + 1).setTagSelect(allSelect);
                                }
                            }
                        }
                    }
                }
                // The whole list is redrawn because the header row may lie above this one.
                notifyDataSetChanged();
            }
        });
        rlTag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!entity.isTagSelect()) {
                    entity.setTagSelect(true);
                } else {
                    entity.setTagSelect(false);
                }
                // position is the run's first row, since headers show only there. The new flag is
                // copied to each row until the volume changes; outside edit mode, rows with a
                // state other than -1 are left unchanged.
                for (int i = position; i < items.size(); i++) {
                    if (entity.getVolumeId() == items.get(i).getVolumeId()) {
                        if (editMode || items.get(i).getDownloadState() == -1) {
                            items.get(i).setSelect(entity.isTagSelect());
                        }
                    } else {
                        break;
                    }
                }
                notifyDataSetChanged();
            }
        });
    }

    @NonNull
    private View.OnClickListener createTagClickListener(TxtOfflineEntity entity, int position) {
        // Each call builds a separate listener for the name and the arrow. Both toggle the header
        // entity's collapse flag and copy it to the rest of its run.
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!entity.isGone()) {
                    entity.setGone(true);
                } else {
                    entity.setGone(false);
                }
                for (int i = position; i < items.size(); i++) {
                    if (entity.getVolumeId() == items.get(i).getVolumeId()) {
                        items.get(i).setGone(entity.isGone());
                    } else {
                        break;
                    }
                }
                notifyDataSetChanged();
            }
        };
    }

    @Override
    protected void bindData(ViewHolder holder, TxtOfflineEntity entity, int position) {
        //子item
        bindItemViews(holder, entity, position);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.lv_txt_offline_item_old;
    }


    public void deleteSelected() {
        // Ids are collected while rows are removed from items in the same pass.
        List<Long> selectDeleteList = new ArrayList();
        for (int i = 0; i < items.size(); i++) {
            TxtOfflineEntity entity = items.get(i);
            if (entity.isSelect()) {
                selectDeleteList.add(entity.getSectionId());
                items.remove(i);
                // Stepping back re-examines the slot the next element shifted into. For example,
                // [A✓,B✓,C] removes A, then checks B at index 0 and removes it, then checks C at
                // index 0.
                i--;
            }
        }
        // Both deletion calls happen only when something was selected; the redraw happens
        // regardless.
        if (selectDeleteList.size() > 0) {
            long[] ids = new long[selectDeleteList.size()];
            for (int i = 0; i < selectDeleteList.size(); i++) {
                ids[i] = selectDeleteList.get(i);
            }
            DownloadBookChanger.getInstance().deleteSections(bookId, ids);
            TxtSectionController.deleteSections(bookId, ids);
        }
        notifyDataSetChanged();
    }

    public void selectAll(boolean allSelect) {
        // Sets both flags so headers match their rows, skipping downloading or finished rows
        // outside edit mode. It does not redraw, so the caller must refresh the list.
        for (TxtOfflineEntity entity : items) {
            if (!editMode) {
                if (entity.getDownloadState() != -1) {//下载中或下载完成时
                    continue;
                }
            }
            entity.setTagSelect(allSelect);
            entity.setSelect(allSelect);
        }
    }

    /**
     * Neither this setter nor setEditMode redraws; the new value takes effect on the next bind.
     */
    public void setSelectVisible(boolean visible) {
        selectVisible = visible;
    }

    public void setEditMode(boolean edit) {
        editMode = edit;
    }

    public void refreshItem(ListView lv, int position, TxtOfflineEntity entity) {
        // Converts an adapter position into an index among visible children, e.g. position 12 with
        // first visible 10 gives child 2. Rows off screen are skipped and pick up the change when
        // next bound. The row's tag is expected to be its ViewHolder.
        int newPosition = position - lv.getFirstVisiblePosition();
        if (newPosition >= 0 && newPosition < lv.getChildCount()) {
            View v = lv.getChildAt(newPosition);
            if (v != null) {
                ViewHolder holder = (ViewHolder) v.getTag();
                bindItemViews(holder, entity, position);
            }
        }
    }
}
