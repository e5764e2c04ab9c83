/*
 * Shows a horizontally paged banner carousel whose page height is 7/16 of the screen width, with
 * one dot per banner and a title bar, and advances it automatically through a handler using each
 * banner's own display time. The banner list held by the descriptor is shared with the pager
 * adapter, and every rebuild goes through shouldRefresh and then applyBanners. Each banner may
 * carry several ads with a cursor (curAdsPosition). When a page is created, the adapter copies the
 * ad under the cursor into the banner, then either shows its image, requests one ad from the
 * Xunfei API, or requests a batch of aggregated ads. Async callbacks check that the same banner,
 * identified by position and curTime, is still loaded before they change it. On failure they move
 * the cursor forward, and a later rebuild shows the next ad.
 */
package com.soltetia.cartoon.activities.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.facebook.drawee.view.SimpleDraweeView;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.base.BaseCustomRlView;
import com.soltetia.cartoon.base.BaseDescriptor;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.bean.MangaPlatformAdBean;
import com.soltetia.cartoon.common.factory.DrawableHierarchyFactory;
import com.soltetia.cartoon.common.third.ClickRecordUtil;
import com.soltetia.cartoon.common.third.DplusAdCountUtil;
import com.soltetia.cartoon.common.utils.AdClickUtil;
import com.soltetia.cartoon.common.utils.AdUtil;
import com.soltetia.cartoon.common.utils.ManyPlatformConsumeUtil;
import com.soltetia.cartoon.common.utils.ManyPlatformUtil;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.view.AdWebView;
import com.soltetia.cartoon.common.view.ClickXYSimpleDraweeView;
import com.soltetia.cartoon.common.view.ClickXYSimpleDraweeViewDescriptor;
import com.soltetia.cartoon.common.view.RecycledImageView;
import com.soltetia.cartoon.common.view.subview.AdsViewPager;
import com.soltetia.cartoon.config.SystemModeImageViewConfig;
import com.soltetia.cartoon.entity.HomeBannerEntity;
import com.soltetia.cartoon.fragments.CircleFragment;
import com.soltetia.cartoon.fragments.HomeFragment;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener;
import com.soltetia.cartoon.module.xfad.MaterialBean;
import com.soltetia.cartoon.module.xfad.XFAdBean;
import com.soltetia.cartoon.module.xfad.XFConsumeUtil;
import com.brinotor.http.Request;
import com.brinotor.http.exception.HttpException;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 首页广告banner
 */ 
public class HomeAdsView extends BaseCustomRlView {

	/**
	 * Used as the handler's message code, the index of the first banner and page, and the zero
	 * margin of the dots.
	 */
	private static final int DEFAULT_VALUE = 0;
	/**
	 * Type codes written onto an ad after a third-party response arrives; onAdClicked compares the
	 * banner type with them, and any type below 100 counts as a local ad.
	 */
	private static final int AD_TYPE_XUNFEI = 10000;
	private static final int AD_TYPE_RESERVED_1 = 10001;
	private static final int AD_TYPE_RESERVED_2 = 10002;
	private static final int AD_TYPE_MANY_PLATFORM = 10003;
	private static final int AD_TYPE_RESERVED_3 = 10004;
	private static final int AD_TYPE_RESERVED_4 = 10005;
	private static final int AD_TYPE_RESERVED_5 = 10006;
	/**
	 * Auto-scroll delay in milliseconds, used when a banner's duration is zero or negative.
	 */
	private static final int DEFAULT_SHOW_DURATION = 2500;

	/**
	 * Optional outer refresh layout; it is disabled while a finger is on the pager so a drag on
	 * the banner does not start a pull-to-refresh.
	 */
	private SwipeRefreshLayout swipeRefreshLayout;

	// 活动广播数据
	private HomeAdsDescriptor descriptor;

	private AdsViewPager viewPager;
	private LinearLayout pointLayout;
	private RelativeLayout titleLayout;
	private TextView titleTextView;
	private AdsAdapter adsAdapter;

	/**
	 * Created lazily by scheduleAutoScroll; it stays null until the first schedule with more than
	 * one page.
	 */
	private MyHandler handler;

	/**
	 * Chooses which exposure record applyBanners writes (home or circle) and is passed to every
	 * analytics call; it defaults to the home fragment's simple name.
	 */
	private String parentClassName = HomeFragment.class.getSimpleName();

	// 当前选中的页
	private int currentPosition = 0;

	public HomeAdsView(Context context) {
		super(context);
	}

