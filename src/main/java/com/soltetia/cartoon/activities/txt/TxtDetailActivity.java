/*
 * Shows a novel's detail screen: it loads the book detail through MHRApiClient, caches it, fills
 * the header (covers, name, author, category and status tags, label icons) and builds a
 * RecyclerView of detail and recommendation entries. The requests run as a chain. The detail
 * callback's onOver starts the recommendation request, whose onOver starts the activity-info
 * request. mListData is cleared and seeded with the detail entry by the detail success callback,
 * then extended by the recommendation success callback, which alone pushes the list to the
 * adapter. onResume reloads collection state and reading history from local controllers. The read
 * button either resumes the saved section in TxtReadActivity or sends the first chapter through
 * BookSectionClickController.checkSectionAccess.
 */
package com.soltetia.cartoon.activities.txt;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.google.android.material.appbar.AppBarLayout;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.activities.LoginRegisterActivity;
import com.soltetia.cartoon.activities.user.UserVipActivity;
import com.soltetia.cartoon.adapter.txt.NovelDetailAdapter;
import com.soltetia.cartoon.base.BaseActivity;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.bean.GetActivityInfoBean;
import com.soltetia.cartoon.bean.GetMangaPromotionActivityBean;
import com.soltetia.cartoon.bean.GetTxtDetailBean;
import com.soltetia.cartoon.bean.GetTxtRecommendBean;
import com.soltetia.cartoon.bean.GetTxtSectionBean;
import com.soltetia.cartoon.bean.TxtBookWordBean;
import com.soltetia.cartoon.bean.TxtCollectInfoBean;
import com.soltetia.cartoon.bean.TxtLabelBean;
import com.soltetia.cartoon.bean.txt.TxtAuthorBooks;
import com.soltetia.cartoon.bean.txt.TxtLikeBooks;
import com.soltetia.cartoon.bean.txt.TxtRecommendBooks;
import com.soltetia.cartoon.common.dialog.ReserveDialog;
import com.soltetia.cartoon.common.factory.DisplayImageOptionsFactory;
import com.soltetia.cartoon.common.factory.PostprocessorFactory;
import com.soltetia.cartoon.common.impl.AppBarStateChangeListener;
import com.soltetia.cartoon.common.report.ReportUtil;
import com.soltetia.cartoon.common.third.ClickRecordUtil;
import com.soltetia.cartoon.common.utils.DrawViewUilt;
import com.soltetia.cartoon.common.utils.JobSchedulerUtil;
import com.soltetia.cartoon.common.utils.Logger;
import com.soltetia.cartoon.common.utils.RouterUtil;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.utils.ToastUtils;
import com.soltetia.cartoon.common.view.CustomFlowLayout;
import com.soltetia.cartoon.common.view.RecycledImageView;
import com.soltetia.cartoon.common.view.recyclerview.base.MyLinearLayoutManager;
import com.soltetia.cartoon.entity.GetTxtDetailEntity;
import com.soltetia.cartoon.entity.TxtReadhistoryInfoEntity;
import com.soltetia.cartoon.entity.txt.NovelDetailEntity;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener;
import com.soltetia.cartoon.module.save.OfflineBookController;
import com.soltetia.cartoon.module.save.SaveCacheController;
import com.soltetia.cartoon.module.save.SavePropertiesController;
import com.soltetia.cartoon.module.save.SaveSharedPerencesController;
import com.soltetia.cartoon.module.save.TxtCollectController;
import com.soltetia.cartoon.module.save.TxtPaySectionController;
import com.soltetia.cartoon.module.save.TxtReadHisotryController;
import com.soltetia.cartoon.module.save.TxtSectionController;
import com.soltetia.cartoon.module.save.UserInfoController;
import com.soltetia.cartoon.module.sync.SyncTimeUtil;
import com.soltetia.cartoon.module.txtread.BookSectionClickController;
import com.soltetia.cartoon.module.txtread.utils.ScreenUtils;
import com.brinotor.http.exception.HttpException;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.Map;

/**
 * The intent extra "bookId" fills mBookId in init, and every request, cache key and local lookup
 * below is keyed by it.
 */
public class TxtDetailActivity extends BaseActivity {
    /** 书id*/
    private int mBookId = -1;

    private  TextView mMangaName;
    private  TextView mTopBookName;
    private TextView mSectionName;

    private CustomFlowLayout mFlowLayout;

    private TextView mTvRead;

    private TextView mTvCollection;
    private ImageView mImgCollect;
    private LinearLayout mLlRootCollect;

    private TextView mTvAuthor;//获取作者姓名

    private SimpleDraweeView mCoverSv;//封面
    private SimpleDraweeView mCoverTxtSv;//封面

    private LinearLayout mLabelLl;// 标签

    /**
     * Stays null until the first successful detail callback, which is why the click handlers,
     * collectBook and onResume check it before use.
     */
    private GetTxtDetailEntity mDetailEntity;

    private AppBarLayout mAppBarLayout;

    private RelativeLayout mRlHead;

    private RelativeLayout mRlTitle;

    private AppBarStateChangeListener mAppBarStateChangeListener;

    private RecyclerView mRecyclerView;
    private NovelDetailAdapter mAdapter;
    private View mNoDataView;
    //重新请求数据
    private ImageView mAgainRequestBtn;
    //无数据进度条
    private ProgressBar mNodataProgress;
    /**
     * Created in initView before the first request. The detail callback clears it and adds a type
     * 1 entry, then the recommendation callback appends types 2 to 4 and hands the whole list to
     * the adapter.
     */
    private ArrayList<NovelDetailEntity> mListData;
    //活动信息
    private GetActivityInfoBean mGetActivityInfoBean;

