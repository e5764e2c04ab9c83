/*
 * Drives an expandable list of one book's text sections for offline download. Groups come from
 * groupList, and each group's sections come from childMap under the same position. In selectable
 * mode, clicks on a group or a section toggle selection and keep selectedChildren and the group
 * flags in step. The selection is capped at 50 unless unlimited is set, and each change reports
 * the new count through SelectItemListener before the list redraws. In non-selectable mode a
 * section click opens the reader instead. The adapter has no method that fills its data, so
 * groupList and childMap are exposed through getters, and deleteSelected prunes them and then
 * removes the stored downloads.
 */
package com.soltetia.cartoon.adapter.txt;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.activities.txt.TxtOfflineActivity;
import com.soltetia.cartoon.activities.txt.TxtReadActivity;
import com.soltetia.cartoon.adapter.ViewHolder;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.common.utils.DataCleanManager;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.utils.ToastUtils;
import com.soltetia.cartoon.entity.TxtOfflineEntity;
import com.soltetia.cartoon.entity.TxtOfflineGroupEntity;
import com.soltetia.cartoon.module.download.DownloadBookChanger;
import com.soltetia.cartoon.module.save.OfflineBookController;
import com.soltetia.cartoon.module.save.OfflineMangaController;
import com.soltetia.cartoon.module.save.TxtSectionController;
import com.soltetia.cartoon.module.txtread.BookSectionClickController;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

public class TxtOfflineExpandableListAdapter extends BaseExpandableListAdapter {
    /**
     * When true, rows show selection icons and toggle on click; when false, icons are hidden and a
     * section click opens TxtReadActivity.
     */
    private boolean selectable = true;
    /**
     * Lifts the 50-section cap and ignores download state, so finished sections can be selected
     * again; it also enables the extra row on the first group.
     */
    private boolean unlimited;
    private ArrayList<TxtOfflineGroupEntity> groupList = new ArrayList<>();
    /**
     * Keyed by the group's index in groupList; deleteSelected shifts keys down when groups are
     * removed so the two stay aligned.
     */
    private HashMap<Integer, ArrayList<TxtOfflineEntity>> childMap = new HashMap<>();
    /**
     * Sections currently selected; its size is the count sent to selectListener, and each add path
     * checks isSelect first so an entry is not added twice.
     */
    private ArrayList<TxtOfflineEntity> selectedChildren = new ArrayList<>();
    private int bookId;
    private SelectItemListener selectListener;
    private int itemPadding;
    private Context context;

    /**
     * Counts before adding, so at most 50 can be selected: with 49 selected the call passes and
     * the add makes 50, and the next call shows the limit toast and returns false.
     */
    private boolean canAddDownload() {
        if (unlimited) {
            return true;
        }
        if (selectedChildren.size() >= 50) {
            ToastUtils.showResourceToast(R.string.str_limit_offline_size);
            return false;
        }
        return true;
    }

    /**
     * True only when the section's getIsNoAllowDownload is 1 and the purchase map does not hold 1
     * under its id; a null entity gives false. Such sections are refused with a toast instead of
     * being selected.
     */
    private boolean isFreeEntity(TxtOfflineEntity txtOfflineEntity) {
        if (txtOfflineEntity == null) {
            return false;
        }
        if (BookSectionClickController.getPurchasedSections() == null) {
            return txtOfflineEntity.getIsNoAllowDownload() == 1;
        }
        // Outer map keyed by bookId; the inner map is keyed by the section id as a decimal string,
        // hence sectionId + "".
        HashMap<String, Integer> purchasedIds =
                (HashMap<String, Integer>)
                        BookSectionClickController.getPurchasedSections().get(bookId);
        long sectionId = txtOfflineEntity.getSectionId();
        if (purchasedIds != null
                && purchasedIds.get(sectionId + "") != null
                && 1 == purchasedIds.get(sectionId + "")) {
            return false;
        }
        return txtOfflineEntity.getIsNoAllowDownload() == 1;
    }

