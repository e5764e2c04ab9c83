/*
 * Shows two channel cards on the text-channel preference page, fills them from the server, and
 * passes the chosen channel on to the category page. initView finds the views and then calls
 * initData. initData marks the current channel and starts the getBookLike request. The reply's
 * items go to the first card when their channel type is 1 and to the second card otherwise,
 * filling the card's name, cover, category list and prior picks. Tapping a loaded card sends those
 * lists to TxtPreferenceSettingActivity for a result. When that page reports a successful save,
 * this page finishes as well.
 */
package com.soltetia.cartoon.activities.txt;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.ComponentActivity;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.base.BaseActivity;
import com.soltetia.cartoon.bean.txt.GetPreferenceSettingBean;
import com.soltetia.cartoon.common.utils.DrawViewUilt;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.config.AppConfig;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener;
import com.brinotor.http.exception.HttpException;
import com.safedk.android.utils.Logger;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * 文字频道-偏好性别设置，支持2条性别频道
 * <p>
 *
 */
public class TxtPreferenceGenderSettingActivity extends BaseActivity {

    /**
     * Request code used when opening the category page. onActivityResult matches on it so that
     * only that page's result closes this one.
     */
    public static final int REQUEST_CODE = 10010;

    private RelativeLayout mBoyRootLayoutRl, mGirlRootLayoutRl;
    private ImageView mBoyBookCoverIv, mGirlBookCoverIv;
    private TextView mBoyCurrentTagTv, mGirlCurrentTagTv, mBoyChannelName, mGirlChannelNameTv, mBoySelectedTypeTv, mGirlSelectedTypeTv;

    /**
     * Full category lists for each channel, filled from the server reply and forwarded to the
     * category page. initData creates them as ArrayList, so the Serializable casts in the click
     * handler succeed.
     */
    private List<GetPreferenceSettingBean.Item.Category> mBoyCategoryList, mGirlCategoryList;

