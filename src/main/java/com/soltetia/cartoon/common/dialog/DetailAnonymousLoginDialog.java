/*
 * Asks a guest on the manga detail page to log in or register, in a full-width sheet at the bottom
 * of the screen. initView finds the views and gives the login and register buttons the same
 * rounded background. initData then gives each button its own listener from createClickListener,
 * and every listener routes by view id. Login and register each start an activity, record a click
 * statistic and dismiss; close only dismisses.
 */
package com.soltetia.cartoon.common.dialog;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.activities.EmailRegisterActivity;
import com.soltetia.cartoon.activities.LoginRegisterActivity;
import com.soltetia.cartoon.base.BaseDialog;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.common.utils.DrawViewUilt;
import com.soltetia.cartoon.module.save.SaveSharedPerencesController;
import com.soltetia.cartoon.module.statistics.HttpAgent;

/**
 * 漫画详情页面游客登录提示对话框
 */
public class DetailAnonymousLoginDialog extends BaseDialog {

	private TextView loginButton;
	private TextView registerButton;
	private ImageView closeButton;
	private TextView describeText;

	public DetailAnonymousLoginDialog(Context context) {
		super(context, R.style.dialogStyle);
	}

	@Override
	protected int getLayoutId(int i) {
		return R.layout.dialog_detail_anonymous_login;
	}

	@Override
	protected void initView() {
		loginButton = findViewById(R.id.tv_login);
		DrawViewUilt.setRoundedBackgroundWithStroke(loginButton, context.getResources().getColor(R.color.color_front60), context.getResources().getColor(R.color.color_front60), context.getResources().getDimension(R.dimen.space_23));
		registerButton = findViewById(R.id.tv_rapid_register);
		DrawViewUilt.setRoundedBackgroundWithStroke(registerButton, context.getResources().getColor(R.color.color_front60), context.getResources().getColor(R.color.color_front60), context.getResources().getDimension(R.dimen.space_23));
		closeButton = findViewById(R.id.iv_close);
		describeText = findViewById(R.id.tv_describe_one);

		// Any error while sizing or placing the window is swallowed, leaving the default window
		// layout.
		try {
			Window dialogWindow = getWindow();
			WindowManager.LayoutParams lp = dialogWindow.getAttributes();
			dialogWindow.setWindowAnimations(R.style.dialogBottomAnimStyle);
			dialogWindow.setGravity(Gravity.BOTTOM);
			lp.width = ManhuarenApplication.getWidth();
			getWindow().setAttributes(lp);
		} catch (Exception e) {
		}
	}

	@Override
	protected void initData() {
		// Relies on initView having found the buttons; otherwise these calls throw.
		loginButton.setOnClickListener(createClickListener());
		registerButton.setOnClickListener(createClickListener());
		closeButton.setOnClickListener(createClickListener());
	}

	private View.OnClickListener createClickListener() {
		return new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				switch (v.getId()) {
				case R.id.tv_login:
					context.startActivity(new Intent(context, LoginRegisterActivity.class));
					// Click codes 23 for login and 24 for register are passed to the statistics
					// agent after the activity is started.
					HttpAgent.recordClick(23);
					dismiss();
					break;
				case R.id.tv_rapid_register:
					Intent intent;
					// A control mode of 0, which is also the default when unset, defers to
					// register_mode: 1 picks email registration, and any other value picks the
					// login/register screen.
					if(SaveSharedPerencesController.getIntOrDefault("register_controll_mode", 0)==0) {
						if (SaveSharedPerencesController.getIntOrDefault("register_mode", 0) == 1) {
							intent = new Intent(context, EmailRegisterActivity.class);
						} else {
							intent = new Intent(context, LoginRegisterActivity.class);
						}
					}else{
						// Any non-zero control mode other than 1, for example 2, picks email
						// registration.
						if(SaveSharedPerencesController.getInt("register_controll_mode")==1){
							intent = new Intent(context, LoginRegisterActivity.class);
						}else{
							intent = new Intent(context, EmailRegisterActivity.class);
						}
					}
					context.startActivity(intent);
					HttpAgent.recordClick(24);
					dismiss();
					break;
				case R.id.iv_close:
					dismiss();
					break;
				default:

					break;
				}
			}
		};
	}

	/**
	 * Does nothing until initView has found the text view.
	 */
	public void setDescribeText(String text){
		if(describeText!=null){
			describeText.setText(text);
		}
	}
}
