/*
 * Shows the user's reading coupons on three view-pager pages (received, used, expired), each with
 * its own list, adapter, footer and empty-state text, loaded ten items at a time. initView builds
 * the pages, stores each adapter in mAdapters under KEY_READING plus the page index, and sends the
 * first request for each page plus a balance request. Responses arrive in mControl's callbacks,
 * which append items, work out whether another page may exist, and call showLoading to update the
 * progress view, footer and empty text. initListener relies on initView having filled mViews and
 * mAdapters, and hooks each adapter's bottom-reached event to the next-page request.
 */
package com.soltetia.cartoon.activities;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.activities.control.ReadingNotesControl;
import com.soltetia.cartoon.activities.user.ReadNotesDetailActivity;
import com.soltetia.cartoon.adapter.AdapterBase;
import com.soltetia.cartoon.adapter.user.ReadOverdueAdapter;
import com.soltetia.cartoon.adapter.user.ReadUseAdapter;
import com.soltetia.cartoon.adapter.user.ReadingNotesAdapter;
import com.soltetia.cartoon.base.BaseActivity;
import com.soltetia.cartoon.bean.GetBalanceBean;
import com.soltetia.cartoon.bean.user.GetExpiredReadingCouponsBean;
import com.soltetia.cartoon.bean.user.GetReadingCouponsBean;
import com.soltetia.cartoon.bean.user.GetUseReadingCouponBean;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.view.BaseViewPagerWithHeadView;
import com.soltetia.cartoon.common.view.BaseViewPagerWithHeadViewDescriptor;
import com.soltetia.cartoon.common.view.FootView;
import com.soltetia.cartoon.common.view.ReadCodeViewPagerWithHeadView;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener;
import com.soltetia.cartoon.module.save.SaveObjectController;
import com.soltetia.cartoon.module.save.UserInfoController;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 阅读码页面：领取、使用、过期三个分页
 */
public class ReadCodeActivity extends BaseActivity {

	/**
	 * Joined with a page index to form the adapter key, e.g. TYPE_USE gives "key_reading_1".
	 */
	private final String KEY_READING = "key_reading_";
	/**
	 * These values double as indices into mViews and mFootViews and as pager positions, because
	 * initView's loop uses the same index for all three.
	 */
	private final int TYPE_READ = 0;
	private final int TYPE_USE = 1;
	private final int TYPE_EXPIRED = 2;
	//页面数据
	private TextView mTvAmount;

	private final ArrayList<View> mViews = new ArrayList<>();
	private final HashMap<String, AdapterBase> mAdapters = new HashMap<>();
	private final ArrayList<FootView> mFootViews = new ArrayList<>();
	/**
	 * Version tokens from the received and expired responses, sent back with the next page
	 * request; both are empty for the first request.
	 */
	private String mReadVersion = "";
	private String mExpiredVersion = "";
	private final ReadingNotesControl mControl = new ReadingNotesControl() {
		@Override
		public void onReadingLoaded(GetReadingCouponsBean getReadingCouponsBean) {
			AdapterBase base = mAdapters.get(KEY_READING + TYPE_READ);
			mReadVersion = getReadingCouponsBean.getVersion();
			String readingCouponCount = getReadingCouponsBean.getReadingCouponCount();
			// The total after appending decides paging: 20 items after two full pages leaves more
			// enabled, 23 disables it, and an empty page at 20 also disables it.
			base.appendItems(getReadingCouponsBean.getItems());
			int count = base.getCount();
			onLoadResult(TYPE_READ, count > 0, count % 10 == 0 && !StringUtils.isListEmpty(getReadingCouponsBean.getItems()), readingCouponCount);
		}

		@Override
		public void onReadingError(String errMsg) {
			onLoadError(TYPE_READ);
		}

		@Override
		public void onUseLoaded(GetUseReadingCouponBean getUseReadingCouponBean) {
			AdapterBase base = mAdapters.get(KEY_READING + TYPE_USE);
			base.appendItems(getUseReadingCouponBean.getItems());
			int count = base.getCount();
			// Used coupons carry no version or coupon count, so an empty count is passed.
			onLoadResult(TYPE_USE, count > 0, count % 10 == 0 && !StringUtils.isListEmpty(getUseReadingCouponBean.getItems()), "");
		}

		@Override
		public void onUseError(String errMsg) {
			onLoadError(TYPE_USE);
		}

		@Override
		public void onExpiredLoaded(GetExpiredReadingCouponsBean getExpiredReadingCouponsBean) {
			AdapterBase base = mAdapters.get(KEY_READING + TYPE_EXPIRED);
			mExpiredVersion = getExpiredReadingCouponsBean.getVersion();
			base.appendItems(getExpiredReadingCouponsBean.getItems());
			int count = base.getCount();
			onLoadResult(TYPE_EXPIRED, count > 0, count % 10 == 0 && !StringUtils.isListEmpty(getExpiredReadingCouponsBean.getItems()), "");
		}

		@Override
		public void onExpiredError(String errMsg) {
			onLoadError(TYPE_EXPIRED);
		}

		// Leaves the adapter's more flag unchanged and uses only the current total: with 0 items,
		// 0 % 10 == 0 so more stays shown while the empty text appears.
		public void onLoadError(int type) {
			//请求下一页错误
			int count = mAdapters.get(KEY_READING + type).getCount();
			boolean moreEnable = count % 10 == 0;
			showLoading(type, false, count > 0, moreEnable, "");
		}

		public void onLoadResult(int type, boolean hasContent, boolean moreEnable, String readingCouponCount) {
			// Sets the adapter flag before updating the views, so the next bottom-reached event
			// sees the new value.
			mAdapters.get(KEY_READING + type).setMoreEnabled(moreEnable);
			showLoading(type, true, hasContent, moreEnable, readingCouponCount);
		}
	};

