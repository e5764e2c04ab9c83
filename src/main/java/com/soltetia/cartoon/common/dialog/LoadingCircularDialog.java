package com.soltetia.cartoon.common.dialog;

import android.content.Context;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.base.BaseDialog;

/**
 * @功能：加载dialog
 */
public class LoadingCircularDialog extends BaseDialog {


	public LoadingCircularDialog(Context context) {
		super(context, R.style.dialogStyle);
	}

	@Override
	protected int getLayoutId(int resId) {
		return R.layout.view_circular_progress;
	}

	@Override
	protected void initData() {
	}

	@Override
	protected void initView() {

		// Window setup is done by initWindow below; this dialog binds no data, so initData
		// stays empty.
		initWindow();
	}

	@Override
	public void show() {
		super.show();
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
