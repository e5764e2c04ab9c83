/*
 * Runs one password screen in two modes, chosen in initData by whether the "fansRefresh" extra
 * holds a RegisterUserBean. Without it, the screen sets a new password: the "phoneResetPassword"
 * key and the typed text go to MHRApiClient.changePassword, and the screen closes when the reply's
 * isSuccess is 1. With it, the typed password is written into that bean and sent to
 * MHRApiClient.register. A returned user is saved with user type 1, reported as a VIP event when a
 * non-zero "int_vip_source" extra was passed, then broadcast within the app before the screen
 * closes. Click routing and the input watcher work as in PasswordModificationActivity.
 */
package com.soltetia.cartoon.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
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
import com.soltetia.cartoon.bean.RegisterUserBean;
import com.soltetia.cartoon.bean.event.RechargeVIPEventBean;
import com.soltetia.cartoon.common.utils.AdUtil;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.utils.ToastUtils;
import com.soltetia.cartoon.fragments.home.HomeModularFragment;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener;
import com.soltetia.cartoon.module.save.UserInfoController;
import com.soltetia.cartoon.module.statistics.HttpAgent;
import com.brinotor.http.exception.HttpException;

import java.util.HashMap;

public class PasswordSetupActivity extends BaseActivity {
    private TextView mTitleTv;
    private ImageView mLeftIv;
    private EditText mPasswordEt;
    private CheckBox mPasswordCb;
    private Button mVerificationBtn;
    private TextView mVerificationTv;
    /**
     * Overwritten in initData by getStringExtra, which yields null when the extra is absent. In
     * that case null, not "", is sent to changePassword.
     */
    private String key = "";

    /**
     * Chooses the mode: null means change password, non-null means register. It is read once in
     * initData, and the click handler writes the typed password into it.
     */
    private RegisterUserBean registerUserBean;

