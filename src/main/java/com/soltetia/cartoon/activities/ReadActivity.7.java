package com.soltetia.cartoon.activities;
import android.content.Intent;
import android.text.format.DateUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.base.BaseActivity;
import com.soltetia.cartoon.bean.GetAdStrategyBean;
import com.soltetia.cartoon.bean.InterstitialMangaBean;
import com.soltetia.cartoon.bean.MangaSectionBean;
import com.soltetia.cartoon.bean.ReadLocationType;
import com.soltetia.cartoon.bean.ad.AdListTransformUtils;
import com.soltetia.cartoon.bean.ad.GetIncentiveVideoAdBean;
import com.soltetia.cartoon.bean.ad.StrategyReadAd;
import com.soltetia.cartoon.bean.reward.RewardSettingsBean;
import com.soltetia.cartoon.common.dialog.ReadSettingDialog;
import com.soltetia.cartoon.common.dialog.RewardVideoDialog;
import com.soltetia.cartoon.common.image.GlideFunctionsKt;
import com.soltetia.cartoon.common.manager.ReadInterstitialAdManager;
import com.soltetia.cartoon.common.read.ReadAnimUtil;
import com.soltetia.cartoon.common.read.ReadConfig;
import com.soltetia.cartoon.common.read.ReadUtil;
import com.soltetia.cartoon.common.third.ClickRecordUtil;
import com.soltetia.cartoon.common.utils.Logger;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.view.read.LeftRightReadView;
import com.soltetia.cartoon.common.view.read.ReadBottomInfoModule;
import com.soltetia.cartoon.common.view.read.ReadBottomView;
import com.soltetia.cartoon.common.view.read.SliceReadView;
import com.soltetia.cartoon.common.view.read.SliceReadViewDescriptor;
import com.soltetia.cartoon.common.view.read.TopDownRecyclerReadView;
import com.soltetia.cartoon.common.view.read.TopDownRecyclerReadViewDescriptor;
import com.soltetia.cartoon.config.AdConfig;
import com.soltetia.cartoon.config.RewardVideoManager;
import com.soltetia.cartoon.entity.MangaSectionEntity;
import com.soltetia.cartoon.entity.ReadMangaEntity;
import com.soltetia.cartoon.module.ad.InterPageAdManager;
import com.soltetia.cartoon.module.manga.MangaSectionClickController;
import com.soltetia.cartoon.module.save.SaveSharedPerencesController;
import com.branora.dm.applovin.MaxNativeReadAdManager;
import com.melsavex.ad.comm.CommonAdBean;
import java.util.ArrayList;
import java.util.HashMap;

public class ReadActivity extends BaseActivity {
	private TopDownRecyclerReadView mTopDownRv;
	private LeftRightReadView mLeftRightRv;
	private SliceReadView mSliceReadView;
	private FrameLayout mFlReward;
	private View mBeginLoadVi;

	private int mangaId;
	private View mReadTopView;
	private ReadBottomView mReadBottomView;
	private ReadBottomInfoModule mReadBottomInfoModule;

	private TextView mTitleTv;
	private ProgressBar mBeginLoadPb;
	private ImageView mBeginLoadIv;

	private SimpleDraweeView mBuyBook;
	private boolean isGone;
	private boolean isGoneEnd;

	private ReadMangaEntity currentReadMangaEntity;
	private MangaSectionBean currentMangaSection;

	private ArrayList<ReadMangaEntity> readMangaEntities;

	private final SparseArray<String> cacheSections = new SparseArray<>();
	private final SparseArray<String> cacheHosts = new SparseArray<>();

	private int isVerticalMangaSection;

	private boolean isBalanceLoading;
	private String giftCoinBalance;

	private boolean mEnableReward;
	private RewardSettingsBean rewardSettingsBean;
	private RewardVideoManager mRewardVideoManager;
	private RewardVideoDialog mRewardVideoDialog;

