/*
 * Shows the downloaded sections of one manga, loaded from OfflineMangaController for the mangaId
 * passed in the intent. The user can pause or start all of that manga's downloads, or enter an
 * edit mode to select, re-download or delete sections, or delete the whole manga. onResume reloads
 * the list and registers downloadMangaWatcher with DownloadServiceManager, and onPause unregisters
 * it, so live progress updates reach the list only while the screen is in front. updateAllState
 * derives allState from the section states and drives the all-state bar. The edit button and
 * cancelModel switch between normal and edit modes, which are told apart only by the text of
 * mRightTv.
 */
package com.soltetia.cartoon.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.adapter.OfflineDetailAdapter;
import com.soltetia.cartoon.base.BaseActivity;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.bean.OfflineDetailBean;
import com.soltetia.cartoon.common.dialog.SimpleDialog;
import com.soltetia.cartoon.common.third.ClickRecordUtil;
import com.soltetia.cartoon.common.utils.AppUtil;
import com.soltetia.cartoon.common.utils.FileUtil;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.utils.ToastUtils;
import com.soltetia.cartoon.config.AppConfig;
import com.soltetia.cartoon.entity.ReadhistoryInfoEntity;
import com.soltetia.cartoon.module.download.DownloadMangaChanger;
import com.soltetia.cartoon.module.download.DownloadMangaWatcher;
import com.soltetia.cartoon.module.download.DownloadServiceManager;
import com.soltetia.cartoon.module.manga.MangaLookup;
import com.soltetia.cartoon.module.save.OfflineMangaController;
import com.soltetia.cartoon.module.save.ReadHisotryController;
import com.soltetia.cartoon.module.save.UserInfoController;

import java.util.ArrayList;

/**
 * 类描述：离线漫画详情
 */