	public HomeAdsView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public HomeAdsView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.view_home_ads;
	}

	@Override
	protected void initViews(Context context) {
		viewPager = findViewById(R.id.vp_ads);
		titleTextView = findViewById(R.id.tv_title);
		pointLayout = findViewById(R.id.ll_point);
		titleLayout = findViewById(R.id.rl_title);

		// Integer height, e.g. width 1080 gives 1080 * 7 / 16 = 472. The aggregated web view and
		// the aggregated request use the same ratio.
		RelativeLayout.LayoutParams rlParams = new RelativeLayout.LayoutParams(
				ManhuarenApplication.getWidth(),
				ManhuarenApplication.getWidth() * 7 / 16);
		viewPager.setLayoutParams(rlParams);

		// 标题栏高度为宽度的121/750
		RelativeLayout.LayoutParams rlParams_title = (RelativeLayout.LayoutParams) titleLayout.getLayoutParams();
		rlParams_title.width = ManhuarenApplication.getWidth();
		// Float division before the cast, e.g. width 1080 gives 1080 / 750 * 121 = 174.24, stored
		// as 174.
		rlParams_title.height = (int) (ManhuarenApplication.getWidth()
				/ 750f * 121);
		titleLayout.setLayoutParams(rlParams_title);

		viewPager.setAdapter(getAdsAdapter());

		viewPager.setCurrentItem(0);
		// Pressing the pager stops auto-scroll. Releasing it restarts the timer with the current
		// banner's duration, where 0 falls back to the 2500 ms default inside scheduleAutoScroll.
		viewPager.setmIsOnTouch(new AdsViewPager.IisOnTouch() {

			@Override
			public void onTouchStateChanged(boolean isFreedom) {
				if (getAdsAdapter().getHomeBannerEntity(viewPager.getCurrentItem()) != null) {
					scheduleAutoScroll(getAdsAdapter()
							.getHomeBannerEntity(viewPager.getCurrentItem())
							.getShowDurationMillisecond());
				} else {
					scheduleAutoScroll(0);
				}
				if (null != swipeRefreshLayout) {
					swipeRefreshLayout.setEnabled(true);
				}
			}

			@Override
			public void onTouchPressed(boolean isOnTouch) {
				cancelAutoScroll();
				if (null != swipeRefreshLayout) {
					swipeRefreshLayout.setEnabled(false);
				}
			}
		});
	}

	@Override
	public boolean shouldRefresh() {
		if (descriptor != null && !StringUtils.isListEmpty(descriptor.getBanners())) {
			applyBanners(descriptor.getBanners());
		}
		return false;
	}

	public void onRelease() {
	}

	@Override
	public void setDescriptor(BaseDescriptor descriptor) {
		// The cast throws ClassCastException if any other descriptor type is passed.
		this.descriptor = (HomeAdsDescriptor) descriptor;
	}

	@Override
	public HomeAdsDescriptor getDescriptor() {
		// Never returns null. Before setDescriptor is called, each call builds a new empty
		// descriptor, so changes made to it are not kept.
		return descriptor == null ? new HomeAdsDescriptor() : this.descriptor;
	}

	public void setParentClassName(String parentClassName) {
		this.parentClassName = parentClassName;
	}

	public void setSwipeRefreshLayout(SwipeRefreshLayout swipeRefreshLayout) {
		this.swipeRefreshLayout = swipeRefreshLayout;
	}

	/**
	 * Builds one page per banner from the list reference set by setAdsArr; applyBanners passes the
	 * descriptor's own list, so removing from one removes from the other.
	 */
	public class AdsAdapter extends PagerAdapter {

		private ImageLoader imageLoader = ImageLoader.getInstance();
		private boolean isShowLoading;
		private ArrayList<HomeBannerEntity> mAdsArr;

		public void setAdsArr(ArrayList<HomeBannerEntity> adsArr) {
			this.mAdsArr = adsArr;
		}

		public void setIsShowLoading(boolean isShowLoading) {
			this.isShowLoading = isShowLoading;
		}

		@Override
		public int getItemPosition(Object object) {
			// Because every page is destroyed and rebuilt on each notifyDataSetChanged,
			// instantiateItem runs its ad selection and its exposure statistics again after every
			// data change.
			return POSITION_NONE;// 必须重载这个方法，要不然notifyDataSetChanged()无法刷新界面
		}

		@Override
		public int getCount() {
			return mAdsArr == null ? 0 : mAdsArr.size();
		}

		public HomeBannerEntity getHomeBannerEntity(int position) {
			// Range-safe lookup: it returns null for a null or empty list, a negative position, or
			// a position at or past the size.
			return mAdsArr == null || mAdsArr.size() == 0
					|| mAdsArr.size() <= position || position < 0 ? null
					: mAdsArr.get(position);
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view.equals(object);// 返回view的引用和object的内存地址比较
		}

		@Override
		public Object instantiateItem(ViewGroup container, final int position) {
			// A freshly inflated page hides the ad tag, the web view and the extra image and
			// clears the click listener first; only the branch chosen below turns them on again.
			View view = LayoutInflater.from(container.getContext()).inflate(R.layout.vp_item_home_ads,
					container, false);
			// 广告容器
			final RelativeLayout adContainLayout = view.findViewById(R.id.rl_adtiming_contain);
			SimpleDraweeView imageView_ads = view.findViewById(R.id.iv_ads_item);
			SystemModeImageViewConfig.applyDefaultImageAlpha(container.getContext(), imageView_ads);
			final RecycledImageView imageView_ad_tag = view.findViewById(R.id.iv_ad_tag);
			imageView_ad_tag.setVisibility(View.GONE);
			final AdWebView adWebView = view.findViewById(R.id.ad_web_view);
			adWebView.setVisibility(View.GONE);

			final ImageView iv_gdt = view.findViewById(R.id.iv_gdt);
			iv_gdt.setVisibility(View.GONE);
			imageView_ads.setOnClickListener(null);
			final HomeBannerEntity bannerEntity = getHomeBannerEntity(position);
			if (bannerEntity == null) {
				return view;
			}

			if (!StringUtils.isListEmpty(bannerEntity.getAds())) {
				HomeBannerEntity.Ads Ad = bannerEntity.getCurAd();
				// When the cursor has no ad left, the banner is removed from the shared list and
				// the whole carousel is rebuilt. The returned view is never added to the
				// container.
				if (Ad == null) {
					// 移除这个item
					getDescriptor().getBanners().remove(bannerEntity);
					shouldRefresh();
					return view;
				}
				// These copies make later code read the chosen ad through the banner entity, so
				// moving the cursor and rebuilding the page changes what is shown.
				bannerEntity.setType(Ad.getType());
				bannerEntity.setTitle(StringUtils.toStringOrEmpty(Ad.getTitle()));
				bannerEntity.setImgUrl(StringUtils.toStringOrEmpty(Ad.getImgUrl()));
				bannerEntity.setId(StringUtils.toStringOrEmpty(Ad.getId()));
				bannerEntity.setUrl(StringUtils.toStringOrEmpty(Ad.getUrl()));
				bannerEntity.setModuleRouteURL(StringUtils.toStringOrEmpty(Ad.getModuleRouteURL()));
				bannerEntity.setModuleRouteParams(StringUtils.toStringOrEmpty(Ad.getModuleRouteParams()));
				bannerEntity.setShowDurationMillisecond(Ad.getShowDurationMillisecond());
				bannerEntity.setBannerid(Ad.getBannerid());
				bannerEntity.setIsShowAdSign(Ad.getIsShowAdSign());
				bannerEntity.setAdSignUrl(StringUtils.toStringOrEmpty(Ad.getAdSignUrl()));
				bannerEntity.setVendor(Ad.getVendor());
				bannerEntity.setVendorPid(StringUtils.toStringOrEmpty(Ad.getVendorPid()));
				bannerEntity.setIsIntergrated(Ad.getIsIntergrated());
			}
			// If the aggregated material is already stored, its HTML is rendered in the web view.
			// If not, a request is sent whose success stores the material and notifies the
			// adapter, so this page is built again and takes the first branch.
			if (bannerEntity.getIsIntergrated() == 1) {// 聚合广告
				if (bannerEntity.getmMangaPlatformAdBean() != null && (!StringUtils.isListEmpty(bannerEntity.getmMangaPlatformAdBean().getBatch_ma()))) {// 广告数据源
					MangaPlatformAdBean.MaterialBean mMaterialBean = bannerEntity.getmMangaPlatformAdBean().getBatch_ma().get(0);
					adWebView.setVisibility(View.VISIBLE);
					// html
					adWebView.getDescriptor().setHtml(mMaterialBean.getHtml());
					adWebView.getDescriptor().setMaterial(mMaterialBean);
					adWebView.getDescriptor().setVendorPid(bannerEntity.getVendorPid());
					adWebView.getDescriptor().setWidth(ManhuarenApplication.getWidth());
					adWebView.getDescriptor().setHeight(ManhuarenApplication.getWidth() * 7 / 16);
					// 设置点击
					adWebView.setAdWebViewClicklistener(new AdWebView.IAdWebViewClicklistener() {
						@Override
						public void onClick() {
							onAdClicked(adWebView, bannerEntity, position);
						}
					});
					// 显示
					adWebView.shouldRefresh();
					// 统计“广告位被展示”
					DplusAdCountUtil.showAdByFragment(getContext(), bannerEntity.getVendorPid(), position,
							"manyPlatformAd", bannerEntity.getVendorName(),
							parentClassName);
				} else {// 请求广告
					// curTime goes along as a token; the callbacks compare it with the banner's
					// current value to ignore replies for a banner that has since been reloaded.
					requestManyPlatformAd(bannerEntity.getAds(), position, bannerEntity.getCurTime());
				}
			} else {// 非聚合广告
				// Vendors 0 and 1 show the image URL straight away with a click listener and
				// record one exposure.
				if (bannerEntity.getVendor() == 0 || bannerEntity.getVendor() == 1) {
					imageView_ads.setController(DrawableHierarchyFactory.createController(StringUtils.toStringOrEmpty(bannerEntity.getImgUrl()), false));
					imageView_ads.setOnClickListener(createAdClickListener(bannerEntity, position));// 点击事件
					DplusAdCountUtil.showAdByFragment(getContext(), bannerEntity.getVendorPid(), position,
							bannerEntity.getTitle(), bannerEntity.getVendorName(), parentClassName);
				} else if (bannerEntity.getVendor() == 7) {

					// For vendor 7 the first build only sends a request. The success callback
					// stores the material and writes the image URL and title onto the current ad,
					// and the rebuild it triggers copies them in and reaches the else branch.
					if (bannerEntity.getXfMaterial() == null) {
						// 请求讯飞广告数据
						requestXfAd(bannerEntity.getVendorPid(), position, bannerEntity.getVendorName(), bannerEntity.getCurTime());
					} else {
						imageView_ads.setController(DrawableHierarchyFactory.createController(StringUtils.toStringOrEmpty(bannerEntity.getImgUrl()), false));

						imageView_ads.setOnClickListener(createAdClickListener(bannerEntity, position));
						// 统计“广告位被展示”
						DplusAdCountUtil.showAdByFragment(getContext(), bannerEntity.getVendorPid(), position,
								"xunfei", bannerEntity.getVendorName(),
								parentClassName);
					}
				} else if (bannerEntity.getVendor() == 24 || bannerEntity.getVendor() == 53) {

				}
			}


			// The ad sign tag is processed for every non-null banner, whichever branch was taken.
			AdUtil.showGdtAdImage(imageView_ad_tag, bannerEntity.getIsShowAdSign(), bannerEntity.getAdSignUrl(), imageLoader);

			// 给 ViewPager 添加子View
			container.addView(view, 0);
			return view;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Child views added to the ad container are cleared before the page itself is removed
			// from the pager.
			View view = (View) object;

			RelativeLayout adContainLayout = view.findViewById(R.id.rl_adtiming_contain);
			if (adContainLayout != null) {
				adContainLayout.removeAllViews();
			}
			((ViewPager) container).removeView(view);
		}
	}


	private static class MyHandler extends Handler {

		private final WeakReference<HomeAdsView> viewRef;

		public MyHandler(HomeAdsView fragment) {// 非静态内部类默认会持有外部类，改为静态内部类，并使用弱引用持有外部类
			this.viewRef = new WeakReference<HomeAdsView>(fragment);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			HomeAdsView adsView = viewRef.get();
			if (adsView == null) {
				return;
			}
			// If the current item is past the last page (the list shrank), neither branch runs and
			// the carousel stays put.
			int cur = adsView.viewPager.getCurrentItem();
			if (cur < adsView.adsAdapter.getCount() - 1) {
				adsView.viewPager.setCurrentItem(cur + 1, true);
			} else if (cur == adsView.adsAdapter.getCount() - 1) {
				adsView.viewPager.setCurrentItem(0, true);
			}
		}
	}

	public void scheduleAutoScroll(int showDurationMillisecond) {
		// With zero or one page there is nothing to scroll, and no message is posted.
		if (adsAdapter.getCount() <= 1)
			return;
		if (handler == null) {
			handler = new MyHandler(this);
		}
		// Removing any pending message first keeps at most one step queued, so repeated calls
		// restart the timer instead of stacking steps; e.g. 0 becomes a 2500 ms delay.
		handler.removeMessages(DEFAULT_VALUE);
		handler.sendEmptyMessageDelayed(DEFAULT_VALUE, showDurationMillisecond > 0 ? showDurationMillisecond : DEFAULT_SHOW_DURATION);
	}

	public void cancelAutoScroll() {
		if (handler == null)
			return;
		handler.removeMessages(DEFAULT_VALUE);
	}

	public AdsAdapter getAdsAdapter() {
		if (adsAdapter == null) {
			adsAdapter = new AdsAdapter();
		}
		return adsAdapter;
	}

	private View.OnClickListener createAdClickListener(final HomeBannerEntity bannerEntity, final int position) {
		return new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The listener only reacts to clicks on the banner image view.
				if (v.getId() == R.id.iv_ads_item) {
					onAdClicked(v, bannerEntity, position);
				}
			}
		};
	}

	private void setAdsData(ArrayList<HomeBannerEntity> bannerEntities) {
		// Only replaces the adapter's list reference and notifies it; dots and listeners are
		// handled by applyBanners.
		getAdsAdapter().setAdsArr(bannerEntities);
		getAdsAdapter().notifyDataSetChanged();
	}

	private void setViewPagerListener(final ArrayList<HomeBannerEntity> bannerEntities) {
		if (StringUtils.isListEmpty(bannerEntities)) {
			return;
		}
		// Listeners from an earlier rebuild are cleared so they do not stack up, since each one
		// holds its own banner list.
		viewPager.clearOnPageChangeListeners();
		viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int i) {
				// Each page selection schedules the next step, which keeps the loop with MyHandler
				// going. Here a missing banner uses the default delay directly.
				if (getAdsAdapter().getHomeBannerEntity(i) != null) {
					scheduleAutoScroll(getAdsAdapter().getHomeBannerEntity(i).getShowDurationMillisecond());
				} else {
					scheduleAutoScroll(DEFAULT_SHOW_DURATION);
				}
				currentPosition = i;
			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}

			@Override
			public void onPageScrolled(int i, float positionOffset, int positionOffsetPixels) {
				// Each scroll event resets every dot, then highlights the dot of the current item.
				// The title comes from i, the page to the left during a drag. Any exception here,
				// such as a dot missing for an index, is discarded.
				try {
					// 刷新角标和标题
					if (bannerEntities != null && bannerEntities.size() > 0) {
						for (int index = 0; index < bannerEntities.size(); index++) {
							pointLayout.getChildAt(index).setBackgroundResource(R.mipmap.icon_white_point_normal);
						}
						pointLayout.getChildAt(viewPager.getCurrentItem()).setBackgroundResource(R.mipmap.icon_white_point_select);
						titleTextView.setText(bannerEntities.get(i).getTitle());
					}
				} catch (Exception e) {
				}
			}

		});
	}

	private void addPointIndicators(final ArrayList<HomeBannerEntity> bannerEntities) {

		// Does nothing for a null or empty list, which leaves the old dots in place.
		if (bannerEntities == null || bannerEntities.size() == 0) {
			return;
		}

		pointLayout.removeAllViews();

		final int size = bannerEntities.size();
		// Adds one dot per banner, sized from dimension resources. Only the first dot starts
		// selected, and the title is set from the first banner.
		for (int i = DEFAULT_VALUE; i < size; i++) {
			int width = (int) context.getResources().getDimension(R.dimen.space_7);
			int height = (int) context.getResources().getDimension(R.dimen.space_6);
			int space = (int) context.getResources().getDimension(R.dimen.space_2);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
			params.setMargins(space, DEFAULT_VALUE, space, DEFAULT_VALUE);
			View view = new View(context);
			view.setBackgroundResource(R.mipmap.icon_white_point_normal);
			if (i == DEFAULT_VALUE) {
				view.setBackgroundResource(R.mipmap.icon_white_point_select);
				titleTextView.setText(bannerEntities.get(DEFAULT_VALUE).getTitle());
			}
			pointLayout.addView(view, params);
		}
	}

	/**
	 * 请求讯飞广告数据
	 */
	private Request requestXfAd(final String vendorPid, int position, String vendorName, final long curTime) {
		// The current time in milliseconds serves as the transaction id; each request gets a new
		// one.
		String transactionId = String.valueOf(System.currentTimeMillis());

		// 统计
		DplusAdCountUtil.requestAdByFragment(getContext(), vendorPid, position, "xunfei", vendorName,
				parentClassName);
		// Only the request parameters are shown here; the reply is matched to its banner by the
		// fields below, not by the returned Request.
		return MHRApiClient.getXfAds(vendorPid, 640, 320, transactionId, 0, 1, new MHRCallbackListener<XFAdBean>() {
			private int tempPosition = position;
			private long tempCutTime = curTime;

			@Override
			public void onSuccess(XFAdBean xfAdBean) {
				// A reply counts as a success only with rc "1000" and at least one material entry;
				// any other reply moves the cursor forward and rebuilds.
				if (xfAdBean != null && StringUtils.equalsNullSafe(xfAdBean.getRc(), "1000") && !StringUtils.isListEmpty(xfAdBean.getBatch_ma())) {
					if (!StringUtils.isListEmpty(getDescriptor().getBanners()) && getDescriptor().getBanners().size() > tempPosition
							&& getDescriptor().getBanners().get(tempPosition) != null) {
						HomeBannerEntity homeBannerEntity = getDescriptor().getBanners().get(tempPosition);
						// 判断下是不是当前
						if (tempCutTime == homeBannerEntity.getCurTime() && homeBannerEntity.getVendor() == 7) {
							HomeBannerEntity.Ads adsEntity = homeBannerEntity.getCurAd();
							if (adsEntity != null) {
								// Marking the type sends clicks down the Xunfei branch of
								// onAdClicked; the title becomes title plus subtitle, each null
								// turned into empty text.
								adsEntity.setType(AD_TYPE_XUNFEI);
								homeBannerEntity.setXfMaterial(xfAdBean.getBatch_ma().get(0));
								adsEntity.setImgUrl(xfAdBean.getBatch_ma().get(0).getImage());
								adsEntity.setTitle(StringUtils.toStringOrEmpty(xfAdBean.getBatch_ma().get(0).getTitle()) + StringUtils.toStringOrEmpty(xfAdBean.getBatch_ma().get(0).getSub_title()));
							} else {
								// 移除这个item
								getDescriptor().getBanners().remove(tempPosition);
							}

							// The impression URLs are reported only if this page is on screen at
							// the moment the reply arrives.
							if (tempPosition == viewPager.getCurrentItem()) {
								// 当前正在展示该位置时上报曝光
								XFConsumeUtil.reportUrls(xfAdBean.getBatch_ma().get(0).getImpr_url());
							}
							getAdsAdapter().notifyDataSetChanged();
						}// end 不是当前的忽略掉
					}// end 已经被删除
				} else {
					if (getDescriptor().getBanners().size() > tempPosition && getDescriptor().getBanners().get(tempPosition) != null && tempCutTime == getDescriptor().getBanners().get(tempPosition).getCurTime() && getDescriptor().getBanners().get(tempPosition).getVendor() == 7) {// 判断下当前是不是正在被请求的
						getDescriptor().getBanners().get(tempPosition).setCurAdsPosition(getDescriptor().getBanners().get(tempPosition).getCurAdsPosition() + 1);
						shouldRefresh();
					}
				}
			}

			@Override
			public void onFailure(HttpException exception) {
				// On a network failure the cursor only moves forward with no rebuild, so the next
				// ad appears at the next shouldRefresh or page rebuild.
				if (getDescriptor().getBanners().size() > tempPosition && getDescriptor().getBanners().get(tempPosition) != null && tempCutTime == getDescriptor().getBanners().get(tempPosition).getCurTime() && getDescriptor().getBanners().get(tempPosition).getVendor() == 7) {// 判断下当前是不是正在被请求的
					getDescriptor().getBanners().get(tempPosition).setCurAdsPosition(getDescriptor().getBanners().get(tempPosition).getCurAdsPosition() + 1);
				}
			}

			@Override
			public void onCustomException(String rc, String msg) {
				if (getDescriptor().getBanners().size() > tempPosition && getDescriptor().getBanners().get(tempPosition) != null && tempCutTime == getDescriptor().getBanners().get(tempPosition).getCurTime() && getDescriptor().getBanners().get(tempPosition).getVendor() == 7) {// 判断下当前是不是正在被请求的
					getDescriptor().getBanners().get(tempPosition).setCurAdsPosition(getDescriptor().getBanners().get(tempPosition).getCurAdsPosition() + 1);
				}
			}

			@Override
			public void onAsyncPreSuccess(XFAdBean result) {

			}
		});
	}

	/**
	 * 跳过新接口广告
	 */
	private void advanceAdPosition(int bannerPosition) {
		// 向后移一个位置
		getDescriptor().getBanners().get(bannerPosition)
				.setCurAdsPosition(getDescriptor().getBanners().get(bannerPosition).getCurAdsPosition() + 1);
		// After skipping the failed entry it also skips the aggregated ads right after it, since
		// buildManyPlatformParams puts such a run into one request. E.g. cursor 2 over [local,
		// local, agg, agg, local] becomes 3 (agg) and then 4 (local), and stops there. The loop
		// also stops when there is no current ad.
		while (getDescriptor().getBanners().get(bannerPosition).getCurAd() != null && getDescriptor().getBanners().get(bannerPosition).getCurAd().getIsIntergrated() == 1) {
			// 向后移一个位置
			getDescriptor().getBanners().get(bannerPosition)
					.setCurAdsPosition(getDescriptor().getBanners().get(bannerPosition).getCurAdsPosition() + 1);
		}
	}

	/**
	 * 用banner数据刷新角标、页面和轮播
	 */
	private boolean applyBanners(ArrayList<HomeBannerEntity> bannerEntities) {
		// Dots are built before the adapter data, and the page listener after it. Auto-scroll
		// starts with the first banner's duration, and only the first banner's exposure is
		// recorded.
		addPointIndicators(bannerEntities);
		setAdsData(bannerEntities);
		setViewPagerListener(bannerEntities);
		if (!StringUtils.isListEmpty(bannerEntities)) {
			// 启动广播自轮播
			scheduleAutoScroll(bannerEntities.get(DEFAULT_VALUE).getShowDurationMillisecond());
		}
		// 统计广告位曝光
		if (parentClassName.equals(HomeFragment.class.getSimpleName())) {
			if (!StringUtils.isListEmpty(bannerEntities))
				ClickRecordUtil.recordHomeBannerExposure(getContext(), bannerEntities.get(DEFAULT_VALUE).getBannerid(),
						bannerEntities.get(DEFAULT_VALUE).getId(), 0);
		} else if (parentClassName.equals(CircleFragment.class.getSimpleName())) {
			if (!StringUtils.isListEmpty(bannerEntities))
				ClickRecordUtil.recordCircleBannerExposure(getContext(), bannerEntities.get(DEFAULT_VALUE)
						.getBannerid(), bannerEntities.get(DEFAULT_VALUE)
						.getId(), 0);
		}

		// 有子View时回到第一页
		if (viewPager.getChildCount() > 0) {
			viewPager.setCurrentItem(DEFAULT_VALUE);
		}
		return true;
	}

	// 处理点击
	private void onAdClicked(View v, HomeBannerEntity banner, int position) {
		// Local ads get a click id from the click statistics and route through AdClickUtil with
		// it.
		if (banner.getType() < 100) {// 本地广告
			String clickId = DplusAdCountUtil.clickAdByFragment(getContext(), banner.getVendorPid(), position,
					banner.getTitle(), banner.getVendorName(), parentClassName);
			AdClickUtil.routeBanner(context, banner, clickId, StringUtils.toStringOrEmpty(banner.getVendorName()));
		} else if (banner.getType() == AD_TYPE_XUNFEI) {// 讯飞
			// 处理讯飞广告点击
			XFConsumeUtil.handleAdClick(context, banner.getVendorPid(), banner.getXfMaterial());

			// Touch coordinates are reported only when the view is a ClickXYSimpleDraweeView and
			// all four down/up keys are present; each value is cast to String.
			if (v instanceof ClickXYSimpleDraweeView) {
				ClickXYSimpleDraweeViewDescriptor clickXYSimpleDraweeViewDescriptor = ((ClickXYSimpleDraweeView) v).getDescriptor();
				if (clickXYSimpleDraweeViewDescriptor.getValues().containsKey("IT_CLK_PNT_DOWN_X") && clickXYSimpleDraweeViewDescriptor.getValues().containsKey("IT_CLK_PNT_DOWN_Y") && clickXYSimpleDraweeViewDescriptor.getValues().containsKey("IT_CLK_PNT_UP_X") && clickXYSimpleDraweeViewDescriptor.getValues().containsKey("IT_CLK_PNT_UP_Y")) {
					XFConsumeUtil.reportClickWithCoords(banner.getXfMaterial(), (String) clickXYSimpleDraweeViewDescriptor.getValues().get("IT_CLK_PNT_DOWN_X"), (String) clickXYSimpleDraweeViewDescriptor.getValues().get("IT_CLK_PNT_DOWN_Y"), (String) clickXYSimpleDraweeViewDescriptor.getValues().get("IT_CLK_PNT_UP_X"), (String) clickXYSimpleDraweeViewDescriptor.getValues().get("IT_CLK_PNT_UP_Y"));
				}
			}
			// 统计“广告位被点击”
			DplusAdCountUtil.clickAdByFragment(getContext(), banner.getVendorPid(), position, "xunfei",
					banner.getVendorName(), parentClassName);
		} else if (banner.getType() == AD_TYPE_RESERVED_1) {

		} else if (banner.getType() == AD_TYPE_MANY_PLATFORM) {// 聚合广告
			// 统计“广告位被点击”
			DplusAdCountUtil.clickAdByFragment(getContext(), banner.getVendorPid(), position, "manyPlatformAd",
					banner.getVendorName(), parentClassName);
		}
	}

	/**
	 * Starting at the banner's cursor, it collects the aggregated ads in a row and stops at the
	 * first non-aggregated one. Entries that createAdPlaceParams turns into null are skipped, so
	 * the result can be empty. E.g. cursor 1 over [local, agg, agg, local] gives params for
	 * indices 1 and 2. It returns null for an empty list or a cursor past the end.
	 */
	public ArrayList<HashMap<String, Object>> buildManyPlatformParams(int position, ArrayList<HomeBannerEntity.Ads> adsArray, int width, int height) {
		if (StringUtils.isListEmpty(adsArray)) {
			return null;
		}
		int curPos = getDescriptor().getBanners().get(position).getCurAdsPosition();
		if (curPos >= adsArray.size()) {
			return null;
		}
		ArrayList<HashMap<String, Object>> params = new ArrayList<>();
		for (int i = curPos; i < adsArray.size(); i++) {
			if (adsArray.get(i).getIsIntergrated() != 1) {// 遇到非聚合广告即停止
				break;
			}
			HashMap<String, Object> param = ManyPlatformUtil.createAdPlaceParams(adsArray.get(i).getVendor(), adsArray.get(i).getVendorPid(), width, height);
			if (param != null) {
				params.add(param);
			}
		}

		return params;
	}

	public Request requestManyPlatformAd(ArrayList<HomeBannerEntity.Ads> adsArray, int position, final long curTime) {
		if (StringUtils.isListEmpty(adsArray)) {
			return null;
		}
		// When ads are turned off, nothing is requested and the cursor does not move.
		if (!getDescriptor().isShowAds()) {
			// 不显示广告时不请求
			return null;
		}
		int width = ManhuarenApplication.getWidth();
		int height = ManhuarenApplication.getWidth() * 7 / 16;

		String transactionId = StringUtils.toStringOrEmpty(System.currentTimeMillis());

		final ArrayList<HashMap<String, Object>> params = buildManyPlatformParams(position, adsArray, width, height);
		// No usable parameters: the cursor moves one step and the carousel is rebuilt, so the next
		// ad under the cursor gets its chance.
		if (StringUtils.isListEmpty(params)) {
			getDescriptor().getBanners().get(position)
					.setCurAdsPosition(getDescriptor().getBanners().get(position).getCurAdsPosition() + 1);
			// 重新布局广告
			shouldRefresh();
			return null;
		}
		// 统计
		DplusAdCountUtil.requestAdByFragment(getContext(), DplusAdCountUtil.joinAdPlaceIds(params), position, "manyPlatformAd",
				"api", parentClassName);
		return MHRApiClient.requestAdsV12(params, "0", "0", "0", transactionId, new MHRCallbackListener<MangaPlatformAdBean>() {
			private int tempPosition = position;
			private long tempCutTime = curTime;

			@Override
			public void onSuccess(MangaPlatformAdBean mangaPlatformAdBean) {
				// An empty reply skips the whole batch through advanceAdPosition and rebuilds,
				// provided the banner still matches the request.
				if (mangaPlatformAdBean == null || StringUtils.isListEmpty(mangaPlatformAdBean.getBatch_ma())) {
					if (getDescriptor().getBanners().size() > tempPosition && getDescriptor().getBanners().get(tempPosition) != null && tempCutTime == getDescriptor().getBanners().get(position).getCurTime() && getDescriptor().getBanners().get(position).getIsIntergrated() == 1) {// 判断下当前是不是正在被请求的
						// 向后移一个位置
						advanceAdPosition(tempPosition);
						// 重新布局广告
						shouldRefresh();
					}
					return;
				}
				if (getDescriptor().getBanners().size() > tempPosition && getDescriptor().getBanners().get(tempPosition) != null) {
					HomeBannerEntity bannerEntity = getDescriptor().getBanners().get(tempPosition);
					// Storing the bean and setting AD_TYPE_MANY_PLATFORM makes the rebuilt page
					// take the web view branch; the first material's impression URLs are then
					// reported.
					if (tempCutTime == bannerEntity.getCurTime() && bannerEntity.getIsIntergrated() == 1) {// 判断下当前是不是正在被请求的
						bannerEntity.setmMangaPlatformAdBean(mangaPlatformAdBean);
						if (bannerEntity.getCurAd() != null) {
							bannerEntity.getCurAd().setTitle(mangaPlatformAdBean.getBatch_ma().get(0).getTitle());
							bannerEntity.getCurAd().setType(AD_TYPE_MANY_PLATFORM);
						}
						// 更新ui
						getAdsAdapter().notifyDataSetChanged();
						// “广告展示事件”
						ManyPlatformConsumeUtil.reportUrlsIfEnabled(mangaPlatformAdBean.getBatch_ma().get(0).getImpr_url(), mangaPlatformAdBean.getBatch_ma().get(0).getClient_report());
					}
				}
			}

			@Override
			public void onFailure(HttpException exception) {
				// A failure or a custom error only skips the batch; nothing is redrawn until the
				// next rebuild.
				if (getDescriptor().getBanners().size() > tempPosition && getDescriptor().getBanners().get(tempPosition) != null && tempCutTime == getDescriptor().getBanners().get(position).getCurTime() && getDescriptor().getBanners().get(position).getIsIntergrated() == 1) {// 判断下当前是不是正在被请求的
					// 向后移一个位置
					advanceAdPosition(tempPosition);
				}
			}

			@Override
			public void onCustomException(String rc, String msg) {
				if (getDescriptor().getBanners().size() > tempPosition && getDescriptor().getBanners().get(tempPosition) != null && tempCutTime == getDescriptor().getBanners().get(position).getCurTime() && getDescriptor().getBanners().get(position).getIsIntergrated() == 1) {// 判断下当前是不是正在被请求的
					// 向后移一个位置
					advanceAdPosition(tempPosition);
				}
			}

			@Override
			public void onAsyncPreSuccess(MangaPlatformAdBean result) {

			}
		});
	}
}