	private HashMap<Integer, InterstitialMangaBean> interstitialMangaBean;
	private Runnable beginRunnable;

	private InterPageAdManager interPageAdManager;
	private int isVipRemoveAdAfterLastPage;
	private int isVipRemoveAdRecommend;

	// 激励视频策略参数
	private GetAdStrategyBean mAdStrategyBean;

	private MangaSectionBean sectionIdToSectionsBean(int sectionId, ArrayList<MangaSectionBean> secs) {
		if (StringUtils.isListEmpty(secs)) {
			return null;
		}
		for (MangaSectionBean b : secs) {
			if (b.getSectionId() == sectionId) {
				return b;
			}
		}
		return null;
	}

	/**
	 * Applies the read-page ad strategy to both the top-down and left-right readers. A null
	 * strategy changes nothing, so the previous ad modes stay in place.
	 */
	private void setAdStrategy(StrategyReadAd strategy) {
		Logger.debug("getMultiadsstrategy setAdStrategy -------");
		if (strategy == null) {
			return;
		}
		int isOpenAfterLastPage = 0;
		int onlyInLastPage = 0;
		int isOpenRecommend = 0;

		ReadInterstitialAdManager.initReadAdStrategy(this, strategy);

		// The after-last-page ad is turned off unless the strategy also carries at least one ad
		// for it, even if the setting itself is open. Only the first ad in the list is used.
		if (strategy.getAdAfterLastPage() != null) {
			isOpenAfterLastPage = strategy.getAdAfterLastPage().getIsOpen();
			onlyInLastPage = strategy.getAdAfterLastPage().getOnlyInLastSection();
			if (strategy.getAds() != null && !StringUtils.isListEmpty(strategy.getAds().getAdAfterLastPage())) {
				CommonAdBean commonAdBean = AdListTransformUtils.readPageListTransform(strategy.getAds().getAdAfterLastPage().get(0));
				// Whether the ad shows depends on the saved close time and the ad's effective
				// close time. The native ad is preloaded only when it will show.
				AdConfig.showSplashAd = AdConfig.isAdExpired(SaveSharedPerencesController.getLong("read_afterlastpage_close_config"),
						strategy.getAds().getAdAfterLastPage().get(0).getEffectiveCloseTime());
				if (AdConfig.showSplashAd && commonAdBean.getSdkType() == 76) {
					MaxNativeReadAdManager.load(this, commonAdBean);
				}
			} else {
				isOpenAfterLastPage = 0;
			}
		}

		// This runs even without an after-last-page setting, in which case both modes are reset to
		// 0.
		mTopDownRv.setAdModes(isOpenAfterLastPage, onlyInLastPage);
		mLeftRightRv.setAdModes(isOpenAfterLastPage, onlyInLastPage);

		// The inter-page manager is created only when the setting is present, the ad list is not
		// empty and the setting is open (isOpen == 1). If these do not all hold, showRewardAd
		// keeps whatever value it had before.
		if (strategy.getAdInterPageSetting() != null) {
			if (strategy.getAds() != null && !StringUtils.isListEmpty(strategy.getAds().getAdInterPage())) {
				AdConfig.showRewardAd = strategy.getAdInterPageSetting().isOpen() == 1;
				if (AdConfig.showRewardAd) {
					interPageAdManager = new InterPageAdManager();
					interPageAdManager.init(this, strategy);
				}
			}
		}

		// Recommendation ads stay off (0) unless there is at least one recommend ad.
		if (strategy.getAds() != null && !StringUtils.isListEmpty(strategy.getAds().getAdRecommend())) {
			AdConfig.showBannerAd = AdConfig.isAdExpired(SaveSharedPerencesController.getLong("read_read_recommend_close_config"),
					strategy.getAds().getAdRecommend().get(0).getEffectiveCloseTime());
			isOpenRecommend = strategy.getAdRecommend();
		}

		if (strategy.getAds() != null) {
			isVipRemoveAdAfterLastPage = strategy.getAds().getIsVipRemoveAdAfterLastPage();
			isVipRemoveAdRecommend = strategy.getAds().getIsVipRemoveAdRecommend();
		}

		mTopDownRv.setSectionIndex(isOpenRecommend);
		mLeftRightRv.setAdRecommend(isOpenRecommend);

		mTopDownRv.setStrategy(strategy);
		mLeftRightRv.setReadAdBean(strategy);
	}

