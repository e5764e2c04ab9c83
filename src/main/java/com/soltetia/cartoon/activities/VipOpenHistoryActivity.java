/*
 * Shows a paged list of VIP opening records fetched through MHRApiClient, ten per request.
 * initView builds the list, attaches a FootView footer and requests the first page with an empty
 * timestamp. Later pages are requested when the adapter reports the bottom was reached, or when
 * the footer is tapped after a failure. Those requests pass the open timestamp of the last loaded
 * item as the cursor. The footer's state gates every request, so no new request starts while one
 * is loading or after an empty page. The list stays hidden behind a no-data image until a
 * non-empty page arrives.
 */
package com.soltetia.cartoon.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.adapter.AdapterBase;
import com.soltetia.cartoon.adapter.VipOpenHistoryAdapter;
import com.soltetia.cartoon.base.BaseActivity;
import com.soltetia.cartoon.bean.GetVipOpenHistoryBean;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.view.FootView;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener;
import com.brinotor.http.exception.HttpException;

/**
 * 开通VIP记录页
 */
public class VipOpenHistoryActivity extends BaseActivity {

    private ImageView mLeftIv;
    private TextView mTitleTv;
    private ListView mListView;
    private ImageView mNoDataIv;

    private VipOpenHistoryAdapter mAdp;
    /**
     * Footer whose state doubles as the request guard; it is null until initView runs, and
     * getVipOpenHistory does nothing while it is null.
     */
    private FootView mFootView;

    /**
     * This method dereferences mLeftIv and mFootView, which are assigned in initView, so it relies
     * on initView having run first.
     */
    @Override
    protected void initListener() {
        mLeftIv.setOnClickListener(btnOnClickListener());

        getAdp().setOnBottomListener(new AdapterBase.OnBottomListener() {
            @Override
            public void onBottomReached(int position) {
                // With no items there is no last record to take a cursor from, so reaching the
                // bottom does nothing; the first page comes only from initView.
                if (StringUtils.isListEmpty(getAdp().getItems())) return;
                // The cursor is the last item's open timestamp turned into a string, e.g. a last
                // item with timestamp 1234 sends "1234" with size 10.
                getVipOpenHistory(getAdp().getItems().get(getAdp().getCount() - 1).getOpenTimestamp() + "", 10);
            }
        });

        mFootView.setFootClickCallback(new FootView.FootClickCallback() {
            @Override
            public void onFootClick() {
                // A tap retries only from the failed state; taps while loading, after success or
                // after an empty page are ignored here.
                if (mFootView.isFailed() && !StringUtils.isListEmpty(getAdp().getItems())) {
                    getVipOpenHistory(getAdp().getItems().get(getAdp().getCount() - 1).getOpenTimestamp() + "", 10);
                }
            }
        });
    }

    @Override
    protected void init(Bundle savedInstanceState) {

    }

    @Override
    protected void initView() {
        mLeftIv = findViewById(R.id.iv_left);
        mTitleTv = findViewById(R.id.tv_title);
        mTitleTv.setVisibility(View.VISIBLE);
        mTitleTv.setText(getString(R.string.str_open_history));
        mLeftIv.setImageResource(R.drawable.icon_goback);
        mLeftIv.setVisibility(View.VISIBLE);

        mListView = findViewById(R.id.listview);
        mNoDataIv = findViewById(R.id.iv_no_data);

        // The activity starts in the empty state; onSuccess swaps the list and the image once
        // records arrive.
        mListView.setVisibility(View.GONE);
        mNoDataIv.setVisibility(View.VISIBLE);

        mFootView = new FootView(this);
        // The footer is added before setAdapter, which older platform versions require for
        // ListView footers.
        mListView.addFooterView(mFootView);
        mListView.setAdapter(getAdp());

        // First page: an empty timestamp and the same page size of 10 used by later requests.
        getVipOpenHistory("", 10);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vip_open_history;
    }

    /**
     * 返回监听
     */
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

    private VipOpenHistoryAdapter getAdp() {
        if (mAdp == null) {
            mAdp = new VipOpenHistoryAdapter();
        }
        return mAdp;
    }

    /**
     * 请求VIP开通历史记录
     *
     * @param timestamp 已加载的最后一条记录的开通时间戳，首页为空
     * @param size      每次请求的条数
     */
    private void getVipOpenHistory(String timestamp, int size) {
        // Skip when there is no footer, while a request is in flight, or after an empty page
        // marked the end; this also stops repeated bottom events from starting duplicate requests.
        if (mFootView != null && !mFootView.isLoading() && !mFootView.isNoMore()) {
            mFootView.showLoading();
            MHRApiClient.getVipOpenHistory(timestamp,size, new MHRCallbackListener<GetVipOpenHistoryBean>() {
                @Override
                public void onCustomException(String code, String msg) {
                    if (mFootView != null) {
                        mFootView.showFailed();
                    }
                }

                @Override
                public void onFailure(HttpException e) {
                    if (mFootView != null) {
                        mFootView.showFailed();
                    }
                }

                @Override
                public void onSuccess(GetVipOpenHistoryBean data, boolean isCache) {
                    // A null or empty page marks the end, so no further requests are made; if it
                    // is the first page, the no-data image stays visible.
                    if (data == null || StringUtils.isListEmpty(data.getVipOpenHistories())) {
                        if (mFootView != null) {
                            mFootView.showNoMore();
                        }
                        return;
                    }
                    // Items are appended, not replaced, because each page continues from the
                    // previous page's last timestamp.
                    getAdp().appendItems(data.getVipOpenHistories());
                    if (mFootView != null) {
                        mFootView.showSuccess();
                    }
                    mListView.setVisibility(View.VISIBLE);
                    mNoDataIv.setVisibility(View.GONE);
                }
            });
        }
    }
}
