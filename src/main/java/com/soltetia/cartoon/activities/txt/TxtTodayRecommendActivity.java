/*
 * Shows a single, unpaged list of recommended books, titled from an intent extra or a string
 * resource. initView finds the views, sets the title and calls initData. initData sets up the
 * vertical list and adapter over the shared list field, then issues one request for the channel
 * type currently held in AppConfig. A successful response is appended to that list and pushed to
 * the adapter. A null response, a transport failure or a server error reveals the error view. The
 * static intoActivity builds the intent and starts the screen through startActivityWithLog.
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
import com.soltetia.cartoon.adapter.decoration.LinearSpacesItemDecoration;
import com.soltetia.cartoon.adapter.txt.TodayRecommendAdapter;
import com.soltetia.cartoon.base.BaseActivity;
import com.soltetia.cartoon.bean.txt.TxtGetTodayRecommendBooks;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.config.AppConfig;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener;
import com.brinotor.http.exception.HttpException;
import com.safedk.android.utils.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 今日必读
 */
public class TxtTodayRecommendActivity extends BaseActivity {

    private ImageView mLeftBtnIv;
    private TextView mTitleTv;
    private RecyclerView mRecyclerView;
    private View mRequestErrorView;

    private TodayRecommendAdapter todayRecommendAdapter;
    /**
     * Allocated in initData before the adapter and the request; it is the adapter's data and
     * receives each response's books.
     */
    private List<TxtGetTodayRecommendBooks.Book> list;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_txt_today_recommend;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
    }

    private void getTodayRecommendBooks() {
        // The channel type is read from the static AppConfig field when the request is made, so
        // the list follows whichever channel is current at that moment.
        MHRApiClient.getTodayRecommendBooks(AppConfig.TxtChannelType.currentChannelType, new MHRCallbackListener<TxtGetTodayRecommendBooks>() {

            @Override
            public void onPreExecute() {
                // The spinner is shown for every request because there is only one page.
                showCircularProgress();
            }

            @Override
            public void onSuccess(TxtGetTodayRecommendBooks response) {
                dismissCircularProgress();
                // Books are appended rather than replacing the list; with the single request from
                // initData, the list starts empty.
                if (response != null) {
                    list.addAll(response.getBooks());
                    todayRecommendAdapter.notifyAdapter(list);
                } else {
                    mRequestErrorView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(HttpException error) {
                // A failure and a server error both show the error view and then hide the spinner.
                mRequestErrorView.setVisibility(View.VISIBLE);
                dismissCircularProgress();
            }

            @Override
            public void onCustomException(String errorCode, String errorMsg) {
                mRequestErrorView.setVisibility(View.VISIBLE);
                dismissCircularProgress();
            }

        });
    }

    private void initData() {
        // 设置RecyclerView管理器
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        mRecyclerView.setLayoutManager(linearLayoutManager);
    	// The decoration is added only when none exists, so spacing is not doubled.
    	if(mRecyclerView.getItemDecorationCount() < 1) {
    	    mRecyclerView.addItemDecoration(new LinearSpacesItemDecoration(0, 0, (int) getResources().getDimension(R.dimen.space_16), (int) getResources().getDimension(R.dimen.space_16)));
    	}
        list = new ArrayList<>();
        todayRecommendAdapter = new TodayRecommendAdapter(this, list);
        mRecyclerView.setAdapter(todayRecommendAdapter);
        getTodayRecommendBooks();
    }

    @Override
    protected void initView() {
        mRecyclerView = findViewById(R.id.recycler_view);
        mRequestErrorView = findViewById(R.id.view_request_error);
        mRequestErrorView.setVisibility(View.GONE);
        mTitleTv = findViewById(R.id.tv_title);
        mLeftBtnIv = findViewById(R.id.iv_left_btn);
        mLeftBtnIv.setVisibility(View.VISIBLE);
        if (getIntent() != null) {
            String title = getIntent().getStringExtra("title");
            // A blank or missing title falls back to the must_read_today string.
            if (!StringUtils.isBlank(title)) {
                mTitleTv.setText(StringUtils.toStringOrEmpty(title));
            } else {
                mTitleTv.setText(getResources().getString(R.string.must_read_today));
            }
        } else {
            mTitleTv.setText(getResources().getString(R.string.must_read_today));
        }
        initData();
    }

    @Override
    protected void initListener() {
        mLeftBtnIv.setOnClickListener(onBtnClick());
    }

    public View.OnClickListener onBtnClick() {
        return new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Only the back button closes the screen; clicks on other views are ignored.
                switch (v.getId()) {
                case R.id.iv_left_btn:
                    finish();
                    break;
                default:
                    break;
                }
            }
        };
    }

    public static void intoActivity(Context context, String title) {
        // A null context returns without building an intent.
        if (context == null) {
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("title", title);
        intent.setClass(context, TxtTodayRecommendActivity.class);
        startActivityWithLog(context, intent);
    }

    // 记录调用后启动Activity，intent为空时不启动
    public static void startActivityWithLog(Context context, Intent intent) {
        // The log line is written before the null check, so it appears even when no activity
        // starts.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }

}
