/*
 * Lets the user pick categories for one text channel and saves the picks to the server. initData
 * reads the full category list, the prior picks and the channel type from the Intent, flags the
 * prior picks as selected, and shows the list in a three-column grid. The adapter reports changes
 * through setSelectButtonStatus, which styles and enables the confirm button. Confirming gathers
 * the selected ids and sends them with setBookLike. A successful save sets RESULT_OK and finishes,
 * which lets the calling gender page close too.
 */
package com.soltetia.cartoon.activities.txt;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.adapter.GridSpacingItemDecoration;
import com.soltetia.cartoon.adapter.txt.PreferencesSettingAdapter;
import com.soltetia.cartoon.base.BaseActivity;
import com.soltetia.cartoon.bean.txt.GetFreeBooksBean;
import com.soltetia.cartoon.bean.txt.GetPreferenceSettingBean;
import com.soltetia.cartoon.common.utils.DrawViewUilt;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener;
import com.brinotor.http.exception.HttpException;
import com.safedk.android.utils.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * 文字频道-偏好设置
 * <p>
 *
 */
public class TxtPreferenceSettingActivity extends BaseActivity implements PreferencesSettingAdapter.OnItemClickListener {

    private TextView mSelectedTv;
    private RecyclerView mRecyclerView;
    private PreferencesSettingAdapter preferencesSettingAdapter;
    /**
     * Categories passed in by the gender page. Their selected flags are set in initData, toggled
     * through the adapter, and read back on confirm.
     */
    private List<GetPreferenceSettingBean.Item.Category> categoryList;
    private List<GetPreferenceSettingBean.Item.MyCategory> mCategorySelectList;