	/**
	 * Points the slice reader at an entity. A position below 0 selects the first entity, and a
	 * position past the end selects the last. For an entity at ReadLocationType.TOP, leftCount
	 * counts how many entries in a row, ending at that entity, share its section id and
	 * serverCurRead. The offset is then (leftCount - 1) * 800. For example, three such entries
	 * give 1600.
	 */
	private void setSliceCurrent(int position, int clip) {
		ReadMangaEntity e = null;
		int leftCount = 0;
		if (position < 0 && readMangaEntities.size() > 0) {
			e = readMangaEntities.get(0);
		} else if (position >= readMangaEntities.size() && readMangaEntities.size() - 1 > 0) {
			e = readMangaEntities.get(readMangaEntities.size() - 1);
			if (e.getPicLocation() == ReadLocationType.TOP) {
				for (int i = readMangaEntities.size() - 1; i >= 0; i--) {
					ReadMangaEntity r = readMangaEntities.get(i);
					if (r.getSectionId() == e.getSectionId() && r.getServerCurRead() == e.getServerCurRead()) {
						leftCount++;
					} else {
						break;
					}
				}
			}
		} else if (position >= 0 && readMangaEntities.size() > 0 && position < readMangaEntities.size()) {
			e = readMangaEntities.get(position);

			if (e.getPicLocation() == ReadLocationType.TOP) {
				for (int i = position; i >= 0; i--) {
					ReadMangaEntity r = readMangaEntities.get(i);
					if (r.getSectionId() == e.getSectionId() && r.getServerCurRead() == e.getServerCurRead()) {
						leftCount++;
					} else {
						break;
					}
				}
			}
		}
		mSliceReadView.getDescriptor().setCurrentEntity(e).setOffset((leftCount - 1) * 800);
		// A clip of 0 or less leaves the current slice clip page unchanged.
		if (clip > 0) {
			mSliceReadView.setSliceClipPage(clip);
		}
		mSliceReadView.refresh();
	}

	/**
	 * Moves the slice reader to a bottom-bar progress value. It walks backward from the current
	 * index when the target is below the shown slice page, and forward when it is above. It stops
	 * at the first entity where getCurrentPage returns true. An equal progress, or no entities at
	 * all, does nothing.
	 */
	private void setSliceCurrentProgress(int progress) {
		SliceReadViewDescriptor d = mSliceReadView.getDescriptor();
		if (d.getEntities() == null || d.getEntities().size() <= 0) {
			return;
		}
		if (mReadBottomView.getSlicePage() > progress) {
			for (int i = d.getCurrentIndex(); i >= 0; i--) {
				if (getCurrentPage(d.getEntities().get(i), progress, d, i)) {
					break;
				}
			}
		} else if (mReadBottomView.getSlicePage() < progress) {
			for (int i = d.getCurrentIndex(); i < d.getEntities().size(); i++) {
				if (getCurrentPage(d.getEntities().get(i), progress, d, i)) {
					break;
				}
			}
		}
	}

	private void showAllBottom() {
		ReadUtil.applyBarsOnFocus(this, true);
		ReadAnimUtil.slideInSimple(mReadTopView, ReadAnimUtil.AnimLocation.TOP);
		ReadAnimUtil.slideInSimple(mReadBottomView, ReadAnimUtil.AnimLocation.BOTTOM);
		mBuyBook.setVisibility(View.VISIBLE);
		// 自动滚动状态
		mReadBottomView.setAutomaticState(mTopDownRv.isAutoRead());
	}

