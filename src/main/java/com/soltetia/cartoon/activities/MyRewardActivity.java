package com.soltetia.cartoon.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.adapter.MyRewardAdapter;
import com.soltetia.cartoon.base.BaseActivity;
import com.soltetia.cartoon.bean.reward.MyRewardBean;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener;
import com.brinotor.http.exception.HttpException;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

/**
 * 我的赞赏记录
 */
public class MyRewardActivity extends BaseActivity {
    private ImageView mLeftIv;
    private TextView mTitleTv;
    private SmartRefreshLayout mSmartRefreshLayout;
    private RecyclerView mRecyclerView;
    private MyRewardAdapter mMyRewardAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_reward;
    }

    @Override
    protected void init(Bundle savedInstanceState) {

    }

    @Override
    protected void initView() {
        mLeftIv = findViewById(R.id.iv_left);
        mTitleTv = findViewById(R.id.tv_title);
        mTitleTv.setVisibility(View.VISIBLE);
        mTitleTv.setText(R.string.str_reward_record);
        mLeftIv.setImageResource(R.drawable.icon_goback);

        mSmartRefreshLayout = findViewById(R.id.refreshLayout);
        mRecyclerView = findViewById(R.id.recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        mSmartRefreshLayout.setEnableAutoLoadMore(true);
        mMyRewardAdapter = new MyRewardAdapter();
        mRecyclerView.setAdapter(mMyRewardAdapter);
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
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                int start = mMyRewardAdapter.getItemCount();
                getMyRewards(start);
            }
        });
        getMyRewards(0);
    }

    private void getMyRewards(final int start) {
        int limit = 20;
        MHRApiClient.getMyRewards(start, limit, new MHRCallbackListener<MyRewardBean>() {
            @Override
            public void onSuccess(MyRewardBean response) {
                finishLoad();
                if (response != null) {
                    if (start == 0) {
                        mMyRewardAdapter.clear();
                    }
                    mMyRewardAdapter.addData(response.getRewards());
                    if (response.getRewards().size() == 0) {
                        mSmartRefreshLayout.setEnableLoadMore(false);
                    }
                }
            }

            @Override
            public void onFailure(HttpException e) {
                finishLoad();
            }

            @Override
            public void onCustomException(String exceptionCode, String toastMsg) {
                finishLoad();
                showToast(toastMsg);
            }
        });
    }

    private void finishLoad() {
        mSmartRefreshLayout.finishLoadMore();
    }

}
