/*
 * Binds each offline-download section of one manga to a list row, showing its name, a done/total
 * progress bar, a state icon and text, and a marker on the section saved in the reading history.
 * Tapping a finished section, on the row or on its icon, opens ReadActivity. Tapping the icon of a
 * paused, waiting or downloading section asks DownloadServiceManager to resume or pause it. On
 * success the bean's state is changed, the listener is told, and the visible row is rebound
 * through refreshItem. In edit mode each row shows a select toggle whose state is kept on the bean
 * and read back by the getSelected methods.
 */
package com.soltetia.cartoon.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.activities.ReadActivity;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.bean.OfflineDetailBean;
import com.soltetia.cartoon.common.third.ClickRecordUtil;
import com.soltetia.cartoon.common.utils.SkipReadActivityUtil;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.utils.ToastUtils;
import com.soltetia.cartoon.entity.ReadhistoryInfoEntity;
import com.soltetia.cartoon.module.download.DownloadLogger;
import com.soltetia.cartoon.module.download.DownloadServiceManager;
import com.soltetia.cartoon.module.manga.MangaLookup;
import com.soltetia.cartoon.module.save.OfflineMangaController;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 漫画离线-详情(说明) adapter
 *
 */
public class OfflineDetailAdapter extends AdapterBase<OfflineDetailBean> {

    private LayoutInflater mInflater;
    private Context mContext;
    /**
     * Read at bind time and again at click time: it hides the state icon, shows the select toggle
     * in getItemView and stops both click paths from opening the reader. Rows change only when
     * they are rebound.
     */
    private boolean isEditMode;// 是否是编辑模式
    /**
     * Stays -1 when there is no history. setReadHistory keeps it in step with readHistory.
     */
    private int readSectionId = -1;// 历史阅读记录中的章节id
    private ReadhistoryInfoEntity readHistory;// 历史阅读记录
    private int mangaType;
    /**
     * refreshItem uses it to find the on-screen child for a position, so one row can be rebound
     * without a full notifyDataSetChanged.
     */
    private ListView mListView;
    // UI更新接口实例.
    private IUpdateAllStateListener listener;

    /**
     * mangaType is only passed on to ReadActivity as an extra. listView must be the list this
     * adapter feeds, or refreshItem rebinds the wrong children.
     */
    public OfflineDetailAdapter(Context context, int mangaType, ListView listView) {
        mContext = context;
        this.mangaType = mangaType;
        mInflater = LayoutInflater.from(context);
        mListView = listView;
    }

    /**
     * Caches the row's view lookups. getItemView stores it as the row view's tag, and refreshItem
     * reads that tag back.
     */
    private static class ViewHolder {
        private View rootView;
        private ImageView ivState;
        private ImageView ivSelect;
        private TextView tvState, tvSectionName, tvProgress, tvReadHistory;
        private ProgressBar pbProgress;

        private ViewHolder(View rootView) {
            this.rootView = rootView;
            ivSelect = this.rootView.findViewById(R.id.iv_select);
            ivState = this.rootView.findViewById(R.id.iv_state);
            tvState = this.rootView.findViewById(R.id.tv_state);
            tvSectionName = this.rootView.findViewById(R.id.tv_section_name);
            tvProgress = this.rootView.findViewById(R.id.tv_down_manga_progress);
            pbProgress = this.rootView.findViewById(R.id.rpb_manga_progress);
            tvReadHistory = this.rootView.findViewById(R.id.tv_read_history);
        }

    }

    /**
     * 获取离线状态icon
     */
    private int getOfflineIcon(int offlineState) {
        // A paused section shows the start icon. Downloading and waiting share the pause icon, and
        // any unmatched state falls back to the start icon.
        if (offlineState == OfflineMangaController.STATE_PAUSED) {
            return R.mipmap.icon_offline_start;
        } else if (offlineState == OfflineMangaController.STATE_DOWNLOADING) {
            return R.mipmap.icon_offline_paush;
        } else if (offlineState == OfflineMangaController.STATE_WAITING) {
            return R.mipmap.icon_offline_paush;
        } else if (offlineState == OfflineMangaController.STATE_FINISHED) {
            return R.mipmap.icon_offline_finish;
        }
        return R.mipmap.icon_offline_start;
    }