	/**
	 * The tag of 1 marks the loading overlay as showing. Both readers are flagged as not loaded
	 * before the progress animation starts from 1.
	 */
	private void showBeginLoad() {
		mBeginLoadVi.setTag(1);
		mBeginLoadVi.setVisibility(View.VISIBLE);
		if (mLeftRightRv != null) {
			mLeftRightRv.setIsLoadSuccess(false);
		}
		if (mSliceReadView != null) {
			mSliceReadView.setIsLoadSuccess(false);
		}
		startBeginLoad();
		mBeginLoadPb.setProgress(1);
		mBeginLoadPb.post(beginRunnable);
	}

	private void showBottom() {
		isGone = false;
		isGoneEnd = true;
		showAllBottom();
		mReadBottomInfoModule.hide();
	}

	/**
	 * A show count of -1 is set when the reward dialog is hidden. After that, none of the daily
	 * reset or strategy handling below runs.
	 */
	private void showReadAd() {
		if (mRewardVideoManager == null) {
			mRewardVideoManager = new RewardVideoManager(this);
		}

		if (mRewardVideoManager.getShowAdCount() != -1) {
			long pastTime = mRewardVideoManager.getShowAdTime();
			// This is the daily reset. If the last ad was watched on an earlier day, ads are
			// re-enabled in every reader and the watch records are cleared. A time of 0 means no
			// ad has been watched yet.
			if (!DateUtils.isToday(pastTime) && pastTime != 0) {
				ReadInterstitialAdManager.setShowAd(true);
				mTopDownRv.setAdEnabled(true);
				mLeftRightRv.setShowAd(true);
				//清除观看的记录
				mRewardVideoManager.clearAdRecords();
				Logger.error("RewardVideoManager showReadAd pastTime " + pastTime);
			}

			//++++++++++++策略处理+++++++++++++++++++++++++
			if (mAdStrategyBean != null && mAdStrategyBean.getIsEnableAd() != 0) {
				//设置广告观看回调
				mRewardVideoManager.setRewardCallback(new RewardVideoManager.RewardVideoCallback() {
					// Watching a full video turns ads off in every reader. The watch time is
					// stored so the daily reset above can later turn them back on.
					@Override
					public void onVideoComplete() {
						ReadInterstitialAdManager.setShowAd(false);
						mTopDownRv.setAdEnabled(false);
						mLeftRightRv.setShowAd(false);
						//更新本次观看广告时间
						mRewardVideoManager.updatePlayAdTime();
					}
				});

				GetAdStrategyBean.AdShowStrategy strategy = mAdStrategyBean.getAdShowStrategy();
				GetIncentiveVideoAdBean incentiveVideoAd = mAdStrategyBean.getIncentiveVideoAd();
				//策略为空则取上次的策略，否则更新策略
				if (strategy == null) {
					strategy = mRewardVideoManager.getAdStrategy();
				} else {
					mRewardVideoManager.saveAdStrategy(strategy);
				}

				if (strategy != null) {
					nextSectionShow(incentiveVideoAd,strategy);
				}
			}
		}
	}

