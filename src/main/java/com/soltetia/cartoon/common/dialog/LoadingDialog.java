package com.soltetia.cartoon.common.dialog;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.base.BaseDialog;
import com.soltetia.cartoon.common.image.GlideFunctionsKt;
import com.soltetia.cartoon.common.utils.StringUtils;

/**
 * @功能：Activyt加载dialog
 */
public class LoadingDialog extends BaseDialog {

	private ImageView loadingIcon;
	private TextView loadingText;
	private AnimationDrawable animation;

	public LoadingDialog(Context context) {
		super(context, R.style.dialogStyle);
	}

	@Override
	protected int getLayoutId(int resId) {
		return R.layout.dialog_loading;
	}

	@Override
	protected void initData() {

	}

	@Override
	protected void initView() {
		initWindow();
		loadingIcon = findViewById(R.id.iv_loading);
		loadingText = findViewById(R.id.tv_loading);
	}

	@Override
	public void dismiss() {
		super.dismiss();
		if(animation != null){
			animation.stop();
			animation = null;
		}
	}

	/**
	 * Has no effect before initView has found the text view. A null message shows as empty text.
	 */
	public void setMessage(String message){
		if(loadingText != null){
			loadingText.setText(StringUtils.toStringOrEmpty(message));
		}
	}

	@Override
	public void show() {
		super.show();
		// The icon is reloaded through Glide on every show, after the window is up, so it is
		// present each time the dialog reappears.
		GlideFunctionsKt.loadDefaultImage(getContext(), R.drawable.icon_loading, loadingIcon);
	}

	/**
	 * Window setup for a loading indicator: transparent background so only the layout's own
	 * content shows, centred, and not dismissed by a touch outside. Runs from initView, that is
	 * during construction, when the window already exists.
	 */
	private void initWindow() {
		android.view.Window window = getWindow();
		if (window != null) {
			window.setBackgroundDrawable(new android.graphics.drawable.ColorDrawable(android.graphics.Color.TRANSPARENT));
			window.setGravity(android.view.Gravity.CENTER);
		}
		setCanceledOnTouchOutside(false);
	}
}