    /**
     * Stays 1 when the page starts without the extra, as it does through intoActivity.
     */
    private int channelType = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_txt_preference_setting;
    }

    @Override
    protected void init(Bundle savedInstanceState) {

    }

    @Override
    protected void initListener() {
        mSelectedTv.setOnClickListener(onBtnClick());
    }

    @Override
    protected void initView() {
        ImageView leftImg = findViewById(R.id.iv_left_btn);
        leftImg.setVisibility(View.VISIBLE);
        leftImg.setOnClickListener(onBtnClick());

        TextView textView = findViewById(R.id.tv_title);
        textView.setText(R.string.preference_setting);

        mSelectedTv = findViewById(R.id.tv_selected);
        DrawViewUilt.setRoundedBackgroundWithStroke(mSelectedTv, getResources().getColor(R.color.color_50_transparent_ffd850)
                , getResources().getColor(R.color.color_50_transparent_ffd850), getResources().getDimension(R.dimen.space_25));

        mRecyclerView = findViewById(R.id.recycler_view);
        initData();
    }

    private void initData() {
        // These keys must match the ones the gender page writes into its Intent.
        if (getIntent() != null) {
            categoryList = (List<GetPreferenceSettingBean.Item.Category>) getIntent().getSerializableExtra("preference_category_list");
            mCategorySelectList = (List<GetPreferenceSettingBean.Item.MyCategory>) getIntent().getSerializableExtra("preference_category_select_list");
            channelType = getIntent().getIntExtra("preference_channel_type", 1);
        }

        // Flags each category whose id equals a prior pick's id, compared with equalsNullSafe. For
        // example, prior picks 3 and 7 against categories 1 to 9 flag exactly those two. Every
        // pair is checked, so the cost is the number of picks times the number of categories.
        if (mCategorySelectList != null && mCategorySelectList.size() > 0) {
            for (int i = 0; i < mCategorySelectList.size(); i++) {
                String selectCategoryId = mCategorySelectList.get(i).getCategoryId();
                for (int j = 0; j < categoryList.size(); j++) {
                    if (StringUtils.equalsNullSafe(selectCategoryId, categoryList.get(j).getCategoryId())) {
                        categoryList.get(j).setSelected(true);
                    }
                }
            }
        }

        // With no categories no adapter is set, so the grid stays empty and the confirm handler
        // returns early on the null adapter.
        if (categoryList != null && categoryList.size() > 0) {
            preferencesSettingAdapter = new PreferencesSettingAdapter(this, categoryList);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
            mRecyclerView.setLayoutManager(gridLayoutManager);
            // Adds the spacing decoration only once, so running the setup again does not stack
            // decorations and widen the gaps.
            if(mRecyclerView.getItemDecorationCount() < 1){
                mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(gridLayoutManager.getSpanCount(), (int) getResources().getDimension(R.dimen.space_15), true));
            }
            mRecyclerView.setAdapter(preferencesSettingAdapter);
            // Registers this activity so the adapter can call setSelectButtonStatus when the
            // selection changes.
            preferencesSettingAdapter.setOnItemClickListener(this);
        }
    }

    /**
     * Starts the page with no extras, so it shows no categories and saves under channel type 1.
     */
    public static void intoActivity(Context context) {
        if (context == null) {
            return;
        }

        Intent intent = new Intent(context, TxtPreferenceSettingActivity.class);
        loggedStartActivity(context, intent);
    }

    public View.OnClickListener onBtnClick() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.iv_left_btn:
                        finish();
                        break;
                    case R.id.tv_selected:
                        if (preferencesSettingAdapter != null) {
                            // Reads the adapter's list, which carries the selected flags as the
                            // user toggled them.
                            List<GetPreferenceSettingBean.Item.Category> categoryList = preferencesSettingAdapter.getList();
                            if (categoryList != null || categoryList.size() > 0) {
                                setSelectCategoryData(categoryList);
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        };
    }

    /**
     * 获取用户选中的分类数据
     *
     * @param categoryList
     */
    private void setSelectCategoryData(List<GetPreferenceSettingBean.Item.Category> categoryList) {
        // Collects the ids of selected categories in list order and converts each to an int. For
        // example, selected ids "3" and "7" give [3, 7]. With nothing selected, no request is
        // sent.
        List<String> list = new ArrayList<String>();
        list.clear();
        for (int i = 0; i < categoryList.size(); i++) {
            if (categoryList.get(i).isSelected()) {
                list.add(categoryList.get(i).getCategoryId());
            }
        }
        if(list.size() > 0){
            int[] categorysArr = new int[list.size()];
            for (int i = 0; i < list.size(); i++) {
                categorysArr[i] = StringUtils.parseIntSafe(list.get(i));
            }
            getLike(channelType, categorysArr);
        }
    }

    /**
     * 用户选中的分类类型
     *
     * @param channelType
     * @param categorysArr
     */
    private void getLike(int channelType, int[] categorysArr) {
        // Only success sets RESULT_OK and finishes, which also closes the gender page. A failure
        // just hides the spinner and keeps this page open so the user can try again.
        MHRCallbackListener<GetFreeBooksBean> callbackUtils = new MHRCallbackListener<GetFreeBooksBean>() {

            @Override
            public void onSuccess(GetFreeBooksBean result) {
                dismissCircularProgress();
                setResult(Activity.RESULT_OK);
                finish();
            }

            @Override
            public void onFailure(HttpException e) {
                dismissCircularProgress();
            }

            @Override
            public void onCustomException(String errCode, String errMsg) {
                dismissCircularProgress();
            }

            @Override
            public void onPreExecute() {
                showCircularProgress();
            }
        };
        MHRApiClient.setBookLike(channelType, categorysArr, callbackUtils);
    }

    @Override
    public void setSelectButtonStatus(boolean isClick) {
        if (isClick) {
            DrawViewUilt.setRoundedBackgroundWithStroke(mSelectedTv, getResources().getColor(R.color.color_ffd850)
                    , getResources().getColor(R.color.color_ffd850), getResources().getDimension(R.dimen.space_25));
            mSelectedTv.setClickable(true);
        } else {
            DrawViewUilt.setRoundedBackgroundWithStroke(mSelectedTv, getResources().getColor(R.color.color_50_transparent_ffd850)
                    , getResources().getColor(R.color.color_50_transparent_ffd850), getResources().getDimension(R.dimen.space_25));
            mSelectedTv.setClickable(false);
        }
    }

    // Logs the call, then starts the activity unless the intent is null
    public static void loggedStartActivity(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}
