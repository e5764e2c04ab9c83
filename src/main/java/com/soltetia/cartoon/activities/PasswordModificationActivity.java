/*
 * Asks the user to confirm the current password before changing it. The typed text goes to
 * MHRApiClient.verifyPasswordStrict. A non-blank "key" in the reply is passed as the
 * "phoneResetPassword" extra to PasswordSetupActivity, which then replaces this screen. initView
 * binds the views, offers a phone-binding dialog first when the stored user's needBindPhone is 1,
 * and fills in the texts. initListener routes four views through one id-based click handler and
 * adds a watcher that enables the next button only while the field has text.
 */
package com.soltetia.cartoon.activities;

import android.content.Intent;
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
import com.soltetia.cartoon.bean.MHRUserBean;
import com.soltetia.cartoon.common.dialog.LoginHelperDialog;
import com.soltetia.cartoon.common.dialog.SimpleDialog;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.utils.ToastUtils;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener;
import com.soltetia.cartoon.module.save.UserInfoController;
import com.brinotor.http.exception.HttpException;

import java.util.HashMap;

/**
 * 密码修改
 */
public class PasswordModificationActivity extends BaseActivity {
    /**
     * View fields are assigned in initView and stay null until it has run.
     */
    private TextView mTitleTv;
    private ImageView mLeftIv;
    private EditText mPasswordEt;
    private CheckBox mPasswordCb;
    private Button mVerificationBtn;
    private TextView mVerificationTv;
    private TextView mPasswordRemind;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_password_modification;
    }

    @Override
    protected void init(Bundle savedInstanceState) {

    }

    @Override
    protected void initListener() {
        // Each view gets its own listener object from onClick(), but every listener branches on
        // the clicked view's id, so the four cases share one code path. These calls need initView
        // to have assigned the fields first.
        mLeftIv.setOnClickListener(onClick());
        mVerificationBtn.setOnClickListener(onClick());
        mVerificationTv.setOnClickListener(onClick());
        mPasswordCb.setOnClickListener(onClick());
        /*按钮默认不可点击*/
        if (StringUtils.isBlank(mPasswordEt.getText().toString())) {
            mVerificationBtn.setEnabled(false);
        }
        /*输入密码后按钮可点击*/
        mPasswordEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Counts every character, so any non-empty text enables the button. The click
                // handler runs its own isBlank check before sending anything.
                mVerificationBtn.setEnabled(mPasswordEt.getText().toString().length() >= 1);
            }
        });
    }

    @Override
    protected void initView() {
        // One colour is applied to both the title bar and the gap view, so they look like a single
        // strip.
        int backgroundColor = ContextCompat.getColor(this, R.color.color_ffffff_333333);
        findViewById(R.id.rl_title).setBackgroundColor(backgroundColor);
        findViewById(R.id.rl_title_gap).setBackgroundColor(backgroundColor);
        mTitleTv = findViewById(R.id.tv_title);
        mLeftIv = findViewById(R.id.iv_left);
        mPasswordEt = findViewById(R.id.et_password_input);
        mPasswordCb = findViewById(R.id.cb_password_forget);
        mVerificationBtn = findViewById(R.id.btn_verification);
        mVerificationTv = findViewById(R.id.tv_verification);
        mPasswordRemind = findViewById(R.id.tv_password_remind);
        mTitleTv.setVisibility(View.VISIBLE);
        mLeftIv.setVisibility(View.VISIBLE);

        //绑定手机号弹框
        MHRUserBean userInfo = UserInfoController.getUserInfo();
        // With no stored user the dialog is skipped. Only a flag value of exactly 1 triggers it.
        if (null != userInfo && userInfo.getNeedBindPhone() == 1) {
            showBindDialog();
        }

        // Runs after all findViewById calls, because it writes into the fields they set.
        initData();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        mLeftIv.setImageResource(R.drawable.icon_goback);
        mTitleTv.setText(StringUtils.toStringOrEmpty(getString(R.string.str_identifying_password)));
        mVerificationBtn.setText(StringUtils.toStringOrEmpty(getString(R.string.str_next)));
        // A full-width question mark is appended to the localized text.
        mVerificationTv.setText(StringUtils.toStringOrEmpty(getString(R.string.str_password_forget)) + "？");
        mPasswordRemind.setText(StringUtils.toStringOrEmpty(getString(R.string.str_password_review_remind)));
    }

    /**
     * 点击监听
     */
    private View.OnClickListener onClick() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getId() == R.id.iv_left) {
                    finish();
                } else if (v.getId() == R.id.btn_verification) {
                    // Checked again here because the enabled state depends only on length, not on
                    // isBlank.
                    if (StringUtils.isBlank(mPasswordEt.getText().toString())) {
                        showToast(getString(R.string.str_input_null));
                    } else {
                        //密码验证接口
                        postVerifyPassword(mPasswordEt.getText().toString());
                    }
                } else if (v.getId() == R.id.tv_verification) {
                    new LoginHelperDialog().show(getSupportFragmentManager());
                } else if (v.getId() == R.id.cb_password_forget) {
                    // 是否隐藏密码
                    if (mPasswordCb.isChecked()) {
                        // The click has already toggled the box. Checked shows the password as
                        // plain text, and unchecked masks it again.
                        mPasswordCb.setChecked(true);
                        mPasswordEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    } else {
                        mPasswordCb.setChecked(false);
                        mPasswordEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                    // Puts the caret back at the end of the text after the display mode changes.
                    mPasswordEt.setSelection(mPasswordEt.getText().toString().length());
                }
            }
        };
    }

    /**
     * 密码验证接口
     *
     * @param password 输入的密码
     */
    private void postVerifyPassword(String password) {
        // Each of the three callbacks below dismisses this progress indicator.
        showCircularProgress();

        MHRApiClient.verifyPasswordStrict(password, new MHRCallbackListener<HashMap<String, String>>() {
            @Override
            public void onCustomException(String errorCode, String errorMsg) {
                dismissCircularProgress();
                // errorCode is ignored, and only the message is shown as a failure toast.
                ToastUtils.showAppTypedToast(StringUtils.toStringOrEmpty(errorMsg), ToastUtils.ToastPersonType.FAILURE);
            }

            @Override
            public void onFailure(HttpException exception) {
                dismissCircularProgress();
                // A null exception only hides the progress, with no message.
                if (null != exception) {
                    ToastUtils.showAppTypedToast(StringUtils.toStringOrEmpty(exception.getErrorMessage()), ToastUtils.ToastPersonType.FAILURE);
                }
            }

            @Override
            public void onSuccess(HashMap<String, String> stringStringHashMap) {
                dismissCircularProgress();
                // A null reply or a missing or blank key leaves the user on this screen with no
                // feedback.
                if (null != stringStringHashMap && !StringUtils.isBlank(stringStringHashMap.get("key"))) {
                    Intent intent = new Intent(PasswordModificationActivity.this, PasswordSetupActivity.class);
                    intent.putExtra("phoneResetPassword", stringStringHashMap.get("key"));
                    startActivity(intent);
                    // Closing here means Back from the setup screen skips this verification step.
                    finish();
                }
            }
        });
    }

    /**
     * Both buttons dismiss the dialog and close this screen, so password change can't go on
     * without a decision. The right button also opens PhoneBindingActivity.
     */
    private void showBindDialog() {
        SimpleDialog dialog = new SimpleDialog(this);
        dialog.setMessageText(getString(R.string.str_is_binding_phone));
        dialog.setLeftButton(getString(R.string.str_not_ed), getResources().getColor(R.color.color_4), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finish();
            }
        });
        dialog.setRightButton(getString(R.string.str_confirm), getResources().getColor(R.color.color_8), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                startActivity(new Intent(PasswordModificationActivity.this, PhoneBindingActivity.class));
                finish();
            }
        });
        dialog.show();
    }
}
