/*
 * Password reset screen that takes a RegisterUserBean passed in the intent under
 * "phoneResetPassword", lets the user type a new password and toggle whether it is shown, and
 * submits it with the bean's key, area code and telephone. initView binds the views and calls
 * initData, which reads the bean. initListener wires the visibility checkbox, keeps the submit
 * button disabled until the field has text, and on click rejects blank input or a missing bean
 * before postPhoneResetPwd sends the request behind a progress indicator.
 */
package com.soltetia.cartoon.activities;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.base.BaseActivity;
import com.soltetia.cartoon.bean.GetForgotPasswordBean;
import com.soltetia.cartoon.bean.RegisterUserBean;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.utils.ToastUtils;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener;
import com.brinotor.http.exception.HttpException;

/**
 * 重置密码
 *
 */
public class ResetPasswordActivity extends BaseActivity {
    private ImageView mLeftIv;
    private TextView mTitleTv;
    private EditText mPasswordEt;
    private CheckBox mPasswordCb;
    private Button mVerificationBtn;
    /**
     * Read from the intent extra in initData and may be null if the extra is absent; the submit
     * handler checks for that before use and then stores the typed password on this same object.
     */
    private RegisterUserBean registerUserBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reset_password;
    }

    @Override
    protected void init(Bundle savedInstanceState) {

    }

    @Override
    protected void initView() {
        // The same color is applied to both the title bar and the gap view above it, so the two
        // read as one strip.
        int color = ContextCompat.getColor(this, R.color.color_ffffff_333333);
        findViewById(R.id.rl_title).setBackgroundColor(color);
        findViewById(R.id.rl_title_gap).setBackgroundColor(color);
        mTitleTv = findViewById(R.id.tv_title);
        mLeftIv = findViewById(R.id.iv_left);
        mPasswordEt = findViewById(R.id.et_pwd_input);
        mPasswordCb = findViewById(R.id.cb_password_forget);
        mVerificationBtn = findViewById(R.id.btn_verification);
        mTitleTv.setVisibility(View.VISIBLE);
        mLeftIv.setVisibility(View.VISIBLE);
        mLeftIv.setOnClickListener(view -> onBackPressed());
        initData();
    }

    protected void initData() {
        mTitleTv.setText(StringUtils.toStringOrEmpty(getString(R.string.str_password_reset)));
        mLeftIv.setImageResource(R.drawable.icon_goback);
        mVerificationBtn.setText(StringUtils.toStringOrEmpty(getString(R.string.str_complete)));
        // The cast assumes the extra, when present, was stored as a RegisterUserBean.
        registerUserBean = (RegisterUserBean) getIntent().getSerializableExtra("phoneResetPassword");
    }

    @Override
    protected void initListener() {
        mPasswordCb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPasswordCb.isChecked()) {//是选中状态，显示明文为true，不是选中状态显示密码为false
                    mPasswordCb.setChecked(true);
                    mPasswordEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    mPasswordCb.setChecked(false);
                    mPasswordEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                // Moves the cursor to the end of the text after the transformation changes, e.g.
                // after "abc" it sits at index 3.
                mPasswordEt.setSelection(mPasswordEt.getText().toString().length());
            }
        });
        mVerificationBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isBlank is stricter than the watcher's length check: a password of only spaces
                // enables the button but is rejected here with the empty-input toast.
                if (StringUtils.isBlank(mPasswordEt.getText().toString())) {
                    ToastUtils.showDefaultToast(ResetPasswordActivity.this, getString(R.string.str_input_null));
                    return;
                }
                if (null == registerUserBean) {
                    ToastUtils.showDefaultToast(ResetPasswordActivity.this, getString(R.string.str_err));
                    return;
                }
                registerUserBean.setUserPassword(mPasswordEt.getText().toString());
                postPhoneResetPwd(registerUserBean);
            }
        });
        if (StringUtils.isBlank(mPasswordEt.getText().toString())) {
            mVerificationBtn.setEnabled(false);
        }
        // The button always starts disabled; afterTextChanged enables it when the length reaches 1
        // and disables it again when the field is emptied.
        mVerificationBtn.setEnabled(false);
        mPasswordEt.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                mVerificationBtn.setEnabled(mPasswordEt.getText().toString().length() >= 1);
            }
        });
    }

    /**
     * 重置手机密码
     *
     */
    private void postPhoneResetPwd(RegisterUserBean registerUserBean) {
        // Repeats the caller's null check so the method cannot start a progress indicator it would
        // never dismiss.
        if (null == registerUserBean) {
            return;
        }
        // Each callback branch below dismisses the progress indicator first, so it is cleared on
        // success, HTTP failure and custom errors alike.
        showCircularProgress();
        MHRApiClient.resetPhonePassword(registerUserBean.getKey(),registerUserBean.getAreaCode(), registerUserBean.getTelephone(),registerUserBean.getUserPassword(), new MHRCallbackListener<GetForgotPasswordBean>() {
            @Override
            public void onSuccess(GetForgotPasswordBean response) {
                dismissCircularProgress();
                if (response != null) {
                    if (response.getIsSuccess() == 1) {//判断参数是否通过
                        finish();
                    }
                    // The server message is shown whether or not the reset succeeded, so on
                    // success the toast appears as the screen closes.
                    showToast(StringUtils.toStringOrEmpty(response.getMes()));
                }
            }

            @Override
            public void onFailure(HttpException error) {
                dismissCircularProgress();
                if (error != null) {
                    // With a null error the progress is still dismissed but no message is shown.
                    showToast(StringUtils.toStringOrEmpty(error.getErrorMessage()));
                }
            }

            @Override
            public void onCustomException(String errorCode, String errorMessage) {
                dismissCircularProgress();
                showToast(StringUtils.toStringOrEmpty(errorMessage));
            }
        });
    }
}
