/*
 * Lets the user confirm the phone number already bound to their account before moving on to bind a
 * new one. When the views are bound it reads the saved user's phone and area code, shows the
 * number masked, and sends an SMS code right away through one of two send endpoints, chosen by the
 * stored "register_rule" value. Sending also starts a 60 s countdown that shares the send button
 * and keeps it unclickable while it runs. The next button is enabled only when the code field has
 * text. When verifyPhoneCode returns a non-blank "key", the data goes into a RegisterUserBean,
 * PhoneBindingActivity opens and this screen closes.
 */
package com.soltetia.cartoon.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.base.BaseActivity;
import com.soltetia.cartoon.bean.MHRUserBean;
import com.soltetia.cartoon.bean.RegisterUserBean;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.utils.ToastUtils;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener;
import com.soltetia.cartoon.module.save.SaveSharedPerencesController;
import com.soltetia.cartoon.module.save.UserInfoController;
import com.brinotor.http.exception.HttpException;

import java.util.HashMap;

public class PhoneModificationActivity extends BaseActivity {

    private EditText mContentEt;
    private Button mSendCodeBtn;
    private ImageView mLeftIv;
    private TextView mTitleTv;
    private TextView mRegionTv;
    private TextView mPhoneNumberTv;
    private LinearLayout mRegionLl;
    private Button mVerificationBtn;

    /**
     * Built in initData before the first getVerificationCode call, which starts it; both the
     * automatic send and every resend restart this one instance.
     */
    private TimeCount timeCount;

    /**
     * Stays "" when no user is saved or the saved phone is blank, and that empty value is then
     * masked and sent in requests.
     */
    private String Telephone = "";
    /**
     * Raw area code from the saved user; it may contain "+" or be blank, so read it only through
     * getPhoneCity.
     */
    private String phoneCity = "";
    /**
     * Chooses the send endpoint (0 or below means the user-center endpoint, anything else means
     * sendCodeByServer) and is also passed to verification as verifyType and to the bean as
     * phoneCodeVerify; 1 if the preference is missing.
     */
    private int bindingCodeType = 1;

