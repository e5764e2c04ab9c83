package com.soltetia.cartoon.activities;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.SystemBarStyle;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gyf.immersionbar.liuhai.NotchScreenManager;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.base.BaseActivity;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.bean.GetAditemBean;
import com.soltetia.cartoon.bean.GetSectionsBean;
import com.soltetia.cartoon.bean.InterstitialMangaBean;
import com.soltetia.cartoon.common.image.IBeginLoadListener;
import com.soltetia.cartoon.common.impl.IAutomaticReadListener;
import com.soltetia.cartoon.common.impl.IReadACGChangeSectionListener;
import com.soltetia.cartoon.common.impl.IReadMangaCurrentListener;
import com.soltetia.cartoon.common.impl.IReadMangaTouchListener;
import com.soltetia.cartoon.common.impl.IReadRecommendListener;
import com.soltetia.cartoon.common.read.ReadConfig;
import com.soltetia.cartoon.common.read.ReadUtil;
import com.soltetia.cartoon.common.third.DplusAdCountUtil;
import com.soltetia.cartoon.common.utils.Logger;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.view.SectionListOrGridView;
import com.soltetia.cartoon.common.view.read.ACGReadWebView;
import com.soltetia.cartoon.common.view.read.LeftRightReadView;
import com.soltetia.cartoon.common.view.read.ReadBottomInfoModule;
import com.soltetia.cartoon.common.view.read.ReadBottomView;
import com.soltetia.cartoon.common.view.read.ReadPreloadController;
import com.soltetia.cartoon.common.view.read.SliceReadView;
import com.soltetia.cartoon.common.view.read.TopDownRecyclerReadView;
import com.soltetia.cartoon.common.view.read.custom.VerticalRecyclerView;
import com.soltetia.cartoon.config.RewardVideoManager;
import com.soltetia.cartoon.entity.ReadMangaEntity;
import com.soltetia.cartoon.module.ad.InterPageAdManager;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener;
import com.soltetia.cartoon.module.manga.MangaSectionClickController;
import com.soltetia.cartoon.module.manga.MangaSectionController;
import com.soltetia.cartoon.module.save.PaySectionController;
import com.soltetia.cartoon.module.save.SaveSharedPerencesController;
import com.soltetia.cartoon.module.save.SectionController;
import com.soltetia.cartoon.module.save.UserInfoController;
import com.soltetia.cartoon.module.txtread.utils.ScreenUtils;
import com.brinotor.http.exception.HttpException;
import com.branora.dm.applovin.MaxNativeReadAdManager;
import java.util.ArrayList;
import java.util.HashMap;

import org.jetbrains.annotations.NotNull;

/**
 * Manga reader screen. It hosts top-down, left-right and slice views plus an ACG web view, and
 * changeReadMode picks which paged view is visible.
 */
public class ReadActivity extends BaseActivity {
	////漫画id
	private int mangaId;
	private boolean isCreate;
	private boolean backToRefresh;
	private boolean mEnableReward;

	private ArrayList<ReadMangaEntity> readMangaEntities;

	private VerticalRecyclerView mRecyclerView;

	/**
	 * 上下翻页的view
	 */
	private TopDownRecyclerReadView mTopDownRv;

	/**
	 * 左右翻页的view
	 */
	private LeftRightReadView mLeftRightRv;

	/**
	 * 切割的图片的view
	 */
	private SliceReadView mSliceReadView;

	/**
	 * 章节列表view
	 */
	private SectionListOrGridView sectionListOrGridView;

	private FrameLayout mFlReward;
	private ImageView mIvReward;
	private ImageView mIvRewardClose;

	private View mReadTopView;
	private ReadBottomView mReadBottomView;
	private ReadBottomInfoModule mReadBottomInfoModule;

	private SimpleDraweeView mBuyBook;

	private ProgressBar mBeginLoadPb;

	////是否暂停
	private boolean isPause;

	private int firstSectionId;
	private int mNavigationHeight;
	private HashMap<Integer, InterstitialMangaBean> interstitialMangaBean;

	/**
	 * Package-level static accessors give other classes in this package access to private members
	 * of an instance.
	 */
	static void callOnLastItem(ReadActivity activity, ReadMangaEntity entity) {
		activity.onLastItem(entity);
	}

	static int getFirstSectionId(ReadActivity activity) {
		return activity.firstSectionId;
	}