    /**
     * Stays 0 when the extra is missing, and 0 turns off event tracking after registration.
     */
    private int vipSource;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_password_setup;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        vipSource = getIntent().getIntExtra("int_vip_source", 0);
    }

    @Override
    protected void initListener() {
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
                // Any non-empty text enables the button. The blank check is repeated on click.
                mVerificationBtn.setEnabled(mPasswordEt.getText().toString().length() >= 1);
            }
        });
    }

    @Override
    protected void initView() {
        int backgroundColor = ContextCompat.getColor(this, R.color.color_ffffff_333333);
        findViewById(R.id.rl_title).setBackgroundColor(backgroundColor);
        findViewById(R.id.rl_title_gap).setBackgroundColor(backgroundColor);
        mTitleTv = findViewById(R.id.tv_title);
        mLeftIv = findViewById(R.id.iv_left);
        mPasswordEt = findViewById(R.id.et_password_input);
        mPasswordCb = findViewById(R.id.cb_password_forget);
        mVerificationBtn = findViewById(R.id.btn_verification);
        mVerificationTv = findViewById(R.id.tv_verification);
        mTitleTv.setVisibility(View.VISIBLE);

        mLeftIv.setVisibility(View.VISIBLE);
        initData();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // Whether this cast yields a bean decides every mode-dependent branch below.
        registerUserBean = (RegisterUserBean) getIntent().getSerializableExtra("fansRefresh");
        key = getIntent().getStringExtra("phoneResetPassword");

        mLeftIv.setImageResource(R.drawable.icon_goback);
        if (null == registerUserBean) {
            mTitleTv.setText(StringUtils.toStringOrEmpty(getString(R.string.str_setting_new_password)));
            mVerificationBtn.setText(StringUtils.toStringOrEmpty(getString(R.string.str_confirm)));
            // In change-password mode the agreement link is hidden, so it can only be tapped
            // during registration.
            mVerificationTv.setVisibility(View.GONE);
        } else {
            mVerificationTv.setVisibility(View.VISIBLE);
            mTitleTv.setText(StringUtils.toStringOrEmpty(getString(R.string.str_self_reg)));
            // Builds the agreement notice from HTML so the document title gets its own colour.
            // Tapping it opens MHRWebActivity with webType 4.
            mVerificationTv.setText(Html.fromHtml("注册即视为同意" + "<font color=\"#2dbcff\">《漫画人用户协议》</font"));
            mVerificationBtn.setText(StringUtils.toStringOrEmpty(getString(R.string.str_register_done)));
        }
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
                    if (StringUtils.isBlank(mPasswordEt.getText().toString())) {
                        showToast(getString(R.string.str_input_null));
                    } else {
                        // Same mode check as in initData, using the bean read from the intent.
                        if (null == registerUserBean) {
                            //修改密码接口
                            postChangePwd(mPasswordEt.getText().toString());
                        } else {
                            //注册接口
                            registerUserBean.setUserPassword(mPasswordEt.getText().toString());
                            // The bean now carries the typed password, so it is sent along with
                            // the other registration data.
                            postUserRegister(registerUserBean);
                        }
                    }
                } else if (v.getId() == R.id.tv_verification) {
                    Intent intent = new Intent(PasswordSetupActivity.this, MHRWebActivity.class);
                    intent.putExtra("webType", 4);
                    startActivity(intent);
                } else if (v.getId() == R.id.cb_password_forget) {
                    // 是否隐藏密码
                    if (mPasswordCb.isChecked()) {
                        mPasswordCb.setChecked(true);
                        mPasswordEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    } else {
                        mPasswordCb.setChecked(false);
                        mPasswordEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                    mPasswordEt.setSelection(mPasswordEt.getText().toString().length());
                }
            }
        };
    }

    /**
     * 修改密码接口
     *
     * @param password 输入的新密码
     */
    private void postChangePwd(String password) {
        // Each of the three callbacks hides this indicator again.
        showCircularProgress();
        MHRApiClient.changePassword(key, password, new MHRCallbackListener<HashMap<String, Object>>() {
            @Override
            public void onCustomException(String errorCode, String errorMsg) {
                dismissCircularProgress();
                showToast(StringUtils.toStringOrEmpty(errorMsg));
            }

            @Override
            public void onFailure(HttpException exception) {
                dismissCircularProgress();
                if (null != exception) {
                    showToast(StringUtils.toStringOrEmpty(exception.getErrorMessage()));
                }
            }

            @Override
            public void onSuccess(HashMap<String, Object> stringObjectHashMap) {
                dismissCircularProgress();
                if (null != stringObjectHashMap) {
                    // isSuccess is parsed from its string form. Only 1 closes the screen, and any
                    // other number keeps it open for another try. For example, a reply of
                    // isSuccess 1 with a mes text calls finish, and the toast below still shows
                    // because finish does not end this method.
                    if (Integer.parseInt(stringObjectHashMap.get("isSuccess").toString()) == 1) {
                        finish();
                    }
                    // mes is shown whether or not the change succeeded, so the server's text
                    // explains either outcome.
                    if (stringObjectHashMap.get("mes") != null) {
                        showToast(StringUtils.toStringOrEmpty(stringObjectHashMap.get("mes").toString()));
                    }
                }
            }
        });
    }

    /**
     * 注册接口
     */
    private void postUserRegister(RegisterUserBean mUserBean) {
        // With no bean, no progress is shown and no request is made.
        if (mUserBean == null) return;
        showCircularProgress();

        MHRApiClient.register(mUserBean, new MHRCallbackListener<MHRUserBean>() {
            @Override
            public void onCustomException(String errorCode, String errorMsg) {
                dismissCircularProgress();
                ToastUtils.showAppTypedToast(StringUtils.toStringOrEmpty(errorMsg), ToastUtils.ToastPersonType.FAILURE);
            }

            @Override
            public void onFailure(HttpException exception) {
                dismissCircularProgress();
                if (null != exception) {
                    ToastUtils.showAppTypedToast(StringUtils.toStringOrEmpty(exception.getErrorMessage()), ToastUtils.ToastPersonType.FAILURE);
                }
            }

            @Override
            public void onAsyncPreSuccess(MHRUserBean mhrUserBean) {
                // Before the base callback runs, the returned user is stored with user type 1 and
                // the ad configuration is initialised. A null user skips both.
                if (null != mhrUserBean) {
                    mhrUserBean.setUserType(1);
                    UserInfoController.saveUserInfo(mhrUserBean);
                    AdUtil.initApplovinConfig();
                }
                super.onAsyncPreSuccess(mhrUserBean);
            }

            @Override
            public void onSuccess(MHRUserBean mhrUserBean) {
                dismissCircularProgress();
                if (null != mhrUserBean) {
                    // Tracking runs only when this screen was opened with a non-zero vip source.
                    if (vipSource != 0) {
                        // A missing vip object counts as non-VIP. For example, getVip() returning
                        // null gives isVipUser false, so the event's first value is 2 instead of
                        // 1.
                        boolean isVipUser = mhrUserBean.getVip() != null && mhrUserBean.getVip().isVip();
                        HttpAgent.trackBean(140, new RechargeVIPEventBean(isVipUser ? 1 : 2, vipSource, 1, 1, null), true);
                    }
                    // The registered-and-logged-in text travels with the user bean to the
                    // broadcast receiver.
                    sendAccountInfo(mhrUserBean, getResources().getString((R.string.str_register_and_login)));
                }
            }
        });
    }

    /**
     * 注册页面成功后发送账号信息广播
     *
     * @param mUserBean 用户信息
     * @param message   提示信息
     */
    private void sendAccountInfo(MHRUserBean mUserBean, String message) {
        // This static flag on HomeModularFragment is set before the broadcast is sent.
        HomeModularFragment.IS_VIP_REFRESH = true;

        Intent intent = new Intent();
        intent.setAction("com.soltetia.cartoon.fragments.SelfFragment");
        Bundle bundle = new Bundle();
        // The message is stored on the bean so the receiver gets the user and the text in one
        // Serializable under "loginSuccess".
        mUserBean.setMessage(message);
        bundle.putSerializable("loginSuccess", mUserBean);
        intent.putExtras(bundle);
        // Setting the package limits delivery to receivers inside this app.
        intent.setPackage(getPackageName());
        sendBroadcast(intent);

        // Closes the registration screen once the account data has been broadcast.
        this.finish();
    }
}