public class OfflineDetailActivity extends BaseActivity {
    private ListView mDownloadDetailLv;
    private ImageView mLeftIv;
    private TextView mTitleTv;
    private TextView mRightTv;
    private TextView mAllStateTv;
    private ImageView mAllStateIv;
    private View mAllStateVi;
    private LinearLayout mLlBottomEdit;
    private RelativeLayout mRlTip;
    private ImageView mIvTipClose;
    private View mDownloadMoreVi;
    private RelativeLayout mRlSelectAll;
    private RelativeLayout mRlDownload;
    private RelativeLayout mRlDelete;
    private TextView mTvSeleteAll;
    private TextView mTvUsedMemory;
    private TextView mTvFreeMemory;
    private OfflineDetailAdapter loadDetailAdapter;
    /**
     * Sections of the current manga. getOfflineDetailBeans clears and refills it, and the watcher
     * and the edit-bar buttons change it in place, each followed by an adapter refresh.
     */
    private ArrayList<OfflineDetailBean> offlineDetailBeans;
    private String mangaName;
    /**
     * Stays -1 when the intent carries no id. getMangaDetail closes the screen for a negative id,
     * but init does not check it.
     */
    private int mangaId;
    private int mangaType;
    private int allState = 0;//1:全部开始 2：全部暂停  0：无
    private int activityType = 0;//0 离线漫画   1：只显示 ，漫画离线缓存
    /**
     * Set when the user opens DownloadActivity from this screen, so that the next onResume leaves
     * edit mode.
     */
    private boolean isNeedCancelModel = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_download_detail;
    }

    @Override
    protected int appStyleVersion() {
        return 2;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        Intent intent = getIntent();
        offlineDetailBeans = new ArrayList<>();
        mangaId = intent.getIntExtra("mangaId", -1);
        mangaType = intent.getIntExtra("mangaType", -1);
        activityType = intent.getIntExtra("activityType", 0);
        //漫画名称
        String newMangaName = intent.getStringExtra("mangaName");
        // mangaName is read again in getMangaDetail when a new intent arrives.
        mangaName = StringUtils.emptyToDefault(newMangaName,"下载管理");
    }

    @Override
    protected void initListener() {
        // The back button, the edit button, the all-state bar and the download-more row share one
        // listener that switches on the view id.
        mLeftIv.setOnClickListener(getOnClickListener());
        mRightTv.setOnClickListener(getOnClickListener());
        mAllStateVi.setOnClickListener(getOnClickListener());
        mDownloadMoreVi.setOnClickListener(getOnClickListener());
        // Needs the adapter created in initView, so initView must run before this method or the
        // call fails on a null adapter.
        loadDetailAdapter.setListener(getUpdateAllStateListener());
        // Only select-all gets the bottom listener here. onSelectedChanged wires or clears the
        // download and delete buttons as the selection changes.
        mRlSelectAll.setOnClickListener(onButtomClickListener);
        // Closing the tip only hides it for now; onResume shows it again whenever the list is not
        // empty.
        mIvTipClose.setOnClickListener(v -> mRlTip.setVisibility(View.GONE));
    }

    @NonNull
    private OfflineDetailAdapter.IUpdateAllStateListener getUpdateAllStateListener() {
        // Lets the adapter report per-item changes. A download state change recomputes the
        // all-state bar, and a selection change enables or disables the edit buttons.
        return new OfflineDetailAdapter.IUpdateAllStateListener() {
            @Override
            public void onDownloadStateChanged() {
                updateAllState();
            }

            @Override
            public void onSelectionChanged() {
                onSelectedChanged();
            }
        };
    }

    @NonNull
    private View.OnClickListener getOnClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.iv_left:
                        // finish() only schedules the close, so the click record below still runs.
                        OfflineDetailActivity.this.finish();
                        ClickRecordUtil.recordOfflineDetailBack(OfflineDetailActivity.this);
                        break;
                    case R.id.ll_download_more:
                    Intent intent = new Intent(OfflineDetailActivity.this, DownloadActivity.class);
                    intent.putExtra("mangaId",mangaId);
                    startActivity(intent);
                    ClickRecordUtil.recordOfflineDetailDownloadMore(OfflineDetailActivity.this);
                    isNeedCancelModel = true;
                        break;
                    case R.id.tv_right:
                        // Edit mode is tracked only by this button's text. If it reads edit, the
                        // screen is in normal mode and a tap enters edit mode; any other text
                        // means edit mode, and a tap leaves it.
                        if (StringUtils.equalsNullSafe(mRightTv.getText(), getString(R.string.str_edit))) {
                            // The all-state bar is hidden during edit mode, and the bottom bar
                            // shows storage usage, which is computed at this point.
                            mAllStateVi.setVisibility(View.INVISIBLE);
                            mLlBottomEdit.setVisibility(View.VISIBLE);
                            setMemorySize();
                            mRightTv.setText(R.string.str_complete);
                            loadDetailAdapter.setEditMode(true);
                            loadDetailAdapter.notifyDataSetChanged();
                        } else {
                            mLlBottomEdit.setVisibility(View.GONE);
                            mRightTv.setText(getString(R.string.str_edit));
                            // cancelModel restores the all-state bar from the last allState value
                            // and clears the adapter's edit mode.
                            cancelModel();
                        }
                        ClickRecordUtil.recordOfflineDetailEdit(OfflineDetailActivity.this);
                        break;
                    case R.id.ll_download_all_select:
                        // In normal mode this bar starts or pauses all downloads of this manga. In
                        // edit mode the same view opens a dialog that deletes the whole manga.
                        if (StringUtils.equalsNullSafe(mRightTv.getText().toString(), getString(R.string.str_edit))) {
                            // allState 2 means every unfinished section is downloading or waiting,
                            // so a tap pauses them. allState 1 means at least one is in another
                            // state, so a tap starts them. With allState 0 nothing happens.
                            if (allState == 2) {
                                // A false return shows the too-frequent-click toast and leaves the
                                // list as it is. On success the list is reloaded from storage.
                                if(DownloadServiceManager.getInstance(ManhuarenApplication.getInstance()).pauseManga(mangaId)){
                                    getOfflineDetailBeans();
                                    showToast("下载暂停");
                                }else {
                                    ToastUtils.showResToast(R.string.str_download_often_click, ToastUtils.ToastPersonType.FAILURE);
                                }
                            } else if (allState == 1) {
                                if(DownloadServiceManager.getInstance(ManhuarenApplication.getInstance()).startManga(mangaId)){
                                    getOfflineDetailBeans();
                                }else {
                                    ToastUtils.showResToast(R.string.str_download_often_click, ToastUtils.ToastPersonType.FAILURE);
                                }
                            }

                        } else {
                            SimpleDialog simpleDialog = new SimpleDialog(OfflineDetailActivity.this);
                            simpleDialog.setMessageText(getString(R.string.str_delete_tip));
                            simpleDialog.setLeftButtonCancel(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    simpleDialog.dismiss();
                                    ClickRecordUtil.recordOfflineDetailDeleteCancel(OfflineDetailActivity.this);
                                }
                            });
                            simpleDialog.setRightButtonConfirm(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Removes the stored manga, pauses its queue, then empties the
                                    // local list. The screen stays open with no sections.
                                    OfflineMangaController.deleteManga( mangaId);
                                    DownloadServiceManager.getInstance(ManhuarenApplication.getInstance()).pauseManga(mangaId);
                                    offlineDetailBeans.clear();
                                    loadDetailAdapter.notifyDataSetChanged();
                                    showToast(R.string.str_all_delete_la);
                                    simpleDialog.dismiss();
                                    ClickRecordUtil.recordOfflineDetailDeleteConfirm(OfflineDetailActivity.this);//弹框--点击-确定删除按钮
                                }
                            });
                            simpleDialog.show();
                            ClickRecordUtil.recordOfflineDetailDeleteAll(OfflineDetailActivity.this);
                        }
                        break;
                }
            }
        };
    }

    @Override
    protected void initView() {
        mLeftIv = findViewById(R.id.iv_left);
        mTitleTv = findViewById(R.id.tv_title);
        mRightTv = findViewById(R.id.tv_right);
        mDownloadMoreVi = findViewById(R.id.ll_download_more);
        // activityType 1 hides the entry to the download screen.
        if (activityType == 1) {
            mDownloadMoreVi.setVisibility(View.GONE);
        }
        mDownloadDetailLv = findViewById(R.id.gv_download_detail);
        mRightTv.setVisibility(View.VISIBLE);
        mRightTv.setText(R.string.str_edit);
        mTitleTv.setVisibility(View.VISIBLE);
        mTitleTv.setText(StringUtils.emptyToDefault(mangaName,getString(R.string.str_download)));
        mAllStateTv = findViewById(R.id.tv_all_state);
        mAllStateIv = findViewById(R.id.iv_all_state);
        mAllStateVi = findViewById(R.id.ll_download_all_select);
        mRlTip = findViewById(R.id.rl_tip);
        mIvTipClose = findViewById(R.id.iv_tip_close);

        mLlBottomEdit = findViewById(R.id.layout_bottom_edit);
        mLlBottomEdit.setClickable(true);
        mRlSelectAll = findViewById(R.id.rl_select_all);
        mRlDownload = findViewById(R.id.rl_downloads);
        mRlDelete = findViewById(R.id.rl_delete);
        mTvSeleteAll = findViewById(R.id.tv_select_all);
        mTvUsedMemory = findViewById(R.id.tv_used_memory);
        mTvFreeMemory = findViewById(R.id.tv_free_memory);

        mLeftIv.setImageResource(R.drawable.icon_goback);
        // The adapter gets mangaType and the list view, and starts with the empty list created in
        // init; getOfflineDetailBeans fills it later.
        loadDetailAdapter = new OfflineDetailAdapter(this, mangaType,mDownloadDetailLv);
        loadDetailAdapter.replaceItems(offlineDetailBeans);
        mDownloadDetailLv.setAdapter(loadDetailAdapter);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent in getMangaDetail return the new extras instead of those from
        // the first launch.
        setIntent(intent);
        getMangaDetail();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with the registration in onResume, so the watcher does not update views while the
        // screen is not in front.
        DownloadServiceManager.getInstance(ManhuarenApplication.getInstance()).unregisterWatcher(downloadMangaWatcher);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading first picks up progress made while the watcher was unregistered, and lets the
        // size check below see the current sections.
        getOfflineDetailBeans();
        DownloadServiceManager.getInstance(ManhuarenApplication.getInstance()).registerWatcher(downloadMangaWatcher);
        if (offlineDetailBeans.size() > 0) {
            mRlTip.setVisibility(View.VISIBLE);
        }
        // Runs after getOfflineDetailBeans; allState is recomputed once edit mode has been left.
        if (isNeedCancelModel) {
            cancelModel();
            updateAllState();
            isNeedCancelModel = false;
        }
    }

    private void getMangaDetail() {
        Intent intent = getIntent();
        //漫画名称
        mangaName = intent.getStringExtra("mangaName");
        int newMangaId = intent.getIntExtra("mangaId", -1);
        // A reused activity given a missing or negative id shows a failure toast and closes.
        if (newMangaId < 0) {
            ToastUtils.showTextToast(getString(R.string.str_n_download_failure), ToastUtils.ToastPersonType.FAILURE);
            finish();
            return;
        }

        // The sections are reloaded only for a different id; the same id keeps the current list.
        // mangaName is overwritten even when the new intent lacks it, and the title then uses its
        // fallback.
        if (newMangaId != mangaId) {
            mangaId = newMangaId;
            getOfflineDetailBeans();
        }

        mTitleTv.setText(StringUtils.emptyToDefault(mangaName,"离线详情"));
    }

    private void getOfflineDetailBeans() {
        //获取漫画阅读历史信息
        ReadhistoryInfoEntity readhistoryInfoEntity = ReadHisotryController.getReadHistory(UserInfoController.getUserId(),mangaId);
        // Refilled in place, so the field keeps the same list object.
        offlineDetailBeans.clear();
        offlineDetailBeans.addAll(OfflineMangaController.getOfflineSections(mangaId));

        //填充获取的数据到列表
        loadDetailAdapter.setReadHistory(readhistoryInfoEntity);
        loadDetailAdapter.notifyDataSetChanged();
        // Runs last so that allState reflects the freshly loaded states.
        updateAllState();
    }


    /**
     * Registered with DownloadServiceManager in onResume. The id check drops events for other
     * manga.
     */
    DownloadMangaWatcher downloadMangaWatcher = new DownloadMangaWatcher() {
        @Override
        public void onDownloadChanged(DownloadMangaChanger.DownQueueBean downQueueBean) {
            if (null != downQueueBean && mangaId == downQueueBean.mangaId) {
                int sectionId = downQueueBean.sectionId;
                int offlineState = downQueueBean.state;
                int offlineCount =downQueueBean.count;
                int offlineCurCount =downQueueBean.curCount;

                for (int i = 0; i < offlineDetailBeans.size(); i++) {
                    // Only the first section with a matching id is updated, and the loop stops
                    // right after. The state 6 memory refresh below runs for every section.
                    if (sectionId == offlineDetailBeans.get(i).getSectionId()) {
                        // The old state is kept so that the all-state bar is recomputed only when
                        // the state really changes, not on every count update.
                        int fromStatus = offlineDetailBeans.get(i).getOfflineState();
                        offlineDetailBeans.get(i).setOfflineCount(offlineCount);
                        offlineDetailBeans.get(i).setOfflineState(offlineState);
                        offlineDetailBeans.get(i).setOfflineCurCount(offlineCurCount);
                        // refreshItem redraws one row by index instead of notifying the whole
                        // list.
                        loadDetailAdapter.refreshItem(i, offlineDetailBeans.get(i));
                        if (fromStatus != offlineState) {
                            updateAllState();
                        }
                        break;
                    }
                }
                // When a section finishes while the edit bar is open, the used and free storage
                // figures are refreshed.
                if (downQueueBean.state == OfflineMangaController.STATE_FINISHED) {
                    if(mLlBottomEdit.getVisibility() == View.VISIBLE){
                        setMemorySize();
                    }
                }
            }
        }
    };

    /**
     * In edit mode this only makes the all-state bar visible and keeps allState as it was.
     */
    public void updateAllState() {
        if (!StringUtils.equalsNullSafe(mRightTv.getText(), getString(R.string.str_edit))) {
            mAllStateVi.setVisibility(View.VISIBLE);
            return;
        }
        // Finished sections are skipped. A section in any state other than downloading or waiting
        // sets isWaiting and stops the loop, which gives allState 1. For example, finished,
        // downloading, waiting gives allSuccess false and isWaiting false, so allState 2;
        // finished, downloading and then one other state gives allState 1 at the third item. An
        // empty or all-finished list leaves allSuccess true, so allState 0.
        boolean isWaiting = false;
        boolean allSuccess = true;
        for (OfflineDetailBean offlineDetailBean : offlineDetailBeans) {
            if (offlineDetailBean.getOfflineState() == OfflineMangaController.STATE_FINISHED) {
                continue;
            }
            if (offlineDetailBean.getOfflineState() != OfflineMangaController.STATE_DOWNLOADING
                    && offlineDetailBean.getOfflineState() != OfflineMangaController.STATE_WAITING) {
                allSuccess = false;
                isWaiting = true;
                break;
            }
            allSuccess = false;
        }
        if (allSuccess) {
            allState = 0;
            allStateNone();
        } else if (isWaiting) {
            allState = 1;
            allStateStart();
        } else {
            allState = 2;
            allStatePause();
        }
    }

    private void allStateStart() {
        // Unlike allStatePause, this also hides the bottom edit bar.
        mAllStateVi.setVisibility(View.VISIBLE);
        mLlBottomEdit.setVisibility(View.GONE);
        mAllStateTv.setText(R.string.str_all_start);
        mAllStateIv.setImageResource(R.mipmap.icon_all_start);
    }

    private void allStatePause() {
        mAllStateVi.setVisibility(View.VISIBLE);
        mAllStateTv.setText(R.string.str_all_pause);
        mAllStateIv.setImageResource(R.mipmap.icon_all_pause);
    }

    public void allStateNone() {
        mAllStateVi.setVisibility(View.INVISIBLE);
    }

    // 底部相关
    private void cancelModel() {
        if (allState == 1) {
            allStateStart();
        } else if (allState == 2) {
            allStatePause();
        } else {
            allStateNone();
        }
        mRightTv.setText(R.string.str_edit);
        mLlBottomEdit.setVisibility(View.GONE);
        // The adapter's edit mode is reset only when the list has items.
        if(!StringUtils.isListEmpty(offlineDetailBeans)){
            loadDetailAdapter.setEditMode(false);
            if (loadDetailAdapter != null) {
                loadDetailAdapter.notifyDataSetChanged();
            }
        }
    }


    View.OnClickListener onButtomClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            switch (v.getId()) {
                    case R.id.rl_select_all: {
                        // The label shows the next action: after selecting all it reads cancel,
                        // and after clearing it reads select all.
                        boolean isSelectedAll = mTvSeleteAll.isSelected();
                        mTvSeleteAll.setText(isSelectedAll? "全选" : "取消");
                        mTvSeleteAll.setSelected(!isSelectedAll);
                        // Marks every section, finished ones included. onSelectedChanged then
                        // decides which buttons are enabled.
                        for (OfflineDetailBean bean : offlineDetailBeans) {
                            bean.setSelected(!isSelectedAll);
                        }
                        loadDetailAdapter.notifyDataSetChanged();
                        onSelectedChanged();
                    }
                break;
                case R.id.rl_downloads: {
                    // Only selected sections that are not finished are queued. Each one is then
                    // marked waiting locally, so its row and the all-state bar change before the
                    // service reports progress.
                    DownloadServiceManager.getInstance(ManhuarenApplication.getInstance()).downloadSections(mangaId, loadDetailAdapter.getUnfinishedSelectedSectionIds());
                    int []sectionIds = loadDetailAdapter.getUnfinishedSelectedSectionIds();
                    for (int sectionId : sectionIds) {
                        // Linear search for each id. The first match is updated and the inner loop
                        // stops.
                        for (int index = 0, count = offlineDetailBeans.size(); index < count; index++) {
                            if (sectionId == offlineDetailBeans.get(index).getSectionId()) {
                                offlineDetailBeans.get(index).setOfflineState(OfflineMangaController.STATE_WAITING);
                                loadDetailAdapter.refreshItem(index, offlineDetailBeans.get(index));
                                updateAllState();
                                break;
                            }
                        }
                    }
                }
                break;
                case R.id.rl_delete: {
                    // The service is told to delete every selected section first. Then each one is
                    // marked cancelled, removed from storage and removed from the list, with a
                    // full refresh for each section.
                    DownloadServiceManager.getInstance(ManhuarenApplication.getInstance()).deleteSections(mangaId, loadDetailAdapter.getSelectedSectionIds());
                    for (OfflineDetailBean detailBean : loadDetailAdapter.getSelectedBeans()) {
                        detailBean.setOfflineState(AppConfig.DownloadState.STATE_CANCELLED);
                        OfflineMangaController.deleteSection(mangaId, detailBean.getSectionId());
                        offlineDetailBeans.remove(detailBean);
                        loadDetailAdapter.notifyDataSetChanged();
                    }
                }
                break;
            }
        }
    };


    private void onSelectedChanged() {
        // A button is disabled by removing its listener and dimming it to half opacity. Download
        // needs at least one unfinished selected section; delete needs any selected section.
        if (loadDetailAdapter.getUnfinishedSelectedSectionIds().length > 0) {
            mRlDownload.setOnClickListener(onButtomClickListener);
            mRlDownload.setAlpha(1f);
        } else {
            mRlDownload.setOnClickListener(null);
            mRlDownload.setAlpha(0.5f);
        }

        if (loadDetailAdapter.getSelectedSectionIds().length > 0) {
            mRlDelete.setOnClickListener(onButtomClickListener);
            mRlDelete.setAlpha(1f);
        } else {
            mRlDelete.setOnClickListener(null);
            mRlDelete.setAlpha(0.5f);
        }
    }

    private void setMemorySize() {
        // The used size covers only this manga's files; the free size comes from
        // AppUtil.getAvailableStorageSize.
        mTvUsedMemory.setText("已用" + getLocalFileSize(mangaId));
        mTvFreeMemory.setText("剩余" + AppUtil.getAvailableStorageSize());
    }

    private String getLocalFileSize(final int mangaId) {
        double fileSize = 0;
        // A manga can be stored under several storage paths, and the size is summed over all of
        // them.
        ArrayList<String> SDCardstorageInfoLists = OfflineMangaController.getStoragePaths(mangaId);
        for (String SDCardstorageInfoList : SDCardstorageInfoLists) {
            try {
                String sdkPathFile = MangaLookup.getMangaPath(SDCardstorageInfoList, mangaId);
                // An exception for one path is swallowed, so that path adds nothing and the others
                // are still counted.
                fileSize += FileUtil.getPathSizeInUnit(sdkPathFile, 3);
            } catch (Exception e) {
            }
        }
        // The sum is formatted to one decimal place and gets the suffix M.
        return FileUtil.formatOneDecimal(fileSize) + "M";
    }
}