    /**
     * Categories the user already picked for each channel. They are forwarded with the full list
     * so the next page can pre-mark them.
     */
    private List<GetPreferenceSettingBean.Item.MyCategory> mBoyCategorySelectList, mGirlCategorySelectList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_txt_preference_gender_setting;
    }

    @Override
    protected void init(Bundle savedInstanceState) {

    }

    /**
     * Uses the card views that initView looks up, so it depends on initView having run first;
     * otherwise these calls hit null fields.
     */
    @Override
    protected void initListener() {
        mBoyRootLayoutRl.setOnClickListener(onBtnClick());
        mGirlRootLayoutRl.setOnClickListener(onBtnClick());
    }

    @Override
    protected void initView() {
        ImageView leftImg = findViewById(R.id.iv_left_btn);
        leftImg.setVisibility(View.VISIBLE);
        leftImg.setOnClickListener(onBtnClick());

        TextView textView = findViewById(R.id.tv_title);
        textView.setText(R.string.preference_setting);

        mBoyRootLayoutRl = findViewById(R.id.rl_boy_root_layout);
        DrawViewUilt.setRoundedBackgroundWithStroke(mBoyRootLayoutRl, getResources().getColor(R.color.white),
                getResources().getColor(R.color.white), getResources().getDimension(R.dimen.space_15));
        mBoyBookCoverIv = findViewById(R.id.iv_boy_book_cover);
        mBoyCurrentTagTv = findViewById(R.id.tv_boy_current_tag);
        DrawViewUilt.setRoundedBackgroundWithStroke(mBoyCurrentTagTv, getResources().getColor(R.color.color_FF4F4B),
                getResources().getColor(R.color.color_FF4F4B), getResources().getDimension(R.dimen.space_10));
        mBoyChannelName = findViewById(R.id.tv_boy_channel_name);
        mBoySelectedTypeTv = findViewById(R.id.tv_boy_selected_type);
        mGirlRootLayoutRl = findViewById(R.id.rl_girl_root_layout);
        DrawViewUilt.setRoundedBackgroundWithStroke(mGirlRootLayoutRl, getResources().getColor(R.color.white),
                getResources().getColor(R.color.white), getResources().getDimension(R.dimen.space_15));
        mGirlBookCoverIv = findViewById(R.id.iv_girl_book_cover);
        mGirlCurrentTagTv = findViewById(R.id.tv_girl_current_tag);
        DrawViewUilt.setRoundedBackgroundWithStroke(mGirlCurrentTagTv, getResources().getColor(R.color.color_FF4F4B),
                getResources().getColor(R.color.color_FF4F4B), getResources().getDimension(R.dimen.space_10));
        mGirlChannelNameTv = findViewById(R.id.tv_girl_channel_name);
        mGirlSelectedTypeTv = findViewById(R.id.tv_girl_selected_type);

        // Runs last, after every view field is assigned, because it toggles the tag views and
        // starts the request whose callback writes to the card views.
        initData();
    }

    private void initData() {
        // Channel type 1 marks the first card as current; any other value marks the second card.
        if (AppConfig.TxtChannelType.currentChannelType == 1) {
            mBoyCurrentTagTv.setVisibility(View.VISIBLE);
            mGirlCurrentTagTv.setVisibility(View.GONE);
        } else {
            mBoyCurrentTagTv.setVisibility(View.GONE);
            mGirlCurrentTagTv.setVisibility(View.VISIBLE);
        }
        // The lists exist before the request starts, so the success callback can clear and refill
        // them, and taps made before the reply arrives see empty lists and do nothing.
        mBoyCategoryList = new ArrayList<>();
        mGirlCategoryList = new ArrayList<>();
        mBoyCategorySelectList = new ArrayList<>();
        mGirlCategorySelectList = new ArrayList<>();
        getLike();
    }

    /**
     * Fetches the stored preferences. onPreExecute shows a spinner and each outcome hides it. A
     * failure leaves the cards at their layout defaults and the lists empty, so the cards stay
     * untappable.
     */
    private void getLike() {
        MHRCallbackListener<GetPreferenceSettingBean> callbackUtils = new MHRCallbackListener<GetPreferenceSettingBean>() {

            @Override
            public void onSuccess(GetPreferenceSettingBean result) {
                dismissCircularProgress();
                if (result != null) {
                    List<GetPreferenceSettingBean.Item> list = result.getItems();
                    // A null reply or an empty item list leaves the page unchanged.
                    if (list != null && list.size() > 0) {
                        setCategorysData(list);
                    }
                }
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
        MHRApiClient.getBookLike(callbackUtils);
    }

    /**
     * 设置频道分类数据
     *
     * @param list
     */
    private void setCategorysData(List<GetPreferenceSettingBean.Item> list) {
        // Routes each item by its channel type: 1 fills the first card and any other value fills
        // the second. If two items share a type, the later one overwrites the card.
        for (int i = 0; i < list.size(); i++) {
            GetPreferenceSettingBean.Item item = list.get(i);
            int channelType = item.getChannelType();
            if (channelType == 1) {
                mBoyChannelName.setText(StringUtils.toStringOrEmpty(item.getChannelName()));
                mBoyBookCoverIv.setImageURI(Uri.parse(StringUtils.toStringOrEmpty(item.getChannelPicUrl())));
                List<GetPreferenceSettingBean.Item.Category> categoryList = item.getCategorys();
                // An empty or missing category list keeps the previous contents rather than
                // clearing them, so a channel that never loaded categories stays untappable.
                if (categoryList != null && categoryList.size() > 0) {
                    mBoyCategoryList.clear();
                    mBoyCategoryList.addAll(categoryList);
                }
                List<GetPreferenceSettingBean.Item.MyCategory> myCategoryList = item.getMyCategorys();
                // The selection label is rewritten only when the server returns at least one pick;
                // otherwise it keeps its layout text.
                if (myCategoryList != null && myCategoryList.size() > 0) {
                    mBoyCategorySelectList.clear();
                    mBoyCategorySelectList.addAll(myCategoryList);
                    //展示用户之前选中的分类类型
                    showUserSelectCategory(channelType, myCategoryList);
                }
            } else {
                mGirlChannelNameTv.setText(StringUtils.toStringOrEmpty(item.getChannelName()));
                mGirlBookCoverIv.setImageURI(Uri.parse(StringUtils.toStringOrEmpty(item.getChannelPicUrl())));
                List<GetPreferenceSettingBean.Item.Category> categoryList = item.getCategorys();
                if (categoryList != null && categoryList.size() > 0) {
                    mGirlCategoryList.clear();
                    mGirlCategoryList.addAll(categoryList);
                }
                List<GetPreferenceSettingBean.Item.MyCategory> myCategoryList = item.getMyCategorys();
                if (myCategoryList != null && myCategoryList.size() > 0) {
                    mGirlCategorySelectList.clear();
                    mGirlCategorySelectList.addAll(myCategoryList);
                    //展示用户之前选中的分类类型
                    showUserSelectCategory(channelType, myCategoryList);
                }
            }
        }
    }

    /**
     * 展示用户之前选中的分类类型
     *
     * @param channelType
     * @param myCategoryList
     */
    private void showUserSelectCategory(int channelType, List<GetPreferenceSettingBean.Item.MyCategory> myCategoryList) {
        // Joins the names with " · " and leaves no trailing separator. For example, names A, B, C
        // give "A · B · C", which is then appended to the have_chosen string.
        String name = "";
        for (int j = 0; j < myCategoryList.size(); j++) {
            if (j == myCategoryList.size() - 1) {
                name = name + myCategoryList.get(j).getCategoryName();
            } else {
                name = name + myCategoryList.get(j).getCategoryName() + " · ";
            }
        }

        // Uses the same routing as setCategorysData: type 1 labels the first card and anything
        // else labels the second.
        if (channelType == 1) {
            mBoySelectedTypeTv.setText(getString(R.string.have_chosen) + name);
        } else {
            mGirlSelectedTypeTv.setText(getString(R.string.have_chosen) + name);
        }
    }

    /**
     * A null context returns without starting anything. The Intent carries no extras, since this
     * page loads its own data.
     */
    public static void intoActivity(Context context) {
        if (context == null) {
            return;
        }

        Intent intent = new Intent(context, TxtPreferenceGenderSettingActivity.class);
        loggedStartActivity(context, intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The category page sets RESULT_OK only after its save succeeds, so both pages close
        // together. Pressing back there or a failed save leaves this page open.
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            finish();
        }
    }

    /**
     * Returns a new listener on each call. One switch on the view id serves the back button and
     * both cards.
     */
    public View.OnClickListener onBtnClick() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.iv_left_btn:
                        finish();
                        break;
                    case R.id.rl_boy_root_layout:
                        // A card opens the category page only once categories have loaded for that
                        // channel. The three extra keys are the ones TxtPreferenceSettingActivity
                        // reads, and the fixed channel type 1 or 2 tells it which channel to save.
                        if(mBoyCategoryList != null && mBoyCategoryList.size() > 0){
                            Intent intent = new Intent();
                            intent.setClass(TxtPreferenceGenderSettingActivity.this, TxtPreferenceSettingActivity.class);
                            intent.putExtra("preference_channel_type", 1);
                            intent.putExtra("preference_category_list", (Serializable) mBoyCategoryList);
                            intent.putExtra("preference_category_select_list", (Serializable) mBoyCategorySelectList);
                            loggedStartActivityForResult(TxtPreferenceGenderSettingActivity.this, intent, REQUEST_CODE);
                        }
                        break;
                    case R.id.rl_girl_root_layout:
                        if(mGirlCategoryList != null && mGirlCategoryList.size() > 0){
                            Intent intent = new Intent();
                            intent.setClass(TxtPreferenceGenderSettingActivity.this, TxtPreferenceSettingActivity.class);
                            intent.putExtra("preference_channel_type", 2);
                            intent.putExtra("preference_category_list", (Serializable) mGirlCategoryList);
                            intent.putExtra("preference_category_select_list", (Serializable) mGirlCategorySelectList);
                            loggedStartActivityForResult(TxtPreferenceGenderSettingActivity.this, intent, REQUEST_CODE);
                        }
                        break;
                    default:
                        break;
                }
            }
        };
    }

    // Logs the call, then starts the activity for a result unless the intent is null
    public static void loggedStartActivityForResult(ComponentActivity activity, Intent intent, int requestCode) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/activity/ComponentActivity;->startActivityForResult(Landroid/content/Intent;I)V");
        if (intent == null) {
            return;
        }
        activity.startActivityForResult(intent, requestCode);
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