    /**
     * Reloaded by showHadRead on each onResume unless the book's section type is 2 or 3. When it
     * is non-null, the read button resumes this saved section instead of the first chapter.
     */
    private TxtReadhistoryInfoEntity mHistoryInfoEntity;

    /**
     * Created lazily on the first showReserveDialog call that gets past its checks, then reused.
     */
    private ReserveDialog mReserveDialog;
    /**
     * Set once, to half the screen width, the first time the window gains focus while it is still
     * 0.
     */
    private int mReadX;

    private View mViewBg;
    /**
     * Universal Image Loader singleton, used here only to load the label icons in setBookLable.
     */
    private ImageLoader imageLoader = ImageLoader.getInstance();




    /**
     * Builds the bean that is cached under the detail key by assigning each header field from the
     * source's getter. The chapter list, promotion list and payed list are not set here, because
     * saveDetailCache stores the chapters and promotions separately through TxtSectionController.
     */
    private GetTxtDetailBean GetTxtDetailBeanCopy(GetTxtDetailBean entity) {
        GetTxtDetailBean detailBean = new GetTxtDetailBean();
        detailBean.setBookDetailVersion(entity.getBookDetailVersion());
        detailBean.setBookName(entity.getBookName());
        detailBean.setBookCoverimageUrl(entity.getBookCoverimageUrl());
        detailBean.setBookId(entity.getBookId());
        detailBean.setBookAuthor(entity.getBookAuthor());
        detailBean.setBookGrade(entity.getBookGrade());
        detailBean.setBookTheme(entity.getBookTheme());
        detailBean.setBookHot(entity.getBookHot());
        detailBean.setBookIntro(entity.getBookIntro());
        detailBean.setBookIsNewest(entity.getBookIsNewest());
        detailBean.setBookIsOver(entity.getBookIsOver());
        detailBean.setBookNewestContent(entity.getBookNewestContent());
        detailBean.setBookNewsectionId(entity.getBookNewsectionId());
        detailBean.setBookNewsectionName(entity.getBookNewsectionName());
        detailBean.setBookNewestTime(entity.getBookNewestTime());
        detailBean.setVideo(entity.getVideo());
        detailBean.setIsShowRelateClub(entity.getIsShowRelateClub());
        detailBean.setRelateClubId(entity.getRelateClubId());
        detailBean.setReadSectionId(entity.getReadSectionId());
        detailBean.setReadSectionApppage(entity.getReadSectionApppage());
        detailBean.setReadSectionPage(entity.getReadSectionPage());
        detailBean.setBookLabel(entity.getBookLabel());
        detailBean.setBookFightingCapacity(entity.getBookFightingCapacity());
        detailBean.setIsShowFighting(entity.getIsShowFighting());
        detailBean.setBookReads(entity.getBookReads());
        detailBean.setIsMustPay(entity.getIsMustPay());
        detailBean.setAuthority(entity.getAuthority());
        detailBean.setBookRoles(entity.getBookRoles());
        detailBean.setIsDownloadSelectAll(entity.getIsDownloadSelectAll());
        detailBean.setBookIsVip(entity.getBookIsVip());
        return detailBean;
    }