	static void setLoaclManga(ReadActivity activity, boolean isLoaclManga) {
		activity.isLoaclManga = isLoaclManga;
	}

	static void callOnShare(ReadActivity activity) {
		activity.onShare();
	}

	static String getGiftCoinBalance(ReadActivity activity) {
		return activity.giftCoinBalance;
	}

	static void setLoadLeftRightInterstitial(ReadActivity activity, boolean isLoadLeftRightInterstitial) {
		activity.isLoadLeftRightInterstitial = isLoadLeftRightInterstitial;
	}

	static void callPayMangaSection(ReadActivity activity, int mangaId, int sectionId, String title, String message,
									boolean isShow) {
		activity.payMangaSection(mangaId, sectionId, title, message, isShow);
	}

	static HashMap<Integer, InterstitialMangaBean> getInterstitialMangaBean(ReadActivity activity) {
		return activity.interstitialMangaBean;
	}

	static void setLoadMangaSection(ReadActivity activity, boolean isLoadMangaSection) {
		activity.isLoadMangaSection = isLoadMangaSection;
	}

	static void callPromptCollectionManga(ReadActivity activity) {
		activity.promptCollectionManga();
	}

	@Override
	protected void init(Bundle savedInstanceState) {
		setSwipeBackEnable(false);
		getWindow().setBackgroundDrawableResource(android.R.color.white);
		Intent intent = getIntent();

		if (intent != null) {
			intent.getIntExtra("isMustPay", 0);
		}

		readMangaEntities = new ArrayList<>();
		// On recreation the current entity is restored from the saved state and isCreate is
		// cleared.
		if (savedInstanceState != null) {
			isCreate = false;
			currentReadMangaEntity =
					(ReadMangaEntity) savedInstanceState.getSerializable("saveCurrentReadMangaEntity");
		}

		// -1 when the extra is absent.
		rewardRank = getIntent().getIntExtra("reward_rank", -1);
		enableReward();
	}

	private int rewardRank;

	@Override
	protected void initListener() {
		////上下滑动监听
		mTopDownRv.setTouchListener(mangeTouchListener);
		////当前看的第几话了
		mTopDownRv.setCurrentListener(mangaCurrentListener);
		mTopDownRv.setRecommendListener(readRecommendListener);
		////左右切换监听
		mLeftRightRv.setMangeTouchListener(mangeTouchListener);
		mLeftRightRv.setMangaCurrentListener(mangaCurrentListener);
		mLeftRightRv.setReadRecommendListener(readRecommendListener);
		mSliceReadView.setMangeTouchListener(mangeTouchListener);

		mAcgReadWebView.setMangaTouchListener(mangeTouchListener);

		mReadBottomView.setReadProgressListener(readProgressListener);
		mReadBottomView.setAutomaticReadListener(automaticReadListener);
		mReadBottomView.setReadBottomListener(readBottomListener);

		mLeftIv.setOnClickListener(btnOnClickListener());
		mRightIv.setOnClickListener(btnOnClickListener());
		mRightIv2.setOnClickListener(btnOnClickListener());
		mBuyBook.setOnClickListener(btnOnClickListener());
		mIvReward.setOnClickListener(btnOnClickListener());
		mIvRewardClose.setOnClickListener(btnOnClickListener());
	}

	private LinearLayout mLlShowInfo;

