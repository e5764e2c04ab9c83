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

		// Window setup is left to BaseDialog.initWindow; this dialog binds no data, so initData
		// stays empty.
		initWindow();
	}

	@Override
	public void show() {
		super.show();
	}
}
