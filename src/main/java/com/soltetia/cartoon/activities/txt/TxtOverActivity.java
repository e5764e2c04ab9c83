/*
 * Shows the completed-book zones for the current text channel in a vertical list. The title comes
 * from the "title" extra, with a string resource as fallback. initView sets up the views and
 * adapter, and then requests the zones. A progress indicator covers the request, and errors or a
 * null body show the error view. Success refills the shared list and notifies the adapter.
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
import com.soltetia.cartoon.adapter.txt.TxtOverAdapter;
import com.soltetia.cartoon.base.BaseActivity;
import com.soltetia.cartoon.bean.txt.GetOverBena;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.config.AppConfig;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener;
import com.brinotor.http.exception.HttpException;

import java.util.ArrayList;
import java.util.List;

public class TxtOverActivity extends BaseActivity {

    private RecyclerView mRecyclerView;
    private TxtOverAdapter txtOverAdapter;
    /**
     * Shared with txtOverAdapter from initData onward; responses clear and refill this same
     * instance.
     */
    private List<GetOverBena.OverZone> list;
    private View mRequestErrorView;

    private TextView mTitleTv;
    private ImageView mLeftBtnIv;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_txt_over;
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
        // Starts hidden; only the request callbacks make it visible.
        mRequestErrorView.setVisibility(View.GONE);
        mTitleTv = findViewById(R.id.tv_title);
        mLeftBtnIv = findViewById(R.id.iv_left_btn);
        mLeftBtnIv.setVisibility(View.VISIBLE);
        // The title falls back to R.string.complete when there is no intent or the "title" extra
        // is blank by StringUtils.isBlank, so intoActivity(context, null) still shows a title.
        if (getIntent() != null) {
            String title = getIntent().getStringExtra("title");
            if (!StringUtils.isBlank(title)) {
                mTitleTv.setText(StringUtils.toStringOrEmpty(title));
            } else {
                mTitleTv.setText(getResources().getString(R.string.complete));
            }
        } else {
            mTitleTv.setText(getResources().getString(R.string.complete));
        }
        // Must run before getOver, since the callbacks use list and txtOverAdapter.
        initData();
        //网络请求
        getOver();
    }

    private void initData() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL,
                false);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        list = new ArrayList<>();
        txtOverAdapter = new TxtOverAdapter(this, list);
        mRecyclerView.setAdapter(txtOverAdapter);
    }

    /**
     * Description： 点击事件
     *
     * @return: View.OnClickListener
     */
    public View.OnClickListener onBtnClick() {
        // Only the back button id finishes the screen; any other id falls through the switch with
        // no effect.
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

    public static void intoActivity(Context context, String title) {
        // A null context is ignored; the title passed here is the extra that initView reads.
        if (context == null)
            return;
        Intent intent = new Intent();
        intent.putExtra("title", title);
        intent.setClass(context, TxtOverActivity.class);
        context.startActivity(intent);
    }

    private void getOver() {
        // Requests completed-book zones for AppConfig.TxtChannelType.currentChannelType;
        // onPreExecute shows progress, and each outcome below dismisses it.
        MHRApiClient.getBookOver(AppConfig.TxtChannelType.currentChannelType, new MHRCallbackListener<GetOverBena>() {
            @Override
            public void onPreExecute() {
                showCircularProgress();
            }

            @Override
            public void onCustomException(String resultCode, String resultMsg) {
                // Server-reported errors and transport failures both show the error view over the
                // list.
                mRequestErrorView.setVisibility(View.VISIBLE);
                dismissCircularProgress();
            }

            @Override
            public void onFailure(HttpException e) {
                mRequestErrorView.setVisibility(View.VISIBLE);
                dismissCircularProgress();
            }

            @Override
            public void onSuccess(GetOverBena dataBean) {
                dismissCircularProgress();
                // Hidden before the null check, so a success clears an earlier error, while a null
                // body shows it again and leaves the list untouched.
                mRequestErrorView.setVisibility(View.GONE);
                if (dataBean == null){
                    mRequestErrorView.setVisibility(View.VISIBLE);
                    return;
                }
                // Replaces the contents rather than appending, so repeated responses do not
                // duplicate zones.
                list.clear();
                list.addAll(dataBean.getOverZones());
                txtOverAdapter.notifyAdapter(list);
            }
        });
    }
}
