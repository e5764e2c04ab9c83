/*
 * Shows one manga's sections in up to three tabbed grids, lets the user pick sections one at a
 * time or as a range of at most 15, and queues the picked ones with the download service.
 * getSections serves the cached section list unless it is over an hour old, merges in offline
 * download state, and then either builds the tab views or refreshes the existing adapters while
 * keeping the current selections. The confirm button's tag holds the selected count, which the
 * click handlers, updateSectionCount and enabledDownload all read and write. Selections that
 * include a paid section go through a cost query, an optional pay or recharge dialog and the
 * IPaySuccess callbacks before startDownMangaSection runs. A watcher is registered in onResume and
 * removed in onStop; it writes progress and state from the download queue into the matching grid
 * items.
 */
package com.soltetia.cartoon.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.activities.control.AdControl;
import com.soltetia.cartoon.adapter.SectionAdapter;
import com.soltetia.cartoon.base.BaseActivity;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.bean.GetMoreDownChapterNeedCostBean;
import com.soltetia.cartoon.bean.GetSectionsBean;
import com.soltetia.cartoon.bean.PurchaseChapterBean;
import com.soltetia.cartoon.bean.ad.StrategyDetailAd;
import com.soltetia.cartoon.bean.event.CostEventBean;
import com.soltetia.cartoon.common.dialog.BatchPayDownloadDialog;
import com.soltetia.cartoon.common.dialog.MangaShieldDialog;
import com.soltetia.cartoon.common.dialog.SimpleDialog;
import com.soltetia.cartoon.common.third.ClickRecordUtil;
import com.soltetia.cartoon.common.utils.SkipReadActivityUtil;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.utils.ToastUtils;
import com.soltetia.cartoon.common.view.ClassifyView;
import com.soltetia.cartoon.common.view.SectionLabelView;
import com.soltetia.cartoon.common.view.SectionLabelViewDescriptor;
import com.soltetia.cartoon.common.view.DetailSectionView;
import com.soltetia.cartoon.config.AppConfig;
import com.soltetia.cartoon.entity.GetSectionsEntity;
import com.soltetia.cartoon.entity.MangaSectionEntity;
import com.soltetia.cartoon.module.ad.DownloadAdLoader;
import com.soltetia.cartoon.module.download.DownloadMangaChanger;
import com.soltetia.cartoon.module.download.DownloadMangaWatcher;
import com.soltetia.cartoon.module.download.DownloadServiceManager;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener;
import com.soltetia.cartoon.module.manga.MangaLookup;
import com.soltetia.cartoon.module.manga.MangaSectionClickController;
import com.soltetia.cartoon.module.recharge.RechargeController;
import com.soltetia.cartoon.module.save.OfflineMangaController;
import com.soltetia.cartoon.module.save.PaySectionController;
import com.soltetia.cartoon.module.save.SaveCacheController;
import com.soltetia.cartoon.module.save.SaveSharedPerencesController;
import com.soltetia.cartoon.module.save.SectionController;
import com.soltetia.cartoon.module.save.UserInfoController;
import com.soltetia.cartoon.module.statistics.HttpAgent;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.brinotor.http.core.AjaxParams;
import com.brinotor.http.exception.HttpException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class DownloadActivity extends BaseActivity {
    /**
     * 章节缓存数据的有效期 1小时
     */
    private static final long OFFSET_TIME = 60 * 60 * 1000;

    private ImageView mLeftIv;
    private TextView mTitleTv;
    private TextView mDownloadTv;
    private TextView mRightTv;
    private Button mConfirmDownloadBtn;
    private TextView mSectionCountTv;
    private SectionLabelView mDownloadSlv;

    /**
     * Holds the latest merged section data from onCustomData. initSectionView builds the tabs from
     * it, and the refresh branch copies its lists into the existing adapters.
     */
    private GetSectionsEntity mSectionBean;
    private String mangaCover;
    private String mangaName;
    private int mangaId;
    /**
     * Set from the cost query's downpaychapter. The report methods send this value when the order
     * used reading coupons, and mangaCoin when it did not.
     */
    private int readingCouponMangaCoin;//阅读券状态下支付的具体漫画币
    private int mangaCoin;//非阅读券下支付的具体漫画币

    /**
     * Records the tab keys in the order their tabs were added, so a tab position from mDownloadSlv
     * maps to a labelAdapters key. For example, if the rolls list is empty this holds [1, 2], and
     * tab 1 maps to key 2.
     */
    private ArrayList<Integer> sectionType;

    /**
     * Maps a tab key to its adapter: 1 for the list from getMangaWords, 0 for getMangaRolls and 2
     * for getMangaEpisode. initSectionView replaces the map with a new one on every rebuild.
     */
    private HashMap<Integer, SectionAdapter> labelAdapters;
    /**
     * Created once on first use and reused; cancelDownload replaces its confirm listener on every
     * call.
     */
    private SimpleDialog mIsCancelDailog;

    /**
     * Stops onResume from fetching again right after initView's own fetch. Each finished or failed
     * fetch clears it, and while it is true onCustomData rebuilds the tab views instead of
     * refreshing them in place.
     */
    private boolean isFirstResume = true;
    /**
     * Chooses the branch in SectionClickListener: the range-selection branch when true, and the
     * per-item read, cancel or toggle branch when false.
     */
    private boolean isRangDownload = true;
    /**
     * Follows the server's getIsDownloadSelectAll() == 1 flag. The select-all toggle in mRightTv
     * is shown and acts only while this is true.
     */
    private boolean isAllSelect = false;//是否允许全选
    private DownloadAdLoader adLoader;

    /**
     * The adapter the user last clicked in or select-all'ed. cancelSelect clears selection only in
     * this adapter and then sets it back to null.
     */
    private SectionAdapter currentSectionAdapter;
    /**
     * Built by beginRangDownload and read later by the pay callbacks and both report methods, so
     * it must still describe the current order when those run.
     */
    private ArrayList<MangaSectionEntity> list;
    /**
     * Taken from the section response and passed to saveOfflineManga when sections are queued.
     */
    private int mangaType;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_download;
    }


    @Override
    protected void init(Bundle savedInstanceState) {


    }

    @Override
    protected void initView() {
        // Reads the intent extras, starts the first section fetch with isDownload true so that the
        // tab views get built, and sets up the ad area.
        Resources resources = getResources();

        mLeftIv = findViewById(R.id.iv_left);

        mRightTv = findViewById(R.id.tv_right);
        // Made visible and then hidden again unless isAllSelect is set. isAllSelect is still false
        // here, so the toggle stays hidden until a section response turns it on.
        mRightTv.setVisibility(View.VISIBLE);
        if (isAllSelect) {
            mRightTv.setText(getString(R.string.str_select_all));
        } else {
            mRightTv.setVisibility(View.GONE);
        }
        mTitleTv = findViewById(R.id.tv_title);
        mSectionCountTv = findViewById(R.id.tv_section_count);
        mConfirmDownloadBtn = findViewById(R.id.btn_confirm_download);
        // The tag holds the number of selected sections as an Integer. Readers go through
        // parseIntSafe and writers store a plain int.
        mConfirmDownloadBtn.setTag(0);//选中数量
        mDownloadTv = findViewById(R.id.tv_download);
        mDownloadTv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        mDownloadSlv = findViewById(R.id.slv_download);


        mTitleTv.setText(resources.getString(R.string.str_download));
        mTitleTv.setVisibility(View.VISIBLE);
        mLeftIv.setImageResource(R.drawable.icon_goback);


        // A missing extra leaves -1, and getAdStrategy skips its request for that value.
        mangaId = getIntent().getIntExtra("mangaId", -1);
        mangaCover = StringUtils.toStringOrEmpty(getIntent().getStringExtra("mangaCover"));
        mangaName = StringUtils.toStringOrEmpty(getIntent().getStringExtra("mangaTitle"));

        mTitleTv.setText(R.string.str_download);
        getSections(mangaId, true);

        ViewGroup adContainer = findViewById(R.id.fl_ad_container);
        adLoader = new DownloadAdLoader(this, adContainer);
        getAdStrategy();

        // The observer is bound to this activity's lifecycle. Each event on that key requests the
        // ad strategy again.
        LiveEventBus.get("event_refresh_ad_data").observe(this, s->{
            getAdStrategy();
        });
    }


    @Override
    protected void onResume() {
        // Fetches again on every resume after the first, without forcing a rebuild, so returning
        // from reading or managing downloads keeps the user's selections.
        super.onResume();
        //刷新最新的数据
        if (!isFirstResume) {
            getSections(mangaId,false);
        }
        //1、注册下载任务的监听，用于刷新UI
        DownloadServiceManager.getInstance(ManhuarenApplication.getInstance()).registerWatcher(downloadMangaWatcher);
    }


    @Override
    protected void onStop() {
        super.onStop();
        //反注册下载任务的监听，用于刷新UI
        DownloadServiceManager.getInstance(ManhuarenApplication.getInstance()).unregisterWatcher(downloadMangaWatcher);
    }

    /**
     * Selects every allowed, not yet queued section between the anchor (focus position) and the
     * clicked position, both ends included, and walks in either direction. The cap counts all
     * selected items in the adapter and is checked before each item is set. For example, with only
     * the anchor at 3 selected and a click at 7, each pass sees a count below 15, so items 3 to 7
     * end up selected. After the walk the anchor is cleared, so the next selected click starts a
     * new range.
     */
    private void rangeSelect(SectionAdapter selectedAdapter, int focusPos) {
        if (selectedAdapter == null) {
            return;
        }
        //没有焦点的时候直接return
        if (selectedAdapter.getFocusPosition() == -1) {
            return;
        }
        //焦点位置和当前点击位置相同的时候直接return
        if (selectedAdapter.getFocusPosition() == focusPos) {
            return;
        } else if (selectedAdapter.getFocusPosition() > focusPos) {
            //焦点位置大于当前点击位置,需要去把焦点位置和当前点击位置之间的数据全部选中
            for (int i = selectedAdapter.getFocusPosition(); i >= focusPos; i--) {
                MangaSectionEntity entity = selectedAdapter.getItem(i);
                if (isNoAllowDownload(entity)) {
                    showToastNoDownload();
                    entity.setIsSelect(false);
                } else {
                    // Items that are finished, waiting or downloading are already queued, so they
                    // are skipped and never count toward the limit.
                    if (entity.getOfflineState() == OfflineMangaController.STATE_FINISHED || entity.getOfflineState() == OfflineMangaController.STATE_WAITING || entity.getOfflineState() == OfflineMangaController.STATE_DOWNLOADING) {
                        continue;
                    }
                    // Stops the whole walk once 15 items are selected, so the items beyond that
                    // point stay as they were.
                    if (getSelectCount(selectedAdapter) >= 15) {
                        ToastUtils.showDefaultToast(this, getString(R.string.str_d_rang_select_max));
                        break;
                    }
                    entity.setIsSelect(true);
                }
            }
        } else if (selectedAdapter.getFocusPosition() < focusPos) {
            //焦点位置小于当前点击位置
            for (int i = selectedAdapter.getFocusPosition(); i <= focusPos; i++) {
                MangaSectionEntity entity = selectedAdapter.getItem(i);
                if (isNoAllowDownload(entity)) {
                    showToastNoDownload();
                    entity.setIsSelect(false);
                } else {
                    if (entity.getOfflineState() == OfflineMangaController.STATE_FINISHED || entity.getOfflineState() == OfflineMangaController.STATE_WAITING || entity.getOfflineState() == OfflineMangaController.STATE_DOWNLOADING) {
                        continue;
                    }
                    if (getSelectCount(selectedAdapter) >= 15) {
                        ToastUtils.showDefaultToast(this, getString(R.string.str_d_rang_select_max));
                        break;
                    }
                    entity.setIsSelect(true);
                }


            }
        }
        selectedAdapter.notifyDataSetChanged();
        selectedAdapter.setFocusPosition(-1);
        ClickRecordUtil.recordRangeSelect(this);
    }

    /**
     * Returns true when a section may not be downloaded. A null bean returns false. With no
     * paid-sections map, the section's own flag decides. With a map, a paid entry equal to 1
     * overrides the flag. For example, sectionId 42 with {"42": 1} for this manga returns false
     * even when getIsNoAllowDownload() is 1.
     */
    private boolean isNoAllowDownload(final MangaSectionEntity bean) {
        if (bean == null) {
            return false;
        }
        if (MangaSectionClickController.getUserPaidSections() == null) {
            //用户未登录或者没有购买过章节
            return bean.getIsNoAllowDownload() == 1;
        }
        //这里返回有两处,返回是否有购买
        HashMap<String, Integer> map = (HashMap<String, Integer>) MangaSectionClickController.getUserPaidSections().get(mangaId);
        // The map's keys are section ids as strings, so the int id is turned into a string before
        // the lookup.
        if (map != null && map.get(bean.getSectionId() + "") != null && 1 == map.get(bean.getSectionId() + "")) {
            return false;
        } else {
            return bean.getIsNoAllowDownload() == 1;
        }
    }

    private void showToastNoDownload() {
        showToast("作品限免中,不支持下载");
    }


    //章节点击监听
    private class SectionClickListener implements DetailSectionView.SectionViewClick {

        @Override
        public void onSectionClick(MangaSectionEntity bean, int position, int sectionType) {
            if (labelAdapters == null || bean == null) {
                return;
            }
            if (!labelAdapters.containsKey(sectionType)) {
                return;
            }
            final SectionAdapter selectedAdapter = labelAdapters.get(sectionType);
            if (selectedAdapter == null) {
                return;
            }
            // Remembered so that cancelSelect and a tab switch clear the tab the user is working
            // in.
            currentSectionAdapter = selectedAdapter;
            //是否阅读
            if (!isRangDownload) {
                //已经下载完成,跳转到章节阅读
                if (bean.getOfflineState() == OfflineMangaController.STATE_FINISHED) {
                    boolean isRead = MangaLookup.isSectionReadable(mangaId, bean.getSectionId());
                    if (isRead) {
                        Intent intent = new Intent(DownloadActivity.this, ReadActivity.class);
                        intent.putExtra("mangaId", mangaId);
                        intent.putExtra("sectionId", bean.getSectionId());
                        intent.putExtra("isMustPay", SkipReadActivityUtil.getMangaMustPay(mangaId));
                        startActivity(intent);
                    }
                } else if (bean.getOfflineState() == OfflineMangaController.STATE_DOWNLOADING || bean.getOfflineState() == OfflineMangaController.STATE_WAITING) {
                    //任务等待或者下载中取消下载
                    cancelDownload(selectedAdapter, bean);
                } else if (isNoAllowDownload(bean)) {
                    showToastNoDownload();
                    bean.setIsSelect(false);
                    selectedAdapter.notifyDataSetChanged();
                    return;
                } else if (bean.getOfflineState() == AppConfig.DownloadState.STATE_CANCELLED) {
                    // Adjusts the tagged count by one in the direction of the item's current
                    // selection flag. For example, with tag 2 and the bean now selected the count
                    // becomes 3; with the bean deselected it becomes 1. When it falls to 0 the
                    // button goes back to its disabled look.
                    int count = 0;
                    if (bean.isSelect()) {
                        count = StringUtils.parseIntSafe(mConfirmDownloadBtn.getTag()) + 1;
                    } else {
                        count = StringUtils.parseIntSafe(mConfirmDownloadBtn.getTag()) - 1;
                    }
                    mConfirmDownloadBtn.setTag(count);
                    mSectionCountTv.setText("" + count);
                    if (StringUtils.parseIntSafe(mConfirmDownloadBtn.getTag()) > 0) {
                        mConfirmDownloadBtn.setEnabled(true);
                        mConfirmDownloadBtn.setText(R.string.str_download);
                        mConfirmDownloadBtn.setBackgroundResource(R.drawable.btn_confirm_download_normal);
                        mConfirmDownloadBtn.setTextColor(getResources().getColor(R.color.color_front13));
                    } else {
                        enabledDownload();
                    }
                }

                //触发范围下载,单一选择章节
            } else {
                // Range mode: a section that may not be downloaded is deselected and its tab's
                // anchor is cleared before returning, so no range can start from it.
                if (isNoAllowDownload(bean)) {
                    showToastNoDownload();
                    bean.setIsSelect(false);
                    selectedAdapter.setFocusPosition(-1);
                    selectedAdapter.notifyDataSetChanged();
                    return;
                }

                // A deselected item ends any pending range by clearing the anchor.
                if (!bean.isSelect()) {
                    selectedAdapter.setFocusPosition(-1);
                    selectedAdapter.notifyDataSetChanged();
                } else {
                    // The first selected click becomes the range anchor, unless 15 items are
                    // already selected, in which case only the limit click is recorded.
                    if (selectedAdapter.getFocusPosition() == -1) {
                        if (getSelectCount(selectedAdapter) < 15) {
                            selectedAdapter.setFocusPosition(position);
                            selectedAdapter.notifyDataSetChanged();
                        } else {
                            ClickRecordUtil.recordRangeSelectLimit(DownloadActivity.this);
                        }
                    } else {
                        // A second selected click completes the range. The clicked item's flag is
                        // cleared first, and rangeSelect sets it again as the end of the range
                        // when the limit allows.
                        bean.setIsSelect(false);
                        rangeSelect(selectedAdapter, position);
                    }
                }
                // Recomputes the total across all tabs instead of adjusting the tag by one,
                // because a range can change many items at once.
                updateSectionCount();
            }


        }

        @Override
        public void onSectionLongClick(MangaSectionEntity mangaSectionsBean, int position, int sectionType) {

        }
    }

    /**
     * Counts selected items in one adapter, leaving out finished, waiting and downloading ones.
     * This is the count that the 15-item limit is checked against.
     */
    private int getSelectCount(SectionAdapter selectedAdapter) {
        int count = 0;
        for (int i = 0; i < selectedAdapter.getCount(); i++) {
            MangaSectionEntity bean = selectedAdapter.getItem(i);
            if (bean.getOfflineState() == OfflineMangaController.STATE_FINISHED || bean.getOfflineState() == OfflineMangaController.STATE_WAITING || bean.getOfflineState() == OfflineMangaController.STATE_DOWNLOADING) {
                continue;
            }
            if (bean.isSelect()) {
                count++;
            }
        }
        return count;
    }

    /**
     * Asks before cancelling a waiting or running download. The message shows the percentage from
     * getProgress(100, bean). On confirm, if the service accepts the cancel, the item becomes
     * STATE_CANCELLED and its offline record is removed; if it refuses, a toast is shown and
     * nothing else changes.
     */
    private void cancelDownload(final SectionAdapter adapter, final MangaSectionEntity bean) {
        if (mIsCancelDailog == null) {
            mIsCancelDailog = new SimpleDialog(this);
            mIsCancelDailog.setLeftButtonCancel(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //取消对话框
                    mIsCancelDailog.dismiss();
                }
            });
        }
        mIsCancelDailog.setMessageSpanned(Html.fromHtml(getString(R.string.str_download_cancel, "" + getProgress(100, bean) + "%")));
        //设置确认的点击事件
        mIsCancelDailog.setRightButtonConfirm(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mIsCancelDailog.dismiss();
                boolean isCancel = DownloadServiceManager.getInstance(ManhuarenApplication.getInstance())
                        .cancelDownload(mangaId, bean.getSectionId());
                if (isCancel) {
                    bean.setOfflineState(AppConfig.DownloadState.STATE_CANCELLED);
                    adapter.notifyDataSetChanged();
                    OfflineMangaController.cancelOfflineSection(mangaId, bean.getSectionId());
                } else {
                    showToast(getString(R.string.str_download_often_click));
                }
            }
        });
        // Skips showing the dialog while the activity is finishing.
        if (!isFinishing()) {
            mIsCancelDailog.show();
        }
    }

    /**
     * Collects the selected, not yet queued sections from every tab into list. If any of them is
     * paid, a login is required and the pay flow runs before queueing; otherwise they are queued
     * at once. Either way, selection is reset only after queueing, so a cancelled payment leaves
     * the user's choice in place.
     */
    private void beginRangDownload() {
        if (labelAdapters == null) {
            return;
        }
        list = new ArrayList<>();
        for (SectionAdapter adapter : labelAdapters.values()) {
            // Iterates from the last index down, so list holds each tab's items in reverse adapter
            // order. The report methods take the first and last entries for their range label.
            for (int i = adapter.getCount() - 1; i >= 0; i--) {
                MangaSectionEntity bean = (MangaSectionEntity) adapter.getItem(i);
                if (bean.getOfflineState() == OfflineMangaController.STATE_FINISHED || bean.getOfflineState() == OfflineMangaController.STATE_WAITING || bean.getOfflineState() == OfflineMangaController.STATE_DOWNLOADING) {
                    continue;
                }
                if (bean.isSelect()) {
                    list.add(bean);
                }
            }
        }
        ArrayList<Integer> sectionIds = new ArrayList<>();
        boolean hasPayChapter = false;
        for (MangaSectionEntity bean : list) {
            // The lowest bit of authority marks a paid section. For example, authority 3 gives 3 &
            // 1 = 1, so the section is paid; authority 2 gives 0, so it is free.
            if ((bean.getAuthority() & 1) == 1) {
                hasPayChapter = true;
            }
            sectionIds.add(bean.getSectionId());
        }
        if (hasPayChapter) {
            // A user id of -1 opens the login dialog and nothing is queued.
            if (UserInfoController.getUserId() == -1) {
                //未登录
                MangaSectionClickController.showLoginDialog(this, null);
                return;
            } else {
                getMoreDownChapterNeedCost(mangaId, sectionIds, new IPaySuccess() {
                    // Set only when the recharge dialog is cancelled. onPayCancel resets selection
                    // only in that case, so the user's picks survive the plain failures that
                    // purchaseChapter reports.
                    private boolean rechargePending = false;

                    @Override
                    public void onPaySuccess() {
                        showToast("添加下载任务成功啦！");
                        //①购买成功，下载漫画信息
                        startDownMangaSection(true, list);

                        // Puts the select-all toggle back to its select label if it had been
                        // showing the cancel-all label.
                        if (getString(R.string.str_select_cancel_all).contentEquals(mRightTv.getText())){
                            mRightTv.setText(getString(R.string.str_select_all));
                        }
                        //初始化UI
                        cancelSelect();
                        enabledDownload();

                    }

                    @Override
                    public void onPayCancel() {
                        if (rechargePending) {
                            rechargePending = false;
                            cancelSelect();
                            enabledDownload();
                        }

                    }

                    @Override
                    public void onPayTypeSelected(int isUseReadingCoupon,int type) {
                        // The first argument becomes purchaseChapter's isUseReadingCoupon. The
                        // second argument is not used here.
                        purchaseChapter(mangaId, sectionIds, this,isUseReadingCoupon);
                    }

                    @Override
                    public void onRechargeRequired() {
                        // Captured so the recharge listener can pass this callback on. After a
                        // successful recharge the purchase is retried with isUseReadingCoupon 0.
                        IPaySuccess success = this;
                        RechargeController.showRechargeDialog(DownloadActivity.this, 1, 3,
                                mangaName, new RechargeController.IRechargeBuyListener() {
                                    @Override
                                    public void onSuccess() {
                                        RechargeController.dismissRechargeDialog();
                                        //购买章节
                                        purchaseChapter(mangaId, sectionIds, success,0);
                                    }

                                    @Override
                                    public void onPayCancel() {
                                        RechargeController.dismissRechargeDialog();
                                        rechargePending = true;
                                        if (success != null) {
                                            success.onPayCancel();
                                        }

                                    }
                                });
                    }
                });
            }
        } else {
            //免费的
            showToast("添加下载任务成功啦！");
            //下载漫画信息
            startDownMangaSection(false, list);

            if (getString(R.string.str_select_cancel_all).contentEquals(mRightTv.getText())){
                mRightTv.setText(getString(R.string.str_select_all));
            }
            cancelSelect();
            enabledDownload();
        }
    }

    //取消只选中状态
    private void cancelSelect() {
        // Clears selection only in currentSectionAdapter. Items that are finished, waiting or
        // downloading keep their flags, and other tabs are left alone. The anchor is reset, and
        // the adapter reference is dropped so that a second call does nothing.
        if (currentSectionAdapter == null) {
            return;
        } else {
            //取消选中状态
            for (int i = 0; i < currentSectionAdapter.getCount(); i++) {
                MangaSectionEntity sectionEntity = currentSectionAdapter.getItem(i);
                if (sectionEntity.isSelect()) {
                    if (sectionEntity.getOfflineState() == OfflineMangaController.STATE_FINISHED || sectionEntity.getOfflineState() == OfflineMangaController.STATE_WAITING || sectionEntity.getOfflineState() == OfflineMangaController.STATE_DOWNLOADING) {
                        //已经下载完成或者已经在下载列表中
                    } else {
                        sectionEntity.setIsSelect(false);
                    }
                }
            }
            currentSectionAdapter.setFocusPosition(-1);
            currentSectionAdapter.notifyDataSetChanged();
            currentSectionAdapter = null;
        }
    }

    /**
     * Puts the count tag and the count label back to 0 and greys out the confirm button. Every
     * reset path calls this after changing selection.
     */
    private void enabledDownload() {
        mConfirmDownloadBtn.setTag(0);
        mSectionCountTv.setText("0");
        mConfirmDownloadBtn.setEnabled(false);
        mConfirmDownloadBtn.setText("请选择章节");
        mConfirmDownloadBtn.setBackgroundResource(R.drawable.btn_confirm_download_select);
        mConfirmDownloadBtn.setTextColor(getResources().getColor(R.color.color_front2));
    }

    /**
     * Queues each section with the download service, marks paid sections as bought when
     * isChargeIntoDownloads is true, clears their selection and sets them to STATE_WAITING. It
     * then saves the offline manga record with the same list and refreshes every tab. Setting
     * STATE_WAITING first means later selection counts skip these items.
     */
    private void startDownMangaSection(boolean isChargeIntoDownloads, ArrayList<MangaSectionEntity> list) {
        for (MangaSectionEntity sectionBean : list) {
            if (isChargeIntoDownloads) {
                if ((sectionBean.getAuthority() & 1) == 1) {
                    MangaSectionClickController.markSectionPaid(mangaId, sectionBean.getSectionId());
                }
            }
            DownloadServiceManager.getInstance(ManhuarenApplication.getInstance())
                    .addDownload(mangaId, sectionBean.getSectionId());
            sectionBean.setIsSelect(false);
            sectionBean.setOfflineState(OfflineMangaController.STATE_WAITING);
        }
        OfflineMangaController.saveOfflineManga(mangaId, mangaName, "", mangaType, list);
        if (labelAdapters != null) {
            //②更新状态
            for (SectionAdapter adapter : labelAdapters.values()) {
                adapter.notifyDataSetChanged();
            }
        }

    }


    /**
     * Loads the sections through MHRApiClient with cache hooks. onAsyncPreRequest supplies the
     * cached bean, onAsyncIsNetWork decides whether to go to the network, onAsyncPreOriginal saves
     * the raw JSON and the fetch time, onAsyncCustomData merges offline state, and onCustomData
     * updates the UI. isDownload true forces a full rebuild of the tabs.
     */
    private void getSections(final int mangaId, final boolean isDownload) {
        MHRApiClient.getMangaSections(mangaId, new MHRCallbackListener<GetSectionsBean>() {
            @Override
            public void onPreExecute() {
                showCircularProgress();
                super.onPreExecute();
            }

            @Override
            public void onCustomException(String errorCode, String errorMessage) {
                // A failed fetch still clears isFirstResume, so later resumes fetch again.
                isFirstResume = false;
                dismissCircularProgress();
            }

            @Override
            public void onFailure(HttpException error) {
                isFirstResume = false;
                dismissCircularProgress();
            }

            @Override
            public GetSectionsBean onAsyncPreRequest() {
                return SectionController.loadSectionsBean(mangaId);//加载缓存接口
            }

            @Override
            public boolean onAsyncIsNetWork() {
                // 是否请求网络
                long lastUpdateTime = SaveSharedPerencesController.getSectionLastUpdateTime(mangaId);
                // Abs covers a clock that has been set backward. For example, a fetch 30 minutes
                // ago gives 1,800,000 ms, which is below 3,600,000, so this returns false.
                return Math.abs(System.currentTimeMillis() - lastUpdateTime) > OFFSET_TIME;
            }

            @Override
            public void onAsyncPreOriginal(String json) {
                // 保存缓存文件
                SectionController.saveSectionsJson(mangaId, json);
                // 记录上次请求的时间
                SaveSharedPerencesController.setSectionLastUpdateTime(mangaId, System.currentTimeMillis());
            }

            @Override
            public GetSectionsEntity onAsyncCustomData(GetSectionsBean entity, boolean fromCache) {
                if (entity == null) {
                    return null;
                }
                // 存储漫画类型
                mangaType = entity.getMangaType();
                //  缓存接口的话，要同步用户已支付的章节
                if (fromCache && entity.getPayedList() != null) {
                    MangaSectionClickController.setPaidSections(entity.getPayedList(), mangaId);
                    PaySectionController.savePaidSections(UserInfoController.getUserId(), mangaId, entity.getPayedList());
                }

                // Merges the locally stored download states into the response, so the grids show
                // finished and queued sections correctly.
                return OfflineMangaController.mergeOfflineSections(mangaId, entity);
            }

            @Override
            public void onCustomData(Object entity, boolean fromCache) {
                if (entity == null) {
                    return;
                }
                mSectionBean = (GetSectionsEntity) entity;

                // The first result, or any forced one, rebuilds the tabs and resets the button.
                // Later results refresh the existing adapters in place, so the current tab and
                // selections survive.
                if (isDownload || isFirstResume) {
                    //是否选择全选
                    if (isAllSelect != (mSectionBean.getIsDownloadSelectAll() == 1)) {
                        isAllSelect = mSectionBean.getIsDownloadSelectAll() == 1;
                        if (isAllSelect){
                            mRightTv.setVisibility(View.VISIBLE);
                            mRightTv.setText(getString(R.string.str_select_all));
                        }else {
                            mRightTv.setVisibility(View.GONE);
                        }
                    }
                    initSectionView(getResources());
                    //禁用
                    enabledDownload();
                } else {
                    //更新最新的章节数据，因为涉及到章节选中 所以第一个参数要把之前的状态选中也带过来，
                    if (isAllSelect != (mSectionBean.getIsDownloadSelectAll() == 1)) {
                        isAllSelect = mSectionBean.getIsDownloadSelectAll() == 1;
                        if (isAllSelect){
                            mRightTv.setVisibility(View.VISIBLE);
                            mRightTv.setText(getString(R.string.str_select_all));
                        }else {
                            mRightTv.setVisibility(View.GONE);
                        }
                    }
                    // Each list is swapped into the adapter with the same key. Selections are
                    // copied by section id before the swap, and the reverse order is applied again
                    // afterwards. A key with no adapter, meaning that tab was empty at build time,
                    // is skipped even if its list now has items.
                    if (mSectionBean != null && labelAdapters != null) {
                        SectionAdapter sectionRollAdapter = labelAdapters.get(0);
                        if (sectionRollAdapter != null) {
                            ArrayList<MangaSectionEntity> oldDatas1 = (ArrayList<MangaSectionEntity>) sectionRollAdapter.getItems();
                            updateSelectState(oldDatas1, mSectionBean.getMangaRolls());
                            sectionRollAdapter.clearItems();
                            sectionRollAdapter.appendItems(mSectionBean.getMangaRolls());
                            //处理升序/降序
                            reverseSort(sectionRollAdapter);

                        }
                        SectionAdapter sectionWordAdapter = labelAdapters.get(1);
                        if (sectionWordAdapter != null) {
                            ArrayList<MangaSectionEntity> oldDatas2 = (ArrayList<MangaSectionEntity>) sectionWordAdapter.getItems();
                            updateSelectState(oldDatas2, mSectionBean.getMangaWords());
                            sectionWordAdapter.clearItems();
                            sectionWordAdapter.appendItems(mSectionBean.getMangaWords());
                            //处理升序/降序
                            reverseSort(sectionWordAdapter);
                        }
                        SectionAdapter sectionEpisodeAdapter = labelAdapters.get(2);
                        if (sectionEpisodeAdapter != null) {
                            ArrayList<MangaSectionEntity> oldDatas3 = (ArrayList<MangaSectionEntity>) sectionEpisodeAdapter.getItems();
                            updateSelectState(oldDatas3, mSectionBean.getMangaEpisode());
                            sectionEpisodeAdapter.clearItems();
                            sectionEpisodeAdapter.appendItems(mSectionBean.getMangaEpisode());
                            //处理升序/降序
                            reverseSort(sectionEpisodeAdapter);
                        }
                    }
                }
                dismissCircularProgress();
                isFirstResume = false;
            }
        });
    }

    /**
     * The expanded flag is toggled on every sort click, so it marks an adapter whose items are
     * reversed. Fresh items arrive in response order and are reversed here to match.
     */
    private void reverseSort(SectionAdapter adapter) {
        if (adapter.isExpanded()) {
            Collections.reverse(adapter.getItems());
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Stamps each entity with its tab key. A null list is ignored.
     */
    private void setSectionType(ArrayList<MangaSectionEntity> nodes, int position) {
        if (nodes == null) {
            return;
        }
        for (MangaSectionEntity node : nodes) {
            node.setSectionType(position);
        }

    }

    /**
     * Builds one tab for each non-empty list, in the order words, rolls, episodes. Each tab gets
     * its own inflated page, adapter, click listener and sort controls, and the tab key is
     * recorded in sectionType and labelAdapters. Titles and pages are added in the same order, so
     * tab positions line up with sectionType.
     */
    private void initSectionView(Resources resources) {
        if (mSectionBean == null) {
            return;
        }
        // New collections drop every adapter from an earlier build.
        labelAdapters = new HashMap<>();
        sectionType = new ArrayList<>();

        SectionLabelViewDescriptor descriptor = mDownloadSlv.getDescriptor();
        ArrayList<String> labelList = new ArrayList<>();
        ArrayList<View> downloadcontentList = new ArrayList<>();

        if (mSectionBean.getMangaWords() != null && mSectionBean.getMangaWords().size() > 0) {
            labelList.add(resources.getString(R.string.str_d_word));
            DownloadItemView downloadItemView = new DownloadItemView(resources).inflateItem();
            GridView gridView1 = downloadItemView.getGridView();
            View wordView = downloadItemView.getItemView();
            SectionAdapter wordsAdapter = new SectionAdapter(DownloadActivity.this, gridView1, 1);
            wordsAdapter.setSectionStyle(mangaId);
            sectionType.add(1);
            labelAdapters.put(1, wordsAdapter);
            wordsAdapter.setClickListener(new SectionClickListener());

            setSectionType(mSectionBean.getMangaWords(), 1);
            wordsAdapter.appendItems(mSectionBean.getMangaWords());
            setSortClick(downloadItemView, wordsAdapter);
            // The count label uses the adapter's item count, which includes finished and queued
            // sections.
            downloadItemView.getCountTv().setText("共" + wordsAdapter.getCount() + "章");
            gridView1.setAdapter(wordsAdapter);

            downloadcontentList.add(wordView);
        }
        if (mSectionBean.getMangaRolls() != null && mSectionBean.getMangaRolls().size() > 0) {
            labelList.add(resources.getString(R.string.str_d_roll));
            DownloadItemView downloadItemView = new DownloadItemView(resources).inflateItem();
            GridView gridView1 = downloadItemView.getGridView();
            View rollView = downloadItemView.getItemView();
            SectionAdapter rollsAdapter = new SectionAdapter(DownloadActivity.this, gridView1, 0);
            rollsAdapter.setSectionStyle(mangaId);
            rollsAdapter.setClickListener(new SectionClickListener());

            setSectionType(mSectionBean.getMangaRolls(), 0);
            sectionType.add(0);
            labelAdapters.put(0, rollsAdapter);
            rollsAdapter.appendItems(mSectionBean.getMangaRolls());
            setSortClick(downloadItemView, rollsAdapter);
            downloadItemView.getCountTv().setText("共" + rollsAdapter.getCount() + "章");
            gridView1.setAdapter(rollsAdapter);

            downloadcontentList.add(rollView);
        }
        if (mSectionBean.getMangaEpisode() != null && mSectionBean.getMangaEpisode().size() > 0) {
            labelList.add(resources.getString(R.string.str_d_episode));

            DownloadItemView downloadItemView = new DownloadItemView(resources).inflateItem();
            GridView gridView1 = downloadItemView.getGridView();
            View episodeView = downloadItemView.getItemView();
            SectionAdapter episodeAdapter = new SectionAdapter(DownloadActivity.this, gridView1, 2);
            episodeAdapter.setSectionStyle(mangaId);
            episodeAdapter.setClickListener(new SectionClickListener());


            setSectionType(mSectionBean.getMangaEpisode(), 2);
            sectionType.add(2);
            labelAdapters.put(2, episodeAdapter);
            episodeAdapter.appendItems(mSectionBean.getMangaEpisode());
            setSortClick(downloadItemView, episodeAdapter);
            downloadItemView.getCountTv().setText("共" + episodeAdapter.getCount() + "章");
            gridView1.setAdapter(episodeAdapter);

            downloadcontentList.add(episodeView);
        }
        descriptor.setTitles(labelList);
        descriptor.setViews(downloadcontentList);
        mDownloadSlv.setDescriptor(descriptor);
        mDownloadSlv.shouldRefresh();


    }

    /**
     * Carries selection from old items to new ones by section id. Only old items that are selected
     * and in STATE_CANCELLED are carried over, and null old entries are skipped. For example, an
     * old selected, cancelled item with id 7 makes the new item with id 7 selected, while new
     * items with no match keep their own flag.
     */
    private void updateSelectState(final ArrayList<MangaSectionEntity> oldDatas, final ArrayList<MangaSectionEntity> newDatas) {
        HashMap<Integer, Boolean> oldSelectHashMap = new HashMap<>();
        for (MangaSectionEntity oAdapter : oldDatas) {
            if (oAdapter == null) {
                continue;
            }
            if (oAdapter.getOfflineState() == AppConfig.DownloadState.STATE_CANCELLED) {
                if (oAdapter.isSelect()) {
                    oldSelectHashMap.put(oAdapter.getSectionId(), true);
                }
            }
        }
        if (oldSelectHashMap.size() > 0) {
            for (MangaSectionEntity mAdapter : newDatas) {
                Boolean isSel = oldSelectHashMap.get(mAdapter.getSectionId());
                if (isSel != null) {
                    mAdapter.setIsSelect(oldSelectHashMap.get(mAdapter.getSectionId()));
                }
            }
        }
    }

    /**
     * Computes curCount * radixNum / count in floating point and truncates the result. For
     * example, 3 of 8 images with radix 100 gives 37.5, then 37. With count 0 the float division
     * yields Infinity or NaN, which the cast turns into Integer.MAX_VALUE or 0.
     */
    private int getProgress(float radixNum, MangaSectionEntity bean) {
        int per = (int) (bean.getCurCount() * radixNum / bean.getCount());
        return per;
    }


    @Override
    protected void initListener() {
        // Switching tabs with a non-zero count resets the select-all label and disables the button
        // at once. The selection reset in cancelSelect runs 200 ms later on the view's queue,
        // against whichever adapter is current at that moment.
        mDownloadSlv.setLabelListener(new ClassifyView.ILabelListener() {
            @Override
            public void onLabelSelected(int position) {
                //选中总数等于0说明标签页没有选中的，不需要做操作
                if (StringUtils.parseIntSafe(mConfirmDownloadBtn.getTag()) == 0) {
                    return;
                }

                //取消 全选状态
                if (isAllSelect){
                    mRightTv.setText(getString(R.string.str_select_all));
                }
                //取消只选中状态
                mDownloadSlv.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        cancelSelect();

                    }
                }, 200);

                enabledDownload();
            }
        });
        mLeftIv.setOnClickListener(getOnClickListener());
        mDownloadTv.setOnClickListener(getOnClickListener());
        mConfirmDownloadBtn.setOnClickListener(getOnClickListener());
        mRightTv.setOnClickListener(getOnClickListener());
    }


    @NonNull
    private View.OnClickListener getOnClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                int viewId = view.getId();
                if (viewId == R.id.iv_left) {
                    finish();
                } else if (viewId == R.id.tv_download) {
                    //跳转管理
                    Intent intent = new Intent(DownloadActivity.this, OfflineDetailActivity.class);
                    intent.putExtra("activityType", 1);
                    intent.putExtra("mangaId", mangaId);
                    intent.putExtra("mangaName", mangaName);
                    startActivity(intent);
                }
                //全选
                else if (viewId == R.id.tv_right) {
                    // The toggle acts only while the server allows select-all. Its current text
                    // decides whether this click selects all or clears all.
                    if (isAllSelect){
                        if (getString(R.string.str_select_all).contentEquals(mRightTv.getText())){
                            mRightTv.setText(getString(R.string.str_select_cancel_all));
                            allSelect();
                            //更新选中数量
                            updateSectionCount();
                        }else if (getString(R.string.str_select_cancel_all).contentEquals(mRightTv.getText())){
                            mRightTv.setText(getString(R.string.str_select_all));
                            //取消选中状态
                            cancelSelect();
                            enabledDownload();
                        }
                    }
                }
                //确定下载
                else if (viewId == R.id.btn_confirm_download) {
                    beginRangDownload();
                }

            }
        };
    }

    /**
     * 全选
     */
    private void allSelect() {
        // Selects every allowed, not yet queued section in the tab that is showing, with no
        // 15-item limit. The tab position maps through sectionType to an adapter key. A toast is
        // shown for each section that may not be downloaded.
        if (labelAdapters == null) {
            return;
        }
        // Guards against an empty key list or a tab position past its end before the lookup.
        if (StringUtils.isListEmpty(sectionType) || mDownloadSlv.getPosition() >= sectionType.size()) {
            return;
        }
        Integer position = sectionType.get(mDownloadSlv.getPosition());
        final SectionAdapter selectedAdapter = labelAdapters.get(position);
        if (selectedAdapter == null) {
            return;
        }

        for (int i = 0; i < selectedAdapter.getCount(); i++) {
            MangaSectionEntity item = selectedAdapter.getItem(i);
            //  判断是否限免
            if (isNoAllowDownload(item)) {//限免,排除
                showToastNoDownload();
                item.setIsSelect(false);
                continue;
            }
            //  排除已经下载完成或者已经添加到下载列表的章节(下载中的或者等待下载的)
            if (item.getOfflineState() == OfflineMangaController.STATE_FINISHED || item.getOfflineState() == OfflineMangaController.STATE_WAITING || item.getOfflineState() == OfflineMangaController.STATE_DOWNLOADING) {
                continue;
            } else {
                item.setIsSelect(true);
            }
        }
        // Makes this tab the one cancelSelect clears, and drops any range anchor.
        currentSectionAdapter = selectedAdapter;
        selectedAdapter.setFocusPosition(-1);
        selectedAdapter.notifyDataSetChanged();
    }

    private void showDownload() {
        ArrayList<MangaSectionEntity> sectionList = new ArrayList<>();
        for (SectionAdapter adapter : labelAdapters.values()) {
            for (int i = 0; i < adapter.getCount(); i++) {
                MangaSectionEntity bean = (MangaSectionEntity) adapter.getItem(i);
                if (bean.getOfflineState() == OfflineMangaController.STATE_FINISHED || bean.getOfflineState() == OfflineMangaController.STATE_WAITING || bean.getOfflineState() == OfflineMangaController.STATE_DOWNLOADING) {
                    continue;
                }
                if (bean.isSelect()) {
                    sectionList.add(bean);
                }
            }
        }

    }

    /**
     * Asks the server what the chosen chapters cost and routes on the account status. An
     * app-diversion payload shows its own dialog. Statuses 0, 1 and 4 go straight to onPaySuccess,
     * and status 4 also shows the success toast and reports the charge. Statuses 2 and 3 open the
     * batch pay dialog, and -1 shows a service error. Any other status or missing field only hides
     * the progress spinner.
     */
    private void getMoreDownChapterNeedCost(final int mangaId, final ArrayList<Integer> chapterIds, IPaySuccess paySuccess) {
        AjaxParams params = new AjaxParams();
        params.put("mangaId", mangaId);
        params.put("chapterIds", chapterIds);
        MHRApiClient.getMoreDownChapterNeedCost(params, new MHRCallbackListener<GetMoreDownChapterNeedCostBean>() {
            @Override
            public void onPreExecute() {
                super.onPreExecute();
                showCircularProgress();
            }

            @Override
            public void onSuccess(GetMoreDownChapterNeedCostBean entity) {
                dismissCircularProgress();
                if (entity != null && entity.getAppDiversion() != null) {
                    MangaShieldDialog mangaShieldDialog = new MangaShieldDialog(DownloadActivity.this);
                    mangaShieldDialog.showAppDiversion(entity.getAppDiversion());
                    mangaShieldDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            dismissCircularProgress();
                        }
                    });
                    mangaShieldDialog.show();
                } else if (entity != null && entity.getUserAccountInfo() != null && entity.getDownpaychapter() != null) {
                    int status = entity.getUserAccountInfo().getStatus();

                    // Both prices are stored before any branch, so the report methods see this
                    // query's values.
                    mangaCoin = entity.getDownpaychapter().getMangaCoin();
                    readingCouponMangaCoin = entity.getDownpaychapter().getReadingCouponMangaCoin();

                    if (4 == status) {
                        ToastUtils.showAppToast(ManhuarenApplication.getInstance().getString(R.string.str_dialog_pay_success));
                        reportPayDownloadAuto(entity, chapterIds);
                    }
                    if (1 == status
                            || 0 == status
                            || 4 == status
                    ) {
                        if (null != paySuccess) {
                            paySuccess.onPaySuccess();
                        }

                    } else if (2 == status) {
                        // Created once and reused. Its pay listener is replaced each time with the
                        // current callback.
                        if (batchPayDownloadDialog == null) {
                            batchPayDownloadDialog = new BatchPayDownloadDialog(DownloadActivity.this);
                        }
                        batchPayDownloadDialog.showPayInfo(chapterIds.size(),
                                entity.getDownpaychapter().getChapterCount(),
                                entity.getDownpaychapter().getMangaCoin(),
                                entity.getUserAccountInfo().getRemainingMangaCoin(),
                                entity.getUserAccountInfo().getRemainingGiftCoin(),
                                entity.getChargeStrategy(),
                                entity.getShowPromotionTimeType(),
                                entity.getPromotionDescription(),
                                entity.getPromotionEndTime(),
                                entity.getDownpaychapter().getOriginalMangaCoin(),
                                entity.getDownpaychapter().getReadingCouponMangaCoin()
                        );

                        // Statuses 2 and 3 show the same dialog and differ only in this first
                        // argument, true here and false for status 3.
                        batchPayDownloadDialog.setReadCodeInfo(true, entity.getUserAccountInfo().getReadingCouponCount());
                        batchPayDownloadDialog.setPaySuccessListener(paySuccess);
                        batchPayDownloadDialog.show();

                    } else if (3 == status) {

                        if (batchPayDownloadDialog == null) {
                            batchPayDownloadDialog = new BatchPayDownloadDialog(DownloadActivity.this);
                        }
                        batchPayDownloadDialog.showPayInfo(chapterIds.size(),
                                entity.getDownpaychapter().getChapterCount(),
                                entity.getDownpaychapter().getMangaCoin(),
                                entity.getUserAccountInfo().getRemainingMangaCoin(),
                                entity.getUserAccountInfo().getRemainingGiftCoin(),
                                entity.getChargeStrategy(),
                                entity.getShowPromotionTimeType(),
                                entity.getPromotionDescription(),
                                entity.getPromotionEndTime(),
                                entity.getDownpaychapter().getOriginalMangaCoin(),
                                entity.getDownpaychapter().getReadingCouponMangaCoin()
                        );

                        batchPayDownloadDialog.setReadCodeInfo(false, entity.getUserAccountInfo().getReadingCouponCount());
                        batchPayDownloadDialog.setPaySuccessListener(paySuccess);
                        batchPayDownloadDialog.show();
                    } else if (-1 == status) {
                        ToastUtils.showAppToast(ManhuarenApplication.getInstance().getString(R.string.str_dialog_pay_service_error));
                    }

                }
            }

            @Override
            public void onFailure(HttpException error) {
                dismissCircularProgress();
            }

            @Override
            public void onCustomException(String errorCode, String errorMessage) {
                dismissCircularProgress();

            }
        });

    }

    BatchPayDownloadDialog batchPayDownloadDialog;

    /**
     * 请求后台 上报收费
     *
     * @param entity
     * @param chapterIds
     */
    private void reportPayDownloadAuto(GetMoreDownChapterNeedCostBean entity, ArrayList<Integer> chapterIds) {
        String sourceName = null;
        if (list != null) {
            if (list.size() == 1) {
                sourceName = SaveCacheController.getMangaName(mangaId) + list.get(0).getSectionName();
            } else if (list.size() > 1) {
                sourceName = SaveCacheController.getMangaName(mangaId) + list.get(0).getSectionName()
                        + "~" + list.get(list.size() - 1).getSectionName();
            }
        }
        if (chapterIds.size() == 1) {
            HttpAgent.trackBean(132,
                    new CostEventBean(
                            entity.getPayOrderNo(),
                            mangaId,
                            chapterIds.get(0) + 0L,
                            null,
                            3,
                            entity.getPayReadingCoupons() > 0 ? readingCouponMangaCoin : mangaCoin,
                            null,
                            entity.getPayReadingCoupons(),//本次使用的阅读券数
                            false, 3,sourceName
                    ), true);
        } else {
            HttpAgent.trackBean(132,
                    new CostEventBean(
                            entity.getPayOrderNo(),
                            mangaId,
                            null,
                            StringUtils.joinIntegers(chapterIds),
                            3,
                            entity.getPayReadingCoupons() > 0 ? readingCouponMangaCoin : mangaCoin,
                            null,
                            entity.getPayReadingCoupons(),//阅读券
                            false, 3,sourceName
                    ), true);
        }
    }


    /**
     * Carries the outcome of the pay flow back to beginRangDownload. Implementations are passed
     * through the cost query, the batch pay dialog, purchaseChapter and recharge retries.
     */
    public interface IPaySuccess {
        //支付成功
        void onPaySuccess();

        void onPayCancel();

        /**
         * In beginRangDownload, payType becomes purchaseChapter's isUseReadingCoupon.
         */
        void onPayTypeSelected(int payType,  int type);

        void onRechargeRequired();
    }

    /**
     * Buys the given chapters. Status 0 shows a toast, signals cancel and opens the recharge
     * dialog, whose success calls this method again with the same arguments. Status 1 shows the
     * success toast, calls onPaySuccess and reports the purchase. Status 2 shows a service error.
     * Network and server errors show a toast and signal cancel.
     */
    public void purchaseChapter(final int mangaId, final ArrayList<Integer> chapterId, final IPaySuccess success, int isUseReadingCoupon) {
        MHRApiClient.purchaseMangaChapterList(mangaId, chapterId,
                isUseReadingCoupon,
                0, 1, 0,
                new MHRCallbackListener<PurchaseChapterBean>() {

                    // Null-safe wrapper so that every failure path notifies the caller the same
                    // way.
                    private void payCancel() {
                        if (success != null) {
                            success.onPayCancel();
                        }
                    }

                    @Override
                    public void onSuccess(PurchaseChapterBean entity) {
                        if (entity == null) {
                            payCancel();
                            return;
                        }
                        //余额不足，充值后再次购买
                        if (entity.getStatus() == 0) {
                            ToastUtils.showAppToast(ManhuarenApplication.getInstance().getString(R.string.str_dialog_pay_no_coin));
                            // Signals cancel before recharging. With rechargePending still false,
                            // beginRangDownload's callback keeps the user's selection during this
                            // step.
                            payCancel();
                            //充值后购买
                            RechargeController.showRechargeDialog(DownloadActivity.this, 1, 3, mangaName, new RechargeController.IRechargeBuyListener() {
                                @Override
                                public void onSuccess() {
                                    RechargeController.dismissRechargeDialog();
                                    //购买章节
                                    purchaseChapter(mangaId, chapterId, success,isUseReadingCoupon);
                                }

                                @Override
                                public void onPayCancel() {
                                    RechargeController.dismissRechargeDialog();
                                    if (success != null) {
                                        success.onPayCancel();
                                    }
                                }
                            });
                        }
                        //支付成功
                        else if (entity.getStatus() == 1) {
                            ToastUtils.showAppToast(ManhuarenApplication.getInstance().getString(R.string.str_dialog_pay_success));

                            if (success != null) {
                                success.onPaySuccess();
                            }
                            reportPayDownload(entity, chapterId);
                        } else if (entity.getStatus() == 2) {
                            ToastUtils.showAppToast(ManhuarenApplication.getInstance().getString(R.string.str_dialog_pay_service_error));
                            payCancel();
                        }
                    }

                    @Override
                    public void onFailure(HttpException error) {
                        ToastUtils.showAppToast("购买失败");
                        payCancel();
                    }

                    @Override
                    public void onCustomException(String errorCode, String errorMessage) {
                        String text = errorMessage;
                        // An empty server message falls back to the default failure text.
                        text = StringUtils.emptyToDefault(text, "购买失败");
                        ToastUtils.showAppToast(text);
                        payCancel();
                    }

                });
    }

    /**
     * 收费成功后上报收费
     *
     * @param entity
     * @param chapterId
     */
    private void reportPayDownload(PurchaseChapterBean entity, ArrayList<Integer> chapterId) {
        String sourceName = null;
        if (list != null) {
            if (list.size() == 1) {
                sourceName = SaveCacheController.getMangaName(mangaId) + list.get(0).getSectionName();
            } else if (list.size() > 1) {
                sourceName = SaveCacheController.getMangaName(mangaId) + list.get(0).getSectionName()
                        + "~" + list.get(list.size() - 1).getSectionName();
            }
        }
        if (chapterId.size() == 1) {
            HttpAgent.trackBean(132,
                    new CostEventBean(
                            entity.getPayOrderNo(),
                            mangaId,
                            chapterId.get(0) + 0L,
                            null,
                            4,
                            entity.getPayReadingCoupons() > 0 ? readingCouponMangaCoin : mangaCoin,
                            null,
                            entity.getPayReadingCoupons(),//本次使用的阅读券数
                            false, 3,sourceName
                    ), true);
        } else {
            HttpAgent.trackBean(132,
                    new CostEventBean(
                            entity.getPayOrderNo(),
                            mangaId,
                            null,
                            StringUtils.joinIntegers(chapterId),
                            5,
                            entity.getPayReadingCoupons() > 0 ? readingCouponMangaCoin : mangaCoin,
                            null,
                            entity.getPayReadingCoupons(),//阅读券
                            false, 3,sourceName
                    ), true);
        }

    }

    /**
     * Skips the request when no manga id arrived. Only a StrategyDetailAd result is bound and
     * loaded into the ad area; errors are ignored.
     */
    private void getAdStrategy() {
        if (mangaId == -1) {
            return;
        }
        new AdControl().requestAdStrategy("comic"
                , StringUtils.toStringOrEmpty(mangaId), new AdControl.MultiAdStrategyCallback() {
                    @Override
                    public void onError(String message) {
                    }

                    @Override
                    public void onStrategyLoaded(Object strategyAdBean) {
                        if (strategyAdBean instanceof StrategyDetailAd) {
                            StrategyDetailAd ad = (StrategyDetailAd) strategyAdBean;
                            if (adLoader != null) {
                                adLoader.bindDownloadAds(ad);
                                adLoader.loadDownloadAd();
                            }
                        }
                    }
                });

    }

    /**
     * Holds the views of one inflated tab page. inflateItem must be called before any getter,
     * since the fields stay null until then.
     */
    private class DownloadItemView {
        private GridView gridView;
        private View itemView;
        private TextView countTv;
        private TextView sortTv;
        private ImageView sortIv;

        private Resources resources;

        public DownloadItemView(Resources resources) {
            this.resources = resources;
        }

        public GridView getGridView() {
            return gridView;
        }

        public View getItemView() {
            return itemView;
        }

        public TextView getCountTv() {
            return countTv;
        }

        public TextView getSortTv() {
            return sortTv;
        }

        public ImageView getSortIv() {
            return sortIv;
        }

        public DownloadItemView inflateItem() {
            itemView = View.inflate(DownloadActivity.this, R.layout.ll_download_item, null);
            itemView.setPadding(0, (int) resources.getDimension(R.dimen.space_10), 0, 0);
            countTv = itemView.findViewById(R.id.tv_section_count);
            sortTv = itemView.findViewById(R.id.tv_sort);

            sortIv = itemView.findViewById(R.id.iv_sort_left);

            gridView = itemView.findViewById(R.id.gv_download);

            return this;
        }
    }

    /**
     * Gives the sort text and the sort icon the same reversing behaviour.
     */
    private void setSortClick(final DownloadItemView divItem, final SectionAdapter sectionAdapter) {
        setSortClick(divItem, divItem.getSortTv(), sectionAdapter);
        setSortClick(divItem, divItem.getSortIv(), sectionAdapter);
    }

    private void setSortClick(final DownloadItemView divItem, View v, final SectionAdapter sectionAdapter) {
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reverses the items in place and flips the expanded flag that reverseSort relies
                // on. The label and icon are set from the current text: an increase label becomes
                // decrease with the down icon, and any other text becomes increase with the up
                // icon.
                Collections.reverse(sectionAdapter.getItems());
                sectionAdapter.setExpanded(!sectionAdapter.isExpanded());
                sectionAdapter.notifyDataSetChanged();
                String sortString = StringUtils.toStringOrEmpty(divItem.getSortTv().getText());
                if (sortString.equals(StringUtils.toStringOrEmpty(getResources().getString(R.string.str_md_order_increase)))) {
                    divItem.getSortTv().setText(R.string.str_md_order_decrease);
                    divItem.getSortIv().setImageResource(R.mipmap.d_icon_order_down);
                } else {
                    divItem.getSortTv().setText(R.string.str_md_order_increase);
                    divItem.getSortIv().setImageResource(R.mipmap.d_icon_order_up);
                }

            }
        });
    }

    /**
     * Adds to selectCount the number of items in tab i that are selected and in STATE_CANCELLED. A
     * missing tab leaves the total unchanged.
     */
    private int getSectionCount(int selectCount, int i) {
        int count = selectCount;
        if (labelAdapters.get(i) != null) {
            for (MangaSectionEntity item : labelAdapters.get(i).getItems()) {
                if (item.getOfflineState() == AppConfig.DownloadState.STATE_CANCELLED && item.isSelect()) {
                    count++;
                }
            }
        }
        return count;
    }

    //更新下载的总数
    private void updateSectionCount() {
        int selectCount = 0;
        selectCount = getSectionCount(selectCount, 1);
        selectCount = getSectionCount(selectCount, 0);
        selectCount = getSectionCount(selectCount, 2);

        mConfirmDownloadBtn.setTag(selectCount);
        //设置选中总数
        mSectionCountTv.setText("" + selectCount);
        if (selectCount > 0) {
            mConfirmDownloadBtn.setEnabled(true);
            mConfirmDownloadBtn.setText(R.string.str_download);
            mConfirmDownloadBtn.setBackgroundResource(R.drawable.btn_confirm_download_normal);
            mConfirmDownloadBtn.setTextColor(getResources().getColor(R.color.color_front13));
        } else {
            enabledDownload();
        }
    }

    /**
     * Gets download-queue changes from the service. Changes for other mangas, and changes that
     * arrive before any tab exists, are ignored. For a matching section id in any tab, it copies
     * the image total, the state and the downloaded count into the item and refreshes that one
     * cell, which keeps getProgress and the state checks current.
     */
    DownloadMangaWatcher downloadMangaWatcher = new DownloadMangaWatcher() {

        @Override
        public void onDownloadChanged(DownloadMangaChanger.DownQueueBean downQueueBean) {

            if ((downQueueBean == null) || (mangaId != downQueueBean.mangaId)) {
                return;
            }
            if (labelAdapters == null) {
                return;
            }
            int sectionId = downQueueBean.sectionId;
            int offlineState = downQueueBean.offlineState;
            int imgSize = downQueueBean.imgSize;
            int downLoadImgCount = downQueueBean.downloadedCount;
            for (Map.Entry<Integer, SectionAdapter> entry : labelAdapters.entrySet()) {
                SectionAdapter itemAdapter = entry.getValue();
                if (itemAdapter != null) {
                    for (int i = 0; i < itemAdapter.getItems().size(); i++) {
                        MangaSectionEntity bean = itemAdapter.getItem(i);
                        if (sectionId == bean.getSectionId()) {

                            bean.setCount(imgSize);
                            bean.setOfflineState(offlineState);//变更状态
                            bean.setCurCount(downLoadImgCount);

                            itemAdapter.refreshItem(i, bean);
                        }
                    }
                }
            }

        }
    };
}
