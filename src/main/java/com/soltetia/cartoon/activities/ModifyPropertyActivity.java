package com.soltetia.cartoon.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.base.BaseActivity;
import com.soltetia.cartoon.bean.MHRUserBean;
import com.soltetia.cartoon.bean.ModifyUserInfoBean;
import com.soltetia.cartoon.common.dialog.LoadingDialog;
import com.soltetia.cartoon.common.third.ClickRecordUtil;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.utils.ToastUtils;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener;
import com.soltetia.cartoon.module.save.UserInfoController;
import com.brinotor.http.exception.HttpException;

/**
 * 个人资料中修改属性
 */
public class ModifyPropertyActivity extends BaseActivity {
    private ImageView mLeftIv;
    private TextView mTitleTv;
    private RelativeLayout mNickNameRl;
    private RelativeLayout mSignRl;
    private TextView mRightTv;
    private ImageView mDelIv;
    private TextView mInfoTv;//提示输入字符个数
    private EditText mContentEt;
    private EditText mSignEt;
    private TextView mSignTv;
    private View mTopLine;
    private View mBottomLine;

    public final static int ATY_TYPE_NICKNAME = 0; //昵称
    public final static int ATY_TYPE_JOB = 1; //职业
    public final static int ATY_TYPE_SIGN = 2; // 个人签名
    public final static int resultCode = 0x13C;

