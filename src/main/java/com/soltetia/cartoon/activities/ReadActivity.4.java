package com.soltetia.cartoon.activities;
import android.content.Intent;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.activities.control.AdControl;
import com.soltetia.cartoon.base.BaseActivity;
import com.soltetia.cartoon.bean.GetBalanceBean;
import com.soltetia.cartoon.bean.GetDetailBean;
import com.soltetia.cartoon.bean.GetMangaPromotionActivityBean;
import com.soltetia.cartoon.bean.GlobalConfigBean;
import com.soltetia.cartoon.bean.InterstitialMangaBean;
import com.soltetia.cartoon.bean.MangaSectionBean;
import com.soltetia.cartoon.bean.ad.StrategyReadAd;
import com.soltetia.cartoon.bean.reward.RewardSettingsBean;
import com.soltetia.cartoon.common.read.ReadAnimUtil;
import com.soltetia.cartoon.common.read.ReadConfig;
import com.soltetia.cartoon.common.read.ReadUtil;
import com.soltetia.cartoon.common.report.ReportUtil;
import com.soltetia.cartoon.common.third.ClickRecordUtil;
import com.soltetia.cartoon.common.utils.Logger;
import com.soltetia.cartoon.common.utils.RouterUtil;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.view.read.ReadBottomView;
import com.soltetia.cartoon.common.view.read.SliceReadView;
import com.soltetia.cartoon.common.view.read.SliceReadViewDescriptor;
import com.soltetia.cartoon.common.view.read.TopDownRecyclerReadView;
import com.soltetia.cartoon.entity.ReadMangaEntity;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener;
import com.soltetia.cartoon.module.manga.MangaSectionController;
import com.soltetia.cartoon.module.save.SaveCacheController;
import com.soltetia.cartoon.module.save.SaveObjectController;
import com.soltetia.cartoon.module.save.UserInfoController;
import com.soltetia.cartoon.module.sync.SyncTimeUtil;
import com.soltetia.cartoon.module.txtread.utils.ScreenUtils;
import com.brinotor.http.exception.HttpException;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 阅读页
 */
public class ReadActivity extends BaseActivity {
	private boolean isCreate, mEnableReward, isRecordDislike;
	private int mangaId, mangaType;
	private int nextId;
	private int nextSectionId;
	private int nextChapterId;
	private TopDownRecyclerReadView mTopDownRv;
	private ReadMangaEntity currentReadMangaEntity;//当前显示的章节数据
	private ReadBottomView mReadBottomView;
	private SliceReadView mSliceReadView;
	private ArrayList<ReadMangaEntity> readMangaEntities;
	private HashMap<Integer, InterstitialMangaBean> interstitialMangaBean;//插屏广告记录
	private String mangaCoinBalance;
	private LinearLayout mLlShowInfo;
	private int mNavigationHeight, mRotation;
	private View mBeginLoadVi;