	private void showReadSettingDialog() {
		ReadSettingDialog mReadSettingDialog = new ReadSettingDialog(this, isVerticalMangaSection, mangaId);
		mReadSettingDialog.setListener(new ReadSettingDialog.ReadSetupOnClickListener() {
			@Override
			public void onSetupModeSelected(ReadSetupMode mode) {
				// Left-right mode is on for every read mode except 2.
				switch (mode) {
				case GESTURE:
					if (mLeftRightRv.getVisibility() == View.VISIBLE) {
						mLeftRightRv.setLeftRightMode(ReadConfig.getReadMode() != 2);
						ReadActivity.getReadTipModule(ReadActivity.this).c(mLeftRightRv.isLeftRightMode());
					}
					break;
				default:
					break;
				}
			}

			@Override
			public void onModeChanged(boolean isVerSection, int newReadMode) {
				// position stays -1 when there are no entities, so no seek happens below.
				// sectionId falls back to 0 when there is no current entity.
				int position = -1, showPos = 0, sectionId = 0;
				// Only read mode 2 on a section that is not vertical uses the left-right reader.
				// Every other combination uses the top-down reader.
				if (!isVerSection && newReadMode == 2) {
					ReadActivity.setLoadLeftRightInterstitial(ReadActivity.this, false);
					if (ReadActivity.getReadMangaEntitiesOf(ReadActivity.this) != null
							&& ReadActivity.getReadMangaEntitiesOf(ReadActivity.this).size() > 0) {
						ReadActivity.invokeShowBeginLoad(ReadActivity.this);
						ReadActivity.invokeRemoveAllViews(ReadActivity.this);
						position = ReadActivity.getReadBottomView(ReadActivity.this).getProgress();
						showPos = ReadActivity.getReadBottomView(ReadActivity.this).getShowProgress();
						sectionId = (currentReadMangaEntity != null ? currentReadMangaEntity.getSectionId() : 0);
						ReadActivity.invokeLeftRightNotify(ReadActivity.this, null, 0, true, false, showPos);
					}

					mLeftRightRv.setLeftRightMode(ReadConfig.getReadMode() != 2);
					mTopDownRv.setViewVisibility(View.GONE);
					mSliceReadView.setVisibility(View.GONE);
					mLeftRightRv.setVisibility(View.VISIBLE);
					// Once ads are queued, the reader seeks by section and shown page instead of
					// by the flat progress index.
					if (mLeftRightRv.hasPendingAds()) {
						mLeftRightRv.scrollToSection(sectionId, showPos);
					} else if (-1 != position) {
						mLeftRightRv.setCurrentProgressItem(position);
					}
				} else {
					mLeftRightRv.setVisibility(View.GONE);
					mSliceReadView.setVisibility(View.GONE);
					mTopDownRv.setViewVisibility(View.VISIBLE);
					if (ReadActivity.getReadMangaEntitiesOf(ReadActivity.this) != null
							&& ReadActivity.getReadMangaEntitiesOf(ReadActivity.this).size() > 0) {
						ReadActivity.invokeShowBeginLoad(ReadActivity.this);
						ReadActivity.invokeRemoveAllViews(ReadActivity.this);
						position = ReadActivity.getReadBottomView(ReadActivity.this).getProgress();
						showPos = ReadActivity.getReadBottomView(ReadActivity.this).getShowProgress();
						sectionId = (currentReadMangaEntity != null ? currentReadMangaEntity.getSectionId() : 0);
						// The top-down reader is addressed one index above the bottom bar's
						// progress. The same +1 is used in both seeks below.
						ReadActivity.invokeTopDownNotify(ReadActivity.this, null, true, position + 1);
					}

					if (mTopDownRv.hasAdsInserted() && !isVerSection) {
						mTopDownRv.seekToSectionOffset(sectionId, showPos + 1);
					} else if (-1 != position) {
						mTopDownRv.seekToPosition(position + 1);
					}
				}

				ReadActivity.runInitTip(ReadActivity.this);
				ReadActivity.getReadBottomView(ReadActivity.this).updateAutomaticButton(isVerSection, newReadMode);
				ReadActivity.invokeChangeReadScreen(ReadActivity.this);
			}

			@Override
			public void onHorizontalChanged(boolean isHorizontal) {
				if (!ReadActivity.isBottomGone(ReadActivity.this)) {
					ReadActivity.runGoneBottom(ReadActivity.this);
				}
				ReadUtil.setScreenOrientation(!isHorizontal, ReadActivity.this);
			}

			@Override
			public void onPageAnimationChanged(boolean isNightMode) {
				if (mLeftRightRv != null) {
					mLeftRightRv.refreshAdView();
				}
			}

			@Override
			public void onSetupFinished() {
				ReadActivity.runGoneBottom(ReadActivity.this);
			}
		});
		mReadSettingDialog.show();
	}

