/*
 * Shows the limited-time free books for the current text channel in a vertical list. initView
 * finds the views, builds the adapter around a list, and then requests the books. A progress
 * indicator covers the request. Errors and a null body show the error view, and a successful
 * response refills the list in place. The back button closes the screen.
 */
package com.soltetia.cartoon.activities.txt;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.adapter.txt.LimitedTimeFreeAdapter;
import com.soltetia.cartoon.base.BaseActivity;
import com.soltetia.cartoon.bean.txt.GetFreeBooksBean;
import com.soltetia.cartoon.config.AppConfig;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener;
import com.brinotor.http.exception.HttpException;

import java.util.ArrayList;
import java.util.List;

public class TxtLimitedTimeFreeActivity extends BaseActivity {

    private RecyclerView mRecyclerView;
    private LimitedTimeFreeAdapter limitedTimeFreeAdapter;
    /**
     * The same list object is given to the adapter in initData; responses refill it in place and
     * never replace it.
     */
    private List<GetFreeBooksBean.FreeItem> list;
    private View mRequestErrorView;

    private TextView mTitleTv;
    private ImageView mLeftBtnIv;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_txt_limited_time_free;
    }

    @Override
    protected void init(Bundle savedInstanceState) {

    }

    @Override
    protected void initListener() {
        mLeftBtnIv.setOnClickListener(onBtnClick());
    }

    @Override
    protected void initView() {
        mRecyclerView = findViewById(R.id.recycler_view);
        mRequestErrorView = findViewById(R.id.view_request_error);
        mRequestErrorView.setVisibility(View.GONE);
        mTitleTv = findViewById(R.id.tv_title);
        mLeftBtnIv = findViewById(R.id.iv_left_btn);
        mLeftBtnIv.setVisibility(View.VISIBLE);
        mTitleTv.setText(getResources().getString(R.string.time_limited_free));
        // initData must run before getFreeBooks, because the response callbacks write into list
        // and limitedTimeFreeAdapter.
        initData();
        //网络请求
        getFreeBooks();
    }

    private void initData() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL,
                false);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        list = new ArrayList<>();
        limitedTimeFreeAdapter = new LimitedTimeFreeAdapter(this, list);
        mRecyclerView.setAdapter(limitedTimeFreeAdapter);
    }

    /**
     * Description： 点击事件
     *
     * @return: View.OnClickListener
     */
    public View.OnClickListener onBtnClick() {
        // One listener keyed by view id; only the back button id is handled, and any other id is
        // ignored.
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.iv_left_btn:
                        finish();
                        break;
                }
            }
        };
    }

    /**
     * @Description: 启动method
     */
    public static void intoActivity(Context context, String title) {

        // A null context returns without starting anything; the "title" extra is put on the
        // intent, while this screen's title comes from a string resource.
        if (context == null)
            return;
        Intent intent = new Intent();
        intent.putExtra("title", title);
        intent.setClass(context, TxtLimitedTimeFreeActivity.class);
        context.startActivity(intent);
    }

    private void getFreeBooks() {
        // Requests free books for the channel in AppConfig.TxtChannelType.currentChannelType; the
        // progress shown in onPreExecute is dismissed by each of the other three callbacks.
        MHRApiClient.getFreeBooks(AppConfig.TxtChannelType.currentChannelType, new MHRCallbackListener<GetFreeBooksBean>() {
            @Override
            public void onPreExecute() {
                showCircularProgress();
            }

            @Override
            public void onCustomException(String resultCode, String resultMsg) {
                // Server-reported errors and transport failures are handled alike: show the error
                // view and dismiss the progress.
                mRequestErrorView.setVisibility(View.VISIBLE);
                dismissCircularProgress();
            }

            @Override
            public void onFailure(HttpException e) {
                mRequestErrorView.setVisibility(View.VISIBLE);
                dismissCircularProgress();
            }

            @Override
            public void onSuccess(GetFreeBooksBean dataBean) {
                dismissCircularProgress();
                // The error view is hidden first and shown again only for a null body, so an
                // earlier error disappears on success.
                mRequestErrorView.setVisibility(View.GONE);
                if (dataBean == null){
                    mRequestErrorView.setVisibility(View.VISIBLE);
                    return;
                }
                // Clears then refills the shared list so old entries never mix with new ones, then
                // passes it to the adapter's notifyAdapter.
                list.clear();
                list.addAll(dataBean.getFreeItems());
                limitedTimeFreeAdapter.notifyAdapter(list);
            }
        });
    }
}
