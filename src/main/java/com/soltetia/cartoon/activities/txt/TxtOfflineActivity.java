/*
 * Shows one text book's sections as an expandable list, in one of two modes set by the launch
 * intent. In download mode it loads the section list, splits it into groups of fifty, and merges
 * in stored download states. Selected sections may first go through a cost query, a pay dialog and
 * purchase calls; success then hands them to the download service. A watcher counts completion
 * events to show progress and, when the batch ends, writes final states back into the rows and
 * group headers. In detail mode it rebuilds the list from finished offline sections, grouped by
 * volume, on every resume. Both modes fill the adapter's group list and its child map, which is
 * keyed by group index.
 */
package com.soltetia.cartoon.activities.txt;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.activities.DownloadActivity;
import com.soltetia.cartoon.adapter.txt.TxtOfflineExpandableListAdapter;
import com.soltetia.cartoon.base.BaseActivity;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.bean.GetMoreDownChapterNeedCostBean;
import com.soltetia.cartoon.bean.GetTxtSectionBean;
import com.soltetia.cartoon.bean.PurchaseChapterBean;
import com.soltetia.cartoon.bean.TxtBookWordBean;
import com.soltetia.cartoon.bean.TxtOfflineBean;
import com.soltetia.cartoon.bean.TxtPurchaseChapterBean;
import com.soltetia.cartoon.common.dialog.BatchPayDownloadDialog;
import com.soltetia.cartoon.common.dialog.MangaShieldDialog;
import com.soltetia.cartoon.common.dialog.OfflineTxtProgressDialog;
import com.soltetia.cartoon.common.utils.Logger;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.utils.ToastUtils;
import com.soltetia.cartoon.config.AppConfig;
import com.soltetia.cartoon.entity.TxtOfflineEntity;
import com.soltetia.cartoon.entity.TxtOfflineGroupEntity;
import com.soltetia.cartoon.module.download.DownloadBookChanger;
import com.soltetia.cartoon.module.download.DownloadBookWatcher;
import com.soltetia.cartoon.module.download.DownloadServiceManager;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener;
import com.soltetia.cartoon.module.manga.MangaSectionClickController;
import com.soltetia.cartoon.module.recharge.RechargeController;
import com.soltetia.cartoon.module.save.OfflineBookController;
import com.soltetia.cartoon.module.save.OfflineMangaController;
import com.soltetia.cartoon.module.save.PaySectionController;
import com.soltetia.cartoon.module.save.TxtPaySectionController;
import com.soltetia.cartoon.module.save.TxtSectionController;
import com.soltetia.cartoon.module.save.UserInfoController;
import com.soltetia.cartoon.module.txtread.BookSectionClickController;
import com.brinotor.http.core.AjaxParams;
import com.brinotor.http.exception.HttpException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

/**
 * 小说下载
 */