    /**
     * Finished sections get one progress drawable and every other state gets the second one.
     */
    private int getProgressDrawable(int offlineState) {
        if (offlineState == OfflineMangaController.STATE_FINISHED) {
            return R.drawable.progress_down_bg;
        }
        return R.drawable.progress_down_bg2;
    }

    /**
     * An unmatched state returns empty text, which leaves tvState blank rather than stale.
     */
    private String getOfflineStateText(int offlineState) {
        if (offlineState == OfflineMangaController.STATE_PAUSED) {
            return "已暂停";
        } else if (offlineState == OfflineMangaController.STATE_DOWNLOADING) {
            return "下载中";
        } else if (offlineState == OfflineMangaController.STATE_WAITING) {
            return "排队中";
        } else if (offlineState == OfflineMangaController.STATE_FINISHED) {
            return "已完成";
        }
        return "";
    }

    /**
     * Shared by getItemView and refreshItem, so anything set here is redone on every full or
     * single-row rebind. The listeners it installs capture this item, this position and the item's
     * current state.
     */
    private void bindItem(ViewHolder holder, final OfflineDetailBean item, final int position) {
        // 查找本地封面（已下载的有）
        String localCover;
        // A cover already on the bean is reused. Otherwise the disk is checked, and only a
        // non-blank result is stored, so the file check repeats on each bind until the page file
        // exists.
        if (StringUtils.isBlank(item.getLocalCover())) {
            localCover = getLocalCoverPath(item.getMangaId(), item.getSectionId());
        } else {
            localCover = item.getLocalCover();
        }
        if (!StringUtils.isBlank(localCover)) {
            item.setLocalCover(localCover);
        }
        holder.tvSectionName.setText(StringUtils.blankToEmpty(item.getSectionName()));
        // Checking -1 first keeps a section whose id is -1 from being marked when there is no
        // history.
        if (readSectionId != -1 && readSectionId == item.getSectionId()) {
            holder.tvReadHistory.setVisibility(View.VISIBLE);
        } else {
            holder.tvReadHistory.setVisibility(View.GONE);
        }
        // 显示章节的下载进度
        holder.tvProgress.setText(StringUtils.blankToEmpty(item.getOfflineCurCount() + "/" + item.getOfflineCount()));
        // For 12 of 30 pages, the text reads "12/30", the bar max is 30 and the progress is 12.
        holder.pbProgress.setMax(item.getOfflineCount());
        holder.pbProgress.setProgress(item.getOfflineCurCount());
        holder.pbProgress.setProgressDrawable(ContextCompat.getDrawable(mContext, getProgressDrawable(item.getOfflineState())));

        int offlineIcon = getOfflineIcon(item.getOfflineState());
        // GONE in edit mode removes the icon from the layout. The other branches keep its space.
        if (isEditMode) {// 编辑模式状态
            holder.ivState.setVisibility(View.GONE);
        } else if (offlineIcon == 4) {
            // 显示为空icon
            holder.ivState.setVisibility(View.INVISIBLE);
        } else {
            holder.ivState.setVisibility(View.VISIBLE);
            holder.ivState.setImageResource(offlineIcon);
        }
        holder.tvState.setText(getOfflineStateText(item.getOfflineState()));

        // The listener is created with the state as it is now. After a pause or resume, the row
        // must be rebound so the icon gets a listener with the new state.
        holder.ivState.setOnClickListener(createActionListener(position, item, item.getOfflineState()));
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position check is needed because the listener can outlive changes to the
                // list. The reader opens only for finished sections (6), only when
                // MangaLookup.isSectionReadable returns true, and only outside edit mode.
                if (position >= 0 && position < getCount() && item != null && item.getOfflineState() == OfflineMangaController.STATE_FINISHED) {
                    if (MangaLookup.isSectionReadable(item.getMangaId(), item.getSectionId())) {
                        if (!isEditMode) {
                            Intent mangaDetailIntent = new Intent(mContext, ReadActivity.class);
                            // Saved page positions and the manga name are added only when the
                            // history points at this very section. Otherwise the reader gets just
                            // the ids.
                            if (null != readHistory && readSectionId == item.getSectionId()) {
                                // 有阅读到此章节，不从头开始读
                                mangaDetailIntent.putExtra("appReadPage", readHistory.getSectionApppage());
                                mangaDetailIntent.putExtra("remoteReadPage", readHistory.getSectionPage());
                                mangaDetailIntent.putExtra("mangaName", StringUtils.blankToEmpty(readHistory.getMangaName()));
                            }
                            mangaDetailIntent.putExtra("mangaId", item.getMangaId());
                            mangaDetailIntent.putExtra("mangaType", mangaType);
                            mangaDetailIntent.putExtra("sectionId", item.getSectionId());
                            mangaDetailIntent.putExtra("isMustPay", SkipReadActivityUtil.a(item.getMangaId()));
                            mContext.startActivity(mangaDetailIntent);
                            ClickRecordUtil.offlineDetailRead(mContext);
                        }
                    }
                }
            }
        });
    }

    private String getLocalCoverPath(int mangaId, int sectionId) {
        String localPath = MangaLookup.getDownloadedPicPath(mangaId, sectionId, 0);
        File local = new File(localPath);
        if (local.exists()) {
            return "file://" + localPath;
        }
        return null;
   }

    /**
     * Icon actions by state. State 6 opens the reader as a row click does. State 3 asks the
     * service to resume (resumeDownload). States 4 and 5 ask it to pause (pauseDownload). A false
     * result shows the frequent-click toast and leaves the state unchanged.
     */
    private View.OnClickListener createActionListener(final int position, final OfflineDetailBean item, final int offlineState) {
        // offlineState is the value captured at bind time, not the bean's current state. Which
        // branch runs depends on when the row was last bound.
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (position >= 0 && position < getCount() && item != null) {
                    // This branch opens the reader with the same checks and extras as the row
                    // click, plus a log line.
                    if (offlineState == OfflineMangaController.STATE_FINISHED) {
                        if (MangaLookup.isSectionReadable(item.getMangaId(), item.getSectionId())) {
                            if (!isEditMode) {
                                Intent mangaDetailIntent = new Intent(mContext, ReadActivity.class);
                                if (null != readHistory && readSectionId == item.getSectionId()) {
                                    // 有阅读到此章节，不从头开始读
                                    mangaDetailIntent.putExtra("appReadPage", readHistory.getSectionApppage());
                                    mangaDetailIntent.putExtra("remoteReadPage", readHistory.getSectionPage());
                                    mangaDetailIntent.putExtra("mangaName", StringUtils.blankToEmpty(readHistory.getMangaName()));
                                }
                                mangaDetailIntent.putExtra("mangaId", item.getMangaId());
                                mangaDetailIntent.putExtra("mangaType", mangaType);
                                mangaDetailIntent.putExtra("sectionId", item.getSectionId());
                                mangaDetailIntent.putExtra("isMustPay", SkipReadActivityUtil.a(item.getMangaId()));
                                mContext.startActivity(mangaDetailIntent);
                                DownloadLogger.info("==================状态==FINISH");
                                ClickRecordUtil.offlineDetailRead(mContext);
                            }
                        }
                    } else {
                        if (offlineState == OfflineMangaController.STATE_PAUSED) {
                            DownloadLogger.info("当前暂停状态");
                            // The service is reached through the application context. A true
                            // result marks the section waiting, tells the listener, then rebinds
                            // the row.
                            boolean result = DownloadServiceManager.getInstance(ManhuarenApplication.getInstance()).resumeDownload(item.getMangaId(), item.getSectionId());
                            if (result) {
                                // The state is written to the bean now at this position, while the
                                // refresh just after uses the captured item. Both are the same
                                // bean when the list has not changed since binding.
                                getItems().get(position).setOfflineState(OfflineMangaController.STATE_WAITING);
                                if (listener != null) {
                                    listener.onDownloadStateChanged();
                                }
                                DownloadLogger.info("修改等待状态");
                                refreshItem(position, item);
                            } else {
                                showFrequentClickToast();
                            }
                            // The click is recorded whether or not the resume succeeded. The pause
                            // branch below does the same.
                            ClickRecordUtil.offlineDetailDownload(mContext);
                        } else if (offlineState == OfflineMangaController.STATE_WAITING || offlineState == OfflineMangaController.STATE_DOWNLOADING) {
                            DownloadLogger.info("当前下载或等待状态");
                            boolean result = DownloadServiceManager.getInstance(ManhuarenApplication.getInstance()).pauseDownload(item.getMangaId(), item.getSectionId());
                            if (result) {
                                // On a successful pause, the bean is set to paused before the
                                // listener runs, so onDownloadStateChanged sees the new state.
                                getItems().get(position).setOfflineState(OfflineMangaController.STATE_PAUSED);
                                DownloadLogger.info("修改暂停状态");
                                if (listener != null) {
                                    listener.onDownloadStateChanged();
                                }
                                refreshItem(position, item);
                            } else {
                                showFrequentClickToast();
                            }
                            ClickRecordUtil.offlineDetailDownload(mContext);
                        }
                        // 更新item
                        refreshItem(position, getItems().get(position));
                    }
                }
            }
        };
        return clickListener;
    }

    @NonNull
    private View.OnClickListener createSelectListener(final OfflineDetailBean info) {
        // The view's selected flag and the bean's flag are flipped together, so a later
        // getItemView restores the toggle from the bean. The switch only reacts to the iv_select
        // id.
        View.OnClickListener selectListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 编辑中，若点击的是选择
                switch (view.getId()) {
                    case R.id.iv_select:
                        boolean isSelected = !view.isSelected();
                        view.setSelected(isSelected);
                        info.setSelected(isSelected);
                        if (listener != null) {
                            listener.onSelectionChanged();
                        }
                        break;
                }
            }
        };
        return selectListener;
    }

    /**
     * Collects selected sections in list order. An empty array comes back when items is null or
     * nothing is selected.
     */
    public int[] getSelectedSectionIds() {
        List<OfflineDetailBean> tempSelectedDetail = new ArrayList<>();
        List<OfflineDetailBean> items = this.items;
        if (items != null) {
            for (OfflineDetailBean detailBean : items) {
                if (detailBean.isSelected()) {
                    tempSelectedDetail.add(detailBean);
                }
            }
        }
        int[] sectionIds = new int[tempSelectedDetail.size()];
        for (int i = 0; i < tempSelectedDetail.size(); i++) {
            sectionIds[i] = tempSelectedDetail.get(i).getSectionId();
        }
        return sectionIds;
    }

    /**
     * Returns a new list, but the beans in it are the adapter's own objects.
     */
    public List<OfflineDetailBean> getSelectedBeans() {
        List<OfflineDetailBean> selectedDetails = new ArrayList<>();
        List<OfflineDetailBean> items = this.items;
        if (items != null) {
            for (OfflineDetailBean detailBean : items) {
                if (detailBean.isSelected()) {
                    selectedDetails.add(detailBean);
                }
            }
        }
        return selectedDetails;
    }

    /**
     * Skips finished sections. For example, selected sections in finished, paused and waiting
     * states yield the ids of the paused and waiting ones.
     */
    public int[] getUnfinishedSelectedSectionIds() {
        List<OfflineDetailBean> tempSelectedDetail = new ArrayList<>();
        List<OfflineDetailBean> items = this.items;
        if (items != null) {
            for (OfflineDetailBean detailBean : items) {
                if (detailBean.isSelected() && OfflineMangaController.STATE_FINISHED != detailBean.getOfflineState()) {
                    tempSelectedDetail.add(detailBean);
                }
            }
        }
        int[] sectionIds = new int[tempSelectedDetail.size()];
        for (int i = 0; i < tempSelectedDetail.size(); i++) {
            sectionIds[i] = tempSelectedDetail.get(i).getSectionId();
        }
        return sectionIds;
    }

    public boolean isEditMode() {
        return isEditMode;
    }

    /**
     * Only sets the flag. Rows show edit mode once the caller triggers a rebind, for example with
     * notifyDataSetChanged.
     */
    public void setEditMode(boolean editMode) {
        isEditMode = editMode;
    }

    /**
     * Null clears the history and resets readSectionId to -1, so no row is marked on the next
     * bind.
     */
    public void setReadHistory(ReadhistoryInfoEntity readHistory) {
        this.readHistory = readHistory;
        if (null != readHistory) {
            readSectionId = readHistory.getSectionId();
        } else {
            readSectionId = -1;
        }
    }

    /**
     * 声明UI更新接口
     *
     */
    public interface IUpdateAllStateListener {
        /**
         * Called after a successful pause or resume, once the bean's state has changed and before
         * the row is rebound.
         */
        void onDownloadStateChanged();

        /**
         * Called after each toggle of a row's select view, once the bean's flag has been updated.
         */
        void onSelectionChanged();
    }

    /**
     * 加载监听引用对象.
     *
     * @param listener 监听
     */
    public void setListener(IUpdateAllStateListener listener) {
        // Only one listener is held. Passing null stops the callbacks.
        this.listener = listener;
    }

    /**
     * Shown when the service refuses a pause or resume. The text comes from mContext and the toast
     * uses the application instance.
     */
    public void showFrequentClickToast() {
        ToastUtils.showTypedToast(ManhuarenApplication.getInstance(), mContext.getString(R.string.str_download_often_click), ToastUtils.ToastPersonType.SUCCEED);
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    public void refreshItem(int position, final OfflineDetailBean item) {
        // If the first visible position is 10 and there are 5 children, positions 10 to 14 are on
        // screen, and position 12 maps to child index 2. Rows off screen are skipped and pick up
        // their state when scrolled back in.
        int visibleFirstPosi = mListView.getFirstVisiblePosition();
        int visibleLastPosi = visibleFirstPosi + mListView.getChildCount();
        if (position >= visibleFirstPosi && position < visibleLastPosi) {
            View view = mListView.getChildAt(position - visibleFirstPosi);
            if (view != null) {
                // The tag is the ViewHolder set in getItemView. It is cast back here without a
                // check.
                ViewHolder holder = (ViewHolder) view.getTag();
                bindItem(holder, item, position);
            }
        }
    }

    @Override
    protected View getItemView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Recycled views reuse their holder from the tag. Only fresh views are inflated.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.lv_offline_detail_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final OfflineDetailBean item = (OfflineDetailBean) getItem(position);
        if (item != null) {
            // The select listener is attached only in edit mode. Outside it, the toggle is hidden,
            // so its old listener cannot be tapped.
            if (isEditMode) {
                holder.ivSelect.setVisibility(View.VISIBLE);
                holder.ivSelect.setSelected(item.isSelected());
                holder.ivSelect.setOnClickListener(createSelectListener(item));
            } else {
                holder.ivSelect.setVisibility(View.GONE);
            }
            // When getItem returns null, the view is returned as it came, with no rebinding.
            bindItem(holder, item, position);
        }
        return convertView;
    }

}
