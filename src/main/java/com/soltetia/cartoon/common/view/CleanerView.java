/*
 * Finds the current user's collections, reading histories and offline downloads that have not been
 * read or updated in over 90 days, and lets the user pick which of the three groups to delete.
 * show() recomputes the three expired lists into fields and resets the checkboxes. The clean
 * button then deletes each group that is selected and not empty through the save controllers and
 * switches to a completion view. After a successful clean, a registered OnCleanerListener is
 * notified. show() must run before the clean button is used, because the three list fields are
 * first assigned there.
 */
package com.soltetia.cartoon.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.coorchice.library.SuperTextView;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.bean.MangaDownloadBean;
import com.soltetia.cartoon.common.utils.JobSchedulerUtil;
import com.soltetia.cartoon.common.utils.SpanUtils;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.utils.ToastUtils;
import com.soltetia.cartoon.entity.ChangedCollectEntity;
import com.soltetia.cartoon.entity.ChangedReadhistoryEntity;
import com.soltetia.cartoon.module.download.DownloadServiceManager;
import com.soltetia.cartoon.module.save.ChangedCollectController;
import com.soltetia.cartoon.module.save.ChangedReadHistoryController;
import com.soltetia.cartoon.module.save.CollectController;
import com.soltetia.cartoon.module.save.OfflineBookController;
import com.soltetia.cartoon.module.save.OfflineMangaController;
import com.soltetia.cartoon.module.save.ReadHisotryController;
import com.soltetia.cartoon.module.save.SomanCollectController;
import com.soltetia.cartoon.module.save.SomanReadHisotryController;
import com.soltetia.cartoon.module.save.TxtCollectController;
import com.soltetia.cartoon.module.save.TxtReadHisotryController;
import com.soltetia.cartoon.module.save.UserInfoController;

import java.util.ArrayList;

public class CleanerView extends FrameLayout {
    //清理本地过期数据,已季度为基准
    private static final long THREE_MONTHS_MILLIS = (long) 90 * 24 * 60 * 60 * 1000;

    /**
     * Each category row has a select icon whose selected state is the checkbox that the clean
     * button reads.
     */
    private ImageView cleanCompleteIcon, collectSelectIcon, historySelectIcon, downloadSelectIcon;
    private TextView collectDesText, historyDesText, downloadDesText;
    private LinearLayout collectLayout, historyLayout, downloadLayout;
    private SuperTextView cleanerButton;

    private OnCleanerListener listener;

    /**
     * These hold the results of the last show() and stay null until then. After a clean the lists
     * are not cleared; they are replaced on the next show().
     */
    private ArrayList<ChangedCollectEntity> collects;
    private ArrayList<ChangedReadhistoryEntity> histories;
    private ArrayList<MangaDownloadBean> downloads;

    public CleanerView(@NonNull Context context) {
        this(context, null);
    }