	@Override
	protected void initView() {

		applyWindowInsetsListener();
		////导航栏高度
		mNavigationHeight = ScreenUtils.getNavigationBarHeight(this);

		initBeginLoad();

		mRecyclerView = findViewById(R.id.view_top_down_recycler);
		mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(@androidx.annotation.NonNull RecyclerView recyclerView, int newState) {
				super.onScrollStateChanged(recyclerView, newState);
				// Idle shows the reward entry and dragging hides it; settling leaves it as it is.
				if (newState == RecyclerView.SCROLL_STATE_IDLE) {
					ReadActivity.invokeShowReward(ReadActivity.this, true);
				} else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
					ReadActivity.invokeShowReward(ReadActivity.this, false);
				}
			}
		});
		mSlLoadingAd = findViewById(R.id.sl_loading_ad);
		mTvLoadingAd = findViewById(R.id.tv_loading_ad);
		mTopDownRv = new TopDownRecyclerReadView(this, mRecyclerView);
		mTopDownRv.setActivity(this);
		mTopDownRv.setBeginLoadListener(beginLoadListener);
		mTopDownRv.setActivityListener(readActivityListener);
		////左右切换view
		mLeftRightRv = findViewById(R.id.v_left_right);
		mLeftRightRv.setActivity(this);
		mLeftRightRv.setBeginLoadListener(beginLoadListener);
		mLeftRightRv.setReadActivityListener(readActivityListener);
		////切割图片view
		mSliceReadView = findViewById(R.id.v_slice);
		mSliceReadView.setBeginLoadListener(beginLoadListener);
		mSliceReadView.setPageListener(new SliceReadView.IPageListener() {
			@Override
			public void onPageChanged(boolean isNextPage, ReadMangaEntity currentReadMangaEntity,
									  int nextPagePosition, int maxSliceCountOfCurrentSection) {
				ReadActivity.getReadBottomView(ReadActivity.this).updateProgress(
						isNextPage, currentReadMangaEntity, nextPagePosition, maxSliceCountOfCurrentSection);
				ReadActivity.runInitCurrentView(ReadActivity.this, currentReadMangaEntity);
			}
		});

		mAcgReadWebView = new ACGReadWebView(this, findViewById(R.id.wv_acg_read));
		mAcgReadWebView.setBeginLoadListener(beginLoadListener);
		mAcgReadWebView.setChangeSectionListener(new IReadACGChangeSectionListener() {
			@Override
			public boolean onPrevSection(String previousMangaId, String previousSectionId, String previousSectionName) {
				// The returned value tells the web view whether the previous section change went
				// ahead.
				return ReadActivity.changeSection(ReadActivity.this, previousMangaId, previousSectionId,
						previousSectionName);
			}


			@Override
			public void onSectionSelected(String mangaId, String sectionId) {
				ReadActivity.invokeAcgAppPay(ReadActivity.this, mangaId, sectionId, true, false);
			}

			@Override
			public boolean onNextSection(String current, String nextMangaId, String nextSectionId) {
				// Moving to the next section is allowed only when invokeAcgAppPay returns null.
				return ReadActivity.invokeAcgAppPay(ReadActivity.this, nextMangaId, nextSectionId, false, true) == null;
			}
		});
		sectionListOrGridView = findViewById(R.id.view_section);
		mReadTopView = findViewById(R.id.rl_title);
		mReadTopView.setPadding(0,
				0,
				(int) getResources().getDimension(R.dimen.space_10),
				0);
		mReadTopView.setBackgroundResource(R.color.color_ffffff_333333);
		////底部
		mReadBottomView = findViewById(R.id.view_read_bottom);
		mFlReward = findViewById(R.id.fl_reward);
		mIvReward = findViewById(R.id.iv_reward);
		mIvRewardClose = findViewById(R.id.iv_reward_close);
		mBuyBook = findViewById(R.id.iv_buy_book);
		// INVISIBLE keeps the button's layout space while hidden.
		mBuyBook.setVisibility(View.INVISIBLE);

		boolean isReadScreenDirection = ReadConfig.getModeScreen();
		ReadUtil.setScreenOrientation(isReadScreenDirection, this);
		initReadTipModule();

		mLeftIv = findViewById(R.id.iv_left);
		mTitleTv = findViewById(R.id.tv_title);
		mRightIv = findViewById(R.id.iv_right);
		mRightIv2 = findViewById(R.id.iv_right2);
		mLlShowInfo = findViewById(R.id.ll_show_info);
		mReadBottomInfoModule = new ReadBottomInfoModule(this, mLlShowInfo);

		// Only portrait applies the mode and loads here. For landscape, onConfigurationChanged
		// applies the mode and fetches when no entities are held.
		if (!isReadScreenDirection) {//竖屏
			changeReadMode(isReadScreenDirection, getReadMode(isReadScreenDirection));
			getHttpRead();
		}

		// Details are fetched only when reward is enabled.
		if (mEnableReward) {
			getDetail(mangaId);
		}
	}

	public int lastPaySectionPreId;
	public int lastPaySectionNextId;


	/**
	 * True when the argument equals either stored pay boundary.
	 */
	public boolean isNextPay(int sectionPosition) {
		return sectionPosition == lastPaySectionPreId || sectionPosition == lastPaySectionNextId;
	}

	public void changeReadMode(boolean isReadScreenDirection, int readMode) {
		changeReadScreen();
		mReadBottomView.updateAutomaticButton(
				isReadScreenDirection, readMode);

		// progress stays -1 when no entities are loaded, and that skips the seek below. sectionId
		// and showProgress then stay 0.
		int progress = -1;
		int showProgress = 0;
		int sectionId = 0;
		// Exactly one of the three paged views is left visible. Portrait with mode 2 uses
		// left-right, landscape with mode 2 uses slices, and every other case uses top-down.
		if (!isReadScreenDirection && readMode == 2) {//竖屏左右翻页
			// Reset before re-notifying, so the left-right interstitial can load again in this
			// mode.
			isLoadLeftRightInterstitial = false;
			if (readMangaEntities != null && readMangaEntities.size() > 0) {
				showBeginLoad();

				progress = mReadBottomView.getProgress();
				showProgress = mReadBottomView.getShowProgress();
				if (currentReadMangaEntity != null) {
					sectionId = currentReadMangaEntity.getSectionId();
				}
				leftRightNotify(
						null, 0, true,
						false, showProgress);
			}
			// Passes false only when the stored read mode is 2.
			mLeftRightRv.setLeftRightMode(!(ReadConfig.getReadMode() == 2));
			mTopDownRv.setVisibility(View.GONE);
			mSliceReadView.setVisibility(View.GONE);
			mLeftRightRv.setVisibility(View.VISIBLE);


			// With pending ads, the page is found by section id and shown progress; otherwise by
			// raw progress.
			if (mLeftRightRv.hasPendingAds()) {
				mLeftRightRv.scrollToSection(sectionId, showProgress);
			} else if (-1 != progress) {
				mLeftRightRv.setCurrentProgressItem(progress);
			}
		} else if (isReadScreenDirection && readMode == 2) {//横屏切分图片
			if (readMangaEntities != null && readMangaEntities.size() > 0) {
				showBeginLoad();
				progress = mReadBottomView.getProgress();
				sliceNotify(readMangaEntities, true);
			}
			mSliceReadView.setVisibility(View.VISIBLE);
			mTopDownRv.setVisibility(View.GONE);
			mLeftRightRv.setVisibility(View.GONE);

			if (-1 != progress) {
				setSliceCurrent(progress, 0);
			}
		} else {
			mLeftRightRv.setVisibility(View.GONE);
			mSliceReadView.setVisibility(View.GONE);
			mTopDownRv.setVisibility(View.VISIBLE);

			if (readMangaEntities != null && readMangaEntities.size() > 0) {
				showBeginLoad();
				progress = mReadBottomView.getProgress();
				showProgress = mReadBottomView.getShowProgress();

				ReadMangaEntity beforeMangaEntity = currentReadMangaEntity;
				if (beforeMangaEntity != null) {
					sectionId = beforeMangaEntity.getSectionId();
				}
				topDownNotify(null, true, progress + 1);
			}
			// When ads are inserted in the top-down list, the target is found by section id and
			// offset within the section rather than by raw position.
			if (mTopDownRv.hasAdsInserted() && !isReadScreenDirection) {
				mTopDownRv.seekToSectionOffset(sectionId, showProgress + 1);
			} else if (-1 != progress) {
				// Top-down positions are one ahead of the bottom bar's progress, so progress 4
				// seeks to position 5.
				mTopDownRv.seekToPosition(progress + 1);
			}
		}

		// Runs after whichever mode branch was taken.
		initTip();
	}

	public void getAditem(int adId,int adPosition,String pageTag) {
		//report
		if (adPosition == 1) {
			DplusAdCountUtil.reportRequestReadingLastPage(ReadActivity.this, adId+"", "章节末页广告", pageTag);
		}else if (adPosition == 2) {
			DplusAdCountUtil.reportRequestReadingRecommend(ReadActivity.this, adId+"", "推荐广告", pageTag);
		}
		MHRApiClient.getAdItem(adId, new MHRCallbackListener<GetAditemBean>() {

			// Failures are only logged; no ad is inserted.
			@Override
			public void onFailure(HttpException httpException) {
				Logger.error("AdControl onFailure " + httpException.getErrorMessage());
			}

			@Override
			public void onCustomException(String errorCode, String errorMessage) {
				Logger.error("AdControl onCustomException errorCode " + errorCode + " errorMessage " + errorMessage);
			}

			@Override
			public void onSuccess(GetAditemBean getAditemBean) {
				// The ad is given to both the left-right and top-down views whatever mode is
				// showing, then its image is preloaded.
				Logger.info("AdControl onSuccess " + (getAditemBean == null));
				if (getAditemBean == null) {
					return;
				}
				ReadActivity.getLeftRightRv(ReadActivity.this).notifyAdUpdate(adId,getAditemBean);
				ReadActivity.getTopDownRv(ReadActivity.this).putAdItem(adId,getAditemBean);
				ManhuarenApplication.getInstance().imageLoader.preloadImage(
						StringUtils.toStringOrEmpty(getAditemBean.getAdImage()), null);
			}
		});
	}

	@Nullable
	public InterPageAdManager getInterPageAdManager() {
		return interPageAdManager;
	}

	@Override
	protected SystemBarStyle getNaviBarStyle() {
		// Both scrim colors are 0, fully transparent.
		return SystemBarStyle.light(0, 0);
	}

	IBeginLoadListener beginLoadListener;
	ReadBottomView.IReadProgressListener readProgressListener;
	IReadMangaTouchListener mangeTouchListener;
	IReadMangaCurrentListener mangaCurrentListener;
	ReadBottomView.IReadBottomListener readBottomListener;
	IReadRecommendListener readRecommendListener;
	IAutomaticReadListener automaticReadListener;
	private Runnable beginRunnable;
	IReadActivityListener readActivityListener;

	@Override
	protected boolean isGoBack(int keyCode, KeyEvent event) {
		// Always consumes the key after finishRead.
		finishRead();
		return true;
	}

	@Override
	public void onBackPressed() {
		// RESULT_OK is set only when backToRefresh is on and must come before super finishes the
		// activity; otherwise the default result stands.
		if (backToRefresh) {
			setResult(RESULT_OK);
		}
		super.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		new NotchScreenManager().c(this);
		ReadUtil.setLightStatusBar(this, !BaseActivity.getDarkModeStatus(this));
		// Rate 3 is SensorManager.SENSOR_DELAY_NORMAL.
		mOrientationListener = new OrientationEventListener(this, 3) {
			@Override
			public void onOrientationChanged(int orientation) {
				int rotation = ((WindowManager) ReadActivity.this.getSystemService("window")).getDefaultDisplay()
						.getRotation();
				// 只处理旋转到两个横屏方向的变化
				if (rotation != ReadActivity.getLastRotation(ReadActivity.this) && (rotation == 1 || rotation == 3)) {
					ReadActivity.setLastRotation(ReadActivity.this, rotation);
					ReadActivity.onRotationChanged(ReadActivity.this);
				}
			}
		};
		// The listener is enabled only when the sensor can report orientation; otherwise it is
		// left disabled.
		if (mOrientationListener.canDetectOrientation()) {
			Logger.debug("Can detect orientation");
			mOrientationListener.enable();
			return;
		}
		Logger.debug("Cannot detect orientation");
		mOrientationListener.disable();
	}

	@Override
	protected void onDestroy() {
		// This static flag outlives the activity; clearing it stops a pending state from carrying
		// into the next reader.
		MangaSectionClickController.isProcessing = false;
		// Drops the pending begin-load runnable so it cannot run after the views are gone.
		if (mBeginLoadPb != null && beginRunnable != null) {
			mBeginLoadPb.removeCallbacks(beginRunnable);
		}
		ReadPreloadController.stopPreload();
		ReadPreloadController.setPreloadListener(null);
		MaxNativeReadAdManager.destroy();
		if (interPageAdManager != null) {
			interPageAdManager.onDestroy();
		}
		removeAllViews();
		if (readMangaEntities != null) {
			readMangaEntities.clear();
		}
		com.soltetia.cartoon.common.utils.Logger.debug("onDestroy");
		// The web view is released before it is detached from the root layout.
		if (mAcgReadWebView != null) {
			mAcgReadWebView.release();
		}
		if (mAcgReadWebView != null) {
			mAcgReadWebView.detachFromLayout((RelativeLayout) findViewById(R.id.rl_root));
		}
		if (mLeftRightRv != null) {
			mLeftRightRv.releaseApplovin();
		}
		if (mTopDownRv != null) {
			mTopDownRv.destroyAdHolders();
		}
		if (mTopDownRv != null) {
			mTopDownRv.clearEntities();
		}
		if (mRewardVideoManager != null) {
			mRewardVideoManager.onDestroy();
		}
		if (mOrientationListener != null) {
			mOrientationListener.disable();
		}

		if (mReadBottomView != null) {
			mReadBottomView.reset();
		}
		// Called last, after every owned view and manager has been torn down.
		super.onDestroy();
	}

	public boolean isVip() {
		return isVip;
	}

	private boolean isVip;
	private RewardVideoManager mRewardVideoManager;
	private InterPageAdManager interPageAdManager;
	private boolean isLoadMangaSection;
	private boolean isLoaclManga;
	private ACGReadWebView mAcgReadWebView;

	private ImageView mLeftIv;
	private TextView mTitleTv;
	private ImageView mRightIv;
	private ImageView mRightIv2;

	@Override
	public void onConfigurationChanged(@NotNull Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		com.soltetia.cartoon.common.utils.Logger.debug("onConfigurationChanged");
		// While paused, no layout or mode switch is made for the new configuration.
		if (isPause) {
			return;
		}
		//横屏
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			mReadBottomView.setFullScreenLayout(true);
			mTopDownRv.setVip2(true);
			mReadBottomView.setAutomaticState(false);
			changeReadMode(true, getReadMode(true));

			if (readMangaEntities == null || readMangaEntities.size() == 0) {
				getHttpRead();
			}
		} else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			mReadBottomView.setFullScreenLayout(false);
			mTopDownRv.setVip2(false);
			mReadBottomView.setAutomaticState(false);
			changeReadMode(false, getReadMode(false));

			if (readMangaEntities == null || readMangaEntities.size() == 0) {
				getHttpRead();
			}
		}
	}

	/**
	 * 加载章节列表，首次成功后打开指定章节
	 */
	public void getSection(int mangaId, int currentSectionId) {
		MHRApiClient.getMangaSections(mangaId, new MHRCallbackListener<GetSectionsBean>() {
			boolean isLoadSection = false;

			@Override
			public void onAsyncPreOriginal(String originJson)
			{
				// The raw JSON and the time it was saved are stored together, so the saved
				// sections and their update time stay in step.
				SectionController.saveSectionsJson(mangaId, originJson);
				SaveSharedPerencesController.setSectionLastUpdateTime(mangaId, System.currentTimeMillis());
			}

			@Override
			public GetSectionsBean onAsyncPreRequest() {
				// Returns the locally stored sections, or null when none are saved, and caches a
				// non-null result in sectionsByMangaId.
				GetSectionsBean getSectionsBean = SectionController.loadSectionsBean(mangaId);
				if (getSectionsBean != null) {
					MangaSectionController.sectionsByMangaId.put(mangaId, getSectionsBean);
				}
				return getSectionsBean;
			}

			@Override
			public void onSuccess(GetSectionsBean getSectionsBean, boolean isOriginal) {
				if (getSectionsBean != null) {
					ReadActivity.setMangaType(ReadActivity.this, getSectionsBean.getMangaType());
					// A manga type of 0 is not put into sectionCoinMap, so any earlier entry for
					// this manga stays.
					if (getSectionsBean.getMangaType() != 0) {
						MangaSectionController.sectionCoinMap.put(mangaId, getSectionsBean.getMangaType());
					}
					MangaSectionController.sectionsByMangaId.put(mangaId, getSectionsBean);
					////记录本地保存的已购买信息
					if (isOriginal) {
						if (getSectionsBean.getPayedList() != null) {
							MangaSectionClickController.setPaidSections(getSectionsBean.getPayedList(), mangaId);
							PaySectionController.savePayedList(UserInfoController.getCurrentUser(), mangaId, getSectionsBean.getPayedList());
						}
					}
					// onSuccess may run more than once per request, for example with the locally
					// loaded bean and then the fetched one. This flag makes each getSection call
					// open the section only once. The flag lives in this callback instance, so a
					// new getSection call opens again.
					if (!isLoadSection) {
						isLoadSection = true;
						ReadActivity.invokeAcgRead(ReadActivity.this, mangaId, currentSectionId, "");
					}
				}
			}

			// Failures are dropped silently; if no bean ever arrives, no section is opened.
			@Override
			public void onFailure(HttpException e) {
			}

			@Override
			public void onCustomException(String errorCode, String errorMessage)
			{
			}
		});
	}

	private boolean isLoadLeftRightInterstitial;

	private ReadMangaEntity currentReadMangaEntity;

	private String giftCoinBalance;
	private OrientationEventListener mOrientationListener;

	private ViewGroup mSlLoadingAd;
	private TextView mTvLoadingAd;

}
