package com.soltetia.cartoon.activities;

import android.util.SparseArray;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.soltetia.cartoon.base.BaseActivity;
import com.soltetia.cartoon.bean.GetAdStrategyBean;
import com.soltetia.cartoon.bean.InterstitialMangaBean;
import com.soltetia.cartoon.bean.MangaSectionBean;
import com.soltetia.cartoon.bean.reward.RewardSettingsBean;
import com.soltetia.cartoon.common.dialog.RewardDialog;
import com.soltetia.cartoon.common.dialog.RewardVideoDialog;
import com.soltetia.cartoon.common.dialog.SimpleDialog;
import com.soltetia.cartoon.common.image.IBeginLoadListener;
import com.soltetia.cartoon.common.impl.IAutomaticReadListener;
import com.soltetia.cartoon.common.impl.IReadMangaCurrentListener;
import com.soltetia.cartoon.common.impl.IReadMangaTouchListener;
import com.soltetia.cartoon.common.impl.IReadRecommendListener;
import com.soltetia.cartoon.common.view.SectionListOrGridView;
import com.soltetia.cartoon.common.view.read.ACGReadWebView;
import com.soltetia.cartoon.common.view.read.LeftRightReadView;
import com.soltetia.cartoon.common.view.read.ReadBottomInfoModule;
import com.soltetia.cartoon.common.view.read.ReadBottomView;
import com.soltetia.cartoon.common.view.read.ReadTipModule;
import com.soltetia.cartoon.common.view.read.SliceReadView;
import com.soltetia.cartoon.common.view.read.TopDownRecyclerReadView;
import com.soltetia.cartoon.common.view.read.custom.VerticalRecyclerView;
import com.soltetia.cartoon.config.RewardVideoManager;
import com.soltetia.cartoon.entity.ReadMangaEntity;
import com.soltetia.cartoon.module.ad.InterPageAdManager;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Activity state for the reader. There is one field for each reader view type (left-right,
 * top-down list, web view, slice), so code using them must handle whichever one is not set up.
 */
public class ReadActivity extends BaseActivity {
    /**
     * These four are final and have no initializer, so Java requires every constructor to assign
     * each of them exactly once.
     */
    private final String SAVE_CURRENT_READMANGAENTITY;
    private final int NET_PRELOAD_NUM;
    private final int WIFI_PRELOAD_NUM;
    private final int BEGIN_LOAD_PROGRESS_SPACER;

    /**
     * This pair and COLLECT_TIME are named like constants but are not final, so they can be
     * reassigned at any time.
     */
    private int TOP_BOTTOM_INCISE_DISTANCE;
    private int TOP_BOTTOM_INCISE_RESTE;

    /**
     * Keys are ints, and SparseArray stores them unboxed. Only the reference is final; entries can
     * still be added and removed.
     */
    private final SparseArray<String> cacheSections;
    private final SparseArray<String> cacheHosts;

    private int mangaType;
    public boolean isShowed18X;
    private boolean isCreate;
    private int previousId;
    private int nextId;
    private int nextSectionId;
    private int nextChapterId;
    private int previousChapterId;
    private int mangaId;
    private int firstSectionId;
    private long firstSectionTime;
    private boolean isRecordRead;
    private boolean isGone;
    private boolean isGoneEnd;
    private boolean isNetShow;
    private boolean isNetworkDialog;
    private boolean isLoaclManga;
    private int interstitialRealPre;
    private int interstitialRealNext;

    private boolean isLoadTopDownInterstitial;

    private boolean isLoadLeftRightInterstitial;
    private boolean isRecordDislike;

    private int interstitialPreviousId;
    private int interstitialNextId;
    /**
     * Keys are boxed Integers, and HashMap accepts a null value, so a lookup returning null does
     * not tell an absent key apart from a stored null.
     */
    private HashMap<Integer, InterstitialMangaBean> interstitialMangaBean;
    private boolean interstitialNextIsWai;
    private boolean interstitialPreIsWai;
    private boolean readNextIsWai;
    private boolean readPreIsWai;

    private int isVerticalMangaSection;

    private boolean isPause;

    private boolean mEnableReward;

    private RewardVideoDialog mRewardVideoDialog;
    //模块
    private LeftRightReadView mLeftRightRv;
    private TopDownRecyclerReadView mTopDownRv;
    private ACGReadWebView mAcgReadWebView;
    private SliceReadView mSliceReadView;
    private int rewardRank;
    private RewardSettingsBean rewardSettingsBean;

    /**
     * These listeners have package-private access, so other classes in
     * com.soltetia.cartoon.activities can read or replace them directly.
     */
    IBeginLoadListener beginLoadListener;
    IAutomaticReadListener automaticReadListener;
    IReadRecommendListener readRecommendListener;
    ReadBottomView.IReadBottomListener readBottomListener;
    ReadBottomView.IReadProgressListener readProgressListener;
    IReadMangaTouchListener mangeTouchListener;
    //当前阅读页面发生改变的回调
    IReadMangaCurrentListener mangaCurrentListener;

    private VerticalRecyclerView mRecyclerView;
    private boolean isVip;
    private int isVipRemoveAdRecommend;
    private int isVipRemoveAdAfterLastPage;
    private RewardVideoManager mRewardVideoManager;
    /**
     * These fields are public and mutable, so code outside this class can change them without
     * going through any method here.
     */
    public int lastPaySectionId;
    public int lastPaySectionNextId;
    public int lastPaySectionPreId;
    private Runnable beginRunnable;
    IReadActivityListener readActivityListener;
    private long COLLECT_TIME;
    private MangaSectionBean currentMangaSection;
    private int realPreChapter;
    private int realNextChapter;
    private InterPageAdManager interPageAdManager;
    private String mangaCoinBalance;
    private boolean isBalanceLoading;
    private int mRotation;
    private boolean isLoadMangaSection;
    private TextView mTitleTv;
    private TextView mTvLoadingAd;
    private ImageView mRightIv2;
    private FrameLayout mFlReward;
    private ImageView mIvReward;
    private ImageView mIvRewardClose;
    private boolean backToRefresh;
    private SimpleDialog mIsNetworkDialog;
    private RewardDialog rewardDialog;
    private ImageView mRightIv;
    private SectionListOrGridView sectionListOrGridView;
    private ArrayList<ReadMangaEntity> readMangaEntities;
    private ReadMangaEntity currentReadMangaEntity;
    private ImageView mLeftIv;
    private ViewGroup mSlLoadingAd;
    private ProgressBar mBeginLoadPb;
    private String giftCoinBalance;
    private View mBeginLoadVi;
    private ImageView mBeginLoadIv;
    private SimpleDraweeView mBuyBook;
    private ReadTipModule mReadTipModule;
    private ReadBottomView mReadBottomView;
    private ReadBottomInfoModule mReadBottomInfoModule;
    private View mReadTopView;
    private LinearLayout mLlShowInfo;
    private int mNavigationHeight;
    private OrientationEventListener mOrientationListener;
    private GetAdStrategyBean mAdStrategyBean;

    /**
     * A nested interface is implicitly static, so implementations do not need a ReadActivity
     * instance.
     */
    public interface IReadActivityListener {
        public void onFinish2();
    }
}