    public CleanerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Layout inflation must come first, because bindViews looks up child ids inside it and
        // bindClickListeners needs those views.
        LayoutInflater.from(context).inflate(R.layout.layout_cleaner, this);
        bindViews();
        bindClickListeners();
    }


    /**
     * Selects manga and Soman collect entries by last-read time, falling back to last-update time
     * when the read time is not positive. For example, a manga last read 100 days ago is included
     * because 100 days exceeds 90. Entries with only book info are never selected.
     */
    private ArrayList<ChangedCollectEntity> getCollects() {
        ArrayList<ChangedCollectEntity> changedCollects = ChangedCollectController.getChangedCollects(UserInfoController.getUserId());
        ArrayList<ChangedCollectEntity> modifyArrays = new ArrayList<>();
        if (!StringUtils.isListEmpty(changedCollects)) {
            for (ChangedCollectEntity entity : changedCollects) {
                if (entity.getMangaCollectInfo() != null) {
                    long mangaLastReadTime = StringUtils.parseLongSafe(entity.getMangaCollectInfo().getMangaLastReadTime());
                    if (mangaLastReadTime > 0) {
                        if (System.currentTimeMillis() - mangaLastReadTime > THREE_MONTHS_MILLIS) {
                            modifyArrays.add(entity);
                        }
                    } else {
                        // With no read time, the last-update time decides. A last-update value of
                        // 0 counts as expired, since the current time minus 0 far exceeds the
                        // 90-day limit.
                        long lastUpdatetime = StringUtils.parseLongSafe(entity.getMangaCollectInfo().getLastUpdatetime());
                        if (System.currentTimeMillis() - lastUpdatetime > THREE_MONTHS_MILLIS) {
                            modifyArrays.add(entity);
                        }
                    }
                } else if (entity.getSomanCollectInfo() != null) {
                    long mangaLastReadTime = StringUtils.parseLongSafe(entity.getSomanCollectInfo().getMangaLastReadTime());
                    if (mangaLastReadTime > 0) {
                        if (System.currentTimeMillis() - mangaLastReadTime > THREE_MONTHS_MILLIS) {
                            modifyArrays.add(entity);
                        }
                    } else {
                        long lastUpdatetime = StringUtils.parseLongSafe(entity.getSomanCollectInfo().getLastUpdatetime());
                        if (System.currentTimeMillis() - lastUpdatetime > THREE_MONTHS_MILLIS) {
                            modifyArrays.add(entity);
                        }
                    }
                }
            }

        }
        return modifyArrays;
    }

    /**
     * Only offline items with a positive last-read time are checked, so items never read are kept.
     * This differs from getCollects, which falls back to an update time.
     */
    private ArrayList<MangaDownloadBean> getDownloads() {
        ArrayList<MangaDownloadBean> offlineBooks = OfflineBookController.getOfflineBooks();
        ArrayList<MangaDownloadBean> modifyArrays = new ArrayList<>();
        if (!StringUtils.isListEmpty(offlineBooks)) {

            for (MangaDownloadBean mangaDownloadBean : offlineBooks) {
                // Despite its name, this variable holds the parsed last-read timestamp, not an id.
                long mangaId = StringUtils.parseLongSafe(mangaDownloadBean.getMangaLastReadTime());
                if (mangaId > 0) {
                    if (System.currentTimeMillis() - mangaId > THREE_MONTHS_MILLIS) {
                        modifyArrays.add(mangaDownloadBean);
                    }
                }
            }

        }
        return modifyArrays;
    }

    /**
     * History entries are judged only by last-update time, and entries whose value is not positive
     * are skipped. Book histories are never selected.
     */
    private ArrayList<ChangedReadhistoryEntity> getHistorys() {
        ArrayList<ChangedReadhistoryEntity> changedReadhistorys = ChangedReadHistoryController.getChangedReadHistories(UserInfoController.getUserId());
        ArrayList<ChangedReadhistoryEntity> modifyArrays = new ArrayList<>();
        if (!StringUtils.isListEmpty(changedReadhistorys)) {
            for (ChangedReadhistoryEntity entity : changedReadhistorys) {
                if (entity.getMangaReadhistory() != null) {
                    long lastUpdateTime = StringUtils.parseLongSafe(entity.getMangaReadhistory().getLastUpdatetime());
                    if (lastUpdateTime > 0) {
                        if (System.currentTimeMillis() - lastUpdateTime > THREE_MONTHS_MILLIS) {
                            modifyArrays.add(entity);
                        }
                    }
                } else if (entity.getSomanHistory() != null) {
                    long lastUpdateTime = StringUtils.parseLongSafe(entity.getSomanHistory().getLastUpdatetime());
                    if (lastUpdateTime > 0) {
                        if (System.currentTimeMillis() - lastUpdateTime > THREE_MONTHS_MILLIS) {
                            modifyArrays.add(entity);
                        }
                    }
                }
            }
        }
        return modifyArrays;

    }

    /**
     * @param collects
     * @description 删除收藏
     */
    private void removeExpiredCollects(ArrayList<ChangedCollectEntity> collects) {

        // Ids are split by content type because each type is stored by a different controller.
        // Manga ids and book ids are ints, while Soman ids are strings.
        ArrayList<Integer> modifyMangaIds = new ArrayList<>();
        ArrayList<String> modifySomanIds = new ArrayList<>();
        ArrayList<Integer> modifyBookIds = new ArrayList<>();

        for (ChangedCollectEntity entity : collects) {
            // The else-if chain gives manga info precedence. An entry that carries several kinds
            // is removed only from the first matching store.
            if (entity.getMangaCollectInfo() != null) {
                modifyMangaIds.add(entity.getMangaCollectInfo().getMangaId());
            } else if (entity.getBookCollectInfo() != null) {
                modifyBookIds.add(entity.getBookCollectInfo().getBookId());
            } else if (entity.getSomanCollectInfo() != null) {
                modifySomanIds.add(entity.getSomanCollectInfo().getMangaId());
            }
        }

        // All three controllers are called even when their id list is empty. The upload task is
        // scheduled afterwards so that the deletions can be synced.
        CollectController.removeCollects(UserInfoController.getUserId(), modifyMangaIds);
        TxtCollectController.syncTxtCollectIds(UserInfoController.getUserId(), modifyBookIds);
        SomanCollectController.syncCollectIds(UserInfoController.getUserId(), modifySomanIds);

        JobSchedulerUtil.startUploadTask(getContext());
    }

    private void removeExpiredDownloads(ArrayList<MangaDownloadBean> downloads) {
        ArrayList<Integer> mangaIds = new ArrayList<>();
        ArrayList<Integer> bookIds = new ArrayList<>();
        // The loop walks backwards and skips null entries. Offline type 0 is manga and type 1 is
        // book; any other type is ignored.
        for (int i = downloads.size() - 1; i >= 0; i--) {
            MangaDownloadBean curDownloadBean = downloads.get(i);
            if (curDownloadBean != null) {
                if (curDownloadBean.getOfflineType() == 0) {
                    mangaIds.add(curDownloadBean.getMangaId());
                    // For manga, any download task for that id is also cancelled through the
                    // download service, in addition to deleting the stored offline record.
                    DownloadServiceManager.getInstance(ManhuarenApplication.getInstance()).removeDownloadTask(curDownloadBean.getMangaId());
                } else if (curDownloadBean.getOfflineType() == 1) {
                    // Book downloads keep their id in the mangaId field, so it is read through
                    // getMangaId.
                    bookIds.add(curDownloadBean.getMangaId());
                }
            }
        }

        // Both delete calls run if either list has ids, so one of them may receive an empty list.
        if (mangaIds.size() > 0 || bookIds.size() > 0) {
            OfflineMangaController.deleteOfflineMangas(mangaIds);
            OfflineBookController.deleteOfflineBooks(bookIds);
        }
    }

    private void removeExpiredHistories(ArrayList<ChangedReadhistoryEntity> histores) {
        ArrayList<Integer> mangaIds = new ArrayList<>();
        ArrayList<String> somanIds = new ArrayList<>();
        ArrayList<Integer> bookIds = new ArrayList<>();
        for (ChangedReadhistoryEntity entity : histores) {
            if (entity.getMangaReadhistory() != null) {
                mangaIds.add(entity.getMangaReadhistory().getMangaId());
            } else if (entity.getBookReadhistory() != null) {
                bookIds.add(entity.getBookReadhistory().getBookId());
            } else if (entity.getSomanHistory() != null) {
                somanIds.add(entity.getSomanHistory().getMangaId());
            }
        }

        ReadHisotryController.removeHistories(UserInfoController.getUserId(), mangaIds);
        SomanReadHisotryController.updateHistoryIds(UserInfoController.getUserId(), somanIds);
        TxtReadHisotryController.removeTxtHistories(UserInfoController.getUserId(), bookIds);

        // Histories schedule the fallback upload task, whereas collects use startUploadTask.
        JobSchedulerUtil.startUploadTaskFallback(getContext());
    }

    public OnCleanerListener getOnCleanerListener() {
        return listener;
    }

    public void setOnCleanerListener(OnCleanerListener listener) {
        this.listener = listener;
    }

    /**
     * Shows the panel and recomputes the expired lists each time, so the counts reflect the
     * current data.
     */
    public void show() {
        setVisibility(VISIBLE);
        showCleanSummary();
    }

    /**
     * Loads the three lists, hides the completion icon, and shows all select icons unselected so
     * that nothing is cleaned until the user opts in. Each description shows its count in bold,
     * colored text. All three rows use the same wording, including the download row.
     */
    private void showCleanSummary() {
        collects = getCollects();
        histories = getHistorys();
        downloads = getDownloads();
        cleanCompleteIcon.setVisibility(GONE);
        collectSelectIcon.setVisibility(VISIBLE);
        collectSelectIcon.setSelected(false);
        historySelectIcon.setVisibility(VISIBLE);
        historySelectIcon.setSelected(false);
        downloadSelectIcon.setVisibility(VISIBLE);
        downloadSelectIcon.setSelected(false);
        SpanUtils.with(collectDesText)
                .append("已有 ")
                .append(String.valueOf(collects.size()))
                .setForegroundColor(getResources().getColor(R.color.color_front70))
                .setBold()
                .append(" 本漫画超过3个月没有阅读")
                .create();
        SpanUtils.with(historyDesText)
                .append("已有 ")
                .append(String.valueOf(histories.size()))
                .setForegroundColor(getResources().getColor(R.color.color_front70))
                .setBold()
                .append(" 本漫画超过3个月没有阅读")
                .create();
        SpanUtils.with(downloadDesText)
                .append("已有 ")
                .append(String.valueOf(downloads.size()))
                .setForegroundColor(getResources().getColor(R.color.color_front70))
                .setBold()
                .append(" 本漫画超过3个月没有阅读")
                .create();
        cleanerButton.setVisibility(VISIBLE);
    }

    private void bindViews() {
        cleanCompleteIcon = findViewById(R.id.iv_clean_complete);
        collectLayout = findViewById(R.id.ll_collect);
        historyLayout = findViewById(R.id.ll_history);
        downloadLayout = findViewById(R.id.ll_download);
        collectSelectIcon = findViewById(R.id.iv_collect_select);
        historySelectIcon = findViewById(R.id.iv_history_select);
        downloadSelectIcon = findViewById(R.id.iv_download_select);
        collectDesText = findViewById(R.id.tv_collect_des);
        historyDesText = findViewById(R.id.tv_history_des);
        downloadDesText = findViewById(R.id.tv_download_des);
        cleanerButton = findViewById(R.id.tv_cleaner);
    }

    /**
     * Tapping a row toggles its icon's selected state. The clean button reads only these states.
     */
    private void bindClickListeners() {
        collectLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                collectSelectIcon.setSelected(!collectSelectIcon.isSelected());
            }
        });
        historyLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                historySelectIcon.setSelected(!historySelectIcon.isSelected());
            }
        });
        downloadLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                downloadSelectIcon.setSelected(!downloadSelectIcon.isSelected());
            }
        });

        cleanerButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean flag = false;
                // A category is cleaned only if it is selected and has items. The flag records
                // whether anything was removed at all.
                if (collectSelectIcon.isSelected() && !collects.isEmpty()) {
                    flag = true;
                    removeExpiredCollects(collects);
                }

                if (historySelectIcon.isSelected() && !histories.isEmpty()) {
                    flag = true;
                    removeExpiredHistories(histories);
                }

                if (downloadSelectIcon.isSelected() && !downloads.isEmpty()) {
                    flag = true;
                    removeExpiredDownloads(downloads);
                }

                // If nothing was removed, a toast is shown and the selection view stays as it is,
                // so the user can change the choice.
                if (!flag) {
                    ToastUtils.showAppToast("沒有可以清除的数据");
                    return;
                }

                // Switches to the completion state: the select icons are hidden, but their
                // selected state is kept and used below to pick each count.
                cleanCompleteIcon.setVisibility(VISIBLE);
                collectSelectIcon.setVisibility(GONE);
                historySelectIcon.setVisibility(GONE);
                downloadSelectIcon.setVisibility(GONE);
                SpanUtils.with(collectDesText)
                        .append("已清理  ")
                        .append(String.valueOf(collectSelectIcon.isSelected() ? collects.size() : 0))
                        .setForegroundColor(getResources().getColor(R.color.color_front70))
                        .setBold()
                        .append(" 本超过3个月没有阅读的漫画")
                        .create();
                SpanUtils.with(historyDesText)
                        .append("已清理  ")
                        .append(String.valueOf(historySelectIcon.isSelected() ? histories.size() : 0))
                        .setForegroundColor(getResources().getColor(R.color.color_front70))
                        .setBold()
                        .append(" 本超过3个月没有阅读的漫画")
                        .create();
                SpanUtils.with(downloadDesText)
                        .append("已清理  ")
                        .append(String.valueOf(downloadSelectIcon.isSelected() ? downloads.size() : 0))
                        .setForegroundColor(getResources().getColor(R.color.color_front70))
                        .setBold()
                        .append(" 本超过3个月没有阅读的漫画")
                        .create();
                // The button is hidden so the same lists cannot be cleaned twice. Calling show()
                // again restores it.
                cleanerButton.setVisibility(GONE);

                if (listener != null) {
                    listener.onSuccess();
                }
            }
        });


    }

    /**
     * Callback fired on the UI thread after a clean that removed at least one category.
     */
    public interface OnCleanerListener {
        void onSuccess();
    }
}
