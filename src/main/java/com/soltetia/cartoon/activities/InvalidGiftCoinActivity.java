/*
 * Lists gift-coin history from the server in a ListView and loads another page when the list's
 * bottom is reached. initView builds the footer and adapter and requests the first page with an
 * empty timestamp. initListener then hooks up the back button and the bottom callback. Each later
 * page is requested with the timestamp of the last item shown, and its results are appended. The
 * footer's loading and no-more states decide whether a further request goes out.
 */
package com.soltetia.cartoon.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.adapter.AdapterBase;
import com.soltetia.cartoon.adapter.GiftCoinHistoryAdapter;
import com.soltetia.cartoon.base.BaseActivity;
import com.soltetia.cartoon.bean.GetGiftCoinsBean;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.view.FootView;
import com.soltetia.cartoon.entity.GiftCoinHistoryEntity;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener;
import com.brinotor.http.exception.HttpException;

import java.util.ArrayList;

/**
 * 无效的礼物币
 */
@Deprecated
public class InvalidGiftCoinActivity extends BaseActivity {
    private TextView mTitleTv;
    private ImageView mBackIv;
    private ListView mListView;
    private GiftCoinHistoryAdapter mGiftCoinHistoryAdapter;
    /**
     * Used as the request size for the first page and for every later page.
     */
    private static int LIMIT = 10;
    private FootView mGiftFootView;

    private ImageView noData;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invalid_gift_coin;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
    }

    private View.OnClickListener btnOnClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getId() == R.id.iv_left) {
                    finish();
                }
            }
        };
    }

    @Override
    protected void initListener() {
        mBackIv.setOnClickListener(btnOnClickListener());
        mGiftCoinHistoryAdapter.setOnBottomListener(new AdapterBase.OnBottomListener() {

            @Override
            public void onBottomReached(int position) {
                // A position of 0 or less means nothing is loaded yet. The first page comes from
                // initView instead.
                if (position <= 0 || mGiftCoinHistoryAdapter == null) {
                    return;
                }
                // No request is made while the footer reports that it is loading or that there is
                // no more data.
                if (mGiftFootView != null && !mGiftFootView.isLoading() && !mGiftFootView.isNoMore()) {
                    giftLoadMore();
                }
            }
        });
    }

    @Override
    protected void initView() {
        mTitleTv = findViewById(R.id.tv_title);
        mBackIv = findViewById(R.id.iv_left);
        mTitleTv.setText(getString(R.string.str_invalid_gift_coin_title));
        mTitleTv.setVisibility(View.VISIBLE);
        mBackIv.setImageResource(R.drawable.icon_goback);
        mBackIv.setVisibility(View.VISIBLE);
        mListView = findViewById(R.id.listview);
        noData = findViewById(R.id.iv_no_data);
        noData.setImageResource(R.mipmap.icon_no_invalid_gift);
        // The empty-state image starts visible and is hidden only after a response leaves the
        // adapter with items.
        noData.setVisibility(View.VISIBLE);
        mGiftFootView = new FootView(this);
        mGiftCoinHistoryAdapter = new GiftCoinHistoryAdapter();
        // ListView on platform versions before Android 4.4 requires footers to be added before
        // setAdapter.
        mListView.addFooterView(mGiftFootView);
        mListView.setAdapter(mGiftCoinHistoryAdapter);
        getGiftCoins("", LIMIT);
    }

    private void giftLoadMore() {
        if (mGiftCoinHistoryAdapter == null) {
            return;
        }
        // The last loaded item's timestamp is the cursor for the next page. For example, a last
        // item stamped 1500 sends "1500".
        String timestamp = ((GiftCoinHistoryEntity) mGiftCoinHistoryAdapter.getItem(mGiftCoinHistoryAdapter.getCount() - 1)).getGetTimestamp() + "";
        getGiftCoins(timestamp, LIMIT);
    }

    private void getGiftCoins(String timestamp, int size) {
        // Returning while the footer reports loading keeps two requests from overlapping.
        if (mGiftFootView == null || mGiftFootView.isLoading()) return;
        // For the first page the footer stays hidden, so only the empty-state image shows. Later
        // pages show the footer's loading state.
        if (StringUtils.isEmpty(timestamp)) {// 首次加载
            mGiftFootView.setVisibility(View.GONE);
        } else {
            mGiftFootView.setVisibility(View.VISIBLE);
        }
        mGiftFootView.showLoading();

        MHRApiClient.getGiftCoins(timestamp, size, 1, -1, new MHRCallbackListener<GetGiftCoinsBean>() {
            @Override
            public void onCustomException(String code, String msg) {
                if (mGiftFootView != null) {
                    mGiftFootView.showFailed();
                }
            }

            @Override
            public void onFailure(HttpException e) {
                if (mGiftFootView != null) {
                    mGiftFootView.showFailed();
                }
            }

            @Override
            public void onSuccess(GetGiftCoinsBean t) {
                // A null body or an empty list sets the no-more state. If this happens on the
                // first page, the empty-state image stays visible.
                if (t == null || StringUtils.isListEmpty(t.getGiftCoins())) {
                    if (mGiftFootView != null) {
                        mGiftFootView.showNoMore();
                    }
                    return;
                }
                ArrayList<GiftCoinHistoryEntity> giftCoinHistories = new ArrayList<>();
                ArrayList<GetGiftCoinsBean.GiftCoinHistory> giftCoins = t.getGiftCoins();
                for (GetGiftCoinsBean.GiftCoinHistory giftCoin : giftCoins) {
                    giftCoinHistories.add(new GiftCoinHistoryEntity(giftCoin));
                }
                if (mGiftCoinHistoryAdapter != null) {
                    mGiftCoinHistoryAdapter.appendItems(giftCoinHistories);
                    // Visibility follows the adapter's total count after the append, not the size
                    // of this page.
                    if (mGiftCoinHistoryAdapter.getCount() <= 0) {
                        noData.setVisibility(View.VISIBLE);
                    } else {
                        noData.setVisibility(View.GONE);
                    }
                }
                if (mGiftFootView != null) {
                    mGiftFootView.showSuccess();
                }
            }
        });
    }
}