public class TxtOfflineActivity extends BaseActivity {
    /**
     * Starts this screen; a null context is ignored. The extra keys written here must match the
     * ones init reads, and downDetail picks the mode: true lists downloaded sections, false lets
     * the user choose sections to download.
     */
    public static void intoActivity(Context context, boolean downDetail, int bookId, String bookName) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, TxtOfflineActivity.class).putExtra("downDetail", downDetail)
                .putExtra("bookId", bookId).putExtra("bookname", bookName);
        context.startActivity(intent);
    }
    private boolean isEdit = false;
    /**
     * Mode flag read from the intent; it decides which list builder runs, whether the download
     * watcher is registered, and which views are shown.
     */
    private boolean downDetail = false;
    private int mBookId;
    private String mBookName;
    private TxtOfflineExpandableListAdapter offlineExpandableListAdapter;
    private ImageView mLeftIv;
    private TextView mTitleTv;
    private TextView mRightTv;
    private LinearLayout mEditLl;
    private TextView mSelectTv;
    private TextView mDelectTv;
    private TextView mDownloadTv;
    private ExpandableListView mContentLv;
    /**
     * Stored offline sections of this book keyed by section id; used to seed download states in
     * download mode and as the row source in detail mode.
     */
    private HashMap<Long, TxtOfflineBean> offlineBeanHashMap;
    /**
     * Created lazily by getDialog and reused for every progress update and for the final
     * completion message.
     */
    private OfflineTxtProgressDialog progressDialog;
    /**
     * Size of the current download batch, set in startDownload; it is the divisor for the progress
     * percentage, so zero skips the progress branch.
     */
    private int offlineCount = 0;
    /**
     * Sections of the current batch still waiting for a change event; the watcher counts it down
     * and finishes the batch at zero or below.
     */
    private int offlineCurCount = 0;
    /**
     * Section ids whose change event ended in any state other than finished during the current
     * batch; cleared once the batch completes.
     */
    private ArrayList<Long> offlineError = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_txt_offline;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // A missing extra defaults to detail mode, and a missing book id becomes -1.
        downDetail = intent.getBooleanExtra("downDetail", true);
        mBookId = intent.getIntExtra("bookId", -1);
        mBookName = intent.getStringExtra("bookname");
        // Loaded before the adapter is built so onAsyncCustomData can copy stored download states
        // onto freshly fetched sections.
        offlineBeanHashMap = TxtSectionController.getOfflineSections(mBookId);
        // initView and initListener both dereference the adapter built here.
        offlineExpandableListAdapter = new TxtOfflineExpandableListAdapter(TxtOfflineActivity.this, mBookId);
        offlineExpandableListAdapter.setUnlimited(downDetail);
    }

    @Override
    protected void initListener() {
        mLeftIv.setOnClickListener(getOnClickListener());
        mRightTv.setOnClickListener(getOnClickListener());
        mSelectTv.setOnClickListener(getOnClickListener());
        mDelectTv.setOnClickListener(getOnClickListener());
        mDownloadTv.setOnClickListener(getOnClickListener());
        // Keeps the download button in step with the adapter's selection count.
        offlineExpandableListAdapter.setSelectListener(new TxtOfflineExpandableListAdapter.SelectItemListener() {
            @Override
            public void onSelectCountChanged(int selectCount) {
                // With nothing selected the button falls back to the select-chapters prompt and
                // the muted style; any positive count switches to the active style and shows the
                // count in the formatted string.
                if (selectCount == 0) {
                    mDownloadTv.setText("请选择章节");
                    mDownloadTv.setTextColor(getResources().getColor(R.color.color_front2));
                    mDownloadTv.setBackgroundResource(R.drawable.btn_confirm_download_select);
                } else {
                    mDownloadTv.setTextColor(getResources().getColor(R.color.color_white));
                    mDownloadTv.setBackgroundResource(R.drawable.btn_confirm_download_normal);
                    mDownloadTv.setText(getString(R.string.str_current_offline_size, selectCount + ""));
                }
            }
        });
    }

    @Override
    protected void initView() {
        mLeftIv = findViewById(R.id.iv_left);
        mTitleTv = findViewById(R.id.tv_title);
        mRightTv = findViewById(R.id.tv_right);
        mEditLl = findViewById(R.id.ll_edit);
        mSelectTv = findViewById(R.id.tv_select);
        mDelectTv = findViewById(R.id.tv_delete);
        mDownloadTv = findViewById(R.id.tv_download);
        mContentLv = findViewById(R.id.lv_content);
        mContentLv.setAdapter(offlineExpandableListAdapter);
        mLeftIv.setImageResource(R.drawable.icon_goback);
        mLeftIv.setVisibility(View.VISIBLE);
        mTitleTv.setVisibility(View.VISIBLE);
        mTitleTv.setText(StringUtils.emptyToDefault(mBookName, getString(R.string.str_download)));
        // Detail mode starts read-only with an Edit toggle; download mode hides edit, select and
        // delete and shows only the download button in the bottom bar.
        if (downDetail) {
            offlineExpandableListAdapter.setSelectable(false);
            offlineExpandableListAdapter.notifyDataSetChanged();
            mRightTv.setText(R.string.str_edit);
            mRightTv.setVisibility(View.VISIBLE);
        } else {
            mRightTv.setVisibility(View.GONE);
            mSelectTv.setVisibility(View.GONE);
            mDelectTv.setVisibility(View.GONE);
            mDownloadTv.setVisibility(View.VISIBLE);
            mDownloadTv.setText("请选择章节");
            mEditLl.setVisibility(View.VISIBLE);
            findViewById(R.id.v_edit_line).setVisibility(View.VISIBLE);
        }
        // Download mode fetches sections from the API; detail mode builds groups from the locally
        // stored finished sections.
        if (!downDetail) {
            getTxtSection();
        } else {
            updateOffline();
        }
    }

    @NonNull
    private View.OnClickListener getOnClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.iv_left:
                        finish();
                        break;
                    case R.id.tv_right:
                        // Edit mode is tracked by the button's own text: showing the Edit string
                        // means edit mode is off, so a tap turns selection on and shows the bottom
                        // bar; any other text leaves through resetEdit.
                        if (getString(R.string.str_edit).equals(mRightTv.getText().toString())) {
                            mRightTv.setText(R.string.str_complete);
                            offlineExpandableListAdapter.setSelectable(true);
                            offlineExpandableListAdapter.notifyDataSetChanged();
                            mEditLl.setVisibility(View.VISIBLE);
                            findViewById(R.id.v_edit_line).setVisibility(View.VISIBLE);
                        } else {
                            resetEdit();
                        }
                        break;
                    case R.id.tv_select:
                        // Select-all works the same way, reading the current label to decide
                        // whether to select or clear every row.
                        if (getString(R.string.str_select_all).equals(mSelectTv.getText().toString())) {
                            mSelectTv.setText(R.string.str_select_cancel_all);
                            offlineExpandableListAdapter.selectAll(true);
                            offlineExpandableListAdapter.notifyDataSetChanged();
                        } else {
                            mSelectTv.setText(R.string.str_select_all);
                            offlineExpandableListAdapter.selectAll(false);
                            offlineExpandableListAdapter.notifyDataSetChanged();
                        }
                        break;
                    case R.id.tv_delete:
                        // Once deleting leaves no groups, edit mode is closed so the bar does not
                        // stay on an empty list.
                        offlineExpandableListAdapter.deleteSelected();
                        if (StringUtils.isListEmpty(offlineExpandableListAdapter.getGroupList())) {
                            resetEdit();
                        }
                        break;
                    case R.id.tv_download:
                        beginRangDownload();
                        break;
                    default:
                        break;
                }
            }
        };
    }

    public void getTxtSection() {
        // The callback stages run in this order: onAsyncPreRequest returns cached sections;
        // onAsyncCustomData maps a response to row entities; onCustomData builds groups from them.
        // onSuccess updates the paid-section stores for reading.
        MHRApiClient.getBookSections(mBookId, new MHRCallbackListener<GetTxtSectionBean>() {
            @Override
            public void onAsyncPreOriginal(String originalData) {
                // Stores the raw response for this book, which onAsyncPreRequest reads back
                // through TxtSectionController.getSections.
                TxtSectionController.saveSectionData(mBookId, originalData);
            }

            @Override
            public void onCustomData(Object data, boolean isOnline) {
                dismissCircularProgress();
                if (data == null) {
                    return;
                }
                // Groups are made from fixed runs of fifty entities. With 120 sections, i = 0, 50
                // and 100 each open a group titled 1-50, 51-100 and 101-120, and the loop tail
                // closes the last one.
                ArrayList<TxtOfflineEntity> txtOfflineEntities = (ArrayList<TxtOfflineEntity>) data;
                ArrayList<TxtOfflineEntity> temps = new ArrayList<>();
                for (int i = 0; i < txtOfflineEntities.size(); i++) {
                    if (i % 50 == 0) {
                        // Before opening the next group, the filled run is stored under the index
                        // of the group that is still last. The header's state is marked first,
                        // while that group is still last in the list.
                        if (i != 0) {
                            isAllOffline(temps);
                            offlineExpandableListAdapter.getChildMap().put(offlineExpandableListAdapter.getGroupList().size() - 1, temps);
                            temps = new ArrayList<>();
                        }
                        TxtOfflineGroupEntity txtOfflineGroupEntity = new TxtOfflineGroupEntity();
                        // A short final run shows the real last section number. With 120 sections,
                        // i = 100 gives 120 - 100 = 20, so the title ends at 120 and not 150. When
                        // exactly fifty remain, the else branch yields the same end.
                        if (txtOfflineEntities.size() - i < 50) {
                            txtOfflineGroupEntity.setTitle(String.format("第%1$s章-第%2$s章", i + 1, txtOfflineEntities.size()));
                        } else {
                            txtOfflineGroupEntity.setTitle(String.format("第%1$s章-第%2$s章", i + 1, i + 1 + 49));
                        }
                        offlineExpandableListAdapter.getGroupList().add(txtOfflineGroupEntity);
                    }
                    temps.add(txtOfflineEntities.get(i));

                }
                // Closes the last run, which the loop never stores itself; an empty source list
                // leaves no group.
                if (!StringUtils.isListEmpty(temps)) {
                    offlineExpandableListAdapter.getChildMap().put(offlineExpandableListAdapter.getGroupList().size() - 1, temps);
                    isAllOffline(temps);
                }
                offlineExpandableListAdapter.notifyDataSetChanged();
            }

            @Override
            public void onCustomException(String code, String message) {
                dismissCircularProgress();
                Logger.debug(StringUtils.toStringOrEmpty(message));
            }

            @Override
            public void onFailure(HttpException exception) {
                dismissCircularProgress();
            }

            @Override
            public void onPreExecute() {
                showCircularProgress();
                super.onPreExecute();
            }

            // Wraps each word bean in a row entity and copies the stored download state when the
            // offline map has that section id. A null request, an empty word list or any exception
            // yields null, and onCustomData then returns early.
            @Override
            public ArrayList<TxtOfflineEntity> onAsyncCustomData(GetTxtSectionBean request, boolean isOnline) {
                if (request == null || StringUtils.isListEmpty(request.getBookWords())) {
                    return null;
                }
                try {
                    ArrayList<TxtOfflineEntity> result = new ArrayList<>();
                    for (TxtBookWordBean txtBookWordBean : request.getBookWords()) {
                        TxtOfflineEntity txtOfflineEntity = new TxtOfflineEntity(txtBookWordBean);
                        if (offlineBeanHashMap != null && offlineBeanHashMap.get(txtBookWordBean.getSectionId()) != null) {
                            txtOfflineEntity.setDownloadState(offlineBeanHashMap.get(txtBookWordBean.getSectionId()).getDownloadState());
                        }
                        result.add(txtOfflineEntity);
                    }
                    // Online results refresh both the in-memory paid list and the per-user saved
                    // copy; offline results replay the saved copy into the in-memory state.
                    if (isOnline) {
                        BookSectionClickController.updatePurchasedSections(request.getPayedList(), mBookId);
                        TxtPaySectionController.savePaidSections(UserInfoController.getUserId(), mBookId, request.getPayedList());
                    } else {
                        BookSectionClickController.updatePurchasedSections(TxtPaySectionController.getPaidSections(UserInfoController.getUserId(), mBookId), mBookId);
                    }
                    return result;
                } catch (Exception e) {
                    return null;
                }
            }

            @Override
            public GetTxtSectionBean onAsyncPreRequest() {
                return TxtSectionController.getSections(mBookId);
            }

            // Does the same paid-section sync as onAsyncCustomData, but through the manga section
            // and pay controllers.
            @Override
            public void onSuccess(GetTxtSectionBean data, boolean isOnline) {
                dismissCircularProgress();
                if (data == null) {
                    return;
                }
                if (isOnline) {
                    MangaSectionClickController.setPaidSections(data.getPayedList(), mBookId);
                    PaySectionController.savePaidSections(UserInfoController.getUserId(), mBookId, data.getPayedList());
                } else {
                    MangaSectionClickController.setPaidSections(PaySectionController.getPaidSections(UserInfoController.getUserId(), mBookId), mBookId);
                }
            }

            @Override
            public boolean onAsyncIsNetWork() {
                return false;
            }
        });
    }

    /**
     * Marks the header of the group currently last in the list as finished only when every entity
     * passed in is finished, and sets -1 otherwise. An empty list counts as all finished.
     */
    private void isAllOffline(ArrayList<TxtOfflineEntity> entities) {
        boolean isAllOffline = true;
        for (TxtOfflineEntity txtOfflineEntity : entities) {
            if (txtOfflineEntity.getDownloadState() != OfflineMangaController.STATE_FINISHED) {
                isAllOffline = false;
                break;
            }
        }
        offlineExpandableListAdapter.getGroupList().get(offlineExpandableListAdapter.getGroupList().size() - 1)
                .setDownloadState(isAllOffline ? OfflineMangaController.STATE_FINISHED : -1);
    }

    /**
     * Tracks one download batch through the shared counters. Each change event for this book
     * counts one section as done; when the count reaches zero, the selected rows receive their
     * final states.
     */
    DownloadBookWatcher downloadBookWatcher = new DownloadBookWatcher() {

        @Override
        public void onSectionChanged(final DownloadBookChanger.DownBookSection sectionInfo) {
            // Events for other books, and null events, do not touch the counters.
            if (sectionInfo == null || sectionInfo.bookId != mBookId) {
                return;
            }
            offlineCurCount--;
            // Any state other than finished counts as an error for this batch, so that row is
            // reset to -1 at completion.
            if (sectionInfo.downloadState != OfflineMangaController.STATE_FINISHED) {
                offlineError.add(sectionInfo.sectionId);
            }
            // Completion pass: each selected row becomes finished or -1 according to offlineError.
            // The selection is cleared and the headers are recomputed, skipping those already
            // finished, because a finished group stays finished.
            if (offlineCurCount <= 0) {
                ArrayList<TxtOfflineEntity> onLineEntity = offlineExpandableListAdapter.getSelectedChildren();
                for (TxtOfflineEntity entity : onLineEntity) {
                    if (offlineError.contains(entity.getSectionId())) {
                        entity.setDownloadState(-1);
                    } else {
                        entity.setDownloadState(OfflineMangaController.STATE_FINISHED);
                    }
                }
                // Clears the adapter's own selected list so the next batch starts empty.
                offlineExpandableListAdapter.getSelectedChildren().clear();
                for (Integer groupPosition : offlineExpandableListAdapter.getChildMap().keySet()) {
                    TxtOfflineGroupEntity txtOfflineGroupEntity = offlineExpandableListAdapter.getGroupList().get(groupPosition);
                    if (txtOfflineGroupEntity.getDownloadState() == OfflineMangaController.STATE_FINISHED) {
                        continue;
                    }
                    ArrayList<TxtOfflineEntity> entitys = offlineExpandableListAdapter.getChildMap().get(groupPosition);
                    boolean isAllDown = true;
                    for (TxtOfflineEntity judgeEntity : entitys) {
                        if (judgeEntity.getDownloadState() != OfflineMangaController.STATE_FINISHED) {
                            isAllDown = false;
                            break;
                        }
                    }
                    txtOfflineGroupEntity.setDownloadState(isAllDown ? OfflineMangaController.STATE_FINISHED : -1);
                }
                // Reset here so error ids from this batch cannot mark rows in the next one.
                offlineError.clear();
                offlineExpandableListAdapter.notifyDataSetChanged();
                // getDialog must run first because the dialog may not exist yet when the first
                // event is the last one.
                getDialog();
                progressDialog.setContentText("下载完成");
                progressDialog.dismiss();
            } else if (offlineCount != 0) {
                getDialog();
                // Integer percentage of sections done. With offlineCount 8 and 6 left, (8 - 6) *
                // 100 / 8 = 25; with 5 left, 300 / 8 = 37 after truncation.
                progressDialog.setContentText("下载了" + ((offlineCount - offlineCurCount) * 100 / offlineCount) + "%");
                progressDialog.show();
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The watcher is only registered in download mode (see onResume), so only that mode
        // removes it.
        if (!downDetail) {
            DownloadBookChanger.getInstance().deleteObserver(downloadBookWatcher);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Detail mode reloads the stored map on each resume so rows reflect downloads or deletions
        // made elsewhere; download mode registers the watcher instead.
        if (downDetail) {
            offlineBeanHashMap = TxtSectionController.getOfflineSections(mBookId);
            updateOffline();
        } else {
            DownloadBookChanger.getInstance().addObserver(downloadBookWatcher);
        }
    }

    /**
     * Rebuilds the list from stored sections whose state is finished, grouped by volume. Groups
     * are always expanded, and group clicks are consumed so they cannot collapse.
     */
    private void updateOffline() {
        // The adapter is emptied first so repeated resumes do not append duplicate groups.
        offlineExpandableListAdapter.clearAll();
        if (offlineBeanHashMap != null) {
            ArrayList<TxtOfflineEntity> offlineEntitys = new ArrayList<>();
            for (Long sectionId : offlineBeanHashMap.keySet()) {
                TxtOfflineBean entity = offlineBeanHashMap.get(sectionId);
                if (entity != null && entity.getDownloadState() == OfflineMangaController.STATE_FINISHED) {
                    offlineEntitys.add(new TxtOfflineEntity(entity));
                }
            }
            // Sorts by section sort ascending. Grouping below only compares neighbours, so
            // sections of one volume form a single group only if they are adjacent after this
            // sort.
            Collections.sort(offlineEntitys, new Comparator<TxtOfflineEntity>() {
                @Override
                public int compare(TxtOfflineEntity o1, TxtOfflineEntity o2) {
                    return Integer.valueOf(o1.getSectionSort()).compareTo(o2.getSectionSort());
                }
            });
            ArrayList<TxtOfflineEntity> temps = new ArrayList<>();
            // -1 marks that no group has been opened yet, so the first entity opens a group
            // without storing an empty run.
            long volumeId = -1;
            for (TxtOfflineEntity offlineEntity : offlineEntitys) {
                // A change of volume id stores the run under the current last group, then opens a
                // new group titled with the volume name.
                if (volumeId != offlineEntity.getVolumeId()) {
                    if (volumeId != -1) {
                        offlineExpandableListAdapter.getChildMap().put(offlineExpandableListAdapter.getGroupList().size() - 1, temps);
                        temps = new ArrayList<>();
                    }
                    TxtOfflineGroupEntity txtOfflineGroupEntity = new TxtOfflineGroupEntity();
                    txtOfflineGroupEntity.setTitle(offlineEntity.getVolumeName());
                    offlineExpandableListAdapter.getGroupList().add(txtOfflineGroupEntity);
                }
                volumeId = offlineEntity.getVolumeId();
                temps.add(offlineEntity);
            }
            if (!StringUtils.isListEmpty(temps)) {
                offlineExpandableListAdapter.getChildMap().put(offlineExpandableListAdapter.getGroupList().size() - 1, temps);
            } else {
                TxtOfflineGroupEntity txtOfflineGroupEntity = new TxtOfflineGroupEntity();
                txtOfflineGroupEntity.setTitle("-1");
                offlineExpandableListAdapter.getGroupList().add(txtOfflineGroupEntity);
            }
            offlineExpandableListAdapter.notifyDataSetChanged();
        }
        // Runs even when the offline map is null; the adapter was cleared, so the loop then
        // expands nothing.
        for (int i = 0; i < offlineExpandableListAdapter.getGroupCount(); i++) {
            mContentLv.expandGroup(i);
        }
        mContentLv.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                return true;
            }
        });
    }

    /**
     * Leaves edit mode: restores the Edit label, turns off selection and hides the bottom bar and
     * its divider.
     */
    private void resetEdit() {
        mRightTv.setText(R.string.str_edit);
        offlineExpandableListAdapter.setSelectable(false);
        offlineExpandableListAdapter.notifyDataSetChanged();
        mEditLl.setVisibility(View.GONE);
        findViewById(R.id.v_edit_line).setVisibility(View.GONE);
    }

    /**
     * Creates the progress dialog on first use; callers must call this before touching
     * progressDialog.
     */
    private void getDialog() {
        if (progressDialog == null) {
            progressDialog = new OfflineTxtProgressDialog(this);
        }
    }

    /**
     * Created on first need and reused by every pay-info branch in getMoreDownChapterNeedCost.
     */
    private BatchPayDownloadDialog batchPayDownloadDialog;

    /**
     * Entry for the download button. Nothing happens without a selection or when the launch check
     * fails. If no selected section has the authority bit, download starts at once; otherwise the
     * user must be logged in and the cost query runs first.
     */
    private void beginRangDownload() {
        if (StringUtils.isListEmpty(offlineExpandableListAdapter.getSelectedChildren())) {
            return;
        }
        // The download is blocked with a toast only when isFirstLaunch is set and launchCount is
        // neither 1 nor -1.
        if (AppConfig.isFirstLaunch) {
            if (AppConfig.launchCount != 1 && AppConfig.launchCount != -1) {
                showToast(R.string.str_limit_wifi);
                return;
            }
        }
        // Holds the ids of selected rows; the same list is used for the cost query, the
        // per-chapter purchase and startDownload.
        final ArrayList<Long> pays = new ArrayList<>();
        boolean hasPaid = false;
        ArrayList<TxtOfflineEntity> needDownload = offlineExpandableListAdapter.getSelectedChildren();
        for (TxtOfflineEntity entity : needDownload) {
            if (entity.isSelect()) {
                // A set lowest authority bit is what sends the batch through the pay flow and what
                // startDownload later marks as purchased.
                if ((entity.getAuthority() & 1) == 1) {
                    hasPaid = true;
                }
                pays.add(entity.getSectionId());
            }
        }
        if (hasPaid) {
            // User id -1 gets the login dialog, and the download is dropped rather than queued.
            if (UserInfoController.getUserId() == -1) {
                MangaSectionClickController.showLoginDialog(this, null);
                return;
            }
            // Carries the pay outcome back to this screen: type selection picks whole-book or
            // per-chapter purchase, and success starts the download with the ids captured above.
            final DownloadActivity.IPaySuccess iPaySuccess = new DownloadActivity.IPaySuccess() {
                private boolean rechargePending = false;

                @Override
                public void onPayCancel() {
                    if (rechargePending) {
                        rechargePending = false;
                    }
                }

                @Override
                public void onPayTypeSelected(int bookId, int chargeType) {
                    // Charge type 1 buys the whole book; any other value buys only the selected
                    // ids.
                    if (chargeType == 1) {
                        txtPurchaseWholeChapter(mBookId, this);
                    } else {
                        purchaseChapter(mBookId, pays, this);
                    }
                }

                @Override
                public void onPaySuccess() {
                    startDownload(pays);
                }

                // After a successful recharge, the per-chapter purchase is retried for the same
                // ids whatever charge type was chosen before.
                @Override
                public void onRechargeRequired() {
                    final DownloadActivity.IPaySuccess self = this;
                    RechargeController.showRecharge(TxtOfflineActivity.this, new RechargeController.IRechargeBuyListener() {
                        @Override
                        public void onCancel() {
                            RechargeController.dismissRecharge();
                            rechargePending = true;
                            self.onPayCancel();
                        }

                        @Override
                        public void onSuccess() {
                            RechargeController.dismissRecharge();
                            purchaseChapter(mBookId, pays, self);
                        }
                    });
                }
            };

            // Returns after the query is sent; the download then starts only from
            // iPaySuccess.onPaySuccess.
            getMoreDownChapterNeedCost(pays, iPaySuccess);
            return;
        }
        startDownload(pays);
    }

    /**
     * Asks what the selected ids cost and picks the next step from the reply. A diversion payload
     * shows the shield dialog. Without account info or chapter info nothing more happens.
     * Otherwise the status chooses between starting at once, a pay dialog, or an error toast.
     */
    private void getMoreDownChapterNeedCost(final ArrayList<Long> pays, final DownloadActivity.IPaySuccess iPaySuccess) {
        AjaxParams params = new AjaxParams();
        params.put("bookId", mBookId);
        // Sends the book id and the full id list so the reply covers the whole batch.
        params.put("chapterIds", pays);
        MHRApiClient.getMoreDownChapterNeedCost(params, new MHRCallbackListener<GetMoreDownChapterNeedCostBean>() {
            @Override
            public void onCustomException(String code, String message) {
                dismissCircularProgress();
                ToastUtils.showResToast(R.string.str_dialog_pay_info_failure);
            }

            @Override
            public void onFailure(HttpException exception) {
                dismissCircularProgress();
                ToastUtils.showResToast(R.string.str_dialog_pay_info_failure);
            }

            @Override
            public void onPreExecute() {
                super.onPreExecute();
                showCircularProgress();
            }

            @Override
            public void onSuccess(GetMoreDownChapterNeedCostBean data) {
                dismissCircularProgress();
                if (data == null || data.getAppDiversion() == null) {
                    // Without account info and chapter info there is no data for any dialog, so
                    // the flow stops silently.
                    if (data != null && data.getUserAccountInfo() != null && data.getDownpaychapter() != null) {
                        int status = data.getUserAccountInfo().getStatus();
                        // Status 4 shows the success toast and then also reaches the else branch
                        // below, which starts the download as status 1 and 0 do.
                        if (4 == status) {
                            ToastUtils.showAppToast(ManhuarenApplication.getInstance().getString(R.string.str_dialog_pay_success));
                        }
                        if (1 != status && 4 != status && 0 != status) {
                            // When the pay type is not 1, status 2 and status 3 show the same pay
                            // dialog and differ only in the reading-coupon flag, true for 2 and
                            // false for 3. Any other status of this group shows nothing.
                            if (2 == status && data.getBookPayType() != 1) {
                                if (batchPayDownloadDialog == null) {
                                    batchPayDownloadDialog = new BatchPayDownloadDialog(TxtOfflineActivity.this);
                                }
                                batchPayDownloadDialog.showPayInfo(pays.size(), data.getDownpaychapter().getChapterCount(), data.getDownpaychapter().getMangaCoin(), data.getUserAccountInfo().getRemainingMangaCoin(), data.getUserAccountInfo().getRemainingGiftCoin(), data.getChargeStrategy(), data.getShowPromotionTimeType(), data.getPromotionDescription(), data.getPromotionEndTime(), data.getDownpaychapter().getOriginalMangaCoin(), data.getDownpaychapter().getReadingCouponMangaCoin());
                                batchPayDownloadDialog.setReadCodeInfo(true, data.getUserAccountInfo().getReadingCouponCount());
                                batchPayDownloadDialog.setPaySuccessListener(iPaySuccess);
                                batchPayDownloadDialog.show();
                            } else if (3 == status && data.getBookPayType() != 1) {
                                if (batchPayDownloadDialog == null) {
                                    batchPayDownloadDialog = new BatchPayDownloadDialog(TxtOfflineActivity.this);
                                }
                                batchPayDownloadDialog.showPayInfo(pays.size(), data.getDownpaychapter().getChapterCount(), data.getDownpaychapter().getMangaCoin(), data.getUserAccountInfo().getRemainingMangaCoin(), data.getUserAccountInfo().getRemainingGiftCoin(), data.getChargeStrategy(), data.getShowPromotionTimeType(), data.getPromotionDescription(), data.getPromotionEndTime(), data.getDownpaychapter().getOriginalMangaCoin(), data.getDownpaychapter().getReadingCouponMangaCoin());
                                batchPayDownloadDialog.setReadCodeInfo(false, data.getUserAccountInfo().getReadingCouponCount());
                                batchPayDownloadDialog.setPaySuccessListener(iPaySuccess);
                                batchPayDownloadDialog.show();
                            } else if (-1 == status) {
                                ToastUtils.showAppToast(ManhuarenApplication.getInstance().getString(R.string.str_dialog_pay_service_error));
                            }
                            // For a whole-book pay type this block, instead of the two above,
                            // configures the shared dialog with the pay mode. Status -1 only
                            // shows the service error toast.
                            if (data.getBookPayType() == 1 && -1 != status) {
                                if (batchPayDownloadDialog == null) {
                                    batchPayDownloadDialog = new BatchPayDownloadDialog(TxtOfflineActivity.this);
                                }
                                batchPayDownloadDialog.setPayMode(data.getBookPayType());
                                batchPayDownloadDialog.showPayInfo(pays.size(), data.getDownpaychapter().getChapterCount(), data.getDownpaychapter().getMangaCoin(), data.getUserAccountInfo().getRemainingMangaCoin(), data.getUserAccountInfo().getRemainingGiftCoin(), data.getChargeStrategy(), data.getShowPromotionTimeType(), data.getPromotionDescription(), data.getPromotionEndTime(), data.getDownpaychapter().getOriginalMangaCoin(), data.getDownpaychapter().getReadingCouponMangaCoin());
                                batchPayDownloadDialog.setReadCodeInfo(2 == status, data.getUserAccountInfo().getReadingCouponCount());
                                batchPayDownloadDialog.setPaySuccessListener(iPaySuccess);
                                batchPayDownloadDialog.show();
                            }
                        } else if (iPaySuccess != null) {
                            iPaySuccess.onPaySuccess();
                        }
                    }
                } else {
                    // Closing this dialog also clears the circular progress, and no download
                    // starts on this path.
                    MangaShieldDialog mangaCommentDialog = new MangaShieldDialog(TxtOfflineActivity.this);
                    mangaCommentDialog.showAppDiversion(data.getAppDiversion());
                    mangaCommentDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            dismissCircularProgress();
                        }
                    });
                    mangaCommentDialog.show();
                }
            }
        });
    }

    /**
     * Marks each selected row as downloading, records it as a stored offline section and asks the
     * service for the ids in pays. The watcher then tracks the batch through the shared counters.
     */
    private void startDownload(ArrayList<Long> pays) {
        HashMap<Long, TxtOfflineBean> downSections = new HashMap<>();
        ArrayList<TxtOfflineEntity> needDownload = offlineExpandableListAdapter.getSelectedChildren();
        for (TxtOfflineEntity entity : needDownload) {
            if (entity.isSelect()) {
                // Sections with the authority bit are recorded as purchased before the download
                // starts, so reading does not ask again.
                if ((entity.getAuthority() & 1) == 1) {
                    BookSectionClickController.markSectionPurchased(mBookId, entity.getSectionId());
                }
                entity.setDownloadState(OfflineMangaController.STATE_DOWNLOADING);

                TxtOfflineBean txtOfflineBean = new TxtOfflineBean(entity);
                downSections.put(entity.getSectionId(), txtOfflineBean);
            }
        }
        // With an empty id list nothing is saved or requested, and only the button is reset.
        if (pays.size() > 0) {
            long[] secIds = new long[pays.size()];
            for (int i = 0; i < pays.size(); i++) {
                secIds[i] = pays.get(i);
            }
            TxtSectionController.saveOfflineSections(mBookId, downSections, false);
            // Both counters are set before the service is asked to download, so every completion
            // event counts down from the full total.
            offlineCount = pays.size();
            offlineCurCount = pays.size();
            DownloadServiceManager.getInstance(ManhuarenApplication.getInstance()).downloadSections(mBookId, secIds);
            offlineExpandableListAdapter.notifyDataSetChanged();
            // Records the book in the offline book store with an empty path string.
            OfflineBookController.updateOfflineBookPath(mBookId, mBookName, "");
        }
        // Resets the button to the prompt in the ash style; the adapter selection is still held
        // until the watcher clears it at batch end.
        mDownloadTv.setText("请选择章节");
        mDownloadTv.setBackgroundResource(R.drawable.btn_confirm_download_ash);
    }

    /**
     * Buys the whole book, passing 0 as the second request argument, and reports back through the
     * given callback. Status 0 offers a recharge and retries on success; 1 marks purchases and
     * reports success; 2 cancels with a toast. A null result or other status reports nothing.
     */
    private void txtPurchaseWholeChapter(final int bookId, DownloadActivity.IPaySuccess toRecharge) {
        showCircularProgress();
        final DownloadActivity.IPaySuccess iPaySuccess = toRecharge;
        MHRApiClient.purchaseWholeBook(bookId, 0, new MHRCallbackListener<TxtPurchaseChapterBean>() {
            private void payCancel() {
                if (iPaySuccess != null) {
                    iPaySuccess.onPayCancel();
                }
            }

            @Override
            public void onCustomException(String code, String message) {
                dismissCircularProgress();
                ToastUtils.showResToast(R.string.str_dialog_pay_failure);
                payCancel();
            }

            @Override
            public void onFailure(HttpException exception) {
                dismissCircularProgress();
                ToastUtils.showResToast(R.string.str_dialog_pay_failure);
                payCancel();
            }

            @Override
            public void onSuccess(TxtPurchaseChapterBean result) {
                dismissCircularProgress();
                if (result != null) {
                    // A no-coin reply first cancels the pending pay, then offers a recharge; a
                    // successful recharge calls this method again with the same callback.
                    if (result.getStatus() == 0) {
                        ToastUtils.showAppToast(ManhuarenApplication.getInstance().getString(R.string.str_dialog_pay_no_coin));
                        payCancel();
                        RechargeController.showRecharge(TxtOfflineActivity.this, new RechargeController.IRechargeBuyListener() {
                            @Override
                            public void onCancel() {
                                RechargeController.dismissRecharge();
                                if (iPaySuccess != null) {
                                    iPaySuccess.onPayCancel();
                                }
                            }

                            @Override
                            public void onSuccess() {
                                RechargeController.dismissRecharge();
                                txtPurchaseWholeChapter(bookId, iPaySuccess);
                            }
                        });
                    } else if (result.getStatus() == 1) {
                        ToastUtils.showAppToast(ManhuarenApplication.getInstance().getString(R.string.str_dialog_pay_success));

                        // Every loaded row with the authority bit, not just the selected ones, is
                        // marked purchased after a whole-book buy.
                        if (offlineExpandableListAdapter != null) {
                            for (Integer groupPosition : offlineExpandableListAdapter.getChildMap().keySet()) {
                                ArrayList<TxtOfflineEntity> temp = offlineExpandableListAdapter.getChildMap().get(groupPosition);
                                for (TxtOfflineEntity entity : temp) {
                                    if ((entity.getAuthority() & 1) == 1) {
                                        BookSectionClickController.markSectionPurchased(mBookId, entity.getSectionId());
                                    }
                                }
                            }
                        }
                        if (iPaySuccess != null) {
                            iPaySuccess.onPaySuccess();
                        }
                    } else if (result.getStatus() == 2) {
                        payCancel();
                        ToastUtils.showAppToast(ManhuarenApplication.getInstance().getString(R.string.str_dialog_pay_service_error));
                    }
                }
            }
        });
    }

    /**
     * 购买选中的章节
     *
     * @param entityIds
     */
    private void purchaseChapter(final int bookId, ArrayList<Long> entityIds, final DownloadActivity.IPaySuccess iPaySuccess) {
        // Copied to a final array so the recharge retry below can rebuild the same id list after
        // the original list has gone out of scope.
        final Long[] entities = entityIds.toArray(new Long[entityIds.size()]);
        showCircularProgress();
        MHRApiClient.purchaseBookChapters(bookId, entities, new MHRCallbackListener<PurchaseChapterBean>() {
            private void payCancel() {
                if (iPaySuccess != null) {
                    iPaySuccess.onPayCancel();
                }
            }

            @Override
            public void onCustomException(String code, String message) {
                dismissCircularProgress();
                ToastUtils.showResToast(R.string.str_dialog_pay_failure);
                payCancel();
            }

            @Override
            public void onFailure(HttpException exception) {
                dismissCircularProgress();
                ToastUtils.showResToast(R.string.str_dialog_pay_failure);
                payCancel();
            }

            @Override
            public void onSuccess(PurchaseChapterBean result) {
                dismissCircularProgress();
                // Unlike the whole-book purchase, a null result here cancels the pending pay.
                if (result == null) {
                    payCancel();
                    return;
                }
                // Status 0 cancels and offers a recharge, and a successful recharge retries with
                // the same ids; 1 reports success, which starts the download; 2 shows the service
                // error and cancels.
                if (result.getStatus() == 0) {
                    ToastUtils.showAppToast(ManhuarenApplication.getInstance().getString(R.string.str_dialog_pay_no_coin));
                    payCancel();
                    RechargeController.showRecharge(TxtOfflineActivity.this, new RechargeController.IRechargeBuyListener() {
                        @Override
                        public void onCancel() {
                            RechargeController.dismissRecharge();
                            if (iPaySuccess != null) {
                                iPaySuccess.onPayCancel();
                            }
                        }

                        @Override
                        public void onSuccess() {
                            RechargeController.dismissRecharge();
                            purchaseChapter(bookId, new ArrayList(Arrays.asList(entities)), iPaySuccess);
                        }
                    });
                } else if (result.getStatus() == 1) {
                    ToastUtils.showAppToast(ManhuarenApplication.getInstance().getString(R.string.str_dialog_pay_success));
                    if (iPaySuccess != null) {
                        iPaySuccess.onPaySuccess();
                    }
                } else if (result.getStatus() == 2) {
                    ToastUtils.showAppToast(ManhuarenApplication.getInstance().getString(R.string.str_dialog_pay_service_error));
                    payCancel();
                }
            }
        });
    }

}