    /**
     * The switch in onActivityResult reads the result code, not this request code.
     */
    public static final int REQUEST_CODE = 100;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_phone_modification;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
    }

    @Override
    protected void initView() {
        // The title bar and the gap under it get the same color, so they read as one strip.
        int colorWhite = ContextCompat.getColor(PhoneModificationActivity.this,R.color.color_ffffff_333333);
        findViewById(R.id.rl_title).setBackgroundColor(colorWhite);
        findViewById(R.id.rl_title_gap).setBackgroundColor(colorWhite);
        mTitleTv = findViewById(R.id.tv_title);
        mLeftIv = findViewById(R.id.iv_left);

        mRegionTv = findViewById(R.id.tv_position);
        mPhoneNumberTv = findViewById(R.id.tv_phone_remind);
        mRegionLl = findViewById(R.id.ll_position);
        mContentEt = findViewById(R.id.et_content_child);
        mSendCodeBtn = findViewById(R.id.btn_send_child);
        mVerificationBtn = findViewById(R.id.btn_verification);

        mTitleTv.setVisibility(View.VISIBLE);
        mLeftIv.setVisibility(View.VISIBLE);
        // Called here so every view above is already bound before initData writes text into it.
        initData();
    }

    protected void initData() {
        mTitleTv.setText(StringUtils.toStringOrEmpty(getString(R.string.str_identifying_phone_number)));
        mLeftIv.setImageResource(R.drawable.icon_goback);
        mVerificationBtn.setText(StringUtils.toStringOrEmpty(getString(R.string.str_next)));
        MHRUserBean mhrUserBean = UserInfoController.getUserInfo();
        // Area code is copied only with a non-blank phone; a blank area code is later replaced by
        // getPhoneCity.
        if (mhrUserBean!=null&&!StringUtils.isBlank(mhrUserBean.getTelephone())) {
            this.Telephone = mhrUserBean.getTelephone();
            phoneCity = mhrUserBean.getAreaCode();
        }
        mPhoneNumberTv.setText(StringUtils.toStringOrEmpty("请输入已绑定手机") +
                StringUtils.maskPhoneNumber(Telephone) + "收到的短信验证码");
        // 60000 ms total with a 1000 ms tick; onTick shows whole seconds by integer division, so
        // 59980 ms left becomes "59 s".
        timeCount = new TimeCount(60000, 1000);
        bindingCodeType =  SaveSharedPerencesController.getIntOrDefault("register_rule",1);
        // The first code goes out as soon as the screen opens, without a tap.
        getVerificationCode();
    }

    @Override
    protected void initListener() {
        mLeftIv.setOnClickListener(onClick());
        mSendCodeBtn.setOnClickListener(onClick());
        mVerificationBtn.setOnClickListener(onClick());
        // The text watcher fires only on edits, so the starting state of the next button has to be
        // set once here.
        if (StringUtils.isBlank(mContentEt.getText().toString())) {
            mVerificationBtn.setEnabled(false);
        }
        mContentEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable edEditable) {
                // Any text at all enables the button; input of only spaces gets through here but
                // is caught by the isBlank check on click.
                if (mContentEt.getText().toString().length() < 1) {
                    mVerificationBtn.setEnabled(false);
                } else {
                    mVerificationBtn.setEnabled(true);
                }
            }
        });
    }

    //获取验证码
    private void getVerificationCode() {
        // This local shadows the field, but getPhoneCity also writes the cleaned value back into
        // the field.
        String phoneCity = getPhoneCity();
        if(bindingCodeType <= 0){
            // The try wraps only the user-center path; sendCodeByServer is called without one.
            try {
                getSendPhoneCode(phoneCity, StringUtils.toStringOrEmpty(Telephone));
            }catch (Exception e){
            e.printStackTrace();
        }
        }else{
            sendCodeByServer(phoneCity,Telephone);
        }

        // The countdown starts whichever branch ran and before any reply arrives, so the button is
        // locked even if sending fails.
        timeCount.start();
    }

    private String getPhoneCity() {
        // Example: blank becomes "86"; "+852" loses the plus and becomes "852".
        if(StringUtils.isBlank( phoneCity))
            phoneCity="86";
        if(phoneCity.indexOf("+")>=0)
            phoneCity = phoneCity.replaceAll ("\\+", "");
        return phoneCity;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Bundle bundle;
        switch (resultCode) {
            // A code picked here only changes mRegionTv; phoneCity is not updated, so requests
            // still use the saved area code.
            case 86:
                bundle = data.getExtras();
                String areaCode = bundle.getString("area_code");
                mRegionTv.setText(StringUtils.toStringOrEmpty(areaCode));
                break;
        }
    }

    /**
     * Each call builds a new listener; one instance per view picks its branch by the clicked
     * view's id.
     */
    private View.OnClickListener onClick() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (view.getId() == R.id.iv_left) {//返回
                    finish();
                } else if (view.getId() == R.id.ll_position) {//选择居住地
                    Intent intent = new Intent(PhoneModificationActivity.this,AccountAreaActivity.class);
                    startActivityForResult(intent, REQUEST_CODE);
                } else if (view.getId() == R.id.btn_send_child) {
                    //下发验证码
                    getVerificationCode();
                }
                else if (view.getId() == R.id.btn_verification) {//提交验证码
                    if (StringUtils.isBlank(mContentEt.getText().toString())) {
                        showToast(getString(R.string.str_input_null));
                        return;
                    }
                    // Sends the cleaned area code, the saved phone, the binding type, the raw
                    // entered text and a fixed final string.
                    getVerificationPhoneCode(getPhoneCity(),PhoneModificationActivity.this.Telephone,bindingCodeType,
                            StringUtils.toStringOrEmpty(mContentEt.getText().toString()), "APP_KEY_PLACEHOLDER");
                }
            }
        };
    }

    /**
     * The progress indicator shown in onPreExecute is dismissed in each of the three result
     * callbacks.
     */
    private void getVerificationPhoneCode(String areaCode, String verifyPhone, int verifyType, String verifyCode, String code) {
        MHRApiClient.verifyPhoneCode(areaCode,verifyPhone,verifyType,verifyCode,code, new MHRCallbackListener<HashMap<String, String>>() {

            @Override
            public void onPreExecute() {
                showCircularProgress();
            }

            @Override
            public void onCustomException(String code, String msg) {
                dismissCircularProgress();
                ToastUtils.showAppTypedToast(StringUtils.toStringOrEmpty(msg), ToastUtils.ToastPersonType.FAILURE);
            }

            @Override
            public void onSuccess(HashMap<String, String> result) {
                dismissCircularProgress();
                // 校验码
                if (result == null || result.get("key") == null || StringUtils.isBlank(result.get("key"))){
                    return;
                }
                RegisterUserBean  mRegisterUserBean = new RegisterUserBean();
                mRegisterUserBean.setAreaCode(getPhoneCity());
                mRegisterUserBean.setTelephone(PhoneModificationActivity.this.Telephone);
                mRegisterUserBean.setPhoneCodeVerify( bindingCodeType);
                // Mode is fixed at 1 for this flow, whatever the binding type.
                mRegisterUserBean.setMode(1);
                mRegisterUserBean.setKey(result.get("key"));

                Intent intent = new Intent(PhoneModificationActivity.this, PhoneBindingActivity.class);
                Bundle bundle = new Bundle();
                // PhoneBindingActivity must read the bean back with this same "fansRefresh" key.
                bundle.putSerializable("fansRefresh",mRegisterUserBean);
                intent.putExtras(bundle);
                startActivity(intent);
                // Closing here means pressing back on the binding screen does not return to this
                // verification step.
                finish();
            }

            @Override
            public void onFailure(HttpException e) {
                dismissCircularProgress();
                if (null != e) {
                    ToastUtils.showAppTypedToast(StringUtils.toStringOrEmpty(e.getErrorMessage()), ToastUtils.ToastPersonType.FAILURE);
                }
            }
        });
    }

    /**
     * Unlike verification, no progress indicator is shown; only an isSuccess that parses to 1
     * produces the "sent" toast, and other values pass silently.
     */
    private void sendCodeByServer(String phoneCode, String phone){
        MHRApiClient.sendPhoneCode(phoneCode, phone, new MHRCallbackListener<HashMap<String, Object>>() {

            @Override
            public void onCustomException(String type, String msg) {
                ToastUtils.showAppTypedToast(StringUtils.toStringOrEmpty(msg), ToastUtils.ToastPersonType.FAILURE);
            }

            @Override
            public void onSuccess(HashMap<String, Object> result) {
                if(result != null && result.get("isSuccess") != null
                        && Integer.parseInt(result.get("isSuccess").toString()) == 1){
                    ToastUtils.showDefaultToast(PhoneModificationActivity.this,getString(R.string.str_code_send_phone));
                }
            }

            @Override
            public void onFailure(HttpException e) {
                if(e != null){
                    ToastUtils.showAppTypedToast(StringUtils.toStringOrEmpty(e.getErrorMessage()), ToastUtils.ToastPersonType.FAILURE);
                }
            }
        });
    }

    /**
     * Same check on success as sendCodeByServer, but errors use the plain showToast instead of the
     * typed failure toast.
     */
    private void getSendPhoneCode(String phoneCode, String phone) {
        MHRApiClient.sendPhoneCodeForUserCenter(phoneCode, phone, new MHRCallbackListener<HashMap<String, Object>>() {

            @Override
            public void onCustomException(String type, String msg) {
                showToast(StringUtils.toStringOrEmpty(msg));
            }

            @Override
            public void onSuccess(HashMap<String, Object> result) {
                if(result != null && result.get("isSuccess") != null && Integer.parseInt(result.get("isSuccess").toString()) == 1)
                ToastUtils.showDefaultToast(PhoneModificationActivity.this, getString(R.string.str_code_send_phone));

            }

            @Override
            public void onFailure(HttpException e) {
                if(e != null){
                    showToast(StringUtils.toStringOrEmpty(e.getErrorMessage()));
                }
            }
        });
    }

    /**
     * An inner class, so it can update mSendCodeBtn of the enclosing activity directly.
     */
    private class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        /**
         * Stops further ticks and makes the button clickable again; the seconds text stays as it
         * was.
         */
        public void cancelCountdown() {
            this.cancel();
            mSendCodeBtn.setClickable(true);
        }

        @Override
        public void onFinish() {//计时完毕时触发
            mSendCodeBtn.setText(StringUtils.toStringOrEmpty(getString(R.string.str_get_identifying_code)));
            mSendCodeBtn.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            // Clickability is set false again on every tick, so the button stays locked for the
            // whole countdown.
            mSendCodeBtn.setClickable(false);
            mSendCodeBtn.setText(String.valueOf(millisUntilFinished / 1000) + " s");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (timeCount != null) {
            // Cancelling stops onTick and onFinish from touching the button after the activity is
            // destroyed.
            timeCount.cancelCountdown();
        }
    }
}