    /**
     * 监听AppBarLayout变化事件
     */
    private void appBarStateListener() {
        // percent drives the header fade as alpha = 1 - percent, so at percent 0.25 the header is
        // drawn at 0.75 opacity and at full collapse it disappears.
        mAppBarStateChangeListener = new AppBarStateChangeListener() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onScrollChanged(State state, float percent) {
                mRlHead.setAlpha(1.0f - percent);
                // When collapsed, the compact book name and category line appear over an opaque
                // title bar in place of the faded header.
                if (state == State.COLLAPSED) {
                    mTopBookName.setVisibility(View.VISIBLE);
                    mSectionName.setVisibility(View.VISIBLE);
                    mRlTitle.setBackgroundColor(getResources().getColor(R.color.color_title_bg));
                } else {
                    if (state == State.EXPANDED) {
                        mTopBookName.setVisibility(View.GONE);
                        mSectionName.setVisibility(View.GONE);
                        mRlTitle.setBackgroundColor(getResources().getColor(R.color.color_transparency));
                    } else {
                        // In intermediate states the title is reset only while it is still
                        // visible, so the reset runs once after leaving COLLAPSED instead of on
                        // every scroll step.
                        if (mTopBookName.getVisibility() == View.VISIBLE) {
                            mTopBookName.setVisibility(View.GONE);
                            mSectionName.setVisibility(View.GONE);
                            mRlTitle.setBackgroundColor(getResources().getColor(R.color.color_transparency));
                        }
                    }
                }
            }

            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {

            }
        };
        // Called from initListener, after initView has bound mAppBarLayout, mRlHead and mRlTitle.
        mAppBarLayout.addOnOffsetChangedListener(mAppBarStateChangeListener);
    }

    /**
     * Each call returns a new lambda that dispatches on the clicked view's id, and initListener
     * and showSection register one per view.
     */
    private View.OnClickListener btnOnClickListener() {
        return view -> {
                switch (view.getId()) {
                    //返回
                    case R.id.iv_back:
                        finish();
                        overridePendingTransition(0, R.anim.slide_right_out);
                        //统计：返回
                        ClickRecordUtil.recordDetailBack(TxtDetailActivity.this);
                        break;
                    //nodata返回
                    case R.id.iv_nodata_back:
                        finish();
                        break;
                    //更多
                    case R.id.iv_more:
                        if (mDetailEntity != null) {
                            // The report needs the book name from mDetailEntity, so nothing is
                            // sent before the detail has loaded.
                            ReportUtil.reportContent(TxtDetailActivity.this, 1, mBookId, -1L, mDetailEntity.getBookName(), "");
                        }
                        break;
                    //目录
                    case R.id.rl_intro:
                        break;
                    case R.id.rl_contents:
                        break;
                    case R.id.rl_comment:
                        break;
                    //缓存
                    case R.id.ll_download_root:
                        if (mDetailEntity != null) {
                            TxtOfflineActivity.intoActivity(TxtDetailActivity.this, false, mBookId, mDetailEntity.getBookName());
                            //统计：缓存
                            ClickRecordUtil.recordDetailDownload(TxtDetailActivity.this);
                        }
                        break;
                    //网络问题点击刷新
                    case R.id.iv_error_refresh:
                        getTxtDetail(mBookId);
                        break;
                    //收藏
                    case R.id.root_collect:
                        // isCollect is taken from the selected state before the toggle.
                        // collectBook then flips the selection through changeCollectIcon, so the
                        // check below sees the new state. For example, an unselected root gives
                        // isCollect true, becomes selected and opens the dialog. If mDetailEntity
                        // is null, collectBook returns early, the selection is unchanged and no
                        // dialog appears.
                        boolean isCollect = !view.isSelected();
                        collectBook(isCollect);
                        if (view.isSelected()) {
                            showReserveDialog();
                        }
                        break;
                    //阅读
                    case R.id.tv_read:
                        // With both history and detail present, only section types 0 and 1 open
                        // the reader at the saved section and position; other types do nothing
                        // here.
                        if (mHistoryInfoEntity != null && mDetailEntity != null) {
                            if (mHistoryInfoEntity.getBookSectionType() == 0
                                    || mHistoryInfoEntity.getBookSectionType() == 1) {
                                //阅读普通章节
                                Intent intent = new Intent(TxtDetailActivity.this, TxtReadActivity.class);
                                intent.putExtra("bookId", mBookId);
                                intent.putExtra("bookSectionId", mHistoryInfoEntity.getSectionId());
                                intent.putExtra("bookSectionLocation", mHistoryInfoEntity.getSectionLocation());
                                intent.putExtra("isMustPay", mDetailEntity.getIsMustPay());
                                startActivity(intent);
                                mDetailEntity.setGoToTxtReadActivity(true);
                            }
                        } else {
                            // This return leaves the lambda, so the read statistic below is not
                            // recorded either.
                            if (mDetailEntity == null) {
                                return;
                            }
                            TxtBookWordBean sectionBean = null;
                            // The first word entry with an empty title name is taken as the first
                            // chapter. If none is found, sectionBean stays null and is passed on
                            // as is.
                            if (!StringUtils.isListEmpty(mDetailEntity.getBookWords())) {
                                //阅读第一章
                                ArrayList<TxtBookWordBean> bookSections = mDetailEntity.getBookWords();
                                for (TxtBookWordBean sectionBean1 : bookSections) {
                                    if (StringUtils.isEmpty(sectionBean1.getTitleName())) {
                                        //是章节
                                        sectionBean = sectionBean1;
                                        break;
                                    }
                                }
                            }
                            String title = ManhuarenApplication.getInstance().getString(R.string.str_pay_go_login_toast1);
                            // The outcome arrives asynchronously through sectionClickListener:
                            // onSectionUnlocked opens the reader, onDismiss just clears the
                            // request flag.
                            BookSectionClickController.checkSectionAccess(TxtDetailActivity.this, mBookId, sectionBean, sectionClickListener, title);
                        }
                        if (mDetailEntity != null) {
                            //统计：立即观看
                            ClickRecordUtil.recordDetailRead(TxtDetailActivity.this, mDetailEntity.getBookName());
                        }
                        break;
                    //广告续力包
                    case R.id.iv_buy_book:
                        // The view's tag carries the promotion activity, and its route URL and
                        // params decide where the click goes. The instanceof test already rules
                        // out a null tag.
                        if (view.getTag() != null && view.getTag() instanceof GetMangaPromotionActivityBean.MangaActivity) {
                            GetMangaPromotionActivityBean.MangaActivity activity = (GetMangaPromotionActivityBean.MangaActivity) view.getTag();
                            RouterUtil.route(TxtDetailActivity.this, activity.getRouteUrl(), activity.getRouteParams());
                        }
                        break;
                    case R.id.tv_vip_tag:
                        // A login user id of -1 sends the user to the login screen; any other id
                        // opens the VIP screen.
                        if (UserInfoController.getLoginUserId() == -1) {
                            startActivity(new Intent(TxtDetailActivity.this, LoginRegisterActivity.class));
                        } else {
                            startActivity(new Intent(TxtDetailActivity.this, UserVipActivity.class));
                        }
                        break;
                    default:
                        break;
                }
        };
    }

    /**
     * Both callbacks clear the static BookSectionClickController.isRequesting flag, so another
     * section check can start after either outcome.
     */
    BookSectionClickController.BookSectionClickListener sectionClickListener = new BookSectionClickController.BookSectionClickListener() {

        @Override
        public void onSectionUnlocked(TxtBookWordBean sectionBean) {
            sectionClick(sectionBean);
            BookSectionClickController.isRequesting = false;
        }

        @Override
        public void onDismiss() {
            BookSectionClickController.isRequesting = false;
        }
    };

    /**
     * The root's selected state is what the collect click toggles and what isCollect() reports, so
     * this method is the single place that state changes. The text and icon follow it.
     */
    private void changeCollectIcon(boolean isCollection) {
        mLlRootCollect.setSelected(isCollection);
        mTvCollection.setText(getString(isCollection ? R.string.str_md_collected : R.string.str_md_uncollect));
        Drawable shelf = isCollection ? ManhuarenApplication.getInstance().getResources().getDrawable(R.mipmap.ic_detail_txt_collected, ManhuarenApplication.getInstance().getTheme()) : ManhuarenApplication.getInstance().getResources().getDrawable(R.mipmap.ic_detail_txt_not_collected, ManhuarenApplication.getInstance().getTheme());
        shelf.setBounds(0, 0, shelf.getMinimumWidth(), shelf.getMinimumHeight());
        int id = isCollection ? R.mipmap.ic_detail_txt_collected : R.mipmap.ic_detail_txt_not_collected;
        mImgCollect.setImageResource(id);

    }

    /**
     * 收藏
     *
     * @param isCollect 是否选中
     */
    private void collectBook(boolean isCollect) {
        // Before the detail loads, nothing is saved and the icon is left unchanged.
        if (mDetailEntity == null) {
            return;
        }
        changeCollectIcon(isCollect);
        if (isCollect) {
            // The record is built from the loaded detail. Strings pass through toStringOrEmpty,
            // the book id through parseIntSafe, and the timestamp comes from the synced clock
            // rather than the device clock.
            TxtCollectInfoBean collectInfoBean = new TxtCollectInfoBean();
            collectInfoBean.setBookId(StringUtils.parseIntSafe(mDetailEntity.getBookId()));
            collectInfoBean.setBookHideReason(StringUtils.toStringOrEmpty(mDetailEntity.getBookHideReason()));
            collectInfoBean.setBookIsSerialize(mDetailEntity.getBookIsOver());
            collectInfoBean.setBookSectionType(mDetailEntity.getBookSectionType());
            collectInfoBean.setBookCoverimageUrl(StringUtils.toStringOrEmpty(mDetailEntity.getBookCoverimageUrl()));
            collectInfoBean.setBookName(StringUtils.toStringOrEmpty(mDetailEntity.getBookName()));
            collectInfoBean.setBookIsNewest(mDetailEntity.getBookIsNewest());
            collectInfoBean.setBookLastUpdatetime(StringUtils.toStringOrEmpty(mDetailEntity.getBookNewestTime()));
            collectInfoBean.setBookNewsectionTitle(StringUtils.toStringOrEmpty(mDetailEntity.getBookNewestContent()));
            collectInfoBean.setBookNewsectionName(StringUtils.toStringOrEmpty(mDetailEntity.getBookNewsectionName()));
            collectInfoBean.setLastUpdateTimestamp(String.valueOf(SyncTimeUtil.getSyncedTimeMillis()));
            TxtCollectController.saveTxtCollectInfo(UserInfoController.getUserId(), collectInfoBean);
        } else {
            // Un-collecting calls updateTxtCollectStatus with false for this user and book instead
            // of building a new record.
            TxtCollectController.updateTxtCollectStatus(UserInfoController.getUserId(), mDetailEntity.getBookId(), false);
        }
        // The upload task is scheduled after both branches, right after the local store has
        // changed.
        JobSchedulerUtil.startUploadTask(TxtDetailActivity.this);

        ToastUtils.showAppTypedToast(getString(isCollect ? R.string.str_d_collect_success : R.string.str_d_uncollect_success), ToastUtils.ToastPersonType.SUCCEED);
    }

    /**
     * The result only feeds showReserveDialog. Failures are ignored, leaving mGetActivityInfoBean
     * as it was (null on first load), and a null value blocks the dialog while no display state is
     * recorded.
     */
    private void getActivityInfo(final int bookId) {
        MHRApiClient.getActivityInfo(bookId, new MHRCallbackListener<GetActivityInfoBean>() {
            @Override
            public void onFailure(HttpException cause) {

            }

            @Override
            public void onCustomException(String resultCode, String resultMess) {

            }

            @Override
            public void onSuccess(GetActivityInfoBean activityInfoBean) {
                if (activityInfoBean == null) {
                    return;
                }
                mGetActivityInfoBean = activityInfoBean;
            }
        });
    }


    /**
     * The anonymous callback holds per-request state: version is sent as the bookDetailVersion
     * parameter, isNetWork chooses where the purchased list comes from, and isFailed stops the
     * request chain in onOver.
     */
    private void getTxtDetail(final int bookId) {
        MHRCallbackListener<GetTxtDetailBean> getMangaDetailCallBack = new MHRCallbackListener<GetTxtDetailBean>() {
            private String version = "";
            private boolean isNetWork = true;
            private boolean isLocal = false;
            private boolean isFailed = false;

            // The detail copy is cached under "txtdetailactivity_mangadetail" plus the book id,
            // for example "txtdetailactivity_mangadetail42" for book 42. The chapters, completion
            // flag, version and promotions go to TxtSectionController, and the section update time
            // is stamped with the device clock.
            private void saveDetailCache(GetTxtDetailBean result) {
                if (result != null) {
                    // 保存详情
                    SaveCacheController.saveCache(GetTxtDetailBeanCopy(result), "txtdetailactivity_" + "mangadetail" + bookId);
                    //目录
                    GetTxtSectionBean mangaSectionBean = new GetTxtSectionBean();
                    //保存最新章节时间
                    mangaSectionBean.setBookNewestTime(result.getBookNewestTime());
                    mangaSectionBean.setBookNewestContent(result.getBookNewsectionName());
                    //保存章节列表
                    mangaSectionBean.setBookWords(result.getBookWords());
                    //保存是否完结
                    mangaSectionBean.setBookIsOver(result.getBookIsOver());
                    // 版本号
                    mangaSectionBean.setBookDetailVersion(result.getBookDetailVersion());
                    mangaSectionBean.setPromotionList(result.getPromotionList());
                    TxtSectionController.saveSections(bookId, mangaSectionBean);
                    SaveSharedPerencesController.setTxtSectionLastUpdateTime(bookId, System.currentTimeMillis());
                    // When isNetWork is set, the server's payed list updates the purchased
                    // sections and is stored for the logged-in user. Otherwise the purchased
                    // sections are rebuilt from that stored list.
                    if (isNetWork) {
                        /*解锁列表*/
                        BookSectionClickController.updatePurchasedSections(result.getPayedList(), bookId);
                        TxtPaySectionController.savePayedList(UserInfoController.getLoginUserId(), bookId, result.getPayedList());
                    } else {
                        BookSectionClickController.updatePurchasedSections(TxtPaySectionController.getPayedList(UserInfoController.getLoginUserId(), bookId), bookId);
                    }
                }
            }

            @Override
            public Map<String, Object> onAsyncPreParams() {
                Map<String, Object> params = super.onAsyncPreParams();
                params.put("bookDetailVersion", version);
                return params;
            }


            @Override
            public void onCustomException(String resultCode, String resultMess) {
                if ("00002".equals(resultCode)) {

                }
                isFailed = true;
                // On failure the retry button appears and the spinner hides, while the error view
                // stays up; only a recommendation success hides it.
                mAgainRequestBtn.setVisibility(View.VISIBLE);
                mNodataProgress.setVisibility(View.GONE);
            }

            @Override
            public void onOver() {
                // The recommendation request is chained here, so it starts only after the detail
                // request is over. The activity info request is chained in turn from the
                // recommendation callback. A failed detail request stops the chain.
                if (isFailed) {
                    return;
                }
                getTxtRecommendHttpData(mBookId);
            }

            @Override
            public void onAsyncPreSuccess(GetTxtDetailBean getTxtDetailBean) {
                saveDetailCache(getTxtDetailBean);
            }

            @Override
            public void onSuccess(GetTxtDetailBean getTxtDetailBean, boolean isCachedData) {
                if (getTxtDetailBean == null) {
                    return;
                }
                Logger.error("NovelDetailAdapter " + getTxtDetailBean.getBookAllWords() + " " + getTxtDetailBean.getBookCollects());
                //刷新详情头部
                mDetailEntity = new GetTxtDetailEntity(getTxtDetailBean);
                OfflineBookController.applyOfflineState(bookId, mDetailEntity);
                initHeadViewData(mDetailEntity);
                // Section types 2 and 3 switch the read button to the shielded state and remove
                // its click listener.
                if (mDetailEntity.getBookSectionType() == 2 || mDetailEntity.getBookSectionType() == 3) {
                    showSection(false);
                }
                //详情条目
                NovelDetailEntity detailEntity = new NovelDetailEntity(1);
                detailEntity.setBookId(mBookId);
                detailEntity.setDetailEntity(mDetailEntity);
                // Clearing first means a retry through iv_error_refresh starts from one detail
                // entry instead of adding to the old list.
                mListData.clear();
                mListData.add(detailEntity);
            }

            @Override
            public void onFailure(HttpException cause) {
                isFailed = true;
                mAgainRequestBtn.setVisibility(View.VISIBLE);
                mNodataProgress.setVisibility(View.GONE);
            }
        };

        MHRApiClient.getBookDetail(bookId, getMangaDetailCallBack);
    }


    /**
     * Failure shows the retry button, and pressing it reruns getTxtDetail, which restarts the
     * whole chain. This onOver has no failure check, so getActivityInfo is requested whenever
     * onOver is called.
     */
    private void getTxtRecommendHttpData(final int bookId) {
        //请求内容页推荐数据
        MHRApiClient.getBookRecommend(bookId, new MHRCallbackListener<GetTxtRecommendBean>() {
            @Override
            public void onFailure(HttpException cause) {
                mAgainRequestBtn.setVisibility(View.VISIBLE);
                mNodataProgress.setVisibility(View.GONE);
            }

            @Override
            public void onCustomException(String resultCode, String resultMess) {
                Logger.debug(StringUtils.toStringOrEmpty(resultMess));
                mAgainRequestBtn.setVisibility(View.VISIBLE);
                mNodataProgress.setVisibility(View.GONE);
            }

            @Override
            public void onOver() {
                getActivityInfo(mBookId);
            }

            @Override
            public void onSuccess(GetTxtRecommendBean getTxtRecommendBean) {
                if (getTxtRecommendBean == null) {
                    return;
                }
                //作者其他小说
                ArrayList<TxtAuthorBooks> authorBooksList = getTxtRecommendBean.getAuthorBooks();
                //推荐列表
                ArrayList<TxtRecommendBooks> recommendBooksList = getTxtRecommendBean.getRecommendBooks();
                //猜你喜欢
                ArrayList<TxtLikeBooks> txtLikeBooks = getTxtRecommendBean.getLikeBooks();

                //作者其他书籍
                if (!StringUtils.isListEmpty(authorBooksList)) {
                    NovelDetailEntity npcEntity = new NovelDetailEntity(2);
                    npcEntity.setBookId(mBookId);
                    npcEntity.setBookList(authorBooksList);
                    mListData.add(npcEntity);
                }
                //推荐列表（倒序）
                if (!StringUtils.isListEmpty(recommendBooksList)) {
                    // Both recommendation lists are walked backwards and converted to
                    // TxtAuthorBooks, so the adapter gets one element type. For example, [A, B, C]
                    // becomes [C, B, A] in entry type 3, and the same happens for type 4 below.
                    ArrayList<TxtAuthorBooks> authorBooksList1 = new ArrayList<>();
                    for (int i = recommendBooksList.size() - 1; i >= 0; i--) {
                        TxtRecommendBooks recommendBook = recommendBooksList.get(i);
                        TxtAuthorBooks txtAuthorBooks = new TxtAuthorBooks(recommendBook);
                        authorBooksList1.add(txtAuthorBooks);
                    }
                    NovelDetailEntity npcEntity1 = new NovelDetailEntity(3);
                    npcEntity1.setBookId(mBookId);
                    npcEntity1.setBookList(authorBooksList1);
                    mListData.add(npcEntity1);
                }
                //猜你喜欢（倒序）
                if (!StringUtils.isListEmpty(txtLikeBooks)) {
                    ArrayList<TxtAuthorBooks> authorBooksList1 = new ArrayList<>();
                    for (int i = txtLikeBooks.size() - 1; i >= 0; i--) {
                        TxtLikeBooks recommendBook = txtLikeBooks.get(i);
                        TxtAuthorBooks txtAuthorBooks = new TxtAuthorBooks(recommendBook);
                        authorBooksList1.add(txtAuthorBooks);
                    }
                    NovelDetailEntity npcEntity1 = new NovelDetailEntity(4);
                    npcEntity1.setBookId(mBookId);
                    npcEntity1.setBookList(authorBooksList1);
                    mListData.add(npcEntity1);
                }
                //刷新数据
                if (!StringUtils.isListEmpty(mListData) && mNoDataView != null) {
                    mNoDataView.setVisibility(View.GONE);
                }
                // The adapter is refilled from the whole list on every success. A null bean
                // returns earlier, leaving the adapter and the error view as they were.
                mAdapter.clear();
                mAdapter.append(mListData);
            }
        });
    }


    /**
     * Runs on every detail success and records a view statistic each time.
     */
    private  void initHeadViewData(final GetTxtDetailEntity entity) {
        if (entity == null) {
            return;
        }
        //统计：阅读
        ClickRecordUtil.recordDetailView(this, entity.getBookName());

        BaseControllerListener listener = new BaseControllerListener() {
            @Override
            public void onFinalImageSet(String id, Object imageInfo, Animatable animatable) {

            }

            @Override
            public void onFailure(String id, Throwable throwable) {
            }
        };

        // The cover-background view's tag marks that the postprocessed background has been set.
        // Only the first load builds that request, and later refreshes keep the existing
        // background.
        if (mCoverSv != null) {
            // 是否设置过背景封面
            if (mCoverTxtSv.getTag() == null) {
                AbstractDraweeController draweeController;
                    //没有设置头部背景封面
                    ImageRequest backImage  = ImageRequestBuilder.newBuilderWithSource(Uri.parse(StringUtils.toStringOrEmpty(entity.getBookCoverimageUrl())))
                            .setPostprocessor(new PostprocessorFactory())
                            .build();
                    draweeController = ((PipelineDraweeControllerBuilder) Fresco.newDraweeControllerBuilder()
                            .setImageRequest(backImage)
                            .setAutoPlayAnimations(true))
                            .setControllerListener(listener).build();


                    mCoverTxtSv.setController(draweeController);
                    // 设置加载封面标记
                    mCoverTxtSv.setTag(StringUtils.toStringOrEmpty(entity.getBookCoverimageUrl()));
            }

            // 封面
            AbstractDraweeController draweeController2 = Fresco.newDraweeControllerBuilder()
                .setAutoPlayAnimations(true)// 自动播放gif动画
                .setUri(Uri.parse(StringUtils.toStringOrEmpty(entity.getBookCoverimageUrl())))
                .build();
            mCoverSv.setController(draweeController2);
        }else {
            AbstractDraweeController draweeController = ((PipelineDraweeControllerBuilder) Fresco.newDraweeControllerBuilder()
                    .setAutoPlayAnimations(true))// 自动播放gif动画
                    .setControllerListener(listener)
                    .setUri(Uri.parse(StringUtils.toStringOrEmpty(entity.getBookCoverimageUrl())))
                    .build();
            mCoverTxtSv.setController(draweeController);
        }



        //小说名
        mMangaName.setText(StringUtils.toStringOrEmpty(entity.getBookName()));
        mTopBookName.setText(StringUtils.toStringOrEmpty(entity.getBookName()));
        //标签
        String categoryTag = entity.getBookAuthor();
        String categoryTag1 = entity.getBookCategorys();
        mTvAuthor.setText(StringUtils.toStringOrEmpty(entity.getBookAuthor()));
        // Clearing first keeps tags from piling up across refreshes. The category string is added
        // as one tag, then exactly one status tag.
        mFlowLayout.removeAllViews();
        if (!StringUtils.isEmpty(categoryTag1)) {
            categoryTag = categoryTag + " . " + categoryTag1;
            setBookTags(categoryTag1, mFlowLayout);
        }
        mSectionName.setText( categoryTag);
        // A getBookIsOver() value of 1 picks the finished tag, and any other value picks the
        // ongoing tag.
        if (entity.getBookIsOver() == 1) {
            setBookTags("已完结", mFlowLayout);
        } else {
            setBookTags("连载中", mFlowLayout);
        }
        //修饰符
        setBookLable(entity.getBookLabel(), entity.getBookReads(), entity.getBookFightingCapacity(), entity.getIsShowFighting());
    }

    /**
     * 进入TxtDetailActivity
     *
     * @param context 当前上下文
     * @param bookId  当前bookId
     */
    public static void intoActivity(Context context, int bookId) {
        // A null context is ignored. The book id travels as the "bookId" extra that init reads
        // back.
        if (context == null) {
            return;
        }
        context.startActivity(new Intent(context, TxtDetailActivity.class).putExtra("bookId", bookId));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_detail_txt;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // The static request flag is cleared on entry, so the first section check on this screen
        // is not held back by an earlier screen.
        BookSectionClickController.isRequesting = false;
        // With no extra, the id stays -1 and the requests below are sent with that value.
        mBookId = getIntent().getIntExtra("bookId", -1);
    }

    @Override
    protected boolean isDarkTheme() {
        return false;
    }

    @SuppressLint("WrongViewCast")
    @Override
    protected void initView() {
        // The toolbar height is set to ScreenUtils' title bar height before the other views are
        // bound.
        RelativeLayout toolbar = findViewById(R.id.toolbar);
        ViewGroup.LayoutParams layoutParams = toolbar.getLayoutParams();
        layoutParams.height = ScreenUtils.getTitleBarHeight(this);
        toolbar.setLayoutParams(layoutParams);

        mAppBarLayout = findViewById(R.id.app_bar);
        mRlHead = findViewById(R.id.fl_detail_image);
        mRlTitle = findViewById(R.id.rel_title);
        //封面背景
         mCoverTxtSv = findViewById(R.id.sdv_cover_bg);
        mViewBg = findViewById(R.id.view_bg);
        DrawViewUilt.setGradientBackground(mViewBg, getResources().getColor(R.color.color_0fffffff), getResources().getColor(R.color.color_white));
        //封面
        mCoverSv = findViewById(R.id.sdv_cover);
        //小说名
        mMangaName = findViewById(R.id.tv_manga_name);
        //顶部书名
        mTopBookName = findViewById(R.id.tv_top_book_name);
        //更新
        mSectionName = findViewById(R.id.tv_section_name);
        //作者
        mTvAuthor = findViewById(R.id.tv_author);
        mFlowLayout = findViewById(R.id.top_book_flow_layout);
        //阅读
        mTvRead = findViewById(R.id.tv_read); // 开始阅读的首章或正在阅读的章节按钮

       DrawViewUilt.setRoundedBackgroundWithStroke(mTvRead,getResources().getColor(R.color.color_FFD43E),getResources().getColor(R.color.color_FFD43E),getResources().getDimension(R.dimen.space_52));
        //标签
        mLabelLl = findViewById(R.id.ll_tag);
        //收藏
        mLlRootCollect = findViewById(R.id.root_collect);
        mTvCollection = findViewById(R.id.tv_collect);
        mImgCollect = findViewById(R.id.img_collect);
        //nodata
        mNoDataView = findViewById(R.id.view_request_error);
        // The error view starts visible as a loading screen, with the spinner shown and retry
        // hidden, until recommendations arrive or a request fails.
        mNoDataView.setVisibility(View.VISIBLE);
        //重新请求数据
        mAgainRequestBtn = findViewById(R.id.iv_error_refresh);
        mAgainRequestBtn.setVisibility(View.GONE);
        //无数据进度条
        mNodataProgress = findViewById(R.id.nodata_progressbar);
        mNodataProgress.setVisibility(View.VISIBLE);

        mRecyclerView = findViewById(R.id.swipe_target);
        MyLinearLayoutManager myLinearLayoutManager = new MyLinearLayoutManager(this, RecyclerView.VERTICAL, false);
        mRecyclerView.setLayoutManager(myLinearLayoutManager);
        mAdapter = new NovelDetailAdapter(this);

        //目录 章节列表
        mAdapter.setItemListener(view -> {
                //打开章节列表
                String bookName = mDetailEntity != null ? StringUtils.toStringOrEmpty(mDetailEntity.getBookName()) : "";
                TxtDetailSectionActivity.intoActivity(TxtDetailActivity.this, mBookId,bookName);
        });

        // The list must exist before the detail request is sent at the end of this method, because
        // the callbacks write into it.
        mListData = new ArrayList<>();
        mRecyclerView.setAdapter(mAdapter);

        //请求内容页数据
        getTxtDetail(mBookId);

    }

    @Override
    protected void initListener() {
        // Each view gets its own listener instance. mTvRead's listener may later be removed or
        // replaced by showSection.
        findViewById(R.id.iv_back).setOnClickListener(btnOnClickListener());
        findViewById(R.id.iv_nodata_back).setOnClickListener(btnOnClickListener());
        findViewById(R.id.ll_download_root).setOnClickListener(btnOnClickListener());
        mTvRead.setOnClickListener(btnOnClickListener());
        mLlRootCollect.setOnClickListener(btnOnClickListener());
        mAgainRequestBtn.setOnClickListener(btnOnClickListener());
        appBarStateListener();
    }

    /**
     * Each icon is scaled to an 18dp height with its aspect ratio kept. For example, a 36x12 icon
     * at 54px (18dp at density 3) has scale 4.5 and width 162. totellength adds each width plus a
     * 6dp margin. With an empty list nothing changes, and earlier labels stay.
     */
    private void setBookLable(ArrayList<TxtLabelBean> list, String integralName, String readCount, int isShowFighting) {
        if (!StringUtils.isListEmpty(list)) {
            float defaultHeight = ManhuarenApplication.getDpToPx(18);
            mLabelLl.removeAllViews();
            int totellength = 0;
            for (TxtLabelBean baseIcon : list) {
                float scale = (defaultHeight / baseIcon.getHeight());
                RecycledImageView imageView = new RecycledImageView(this);
                ViewGroup.MarginLayoutParams layoutParams = new LinearLayout.LayoutParams((int) (baseIcon.getWidth() * scale),
                        (int) defaultHeight);
                layoutParams.setMargins((int) getResources().getDimension(R.dimen.space_6), 0, 0, 0);
                imageView.setLayoutParams(layoutParams);
                imageLoader.displayImage(StringUtils.toStringOrEmpty(baseIcon.getBaseIconUrl()), imageView, DisplayImageOptionsFactory.getDefaultOptions());
                mLabelLl.addView(imageView);
                totellength += (int) (baseIcon.getWidth() * scale) + (int) getResources().getDimension(R.dimen.space_6);
            }

            // The name gets a right margin of 12dp plus the icon total, while the label row gets a
            // negative left margin of that total plus 10dp. Both casts require RelativeLayout
            // parents.
            ViewGroup.MarginLayoutParams marginParams = (RelativeLayout.LayoutParams) mMangaName.getLayoutParams();
            marginParams.setMargins((int) ManhuarenApplication.getDpToPx(10), (int) ManhuarenApplication.getDpToPx(16), (int) ManhuarenApplication.getDpToPx(12) + totellength, 0);
            mMangaName.setLayoutParams(marginParams);
            ViewGroup.MarginLayoutParams labelParams = (RelativeLayout.LayoutParams) mLabelLl.getLayoutParams();
            labelParams.setMargins(-(totellength + (int) ManhuarenApplication.getDpToPx(10)), 0, 0, 0);
            mLabelLl.setLayoutParams(labelParams);
        }
    }

    /**
     * History is looked up by getUserId, not the login id. When the cached section list has the
     * saved section, its URL is attached to the history entry before the button shows "continue"
     * plus the section name.
     */
    private void showHadRead() {
        mHistoryInfoEntity = TxtReadHisotryController.getReadHistory(UserInfoController.getUserId(), mBookId);
        if (mHistoryInfoEntity != null) {
            TxtBookWordBean tem = TxtSectionController.getSection(mBookId, mHistoryInfoEntity.getSectionId());
            if (tem != null) {
                mHistoryInfoEntity.setBookSectionUrl(tem.getSectionUrl());
            }
            mTvRead.setText(getString(R.string.str_md_goon) + mHistoryInfoEntity.getSectionName());
        } else {
            mTvRead.setText(getString(R.string.str_txt_read));
            mTvRead.setText(getString(R.string.str_txt_read));
        }
    }

    /**
     * Reports the collect root's selected state, and returns false before initView has bound the
     * view.
     */
    public boolean isCollect() {
        if (mLlRootCollect == null) {
            return false;
        }
        return mLlRootCollect.isSelected();
    }

    /**
     * Collection state is reread from storage on every resume, so changes made on other screens
     * show here. On the first resume mDetailEntity is still null, so the reading history path
     * runs.
     */
    @Override
    protected void onResume() {
        super.onResume();
        //书是否收藏
        boolean isCollect = TxtCollectController.isTxtCollected(UserInfoController.getUserId(), mBookId);
        changeCollectIcon(isCollect);
        //判断是否屏蔽
        if (mDetailEntity != null && (mDetailEntity.getBookSectionType() == 2 || mDetailEntity.getBookSectionType() == 3)) {
            showSection(false);
        } else {
            showHadRead();
        }
    }

    /**
     * false greys the button and removes its listener, and true restores the background, text and
     * a new click listener.
     */
    private void showSection(boolean noShield) {
        if (!noShield) {
            mTvRead.setBackgroundResource(R.drawable.bg_md_gray);
            mTvRead.setOnClickListener(null);
            mTvRead.setText(getString(R.string.str_md_shielded));
        } else {
            mTvRead.setBackgroundResource(R.drawable.bg_detail_read);
            mTvRead.setOnClickListener(btnOnClickListener());
            mTvRead.setText(getString(R.string.str_d_read1));
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs only while mReadX is still 0, so later focus changes keep the first value.
        if (hasFocus && mReadX == 0) {
            mReadX = ScreenUtils.getScreenWidth() / 2;
        }
    }


    /**
     * Adds one rounded tag TextView with 8dp horizontal and 3dp vertical padding and an 8dp right
     * margin. A null layout is ignored.
     */
    public void setBookTags(String tags, CustomFlowLayout layout) {
        if (layout == null) {
            return;
        }

        TextView textView = new TextView(this);
        textView.setPadding((int) getResources().getDimension(R.dimen.space_8), (int) getResources().getDimension(R.dimen.space_3), (int) getResources().getDimension(R.dimen.space_8), (int) getResources().getDimension(R.dimen.space_3));
        DrawViewUilt.setRoundedBackgroundWithStroke(textView,getResources().getColor(R.color.color_FFE0C7),getResources().getColor(R.color.color_FF5A0F),getResources().getDimension(R.dimen.space_16));
        textView.setTextColor(getResources().getColor(R.color.color_FF5A0F));

        textView.setText(tags);
        textView.setTextSize(12);
        textView.setGravity(Gravity.CENTER);

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.rightMargin = (int) getResources().getDimension(R.dimen.space_8);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        layout.addView(textView, layoutParams);
    }

    /**
     * Stored state -1 means not yet recorded, and then the dialog shows only when the activity
     * info asks for a pop-up. 1 means already shown. Any other value shows the dialog even without
     * activity info, for example 0 with a null mGetActivityInfoBean.
     */
    private void showReserveDialog() {
        int serviceConfig = SavePropertiesController.getReserveDialogShown(mBookId);
        // -1：未记录，只有活动需要弹窗时才显示
        if (serviceConfig == -1 && (mGetActivityInfoBean == null || !mGetActivityInfoBean.getIsShowPop())) {
            return;
        }
        // 1：已显示过
        if (serviceConfig == 1) {
            return;
        }
        // The shown state is recorded before the dialog opens, so later collects of this book skip
        // it.
        SavePropertiesController.setReserveDialogShown(mBookId);
        if (mReserveDialog == null) {
            mReserveDialog = new ReserveDialog(this);
        }

        mReserveDialog.show();
        mReserveDialog.bindActivityInfo(mGetActivityInfoBean);
    }

    /**
     * Section types 0 and 1 open the reader at the section id with no saved position, unlike the
     * resume path; other types do nothing. The caller must have loaded mDetailEntity.
     */
    private void sectionClick(TxtBookWordBean bookSections) {

        if (bookSections.getSectionType() == 0
                || bookSections.getSectionType() == 1) {
            //阅读普通章节
            Intent intent = new Intent(this, TxtReadActivity.class);
            intent.putExtra("bookId", mBookId);
            intent.putExtra("bookSectionId", bookSections.getSectionId());
            intent.putExtra("isMustPay", mDetailEntity.getIsMustPay());
            startActivity(intent);
            mDetailEntity.setGoToTxtReadActivity(true);
        }
    }
}
