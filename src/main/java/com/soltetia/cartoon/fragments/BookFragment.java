/*
 * Runs the bookshelf screen inside HomeActivity as three pages (collections, reading history and
 * downloads), each built once in initBook with an adapter, an empty-state view and a bottom edit
 * bar. Collections and history sync in rounds: the stored version goes to the server, changes are
 * saved off the main thread, and the call repeats until the server reports a full sync. After that
 * the list is rebuilt from local storage and details for the first rows are fetched. Downloads
 * load from offline storage on an io thread, minus private manga ids. Edit mode is per page, and
 * initCancelEdit resets all three.
 */
package com.soltetia.cartoon.fragments;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.coorchice.library.SuperTextView;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.activities.DetailActivity;
import com.soltetia.cartoon.activities.HomeActivity;
import com.soltetia.cartoon.activities.MHRWebActivity;
import com.soltetia.cartoon.activities.OfflineDetailActivity;
import com.soltetia.cartoon.activities.ReadActivity;
import com.soltetia.cartoon.activities.control.AdControl;
import com.soltetia.cartoon.activities.txt.TxtDetailActivity;
import com.soltetia.cartoon.activities.txt.TxtOfflineActivity;
import com.soltetia.cartoon.activities.txt.TxtReadActivity;
import com.soltetia.cartoon.adapter.BookAdapter;
import com.soltetia.cartoon.adapter.DownloadAdapter;
import com.soltetia.cartoon.adapter.ViewHolder;
import com.soltetia.cartoon.adapter.book.BookCollectAdapter;
import com.soltetia.cartoon.base.BaseFragment;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.bean.BookGetShelfActivityBean;
import com.soltetia.cartoon.bean.GetBatchDetailBean;
import com.soltetia.cartoon.bean.GetCollectBean;
import com.soltetia.cartoon.bean.GetReadhistoryBean;
import com.soltetia.cartoon.bean.MangaDetailBean;
import com.soltetia.cartoon.bean.MangaDownloadBean;
import com.soltetia.cartoon.bean.SaveSomanReadQue;
import com.soltetia.cartoon.bean.SomanDetailBean;
import com.soltetia.cartoon.bean.SomanIdBean;
import com.soltetia.cartoon.bean.TxtDetailBean;
import com.soltetia.cartoon.bean.TxtOfflineBean;
import com.soltetia.cartoon.bean.ad.ListAdBean;
import com.soltetia.cartoon.bean.user.PrivatelyReadMangaIdBean;
import com.soltetia.cartoon.common.dialog.MangaShieldDialog;
import com.soltetia.cartoon.common.dialog.SimpleDialog;
import com.soltetia.cartoon.common.third.ClickRecordUtil;
import com.soltetia.cartoon.common.utils.AppUtil;
import com.soltetia.cartoon.common.utils.BookFragmentUtil;
import com.soltetia.cartoon.common.utils.DataMigrationKt;
import com.soltetia.cartoon.common.utils.FileUtil;
import com.soltetia.cartoon.common.utils.JobSchedulerUtil;
import com.soltetia.cartoon.common.utils.Logger;
import com.soltetia.cartoon.common.utils.SkipReadActivityUtil;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.utils.TimerUtil;
import com.soltetia.cartoon.common.utils.ToastUtils;
import com.soltetia.cartoon.common.view.BookClassifyView2;
import com.soltetia.cartoon.common.view.BookClassifyViewDescriptor;
import com.soltetia.cartoon.common.view.CleanerView;
import com.soltetia.cartoon.common.view.PinnedSectionListView;
import com.soltetia.cartoon.entity.ChangedCollectEntity;
import com.soltetia.cartoon.entity.ChangedReadhistoryEntity;
import com.soltetia.cartoon.entity.SomanHistoryInfoEntity;
import com.soltetia.cartoon.module.ad.BaseAdLoader;
import com.soltetia.cartoon.module.ad.BookshelfAdLoader;
import com.soltetia.cartoon.module.download.DownloadBookChanger;
import com.soltetia.cartoon.module.download.DownloadMangaChanger;
import com.soltetia.cartoon.module.download.DownloadMangaWatcher;
import com.soltetia.cartoon.module.download.DownloadServiceManager;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener;
import com.soltetia.cartoon.module.manga.MangaLookup;
import com.soltetia.cartoon.module.save.ChangedCollectController;
import com.soltetia.cartoon.module.save.ChangedReadHistoryController;
import com.soltetia.cartoon.module.save.CollectController;
import com.soltetia.cartoon.module.save.JsonController;
import com.soltetia.cartoon.module.save.OfflineBookController;
import com.soltetia.cartoon.module.save.OfflineMangaController;
import com.soltetia.cartoon.module.save.ReadHisotryController;
import com.soltetia.cartoon.module.save.SomanCollectController;
import com.soltetia.cartoon.module.save.SomanReadHisotryController;
import com.soltetia.cartoon.module.save.TxtCollectController;
import com.soltetia.cartoon.module.save.TxtReadHisotryController;
import com.soltetia.cartoon.module.save.TxtSectionController;
import com.soltetia.cartoon.module.save.UserInfoController;
import com.soltetia.cartoon.module.save.data.ObjectSaveController;
import com.soltetia.cartoon.module.save.data.SharedPreferencesController;
import com.soltetia.cartoon.module.save.db.model.TxtCollectModel;
import com.soltetia.cartoon.module.statistics.HttpAgent;
import com.soltetia.cartoon.module.sync.SyncTimeUtil;
import com.soltetia.cartoon.module.txtread.utils.ScreenUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.brinotor.http.core.AjaxParams;
import com.brinotor.http.exception.HttpException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BookFragment extends BaseFragment {
    /**
     * 最近追漫
     */
    private static final int COLLECT_NEW = 0;
    /**
     * 超喜欢漫
     */
    private static final int COLLECT_LIKE = 1;
    /**
     * 已完结漫
     */
    private static final int COLLECT_END = 2;
    /**
     * 全部漫
     */
    private static final int COLLECT_ALL = -1;

    /**
     * 书架 - 我的收藏
     */
    private static final int PAGE_COLLECT = 0;
    /**
     * 书架 - 浏览历史
     */
    private static final int PAGE_HISTORY = 1;
    /**
     * 书架 - 我的下载
     */
    private static final int PAGE_DOWNLOAD = 2;

    /**
     * Name of the object file where getPrivatelyReadingMangaIs stores the private manga id list in
     * its background step and where getOfflineMange reads it back to leave those manga out of the
     * download page.
     */
    private static final String FILE_MANGA_IDS = "file_manga_ids";
    /**
     * 一天
     */
    private static final long ONEDAY = 24 * 60 * 60 * 1000;
    /**
     * 两天
     */
    private static final long TWODAY = 2 * 24 * 60 * 60 * 1000;
    /**
     * 七天
     */
    private static final long SEVENDAY = 7 * 24 * 60 * 60 * 1000;

    /**
     * Holds the three pages; its current position decides which page syncs on resume or when the
     * screen becomes visible, and which page edit() toggles when the title button is tapped.
     */
    private BookClassifyView2 mBookView;
    /**
     * Filter chips on the collect page; initListeners maps each checked id to one of the COLLECT_
     * constants and reloads the list through getCollectListByType.
     */
    private RadioGroup mRadioGroup;
    /**
     * Switches the collect adapter between its two layouts; it is shown only while the collect
     * page is current and hidden on the other two pages and when another page is restored.
     */
    private ImageView mIvStyle;
    /**
     * Empty-state views for the collect, history and download pages; noContentVi shows each one
     * when its adapter count is zero or less and hides it otherwise.
     */
    private View mNoCollectVi;
    private View mNoHistoryVi;
    private View mNoDownloadVi;
    /**
     * Shows the collection total that collectCount formats from the adapter's item count.
     */
    private TextView mContextTv;
    /**
     * Filled on the first getAty call so the cast from getActivity happens once per attachment.
     */
    private HomeActivity mHomeActivity;
    /**
     * 多选底部View
     */
    private View mCollectEditView, mHistoryEditView, mDownloadEditView;
    /**
     * Select-all and delete rows of each page's edit bar; a pending clear makes the select-all and
     * delete rows unclickable until edit mode ends and edit() makes them clickable again.
     */
    private RelativeLayout mCollectDelRl, mHistoryDelRl, mCollectSelectAllRl, mDownloadDelRl, mHistorySelectAllRl, mDownloadSelectAllRl;
    /**
     * Clear-all rows; their selected state marks a clear in progress, so a second tap on the same
     * row leaves edit mode instead of starting another clear.
     */
    private RelativeLayout mCollectCleanerRl, mHistoryCleanerRl, mDownloadCleanerRl;

    /**
     * Labels in the edit bars; each delete label also keeps the selected count in its tag, which
     * delTextViewShow writes and the *DelCount methods read back when they add or subtract one.
     */
    private TextView mCollectSelectAllTv, mCollectDelTv, mHistorySelectAllTv, mHistoryDelTv, mDownloadSelectAllTv, mDownloadDelTv;

    /**
     * 一键清空
     */
    private TextView mCollectCleanerTv, mHistoryCleanerTv, mDownloadCleanerTv;
    /**
     * Title-bar button that enters and leaves edit mode; it shows the finish text while editing,
     * an empty text otherwise, and is hidden whenever the current page has no items.
     */
    private SuperTextView mRightTv;
    /**
     * Adapter for the history page; its item list holds real history rows mixed with the
     * group-title rows that readhistoryInfoEntityFlag inserts.
     */
    private BookAdapter historyAdapter;
    /**
     * Adapter for the collect grid or list; its isEdit flag is the collect page's edit mode and
     * its list is what getCollectList and getCollectData replace.
     */
    private BookCollectAdapter mCollectAdapter;
    /**
     * Adapter for the download list; getOfflineMange replaces its items and the download service
     * watcher patches them in place.
     */
    private DownloadAdapter downloadAdapter;
    /**
     * Created on the first tap of a manga whose section type is 2 or 3 and reused for every later
     * one, with only the manga id changed before retry.
     */
    private MangaShieldDialog mangaShieldDialog;
    /**
     * List last handed to the collect adapter; getCollectList returns early while it is null, so
     * only getCollectData can give it its first value.
     */
    private ArrayList<ChangedCollectEntity> mReadCollect;
    /**
     * History read from local storage in getReadhistory's background step and grouped with date
     * titles in its onSuccess before it reaches the adapter.
     */
    private ArrayList<ChangedReadhistoryEntity> mReadHistory;
    /**
     * 是否是普通模式(用来判断广告高度)
     */
    private boolean isNormalMode = true;
    /**
     * Page index restored from saved state in onCreateView and applied by initBook; 0 is the
     * collect page and leaves the layout toggle visible.
     */
    private int mRestoreIndex;
    /**
     * 漫画全部同步时的数量
     */
    private Integer collectQuantity;
    /**
     * Count sent with the next history request, like collectQuantity for collections: the local
     * history size when the last response had uploadQuantity 1, otherwise null so no count is
     * sent.
     */
    private Integer historyQuantity;
    /**
     * Set once a collect sync ends with a full result; getHttpCollect returns early while it is
     * true, and onResume and onScreenEveryVisiable clear it so each return to the screen syncs
     * again.
     */
    private boolean collectIsAll = false;
    /**
     * Same guard for getHttpHistory, set by getReadhistory when the history sync is complete and
     * cleared on resume or when the screen is shown again.
     */
    private boolean readHistoryIsAll = false;

    /**
     * Ad slot at the bottom of the screen; its visibility and bottom padding feed
     * setContentViewBottom and resetAdContainerPadding.
     */
    private ViewGroup adContainer;
    /**
     * Overlays shown by the clear-all rows; the listener each one registers in initBook runs after
     * a clear and reloads its page.
     */
    private CleanerView mCollectCleanerView;
    private CleanerView mHistoryCleanerView;
    private CleanerView mDownloadCleanerView;
    /**
     * Loads the bookshelf ad into adContainer once getAdStrategy has a strategy; onScreenHide
     * pauses and resumes it.
     */
    private BookshelfAdLoader adLoader;
    //封装了多个View，用于配置广告高度
    private final SparseArray<ViewGroup> contentViewArray
            = new SparseArray<>(3);


    @Override
    protected int getLayoutId() {
        return R.layout.frg_book;
    }

    @Override
    protected void init() {
    }

    /**
     * Active collect filter, one of the COLLECT_ constants; it starts at -1, which equals
     * COLLECT_ALL, so reloads before any chip is tapped show every collection.
     */
    private int selectCollectPosition = -1;


    /**
     * Builds the three pages in index order, so the loop index i equals PAGE_COLLECT, PAGE_HISTORY
     * or PAGE_DOWNLOAD. It wires each page's adapter, edit bar and cleaner overlay and registers
     * its scrolling view in contentViewArray for ad spacing. It then hands views and titles to
     * mBookView and selects the restored page. It needs mBookView, mIvStyle and the activity to be
     * set, which initView does before calling it.
     */
    private void initBook() {

        // The adapters are created before any page so the span lookup, cleaner callbacks and click
        // listeners below can refer to them.
        downloadAdapter = new DownloadAdapter();
        historyAdapter = new BookAdapter();
        mCollectAdapter = new BookCollectAdapter(getAty());
        historyAdapter.setClickListener(onClickListener());
        mCollectAdapter.setmOnClickListener(onClickListener());

        BookClassifyViewDescriptor descriptor = mBookView.getDescriptor();
        ArrayList<String> titles = new ArrayList<String>();
        ArrayList<View> views = new ArrayList<View>();
        Resources resources = getResources();
        titles.add(resources.getString(R.string.str_collect));
        titles.add(resources.getString(R.string.str_history));
        titles.add(resources.getString(R.string.str_download));
        View colletView = null;
        for (int i = 0; i < titles.size(); i++) {
            if (i == PAGE_COLLECT) {//我的收藏
                colletView = View.inflate(activity, R.layout.view_collect_gridlist, null);
                mNoCollectVi = colletView.findViewById(R.id.iv_no_collect);
                SwipeToLoadLayout swipeToLoadLayout = colletView.findViewById(R.id.swipeToLoadLayout);
                // Stored under the page index; setContentViewBottom reads keys 0 to 2 with get(i),
                // so the key has to match the page for every page to get its margin.
                contentViewArray.put(i, swipeToLoadLayout);
                swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        // Pull-to-refresh only stops its spinner at once; no data is reloaded by
                        // this gesture.
                        swipeToLoadLayout.setRefreshing(false);
                    }
                });
                RecyclerView mRecyclerView = colletView.findViewById(R.id.swipe_target);
                // Three columns; the span lookup lets items of view type 1 take all 3 spans and
                // every other item 1 span, so three ordinary items share a row and a type 1 item
                // gets a row to itself.
                GridLayoutManager manager = new GridLayoutManager(getAty(), 3);
                manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        if (mCollectAdapter.getItemViewType(position) == 1)
                            return 3;
                        else
                            return 1;
                    }

                });
                mRecyclerView.setLayoutManager(manager);
                mContextTv = colletView.findViewById(R.id.tv_hint);

                mRecyclerView.setAdapter(mCollectAdapter);
                mRadioGroup = colletView.findViewById(R.id.radio_group);

                mCollectEditView = colletView.findViewById(R.id.view_edit);
                mCollectSelectAllRl = mCollectEditView.findViewById(R.id.rl_select_all);
                mCollectDelRl = mCollectEditView.findViewById(R.id.rl_delete);
                mCollectCleanerRl = mCollectEditView.findViewById(R.id.rl_cleaner);
                mCollectSelectAllTv = mCollectEditView.findViewById(R.id.tv_select_all);
                mCollectDelTv = mCollectEditView.findViewById(R.id.tv_delete);
                mCollectCleanerTv = mCollectEditView.findViewById(R.id.tv_cleaner);
                mCollectCleanerView = colletView.findViewById(R.id.cleaner_view);
                // After a clear, collectQuantity is reset so the next sync sends no count, and the
                // current filter is reloaded from local storage.
                mCollectCleanerView.setOnCleanerListener(() -> {
                    collectQuantity = null;
                    getCollectListByType(selectCollectPosition);
                });

                mCollectSelectAllRl.setOnClickListener(onClickListener(PAGE_COLLECT));
                mCollectDelRl.setOnClickListener(onClickListener(PAGE_COLLECT));
                mCollectCleanerRl.setOnClickListener(onClickListener(PAGE_COLLECT));
            } else if (i == PAGE_DOWNLOAD) {//我的下载
                colletView = View.inflate(activity, R.layout.view_b_download_list, null);
                mNoDownloadVi = colletView.findViewById(R.id.iv_no_download);
                ListView mDownLl = colletView.findViewById(R.id.lv_content);
                contentViewArray.put(i, mDownLl);
                // Asks for the private manga id list; when that request ends, getOfflineMange runs
                // and fills downloadAdapter, so the download page is loaded as soon as it is
                // built.
                getPrivatelyReadingMangaIs();
                mDownLl.setAdapter(downloadAdapter);
                mDownLl.setOnItemClickListener(downloadOnItemListener());
                mDownLl.setOnScrollListener(new MyDownloadScrollListener());

                mDownloadEditView = colletView.findViewById(R.id.view_edit);
                mDownloadSelectAllRl = mDownloadEditView.findViewById(R.id.rl_select_all);
                mDownloadDelRl = mDownloadEditView.findViewById(R.id.rl_delete);
                mDownloadCleanerRl = mDownloadEditView.findViewById(R.id.rl_cleaner);
                mDownloadSelectAllTv = mDownloadEditView.findViewById(R.id.tv_select_all);
                mDownloadDelTv = mDownloadEditView.findViewById(R.id.tv_delete);
                mDownloadCleanerTv = mDownloadEditView.findViewById(R.id.tv_cleaner);
                mDownloadCleanerView = colletView.findViewById(R.id.cleaner_view);
                // The reload waits 800 ms after the clear, then fills the adapter from
                // OfflineBookController and updates the empty view.
                mDownloadCleanerView.setOnCleanerListener(() -> mBookView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        downloadAdapter.replaceItems(OfflineBookController.getOfflineBooks());
                        noContentVi(downloadAdapter.getCount(), mNoDownloadVi);
                    }
                }, 800));

                mDownloadSelectAllRl.setOnClickListener(onClickListener(PAGE_DOWNLOAD));
                mDownloadDelRl.setOnClickListener(onClickListener(PAGE_DOWNLOAD));
                mDownloadCleanerRl.setOnClickListener(onClickListener(PAGE_DOWNLOAD));


            } else if (i == PAGE_HISTORY) {//浏览历史
                colletView = View.inflate(activity, R.layout.view_pinned_list, null);
                mNoHistoryVi = colletView.findViewById(R.id.iv_no_history);
                mHistoryEditView = colletView.findViewById(R.id.view_edit);
                mHistorySelectAllRl = mHistoryEditView.findViewById(R.id.rl_select_all);
                mHistoryDelRl = mHistoryEditView.findViewById(R.id.rl_delete);
                mHistoryCleanerRl = mHistoryEditView.findViewById(R.id.rl_cleaner);
                mHistorySelectAllTv = mHistoryEditView.findViewById(R.id.tv_select_all);
                mHistoryDelTv = mHistoryEditView.findViewById(R.id.tv_delete);
                mHistoryCleanerTv = mHistoryEditView.findViewById(R.id.tv_cleaner);
                mHistoryCleanerView = colletView.findViewById(R.id.cleaner_view);
                mHistoryCleanerView.setOnCleanerListener(() -> {
                    // Starts a history sync from the stored version under key 12 with no count,
                    // and its onSuccess rebuilds the page from local storage.
                    String mangaReadInfo = JsonController.getJsonDataByType(12, UserInfoController.getUserId());
                    historyQuantity = null;
                    getReadhistory(mangaReadInfo);
                });

                PinnedSectionListView mHistoryLv = colletView.findViewById(R.id.lv_content);
                contentViewArray.put(i, mHistoryLv);
                mHistoryLv.setOnItemClickListener(new MyHistoryOnItemListener());
                mHistoryLv.setOnScrollListener(new MyReadHistoryScrollListener());
                mHistoryLv.setAdapter(historyAdapter);
                mHistorySelectAllRl.setOnClickListener(onClickListener(PAGE_HISTORY));
                mHistoryDelRl.setOnClickListener(onClickListener(PAGE_HISTORY));
                mHistoryCleanerRl.setOnClickListener(onClickListener(PAGE_HISTORY));
            }
            views.add(colletView);
        }

        descriptor.setViews(views);
        descriptor.setTitles(titles);
        mBookView.setDescriptor(descriptor);
        mBookView.shouldRefresh();
        int index = 0;
        // Any restored page other than collect hides the layout toggle, which only belongs to the
        // collect page; index stays 0 otherwise.
        if (mRestoreIndex != index) {
            mIvStyle.setVisibility(View.GONE);
            index = mRestoreIndex;
        }
        mBookView.setLabel(index);
    }

    /**
     * 底部编辑操作click
     *
     * @param state 所在页面
     * @return
     */
    private View.OnClickListener onClickListener(int state) {
        // One listener per page; state chooses which page's adapter and views the select-all,
        // delete and clear rows act on, so the three edit bars share this code.
        return new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                int id = v.getId();
                if (id == R.id.rl_select_all) {
                    if (state == PAGE_HISTORY) {
                        historySelectAll(v);
                        // After select-all the delete count is recounted from the items instead of
                        // adjusted, and a pending clear is cancelled by unselecting the cleaner
                        // label.
                        historyDelCount(0, true);
                        mHistoryCleanerTv.setSelected(false);
                    } else if (state == PAGE_COLLECT) {
                        collectSelectAll(v);
                        collectDelCount(0, true);
                        mCollectCleanerTv.setSelected(false);
                    } else if (state == PAGE_DOWNLOAD) {
                        downloadSelectAll(v);
                        downloadDelCount(0, true);
                        mDownloadCleanerTv.setSelected(false);
                    }
                } else if (id == R.id.rl_delete) {
                    if (state == PAGE_HISTORY) {
                        historyDel();
                        mHistoryCleanerTv.setSelected(false);
                    } else if (state == PAGE_COLLECT) {
                        collectDel();
                        mCollectCleanerTv.setSelected(false);
                    } else if (state == PAGE_DOWNLOAD) {
                        downloadDel();
                        // downloadDel closes edit mode itself, so the delete label is simply set
                        // back to zero here instead of being recounted.
                        delTextViewShow(0, mDownloadDelTv);
                        mDownloadCleanerTv.setSelected(false);
                    }
                } else if (id == R.id.rl_cleaner) {
                    // 再次点击清空按钮时退出编辑
                    if (v.isSelected()) {
                        // Clicking mRightTv runs edit(), which takes the current page out of edit
                        // mode and resets the cleaner row, its overlay and the clickable rows.
                        mRightTv.performClick();
                        return;
                    }
                    // First tap: mark the clear as pending, unselect everything, zero the count
                    // and lock select-all and delete, so only the cleaner overlay can act until
                    // edit mode ends.
                    v.setSelected(true);
                    if (state == PAGE_HISTORY) {
                        historySelectAll(mHistorySelectAllTv, false);
                        historyDelCount(0, true);
                        mHistorySelectAllRl.setClickable(false);
                        mHistoryDelRl.setClickable(false);
                        mHistoryCleanerView.show();
                    } else if (state == PAGE_COLLECT) {
                        collectSelectAll(mCollectSelectAllTv, false);
                        collectDelCount(0, true);
                        mCollectSelectAllRl.setClickable(false);
                        mCollectDelRl.setClickable(false);
                        mCollectCleanerView.show();
                    } else if (state == PAGE_DOWNLOAD) {
                        downloadSelectAll(mDownloadSelectAllTv, false);
                        downloadDelCount(0, true);
                        mDownloadSelectAllRl.setClickable(false);
                        mDownloadDelRl.setClickable(false);
                        mDownloadCleanerView.show();
                    }
                }
            }
        };
    }

    /**
     * 单击事件
     *
     * @return
     */
    private View.OnClickListener onClickListener() {

        // Shared listener for the title button and for cover and row taps from the collect and
        // history adapters. The view tag carries the entity, and the adapter's edit flag decides
        // between flipping the selection and opening the title.
        return new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                int id = v.getId();
                if (id == R.id.tv_right) {//编辑
                    edit();
                } else if (id == R.id.iv_pic) {
                    // In edit mode a tap flips the entity's selection and moves the delete count
                    // by one, e.g. selecting a third item turns the label from 2 to 3 and
                    // unselecting it turns it back to 2.
                    if (v.getTag() != null && mCollectAdapter != null) {
                        ChangedCollectEntity collectEntity = (ChangedCollectEntity) v.getTag();
                        if (collectEntity != null) {
                            if (mCollectAdapter.isEdit()) {
                                collectEntity.setSelect(!collectEntity.isSelect());
                                mCollectAdapter.notifyDataSetChanged();
                                collectDelCount((collectEntity.isSelect()) ? 1 : -1, false);
                            } else {
                                // Collect type 0 reads the manga info, 1 the book info and 2 the
                                // soman info; a type whose info is null falls through and the tap
                                // does nothing.
                                if (collectEntity.getCollectType() == 0 && collectEntity.getMangaCollectInfo() != null) {
                                    // Manga with section type 2 or 3 open MangaShieldDialog for
                                    // that manga id instead of the detail page, and the method
                                    // returns before the detail page can open.
                                    if (collectEntity.getMangaCollectInfo().getMangaSectionType() == 2 || collectEntity.getMangaCollectInfo().getMangaSectionType() == 3) {
                                        if (mangaShieldDialog == null) {
                                            mangaShieldDialog = new MangaShieldDialog(getAty());
                                        }
                                        mangaShieldDialog.setMangaId(StringUtils.valueOf(collectEntity.getMangaCollectInfo().getMangaId()));
                                        mangaShieldDialog.retry();
                                        return;
                                    }
                                    intoDetailActivity(collectEntity.getMangaCollectInfo().getMangaId());
                                } else if (collectEntity.getCollectType() == 1 && collectEntity.getBookCollectInfo() != null) {
                                    intoTxtDetailActivity(collectEntity.getBookCollectInfo().getBookId());
                                } else if (collectEntity.getCollectType() == 2 && collectEntity.getSomanCollectInfo() != null) {
                                    Intent intent = new Intent(getAty(), MHRWebActivity.class);
                                    intent.putExtra("webType", 3);
                                    intent.putExtra("webAdUrl", StringUtils.valueOf(collectEntity.getSomanCollectInfo().getSomanUrl()));
                                    getAty().startActivity(intent);
                                }
                            }
                        }
                    }
                } else if (id == R.id.tv_goon_read || id == R.id.rl_list_item || id == R.id.iv_manga_cover) {
                    // Continue-reading buttons, rows and covers open the reader at the saved
                    // position instead of a detail page; collect entities and history entities
                    // take separate branches by tag type.
                    if (v.getTag() != null) {
                        if (v.getTag() instanceof ChangedCollectEntity) {
                            ChangedCollectEntity collectEntity = (ChangedCollectEntity) v.getTag();
                            int collectType = collectEntity.getCollectType();
                            if (mCollectAdapter.isEdit()) {
                                collectEntity.setSelect(!collectEntity.isSelect());
                                mCollectAdapter.notifyDataSetChanged();
                                collectDelCount((collectEntity.isSelect()) ? 1 : -1, false);
                            } else {
                                if (collectType == 0 && collectEntity.getMangaCollectInfo() != null) {
                                    if ((collectEntity.getMangaCollectInfo().getMangaSectionType() == 2 || collectEntity.getMangaCollectInfo().getMangaSectionType() == 3)) {
                                        if (mangaShieldDialog == null) {
                                            mangaShieldDialog = new MangaShieldDialog(getAty());
                                        }
                                        mangaShieldDialog.setMangaId(StringUtils.valueOf(collectEntity.getMangaCollectInfo().getMangaId()));
                                        mangaShieldDialog.retry();
                                    } else {
                                        Intent intent = new Intent(getAty(), ReadActivity.class);
                                        intent.putExtra("mangaId", collectEntity.getMangaCollectInfo().getMangaId());
                                        intent.putExtra("mangaType", collectEntity.getMangaCollectInfo().getMangaType());
                                        intent.putExtra("mangaName", StringUtils.valueOf(collectEntity.getMangaCollectInfo().getMangaName()));
                                        // Missing or unparsable progress falls back to section -1
                                        // and page 0, so the reader always gets a start position,
                                        // even for a title with no reading history.
                                        intent.putExtra("sectionId", StringUtils.parseInt(collectEntity.getMangaCollectInfo().getReadHistorySectionId(), -1));
                                        intent.putExtra("appReadPage", StringUtils.parseInt(collectEntity.getMangaCollectInfo().getReadHistorySectionAppPage(), 0));
                                        intent.putExtra("remoteReadPage", StringUtils.parseInt(collectEntity.getMangaCollectInfo().getReadHistorySectionPage(), 0));
                                        intent.putExtra("isMustPay", SkipReadActivityUtil.getMangaMustPay(collectEntity.getMangaCollectInfo().getMangaId()));//是否收费
                                        startActivity(intent);
                                    }

                                } else if (collectType == 1 && collectEntity.getBookCollectInfo() != null) {
                                    intoTxtDetailActivity(collectEntity.getBookCollectInfo().getBookId());
                                } else if (collectType == 2 && collectEntity.getSomanCollectInfo() != null) {
                                    Intent intent = new Intent(getAty(), MHRWebActivity.class);
                                    intent.putExtra("webType", 3);
                                    intent.putExtra("webAdUrl", StringUtils.valueOf(collectEntity.getSomanCollectInfo().getSomanUrl()));
                                    getAty().startActivity(intent);
                                }
                            }
                        } else if (v.getTag() instanceof ChangedReadhistoryEntity) {
                            ChangedReadhistoryEntity history = (ChangedReadhistoryEntity) v.getTag();
                            int readhistoryType = history.getReadhistoryType();
                            Logger.warn("somanRead onClickListener getTitleView " + history.getTitleView() + " getReadhistoryType " + readhistoryType);
                            if (readhistoryType == 0 && history.getMangaReadhistory() != null) {
                                Intent intent = new Intent(getAty(), ReadActivity.class);
                                intent.putExtra("mangaId", history.getMangaReadhistory().getMangaId());
                                intent.putExtra("mangaType", history.getMangaReadhistory().getMangaType());
                                intent.putExtra("mangaName", StringUtils.valueOf(history.getMangaReadhistory().getMangaName()));
                                intent.putExtra("sectionId", StringUtils.parseInt(history.getMangaReadhistory().getSectionId(), -1));
                                intent.putExtra("appReadPage", StringUtils.parseInt(history.getMangaReadhistory().getSectionApppage(), 0));
                                intent.putExtra("remoteReadPage", StringUtils.parseInt(history.getMangaReadhistory().getSectionPage(), 0));
                                intent.putExtra("clipPage", StringUtils.parseInt(history.getMangaReadhistory().getClippage(), 0));
                                intent.putExtra("isMustPay", SkipReadActivityUtil.getMangaMustPay(history.getMangaReadhistory().getMangaId()));//是否收费

                                startActivity(intent);
                            } else if (readhistoryType == 1 && history.getBookReadhistory() != null) {
                                // Books resume in TxtReadActivity at the saved section id of the
                                // history entry.
                                TxtReadActivity.intoActivity(getAty(), history.getBookReadhistory().getBookId(), history.getBookReadhistory().getSectionId());
                            } else if (readhistoryType == 2 && history.getSomanHistory() != null) {
                                Intent intent = new Intent(getAty(), MHRWebActivity.class);
                                intent.putExtra("webType", 3);
                                Bundle bundle = new Bundle();
                                // Web history entries reach the web page as a serialized
                                // SaveSomanReadQue built by getSoman instead of a plain URL.
                                bundle.putSerializable("web_soman", getSoman(history.getSomanHistory()));
                                intent.putExtras(bundle);
                                getAty().startActivity(intent);
                            }
                        }
                        // Recorded for every tagged tap in this branch, including taps that only
                        // change selection in collect edit mode.
                        ClickRecordUtil.recordContinueRead(getAty());
                    }
                }
            }
        };
    }

    /**
     * Copies the fields the web page needs from a history entry into a new SaveSomanReadQue; the
     * entity itself is left unchanged.
     */
    private SaveSomanReadQue getSoman(SomanHistoryInfoEntity entity) {
        SaveSomanReadQue soman = new SaveSomanReadQue();
        soman.setSomanSectionUrl(entity.getSomanSectionUrl());
        soman.setLastUpdateTimestamp(entity.getMangaLastUpdatetime());
        soman.setUpdateType(entity.getIsAdd());
        soman.setSomanUrl(entity.getSomanUrl());
        soman.setSomanId(entity.getMangaId());
        return soman;

    }

    /**
     * Casts once and keeps the result; hosting the fragment in anything other than HomeActivity
     * throws ClassCastException, and while getActivity returns null nothing is kept, so the next
     * call tries again.
     */
    private HomeActivity getAty() {
        if (mHomeActivity == null) {
            mHomeActivity = (HomeActivity) getActivity();
        }
        return mHomeActivity;
    }

    /**
     * Opens the book detail page; used for book taps from both the collect page and the history
     * page.
     */
    private void intoTxtDetailActivity(int bookId) {
        Intent intent = new Intent(getAty(), TxtDetailActivity.class);
        intent.putExtra("bookId", bookId);
        startActivity(intent);
    }

    /**
     * Opens the manga detail page; callers send shielded manga (section type 2 or 3) to
     * MangaShieldDialog instead.
     */
    private void intoDetailActivity(int mangaId) {
        Intent intent = new Intent(getAty(), DetailActivity.class);
        intent.putExtra("mangaId", mangaId);
        startActivity(intent);
    }

    /**
     * 编辑
     *
     * @param type
     */
    private void edit(int type) {

        // Toggles edit mode for one page. It flips the adapter flag and updates the title button.
        // Entering shows the edit bar and hides the bottom tabs. Leaving hides the bar, restores
        // the tabs, the clickable rows, the zero delete label, the cleaner state and the ad
        // padding.
        if (type == PAGE_HISTORY) {
            if (historyAdapter != null) {
                historyAdapter.setSelectMode(!historyAdapter.isSelectMode());
                historyAdapter.notifyDataSetChanged();
                subEdit(historyAdapter.isSelectMode());
                if (!historyAdapter.isSelectMode()) {
                    mHistoryEditView.setVisibility(View.GONE);
                    mHistorySelectAllRl.setClickable(true);
                    mHistoryDelRl.setClickable(true);
                    mHistoryCleanerRl.setClickable(true);
                    mHistoryCleanerRl.setSelected(false);
                    mHistoryCleanerView.setVisibility(View.GONE);
                    getAty().showBottom();
                    delTextViewShow(0, mHistoryDelTv);
                    // Leaving edit mode also clears every selection, so re-entering always starts
                    // with nothing selected and a zero count.
                    historySelectAll(mHistorySelectAllRl, false);
                    resetAdContainerPadding(true);
                } else {
                    mHistoryEditView.setVisibility(View.VISIBLE);
                    getAty().dismissBottom();
                    resetAdContainerPadding(false);
                }
                ClickRecordUtil.recordHistoryEdit(getAty());
            }


        } else if (type == PAGE_COLLECT) {

            if (mCollectAdapter != null) {
                mCollectAdapter.setEdit(!mCollectAdapter.isEdit());
                mCollectAdapter.notifyDataSetChanged();

                subEdit(mCollectAdapter.isEdit());

                if (!mCollectAdapter.isEdit()) {
                    mCollectEditView.setVisibility(View.GONE);
                    mCollectSelectAllRl.setClickable(true);
                    mCollectDelRl.setClickable(true);
                    mCollectCleanerRl.setClickable(true);
                    mCollectCleanerRl.setSelected(false);
                    mCollectCleanerView.setVisibility(View.GONE);
                    getAty().showBottom();
                    delTextViewShow(0, mCollectDelTv);
                    collectSelectAll(mCollectSelectAllRl, false);
                    resetAdContainerPadding(true);
                } else {
                    mCollectEditView.setVisibility(View.VISIBLE);
                    getAty().dismissBottom();
                    resetAdContainerPadding(false);
                }
                ClickRecordUtil.recordCollectEdit(getAty());
            }
        } else if (type == PAGE_DOWNLOAD) {

            if (downloadAdapter != null) {

                // While DataMigrationKt.isMigrated() returns true, only a toast is shown and the
                // download page's edit mode stays as it is.
                if (DataMigrationKt.isMigrated()) {
                    ToastUtils.showResourceToast(R.string.data_is_migrating);
                    return;
                }
                downloadAdapter.setEdit(!downloadAdapter.isEdit());
                downloadAdapter.notifyDataSetChanged();

                mDownloadSelectAllRl.setSelected(false);
                subEdit(downloadAdapter.isEdit());

                if (!downloadAdapter.isEdit()) {
                    // Download selection lives inside the adapter, so leaving edit mode clears it
                    // there and resets the select-all label by hand.
                    downloadAdapter.setSelectAll(false);
                    mDownloadSelectAllTv.setSelected(false);
                    mDownloadSelectAllTv.setText(R.string.str_select_all);
                    mDownloadEditView.setVisibility(View.GONE);
                    mDownloadSelectAllRl.setClickable(true);
                    mDownloadDelRl.setClickable(true);
                    mDownloadCleanerRl.setClickable(true);
                    mDownloadCleanerRl.setSelected(false);
                    mDownloadCleanerView.setVisibility(View.GONE);
                    getAty().showBottom();
                    delTextViewShow(0, mDownloadDelTv);
                    resetAdContainerPadding(true);
                } else {
                    mDownloadEditView.setVisibility(View.VISIBLE);
                    getAty().dismissBottom();
                    resetAdContainerPadding(false);
                }
                ClickRecordUtil.recordDownloadEdit(getAty());
            }

        }
    }

    /**
     * 设置标题
     *
     * @param isEdit
     */
    private void subEdit(boolean isEdit) {
        // Sets the title button for the edit state; leaving edit mode also brings back the bottom
        // tabs and the 65 dp ad padding through resetAdContainerPadding(true).
        if (isEdit) {
            mRightTv.setText(R.string.str_complete);
            mRightTv.setAutoAdjust(false);
        } else {
            mRightTv.setText("");
            mRightTv.setAutoAdjust(true);
            getAty().showBottom();
            resetAdContainerPadding(true);
        }
    }

    /**
     * 显示无内容的View
     *
     * @param ifcount
     */
    private void noContentVi(int ifcount, View vi) {
        // Zero or negative counts show the empty view: a count of 0 after deleting the last item
        // shows it, 1 hides it.
        if (ifcount <= 0) {
            vi.setVisibility(View.VISIBLE);
        } else {
            vi.setVisibility(View.GONE);
        }
    }

    /**
     * 按时间为浏览历史分组并插入分组标题
     *
     * @param historys
     * @return
     */
    private ArrayList<ChangedReadhistoryEntity> readhistoryInfoEntityFlag(ArrayList<ChangedReadhistoryEntity> historys, boolean isDelete) {
        // Rebuilds the history display list: each entry is bucketed by how long ago it was read,
        // and a title row is inserted before a bucket's first entry. Returns null for a null or
        // empty list.
        if (StringUtils.isListEmpty(historys)) {
            return null;
        }

        // Deletion passes the adapter's own list, which still holds the old title rows; they are
        // found by a non-empty title and removed first so titles are not doubled when the list is
        // regrouped.
        if (isDelete) {
            // 去掉原有的分组标题
            ArrayList<ChangedReadhistoryEntity> tempHistorys = new ArrayList<ChangedReadhistoryEntity>();
            for (ChangedReadhistoryEntity history :
                    historys) {
                if (!StringUtils.isEmpty(history.getTitleView())) {
                    tempHistorys.add(history);
                }
            }
            if (!StringUtils.isListEmpty(tempHistorys)) {
                for (ChangedReadhistoryEntity history :
                        tempHistorys) {
                    historys.remove(history);
                }
            }

        }

        ArrayList<ChangedReadhistoryEntity> mEntity = new ArrayList<ChangedReadhistoryEntity>();
        long curTime = System.currentTimeMillis();
        // SyncTimeUtil.getTimeZone() is multiplied by one hour in milliseconds, so a value of 8
        // gives an offset of 28,800,000 ms.
        long timezoneTime = SyncTimeUtil.getTimeZone() * (60 * 60 * 1000);//时区偏移
        boolean isSameClass1 = true;//七天前分组尚未插入标题
        boolean isSameClass2 = true;//昨天分组尚未插入标题

        for (int i = 0; i < historys.size(); i++) {
            long lastUpdateTime = 0;
            ChangedReadhistoryEntity historyInfoEntity = historys.get(i);
            if (historyInfoEntity.getMangaReadhistory() != null) {
                lastUpdateTime = StringUtils.parseLong(historyInfoEntity.getMangaReadhistory().getLastUpdatetime());
            } else if (historyInfoEntity.getBookReadhistory() != null) {
                lastUpdateTime = StringUtils.parseLong(historyInfoEntity.getBookReadhistory().getLastUpdateTimestamp());
            }


            // Age is now minus the stored time shifted by the offset: with now 100,000,000, a
            // stored 50,000,000 and offset 0 the age is 50,000,000 ms, under ONEDAY (86,400,000),
            // so the entry counts as today.
            long lastReadTime = curTime - (lastUpdateTime - timezoneTime);

            if (lastReadTime <= ONEDAY) {//今天
                // The today title is only added when the very first entry falls in this bucket;
                // any later today entry gets no title of its own.
                if (i == 0) {
                    ChangedReadhistoryEntity flagInfo = new ChangedReadhistoryEntity();
                    flagInfo.setTitleView("今天");
                    //当为第一条数据的时候，添加一道线，否则的话，不添加
                    flagInfo.setShowTitleSpace(true);
                    mEntity.add(flagInfo);
                }

                historyInfoEntity.setLast(false);
            } else if (lastReadTime > ONEDAY && lastReadTime <= TWODAY) {//昨天
                // Adding the yesterday title also marks the row just before it as last, so that
                // row closes the previous group.
                if (isSameClass2 || i == 0) {
                    if (i > 0) {
                        ChangedReadhistoryEntity groupInfo = mEntity.get(mEntity.size() - 1);
                        groupInfo.setLast(true);
                    }
                    ChangedReadhistoryEntity flagInfoEntity = new ChangedReadhistoryEntity();
                    flagInfoEntity.setTitleView("昨天");
                    //当为第一条数据的时候，添加一道线，否则的话，不添加
                    if (i == 0)
                        flagInfoEntity.setShowTitleSpace(true);
                    mEntity.add(flagInfoEntity);
                }
                // Inside a bucket only the final entry of the whole list is marked last; the
                // others are marked not last and may be changed when the next title is added.
                if (i == historys.size() - 1) {
                    historyInfoEntity.setLast(true);
                } else {
                    historyInfoEntity.setLast(false);
                }
                isSameClass2 = false;
            } else {//七天前
                // Any age above TWODAY lands here, e.g. 200,000,000 ms, and is titled with the
                // string str_seven_day_after.
                if (isSameClass1 || i == 0) {
                    if (i > 0) {
                        ChangedReadhistoryEntity groupInfo = mEntity.get(mEntity.size() - 1);
                        groupInfo.setLast(true);
                    }
                    ChangedReadhistoryEntity flagInfoEntity = new ChangedReadhistoryEntity();
                    flagInfoEntity.setTitleView(getString(R.string.str_seven_day_after));
                    //当为第一条数据的时候，添加一道线，否则的话，不添加
                    if (i == 0)
                        flagInfoEntity.setShowTitleSpace(true);
                    mEntity.add(flagInfoEntity);
                }
                if (i == historys.size() - 1) {
                    historyInfoEntity.setLast(true);
                } else {
                    historyInfoEntity.setLast(false);
                }
                isSameClass1 = false;
            }
            // Each entry is added after any title row created for it in this pass, so a title
            // always directly precedes its first entry.
            mEntity.add(historyInfoEntity);
        }
        return mEntity;
    }

    /**
     * 编辑
     */
    private void edit() {
        // Toggles edit mode for whichever page mBookView shows; a current selection of -1 means no
        // page and nothing happens.
        if (mBookView != null) {
            int curSelect = mBookView.getCurSelect();
            if (curSelect == -1) {
                return;
            }
            edit(curSelect);
        }
    }

    /**
     * 底部删除按钮的文字、颜色和图标的设置
     *
     * @param num 选中数量
     * @param tv  删除按钮
     */

    private void delTextViewShow(int num, TextView tv) {
        // Renders the delete label from a count: above zero it shows the delete text with (n), the
        // active icon, and stores n in the tag. Zero or less shows the plain text, stores 0 and
        // picks the idle color for night or day mode, so a count of -1 is shown and stored as 0.
        Drawable drawable;
        if (num > 0) {
            tv.setText(ManhuarenApplication.getInstance().getString(R.string.str_delete) + "(" + num + ")");
            tv.setTag(num);
            tv.setTextColor(ManhuarenApplication.getInstance().getResources().getColor(R.color.color_front69));
            drawable = ManhuarenApplication.getInstance().getResources().getDrawable(R.mipmap.icon_book_editview_delete_select, getAty().getTheme());
            // setCompoundDrawables uses the drawable's own bounds, so they are set to its minimum
            // size first or the icon would draw with no size.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        } else {
            tv.setText(ManhuarenApplication.getInstance().getString(R.string.str_delete));
            tv.setTag(0);
            if (AppUtil.isNightMode(getAty())) {//night mode
                tv.setTextColor(ManhuarenApplication.getInstance().getResources().getColor(R.color.color_8E8E91));
            } else {//light mode
                tv.setTextColor(ManhuarenApplication.getInstance().getResources().getColor(R.color.color_4));
            }
            drawable = ManhuarenApplication.getInstance().getResources().getDrawable(R.mipmap.icon_book_editview_delete_unselect, getAty().getTheme());
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        }
        tv.setCompoundDrawables(drawable, null, null, null);
    }

    /**
     * 更新编辑状态
     */
    private void updateEdit(int extra) {
        // Stores the filter, then forces the edit flag on so the toggle in collectEditListener
        // turns it off: switching filters always leaves collect edit mode with its selections
        // cleared.
        selectCollectPosition = extra;


        mCollectAdapter.setEdit(true);
        collectEditListener();

    }

    /**
     * 我的收藏编辑click事件
     */
    private void collectEditListener() {
        // Toggle used after a filter change. It shows or hides the collect edit bar and the bottom
        // tabs. Unlike edit(PAGE_COLLECT), it does not reset the cleaner row, the overlay or the
        // clickability of the edit-bar rows.
        if (mCollectAdapter == null) {
            return;
        }

        mCollectAdapter.setEdit(!mCollectAdapter.isEdit());
        mCollectAdapter.notifyDataSetChanged();

        subEdit(mCollectAdapter.isEdit());

        if (!mCollectAdapter.isEdit()) {
            mCollectEditView.setVisibility(View.GONE);
            getAty().showBottom();
            delTextViewShow(0, mCollectDelTv);
            collectSelectAll(mCollectDelRl, false);
        } else {
            mCollectEditView.setVisibility(View.VISIBLE);
            getAty().dismissBottom();
        }
        ClickRecordUtil.recordCollectEdit(getAty());
    }


    /**
     * 更新漫画下载
     */
    private void notifyMangaDownlad(final int mangaId) {

        // Works on a copy of the adapter's list so the io thread can walk it while the main thread
        // changes the adapter; the beans inside are the same objects, so their updates show
        // without replacing items.
        final List<MangaDownloadBean> downloadItems = new ArrayList<>(downloadAdapter.getItems());
        Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {

                for (final MangaDownloadBean mangaDownloadBean :
                        downloadItems) {
                    // Only the first manga with this id is updated; with no match neither onNext
                    // nor onCompleted is sent and nothing redraws.
                    if (mangaDownloadBean != null && mangaId == mangaDownloadBean.getMangaId()) {//找到相对应
                        mangaDownloadBean.setMangaDownladBean(OfflineMangaController.getDownloadInfo(mangaId));
                        // onNext redraws with the new download info first; onCompleted redraws
                        // again once getLocalFileSize has filled in the size on the io thread.
                        subscriber.onNext(true);
                        getLocalFileSize(mangaDownloadBean);
                        subscriber.onCompleted();
                        return;
                    }
                }

            }

        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Boolean>() {
            @Override
            public void onCompleted() {
                downloadNotify();
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Boolean aBoolean) {
                if (aBoolean) {
                    downloadNotify();
                }

            }
        });
    }

    /**
     * 更新下载Adapter
     */
    private void downloadNotify() {
        // Redraws the download list and shows the empty view when it has no items.
        if (downloadAdapter != null) {
            downloadAdapter.notifyDataSetChanged();
        }
        noContentVi(downloadAdapter.getCount(), mNoDownloadVi);

    }

    /*
     * 漫画下载完成后刷新对应条目
     */
    DownloadMangaWatcher downloadMangaWatcher = new DownloadMangaWatcher() {

        @Override
        public void onDownloadChanged(DownloadMangaChanger.DownQueueBean downQueue) {

            // Only queue updates with status 6 refresh a row; all other statuses and a null queue
            // bean are ignored.
            if (downQueue != null && downQueue.status == 6) {
                notifyMangaDownlad(downQueue.mangaId);
            }

        }
    };

    /**
     * Title rows are skipped, so select-all marks only real history rows and the recount in
     * historyDelCount matches the rows that can be deleted.
     */
    private void selectHistoryAll(boolean partSelect) {
        if (historyAdapter != null) {

            List<ChangedReadhistoryEntity> mEntities = historyAdapter.getItems();

            for (ChangedReadhistoryEntity entity : mEntities) {
                // 分组标题不参与选择
                if (StringUtils.isEmpty(entity.getTitleView())) {
                    entity.setSelect(partSelect);
                }
            }

        }
    }


    /**
     * Sets every collection's selection to the given value; the adapter is redrawn by the caller,
     * not here.
     */
    private void selectCollectAll(boolean partSelect) {
        if (mCollectAdapter != null) {

            List<ChangedCollectEntity> mEntities = mCollectAdapter.getList();

            for (ChangedCollectEntity entity : mEntities) {
                entity.setSelect(partSelect);
            }

        }

    }

    /**
     * 下载选择Listener
     *
     * @return
     */
    @NonNull
    private AdapterView.OnItemClickListener downloadOnItemListener() {
        // Outside edit mode a tap opens the offline manga or book page by offline type. In edit
        // mode it flips the row's selection, updates its check mark through the ViewHolder and
        // moves the delete count by one. A missing holder or check view falls back to a full
        // redraw.
        return new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long arg3) {
                // Returns before getItem when there is no adapter or the position is negative.
                if (downloadAdapter == null || position < 0 || position > downloadAdapter.getCount()) {
                    return;
                }
                if (!downloadAdapter.isEdit()) {

                    MangaDownloadBean downloadBean = downloadAdapter.getItem(position);
                    if (downloadBean != null) {
                        if (downloadBean.getOfflineType() == 0) { // 漫画
                            Intent intent = new Intent(activity, OfflineDetailActivity.class);
                            intent.putExtra("mangaId", downloadBean.getMangaId());
                            intent.putExtra("mangaType", downloadBean.getMangaType());
                            intent.putExtra("mangaName", downloadBean.getMangaName());
                            activity.startActivity(intent);

                        } else if (downloadBean.getOfflineType() == 1) {// 小说
                            Intent intent = new Intent(activity, TxtOfflineActivity.class);
                            intent.putExtra("downDetail", true);
                            intent.putExtra("bookId", downloadBean.getMangaId());
                            intent.putExtra("bookname", downloadBean.getMangaName());
                            activity.startActivity(intent);
                        }
                    } else {
                        // A null bean at the tapped position gets a download-failure toast instead
                        // of opening a page.
                        activity.showToast(getString(R.string.str_n_download_failure));
                    }
                    ClickRecordUtil.recordDownloadItemClick(getAty());
                } else {
                    MangaDownloadBean downloadBean = downloadAdapter.getItem(position);
                    if (downloadBean != null) {
                        if (view.getTag() != null && view.getTag() instanceof ViewHolder) {
                            downloadBean.setSelectDelect(!downloadBean.isSelectDelect());
                            ImageView selectView = (ImageView) ((ViewHolder) view.getTag()).getViewById(R.id.iv_select_item);
                            if (selectView == null) {
                                downloadNotify();
                                return;
                            }
                            selectView.setSelected(downloadBean.isSelectDelect());
                            downloadDelCount((downloadBean.isSelectDelect()) ? 1 : -1, false);
                            return;
                        }
                        downloadNotify();
                    }

                }

            }
        };
    }

    /**
     * Remembers the visible range while the list scrolls and requests details for it once
     * scrolling stops; first index 10 with 8 visible rows gives the range 10 to 18.
     */
    private class MyReadHistoryScrollListener implements AbsListView.OnScrollListener {
        int firstVisibleIndex = 0;
        int lastVisibleIndex = 0;

        @Override
        public void onScrollStateChanged(AbsListView absListView, int i) {
            if (i == SCROLL_STATE_IDLE) {
                getReadHistoryDetail(firstVisibleIndex, lastVisibleIndex);
            }
        }

        @Override
        public void onScroll(AbsListView absListView, int i, int i1, int i2) {
            firstVisibleIndex = i;
            lastVisibleIndex = i + i1;
        }
    }

    /**
     * 下载滚动监听器
     */
    private class MyDownloadScrollListener implements AbsListView.OnScrollListener {
        /**
         * Same pattern for downloads, passing the range to getDownloadDetail when scrolling
         * settles.
         */
        int firstVisibleIndex = 0;
        int lastVisibleIndex = 0;

        @Override
        public void onScrollStateChanged(AbsListView absListView, int i) {
            if (i == SCROLL_STATE_IDLE) {
                getDownloadDetail(firstVisibleIndex, lastVisibleIndex);
            }
        }

        @Override
        public void onScroll(AbsListView absListView, int i, int i1, int i2) {
            firstVisibleIndex = i;
            lastVisibleIndex = i + i1;
        }
    }

    /**
     * 我的收藏滚动监听器
     */
    private class MyCollectScrollListener implements AbsListView.OnScrollListener {
        int firstVisibleIndex = 0;
        int lastVisibleIndex = 0;

        @Override
        public void onScrollStateChanged(AbsListView absListView, int i) {
            if (i == SCROLL_STATE_IDLE) {

                getCollectDetail(firstVisibleIndex, lastVisibleIndex);
            }
        }

        @Override
        public void onScroll(AbsListView absListView, int i, int i1, int i2) {
            firstVisibleIndex = i;
            lastVisibleIndex = i + i1;
        }
    }

    @Override
    protected void initListeners() {
        // The title button uses the shared click listener, whose tv_right branch calls edit() for
        // the current page.
        mRightTv.setOnClickListener(onClickListener());
        mBookView.setLabelListener(new BookClassifyView2.ILabelListener() {
            @Override
            public void onLabelSelected(int position) {
                // Every label selection registers the download watcher; the download label also
                // refreshes the private ids, which in turn reloads the download list.
                if (position == PAGE_DOWNLOAD) {
                    DownloadServiceManager.getInstance(ManhuarenApplication.getInstance()).addWatcher(downloadMangaWatcher);
                    getPrivatelyReadingMangaIs();
                    return;
                }
                DownloadServiceManager.getInstance(ManhuarenApplication.getInstance()).addWatcher(downloadMangaWatcher);
            }
        });
        mBookView.setOnPageSelectedListener(new BookClassifyView2.IOnPageSelectedListener() {
            @Override
            public void onPageSelected(int lastPosition, int position) {
                // 离开处于编辑状态的页面时退出编辑
                if (lastPosition == PAGE_HISTORY) {
                    // Edit mode on the page being left is switched off before the new page is set
                    // up, so no edit bar stays open on a hidden page.
                    if (historyAdapter.isSelectMode()) {
                        edit(lastPosition);
                    }
                } else if (lastPosition == PAGE_COLLECT) {
                    if (mCollectAdapter.isEdit()) {
                        edit(lastPosition);
                    }
                } else if (lastPosition == PAGE_DOWNLOAD && downloadAdapter.isEdit()) {
                    edit(lastPosition);
                }
                // Each page records its own click, syncs or refreshes, and shows the title button
                // only when the page already has items.
                if (position == PAGE_HISTORY) {
                    HttpAgent.recordClick(19);
                    if (historyAdapter != null) {
                        if (historyAdapter.isSelectMode()) {
                            edit();
                        }
                        subEdit(false);
                        getHttpHistory();
                        // Visibility uses the count from before the sync started by
                        // getHttpHistory; its onSuccess sets it again from the new list.
                        mRightTv.setVisibility(historyAdapter.getCount() <= 0 ? View.GONE : View.VISIBLE);
                        mIvStyle.setVisibility(View.GONE);
                    }
                } else if (position == PAGE_COLLECT) {
                    HttpAgent.recordClick(18);
                    if (mCollectAdapter != null) {
                        if (mCollectAdapter.isEdit()) {
                            edit();
                        }
                        subEdit(false);
                        getHttpCollect();
                        mRightTv.setVisibility(mCollectAdapter.getItemCount() > 0 ? View.VISIBLE : View.GONE);
                        mIvStyle.setVisibility(View.VISIBLE);
                    }
                } else if (position == PAGE_DOWNLOAD) {
                    HttpAgent.recordClick(20);
                    // Opening downloads clears its red point and the stored flag that
                    // onScreenEveryVisiable reads to decide whether to show it again.
                    mBookView.setRedPointVisible(2, false);
                    SharedPreferencesController.putBoolean("downloaded_manga_section", false);
                    getAty().setRedPointVisibility(4, true);
                    if (downloadAdapter == null) {
                        noContentVi(downloadAdapter.getCount(), mNoDownloadVi);
                        return;
                    }
                    if (downloadAdapter.isEdit()) {
                        edit();
                    }
                    subEdit(false);
                    mRightTv.setVisibility(downloadAdapter.getCount() <= 0 ? View.GONE : View.VISIBLE);
                    mIvStyle.setVisibility(View.GONE);
                }
            }
        });
        // Changing a super-like reloads the current filter, so the like filter gains or drops that
        // title at once.
        mCollectAdapter.setSuperLikeListener(() -> getCollectListByType(selectCollectPosition));
        for (int i = 0; i < mRadioGroup.getChildCount(); i++) {
        }
        // Each chip loads its filter, then updateEdit records it as the current filter and leaves
        // edit mode.
        mRadioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.rb_collect_all) {
                getCollectListByType(COLLECT_ALL);
                updateEdit(COLLECT_ALL);
            } else if (checkedId == R.id.rb_collect_new) {
                getCollectListByType(COLLECT_NEW);
                updateEdit(COLLECT_NEW);
            } else if (checkedId == R.id.rb_collect_like) {
                getCollectListByType(COLLECT_LIKE);
                updateEdit(COLLECT_LIKE);
            } else if (checkedId == R.id.rb_collect_end) {
                getCollectListByType(COLLECT_END);
                updateEdit(COLLECT_END);
            }
        });
        mIvStyle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 列表与宫格切换
                if (mCollectAdapter.getType() == 0) {
                    // Type 0 switches to 1 with the grid icon and type 1 back to 0 with the list
                    // icon; the adapter then redraws in the new layout.
                    mCollectAdapter.setType(1);
                    mIvStyle.setImageResource(R.mipmap.collect_gird);
                } else {
                    mCollectAdapter.setType(0);
                    mIvStyle.setImageResource(R.mipmap.collect_list);
                }
                mCollectAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void initView(View vi) {
        // Sizes the toolbar to the title bar height and prepares the header views of mBookView. It
        // then builds the pages and creates the ad loader. initBook runs only after mBookView,
        // mRightTv and mIvStyle are found, because it uses them.
        RelativeLayout toolbar = vi.findViewById(R.id.toolbar);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) toolbar.getLayoutParams();
        layoutParams.height = ScreenUtils.getTitleBarHeight(getActivity());
        toolbar.setLayoutParams(layoutParams);
        mBookView = vi.findViewById(R.id.cfv_book);
        mBookView.initActivityViews();
        mBookView.initAnonymousLoginViews();
        mBookView.initVideoAccessViews();
        mBookView.initSystemNoticeViews();
        mRightTv = vi.findViewById(R.id.tv_right);
        mIvStyle = vi.findViewById(R.id.iv_style);
        initBook();
        adContainer = vi.findViewById(R.id.fl_ad_container);
        adLoader = new BookshelfAdLoader(getAty(), adContainer);
        // Each event on event_refresh_ad_data clears the ad guard and requests the strategy again;
        // the observer is tied to this fragment's lifecycle.
        LiveEventBus.get("event_refresh_ad_data").observe(this, o -> {
            hasLoadAdData = false;
            getAdStrategy();
        });
    }

    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Restores the page index before the base class builds the view, so initBook can select
        // that page.
        if (savedInstanceState != null) {
            mRestoreIndex = savedInstanceState.getInt("restoreIndex", 0);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mBookView != null) {
            // Stops the countdown held by mBookView when the fragment is destroyed.
            mBookView.cancelCountDown();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The watcher is removed while paused, so download events do not redraw a list that is not
        // shown; onResume adds it back on the download page.
        DownloadServiceManager.getInstance(ManhuarenApplication.getInstance()).removeWatcher(downloadMangaWatcher);
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.error("book...");
        if (mBookView != null && mBookView.getPosition() == PAGE_DOWNLOAD) {
            DownloadServiceManager.getInstance(ManhuarenApplication.getInstance()).addWatcher(downloadMangaWatcher);
            getPrivatelyReadingMangaIs();
        }
        // Clearing the full-sync flags lets the sync below run even when an earlier one already
        // completed.
        collectIsAll = false;
        readHistoryIsAll = false;
        // Only a shown screen syncs its current page; the download page was handled above.
        if (!isHide()) {
            if (mBookView == null) {
                return;
            }
            if (mBookView.getPosition() == PAGE_HISTORY) {
                getHttpHistory();
            } else if (mBookView.getPosition() == PAGE_COLLECT) {
                getHttpCollect();
            }
        }
        if (historyAdapter != null) {
            historyAdapter.notifyDataSetChanged();
        }
        if (downloadAdapter != null) {
            downloadAdapter.notifyDataSetChanged();
        }
        if (mBookView != null) {
            mBookView.updateAnonymousLoginVisibility();
        }
        // Shelf activity data is fetched only when the login state is not 0.
        if (UserInfoController.getLoginState() != 0) {
            getShelfActivity();
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so a recreated fragment reopens on the same page.
        outState.putInt("restoreIndex", mBookView.getPosition());
    }

    @Override
    public void onScreenEveryVisiable() {
        super.onScreenEveryVisiable();
        // Each time the screen is shown: reset the sync guards, close leftover progress, request
        // ads once, sync the current page, reset edit mode on all pages and recompute the download
        // red point.
        collectIsAll = false;
        readHistoryIsAll = false;
        getAty().dismissCircularProgress();
        if (mBookView == null) {
            return;
        }
        getAdStrategy();
        if (mBookView.getPosition() == PAGE_HISTORY) {
            getHttpHistory();
        } else if (mBookView.getPosition() == PAGE_COLLECT) {
            getHttpCollect();
        }
        initCancelEdit();
        if (mBookView.getPosition() != PAGE_DOWNLOAD) {
            // The red point needs the remote tip config, its download flag, and the
            // downloaded_manga_section preference; on the download page it is left as it is.
            boolean showRedPoint = getAty().getRedDotTipConfigBean() != null && getAty().getRedDotTipConfigBean().isDownloadShow()
                    && SharedPreferencesController.getBoolean("downloaded_manga_section");
            mBookView.setRedPointVisible(2, showRedPoint);
        }
        mBookView.setLifeCycleVisible(true);
        mBookView.reportActivityExposure();
    }

    @Override
    public void onScreenHide(boolean isHide) {
        super.onScreenHide(isHide);
        // Hiding pauses the ad and returns; showing resumes it.
        if (mBookView != null && isHide) {
            mBookView.setLifeCycleVisible(false);
        }
        if (adLoader != null) {
            if (isHide) {
                adLoader.pauseAd();
                return;
            }
            adLoader.resumeAd();
        }
    }

    /**
     * Lets other screens switch the shelf to a page; the call does nothing before the view exists,
     * as do the two methods below.
     */
    public void setCollectLabel() {
        if (mBookView != null) {
            mBookView.setLabel(PAGE_COLLECT);
        }
    }

    public void setDownloadLabel() {
        if (mBookView != null) {
            mBookView.setLabel(PAGE_DOWNLOAD);
        }
    }

    public void setHistoryLabel() {
        if (mBookView != null) {
            mBookView.setLabel(PAGE_HISTORY);
        }
    }

    /**
     * 获取书架活动
     */
    private void getShelfActivity() {
        // Chooses among three header slots from the first shelf activity. No image url shows it as
        // an activity with the extra flag true. A route containing VideoPlayActivity shows the
        // video entry, and any other route shows the activity. The system notice appears only when
        // the chosen slot did not become visible.
        MHRApiClient.getShelfActivity(new MHRCallbackListener<BookGetShelfActivityBean>() {
            @Override
            public void onSuccess(BookGetShelfActivityBean bean) {
                if (bean == null) {
                    if (mBookView != null) {
                        mBookView.setVideoAccessData(null, View.GONE);
                        mBookView.setActivityData(null, View.GONE, false);
                        mBookView.setSystemNoticeData(View.VISIBLE);
                    }
                } else if (bean.getShelfActivitys() != null && bean.getShelfActivitys().size() > 0) {
                    if (mBookView != null) {
                        BookGetShelfActivityBean.ShelfActivity shelfActivity = (BookGetShelfActivityBean.ShelfActivity) bean.getShelfActivitys().get(0);
                        if (shelfActivity != null) {
                            if (StringUtils.isEmpty(shelfActivity.getImageUrl())) {
                                mBookView.setActivityData(shelfActivity, View.VISIBLE, true);
                                mBookView.setVideoAccessData(null, View.GONE);
                                mBookView.setSystemNoticeData(!mBookView.isActivityVisible() ? View.VISIBLE : View.GONE);
                                return;
                            }
                            String routeUrl = shelfActivity.getRouteUrl();
                            // With an image but an empty route nothing is changed, so the previous
                            // header state stays on screen.
                            if (!StringUtils.isEmpty(routeUrl)) {
                                if (routeUrl.contains("VideoPlayActivity")) {
                                    mBookView.setVideoAccessData(shelfActivity, View.VISIBLE);
                                    mBookView.setActivityData(null, View.GONE, false);
                                    mBookView.setSystemNoticeData(!mBookView.isVideoAccessVisible() ? View.VISIBLE : View.GONE);
                                    return;
                                }
                                mBookView.setActivityData(shelfActivity, View.VISIBLE, false);
                                mBookView.setVideoAccessData(null, View.GONE);
                                mBookView.setSystemNoticeData(!mBookView.isActivityVisible() ? View.VISIBLE : View.GONE);
                            }
                        }
                    }
                } else if (mBookView != null) {
                    mBookView.setVideoAccessData(null, View.GONE);
                    mBookView.setActivityData(null, View.GONE, false);
                    mBookView.setSystemNoticeData(View.VISIBLE);
                }
            }

            // Errors and failures leave the header as it was.
            @Override
            public void onCustomException(String result, String codeMessage) {
            }

            @Override
            public void onFailure(HttpException e) {
            }
        });
    }

    /**
     * 历史记录click事件
     */
    private class MyHistoryOnItemListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Only rows whose tag is a BookAdapter.MainViewHolder react to taps; any other row and
            // a missing adapter are ignored.
            if (historyAdapter == null || !(view.getTag() instanceof BookAdapter.MainViewHolder)) {
                return;
            }

            if (historyAdapter.isSelectMode()) {

                // In edit mode the selection flips, the check button updates in place, and the
                // delete count moves by one.
                if (historyAdapter.getCount() > position) {
                    historyAdapter.getItem(position).setSelect(!historyAdapter.getItem(position).isSelect());

                    BookAdapter.MainViewHolder mHolder = (BookAdapter.MainViewHolder) view.getTag();
                    if (mHolder != null) {
                        mHolder.selectButton.setSelected(historyAdapter.getItem(position).isSelect());
                    }
                    historyDelCount((historyAdapter.getItem(position).isSelect()) ? 1 : -1, false);

                }
            } else {
                if (historyAdapter.getCount() > position) {
                    ChangedReadhistoryEntity history = historyAdapter.getItem(position);
                    int readhistoryType = history.getReadhistoryType();
                    if (readhistoryType == 0 && history.getMangaReadhistory() != null) {
                        // Outside edit mode manga rows open the detail page, or the shield dialog
                        // for section type 2 or 3; book rows open book detail and web rows open
                        // the web page by URL.
                        if ((history.getMangaReadhistory().getMangaSectionType() == 2 || history.getMangaReadhistory().getMangaSectionType() == 3)) {
                            if (mangaShieldDialog == null) {
                                mangaShieldDialog = new MangaShieldDialog(getAty());
                            }
                            mangaShieldDialog.setMangaId(StringUtils.valueOf(history.getMangaReadhistory().getMangaId()));
                            mangaShieldDialog.retry();
                        } else {
                            intoDetailActivity(history.getMangaReadhistory().getMangaId());
                        }
                    } else if (readhistoryType == 1 && history.getBookReadhistory() != null) {
                        intoTxtDetailActivity(history.getBookReadhistory().getBookId());
                    } else if (readhistoryType == 2 && history.getSomanHistory() != null) {
                        Intent intent = new Intent(getAty(), MHRWebActivity.class);
                        intent.putExtra("webType", 3);
                        intent.putExtra("webAdUrl", StringUtils.valueOf(history.getSomanHistory().getSomanUrl()));
                        getAty().startActivity(intent);
                    }
                    ClickRecordUtil.recordHistoryItemClick(getAty());
                }
            }

        }
    }

    /**
     * 历史记录 全选、不全选
     *
     * @param view
     */
    private void historySelectAll(View view) {
        // Flips select-all from the view's own selected state: unselected becomes select
        // everything, selected becomes clear everything.
        historySelectAll(view, !view.isSelected());
    }

    /**
     * 历史记录 全选、不全选
     *
     * @param view
     */
    private void historySelectAll(View view, boolean isSelect) {
        // Sets the view state and the label text, then selects every real row, redraws and records
        // the click.
        view.setSelected(isSelect);
        mHistorySelectAllTv.setText(ManhuarenApplication.getInstance().getString((isSelect) ? R.string.str_select_cancel_all : R.string.str_select_all));
        selectHistoryAll(isSelect);
        if (historyAdapter != null) {
            historyNotify();
        }
        ClickRecordUtil.recordHistorySelectAll(getAty());
    }

    /**
     * 历史记录数据刷新
     */
    private void historyNotify() {
        // Redraws history and shows the empty view when no items remain.
        if (historyAdapter != null) {
            historyAdapter.notifyDataSetChanged();
        }
        noContentVi(historyAdapter.getCount(), mNoHistoryVi);
    }

    /**
     * 历史记录统计
     *
     * @param num
     * @param isZero
     */
    private void historyDelCount(int num, boolean isZero) {

        // isZero recounts selected rows from scratch; otherwise num is added to the count stored
        // in the delete label's tag, e.g. tag 2 with num -1 shows 1.
        if (isZero) {//重新统计
            if (historyAdapter != null && historyAdapter.getCount() > 0) {
                int historyCount = 0;
                for (ChangedReadhistoryEntity entity : historyAdapter.getItems()) {
                    if (entity.isSelect()) {
                        historyCount++;
                    }
                }
                delTextViewShow(historyCount, mHistoryDelTv);
            } else {
                delTextViewShow(0, mHistoryDelTv);
            }
        } else {//累加
            if (mHistoryDelTv.getTag() == null) {

                delTextViewShow(num, mHistoryDelTv);
            } else {
                delTextViewShow((int) mHistoryDelTv.getTag() + num, mHistoryDelTv);
            }
        }
    }

    /**
     * 浏览历史删除
     */
    private void historyDel() {
        // Deletes every selected history row locally. Ids are split by manga, book and web type,
        // and the rows leave the adapter list. The list is regrouped with titles rebuilt, and each
        // local store is updated before an upload job is scheduled.
        if (historyAdapter == null || StringUtils.isListEmpty(historyAdapter.getItems())) {
            return;
        }
        ArrayList<ChangedReadhistoryEntity> list = new ArrayList<>();
        for (ChangedReadhistoryEntity entity :
                historyAdapter.getItems()) {
            if (entity.isSelect()) {
                list.add(entity);
            }
        }
        Logger.error("somanRead historyDel size " + list.size());
        ArrayList<Integer> mangaIds = new ArrayList<>();
        ArrayList<String> somanIds = new ArrayList<>();
        ArrayList<Integer> bookIds = new ArrayList<>();

        for (int i = 0; i < list.size(); i++) {
            ChangedReadhistoryEntity history = list.get(i);
            if (history.getMangaReadhistory() != null) {
                mangaIds.add(history.getMangaReadhistory().getMangaId());
            } else if (history.getBookReadhistory() != null) {
                bookIds.add(history.getBookReadhistory().getBookId());
            } else if (history.getSomanHistory() != null) {
                Logger.error("somanRead historyDel " + history.getSomanHistory().getMangaId());
                somanIds.add(history.getSomanHistory().getMangaId());
            }
            // The rows are removed from the adapter's own list while the loop walks the separate
            // selection list, so the list being iterated is not changed.
            historyAdapter.getItems().remove(history);
        }

        // isDelete true strips the old title rows first; without it the old titles would stay and
        // new ones would be added next to them.
        historyAdapter.replaceItems(readhistoryInfoEntityFlag((ArrayList<ChangedReadhistoryEntity>) historyAdapter.getItems(), true));
        noContentVi(historyAdapter.getCount(), mNoHistoryVi);

        Logger.error("somanRead somanIds size " + somanIds.size());

        ReadHisotryController.removeHistories(UserInfoController.getUserId(), mangaIds);
        SomanReadHisotryController.updateHistoryIds(UserInfoController.getUserId(), somanIds);
        TxtReadHisotryController.removeHistories(UserInfoController.getUserId(), bookIds);
        JobSchedulerUtil.startUploadTaskFallback(getAty());
        // A page left empty by the deletion leaves edit mode.
        if (historyAdapter.getCount() <= 0) {
            edit();

        }
        ClickRecordUtil.recordHistoryDel(getAty());

        // After any real deletion every page's edit state is reset.
        if (list.size() > 0)
            initCancelEdit();

    }

    /**
     * 我的收藏全选、不选
     *
     * @param view
     */
    private void collectSelectAll(View view) {
        collectSelectAll(view, !view.isSelected());
    }

    /**
     * 我的收藏 全选、不选
     *
     * @param view
     */
    private void collectSelectAll(View view, boolean isSelect) {

        // Unlike history, every collection can be selected, so select-all marks all of them.
        view.setSelected(isSelect);


        if (isSelect) {
            mCollectSelectAllTv.setText(ManhuarenApplication.getInstance().getString(R.string.str_select_cancel_all));

        } else {
            mCollectSelectAllTv.setText(ManhuarenApplication.getInstance().getString(R.string.str_select_all));
        }


        selectCollectAll(isSelect);
        if (mCollectAdapter != null) {
            collectNotify();
        }
        ClickRecordUtil.recordCollectSelectAll(getAty());
    }

    /**
     * 我的下载 全选、不选
     *
     * @param view
     */
    private void downloadSelectAll(View view) {
        // Same toggle for downloads, with the selection kept inside the adapter instead of in
        // entities.
        downloadSelectAll(view, !view.isSelected());
    }

    /**
     * 我的下载 全选、不选
     *
     * @param view
     */
    private void downloadSelectAll(View view, boolean isSelect) {

        view.setSelected(isSelect);


        if (view.isSelected()) {
            mDownloadSelectAllTv.setText(ManhuarenApplication.getInstance().getString(R.string.str_select_cancel_all));

        } else {
            mDownloadSelectAllTv.setText(ManhuarenApplication.getInstance().getString(R.string.str_select_all));
        }

        // setSelectAll marks the adapter's items; downloadNotify then redraws and updates the
        // empty view.
        downloadAdapter.setSelectAll(isSelect);
        if (downloadAdapter != null) {
            downloadNotify();
        }
        ClickRecordUtil.recordDownloadSelectAll(getAty());

    }

    /**
     * 我的收藏 删除
     */
    private void collectDel() {

        // Gathers the selected collections and hands them to collectDelDownloadDialog, which
        // decides whether to ask about downloaded copies; an empty page returns without doing
        // anything.
        ArrayList<ChangedCollectEntity> delList = new ArrayList<ChangedCollectEntity>();
        if (mCollectAdapter != null && !StringUtils.isListEmpty(mCollectAdapter.getList())) {
            List<ChangedCollectEntity> list = mCollectAdapter.getList();
            for (ChangedCollectEntity entity :
                    list) {
                if (entity.isSelect()) {
                    delList.add(entity);
                }
            }
        } else {
            return;
        }
        collectDelDownloadDialog(delList);
        ClickRecordUtil.recordCollectDel(getAty());

    }

    /**
     * 我的下载删除
     */
    private void downloadDel() {

        // Deletes selected downloads by offline type: manga also lose their download cache, books
        // only their record. If anything was removed, edit mode ends and the offline records are
        // deleted from storage.
        if (downloadAdapter == null) {
            return;
        }
        ArrayList<Integer> mangaIds = new ArrayList<Integer>();
        ArrayList<Integer> bookIds = new ArrayList<Integer>();
        // 删除下载漫画
        for (int i = downloadAdapter.getItems().size() - 1; i >= 0; i--) {
            // The loop runs backwards so remove(i) only shifts rows already visited: with rows A,
            // B, C and B, C selected, C goes at i=2, B at i=1, and A stays at 0.
            MangaDownloadBean mangaBean = downloadAdapter.getItems().get(i);
            if (mangaBean == null) {
                continue;
            }
            if (mangaBean.isSelectDelect()) {
                if (mangaBean.getOfflineType() == 0) {
                    mangaIds.add(Integer.valueOf(mangaBean.getMangaId()));
                    // 删除缓存
                    DownloadServiceManager.getInstance(ManhuarenApplication.getInstance()).deleteDownload(mangaBean.getMangaId());
                    downloadAdapter.getItems().remove(i);

                } else if (mangaBean.getOfflineType() == 1) {
                    bookIds.add(mangaBean.getMangaId());
                    downloadAdapter.getItems().remove(i);
                }
            }
        }
        // Only a deletion that removed at least one row closes edit mode and shows the toast.
        if (mangaIds.size() > 0 || bookIds.size() > 0) {
            downloadNotify();
            this.activity.showToast("删除成功");
            subEdit(false);
            if (null != downloadAdapter) {
                downloadAdapter.setEdit(false);
                downloadAdapter.notifyDataSetChanged();
                mRightTv.setVisibility(downloadAdapter.getCount() > 0 ? View.VISIBLE : View.GONE);
            }
            mDownloadSelectAllTv.setSelected(false);
            mDownloadSelectAllTv.setText(R.string.str_select_all);
            mDownloadEditView.setVisibility(View.GONE);
            OfflineMangaController.deleteOfflineMangas(mangaIds);
            OfflineBookController.deleteOfflineBooks(bookIds);
        }
        ClickRecordUtil.recordDownloadDel(getAty());
    }

    /**
     * 我的收藏 删除统计
     *
     * @param num
     * @param isZero
     */
    private void collectDelCount(int num, boolean isZero) {
        // Same counting scheme as historyDelCount, applied to the collect delete label and the
        // collect adapter's list.
        if (isZero) {
            if (mCollectAdapter != null && mCollectAdapter.getItemCount() > 0) {
                int collectCount = 0;
                for (ChangedCollectEntity entity :
                        mCollectAdapter.getList()) {
                    if (entity.isSelect()) {
                        collectCount++;
                    }
                }
                delTextViewShow(collectCount, mCollectDelTv);
            } else {
                delTextViewShow(0, mCollectDelTv);
            }

        } else {
            if (mCollectDelTv.getTag() == null) {
                delTextViewShow(num, mCollectDelTv);
            } else {
                delTextViewShow((int) mCollectDelTv.getTag() + num, mCollectDelTv);
            }
        }
    }


    /**
     * 统计内容
     */
    private void collectCount() {
        // Writes the total into the hint text; a missing adapter counts as 0.
        if (mContextTv == null)
            return;
        if (mCollectAdapter == null) {
            mContextTv.setText(String.format(getString(R.string.str_b_total_collect), 0));
            return;
        }
        mContextTv.setText(String.format(getString(R.string.str_b_total_collect), mCollectAdapter.getItemCount()));
    }

    /**
     * 我的收藏数据查询
     */
    private void getCollectListByType(int type) {
        // Clears the super-like marker and sets the tag style, then loads all collections or one
        // filtered list from local storage; only the all case goes through getCollectData.
        mCollectAdapter.setIsSuperLikePosition(-1);
        switch (type) {
            case COLLECT_NEW: // 最新
                mCollectAdapter.setTagType(BookCollectAdapter.TagType.NEW);
                // Each filter starts from a fresh read of ChangedCollectController, so a filter
                // never narrows the result of an earlier filter.
                getCollectList(getCollectListNew(ChangedCollectController.getChangedCollects(UserInfoController.getUserId())));
                break;
            case COLLECT_LIKE: // 超喜欢
                mCollectAdapter.setTagType(BookCollectAdapter.TagType.MIX);
                getCollectList(getCollectListSuperLike(ChangedCollectController.getChangedCollects(UserInfoController.getUserId())));
                break;
            case COLLECT_END: // 已完结
                mCollectAdapter.setTagType(BookCollectAdapter.TagType.END);
                getCollectList(getCollectListEnd(ChangedCollectController.getChangedCollects(UserInfoController.getUserId())));
                break;
            case COLLECT_ALL:
                mCollectAdapter.setTagType(BookCollectAdapter.TagType.MIX);
                getCollectData();
                collectCount();
                break;
        }

    }


    /**
     * 最新更新
     *
     * @param mReadCollect
     * @return
     */
    private ArrayList<ChangedCollectEntity> getCollectListNew(ArrayList<ChangedCollectEntity> mReadCollect) {
        // Keeps manga and soman entries flagged newest whose newest time is after the last read
        // time according to TimerUtil.isAfter; entries with only book info are skipped.
        if (mReadCollect == null) {
            return null;
        }
        ArrayList<ChangedCollectEntity> resultList = new ArrayList<ChangedCollectEntity>();
        for (ChangedCollectEntity entity :
                mReadCollect) {
            String mangaLastReadTime = null;
            String mangaNewestTime = null;
            int mangaIsNewest = 0;
            if (entity.getMangaCollectInfo() == null && entity.getSomanCollectInfo() == null) {
                continue;
            } else if (entity.getMangaCollectInfo() == null) {
                mangaNewestTime = entity.getSomanCollectInfo().getMangaLastUpdatetime();
                mangaLastReadTime = entity.getSomanCollectInfo().getMangaLastReadTime();
                mangaIsNewest = entity.getSomanCollectInfo().getMangaIsNewest();
            } else {
                mangaNewestTime = entity.getMangaCollectInfo().getMangaLastUpdatetime();
                mangaLastReadTime = entity.getMangaCollectInfo().getMangaLastReadTime();
                mangaIsNewest = entity.getMangaCollectInfo().getMangaIsNewest();
            }
            boolean isNewestAfterRead = TimerUtil.isAfter(mangaNewestTime, mangaLastReadTime);
            if (mangaIsNewest == 1 && isNewestAfterRead) {
                resultList.add(entity);
            }

        }
        return resultList;
    }

    /**
     * 已完结
     *
     * @param mReadCollect
     * @return
     */
    private ArrayList<ChangedCollectEntity> getCollectListEnd(ArrayList<ChangedCollectEntity> mReadCollect) {
        // Keeps manga and soman entries whose over value is not 0; entries with only book info are
        // skipped.
        if (mReadCollect == null) {
            return null;
        }
        ArrayList<ChangedCollectEntity> resultList = new ArrayList<ChangedCollectEntity>();
        for (ChangedCollectEntity entity :
                mReadCollect) {
            int isOver = 0;
            if (entity.getMangaCollectInfo() == null && entity.getSomanCollectInfo() == null) {
                continue;
            } else if (entity.getMangaCollectInfo() == null) {
                isOver = entity.getSomanCollectInfo().getMangaIsOver();
            } else {
                isOver = entity.getMangaCollectInfo().getMangaIsOver();
            }
            if (isOver != 0) {
                resultList.add(entity);
            }

        }
        return resultList;
    }

    /**
     * 超喜欢
     *
     * @param mReadCollect
     * @return
     */
    private ArrayList<ChangedCollectEntity> getCollectListSuperLike(ArrayList<ChangedCollectEntity> mReadCollect) {
        // Keeps manga or soman entries with isFav 1; entries with only book info never match.
        if (mReadCollect == null) {
            return null;
        }
        ArrayList<ChangedCollectEntity> resultList = new ArrayList<ChangedCollectEntity>();

        for (ChangedCollectEntity entity :
                mReadCollect) {
            if (entity.getMangaCollectInfo() != null) {
                if (entity.getMangaCollectInfo().getIsFav() == 1) {
                    resultList.add(entity);
                }
            } else if (entity.getSomanCollectInfo() != null) {
                if (entity.getSomanCollectInfo().getIsFav() == 1) {
                    resultList.add(entity);
                }
            }


        }
        return resultList;
    }

    /**
     * 我的收藏 - 全部
     */
    private void getCollectData() {
        // Reads every collection for the current user, sets mReadCollect to what the controller
        // returns, and replaces the adapter's list with it.
        if (mReadCollect == null) {
            mReadCollect = new ArrayList<ChangedCollectEntity>();
        }
        mReadCollect.clear();
        mReadCollect = ChangedCollectController.getChangedCollects(UserInfoController.getUserId());

        mCollectAdapter.getList().clear();
        mCollectAdapter.append(mReadCollect);

    }

    /**
     * 我的收藏 - 按筛选结果显示
     */
    private void getCollectList(ArrayList<ChangedCollectEntity> mCollectList) {
        // Replaces the adapter's contents with a filtered list and updates the total and the empty
        // view; it is skipped while mReadCollect is null.
        if (mReadCollect == null) {
            return;
        }
        mReadCollect.clear();

        mReadCollect = mCollectList;

        mCollectAdapter.getList().clear();
        mCollectAdapter.append(mReadCollect);
        collectCount();

        noContentVi(mCollectAdapter.getItemCount(), mNoCollectVi);
    }

    /**
     * 下载统计
     *
     * @param num
     * @param isZero
     */
    private void downloadDelCount(int num, boolean isZero) {
        // Same counting scheme as historyDelCount for the download delete label, counting beans
        // marked for deletion.
        if (isZero) {
            if (downloadAdapter != null && downloadAdapter.getCount() > 0) {
                int dowloadCount = 0;
                for (MangaDownloadBean bean :
                        downloadAdapter.getItems()) {
                    if (bean.isSelectDelect()) {
                        dowloadCount++;
                    }
                }
                delTextViewShow(dowloadCount, mDownloadDelTv);
            } else {
                delTextViewShow(0, mDownloadDelTv);
            }
        } else {
            if (mDownloadDelTv.getTag() == null) {
                delTextViewShow(num, mDownloadDelTv);
            } else {
                delTextViewShow((int) mDownloadDelTv.getTag() + num, mDownloadDelTv);
            }
        }
    }

    /**
     * 删除下载的操作的对话框
     *
     * @param list
     */
    private void collectDelDownloadDialog(final ArrayList<ChangedCollectEntity> list) {
        // Exits if the activity is gone or the list is empty. Manga and book ids go to
        // OfflineBookController.removeOfflineBookIds, and its boolean result decides whether to
        // ask. The dialog's right button only removes the collections; the left also deletes
        // offline manga, offline books and each manga's download cache first.
        if (getAty() == null || getAty().isFinishing()) {
            return;
        }
        if (StringUtils.isListEmpty(list)) {
            return;
        }
        final ArrayList<Integer> mangaIds = new ArrayList<Integer>();
        final ArrayList<Integer> bookIds = new ArrayList<>();
        final ArrayList<Integer> removeIds = new ArrayList<Integer>();
        final ArrayList<String> removeStringIds = new ArrayList<>();

        for (ChangedCollectEntity entity :
                list) {
            if (entity.getMangaCollectInfo() != null) {
                mangaIds.add(entity.getMangaCollectInfo().getMangaId());
            } else if (entity.getBookCollectInfo() != null) {
                bookIds.add(entity.getBookCollectInfo().getBookId());
            } else if (entity.getSomanCollectInfo() != null) {
                removeStringIds.add(entity.getSomanCollectInfo().getMangaId());
            }

        }

        // Web titles are left out of the downloaded-copy check and are only removed as
        // collections.
        removeIds.addAll(mangaIds);
        removeIds.addAll(bookIds);
        boolean isShowDownDelDialog = OfflineBookController.removeOfflineBookIds(removeIds);
        Logger.error("somanRead isShowDownDelDialog " + isShowDownDelDialog);
        if (isShowDownDelDialog) {

            final SimpleDialog dialog = new SimpleDialog(getAty());
            dialog.setMessageText(StringUtils.valueOf(getResources().getString(R.string.str_delete_collect_down_tip)));
            dialog.setRightButtonDefaultColor(getString(R.string.str_delete_collect_down_cancel), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onlyDelCollect(list);
                    dialog.dismiss();
                }
            });
            dialog.setLeftButtonDefaultColor(getString(R.string.str_delete_collect_down_ok), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OfflineMangaController.deleteOfflineMangas(mangaIds);
                    OfflineBookController.deleteOfflineBooks(bookIds);
                    for (Integer id : mangaIds) {
                        // 删除缓存
                        DownloadServiceManager.getInstance(ManhuarenApplication.getInstance()).deleteDownload(id);
                    }
                    onlyDelCollect(list);
                    dialog.dismiss();
                }
            });
            dialog.show();
        } else {
            onlyDelCollect(list);
        }

    }

    /**
     * 不带有下载记录情况下的删除收藏操作
     *
     * @param list
     */
    private void onlyDelCollect(ArrayList<ChangedCollectEntity> list) {
        // Removes the given collections from the adapter and the local stores and starts an upload
        // task. It then leaves edit mode if the page is empty, refreshes the total and resets edit
        // state on every page.
        ArrayList<Integer> mangaIds = new ArrayList<Integer>();
        ArrayList<String> somanIds = new ArrayList<String>();
        ArrayList<Integer> bookIds = new ArrayList<>();
        Logger.warn("somanRead onlyDelCollect size " + list.size());
        for (int i = 0; i < list.size(); i++) {
            ChangedCollectEntity entity = list.get(i);
            if (entity.getMangaCollectInfo() != null) {
                mangaIds.add(entity.getMangaCollectInfo().getMangaId());
            } else if (entity.getBookCollectInfo() != null) {
                bookIds.add(entity.getBookCollectInfo().getBookId());
            } else if (entity.getSomanCollectInfo() != null) {
                Logger.warn("somanRead onlyDelCollect " + entity.getSomanCollectInfo().getMangaId());
                somanIds.add(entity.getSomanCollectInfo().getMangaId());
            }
            mCollectAdapter.getList().remove(entity);
        }
        mCollectAdapter.notifyDataSetChanged();
        noContentVi(mCollectAdapter.getItemCount(), mNoCollectVi);
        Logger.error("somanRead somanIds size " + somanIds.size());
        CollectController.removeCollects(UserInfoController.getUserId(), mangaIds);
        TxtCollectController.syncTxtCollectIds(UserInfoController.getUserId(), bookIds);
        SomanCollectController.syncCollectIds(UserInfoController.getUserId(), somanIds);
        JobSchedulerUtil.startUploadTask(getAty());
        if (mCollectAdapter.getItemCount() <= 0) {
            edit();
        }

        collectCount();

        initCancelEdit();
    }

    /**
     * 我的收藏刷新
     */
    private void collectNotify() {
        // Redraws the collect page and shows the empty view when no items remain.
        if (mCollectAdapter != null) {
            mCollectAdapter.notifyDataSetChanged();
        }
        noContentVi(mCollectAdapter.getItemCount(), mNoCollectVi);
    }

    //筛选
    private void getOfflineMange() {
        // Builds the download list on an io thread. It reads all offline items and the saved
        // private ids, fills progress and size per item, and drops private manga. Then on the main
        // thread it replaces the adapter items, redraws and fetches details for rows 0 to 20.
        if (downloadAdapter == null) {
            return;
        }
        Observable.create(new Observable.OnSubscribe<List<MangaDownloadBean>>() {
            @Override
            public void call(Subscriber<? super List<MangaDownloadBean>> subscriber) {
                List<MangaDownloadBean> allItems = OfflineBookController.getOfflineBooks();
                PrivatelyReadMangaIdBean bean = (PrivatelyReadMangaIdBean) ObjectSaveController.readObject(FILE_MANGA_IDS);
                for (Iterator<MangaDownloadBean> iterator = allItems.iterator(); iterator.hasNext(); ) {
                    MangaDownloadBean downloadBean = iterator.next();
                    if (null == downloadBean) {
                        continue;
                    }
                    if (downloadBean.getOfflineType() == 1) {
                        // For books the finished count is the number of stored sections in
                        // STATE_FINISHED, e.g. 3 finished out of 5 gives 3; size comes from
                        // DownloadBookChanger and is formatted by FileUtil.formatFileSizeKb.
                        HashMap<Long, TxtOfflineBean> allSections = TxtSectionController.getOfflineSections(downloadBean.getMangaId());
                        if (allSections != null) {
                            int mCount = 0;
                            for (Long key : allSections.keySet()) {
                                TxtOfflineBean txtOfflineBean = allSections.get(key);
                                if (null != txtOfflineBean && txtOfflineBean.getDownloadState() == OfflineMangaController.STATE_FINISHED) {
                                    mCount++;
                                }
                            }
                            downloadBean.setDownComplete(mCount);
                            //文件大小
                            long downFileSize = DownloadBookChanger.getInstance().getDownloadSize(getAty(), downloadBean.getMangaId());
                            String sizeFormat = FileUtil.formatFileSizeKb(downFileSize);
                            downloadBean.setDownFileSize(sizeFormat);
                        }
                    } else {
                        //漫画的下载数量等信息
                        getLocalFileSize(downloadBean);
                    }
                    // 过滤掉私有漫画
                    if (bean != null && bean.getMangaIds() != null) {
                        // Removal goes through the iterator, the one way to drop an element from
                        // allItems inside this loop without a ConcurrentModificationException.
                        if (bean.getMangaIds().contains(downloadBean.getMangaId())) {
                            iterator.remove();
                        }
                    }
                }

                // Only onNext is sent; with empty onCompleted and onError handlers, an exception
                // on the io thread leaves the list as it was.
                subscriber.onNext(allItems);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<List<MangaDownloadBean>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(List<MangaDownloadBean> mangaDownloadBeans) {
                downloadAdapter.replaceItems(mangaDownloadBeans);
                // the edit button belongs to the page shown: the download list loads while another page may be up
                if (mBookView.getPosition() == PAGE_DOWNLOAD)
                    mRightTv.setVisibility(downloadAdapter.getCount() > 0 ? View.VISIBLE : View.GONE);
                downloadNotify();
                // Details are requested for the first window, the same kind of range the scroll
                // listener asks for once the list settles.
                getDownloadDetail(0, 20);
            }
        });
    }

    //获取本地数据
    private void getLocalFileSize(MangaDownloadBean bean) {
        // Sums the size of each downloaded chapter's folder through FileUtil.getPathSizeInUnit
        // with unit 3, skips chapters that throw, and stores the total with one decimal and an M
        // suffix, e.g. 1.2 and 2.5 give 3.7M.
        List<String> chapters = OfflineMangaController.getSectionIds(bean.getMangaId());
        double size = 0;
        for (String chapterId :
                chapters) {
            try {
                double pathSizeInUnit = FileUtil.getPathSizeInUnit(MangaLookup.getSectionPath(chapterId, bean.getMangaId()), 3);
                size += pathSizeInUnit;
            } catch (Exception ex) {

            }
        }
        bean.setDownFileSize(FileUtil.formatOneDecimal(size) + "M");
    }

    /**
     * True while an ad strategy request is pending or after one has succeeded; cleared on error or
     * by the refresh event.
     */
    private boolean hasLoadAdData;

    /**
     * 避免重复获取广告
     */
    private void getAdStrategy() {
        // The flag is set before the request, so repeated calls from onScreenEveryVisiable do not
        // send a second request while one is pending.
        if (hasLoadAdData) {
            return;
        }
        hasLoadAdData = true;
        new AdControl()
                .requestAdStrategy("list", "", new AdControl.MultiAdStrategyCallback() {
                    @Override
                    public void onError(String string) {
                        hasLoadAdData = false;
                    }

                    @Override
                    public void onStrategyLoaded(Object data) {
                        hasLoadAdData = true;
                        if (data instanceof ListAdBean && adLoader != null) {
                            // Binds the list ads, then loads; both callbacks recompute the page
                            // margins, since the ad's visibility may have changed.
                            adLoader.bindFavoriteAds((ListAdBean) data);
                            adLoader.loadBookshelfAd(new BaseAdLoader.AdLoaderCallback() {
                                @Override
                                public void onStopped() {
                                    setContentViewBottom();
                                }

                                @Override
                                public void onViewReady(@Nullable View adView) {
                                    setContentViewBottom();
                                }
                            });
                        }
                    }
                });
    }

    /**
     * 获取书籍详情
     *
     * @param start 开始位置
     * @param end   结束位置
     */
    private synchronized void getReadHistoryDetail(final int start, final int end) {

        // Requests details for the slice of the adapter list that BookFragmentUtil.subHistoryList
        // returns for start and end; an empty list or slice returns early.
        if (historyAdapter == null || StringUtils.isListEmpty(historyAdapter.getItems())) {
            return;
        }

        final ArrayList<ChangedReadhistoryEntity> historyEntities = BookFragmentUtil.subHistoryList((ArrayList<ChangedReadhistoryEntity>) historyAdapter.getItems(), start, end);

        if (StringUtils.isListEmpty(historyEntities)) {
            return;
        }

        getBatchDetail(historyEntities, null);

    }

    /**
     * 获取书籍详情
     *
     * @param start 开始位置
     * @param end   结束位置
     */
    private void getCollectDetail(final int start, final int end) {

        if (mCollectAdapter == null || StringUtils.isListEmpty(mCollectAdapter.getList())) {
            return;
        }
        // An IndexOutOfBoundsException from slicing the collect list is logged and no request is
        // sent.
        try {
            ArrayList<ChangedCollectEntity> collectEntities = BookFragmentUtil.subCollectList((ArrayList<ChangedCollectEntity>) mCollectAdapter.getList(), start, end);
            if (StringUtils.isListEmpty(collectEntities)) {
                return;
            }
            getBatchDetail(null, collectEntities);
        } catch (IndexOutOfBoundsException e) {
            Logger.errorException(e);
        }
    }


    /**
     * 获取下载详情
     *
     * @param start 开始位置
     * @param end   结束位置
     */
    private void getDownloadDetail(final int start, final int end) {
        // Requests details for the slice of downloads between start and end; an empty list or
        // slice returns early.
        if (downloadAdapter == null || StringUtils.isListEmpty(downloadAdapter.getItems())) {
            return;
        }
        final ArrayList<MangaDownloadBean> bookEntities = BookFragmentUtil.subDownloadList((ArrayList<MangaDownloadBean>) downloadAdapter.getItems(), start, end);
        if (StringUtils.isListEmpty(bookEntities)) {
            return;
        }
        getBatchDetail(bookEntities);

    }

    /**
     * 获取本地收藏的书籍
     */
    private void getHttpCollect() {

        // Skips once a full sync has run. With an empty page it shows progress and sends no count,
        // then starts the chain from the version stored under key 11.
        if (collectIsAll) {
            return;
        }
        if (mCollectAdapter != null && mCollectAdapter.getItemCount() <= 0) {
            getAty().showCircularProgress();
            this.collectQuantity = null;
        }
        getCollect(JsonController.getJsonDataByType(11, UserInfoController.getUserId()));


    }

    /**
     * 增量更新上传收藏
     */
    private void getCollect(final String version) {
        // One round of the collect sync: the server gets the version and an optional count, and
        // the background step saves the changes. onSuccess then either starts the next round with
        // the new version or, on a full result, reloads the page.
        MHRApiClient.getCollect(version, collectQuantity, new MHRCallbackListener<GetCollectBean>() {

            @Override
            public void onCustomException(String key, String desc) {
                // Errors after the fragment is detached are ignored; otherwise the page is rebuilt
                // from what is already stored locally.
                if (!isAdded()) {
                    return;
                }
                getAty().dismissCircularProgress();
                getCollectListByType(selectCollectPosition);
                collectNotify();
            }

            @Override
            public void onFailure(HttpException e) {
                if (!isAdded()) {
                    return;
                }
                getAty().dismissCircularProgress();
                getCollectListByType(selectCollectPosition);
                collectNotify();
            }

            @Override
            public void onAsyncPreSuccess(GetCollectBean obj) {
                super.onAsyncPreSuccess(obj);
                if (obj != null) {
                    // Update type 0 merges changes and stores the new version; type 1 deletes all
                    // local collections first, then saves the changes without storing a version in
                    // this step.
                    if (obj.getUpdateType() == 0) {
                        ChangedCollectController.saveCollectChanges(obj, obj.getCollectorId());
                        JsonController.saveJsonDataByType(StringUtils.valueOf(obj.getVersion()), 11, obj.getCollectorId());
                    } else if (obj.getUpdateType() == 1) {
                        ChangedCollectController.deleteCollects(obj.getCollectorId());
                        ChangedCollectController.saveCollectChanges(obj, obj.getCollectorId());
                    }
                    // When the server asks for a count, the next round sends the local collection
                    // count from TxtCollectModel.countCollects; otherwise it sends null.
                    if (obj.getUploadQuantity() == 1) {
                        collectQuantity = TxtCollectModel.countCollects(UserInfoController.getUserId());
                    } else {
                        collectQuantity = null;
                    }


                    Logger.debug("collectQuantity: " + collectQuantity);
                }
            }

            @Override
            public void onSuccess(GetCollectBean getCollectBean, boolean isAsyncPre) {
                if (!isAdded()) {
                    return;
                }
                getAty().dismissCircularProgress();

                if (getCollectBean != null) {
                    // isAll 为 0，或为 1 且需要上传数量时，继续按新版本号同步
                    if (getCollectBean.getIsAll() == 0
                            || (getCollectBean.getIsAll() == 1 && getCollectBean.getUploadQuantity() == 1)) {
                        // isAll 0 continues; isAll 1 with uploadQuantity 1 also continues, so the
                        // requested count is sent. isAll 1 with uploadQuantity 0 ends the chain.
                        getCollect(StringUtils.valueOf(getCollectBean.getVersion()));

                    } else if (getCollectBean.getIsAll() == 1) {//全部同步
                        // Marks the sync done so later getHttpCollect calls skip until the flag is
                        // reset, then rebuilds the current filter and fetches details for rows 0
                        // to 20.
                        collectIsAll = true;
                        getCollectListByType(selectCollectPosition);
                        noContentVi(mCollectAdapter.getItemCount(), mNoCollectVi);
                        getCollectDetail(0, 20);
                    }
                    collectCount();
                    mRightTv.setVisibility(mCollectAdapter.getItemCount() > 0 ? View.VISIBLE : View.GONE);

                } else {
                    if (mCollectAdapter != null) {
                        noContentVi(mCollectAdapter.getItemCount(), mNoCollectVi);
                    }

                }
            }
        });
    }

    /**
     * 获取本地历史列表
     */
    private void getHttpHistory() {
        // Skips once a full history sync has run; an empty page shows progress and sends no count
        // before the chain starts from the version stored under key 12.
        if (readHistoryIsAll) {
            return;
        }
        if (historyAdapter != null && historyAdapter.getCount() <= 0) {
            getAty().showCircularProgress();
            this.historyQuantity = null;
        }
        getReadhistory(JsonController.getJsonDataByType(12, UserInfoController.getUserId()));
    }

    /**
     * 增量更新上传历史记录
     */
    private void getReadhistory(final String version) {
        // History round with the same scheme as getCollect; the background step also reloads
        // mReadHistory from local storage, which onSuccess groups into the adapter.
        MHRApiClient.getReadHistory(version, historyQuantity, new MHRCallbackListener<GetReadhistoryBean>() {

            @Override
            public void onCustomException(String result, String codeMessage) {
                // Errors dismiss the progress and redraw the list already in the adapter along
                // with its empty state.
                getAty().dismissCircularProgress();
                historyNotify();
            }

            @Override
            public void onFailure(HttpException e) {
                getAty().dismissCircularProgress();
                historyNotify();
            }


            @Override
            public void onAsyncPreSuccess(GetReadhistoryBean obj) {
                super.onAsyncPreSuccess(obj);
                if (obj != null) {
                    if (obj.getUpdateType() == 0) {
                        ChangedReadHistoryController.saveReadHistoryChanges(obj, obj.getReaderId());
                        JsonController.saveJsonDataByType(StringUtils.valueOf(obj.getVersion()), 12, obj.getReaderId());
                    } else if (obj.getUpdateType() == 1) {
                        ChangedReadHistoryController.deleteReadHistories(obj.getReaderId());
                        ChangedReadHistoryController.saveReadHistoryChanges(obj, obj.getReaderId());
                    }
                }

                if (mReadHistory == null) {
                    mReadHistory = new ArrayList<ChangedReadhistoryEntity>();
                }
                mReadHistory.clear();
                mReadHistory = ChangedReadHistoryController.getChangedReadHistories(UserInfoController.getUserId());

                if (obj != null && obj.getUploadQuantity() == 1) {
                    // A requested count is the size of the reloaded local history, or 0 if the
                    // reload returned null.
                    historyQuantity = mReadHistory != null ? mReadHistory.size() : 0;
                } else {
                    historyQuantity = null;
                }
                Logger.debug("historyQuantity: " + historyQuantity);

            }

            @Override
            public void onSuccess(GetReadhistoryBean obj, boolean isFromAsyncPre) {
                getAty().dismissCircularProgress();
                if (obj == null) {
                    return;
                }

                if (historyAdapter == null) {
                    noContentVi(historyAdapter.getCount(), mNoHistoryVi);
                    return;
                }
                if (mReadHistory != null) {
                    if (mReadHistory.size() > 0) {
                        // Rows are regrouped with date titles on every round, so partial results
                        // show while later rounds are still running.
                        ArrayList<ChangedReadhistoryEntity> tempReadHistory = readhistoryInfoEntityFlag(mReadHistory, false);
                        historyAdapter.clearItems();
                        historyAdapter.replaceItems(tempReadHistory);
                    } else {
                        historyAdapter.clearItems();
                        historyAdapter.notifyDataSetChanged();
                    }
                }


                // isAll 为 0，或为 1 且需要上传数量时，继续按新版本号同步
                if (obj.getIsAll() == 0
                        || (obj.getIsAll() == 1 && obj.getUploadQuantity() == 1)) {
                    getReadhistory(StringUtils.valueOf(obj.getVersion()));
                } else if (obj.getIsAll() == 1) {//全部同步
                    // Full sync: later getHttpHistory calls skip, and details are fetched for rows
                    // 0 to 20.
                    readHistoryIsAll = true;
                    noContentVi(historyAdapter.getCount(), mNoHistoryVi);
                    getReadHistoryDetail(0, 20);
                }
                // The title button follows the new row count, title rows included.
                mRightTv.setVisibility(historyAdapter.getCount() > 0 ? View.VISIBLE : View.GONE);
            }
        });
    }

    /**
     * 获取私有漫画id
     */
    private void getPrivatelyReadingMangaIs() {

        // Saves the private id list to FILE_MANGA_IDS in the background step and reloads downloads
        // in onOver, so getOfflineMange can filter by the saved ids.
        MHRApiClient.getPrivateReadMangaIds(new MHRCallbackListener<PrivatelyReadMangaIdBean>() {
            @Override
            public void onOver() {
                getOfflineMange();
            }

            @Override
            public void onAsyncPreSuccess(PrivatelyReadMangaIdBean obj) {
                ObjectSaveController.saveObject(obj, FILE_MANGA_IDS);
            }

        });
    }

    /**
     * Requests names, covers and status for a window of downloads: offline type 0 ids go as
     * mangaIds and type 1 ids as bookIds. Failure marks each bean as not loaded. Success updates
     * offline storage and patches the matching rows in place.
     */
    private void getBatchDetail(final ArrayList<MangaDownloadBean> bookEntities) {

        if (StringUtils.isListEmpty(bookEntities)) {
            return;
        }

        ArrayList<Integer> mangaIds = new ArrayList<>();
        ArrayList<Integer> bookIds = new ArrayList<>();
        ArrayList<SomanIdBean> somans = new ArrayList<>();
        for (int i = 0; i < bookEntities.size(); i++) {
            MangaDownloadBean download = bookEntities.get(i);
            if (download.getOfflineType() == 0) {
                mangaIds.add(download.getMangaId());
            } else if (download.getOfflineType() == 1) {
                bookIds.add(download.getMangaId());
            } else if (download.getOfflineType() == 1) {
                SomanIdBean id = new SomanIdBean();
                id.setSomanId(StringUtils.valueOf(download.getMangaId()));
                id.setSomanMangaType(download.getMangaType());
                somans.add(id);
            }
        }

        AjaxParams ajaxParams = new AjaxParams();
        ajaxParams.put("mangaIds", mangaIds);
        ajaxParams.put("bookIds", bookIds);
        ajaxParams.put("somanIds", somans);
        ajaxParams.put("mangaCoverimageType", 1);

        MHRApiClient.getBatchMangaDetail(ajaxParams, new MHRCallbackListener<GetBatchDetailBean>() {
            @Override
            public void onCustomException(String result, String codeMessage) {
                if (!StringUtils.isListEmpty(bookEntities)) {
                    for (MangaDownloadBean bean : bookEntities) {
                        bean.setIsDetailLoadSuccess(false);
                    }
                }
            }

            @Override
            public void onFailure(HttpException e) {
                if (!StringUtils.isListEmpty(bookEntities)) {
                    for (MangaDownloadBean bean : bookEntities) {
                        bean.setIsDetailLoadSuccess(false);
                    }
                }
            }

            @Override
            public void onAsyncPreSuccess(GetBatchDetailBean obj) {
                if (obj == null || StringUtils.isListEmpty(bookEntities)) {
                    return;
                }

                OfflineMangaController.updateMangaDetails(obj.getMangas());
                OfflineBookController.saveOfflineBooks(obj.getBooks());
                if (downloadAdapter != null) {
                    if (!StringUtils.isListEmpty(obj.getMangas())) {
                        for (MangaDetailBean detailBean : obj.getMangas()) {
                            for (MangaDownloadBean downloadBean : downloadAdapter.getItems()) {
                                // Matching needs both the id and the offline type, because manga
                                // and book downloads both keep their id in the mangaId field.
                                if (detailBean.getMangaId() == downloadBean.getMangaId()
                                        && downloadBean.getOfflineType() == 0) {
                                    // Empty names or covers from the server keep the ones already
                                    // stored on the row.
                                    if (!StringUtils.isEmpty(detailBean.getMangaName())) {
                                        downloadBean.setMangaName(StringUtils.valueOf(detailBean.getMangaName()));
                                    }

                                    if (!StringUtils.isEmpty(detailBean.getMangaCoverimageUrl())) {
                                        downloadBean.setMangaPic(detailBean.getMangaCoverimageUrl());
                                    }
                                    downloadBean.setMangaIsOver(detailBean.getMangaIsOver());
                                    downloadBean.setMangaType(detailBean.getMangaType());
                                    break;
                                }
                            }
                        }
                    }

                    if (!StringUtils.isListEmpty(obj.getBooks())) {
                        for (TxtDetailBean detailBean : obj.getBooks()) {
                            for (MangaDownloadBean downloadBean : downloadAdapter.getItems()) {
                                if (detailBean.getBookId() == downloadBean.getMangaId()
                                        && downloadBean.getOfflineType() == 1) {
                                    if (!StringUtils.isEmpty(detailBean.getBookName())) {
                                        downloadBean.setMangaName(StringUtils.valueOf(detailBean.getBookName()));
                                    }

                                    if (!StringUtils.isEmpty(detailBean.getBookCoverimageUrl())) {
                                        downloadBean.setMangaPic(detailBean.getBookCoverimageUrl());
                                    }
                                    downloadBean.setMangaIsOver(detailBean.getBookIsOver());
                                    break;
                                }
                            }
                        }
                    }
                }


            }

            @Override
            public void onSuccess(GetBatchDetailBean obj, boolean isFromAsyncPre) {
                // The redraw only happens when the background step ran and the response has manga;
                // a response with only books is patched without this redraw.
                if (obj == null || !isFromAsyncPre) {
                    return;
                }
                if (StringUtils.isListEmpty(obj.getMangas())) {
                    return;
                }
                if (downloadAdapter != null) {
                    downloadAdapter.notifyDataSetChanged();
                }
            }

        });
    }

    /**
     * Requests details for a window of history or collect rows; history wins when both lists are
     * given. Ids are grouped by type, with web titles sent as their id, soman manga id and type.
     */
    private synchronized void getBatchDetail(final ArrayList<ChangedReadhistoryEntity> historyEntities, final ArrayList<ChangedCollectEntity> colletcEntities) {
        if (StringUtils.isListEmpty(historyEntities) && StringUtils.isListEmpty(colletcEntities)) {
            return;
        }

        ArrayList<Integer> mangaIds = new ArrayList<>();
        ArrayList<Integer> bookIds = new ArrayList<>();
        ArrayList<SomanIdBean> somans = new ArrayList<>();

        if (!StringUtils.isListEmpty(historyEntities)) {
            for (ChangedReadhistoryEntity entity : historyEntities) {
                if (entity.getMangaReadhistory() != null) {
                    mangaIds.add(entity.getMangaReadhistory().getMangaId());
                } else if (entity.getBookReadhistory() != null) {
                    bookIds.add(entity.getBookReadhistory().getBookId());
                } else if (entity.getSomanHistory() != null) {
                    SomanIdBean id = new SomanIdBean();
                    id.setSomanId(entity.getSomanHistory().getMangaId());
                    id.setSomanMangaId(entity.getSomanHistory().getSomanMangaId());
                    id.setSomanMangaType(entity.getSomanHistory().getMangaType());
                    somans.add(id);
                }
            }
        } else if (!StringUtils.isListEmpty(colletcEntities)) {
            for (ChangedCollectEntity entity : colletcEntities) {
                if (entity.getMangaCollectInfo() != null) {
                    mangaIds.add(entity.getMangaCollectInfo().getMangaId());
                } else if (entity.getBookCollectInfo() != null) {
                    bookIds.add(entity.getBookCollectInfo().getBookId());
                } else if (entity.getSomanCollectInfo() != null) {
                    SomanIdBean id = new SomanIdBean();
                    id.setSomanId(entity.getSomanCollectInfo().getMangaId());
                    id.setSomanMangaId(entity.getSomanCollectInfo().getSomanMangaId());
                    id.setSomanMangaType(entity.getSomanCollectInfo().getMangaType());
                    somans.add(id);
                }
            }
        }

        AjaxParams ajaxParams = new AjaxParams();
        ajaxParams.put("mangaIds", mangaIds);
        ajaxParams.put("bookIds", bookIds);
        ajaxParams.put("somanIds", somans);
        ajaxParams.put("mangaCoverimageType", 1);

        MHRApiClient.getBatchMangaDetail(ajaxParams, new MHRCallbackListener<GetBatchDetailBean>() {
            @Override
            public void onCustomException(String result, String codeMessage) {
                // On a custom error each requested row is flagged as not loaded, the same as on
                // failure below.
                if (!StringUtils.isListEmpty(historyEntities)) {
                    for (ChangedReadhistoryEntity historyEntity :
                            historyEntities) {
                        historyEntity.setDetailLoadSuccess(false);
                    }
                } else if (!StringUtils.isListEmpty(colletcEntities)) {
                    for (ChangedCollectEntity collectEntity :
                            colletcEntities) {
                        collectEntity.setDetailLoadSuccess(false);
                    }
                }
            }

            @Override
            public void onFailure(HttpException e) {

                if (!StringUtils.isListEmpty(historyEntities)) {
                    for (ChangedReadhistoryEntity historyEntity :
                            historyEntities) {
                        historyEntity.setDetailLoadSuccess(false);
                    }
                } else if (!StringUtils.isListEmpty(colletcEntities)) {
                    for (ChangedCollectEntity collectEntity :
                            colletcEntities) {
                        collectEntity.setDetailLoadSuccess(false);
                    }
                }
            }

            @Override
            public void onAsyncPreSuccess(GetBatchDetailBean obj) {
                if (obj == null) {
                    return;
                }

                // History results go to the history stores first, then matching adapter rows are
                // patched; the first match for each detail ends the inner loop.
                if (!StringUtils.isListEmpty(historyEntities)) {
                    ReadHisotryController.saveMangaDetails(obj.getMangas(), UserInfoController.getUserId());
                    TxtReadHisotryController.saveBookDetails(obj.getBooks(), UserInfoController.getUserId());
                    SomanReadHisotryController.saveHistoryDetails(obj.getSomans(), UserInfoController.getUserId());

                    if (historyAdapter != null) {
                        if (!StringUtils.isListEmpty(obj.getMangas())) {
                            for (MangaDetailBean detailBean : obj.getMangas()) {
                                for (ChangedReadhistoryEntity historyEntity : historyAdapter.getItems()) {
                                    if (historyEntity.getMangaReadhistory() != null
                                            && historyEntity.getMangaReadhistory().getMangaId() == detailBean.getMangaId()) {
                                        historyEntity.getMangaReadhistory().setMangaName(StringUtils.valueOf(detailBean.getMangaName()));
                                        historyEntity.getMangaReadhistory().setMangaCoverimageUrl(StringUtils.valueOf(detailBean.getMangaCoverimageUrl()));
                                        historyEntity.getMangaReadhistory().setMangaNewsectionName(StringUtils.valueOf(detailBean.getMangaNewsectionName()));
                                        historyEntity.getMangaReadhistory().setMangaNewsectionTitle(StringUtils.valueOf(detailBean.getMangaNewsectionTitle()));
                                        // The newest time is converted to milliseconds and kept as
                                        // a string on the row.
                                        historyEntity.getMangaReadhistory().setMangaLastUpdatetime("" + TimerUtil.parseToMillis(detailBean.getMangaNewestTime()));
                                        historyEntity.getMangaReadhistory().setMangaIsNewest(detailBean.getMangaIsNewest());
                                        historyEntity.getMangaReadhistory().setMangaHideReason(detailBean.getMangaHideReason());
                                        historyEntity.getMangaReadhistory().setMangaSectionType(detailBean.getMangaSectionType());
                                        historyEntity.getMangaReadhistory().setMangaIsOver(detailBean.getMangaIsOver());
                                        historyEntity.getMangaReadhistory().setMangaAuthor(detailBean.getMangaAuthor());
                                        historyEntity.getMangaReadhistory().setMangaType(detailBean.getMangaType());
                                        break;
                                    }
                                }
                            }
                        }

                        if (!StringUtils.isListEmpty(obj.getBooks())) {
                            for (TxtDetailBean detailBean : obj.getBooks()) {
                                for (ChangedReadhistoryEntity historyEntity : historyAdapter.getItems()) {
                                    if (historyEntity.getBookReadhistory() != null
                                            && historyEntity.getBookReadhistory().getBookId() == detailBean.getBookId()) {
                                        historyEntity.getBookReadhistory().setBookName(StringUtils.valueOf(detailBean.getBookName()));
                                        historyEntity.getBookReadhistory().setBookCoverimageUrl(StringUtils.valueOf(detailBean.getBookCoverimageUrl()));
                                        historyEntity.getBookReadhistory().setBookNewsectionName(StringUtils.valueOf(detailBean.getBookNewsectionName()));
                                        historyEntity.getBookReadhistory().setBookNewsectionTitle(StringUtils.valueOf(detailBean.getBookNewsectionTitle()));
                                        historyEntity.getBookReadhistory().setBookLastUpdateTime("" + TimerUtil.parseToMillis(detailBean.getBookNewestTime()));
                                        historyEntity.getBookReadhistory().setBookIsNewest(detailBean.getBookIsNewest());
                                        historyEntity.getBookReadhistory().setBookHideReason(detailBean.getBookHideReason());
                                        historyEntity.getBookReadhistory().setBookSectionType(detailBean.getBookSectionType());
                                        historyEntity.getBookReadhistory().setBookIsOver(detailBean.getBookIsOver());
                                        historyEntity.getBookReadhistory().setBookAuthor(detailBean.getBookAuthor());
                                        break;
                                    }
                                }
                            }
                        }
                        ArrayList<SomanDetailBean> bookSomans = obj.getSomans();
                        if (!StringUtils.isListEmpty(bookSomans)) {
                            for (SomanDetailBean detailBean : bookSomans) {
                                for (ChangedReadhistoryEntity historyEntity : historyAdapter.getItems()) {
                                    // Web titles match by string id with equals, while manga and
                                    // books compare int ids.
                                    if (historyEntity.getSomanHistory() != null
                                            && historyEntity.getSomanHistory().getMangaId().equals(detailBean.getSomanId())) {
                                        historyEntity.getSomanHistory().setMangaId(StringUtils.valueOf(detailBean.getSomanId()));
                                        historyEntity.getSomanHistory().setMangaName(StringUtils.valueOf(detailBean.getSomanName()));
                                        historyEntity.getSomanHistory().setSomanMangaId(detailBean.getSomanMangaId());
                                        historyEntity.getSomanHistory().setMangaCoverimageUrl(StringUtils.valueOf(detailBean.getSomanCoverimageUrl()));
                                        historyEntity.getSomanHistory().setMangaNewsectionName(StringUtils.valueOf(detailBean.getSomanNewsectionName()));
                                        historyEntity.getSomanHistory().setMangaLastUpdatetime("" + TimerUtil.parseToMillis(detailBean.getSomanNewestTime()));
                                        historyEntity.getSomanHistory().setMangaType(detailBean.getSomanMangaType());
                                        break;
                                    }
                                }
                            }
                        }
                    }


                } else if (!StringUtils.isListEmpty(colletcEntities)) {
                    // Collect results update the collect stores, then patch the matching collect
                    // rows the same way.
                    CollectController.saveMangaDetails(obj.getMangas(), UserInfoController.getUserId());
                    TxtCollectController.saveTxtCollectDetails(obj.getBooks(), UserInfoController.getUserId());
                    SomanCollectController.saveCollectDetails(obj.getSomans(), UserInfoController.getUserId());
                    if (mCollectAdapter != null) {

                        if (!StringUtils.isListEmpty(obj.getMangas())) {
                            for (MangaDetailBean detailBean : obj.getMangas()) {
                                for (ChangedCollectEntity entity : mCollectAdapter.getList()) {
                                    if (entity.getMangaCollectInfo() != null
                                            && entity.getMangaCollectInfo().getMangaId() == detailBean.getMangaId()) {
                                        entity.getMangaCollectInfo().setMangaName(StringUtils.valueOf(detailBean.getMangaName()));
                                        entity.getMangaCollectInfo().setMangaCoverimageUrl(StringUtils.valueOf(detailBean.getMangaCoverimageUrl()));
                                        entity.getMangaCollectInfo().setMangaNewsectionName(StringUtils.valueOf(detailBean.getMangaNewsectionName()));
                                        entity.getMangaCollectInfo().setMangaNewsectionTitle(StringUtils.valueOf(detailBean.getMangaNewsectionTitle()));
                                        entity.getMangaCollectInfo().setMangaLastUpdatetime("" + TimerUtil.parseToMillis(detailBean.getMangaNewestTime()));
                                        entity.getMangaCollectInfo().setMangaIsNewest(detailBean.getMangaIsNewest());
                                        entity.getMangaCollectInfo().setMangaHideReason(detailBean.getMangaHideReason());
                                        entity.getMangaCollectInfo().setMangaSectionType(detailBean.getMangaSectionType());
                                        entity.getMangaCollectInfo().setMangaType(detailBean.getMangaType());
                                        break;
                                    }
                                }
                            }
                        }

                        if (!StringUtils.isListEmpty(obj.getBooks())) {
                            for (TxtDetailBean detailBean : obj.getBooks()) {
                                for (ChangedCollectEntity entity : mCollectAdapter.getList()) {
                                    if (entity.getBookCollectInfo() != null
                                            && entity.getBookCollectInfo().getBookId() == detailBean.getBookId()) {
                                        entity.getBookCollectInfo().setBookName(StringUtils.valueOf(detailBean.getBookName()));
                                        entity.getBookCollectInfo().setBookCoverimageUrl(StringUtils.valueOf(detailBean.getBookCoverimageUrl()));
                                        entity.getBookCollectInfo().setBookNewsectionName(StringUtils.valueOf(detailBean.getBookNewsectionName()));
                                        entity.getBookCollectInfo().setBookNewsectionTitle(StringUtils.valueOf(detailBean.getBookNewsectionTitle()));
                                        entity.getBookCollectInfo().setBookLastUpdateTime("" + TimerUtil.parseToMillis(detailBean.getBookNewestTime()));
                                        entity.getBookCollectInfo().setBookIsNewest(detailBean.getBookIsNewest());
                                        entity.getBookCollectInfo().setBookHideReason(detailBean.getBookHideReason());
                                        entity.getBookCollectInfo().setBookSectionType(detailBean.getBookSectionType());
                                        break;
                                    }
                                }
                            }
                        }
                        ArrayList<SomanDetailBean> bookSomans = obj.getSomans();
                        if (!StringUtils.isListEmpty(bookSomans)) {
                            for (SomanDetailBean detailBean : bookSomans) {
                                for (ChangedCollectEntity entity : mCollectAdapter.getList()) {
                                    if (entity.getSomanCollectInfo() != null
                                            && entity.getSomanCollectInfo().getMangaId().equals(detailBean.getSomanId())) {
                                        entity.getSomanCollectInfo().setMangaId(StringUtils.valueOf(detailBean.getSomanId()));
                                        entity.getSomanCollectInfo().setMangaName(StringUtils.valueOf(detailBean.getSomanName()));
                                        entity.getSomanCollectInfo().setSomanMangaId(detailBean.getSomanMangaId());
                                        entity.getSomanCollectInfo().setMangaCoverimageUrl(StringUtils.valueOf(detailBean.getSomanCoverimageUrl()));
                                        entity.getSomanCollectInfo().setMangaNewsectionName(StringUtils.valueOf(detailBean.getSomanNewsectionName()));
                                        entity.getSomanCollectInfo().setMangaLastUpdatetime("" + TimerUtil.parseToMillis(detailBean.getSomanNewestTime()));
                                        entity.getSomanCollectInfo().setMangaType(detailBean.getSomanMangaType());
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }

                // The base class step runs only after the rows have been patched.
                super.onAsyncPreSuccess(obj);
            }

            @Override
            public void onSuccess(GetBatchDetailBean obj, boolean isFromAsyncPre) {
                // Same redraw rule as the download variant: only after the background step and
                // only when the response has manga.
                if (obj == null || !isFromAsyncPre) {
                    return;
                }
                if (StringUtils.isListEmpty(obj.getMangas())) {
                    return;
                }
                if (!StringUtils.isListEmpty(historyEntities)) {
                    if (historyAdapter != null) {
                        historyAdapter.notifyDataSetChanged();
                    }
                } else if (!StringUtils.isListEmpty(colletcEntities)) {
                    if (mCollectAdapter != null) {
                        mCollectAdapter.notifyDataSetChanged();
                    }
                }
            }

        });

    }

    /**
     * Gives each page a bottom margin: 0 when the ad is showing in normal mode, 65 dp otherwise.
     * In edit mode isNormalMode is false, so every page gets 65 dp even with the ad visible.
     */
    private void setContentViewBottom() {
        int adSpaceHeight = ScreenUtils.dpToPx(65);
        boolean isShowAd = isNormalMode && adContainer != null && adContainer.getVisibility() == View.VISIBLE;
        int currentBottomPadding = isShowAd ? 0 : adSpaceHeight;

        for (int i = 0; i < contentViewArray.size(); i++) {
            View view = contentViewArray.get(i);
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            // Only pages whose layout params are RelativeLayout params get the margin; others are
            // left untouched.
            if (lp instanceof RelativeLayout.LayoutParams) {
                RelativeLayout.LayoutParams relLp = (RelativeLayout.LayoutParams) lp;
                relLp.setMargins(0, 0, 0, currentBottomPadding);
                view.setLayoutParams(relLp);

            }
        }
    }

    /**
     * isTop true is normal mode with the bottom tabs shown: the ad container gets 65 dp of bottom
     * padding to sit above them. False removes the padding while edit mode hides the tabs, then
     * the page margins are recomputed.
     */
    private void resetAdContainerPadding(boolean isTop) {
        isNormalMode = isTop;
        int bottomTabHeight = isTop ? ScreenUtils.dpToPx(65) : 0;
        if (adContainer != null) {
            adContainer.setPadding(0, 0, 0, bottomTabHeight);
            setContentViewBottom();
        }
    }

    /**
     * Forces all three pages out of edit mode with every selection cleared and the history and
     * collect delete labels at zero. It uses all three adapters and the edit views directly, so it
     * can only run after initBook.
     */
    private void initCancelEdit() {
        historyAdapter.setSelectMode(false);
        selectHistoryAll(false);
        historyAdapter.notifyDataSetChanged();
        mHistorySelectAllTv.setSelected(false);
        mHistorySelectAllTv.setText(ManhuarenApplication.getInstance().getString(R.string.str_select_all));
        delTextViewShow(0, mHistoryDelTv);
        mHistoryEditView.setVisibility(View.GONE);

        mCollectAdapter.setEdit(false);
        selectCollectAll(false);
        mCollectAdapter.notifyDataSetChanged();
        mCollectSelectAllTv.setSelected(false);
        mCollectSelectAllTv.setText(ManhuarenApplication.getInstance().getString(R.string.str_select_all));
        delTextViewShow(0, mCollectDelTv);
        mCollectEditView.setVisibility(View.GONE);

        downloadAdapter.setEdit(false);
        downloadAdapter.setSelectAll(false);
        downloadAdapter.notifyDataSetChanged();
        subEdit(false);
    }
}
