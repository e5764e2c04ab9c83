/*
 * Shows one paged list of gift coin records, either used or expired, picked by the type extra that
 * intoActivity passes in. initView reads the type, sets the title, wires the list, adapter and
 * footer, and asks for the first page with an empty timestamp. initListener then asks for more
 * pages when the list bottom is reached, sending the last loaded record's timestamp as the cursor.
 * Every reply ends in onRequestSuccess or onRequestFailure, which decide whether more pages remain
 * and hand off to showLoading to update the progress, footer and empty-state views.
 */
package com.soltetia.cartoon.activities.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.activities.control.CostHistoryControl;
import com.soltetia.cartoon.adapter.user.CostGivenAdapter;
import com.soltetia.cartoon.base.BaseActivity;
import com.soltetia.cartoon.bean.GetGiftCoinsBean;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.view.FootView;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener;
import com.brinotor.http.exception.HttpException;
import com.safedk.android.utils.Logger;

public class CostUseActivity extends BaseActivity {

    public static final int TYPE_USED = 2;//已使用
    public static final int TYPE_OVERDUE = 3;//已过期  不能用了

    private LinearLayout mProgress;//progress
    private TextView mGainNoData;// nodata
    private ListView mListView;
    private FootView mFootView;
    private CostGivenAdapter mAdapter;
    /**
     * Holds TYPE_USED or TYPE_OVERDUE from the intent extra; it picks the title, the request
     * filter and the empty-state text.
     */
    private int mType;

    public static void intoActivity(Context context, int type) {
        Intent intent = new Intent(context, CostUseActivity.class);
        intent.putExtra("key_cost_detail_type", type);
        startActivityWithLog(context, intent);
    }

    /**
     * Logs the call, then starts the activity; a null intent is ignored after logging.
     */
    public static void startActivityWithLog(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }

    /**
     * Exceptions reported by the server, HTTP failures and a null reply body all end in
     * onRequestFailure.
     */
    private void getGiftCoins(String timeStamp, int type) {
        MHRApiClient.getGiftCoins(timeStamp, CostHistoryControl.PAGE_SIZE, type, -1, new MHRCallbackListener<GetGiftCoinsBean>() {

            @Override
            public void onCustomException(String code, String message) {
                onRequestFailure();
            }

            @Override
            public void onFailure(HttpException e) {
                onRequestFailure();
            }

            @Override
            public void onSuccess(GetGiftCoinsBean coinsBean) {
                if (coinsBean == null) {
                    onRequestFailure();
                } else {
                    onRequestSuccess(coinsBean);
                }
            }
        });
    }

    private void onRequestSuccess(GetGiftCoinsBean coinsBean) {
        mAdapter.appendItems(coinsBean.getGiftCoins());
        // More pages are assumed only when the total is a whole multiple of the page size and this
        // page was not empty; with a page size of 20, for example, 40 loaded items keep paging on
        // while 37 stop it.
        boolean anyMoreForUse = mAdapter.getCount() % CostHistoryControl.PAGE_SIZE == 0 && !StringUtils.isListEmpty(coinsBean.getGiftCoins());
        mAdapter.setMoreEnabled(anyMoreForUse);
        showLoading(true, anyMoreForUse);
    }

    private void onRequestFailure() {
        // A failure adds no items, so only the multiple-of-page-size test decides whether the
        // footer shows that there is no more.
        boolean anyMoreForUse = mAdapter.getCount() % CostHistoryControl.PAGE_SIZE == 0;
        showLoading(false, anyMoreForUse);
    }

    private void showLoading(boolean isSuccess, boolean haveMoreData) {
        boolean haveData = mAdapter.getCount() > 0;
        // The full-screen progress is only visible until the first reply, so the first call just
        // hides it and later calls report the outcome in the footer.
        if (mProgress.getVisibility() == View.VISIBLE) {
            mProgress.setVisibility(View.GONE);
        } else {
            if (isSuccess) {
                mFootView.showSuccess();
            } else {
                mFootView.showFailed();
            }
        }

        if (!haveMoreData) {
            mFootView.showNoMore();
        }

        if (haveData) {
            mGainNoData.setVisibility(View.GONE);
            mListView.setVisibility(View.VISIBLE);
        } else {
            mListView.setVisibility(View.GONE);
            // Only the two known types get an empty-state text; any other type keeps whatever text
            // the layout sets.
            if (mType == TYPE_USED) {
                mGainNoData.setText(R.string.zb_no_used_record);
            } else if (mType == TYPE_OVERDUE) {
                mGainNoData.setText(R.string.zb_no_expired_record);
            }
            mGainNoData.setVisibility(View.VISIBLE);
        }
    }

    private void showLoading() {
        mFootView.showLoading();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cost_record;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
    }

    @Override
    protected void initListener() {
        // mAdapter is only assigned in initView, so this registration needs initView to have run
        // first.
        mAdapter.setOnBottomListener(position -> {
            if (mAdapter.isMoreEnabled()) {
                // A request is sent only when the bottom position is a multiple of the page size,
                // that is after a full page, and it uses the last loaded record's timestamp as the
                // cursor.
                if (position % CostHistoryControl.PAGE_SIZE == 0) {//还有更多数据
                    String timeStamp = String.valueOf(((GetGiftCoinsBean.GiftCoinHistory) mAdapter.getItem(mAdapter.getCount() - 1)).getGetTimestamp());
                    showLoading();
                    getGiftCoins(timeStamp, mType);
                }
            }
        });
    }

    @Override
    protected void initView() {
        // Falls back to TYPE_USED when the extra is missing.
        mType = getIntent().getIntExtra("key_cost_detail_type", TYPE_USED);
        findViewById(R.id.iv_left).setOnClickListener(v -> onBackPressed());
        TextView title = findViewById(R.id.tv_title);

        if (mType == TYPE_USED) {
            title.setText(R.string.str_gift_coin_used);
        } else if (mType == TYPE_OVERDUE) {
            title.setText(R.string.str_cost_gift_overdue);
        }
        int textColor = ContextCompat.getColor(this, R.color.color_ffffff_333333);
        findViewById(R.id.rl_includeTitle).setBackgroundColor(textColor);
        findViewById(R.id.rl_title_gap).setBackgroundColor(textColor);

        mGainNoData = findViewById(R.id.tv_no_data);

        mProgress = findViewById(R.id.ll_progress);
        mProgress.setVisibility(View.VISIBLE);

        mFootView = new FootView(this);
        mFootView.hideFooter();

        mAdapter = new CostGivenAdapter();

        mListView = findViewById(R.id.listview);
        mListView.addFooterView(mFootView);
        mListView.setAdapter(mAdapter);

        // A type of 0 sends no request, so the full-screen progress made visible above stays
        // shown.
        if (0 != mType) {
            getGiftCoins("", mType);
        }
    }
}
