/*
 * Runs the phone-number part of sign-up: the user picks an area code, asks for an SMS code, types
 * it in, and on server approval moves on to password setup. The send button first asks the server
 * whether the number is already registered. Only a "not registered" answer reaches sendChild,
 * which picks one of two send requests by bindingCodeType and starts a 60-second resend countdown.
 * The verify button posts area code, number, bindingCodeType and the typed code. A non-blank "key"
 * in the reply is packed with those values into a RegisterUserBean for PasswordSetupActivity.
 */
package com.soltetia.cartoon.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.core.content.ContextCompat;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.base.BaseActivity;
import com.soltetia.cartoon.bean.RegisterUserBean;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.utils.ToastUtils;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener;
import com.soltetia.cartoon.module.save.SaveSharedPerencesController;
import com.brinotor.http.exception.HttpException;
import com.safedk.android.utils.Logger;

import java.util.HashMap;

/**
 * 手机注册
 */
@Deprecated
public class PhoneRegisterActivity extends BaseActivity {
    /**
     * Passed when opening AccountAreaActivity; onActivityResult branches on the result code, not
     * on this value.
     */
    public static final int REQUEST_CODE = 100;

    private Button mVerificationBtn;
    private Button mSendCodeBtn;
    private ImageView mLeftIv;
    private TextView mTitleTv;
    private TextView mRegionTv;
    private EditText mContentTopEt, mContentBottomEt;
    private TextView mRightTv;
    private LinearLayout mRegionLl;
    private TextView mVerificationTv;
    /**
     * Created in initData, started after each send in sendChild and cancelled in onDestroy.
     */
    private TimeCount timeCount;
    /**
     * Starts at 1 and is replaced in initData by the "register_rule" preference, which also
     * defaults to 1. Zero or below sends through the user-center request; above zero sends through
     * the plain send request. The same value goes to the verify request as its code type and into
     * the RegisterUserBean.
     */
    private int bindingCodeType = 1;
    /**
     * Read from the "int_vip_source" extra, 0 when absent, and handed unchanged to
     * PasswordSetupActivity.
     */
    private int vipSource;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_phone_register;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        vipSource = getIntent().getIntExtra("int_vip_source", 0);
    }

    @Override
    protected void initView() {
        // One theme color is applied to both the title bar and the gap view below it.
        int color = ContextCompat.getColor(this, R.color.color_ffffff_333333);
        findViewById(R.id.rl_title).setBackgroundColor(color);
        findViewById(R.id.rl_title_gap).setBackgroundColor(color);
        mTitleTv = findViewById(R.id.tv_title);
        mRightTv = findViewById(R.id.tv_right);
        mLeftIv = findViewById(R.id.iv_left);
        mRegionTv = findViewById(R.id.tv_position);
        mRegionLl = findViewById(R.id.ll_position);
        mContentTopEt = findViewById(R.id.et_phone_number_input);
        mContentBottomEt = findViewById(R.id.et_content_child);
        mSendCodeBtn = findViewById(R.id.btn_send_child);
        mVerificationBtn = findViewById(R.id.btn_verification);
        mVerificationTv = findViewById(R.id.tv_verification);
        // 显示出来
        mTitleTv.setVisibility(View.VISIBLE);
        mLeftIv.setVisibility(View.VISIBLE);
        // The email-register link shows only when "register_controll_mode" is 0, its default; any
        // other value hides it with INVISIBLE, which keeps its space in the layout.
        int registerController = SaveSharedPerencesController.getIntOrDefault("register_controll_mode", 0);
        mRightTv.setVisibility(registerController == 0?View.VISIBLE:View.INVISIBLE);
        // Called here, after every view field above is assigned, because initData writes into
        // those views and creates the countdown.
        initData();
    }

    protected void initData() {
        mTitleTv.setText(StringUtils.toStringOrEmpty(getString(R.string.str_phone_register)));
        mRightTv.setTextSize(12);
        mRightTv.setText(StringUtils.toStringOrEmpty(getString(R.string.str_email_register)));
        mLeftIv.setImageResource(R.drawable.icon_goback);
        mVerificationBtn.setText(StringUtils.toStringOrEmpty(getString(R.string.str_identifying_phone)));
        // 60000 ms in total with a tick every 1000 ms, so the send button stays locked for about a
        // minute after each send.
        timeCount = new TimeCount(60000, 1000);
        mVerificationTv.setText(Html.fromHtml("注册即视为同意<font color=\"#2dbcff\">《漫画人用户协议》</font"));
        bindingCodeType = SaveSharedPerencesController.getIntOrDefault("register_rule", 1);
    }

    @Override
    protected void initListener() {
        // Each call to onClick() builds a new listener, but every one of them dispatches on the
        // clicked view's id, so one handler serves all seven controls.
        mLeftIv.setOnClickListener(onClick());
        mRightTv.setOnClickListener(onClick());
        mRegionLl.setOnClickListener(onClick());
        mContentBottomEt.setOnClickListener(onClick());
        mSendCodeBtn.setOnClickListener(onClick());
        mVerificationBtn.setOnClickListener(onClick());
        mVerificationTv.setOnClickListener(onClick());
        // Verify starts disabled when the number field is empty; the watcher below enables it once
        // the field holds at least one character and disables it again when it is emptied.
        if (StringUtils.isBlank(mContentTopEt.getText().toString())) {
            mVerificationBtn.setEnabled(false);
        }
        mContentTopEt.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override
            public void afterTextChanged(Editable s) {
                mVerificationBtn.setEnabled(mContentTopEt.getText().toString().length() >= 1);
            }
        });
    }

    private View.OnClickListener onClick() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(v.getId() == R.id.iv_left){
                    finish();
                }else if(v.getId() == R.id.tv_right){
                    // Finishing right after the start replaces this screen with the email one
                    // instead of stacking it.
                    Intent intent = new Intent(PhoneRegisterActivity.this, EmailRegisterActivity.class);
                    startActivityChecked(PhoneRegisterActivity.this, intent);
                    finish();
                }else if(v.getId() == R.id.ll_position){
                    Intent intent = new Intent(PhoneRegisterActivity.this, AccountAreaActivity.class);
                    // The chosen code returns through onActivityResult into mRegionTv, which
                    // getPhoneCity reads for every request.
                    startActivityForResultChecked(PhoneRegisterActivity.this, intent, REQUEST_CODE);
                }else if(v.getId() == R.id.et_content_child){

                }else if(v.getId() == R.id.btn_send_child){
                    // A blank number stops here with a toast. Otherwise the registration check
                    // runs, and only its "not registered" answer leads to a code being sent.
                    if (mContentTopEt != null && StringUtils.isBlank(mContentTopEt.getText().toString())) {
                        ToastUtils.showAppToast(StringUtils.toStringOrEmpty( getResources().getString(R.string.str_input_null)));
                        return;
                    }
                    getVerifyPhoneRegister();
                }else if(v.getId() == R.id.btn_verification){
                    // Uses the current area code and bindingCodeType. The success handler reads
                    // both text fields again when it builds the bean.
                    getVerificationPhoneCode(getPhoneCity(), StringUtils.toStringOrEmpty(mContentTopEt.getText().toString()),
                            bindingCodeType, StringUtils.toStringOrEmpty( mContentBottomEt.getText().toString()), "YOUR_SMS_APP_KEY");
                }else if (v.getId() == R.id.tv_verification){
                    Intent intent = new Intent(PhoneRegisterActivity.this, MHRWebActivity.class);
                    intent.putExtra("webType", 4);
                    startActivityChecked(PhoneRegisterActivity.this, intent);
                }
            }
        };
    }

    /**
     * 记录日志后启动页面，intent为空时不启动
     */
    private static void startActivityChecked(Context context, Intent intent) {
        // The log line is written before the null check, so it appears even when nothing is
        // started.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }

    /**
     * 记录日志后启动页面并等待返回，intent为空时不启动
     */
    private static void startActivityForResultChecked(ComponentActivity activity, Intent intent, int requestCode) {
        // As in startActivityChecked, logging comes first and a null intent is dropped without
        // starting anything.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/activity/ComponentActivity;->startActivityForResult(Landroid/content/Intent;I)V");
        if (intent == null) {
            return;
        }
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 发送手机验证码
     */
    private void getSendPhoneCode(String phoneCity, String phoneNumber) {
        // Used when bindingCodeType is 0 or below. Errors become failure toasts. The sent toast
        // appears only when "isSuccess" reads as 1, for example 1 or "1" both give "1" via
        // toString; other values show nothing.
        MHRApiClient.sendPhoneCodeForUserCenter(phoneCity, phoneNumber, new MHRCallbackListener<HashMap<String, Object>>() {
            @Override
            public void onFailure(HttpException e) {
                if (e != null) {
                    ToastUtils.showAppTypedToast(StringUtils.toStringOrEmpty(e.getErrorMessage()), ToastUtils.ToastPersonType.FAILURE);
                }
            }

            @Override
            public void onCustomException(String errorCode, String errorDesc) {
                ToastUtils.showAppTypedToast(StringUtils.toStringOrEmpty(errorDesc), ToastUtils.ToastPersonType.FAILURE);
            }

            @Override
            public void onSuccess(HashMap<String, Object> stringObjectHashMap) {
                if (stringObjectHashMap != null && stringObjectHashMap.get("isSuccess") != null) {
                    int isSuccess = Integer.parseInt(stringObjectHashMap.get("isSuccess").toString());
                    if (isSuccess == 1) {
                        ToastUtils.showDefaultToast(PhoneRegisterActivity.this, getString(R.string.str_code_send_phone));
                    }
                }
            }
        });
    }

    /**
     * 校验手机验证码
     */
    private void getVerificationPhoneCode(String areaCode, String phone, int codeType,
                                          String verificationCode, String appKey) {
        // The spinner shown in onPreExecute is dismissed in each of the three outcome callbacks.
        MHRApiClient.verifyPhoneCode(areaCode, phone, codeType, verificationCode, appKey, new MHRCallbackListener<HashMap<String, String>>() {
            @Override
            public void onPreExecute() {
                showCircularProgress();
            }

            @Override
            public void onFailure(HttpException e) {
                dismissCircularProgress();
                if (e != null) {
                    ToastUtils.showAppTypedToast(StringUtils.toStringOrEmpty(e.getErrorMessage()), ToastUtils.ToastPersonType.FAILURE);
                }
            }

            @Override
            public void onCustomException(String errorCode, String errorDesc) {
                dismissCircularProgress();
                ToastUtils.showAppTypedToast(StringUtils.toStringOrEmpty(errorDesc), ToastUtils.ToastPersonType.FAILURE);
            }

            @Override
            public void onSuccess(HashMap<String, String> stringStringHashMap) {
                dismissCircularProgress();
                // The reply must carry a non-blank "key". Without one the spinner closes and the
                // screen stays as it is, with no message.
                if (stringStringHashMap != null && stringStringHashMap.get("key") != null && !StringUtils.isBlank(stringStringHashMap.get("key"))) {
                    //传递给设置密码页面
                    RegisterUserBean mRegisterUserBean = new RegisterUserBean();
                    mRegisterUserBean.setAreaCode(getPhoneCity());
                    mRegisterUserBean.setTelephone(mContentTopEt.getText().toString());
                    mRegisterUserBean.setPhoneCodeVerify(bindingCodeType);
                    mRegisterUserBean.setMode(1);
                    mRegisterUserBean.setVerificationCode(mContentBottomEt.getText().toString());
                    mRegisterUserBean.setKey(stringStringHashMap.get("key"));
                    Intent intent = new Intent(PhoneRegisterActivity.this, PasswordSetupActivity.class);
                    Bundle bundle = new Bundle();
                    // The bean travels as a Serializable under the key "fansRefresh", with
                    // vipSource added as a separate extra.
                    bundle.putSerializable("fansRefresh", mRegisterUserBean);
                    intent.putExtras(bundle);
                    intent.putExtra("int_vip_source", vipSource);
                    startActivityChecked(PhoneRegisterActivity.this, intent);
                    // This screen closes once password setup has been started.
                    finish();
                }
            }
        });
    }


    /**
     * 获取当前区号
     */
    private String getPhoneCity() {
        // Example: region text "+852" becomes "852", since replaceAll drops every plus sign. Blank
        // text becomes "86". If mRegionTv is null the empty string is returned.
        String phoneCity = "";
        if (mRegionTv != null) {
            phoneCity = StringUtils.toStringOrEmpty(mRegionTv.getText().toString());
            if (StringUtils.isBlank(phoneCity)) {
                phoneCity = "86";
            } else {
                if (phoneCity.indexOf("+") >= 0) {
                    phoneCity = phoneCity.replaceAll("\\+", "");
                }
            }
        }
        return phoneCity;
    }

    /**
     * 根据注册规则发送手机验证码
     */
    private void sendChild() {
        String phoneCity = getPhoneCity();
        // A rule of 0 or below uses getSendPhoneCode; above zero uses sendCodeByServer. Any
        // exception thrown while issuing that call is logged rather than passed up.
        if (bindingCodeType <= 0) {
            getSendPhoneCode(phoneCity, StringUtils.toStringOrEmpty(mContentTopEt.getText()));
        } else {
            try {
                sendCodeByServer(phoneCity, mContentTopEt.getText().toString());
            } catch (Exception e) {
                com.soltetia.cartoon.common.utils.Logger.errorException(e);
            }
        }
        // Both requests are asynchronous, so the countdown starts as soon as one is issued,
        // whatever the server later answers.
        timeCount.start();
    }


    /**
     * 通过服务端直接发送手机验证码
     */
    private void sendCodeByServer(String phoneCity, String phoneNumber) {
        // Used when bindingCodeType is above 0. Errors are toasted, and the sent message shows
        // only when "isSuccess" reads as 1, the same handling as getSendPhoneCode.
        MHRApiClient.sendPhoneCode(phoneCity, phoneNumber, new MHRCallbackListener<HashMap<String, Object>>() {
            @Override
            public void onFailure(HttpException e) {
                if (e != null) {
                    ToastUtils.showAppTypedToast(StringUtils.toStringOrEmpty(e.getErrorMessage()), ToastUtils.ToastPersonType.FAILURE);
                }
            }

            @Override
            public void onCustomException(String errorCode, String errorDesc) {
                ToastUtils.showAppTypedToast(StringUtils.toStringOrEmpty(errorDesc), ToastUtils.ToastPersonType.FAILURE);
            }

            @Override
            public void onSuccess(HashMap<String, Object> stringObjectHashMap) {
                if (stringObjectHashMap != null && stringObjectHashMap.get("isSuccess") != null) {
                    int isSuccess = Integer.parseInt(stringObjectHashMap.get("isSuccess").toString());
                    if (isSuccess == 1) {
                        ToastUtils.showDefaultToast(PhoneRegisterActivity.this, getString(R.string.str_code_send_phone));
                    }
                }
            }
        });
    }

    /**
     * 验证手机是否已经注册
     */
    private void getVerifyPhoneRegister() {
        // A null reply map does nothing, so no code is sent and no message shows.
        MHRApiClient.verifyPhoneRegister(getPhoneCity(), StringUtils.toStringOrEmpty(mContentTopEt.getText()), new MHRCallbackListener<HashMap<String, Object>>() {
            @Override
            public void onSuccess(HashMap<String, Object> stringObjectHashMap) {
                if (stringObjectHashMap != null) {
                    // An isRegister of 1 means the number is taken: the server's "message" is
                    // toasted and no code is sent. Any other value goes on to sendChild.
                    int isRegister = StringUtils.parseIntSafe(stringObjectHashMap.get("isRegister"));
                    if (isRegister==1){
                        ToastUtils.showDefaultToast(PhoneRegisterActivity.this,StringUtils.toStringOrEmpty(stringObjectHashMap.get("message")));
                    }else {
                        sendChild();
                    }
                }
            }

            @Override
            public void onCustomException(String errorCode, String errorDesc) {
                ToastUtils.showAppTypedToast(StringUtils.toStringOrEmpty(errorDesc), ToastUtils.ToastPersonType.FAILURE);
            }

            @Override
            public void onFailure(HttpException exception) {
                if (exception != null) {
                    ToastUtils.showAppTypedToast(StringUtils.toStringOrEmpty(exception.getErrorMessage()), ToastUtils.ToastPersonType.FAILURE);
                }
            }
        });
    }

    /**
     * 验证码重发倒计时
     */
    private class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        /**
         * Stops the ticks and unlocks the button but leaves its current text, such as "37S重发", in
         * place; called from onDestroy.
         */
        public void cancelTimer() {
            cancel();
            mSendCodeBtn.setClickable(true);
        }

        @Override
        public void onFinish() {
            // Restores the request label and unlocks the button so a new code can be requested.
            mSendCodeBtn.setText(StringUtils.toStringOrEmpty(getString(R.string.str_get_identifying_code)));
            mSendCodeBtn.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Locks the button on every tick and shows whole seconds by integer division, so 45800
            // ms left displays "45S重发".
            mSendCodeBtn.setClickable(false);
            mSendCodeBtn.setText((millisUntilFinished / 1000) + "S重发");
        }
    }

    /**
     * 收到了返回值
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 86 carries a new area code. It is read from the "area_code" extra and
        // shown in mRegionTv, where getPhoneCity picks it up.
        switch (resultCode) {
            case 86:
                Bundle bundle = data.getExtras();
                String areaCode = bundle.getString("area_code");
                mRegionTv.setText(StringUtils.toStringOrEmpty(areaCode));
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the countdown so it stops updating the send button once the screen is gone.
        if (timeCount != null) {
            timeCount.cancelTimer();
        }
    }

}
