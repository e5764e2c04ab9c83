/*
 * Shows book categories in a two-column grid for one of two channels (1 or 2), with a back button,
 * a button that opens all works, and two toggle labels that switch the channel. The starting
 * channel comes from AppConfig.TxtChannelType.currentChannelType. Each toggle tap moves the
 * highlight, sets channel, starts a new category request and passes the channel to the adapter.
 * getCategory gives MHRApiClient a callback that reads a locally saved category bean for the
 * channel and records its categoryVersion in a per-channel field that is sent as a request
 * parameter. It saves non-empty results back, and on success refills the shared list and word
 * count before notifying the adapter.
 */
package com.soltetia.cartoon.activities.txt;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.adapter.GridSpacingItemDecoration;
import com.soltetia.cartoon.adapter.txt.ClassifyAdapter;
import com.soltetia.cartoon.base.BaseActivity;
import com.soltetia.cartoon.bean.txt.TxtGetCategoryBean;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.utils.TxtSkipUtil;
import com.soltetia.cartoon.config.AppConfig;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener;
import com.soltetia.cartoon.module.save.SaveObjectController;
import com.brinotor.http.exception.HttpException;
import com.safedk.android.utils.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TxtClassifyActivity extends BaseActivity {

    private ImageView mLeftBtnIv;
    private TextView mRightBtnTv;
    private TextView mBoyTv;
    private TextView mGirlTv;
    private TextView mBookCountTv;
    private RecyclerView mRecyclerView;
    /**
     * The list that is shared with classifyAdapter. onSuccess clears and refills this same
     * instance, then passes it to notifyAdapter.
     */
    private List<TxtGetCategoryBean.Category> list;
    private ClassifyAdapter classifyAdapter;
    private int channel = 1; // 性别类型(1=男,2=女)
    /**
     * Per-channel version of the locally saved category data. It stays empty until
     * onAsyncPreRequest finds a saved bean for that channel, and it is sent as the categoryVersion
     * parameter.
     */
    private String boyCategoryVersion = "";
    private String girlCategoryVersion = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_txt_classify;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
    }

    @Override
    protected void initListener() {
        mLeftBtnIv.setOnClickListener(onBtnClick());
        mRightBtnTv.setOnClickListener(onBtnClick());
        mBoyTv.setOnClickListener(onBtnClick());
        mGirlTv.setOnClickListener(onBtnClick());
    }

    @Override
    protected void initView() {
        mLeftBtnIv = findViewById(R.id.iv_left_btn);
        mLeftBtnIv.setVisibility(View.VISIBLE);
        TextView titleTv = findViewById(R.id.tv_title);
        mRightBtnTv = findViewById(R.id.tv_right_btn);
        mRightBtnTv.setVisibility(View.VISIBLE);
        mRightBtnTv.setText("全部作品");
        mBoyTv = findViewById(R.id.tv_boy);
        mGirlTv = findViewById(R.id.tv_girl);
        mBookCountTv = findViewById(R.id.tv_book_count);
        mRecyclerView = findViewById(R.id.recycler_view);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        // Checking the count first means a repeat initView on the same RecyclerView does not stack
        // a second spacing decoration. The spacing uses the grid's span count of 2 and the
        // space_22 dimension.
        if (mRecyclerView.getItemDecorationCount() < 1) {
            int space = (int) getResources().getDimension(R.dimen.space_22);
            mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(gridLayoutManager.getSpanCount(), space, false));
        }
        // A missing intent and a blank title extra both fall back to the classify string resource.
        if (getIntent() != null) {
            String title = getIntent().getStringExtra("title");
            if (!StringUtils.isBlank(title)) {
                titleTv.setText(StringUtils.toStringOrEmpty(title));
            } else {
                titleTv.setText(getResources().getString(R.string.classify));
            }
        } else {
            titleTv.setText(getResources().getString(R.string.classify));
        }
        // Only the value 2 selects the second channel and highlights the girl label. Any other
        // value falls through to channel 1 with the boy label highlighted.
        if (AppConfig.TxtChannelType.currentChannelType == 2) {
            this.channel = 2;
            mBoyTv.setBackgroundColor(getResources().getColor(R.color.white));
            mBoyTv.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
            mGirlTv.setBackgroundColor(getResources().getColor(R.color.color_FFD43E));
            mGirlTv.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
        } else {
            this.channel = 1;
            mBoyTv.setBackgroundColor(getResources().getColor(R.color.color_FFD43E));
            mBoyTv.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
            mGirlTv.setBackgroundColor(getResources().getColor(R.color.white));
            mGirlTv.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
        }
        // initData runs last because the first getCategory call needs mRecyclerView and the
        // channel chosen above.
        initData();
    }

    /**
     * The adapter is built around the empty list before the first request, so onSuccess can refill
     * that list in place.
     */
    private void initData() {
        list = new ArrayList<>();
        classifyAdapter = new ClassifyAdapter(TxtClassifyActivity.this, list);
        mRecyclerView.setAdapter(classifyAdapter);
        getCategory();
    }

    /**
     * A null context returns without launching. A blank title is still put in the extra, and
     * initView then shows the default classify title.
     */
    public static void intoActivity(Context context, String title) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("title", title);
        intent.setClass(context, TxtClassifyActivity.class);
        startActivitySafely(context, intent);
    }

    // Logs the launch and skips a null intent before starting the activity
    public static void startActivitySafely(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }

    /**
     * Each call returns a new listener. initListener calls this four times, so each view gets its
     * own instance, and the instance dispatches on the clicked view's id.
     */
    public View.OnClickListener onBtnClick() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.iv_left_btn:
                        finish();
                        break;
                    case R.id.tv_right_btn:
                        // Passes the currently selected channel, so the all-works screen opens on
                        // the same channel as the toggles.
                        TxtSkipUtil.openTxtAllClassify(TxtClassifyActivity.this, channel);
                        break;
                    case R.id.tv_boy:
                        channel = 1;
                        mBoyTv.setBackgroundColor(getResources().getColor(R.color.color_FFD43E));
                        mGirlTv.setBackgroundColor(getResources().getColor(R.color.white));
                        mBoyTv.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
                        mGirlTv.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
                        // channel is assigned above before the request starts, because the
                        // request captures its value at call time.
                        getCategory();
                        if (classifyAdapter != null) {
                            // The adapter's channel is set just after the request starts and
                            // before its result arrives. The list itself is only refilled later in
                            // onSuccess.
                            classifyAdapter.setChannel(1);
                        }
                        break;
                    case R.id.tv_girl:
                        channel = 2;
                        mGirlTv.setBackgroundColor(getResources().getColor(R.color.color_FFD43E));
                        mBoyTv.setBackgroundColor(getResources().getColor(R.color.white));
                        mGirlTv.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
                        mBoyTv.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
                        getCategory();
                        if (classifyAdapter != null) {
                            classifyAdapter.setChannel(2);
                        }
                        break;
                }
            }
        };
    }

    /**
     * Copies channel into requestChannel so every callback below keys its parameters, saved bean
     * and save call on the channel that was active when the request began. This holds even if the
     * other toggle is tapped while the request is running.
     */
    private void getCategory() {
        final int requestChannel = channel;
        MHRApiClient.getBookCategory(requestChannel, new MHRCallbackListener<TxtGetCategoryBean>() {

            @Override
            public void onPreExecute() {
                showCircularProgress();
            }

            @Override
            public Map<String, Object> onAsyncPreParams() {
                // Adds categoryVersion on top of the base parameters. The value is still the empty
                // string if no saved bean for this channel has been read yet.
                Map<String, Object> params = super.onAsyncPreParams();
                if (requestChannel == 2) {
                    params.put("categoryVersion", girlCategoryVersion);
                } else {
                    params.put("categoryVersion", boyCategoryVersion);
                }
                return params;
            }

            @Override
            public TxtGetCategoryBean onAsyncPreRequest() {
                // Returns the saved bean for this channel, or null if none exists. When a bean
                // exists, its version goes into the field that onAsyncPreParams sends for the same
                // channel.
                if (requestChannel == 2) {
                    TxtGetCategoryBean localGirlCategory = SaveObjectController.getGirlBookCategory();
                    if (localGirlCategory != null) {
                        girlCategoryVersion = localGirlCategory.getCategoryVersion();
                    }
                    return localGirlCategory;
                } else {
                    TxtGetCategoryBean localBoyCategory = SaveObjectController.getBoyCategory();
                    if (localBoyCategory != null) {
                        boyCategoryVersion = localBoyCategory.getCategoryVersion();
                    }
                    return localBoyCategory;
                }
            }

            @Override
            public void onAsyncPreSuccess(TxtGetCategoryBean object) {
                if (object == null) return;
                // Only a non-empty category list is saved. An empty response therefore leaves the
                // previously saved bean for that channel in place.
                if (!StringUtils.isListEmpty(object.getCategorys())) {
                    if (requestChannel == 2) {
                        SaveObjectController.saveGirlCategory(object);
                    } else {
                        SaveObjectController.saveBoyCategory(object);
                    }
                }
            }

            @Override
            public void onSuccess(TxtGetCategoryBean object, boolean isModified) {
                dismissCircularProgress();
                // A null result keeps the grid as it was. Otherwise the old categories are cleared
                // before the new ones are added, so a channel switch never mixes the two sets.
                if (object == null) return;
                list.clear();
                list.addAll(object.getCategorys());
                // The word count is shown with the 部 suffix; for example, a count of 1200 reads as
                // 1200部.
                mBookCountTv.setText(StringUtils.toStringOrEmpty(object.getWordCount()) + "部");
                classifyAdapter.notifyAdapter(list);
            }

            @Override
            public void onFailure(HttpException e) {
                // The failure and custom-error paths only hide the progress indicator, so the grid
                // keeps whatever it last showed.
                dismissCircularProgress();
            }

            @Override
            public void onCustomException(String errorCode, String errorMessage) {
                dismissCircularProgress();
            }
        });
    }
}