	@Override
	protected int getLayoutId() {
		return R.layout.activity_reading_notes;
	}

	@Override
	protected void init(Bundle bundle) {
	}

	@Override
	protected void initView() {
		findViewById(R.id.iv_left).setOnClickListener(v -> onBackPressed());
		((TextView) findViewById(R.id.tv_title)).setText(R.string.str_read_code);
		mTvAmount = findViewById(R.id.tv_amount);
		int color = ContextCompat.getColor(this, R.color.color_ffffff_333333);
		findViewById(R.id.rl_includeTitle).setBackgroundColor(color);
		findViewById(R.id.rl_title_gap).setBackgroundColor(color);

		// The view is cast to the read-code subtype but used through the base type and its
		// descriptor.
		BaseViewPagerWithHeadView viewPagerWithHeadView = (ReadCodeViewPagerWithHeadView) findViewById(R.id.rc_viewpager);
		BaseViewPagerWithHeadViewDescriptor simpleViewPagerIndicatorDescriptor = viewPagerWithHeadView.getDescriptor();
		//设置标题
		ArrayList<String> titles = new ArrayList<>();
		Resources resources = getResources();
		titles.add(resources.getString(R.string.str_readcode_viewpager_get_title));
		titles.add(resources.getString(R.string.str_readcode_viewpager_cost_title));
		titles.add(resources.getString(R.string.str_readcode_viewpager_overdue_title));
		//设置ViewPager页内容
		for (int i = 0; i < titles.size(); i++) {
			AdapterBase adapter = null;
			View view = View.inflate(this, R.layout.view_readcode_list, null);
			ListView content = view.findViewById(R.id.listview);
			RelativeLayout headView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.listview_top_space, null);
			if (i == TYPE_READ) {
				adapter = new ReadingNotesAdapter(this);
				headView.removeAllViews();
				// -1 is MATCH_PARENT; the header is an empty 8-pixel spacer once its children are
				// removed.
				AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(-1, 8);
				headView.setLayoutParams(layoutParams);
			} else if (i == TYPE_USE) {
				adapter = new ReadUseAdapter();
				headView.removeAllViews();
				AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(-1, 8);
				headView.setLayoutParams(layoutParams);
			} else if (i == TYPE_EXPIRED) {
				adapter = new ReadOverdueAdapter(this);
				headView.removeAllViews();
				AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(-1, 8);
				headView.setLayoutParams(layoutParams);
			}
			//设置初始化的时候显示的界面
			view.findViewById(R.id.ll_progress).setVisibility(View.VISIBLE);
			// The footer stays hidden until a next-page load shows it.
			FootView footView = new FootView(this);
			footView.hideFooter();
			content.addFooterView(footView);
			content.addHeaderView(headView);
			content.setAdapter(adapter);
			mAdapters.put(KEY_READING + i, adapter);
			mViews.add(view);
			mFootViews.add(footView);
		}
		simpleViewPagerIndicatorDescriptor.setTitles(titles);
		simpleViewPagerIndicatorDescriptor.setPageViews(mViews);
		simpleViewPagerIndicatorDescriptor.setHeadWidthRatio(1.0f);
		viewPagerWithHeadView.setDescriptor(simpleViewPagerIndicatorDescriptor);
		//刷新首页数据
		viewPagerWithHeadView.shouldRefresh();