	/**
	 * The reward panel is always hidden when rewards are disabled or when the current entity or
	 * reward settings are missing.
	 */
	private void showReward(boolean isDefaultShow) {
		if (!mEnableReward || currentReadMangaEntity == null || rewardSettingsBean == null) {
			mFlReward.setVisibility(View.GONE);
			return;
		}
		mFlReward.setVisibility(isDefaultShow ? View.VISIBLE : View.GONE);
	}

	/**
	 * The dialog is built once and reused. Each show binds the latest strategy. The second
	 * reportAdAction argument is 0 for confirm, 1 for cancel and 2 for close.
	 */
	private void showRewardDialog(GetAdStrategyBean.AdShowStrategy strategy) {
		if (mRewardVideoDialog == null) {
			mRewardVideoDialog = new RewardVideoDialog(this, new RewardVideoDialog.IRewardVideo() {
				@Override
				public void onConfirm() {
					//播放广告
					ReadActivity.getRewardVideoManager(ReadActivity.this).playRewardVideo();
					//上报消耗结果
					ReadActivity.getRewardVideoManager(ReadActivity.this).reportAdAction(1,0);
				}

				@Override
				public void onCancel() {
					//上报取消结果
					ReadActivity.getRewardVideoManager(ReadActivity.this).reportAdAction(1,1) ;

				}

				@Override
				public void onHidden() {
					//上报关闭结果
					mRewardVideoManager.setShowAdCount(-1);
					mRewardVideoManager.reportAdAction(1,2);
				}
			});
		}
		mRewardVideoDialog.bindStrategy(strategy);
		mRewardVideoDialog.show();
	}

	private void showSectionDialog() {
		// The section list opens only after the bottom bars have finished animating out.
		goneAllBottom(new ReadAnimUtil.ReadAnimListener() {
			@Override
			public void onAnimationEnd() {

				ReadActivity.getSectionListOrGridView(ReadActivity.this)
						.showSections(ReadActivity.getReadMangaId(ReadActivity.this), null);
				ReadActivity.getSectionListOrGridView(ReadActivity.this)
						.setSectionClickListener(new MangaSectionClickController.MangaSectionClickListener() {
					@Override
					public void onSectionReady(MangaSectionEntity entity) {
						// The current section and loaded pages are cleared before the new section
						// loads. The HTTP request runs only when tryAcgRead does not handle it.
						ReadActivity.invokeResetSection(ReadActivity.this);
						ReadActivity.invokeClearReadManga(ReadActivity.this);
						if (!ReadActivity.tryAcgRead(ReadActivity.this, ReadActivity.getReadMangaId(ReadActivity.this), entity.getSectionId())) {
							ReadActivity.requestHttpRead(ReadActivity.this, ReadActivity.getReadMangaId(ReadActivity.this), entity.getSectionId(), true);
						}
						ReadActivity.getSectionListOrGridView(ReadActivity.this).setVisibility(View.GONE);
						if (currentReadMangaEntity != null) {
							ClickRecordUtil.recordSectionClick(ReadActivity.this, currentReadMangaEntity.getMangaName(), entity.getSectionName());
						}
						// The processing flag is cleared on both select and dismiss, so the next
						// section click is accepted.
						MangaSectionClickController.isProcessing = false;
					}

					@Override
					public void onDismiss() {
						MangaSectionClickController.isProcessing = false;
						ReadInterstitialAdManager.onSectionListDismiss();
					}
				});
			}
		});
	}