    private int type;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_nickname;
    }

    @Override
    protected void init(Bundle savedInstanceState) {

    }

    @Override
    protected void initView() {
        mLeftIv = findViewById(R.id.iv_left);
        mTitleTv = findViewById(R.id.tv_title);
        mNickNameRl = findViewById(R.id.rl_nickname);
        mRightTv = findViewById(R.id.tv_right);
        mDelIv = findViewById(R.id.iv_delete);
        mInfoTv = findViewById(R.id.tv_info);
        mContentEt = findViewById(R.id.et_nickname);
        mSignRl = findViewById(R.id.rl_sign);
        mSignEt = findViewById(R.id.et_sign);
        mSignTv = findViewById(R.id.tv_sign);
        mTopLine = findViewById(R.id.line1);
        mBottomLine = findViewById(R.id.line2);

        mTitleTv.setVisibility(View.VISIBLE);
        mRightTv.setVisibility(View.VISIBLE);
        mRightTv.setText(getString(R.string.str_save));
        mLeftIv.setImageResource(R.drawable.icon_goback);

        Intent intent = getIntent();
        type = intent.getIntExtra("modifyPropertyType", ATY_TYPE_NICKNAME);
        if (type == ATY_TYPE_NICKNAME) {//修改昵称
            mTitleTv.setText(getString(R.string.str_modify_nickname_title));
            initNicknameView();
            mContentEt.setText(StringUtils.toStringOrEmpty(intent.getStringExtra("modifyPropertyValue")));
        } else if (type == ATY_TYPE_JOB) {//修改职业
            mTitleTv.setText(getString(R.string.str_modify_job_title));
            initJobView();
            mContentEt.setText(StringUtils.toStringOrEmpty(intent.getStringExtra("modifyPropertyValue")));
        } else if (type == ATY_TYPE_SIGN) {//个人签名
            mTitleTv.setText(getString(R.string.str_personal_sign));
            initSignView();
            mSignEt.setText(StringUtils.toStringOrEmpty(intent.getStringExtra("modifyPropertyValue")));
            StringBuffer contentText = new StringBuffer();
            contentText.append(mSignEt.getText().toString().trim().length()).append("/20");
            mSignTv.setText(contentText.toString());
        }
    }

    //初始化昵称界面
    private void initNicknameView() {
        mNickNameRl.setVisibility(View.VISIBLE);
        mDelIv.setVisibility(View.VISIBLE);
        mTopLine.setVisibility(View.VISIBLE);
        mBottomLine.setVisibility(View.VISIBLE);
        mInfoTv.setVisibility(View.GONE);
        mSignRl.setVisibility(View.GONE);
        mDelIv.setOnClickListener(btnOnClickListener());
    }

    //初始化职业界面
    private void initJobView() {
        mNickNameRl.setVisibility(View.VISIBLE);
        mTopLine.setVisibility(View.VISIBLE);
        mBottomLine.setVisibility(View.VISIBLE);
        mDelIv.setVisibility(View.GONE);
        mInfoTv.setVisibility(View.VISIBLE);
        mSignRl.setVisibility(View.GONE);
    }

    //初始化签名界面
    private void initSignView() {
        mNickNameRl.setVisibility(View.GONE);
        mTopLine.setVisibility(View.GONE);
        mBottomLine.setVisibility(View.GONE);
        mDelIv.setVisibility(View.GONE);
        mInfoTv.setVisibility(View.GONE);
        mSignRl.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initListener() {
        mLeftIv.setOnClickListener(btnOnClickListener());
        mRightTv.setOnClickListener(btnOnClickListener());
        mContentEt.addTextChangedListener(InputWatcher);
        mSignEt.addTextChangedListener(InputWatcher);
    }

    private TextWatcher InputWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (type == ATY_TYPE_SIGN) {
                String content = mSignEt.getText().toString();
                String splitChar = StringUtils.stripIllegalChars(content.toString());
                if (!content.equals(splitChar)) {
                    mSignEt.setText(splitChar);
                    mSignEt.setSelection(mSignEt.getText().length());
                }
                mSignTv.setText(mSignEt.getText().length() + "/" + 20); //签名
            } else {
                String content = mContentEt.getText().toString();
                String splitChar = StringUtils.stripIllegalChars(content.toString());
                if (!content.equals(splitChar)) {
                    mContentEt.setText(splitChar);
                    mContentEt.setSelection(mContentEt.getText().length());
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (type == ATY_TYPE_SIGN) {
                if (mSignEt.getText().toString().length() > 20) {
                    ToastUtils.showAppToast(StringUtils.toStringOrEmpty(getResources().getString(R.string.str_input_exceed)));
                    mSignEt.getText().delete(mSignEt.getText().length() - 1, mSignEt.getText().length());
                }
            } else {
                if (mContentEt.getText().toString().length() > 10) {
                    ToastUtils.showAppToast(StringUtils.toStringOrEmpty(getResources().getString(R.string.str_input_exceed)));
                    mContentEt.getText().delete(mContentEt.getText().length() - 1, mContentEt.getText().length());
                }
            }
        }
    };

    private View.OnClickListener btnOnClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int id = v.getId();
                if (id == R.id.iv_left) {
                    finish();
                    ClickRecordUtil.recordModifyPropertyBack(ModifyPropertyActivity.this);
                } else if (id == R.id.tv_right) {
                    if (type == ATY_TYPE_NICKNAME) {
                        postModifyUserInfo(null, mContentEt.getText().toString(), null, null, null, null, null);
                    } else if (type == ATY_TYPE_JOB) {
                        postModifyUserInfo(null, null, null, mContentEt.getText().toString(), null, null, null);
                    } else if (type == ATY_TYPE_SIGN) {
                        postModifyUserInfo(null, null, null, null, null, mSignEt.getText().toString(), null);
                    }
                    ClickRecordUtil.recordModifyPropertySave(ModifyPropertyActivity.this);
                } else if (id == R.id.iv_delete) {
                    mContentEt.setText("");
                    ClickRecordUtil.recordModifyPropertyDelete(ModifyPropertyActivity.this);
                }
            }
        };
    }

    /**
     * 修改用户属性
     */
    private void postModifyUserInfo(final String avatar, final String nickname, final String gender, final String job, final String area, final String personalStatus, final int[] categoryIds) {
        final LoadingDialog loadingDialog = new LoadingDialog(ModifyPropertyActivity.this);
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        MHRApiClient.modifyUserInfo(avatar, nickname, gender, job, area, personalStatus, categoryIds, new MHRCallbackListener<ModifyUserInfoBean>() {
            @Override
            public void onSuccess(ModifyUserInfoBean response) {
                if (response == null) {
                    if (!isFinishing() && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                    return;
                }
                MHRUserBean MHRUserInfo = UserInfoController.getUserInfo();
                if (nickname != null) MHRUserInfo.setNickName(nickname);
                if (personalStatus != null) MHRUserInfo.setSign(personalStatus);
                UserInfoController.saveUserInfo(MHRUserInfo);
                Intent intent = new Intent();
                if (StringUtils.isBlank(personalStatus)) {
                    intent.putExtra("modifyPropertyValue", mContentEt.getText().toString());
                } else {
                    intent.putExtra("modifyPropertyValue", mSignEt.getText().toString());
                }
                intent.putExtra("modifyPropertyType", type);
                if (!isFinishing() && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                setResult(0x13C, intent);
                finish();
            }

            @Override
            public void onFailure(HttpException httpException) {
                if (httpException != null) {
                    if (StringUtils.isBlank(httpException.getErrorMessage())) {
                        ToastUtils.showAppTypedToast(StringUtils.toStringOrEmpty(getString(R.string.str_http_time_out)), ToastUtils.ToastPersonType.FAILURE);
                    } else {
                        ToastUtils.showAppTypedToast(httpException.getErrorMessage(), ToastUtils.ToastPersonType.FAILURE);
                    }
                }
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }

            @Override
            public void onCustomException(String exceptionCode, String toastMsg) {
                if (StringUtils.isBlank(toastMsg)) {
                    ToastUtils.showAppTypedToast(StringUtils.toStringOrEmpty(getString(R.string.str_http_time_out)), ToastUtils.ToastPersonType.FAILURE);
                } else {
                    ToastUtils.showAppTypedToast(toastMsg, ToastUtils.ToastPersonType.FAILURE);
                }
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }
        });
    }
}
