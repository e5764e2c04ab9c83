/*
 * Lets a user ask for a password reset by email. The button checks the address locally, then calls
 * resetPassword and shows the server's message or error as a toast. The back icon closes the
 * screen, both clicks are recorded through ClickRecordUtil, and the email field swaps its
 * background when focus changes.
 */
package com.soltetia.cartoon.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.base.BaseActivity;
import com.soltetia.cartoon.common.third.ClickRecordUtil;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.utils.ToastUtils;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener;
import com.brinotor.http.exception.HttpException;

import java.util.HashMap;

/**
 * 找回密码
 */
public class ForgetPasswordActivity extends BaseActivity {
	
	private TextView mTitleTv;
	private ImageView mLeftIv;
	private Button mGetPasswordBtn;
	private EditText mEmailEt;
	/**
	 * Builds a new listener on each call, shared by the back icon and the reset button.
	 */
	private View.OnClickListener getOnClickListener(){
		return new View.OnClickListener() {
			public void onClick(View v) {
				switch (v.getId()) {
				case R.id.iv_left:
					finish();
					// finish only schedules closing, so the click record still runs afterwards.
					ClickRecordUtil.recordForgetPasswordBack(ForgetPasswordActivity.this);
					break;
				case R.id.btn_get_password:
					String email = mEmailEt.getText().toString();
					// Invalid addresses never reach the server, and the click is recorded only for
					// a valid address.
					if(StringUtils.isEmail(email)){
						postUserResetpwd(email);
						ClickRecordUtil.recordForgetPasswordGet(ForgetPasswordActivity.this);
					}else{
						ToastUtils.showResToast(R.string.str_input_email_style_error,ToastUtils.ToastPersonType.NONE);
					}
					break;
				}
			}
		};
	}
	private void initData(){
		mTitleTv.setVisibility(View.VISIBLE);
		mLeftIv.setImageResource(R.drawable.icon_goback);
		mTitleTv.setText(getResources().getString(R.string.str_password_get));
	}
	
	private void postUserResetpwd(String email){
		MHRApiClient.resetPassword(email, new MHRCallbackListener<HashMap<String, String>>() {
			
			@Override
			public void onSuccess(HashMap<String, String> entity) {
				// A null body shows nothing, and closeSoftKeyword is then not called.
				if(entity == null)return;
				ToastUtils.showAppTypedToast(StringUtils.safeString(entity.get("message")),ToastUtils.ToastPersonType.SUCCEED);
				closeSoftKeyword(mEmailEt);
			}
			
			@Override
			public void onCustomException(String errorCode, String message) {
				ToastUtils.showAppTypedToast(StringUtils.safeString(message),ToastUtils.ToastPersonType.FAILURE);
			}
			
			@Override
			public void onFailure(HttpException error) {
				if(error != null){
					ToastUtils.showAppTypedToast(StringUtils.safeString(error.getErrorMessage()),ToastUtils.ToastPersonType.FAILURE);
				}
			}
		});
	}
	
	@Override
	protected void initListener() {
		mLeftIv.setOnClickListener(getOnClickListener());
		mGetPasswordBtn.setOnClickListener(getOnClickListener());
		mEmailEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			
			@SuppressWarnings("deprecation")
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// Reads the field's own focus state instead of the hasFocus argument; both refer
				// to this same view here.
				if(mEmailEt.hasFocus()){
					mEmailEt.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_login_et_select));
				}else{
					mEmailEt.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_login_et));
				}
			}
		});
	}

	@Override
	protected void init(Bundle savedInstanceState) {

	}

	@Override
	protected void initView() {
		mLeftIv  = findViewById(R.id.iv_left);
		mTitleTv = findViewById(R.id.tv_title);
		mEmailEt = findViewById(R.id.et_mail);
		mGetPasswordBtn = findViewById(R.id.btn_get_password);
		// initData uses mTitleTv and mLeftIv, so it must run after the lookups above.
		initData();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_forget_password;
	}

}
