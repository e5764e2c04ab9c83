/*
 * Lets a user who read as an anonymous guest import that data into a registered account. initView
 * finds the views and adapts the title bar and artwork to the screen size, and initListener wires
 * the import, complete and back controls. The import button calls postUserMerge, which sends the
 * merge request with a callback: its pre-request step merges local history and collections, and
 * its success step swaps the import panel and button for the success panel and complete button.
 * Leaving by the complete button, the back arrow or the back key sets
 * SelfFragment.isAnonymousSyncActivityFinish before the screen closes.
 */
package com.soltetia.cartoon.activities;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.base.BaseActivity;
import com.soltetia.cartoon.bean.MergeBean;
import com.soltetia.cartoon.common.utils.DrawViewUilt;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.utils.ToastUtils;
import com.soltetia.cartoon.fragments.SelfFragment;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener;
import com.soltetia.cartoon.module.save.CollectController;
import com.soltetia.cartoon.module.save.ReadHisotryController;
import com.soltetia.cartoon.module.save.UserInfoController;
import com.soltetia.cartoon.module.txtread.utils.ScreenUtils;
import com.brinotor.http.exception.HttpException;

/**
 * * @Description: 登录同步Activity
 */

public class SelfAnonymousSyncActivity extends BaseActivity {

    private ImageView mLeftIv;
    /**
     * Starts the import; onSuccess hides it so it cannot be pressed again from the success state.
     */
    private TextView mImportRegisteredAccountTv;
    /**
     * Import and success panels are swapped by onSuccess: the import panel goes and the success
     * panel appears.
     */
    private LinearLayout mSyncImportLayoutLl;
    /**
     * Made visible by onSuccess; ends the screen the same way as the back arrow.
     */
    private TextView mCompleteTv;
    private LinearLayout mSyncSuccessLayoutLl;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_self_anonymous_sync;
    }

    @Override
    protected void init(Bundle savedInstanceState) {

    }

    @Override
    protected void initListener() {
        // The fields are assigned in initView, so this wiring relies on initView having run first;
        // a null view here would throw NullPointerException.
        mLeftIv.setOnClickListener(getOnClickListener());
        mImportRegisteredAccountTv.setOnClickListener(getOnClickListener());
        mCompleteTv.setOnClickListener(getOnClickListener());
    }

    @Override
    protected void initView() {
        mLeftIv = findViewById(R.id.iv_left);
        RelativeLayout titleLayout = findViewById(R.id.rl_title_root);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) titleLayout.getLayoutParams();
        // Offsets the title bar by the status bar height, so a 72 px status bar gives a 72 px top
        // margin.
        layoutParams.topMargin = ScreenUtils.getStatusBarHeight(this);
        titleLayout.setLayoutParams(layoutParams);
        mImportRegisteredAccountTv = findViewById(R.id.tv_import_registered_account);
        DrawViewUilt.setRoundedBackgroundWithStroke(mImportRegisteredAccountTv,getResources().getColor(R.color.color_front60), getResources().getColor(R.color.color_front60),
                getResources().getDimension(R.dimen.space_24));
        mCompleteTv = findViewById(R.id.tv_complete);
        DrawViewUilt.setRoundedBackgroundWithStroke(mCompleteTv,getResources().getColor(R.color.color_front60), getResources().getColor(R.color.color_front60),
                getResources().getDimension(R.dimen.space_24));
        mSyncImportLayoutLl = findViewById(R.id.ll_sync_import_layout);
        mSyncSuccessLayoutLl = findViewById(R.id.ll_sync_success_layout);
        ImageView mSyncTopView = findViewById(R.id.iv_anonymous_sync_top);
        ImageView mSyncInfoView = findViewById(R.id.iv_anonymous_sync_info);
        // Reads the display size in pixels to choose a compact layout on narrow screens.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Under 720 px width, such as a 540 px screen, the top artwork is removed (GONE also frees
        // its space) and the info image gets the fixed space_250 height. At 720 px or more the
        // layout stays as inflated.
        if(dm.widthPixels<720){
            mSyncTopView.setVisibility(View.GONE);
            LinearLayout.LayoutParams infoLayoutParams = (LinearLayout.LayoutParams) mSyncInfoView.getLayoutParams();
            infoLayoutParams.height = (int) getResources().getDimension(R.dimen.space_250);
            mSyncInfoView.setLayoutParams(infoLayoutParams);
        }
    }

    /**
     * Builds a listener that dispatches on the clicked view's id; each call returns a new
     * instance.
     */
    private View.OnClickListener getOnClickListener() {
        return new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.tv_import_registered_account:
                        // The ids passed here go to the server merge only; the local history and
                        // collection merge in onAsyncPreRequest moves the rows kept under -1 and
                        // re-reads the target from UserInfoController.
                        postUserMerge(UserInfoController.getAnonymousUserId(), UserInfoController.getMergeTargetUserId());
                        break;
                    case R.id.tv_complete:
                    case R.id.iv_left:
                        // Records in the static SelfFragment flag that this screen was left,
                        // before finish() runs, for both the complete button and the back arrow.
                        SelfFragment.isAnonymousSyncActivityFinish = true;
                        finish();
                        break;
                    default:
                        break;
                }
            }
        };
    }

    @Override
    protected boolean isGoBack(int keyCode, KeyEvent event) {
        // The hardware back key sets the same flag as the back arrow, then leaves the go-back
        // decision to BaseActivity.
        SelfFragment.isAnonymousSyncActivityFinish = true;
        return super.isGoBack(keyCode, event);
    }

    /**
     * 合并账号：信息列表
     */
    public void postUserMerge(int deleteId,int toId) {
        // The third argument is passed as 0. The success, failure and custom-exception callbacks
        // each dismiss the dialog opened in onAsyncPreRequest.
        MHRApiClient.mergeUsers(deleteId,toId, 0, new MHRCallbackListener<MergeBean>() {
            @Override
            public void onSuccess(MergeBean model) {
                // Switches to the success state without reading the returned model.
                dismissLoadingDialog();
                mSyncImportLayoutLl.setVisibility(View.GONE);
                mSyncSuccessLayoutLl.setVisibility(View.VISIBLE);
                mImportRegisteredAccountTv.setVisibility(View.GONE);
                mCompleteTv.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFailure(HttpException e) {
                dismissLoadingDialog();
                // A toast is shown only for a non-null exception; with null the dialog just closes
                // and nothing is shown.
                if(e!=null){
                    ToastUtils.showAppTypedToast(getResources().getString(R.string.please_re_import), ToastUtils.ToastPersonType.FAILURE);
                }
            }

            @Override
            public MergeBean onAsyncPreRequest() {
                // Runs before the request is sent: opens the loading dialog that every callback
                // dismisses, then merges local read history and collections gathered before login
                // (kept under user id -1) into the target user.
                showLoadingDialog(getResources().getString(R.string.information_importing));
                int deleteId = -1;
                int toId = UserInfoController.getMergeTargetUserId();
                //阅读历史同步调接口
                ReadHisotryController.mergeReadHistory(deleteId,toId);
                //收藏同步调接口
                CollectController.setCollectState(deleteId,toId);
                // Both local merges finish before this returns, and the value from super is passed
                // on unchanged.
                return super.onAsyncPreRequest();
            }

            @Override
            public void onCustomException(String errorCode, String msg) {
                dismissLoadingDialog();
                // A null msg becomes an empty string through StringUtils, so the toast always gets
                // text.
                ToastUtils.showAppTypedToast(StringUtils.toStringOrEmpty(msg), ToastUtils.ToastPersonType.FAILURE);
            }

        });
    }

}
