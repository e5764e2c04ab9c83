/*
 * Shows a paged list of reading-coupon detail records for one coupon passed in through the
 * launching Intent, titled from that coupon. initView reads the coupon, builds the list with a
 * spacer header and a loading footer, then requests page 1. Each response appends ten-item pages
 * and stores the returned version string, which is sent back with the next page request. The
 * adapter's bottom callback asks for the next page, and every outcome ends in the two-argument
 * showLoading, which sets the footer, the full-screen progress and the empty view.
 */
package com.soltetia.cartoon.activities.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.activities.DetailActivity;
import com.soltetia.cartoon.adapter.AdapterBase;
import com.soltetia.cartoon.adapter.user.ReadDetailAdapter;
import com.soltetia.cartoon.base.BaseActivity;
import com.soltetia.cartoon.bean.user.GetReadingCouponDetailBean;
import com.soltetia.cartoon.bean.user.GetReadingCouponsBean;
import com.soltetia.cartoon.common.utils.RouterUtil;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.view.FootView;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener;
import com.brinotor.http.exception.HttpException;
import com.safedk.android.utils.Logger;

public class ReadNotesDetailActivity extends BaseActivity {
    private ImageView mLeftIv;
    private TextView mTitleTv;
    private LinearLayout mProgress;
    private ReadDetailAdapter mAdapter;
    private ListView mListView;
    private FootView mFootView;
    private View mImgData;
    /**
     * Starts empty for the first request and is replaced by the version from each successful
     * response.
     */
    private String mVersion = "";
    private int mMangaId;

    public static void intoActivity(Context context) {
        intoActivity(context, null);
    }