		//分页请求接口
		mControl.loadReadingCoupons(1, mReadVersion);
		mControl.loadExpiredCoupons(1, mExpiredVersion);
		mControl.loadUsedCoupons("0");
		getBalance();
	}

	@Override
	protected void initListener() {
		// Each listener captures its own adapter, and the instanceof checks choose the request
		// type for it.
		for (int i = 0; i < mViews.size(); i++) {
			AdapterBase adapter = mAdapters.get(KEY_READING + i);
			adapter.setOnBottomListener(new AdapterBase.OnBottomListener() {
				@Override
				public void onBottomReached(int totalItemsCount) {
					if (adapter.isMoreEnabled()) {
						if (adapter instanceof ReadOverdueAdapter) {
							// Repeats the multiple-of-ten check on the count passed by the
							// adapter; for expired coupons 20 items gives page 20 / 10 + 1 = 3.
							if (totalItemsCount % 10 == 0) {
								int page = totalItemsCount / 10 + 1;
								showLoading(TYPE_EXPIRED);
								mControl.loadExpiredCoupons(page, mExpiredVersion);
							}
						} else if (adapter instanceof ReadUseAdapter) {
							if (totalItemsCount % 10 == 0) {
								showLoading(TYPE_USE);
								// Used coupons page by offset, so 20 loaded items requests from
								// "20".
								mControl.loadUsedCoupons(String.valueOf(totalItemsCount));
							}
						} else if (adapter instanceof ReadingNotesAdapter) {
							if (totalItemsCount % 10 == 0) {
								int page = totalItemsCount / 10 + 1;
								showLoading(TYPE_READ);
								mControl.loadReadingCoupons(page, mReadVersion);
							}
						}
					}
				}
			});
		}
	}

	public static void intoActivity(Context context) {
		Intent intent = new Intent();
		intent.setClass(context, ReadCodeActivity.class);
		context.startActivity(intent);
	}

	/**
	 * Shows the footer spinner while a next page is in flight.
	 */
	private void showLoading(int type) {
		FootView footView = mFootViews.get(type);
		footView.showLoading();
	}

	/**
	 * The first result for a page only hides the full-page progress; later results show success or
	 * failure in the footer. showNoMore runs whenever there is no next page, including after the
	 * first load, and the empty text is chosen by page type.
	 */
	private void showLoading(int type, boolean isSuccess, boolean hasDate, boolean isHasNext, final String readingCouponCount) {
		TextView tv_no_data = (TextView) mViews.get(type).findViewById(R.id.tv_no_data);
		ListView content = (ListView) mViews.get(type).findViewById(R.id.listview);
		FootView footView = mFootViews.get(type);

		LinearLayout progress = (LinearLayout) mViews.get(type).findViewById(R.id.ll_progress);
		if (progress.getVisibility() == View.VISIBLE) {
			//隐藏初始化时显示的加载界面
			progress.setVisibility(View.GONE);
		} else if (isSuccess) {
			footView.showSuccess();
		} else {
			footView.showFailed();
		}
		if (!isHasNext) {
			footView.showNoMore();
		}

		if (hasDate) {
			content.setVisibility(View.VISIBLE);
			tv_no_data.setVisibility(View.GONE);
		} else {
			if (type == TYPE_READ) {
				tv_no_data.setText(R.string.read_no_get_record);
			} else if (type == TYPE_USE) {
				tv_no_data.setText(R.string.read_no_used_record);
			} else if (type == TYPE_EXPIRED) {
				tv_no_data.setText(R.string.read_no_expired_record);
			}
			content.setVisibility(View.GONE);
			tv_no_data.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * onAsyncPreRequest supplies the balance cached under the current user id, and
	 * onAsyncPreSuccess saves the response under that id. onSuccess shows the available coupon
	 * count only if the activity is not finishing and the view exists.
	 */
	private void getBalance() {
		MHRApiClient.getBalanceIncludingCoupon(new MHRCallbackListener<GetBalanceBean>() {
			@Override
			public GetBalanceBean onAsyncPreRequest() {
				return SaveObjectController.getBalance(UserInfoController.getUserId());
			}

			@Override
			public void onAsyncPreSuccess(GetBalanceBean data) {
				SaveObjectController.saveBalance(data, UserInfoController.getUserId());
			}

			@Override
			public void onSuccess(GetBalanceBean getBalanceBean) {
				if (getBalanceBean != null) {
					if (!isFinishing() && mTvAmount != null) {
						mTvAmount.setText(StringUtils.floatToString(getBalanceBean.getAvailableCouponCount()));
					}
				}
			}
		});
	}

}