	@NonNull
	private View.OnClickListener btnOnClickListener() {
		return new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				int id = view.getId();
				if (id == R.id.iv_left) {
					accessFinishRead(ReadActivity.this);
					ClickRecordUtil.recordReadBackClick(ReadActivity.this);
				} else if (id == R.id.iv_right) {
					triggerShare(ReadActivity.this);
					ClickRecordUtil.recordReadShareClick(ReadActivity.this);
				} else if (id == R.id.iv_right2) {
					String mangaName, sectionName;
					int sectionId;
					if (getCurrentReadMangaEntity(ReadActivity.this) == null) {
						// With no chapter entity loaded, the current section is used instead. -1
						// and empty names stand for unknown, and the manga name stays empty.
						sectionId = getCurrentMangaSection(ReadActivity.this) == null ? -1 : getCurrentMangaSection(ReadActivity.this).getSectionId();
						mangaName = "";
						sectionName = getCurrentMangaSection(ReadActivity.this) == null ? "" : getCurrentMangaSection(ReadActivity.this).getSectionName();
					} else {
						sectionId = getCurrentReadMangaEntity(ReadActivity.this).getSectionId();
						mangaName = getCurrentReadMangaEntity(ReadActivity.this).getMangaName();
						sectionName = getCurrentReadMangaEntity(ReadActivity.this).getSectionName();
					}
					ReportUtil.reportContent(ReadActivity.this, 0, getMangaId3(ReadActivity.this), sectionId, mangaName, sectionName);
				} else if (id == R.id.iv_buy_book) {
					// Only a MangaActivity tag carries a route. Any other tag is ignored.
					if (view.getTag() != null && view.getTag() != null && view.getTag() instanceof GetMangaPromotionActivityBean.MangaActivity) {
						GetMangaPromotionActivityBean.MangaActivity mangaActivity = (GetMangaPromotionActivityBean.MangaActivity) view.getTag();
						RouterUtil.openRoute(ReadActivity.this, mangaActivity.getRouteUrl(), mangaActivity.getRouteParams());
					}
				} else if (id == R.id.iv_reward) {
					//打赏
					if (UserInfoController.getUserId() == -1) {
						Intent intent = new Intent(ReadActivity.this, LoginRegisterActivity.class);
						startActivity(intent);
						return;
					}
					// The loading flag keeps repeat taps from starting parallel balance requests.
					// The error callbacks clear it.
					if (!isBalanceLoading(ReadActivity.this)) {
						setBalanceLoading(ReadActivity.this, true);
						requestBalance(ReadActivity.this, getRewardSettingsBean(ReadActivity.this));
					}
				} else if (id == R.id.iv_reward_close) {
					//关闭
					getRewardLayout(ReadActivity.this).setVisibility(View.GONE);
					setEnableReward(ReadActivity.this, false);
				}
			}
		};
	}

	static String getMangaCoinBalance(ReadActivity activity) {
		return activity.mangaCoinBalance;
	}

	static void accessFinishRead(ReadActivity activity) {
		activity.finishRead();
	}

	private void changeReadScreen() {
		int statusHeight = ScreenUtils.getStatusBarHeight(this);
		boolean hasNavigation = ReadUtil.hasNavigationBar(this);
		boolean isHorizontal = ReadConfig.getModeScreen();
		// Landscape with no rotation recorded is treated as ROTATION_90, so the navigation bar
		// margin goes on the right.
		if (isHorizontal && mRotation == 0) {
			mRotation = Surface.ROTATION_90;//默认值
		}
		Logger.debug("changeReadScreen isHorizontal = " + isHorizontal + " statusHeight " + statusHeight +
				" hasNavigation " + hasNavigation + "\n navigationHeight " + mNavigationHeight +
				" isShowSteepMode " + ReadConfig.getSteepMode() + " mRotation " + mRotation);
		//处理底部按钮偏移
		if (mLlShowInfo != null) {
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mLlShowInfo.getLayoutParams();
			if (isHorizontal) {
				// The margin goes on the side the navigation bar sits: right for 90, left for 270.
				// Any other rotation leaves the margins as they were.
				if (mRotation == Surface.ROTATION_90) {
					layoutParams.rightMargin = mNavigationHeight;
					layoutParams.leftMargin = 0;
					layoutParams.bottomMargin = 0;
				} else if (mRotation == Surface.ROTATION_270) {
					layoutParams.rightMargin = 0;
					layoutParams.leftMargin = mNavigationHeight;
					layoutParams.bottomMargin = 0;
				}
			} else {
				// In portrait the bottom margin clears the navigation bar only in steep mode.
				if (ReadConfig.getSteepMode()) {
					layoutParams.rightMargin = 0;
					layoutParams.leftMargin = 0;
					layoutParams.bottomMargin = mNavigationHeight;
				} else {
					layoutParams.rightMargin = 0;
					layoutParams.leftMargin = 0;
					layoutParams.bottomMargin = 0;
				}
			}
		}
		// Margins are adjusted only while the slice view is visible. Without a navigation bar or
		// in portrait they are reset to zero.
		if (mSliceReadView != null && mSliceReadView.getVisibility() == View.VISIBLE) {
			ViewGroup.MarginLayoutParams materialHeaderLp = (RelativeLayout.LayoutParams) mSliceReadView.getLayoutParams();
			if (hasNavigation && isHorizontal) {
				if (mRotation == Surface.ROTATION_90) {
					materialHeaderLp.setMargins(0, 0, mNavigationHeight, 0);
				} else if (mRotation == Surface.ROTATION_270) {
					materialHeaderLp.setMargins(mNavigationHeight, 0, 0, 0);
				}
			} else {
				materialHeaderLp.setMargins(0, 0, 0, 0);
			}
		}
	}

	private MangaSectionBean chapterIdToSectionsBean(String otherSectionId, ArrayList<MangaSectionBean> readMangaSections) {
		if (StringUtils.isListEmpty(readMangaSections)) return null;
		for (MangaSectionBean bean : readMangaSections) {
			// The first section whose other section id matches is returned. Null comes back for an
			// empty list or no match.
			if (StringUtils.equalsNullSafe(bean.getOtherSectionId(), otherSectionId)) {
				return bean;
			}
		}
		return null;
	}

	private void clearReadManga() {
		readMangaEntities.clear();
		mTopDownRv.clearEntities();
	}

	static int getMangaId3(ReadActivity activity) {
		return activity.mangaId;
	}

	static void requestBalance(ReadActivity activity, RewardSettingsBean bean) {
		activity.getBalance(bean);
	}

	private void dismissBeginLoad() {
		// Nothing is faded when the view is already gone or its tag is null. The tag is cleared
		// when the fade starts, so a second call during the fade returns here.
		if (mBeginLoadVi != null && (mBeginLoadVi.getVisibility() == View.GONE || mBeginLoadVi.getTag() == null)) {
			return;
		}
		ReadAnimUtil.fadeOutDefault(mBeginLoadVi, new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
				// The tag is cleared at the start rather than the end, so no repeat fade starts
				// while this one runs.
				getBeginLoadVi(ReadActivity.this).setTag(null);
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				runGoneBeginLoad(ReadActivity.this);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}
		});
	}

	static int getNextChapterId(ReadActivity activity) {
		return activity.nextChapterId;
	}

	static void requestDetailRewardSettings(ReadActivity activity, int mangaId) {
		activity.getDetailRewardSettings(mangaId);
	}

	private void enableReward() {
		boolean enableReward = false;
		GlobalConfigBean globalConfigBean = (GlobalConfigBean) SaveObjectController.getGlobalConfig();
		if (globalConfigBean != null && globalConfigBean.getMangaPayConfig() != null) {
			// Reward is on only when the global pay config sets enableReward to 1. A missing
			// config leaves it off.
			enableReward = globalConfigBean.getMangaPayConfig().getEnableReward() == 1;
		}
		mEnableReward = enableReward;
	}

	static int getNextId(ReadActivity activity) {
		return activity.nextId;
	}

	static int accessHistoryPage(ReadActivity activity, ArrayList list, int appReadPage, int remoteReadPage) {
		return activity.getHistoryPage(list, appReadPage, remoteReadPage);
	}

	private void finishRead() {
		// The exit is recorded for the interstitial recommendation only when dislike recording is
		// on and the map exists. Otherwise leaving goes through the exit interstitial ad path.
		if (isRecordDislike && interstitialMangaBean != null) {
			InterstitialMangaBean _interstitialMangaBean = interstitialMangaBean.get(mangaId);
			// With no record for this manga, the page is left without saving anything.
			if (_interstitialMangaBean == null) {
				onBackPressed();
				return;
			}
			ReadMangaEntity readMangaEntity = null;
			// The chapter on screen comes first, then the chapter at the bottom bar's progress. If
			// neither applies, readMangaEntity stays null and the stored section id is kept.
			if (currentReadMangaEntity != null) {
				readMangaEntity = currentReadMangaEntity;
				_interstitialMangaBean.setMangaSectionId(readMangaEntity.getSectionId());
			} else {
				int progress = mReadBottomView.getProgress();
				if (indexOutOf(progress, readMangaEntities.size())) {
					readMangaEntity = readMangaEntities.get(progress);
					_interstitialMangaBean.setMangaSectionId(readMangaEntity.getSectionId());
				}
			}
			//阅读记录入库
			saveImReadhistory(readMangaEntity);

			_interstitialMangaBean.setLastShowTime(SyncTimeUtil.getSyncedTimeMillis());
			//按章节累计展示次数
			HashMap<Integer, Integer> showRatioMap = _interstitialMangaBean.getShowRatio();
			if (showRatioMap == null) {
				showRatioMap = new HashMap<>();
				showRatioMap.put(_interstitialMangaBean.getMangaSectionId(), 1);
				_interstitialMangaBean.setShowRatio(showRatioMap);
			} else {
				showRatioMap = _interstitialMangaBean.getShowRatio();
				showRatioMap.put(_interstitialMangaBean.getMangaSectionId(),
						showRatioMap.get(_interstitialMangaBean.getMangaSectionId()) != null ? (showRatioMap.get(_interstitialMangaBean.getMangaSectionId()) + 1) : 1);
			}
			_interstitialMangaBean.setShowRatio(showRatioMap);
			// The map for every manga is saved under one cache key.
			SaveCacheController.saveCache(interstitialMangaBean, "interstitialManga_recommend");

			onBackPressed();
		} else {
			loadInterstitialAdWhenExitRead();
		}
	}

	static int getNextSectionId(ReadActivity activity) {
		return activity.nextSectionId;
	}

	static void accessHttpRead(ReadActivity activity, int mangaId, int sectionId, boolean flag) {
		activity.getHttpRead(mangaId, sectionId, flag);
	}

	/**
	 * 请求后台配置阅读页是否需要展示广告
	 */
	private void getAdStrategy(final int mangaId) {
		AdControl adControl = new AdControl();
		adControl.requestAdStrategyForType(2, mangaId, new AdControl.MultiAdStrategyCallback() {
			@Override
			public void onError(String errorMessage) {
				Logger.error("getMultiadsstrategy multiAdStrategyFailure ------- " + errorMessage);
			}

			@Override
			public void onSuccess3(Object canDisplayAd) {
				Logger.info("getMultiadsstrategy multiAdStrategySuccess -------");
				// Only a StrategyReadAd result is applied. Errors are only logged.
				if (canDisplayAd instanceof StrategyReadAd) {
					invokeSetAdStrategy(ReadActivity.this, (StrategyReadAd) canDisplayAd);
				}
			}
		});
	}

	private void getBalance(RewardSettingsBean rewardSettingsBean) {
		showCircularProgress();
		MHRApiClient.getWalletBalance(new MHRCallbackListener<GetBalanceBean>() {
			@Override
			public void onCustomException(String code, String msg) {
				setBalanceLoading(ReadActivity.this, false);
				dismissCircularProgress();
			}

			@Override
			public void onFailure(HttpException error) {
				setBalanceLoading(ReadActivity.this, false);
				dismissCircularProgress();
			}

			@Override
			public void onAsyncPreSuccess(GetBalanceBean object) {
				//更新余额
				SaveObjectController.saveBalance(object, UserInfoController.getUserKey());
			}

			@Override
			public void onSuccess(GetBalanceBean object) {
				dismissCircularProgress();
				if (object == null) return;
				// Both balances are cut to whole numbers before they are stored as text.
				setMangaCoinBalance(ReadActivity.this, StringUtils.toStringOrEmpty((int) object.getMangaCoinBalance()));
				setGiftCoinBalance(ReadActivity.this, StringUtils.toStringOrEmpty((int) object.getGiftCoinBalance()));
				invokeShowRewardDialog(ReadActivity.this, rewardSettingsBean);
			}
		});
	}

	/**
	 * Returns true only when this entity's current page sits at index. The slice view then jumps
	 * to whichTotalPageIndex and redraws.
	 */
	private boolean getCurrentPage(ReadMangaEntity readMangaEntity, int index, SliceReadViewDescriptor descriptor, int whichTotalPageIndex) {
		if (descriptor.isAppPageIndex()) {
			// App pages are counted from 1 and the index from 0, so app page 3 matches index 2.
			// Server pages are compared with the index directly.
			if (readMangaEntity.getAppCurRead() - 1 == index) {
				mSliceReadView.setDescriptor(descriptor.withPageIndex(whichTotalPageIndex));
				mSliceReadView.refreshPage();
				return true;
			}
		} else {
			if (readMangaEntity.getServerCurRead() == index) {
				mSliceReadView.setDescriptor(descriptor.withPageIndex(whichTotalPageIndex));
				mSliceReadView.refreshPage();
				return true;
			}
		}
		return false;
	}

	private void getDetail(final int mangaId) {
		MHRApiClient.getMangaDetail(mangaId, new MHRCallbackListener<GetDetailBean>() {
			@Override
			public void onSuccess(GetDetailBean getDetailBean) {
				// Reward settings are fetched only when neither the section type nor the manga
				// type is 2. Errors are ignored.
				if (getDetailBean != null && getDetailBean.getMangaSectionType() != 2 && getDetailBean.getMangaType() != 2) {
					requestDetailRewardSettings(ReadActivity.this, mangaId);
				}
			}

			@Override
			public void onCustomException(String code, String msg) {

			}

			@Override
			public void onFailure(HttpException error) {

			}

		});

	}

	private void getDetailRewardSettings(int mangaId) {
		// -1 is the missing-id default from the intent, so no request is made.
		if (mangaId == -1) return;
		showCircularProgress();
		MHRApiClient.getMangaRewardSettings(mangaId, new MHRCallbackListener<RewardSettingsBean>() {

			@Override
			public void onCustomException(String code, String msg) {
				dismissCircularProgress();
			}

			@Override
			public void onFailure(HttpException error) {
				dismissCircularProgress();
			}

			@Override
			public void onSuccess(RewardSettingsBean object) {
				dismissCircularProgress();
				// Settings are kept only when the manga reward switch is on. Otherwise null is
				// stored.
				if (object == null || object.getRewardSettingsDto() == null || !object.getRewardSettingsDto().isMangaRewardSwitch()) {
					object = null;
				}
				setRewardSettingsBean(ReadActivity.this, object);
			}
		});
	}

	private int getHistoryPage(ArrayList<ReadMangaEntity> dataList, int appReadPage, int remoteReadPage) {
		if (dataList == null) return -1;
		// appReadPage wins whenever it is positive. remoteReadPage is used only when appReadPage
		// is zero or less, and is mapped back to an app page through the entity whose server page
		// matches. For example, app 0 and remote 5, with an entity at server page 5 and app page
		// 6, gives 6. Returns -1 otherwise.
		if (appReadPage > 0 || remoteReadPage > 0) {
			if (appReadPage > 0) {
				return appReadPage;
			} else if (remoteReadPage > 0) {
				for (Object object : dataList) {
					ReadMangaEntity _readMangaEntity = (ReadMangaEntity) object;
					if (remoteReadPage == _readMangaEntity.getServerCurRead()) {
						return _readMangaEntity.getAppCurRead();
					}
				}
			}
		}
		return -1;
	}

	private void getHttpRead() {
		Intent intent = getIntent();
		int mangaId = intent.getIntExtra("mangaId", -1);
		this.mangaId = mangaId;
		int sectionId = intent.getIntExtra("sectionId", -1);
		// When both ids are missing, an error toast is shown and the page finishes.
		if (mangaId == -1 && sectionId == -1) {
			showToast("对不起,您选择的漫画有误!!!");
			finish();
		}

		getIncentiveVideoAdStrategy(mangaId);

		getAdStrategy(mangaId);

		mangaType = intent.getIntExtra("mangaType", -1);
		if (mangaType == -1) {
			// Falls back to the cached coin-type map, or 0 when the manga has no entry. Only
			// mangaType 1 takes the acg path below.
			mangaType = MangaSectionController.sectionCoinMap.get(mangaId) == null ? 0 : MangaSectionController.sectionCoinMap.get(mangaId);
		}
		int appReadPage = intent.getIntExtra("appReadPage", -1),
				remoteReadPage = intent.getIntExtra("remoteReadPage", -1),
				clipPage = intent.getIntExtra("clipPage", -1);
		String readWebUrl = intent.getStringExtra("readWebUrl");
		// On any call after the first, manga, section and page positions come from the chapter on
		// screen instead of the intent extras, so reading resumes there.
		if (!isCreate && currentReadMangaEntity != null) {
			mangaId = currentReadMangaEntity.getMangaId();
			this.mangaId = mangaId;
			sectionId = currentReadMangaEntity.getSectionId();
			appReadPage = currentReadMangaEntity.getAppCurRead();
			remoteReadPage = currentReadMangaEntity.getServerCurRead();
			clipPage = currentReadMangaEntity.getLocationInt();
		}
		// Set after the check above, so only the first call takes its positions from the intent.
		isCreate = true;
		if (mangaType == 1) {//acg
			acgRead(mangaId, sectionId, readWebUrl);
		} else {
			getMangaH5Config(mangaId);
			getHttpRead(mangaId, sectionId, true, appReadPage, remoteReadPage, clipPage);
		}
	}
}