    /**
     * A null intent is replaced by an empty one, so callers can add extras or pass nothing.
     */
    public static void intoActivity(Context context, Intent intent) {
        if (intent == null) {
            intent = new Intent();
        }
        intent.setClass(context, ReadNotesDetailActivity.class);
        safeStartActivity(context, intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_read_notes_detail;
    }

    @Override
    protected void init(Bundle savedInstanceState) {

    }

    private View.OnClickListener btnOnClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int id = v.getId();
                if (id == R.id.iv_left) {
                    finish();
                }
            }
        };
    }

    @Override
    protected void initListener() {
        mLeftIv.setOnClickListener(btnOnClickListener());

        mAdapter.setOnBottomListener(new AdapterBase.OnBottomListener() {
            @Override
            public void onBottomReached(int position) {
                // Pages hold 10 items; load the next page only when the current one is full
                if (mAdapter.isMoreEnabled() && position % 10 == 0) {
                    // For example, position 20 gives page 3, since pages 1 and 2 hold items 1 to
                    // 20.
                    int page = position / 10 + 1;
                    showLoading();
                    getReadingCouponDetail(page, mMangaId, mVersion);
                }
            }
        });
    }

    @Override
    protected void initView() {
        mLeftIv = findViewById(R.id.iv_left);
        mLeftIv.setImageResource(R.drawable.icon_goback);
        mLeftIv.setVisibility(View.VISIBLE);

        mTitleTv = findViewById(R.id.tv_title);
        mTitleTv.setVisibility(View.VISIBLE);

        mListView = findViewById(R.id.listview);

        RelativeLayout topView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.listview_top_space, null);
        topView.removeAllViews();
        // The inflated layout is emptied and forced to 8 pixels high, so the header only adds a
        // small gap above the first row.
        topView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 8));
        mListView.addHeaderView(topView);

        mProgress = findViewById(R.id.ll_progress);
        mProgress.setVisibility(View.VISIBLE);

        // This extra is required. Without it the screen closes before any coupon access.
        final GetReadingCouponsBean.ReadingCoupons coupon = (GetReadingCouponsBean.ReadingCoupons) getIntent().getSerializableExtra("key_read_notes_detail");

        mAdapter = new ReadDetailAdapter(this);
        mAdapter.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A manga id of 0 means the coupon is not tied to one title, so it opens its route
                // URL and parameters instead of the manga detail screen.
                if (coupon.getMangaId() == 0) {
                    RouterUtil.route(ReadNotesDetailActivity.this, coupon.getRouteUrl(), coupon.getRouteParams());
                } else {
                    DetailActivity.intoActivity(ReadNotesDetailActivity.this, coupon.getMangaId());
                }
            }
        });

        mFootView = new FootView(this);
        mFootView.hideFooter();

        mImgData = findViewById(R.id.tv_no_data);

        // The footer is added before setAdapter, which older platform versions require for footer
        // views.
        mListView.addFooterView(mFootView);
        mListView.setAdapter(mAdapter);
        if (coupon == null) {
            finish();
            return;
        }
        String title = coupon.getName();
        if (coupon.getMangaId() != 0) {
            // Only titles tied to a manga get the formatted title, with the name wrapped in corner
            // brackets.
            title = String.format(getString(R.string.str_read_detail_title), "\u300a" + title + "\u300b");
        }
        mTitleTv.setText(title);

        mMangaId = coupon.getMangaId();
        getReadingCouponDetail(1, mMangaId, mVersion);
    }

    private void getReadingCouponDetail(int page, int mangaId, String version) {
        // The page size of 10 here must match the divisor used in the paging checks.
        MHRApiClient.getReadingCouponDetail(page, 10, version, mangaId, new MHRCallbackListener<GetReadingCouponDetailBean>() {

            @Override
            public void onCustomException(String errorCode, String errorMessage) {
                onRequestFailure();
            }

            @Override
            public void onFailure(HttpException e) {
                onRequestFailure();
            }

            @Override
            public void onSuccess(GetReadingCouponDetailBean result) {
                // A null body is handled the same way as a network or server error.
                if (result == null) {
                    onRequestFailure();
                    return;
                }
                onRequestSuccess(result);
            }
        });
    }

    private void onRequestSuccess(GetReadingCouponDetailBean result) {
        mVersion = result.getVersion();
        mAdapter.appendItems(result.getItems());

        // More pages are assumed only while the total is a whole multiple of 10 and this page was
        // not empty: 20 items with a new page allows more, while 23 items, or an empty page, stops
        // paging.
        boolean mMoreEnable = mAdapter.getCount() % 10 == 0 && !StringUtils.isListEmpty(result.getItems());
        mAdapter.setMoreEnabled(mMoreEnable);
        showLoading(true, mMoreEnable);
    }

    private void onRequestFailure() {
        // With 0 items, 0 % 10 is 0, so a failed first load does not show the no-more footer, and
        // the empty view appears.
        showLoading(false, mAdapter.getCount() % 10 == 0);
    }

    private void showLoading() {
        mFootView.showLoading();
    }

    private void showLoading(boolean isSuccess, boolean enableMore) {
        boolean hasData = mAdapter.getCount() > 0;
        // The first response only hides the full-screen progress, and later responses show success
        // or failure in the footer instead.
        if (mProgress.getVisibility() == View.VISIBLE) {
            mProgress.setVisibility(View.GONE);
        } else if (isSuccess) {
            mFootView.showSuccess();
        } else {
            mFootView.showFailed();
        }

        // Runs after the branch above, so a page that loaded but ends the list shows the no-more
        // footer rather than the success state.
        if (!enableMore) {
            mFootView.showNoMore();
        }

        // The list and the empty view are always set opposite to each other, based on the
        // adapter's count after any appending.
        if (hasData) {
            mListView.setVisibility(View.VISIBLE);
            mImgData.setVisibility(View.GONE);
        } else {
            mListView.setVisibility(View.GONE);
            mImgData.setVisibility(View.VISIBLE);
        }
    }

    public static void safeStartActivity(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        // Does nothing on a null intent. Otherwise it starts the activity from the given context
        // after logging a debug message.
        if(intent == null) return;context.startActivity(intent);
    }
}
