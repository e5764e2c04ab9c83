/*
 * Shows a paged list of welfare activities in a RecyclerView wrapped by a SmartRefreshLayout that
 * fetches more rows as the user scrolls. initView binds the views and creates the adapter.
 * initListener then wires the back arrow and the load-more callback, and requests the first page,
 * so it depends on initView having run first. Each request asks for 20 items starting at an
 * offset, and every outcome ends the load-more animation through finishLoad. onAsyncCustomData
 * converts the response bean into adapter rows, and onCustomData casts its argument back to that
 * same list type before appending it.
 */
package com.soltetia.cartoon.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.adapter.WelfareCenterAdapter;
import com.soltetia.cartoon.base.BaseActivity;
import com.soltetia.cartoon.bean.WelfareCenterAdapterBean;
import com.soltetia.cartoon.bean.WelfareCenterBean;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener;
import com.soltetia.cartoon.module.service.WelfareCenterDataService;
import com.brinotor.http.exception.HttpException;
import com.safedk.android.utils.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.List;

public class AllActivitiesActivity extends BaseActivity {
    private ImageView mLeftIv;
    private TextView mTitleTv;
    private WelfareCenterAdapter mAdapter;
    private SmartRefreshLayout mSmartRefreshLayout;
    private RecyclerView mRv;


    /**
     * Builds an explicit intent for this screen and starts it from the caller's context through
     * the logging wrapper below.
     */
    public static void startActivity(Context context) {
        Intent i = new Intent(context, AllActivitiesActivity.class);
        safeStartActivity(context, i);
    }

    // Logs the call and skips a null intent
    public static void safeStartActivity(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_all_activities;
    }

    @Override
    protected void init(Bundle savedInstanceState) {

    }

    @Override
    protected void initListener() {
        mLeftIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The adapter's current row count is the next offset. After one full page of 20
                // rows the second request starts at 20.
                getWelfareActivitys(mAdapter.getItemCount());
            }
        });
        // The first page starts at offset 0. This reads mAdapter and mSmartRefreshLayout through
        // the callbacks, so both must already be set by initView.
        getWelfareActivitys(0);
    }

    @Override
    protected void initView() {
        mLeftIv = findViewById(R.id.iv_left);
        mTitleTv = findViewById(R.id.tv_title);
        mTitleTv.setVisibility(View.VISIBLE);
        mTitleTv.setText("全部活动");

        mLeftIv.setImageResource(R.drawable.icon_goback);
        mSmartRefreshLayout=findViewById(R.id.refreshLayout);
        // With auto load-more on, the layout fires onLoadMore when the list reaches its end, with
        // no pull gesture needed.
        mSmartRefreshLayout.setEnableAutoLoadMore(true);
        mRv = findViewById(R.id.recycler_view);
        mRv.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new WelfareCenterAdapter(this);
        mRv.setAdapter(mAdapter);
    }

    /**
     * Fetches 20 items from start. Every result path, whether data, custom error or HTTP failure,
     * calls finishLoad so the footer never stays spinning.
     */
    private void getWelfareActivitys(final int start){
        MHRApiClient.getWelfareActivities(start, 20, new MHRCallbackListener<WelfareCenterBean>() {
            @Override
            public void onCustomData(Object o, boolean isCache) {
                // This is called before the null check so the animation also stops when no data
                // arrives.
                finishLoad();
                if (null == o) {
                    return;
                }
                List<WelfareCenterAdapterBean> data = (List<WelfareCenterAdapterBean>) o;
                // Offset 0 means a fresh first load, so old rows are cleared before the new ones
                // are added instead of being appended after them.
                if(start==0){
                    mAdapter.clear();
                }
                mAdapter.addData(data);
                // An empty page is read as the end of the data. Load-more is then turned off, and
                // nothing in this class turns it back on.
                if (data.size() == 0) {
                    mSmartRefreshLayout.setEnableLoadMore(false);
                }
            }

            @Override
            public void onCustomException(String error_code, String error_msg) {
                finishLoad();
            }

            @Override
            public void onFailure(HttpException e) {
                finishLoad();
            }

            @Override
            public List<WelfareCenterAdapterBean> onAsyncCustomData(WelfareCenterBean welfareCenterBean, boolean isCache) {
                // Maps the raw response into the row list that onCustomData later receives and
                // casts.
                return WelfareCenterDataService.toAdapterBeans(welfareCenterBean);
            }
        });
    }

    private void finishLoad(){
        mSmartRefreshLayout.finishLoadMore();
    }
}