    @NonNull
    private View.OnClickListener createGroupClickListener(
            final int position, final TxtOfflineGroupEntity group) {
        return new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // The cap is checked only when the group is about to become selected, so
                // deselecting a group always goes through even at the limit.
                if (!group.isSelect()) {
                    if (!canAddDownload()) {
                        return;
                    }
                }
                if (group.isSelect()) {
                    group.setSelect(false);
                } else {
                    group.setSelect(true);
                }
                ArrayList<TxtOfflineEntity> children = childMap.get(position);
                boolean hasSelected = false;
                boolean freeToastShown = false;
                // Selecting skips finished sections unless unlimited, leaving their flag
                // untouched, and shows the blocked-section toast once per click. It adds
                // unselected sections until the cap. Deselecting removes every child from
                // selectedChildren and clears its flag.
                for (TxtOfflineEntity child : children) {
                    if (group.isSelect()) {
                        if (unlimited || child.getDownloadState() != OfflineMangaController.STATE_FINISHED) {
                            if (isFreeEntity(child)) {
                                // the toast is shown only once per click
                                if (!freeToastShown) {
                                    showFreeToast();
                                    freeToastShown = true;
                                }
                                hasSelected = true;
                                continue;
                            }
                            if (!child.isSelect()) {
                                if(!canAddDownload())
                                {
                                    hasSelected  = true;
                                    // Leaves the remaining children unselected; those already
                                    // added before the cap stay selected.
                                    break;
                                }
                                selectedChildren.add(child);
                            }
                        } else continue;
                    } else {
                        selectedChildren.remove(child);
                    }
                    child.setSelect(group.isSelect());
                }
                // If any child was blocked or cut off by the cap, the group icon is reset to
                // unselected because not all of its children were taken; finished children skipped
                // on the way do not cause this.
                if (group.isSelect() && hasSelected) {
                    group.setSelect(false);
                }
                if(selectListener!=null)
                selectListener.onSelectCountChanged(selectedChildren.size());
                notifyDataSetChanged();
            }
        };
    }

    @NonNull
    private View.OnClickListener createChildClickListener(
            final TxtOfflineEntity child, final int position) {
        return new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // A finished section ignores clicks unless unlimited.
                if (!unlimited&&child.getDownloadState() == OfflineMangaController.STATE_FINISHED) {
                    return;
                }
                if (isFreeEntity(child)) {
                    showFreeToast();
                    return;
                }
                TxtOfflineGroupEntity group = groupList.get(position);
                if (!child.isSelect()) {
                    if(!canAddDownload())
                    {
                        return;
                    }
                    child.setSelect(true);
                    selectedChildren.add(child);
                    // The group turns selected only when every child is now selected: with three
                    // children of which two are selected, picking the third selects the group. A
                    // finished child that was never selected keeps the group unselected.
                    boolean allSelect = true;
                    ArrayList<TxtOfflineEntity> children = childMap.get(position);
                    for (TxtOfflineEntity c : children) {
                        if (!c.isSelect()) {
                            allSelect = false;
                            break;
                        }
                    }
                    group.setSelect(allSelect);
                } else {
                    // Deselecting any one child clears the group flag as well.
                    group.setSelect(false);
                    child.setSelect(false);
                    selectedChildren.remove(child);
                }
                if(selectListener!=null)
                selectListener.onSelectCountChanged(selectedChildren.size());
                notifyDataSetChanged();
            }
        };
    }

    public TxtOfflineExpandableListAdapter(Context context, int bookId) {
        this.context = context;
        this.bookId = bookId;
        itemPadding = (int) context.getResources().getDimension(R.dimen.space_20);
    }

    private void showFreeToast() {
        ToastUtils.showLayoutToast("作品限免中,不支持下载", 0);
    }

    /**
     * Returns null, and the ids below are 0, because getChildView and getGroupView read childMap
     * and groupList by position directly.
     */
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public View getChildView(
            int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        ViewHolder holder = ViewHolder.create(parent.getContext(), convertView, parent, R.layout.lv_txt_offline_item);
        RelativeLayout relativeLayout = (RelativeLayout) holder.getViewById(R.id.rl_content);
        TextView textView = (TextView) holder.getViewById(R.id.tv_content);
        ImageView selectImg = (ImageView) holder.getViewById(R.id.iv_content_select);
        View line = (View) holder.getViewById(R.id.v_line);
        ImageView lockImage = (ImageView) holder.getViewById(R.id.ic_icon);
        line.setVisibility(View.VISIBLE);
        // getChildrenCount reports 0 for a group with no childMap entry, so the list asks for a
        // child only where the map has one.
        TxtOfflineEntity child = childMap.get(groupPosition).get(childPosition);
        // Authority bit 1 or bit 2 shows the lock icon; a section marked 1 in the purchase map for
        // this book switches to the other lock image.
        if ((child.getAuthority() & 2) == 2
                || (child.getAuthority() & 1) == 1) {
            lockImage.setVisibility(View.VISIBLE);
            lockImage.setImageResource(R.mipmap.d_icon_lock);
            HashMap<String, Integer> purchasedIds = null;
            // Any exception here, including a null purchase map, leaves purchasedIds null, so the
            // first lock image stays.
            try {
                purchasedIds = (HashMap<String, Integer>) BookSectionClickController.getPurchasedSections().get(bookId);
            } catch (Exception e) {
            }
            if (purchasedIds != null
                    && purchasedIds.get("" + child.getSectionId()) != null
                    && 1 == purchasedIds.get("" + child.getSectionId())) {
                lockImage.setImageResource(R.mipmap.d_free_suo);
            }
        } else {
            lockImage.setVisibility(View.GONE);
        }
        if (selectable) {
            selectImg.setVisibility(View.VISIBLE);
            if (child.isSelect()) {
                selectImg.setImageResource(R.mipmap.icon_selected);
            } else {
                selectImg.setImageResource(R.mipmap.icon_unselect);
            }
            relativeLayout.setOnClickListener(createChildClickListener(child, groupPosition));
        } else {
            selectImg.setVisibility(View.GONE);
            relativeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TxtReadActivity.intoActivity(context, bookId, child.getSectionId());
                }
            });
        }

        // Any download state other than -1 replaces the selection icon with a finished or loading
        // icon and forces it visible, even when not selectable.
        if (!unlimited&&child.getDownloadState() != -1) {
            selectImg.setVisibility(View.VISIBLE);
            if (child.getDownloadState() == OfflineMangaController.STATE_FINISHED) {
                selectImg.setImageResource(R.mipmap.d_icon_download_finish);
            } else {
                selectImg.setImageResource(R.mipmap.d_icon_loading);
            }
        }
        textView.setText(StringUtils.toStringOrEmpty(child.getSectionName()));
        return holder.getItemView();
    }

    /**
     * Clicks are handled by the listener set on rl_content, not by the list's own child selection.
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        if (childMap != null && childMap.get(groupPosition) != null) {
            return childMap.get(groupPosition).size();
        }
        return 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return null;
    }

    @Override
    public int getGroupCount() {
        if (groupList == null) {
            return 0;
        }
        return groupList.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return 0;
    }

    @Override
    public View getGroupView(
            int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ViewHolder holder =
                ViewHolder.create(context, convertView, parent, R.layout.lv_txt_offline_item);
        RelativeLayout rlMore = (RelativeLayout) holder.getViewById(R.id.rl_offline_more);
        RelativeLayout relativeLayout = (RelativeLayout) holder.getViewById(R.id.rl_content);
        TextView moreTv = (TextView) holder.getViewById(R.id.tv_offline_more);
        TextView groupTitleTv = (TextView) holder.getViewById(R.id.tv_content);
        ImageView groupIv = (ImageView) holder.getViewById(R.id.iv_content);
        ImageView selectImg = (ImageView) holder.getViewById(R.id.iv_content_select);
        View select = (View) holder.getViewById(R.id.v_select);
        View grouplineView = (View) holder.getViewById(R.id.v_groupline);
        grouplineView.setVisibility(View.VISIBLE);
        groupIv.setVisibility(View.VISIBLE);
        if (isExpanded) {
            groupIv.setImageResource(R.mipmap.icon_more_up);
        } else {
            groupIv.setImageResource(R.mipmap.icon_more_down);
        }
        // The extra row appears only above the first group in unlimited mode when the global
        // config download flag is 1; it opens TxtOfflineActivity for the same bookId with
        // downDetail false.
        if (unlimited&&groupPosition==0) {
            if(ManhuarenApplication.getInstance().sGlobalConfigBean != null &&
                    ManhuarenApplication.getInstance().sGlobalConfigBean.getGlobalConfig() != null &&
                    ManhuarenApplication.getInstance().sGlobalConfigBean.getGlobalConfig().getNovelDownloadShow() ==1)
            {
                rlMore.setVisibility(View.VISIBLE);
                moreTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(context, TxtOfflineActivity.class);
                        intent.putExtra("downDetail", false);
                        intent.putExtra("bookId", bookId);
                        context.startActivity(intent);
                    }
                });
            }
            else
            {
                rlMore.setVisibility(View.GONE);
            }

        } else {
            rlMore.setVisibility(View.GONE);
        }
        TxtOfflineGroupEntity group = groupList.get(groupPosition);
        if (selectable) {
            if (group.isSelect()) {
                selectImg.setImageResource(R.mipmap.icon_selected);
            } else {
                selectImg.setImageResource(R.mipmap.icon_unselect);
            }
            // Both the v_select area and the icon toggle the group, each through its own listener
            // over the same group and position.
            select.setOnClickListener(createGroupClickListener(groupPosition, group));
            selectImg.setOnClickListener(createGroupClickListener(groupPosition, group));
            select.setVisibility(View.VISIBLE);
            selectImg.setVisibility(View.VISIBLE);
        } else {
            selectImg.setVisibility(View.GONE);
            select.setVisibility(View.GONE);
        }
        // As with children, a group with a download state other than -1 shows the state icon in
        // place of the selection icon unless unlimited.
        if (!unlimited&&group.getDownloadState() != -1) {
            selectImg.setVisibility(View.VISIBLE);
            if (group.getDownloadState() == OfflineMangaController.STATE_FINISHED) {
                selectImg.setImageResource(R.mipmap.d_icon_download_finish);
            } else {
                selectImg.setImageResource(R.mipmap.d_icon_loading);
            }
        }
        // A null or empty title gets a fixed default text; the title "-1" marks the placeholder
        // group that deleteSelected adds, and its content row is hidden.
        groupTitleTv.setText(StringUtils.emptyToDefault(group.getTitle(), "正文卷"));

        if (StringUtils.equalsNullSafe(group.getTitle(), "-1")) {
            relativeLayout.setVisibility(View.GONE);
        } else {
            relativeLayout.setVisibility(View.VISIBLE);
        }
        return holder.getItemView();
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    /**
     * Does not call notifyDataSetChanged; the caller redraws after refilling.
     */
    public void clearAll() {
        groupList.clear();
        childMap.clear();
        selectedChildren.clear();
    }

    /**
     * Removes selected children and groups from the adapter first. It then drops the sections from
     * DownloadBookChanger on this thread, and deletes their records and files on the io scheduler.
     * childMap keys are renumbered to follow the remaining groups when groups are removed.
     */
    public void deleteSelected() {
        final ArrayList<Long> tempSectionIds = new ArrayList<>();
        // First pass: after a removal, childPosition is decremented so the child that shifted into
        // the same index is checked too.
        for (int groupPosition : childMap.keySet()) {
            for (int childPosition = 0;
                 childPosition < childMap.get(groupPosition).size();
                 childPosition++) {
                if (childMap.get(groupPosition).get(childPosition).isSelect()) {
                    tempSectionIds.add(childMap.get(groupPosition).get(childPosition).getSectionId());
                    selectedChildren.remove(childMap.get(groupPosition).remove(childPosition));
                    childPosition--;
                }
            }
        }
        // Second pass: with groups 0, 1 and 2 and group 1 selected, group 1 is removed, key 2
        // moves to key 1, key 2 is dropped, and the index steps back to check the new group 1.
        for (int groupPosition = 0; groupPosition < groupList.size(); groupPosition++) {
            if (groupList.get(groupPosition).isSelect()) {
                groupList.remove(groupPosition);
                for (int key = groupPosition; key < groupList.size(); key++) {
                    childMap.put(key, childMap.remove(key + 1));
                }
                childMap.remove(groupList.size());
                groupPosition--;
            }
        }
        // The section ids are copied into a long array for the two delete calls.
        // DownloadBookChanger is updated on the calling thread, while the records and files are
        // deleted later on the io scheduler.
        if (tempSectionIds.size() > 0) {
            long[] sectionIds = new long[tempSectionIds.size()];
            for (int position = 0; position < tempSectionIds.size(); position++) {
                sectionIds[position] = tempSectionIds.get(position);
            }
            DownloadBookChanger.getInstance().deleteSections(bookId, sectionIds);
            Observable.create(
                    new Observable.OnSubscribe<String>() {
                        @Override
                        public void call(Subscriber<? super String> subscriber) {
                            TxtSectionController.deleteSections(bookId, sectionIds);
                            for (long sectionId : sectionIds) {
                                DataCleanManager.deleteFile(new File(DownloadBookChanger.getInstance().getSectionPath(context, bookId, sectionId)));
                            }
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .subscribe();
        }
        // When no group is left, a placeholder titled "-1" keeps the list non-empty and the book's
        // offline record is deleted.
        if (StringUtils.isListEmpty(groupList)) {
            TxtOfflineGroupEntity group = new TxtOfflineGroupEntity();
            group.setTitle("-1");
            groupList.add(group);
            ArrayList<Integer> bookIdList = new ArrayList<>();
            bookIdList.add(bookId);
            OfflineBookController.deleteOfflineBooks(bookIdList);
        }
        notifyDataSetChanged();
    }

    /**
     * These getters return the live collections, so changes made through them reach the adapter
     * directly and show after notifyDataSetChanged.
     */
    public ArrayList<TxtOfflineEntity> getSelectedChildren() {
        return selectedChildren;
    }

    public HashMap<Integer, ArrayList<TxtOfflineEntity>> getChildMap() {
        return childMap;
    }

    public ArrayList<TxtOfflineGroupEntity> getGroupList() {
        return groupList;
    }

    /**
     * Deselecting clears selectedChildren first, and selecting adds only sections not already
     * selected. Outside unlimited mode, items with a download state other than -1 are skipped.
     * Neither the 50 cap nor selectListener nor notifyDataSetChanged is involved here.
     */
    public void selectAll(boolean select) {
        if (!select) {
            selectedChildren.clear();
        }
        for (int groupPosition : childMap.keySet()) {
            for (TxtOfflineEntity child : childMap.get(groupPosition)) {
                if(!unlimited&&child.getDownloadState() != -1){
                    continue;
                }
                if (select && !child.isSelect()) {
                    selectedChildren.add(child);
                }
                child.setSelect(select);
            }
        }
        for (TxtOfflineGroupEntity group : groupList) {
            if(!unlimited&&group.getDownloadState() != -1){
                continue;
            }
            group.setSelect(select);
        }
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    public void setUnlimited(boolean unlimited) {
        this.unlimited = unlimited;
    }

    public void setSelectListener(SelectItemListener selectListener) {
        this.selectListener = selectListener;
    }

    /**
     * Receives the size of selectedChildren after every click that changes a selection.
     */
    public interface SelectItemListener {

        void onSelectCountChanged(int selectCount);
    }
}