	/**
	 * Opening comments needs a manga id and a section id, taken from the current entity first and
	 * from currentMangaSection otherwise. Without them the user sees a toast instead.
	 */
	private void skipCommentAty() {
		if (mTitleTv == null || -1 == mangaId) {
			showToast(R.string.str_section_comment);
			return;
		}

		if (currentReadMangaEntity == null || -1 == currentReadMangaEntity.getSectionId()) {
			if (currentMangaSection == null || -1 == currentMangaSection.getSectionId()) {
				showToast(R.string.str_section_comment);
				return;
			}
		}

		Intent intent = new Intent(this, CommentMangaActivity.class);
		intent.putExtra("mangaId", mangaId);
		intent.putExtra("sectionId",
				(currentReadMangaEntity != null ? currentReadMangaEntity.getSectionId() : currentMangaSection.getSectionId()));
		safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(this, intent);
	}

	/**
	 * Next-section pages are appended and previous-section pages are prepended, so the current
	 * reading position keeps its entities.
	 */
	private void sliceNotify(ArrayList<ReadMangaEntity> temps, boolean isNext) {
		mSliceReadView.setVisibility(View.VISIBLE);
		SliceReadViewDescriptor d = mSliceReadView.getDescriptor();
		if (isNext) {
			d.appendEntities(temps);
		} else {
			d.prependEntities(temps);
		}
		mSliceReadView.setDescriptor(d);
		mSliceReadView.refresh();
	}

	private void startBeginLoad() {
		GlideFunctionsKt.loadDefaultImage(this, R.drawable.icon_loading, mBeginLoadIv);
	}

	/**
	 * Static accessors like this give other classes in the package access to the activity's
	 * private state.
	 */
	static SparseArray<String> getCacheHosts(ReadActivity activity) {
		return activity.cacheHosts;
	}

	static void setGiftCoinBalance(ReadActivity activity, String giftCoinBalance) {
		activity.giftCoinBalance = giftCoinBalance;
	}

	static boolean invokeOnChangeSection(ReadActivity activity, String first, String second, String third) {
		return activity.onChangeSection(first, second, third);
	}

	/**
	 * The descriptor is given the full entity list before the new pages are inserted. A null temps
	 * reloads everything and targets position 1.
	 */
	private void topDownNotify(ArrayList<ReadMangaEntity> temps, boolean isNext, int rePosition) {
		TopDownRecyclerReadViewDescriptor d = mTopDownRv.getDescriptorOrDefault();
		d.setEntities(readMangaEntities);
		mTopDownRv.setDescriptor(d);
		if (temps != null) {
			d.setTargetPosition(rePosition);
			if (!isNext) { // 上一话
				mTopDownRv.prependEntities(temps);
			} else {
				mTopDownRv.appendEntities(temps);
			}
		} else {
			// reload data
			d.setTargetPosition(1);
			mTopDownRv.reloadDescriptorEntities();
		}
	}

	static SparseArray<String> getCacheSections(ReadActivity activity) {
		return activity.cacheSections;
	}

	static void setInterstitialMangaBean(ReadActivity activity, HashMap<Integer, InterstitialMangaBean> interstitialMangaBean) {
		activity.interstitialMangaBean = interstitialMangaBean;
	}

	static void invokeOnComment(ReadActivity activity) {
		activity.onComment();
	}

	static MangaSectionBean getCurrentMangaSection(ReadActivity activity) {
		return activity.currentMangaSection;
	}

	static void setBalanceLoading(ReadActivity activity, boolean isBalanceLoading) {
		activity.isBalanceLoading = isBalanceLoading;
	}

	static void invokeOnFirstItem(ReadActivity activity, ReadMangaEntity entity) {
		activity.onFirstItem(entity);
	}

	static ReadMangaEntity getCurrentReadMangaEntity(ReadActivity activity) {
		return activity.currentReadMangaEntity;
	}

	static void setGoneEnd(ReadActivity activity, boolean isGoneEnd) {
		activity.isGoneEnd = isGoneEnd;
	}
}
