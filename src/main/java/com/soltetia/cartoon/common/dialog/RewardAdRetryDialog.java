/*
 * Retry prompt in the same rounded, stroked style as the reward-ad dialog. Both the confirm and
 * close buttons dismiss first and then report to the Callback through onConfirm or close. The
 * caller can restyle the confirm button with color resource ids and set its text and the title;
 * each setter is skipped until initView has found its view.
 */
package com.soltetia.cartoon.common.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.base.BaseDialog;
import com.soltetia.cartoon.common.utils.DrawViewUilt;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.module.txtread.utils.ScreenUtils;

public class RewardAdRetryDialog extends BaseDialog {

	private Callback callback;
	private TextView confirmButton;
	private RelativeLayout rootLayout;
	private RelativeLayout contentLayout;
	private TextView titleView;

	public RewardAdRetryDialog(Context context) {
		super(context, R.style.dialogStyle);
	}

	public static void showWithCallback(Context context, Callback callback) {
		RewardAdRetryDialog dialog = new RewardAdRetryDialog(context);
		dialog.setCallback(callback);
		dialog.show();
	}

	@Override
	protected int getLayoutId(int type) {
		return R.layout.dialog_reward_ad_retry;
	}

	@Override
	protected void initView() {
		rootLayout = findViewById(R.id.rl_root);
		DrawViewUilt.setRoundedBackgroundWithCustomStroke(rootLayout,
				context.getResources().getColor(R.color.color_f7bb05),
				context.getResources().getColor(R.color.color_title_bg), ScreenUtils.dpToPxInt(3f),
				ScreenUtils.dpToPx(12f));
		contentLayout = findViewById(R.id.rl_content);
		DrawViewUilt.setRoundedBackgroundWithCustomStroke(contentLayout,
				context.getResources().getColor(R.color.color_white),
				context.getResources().getColor(R.color.color_title_bg),
				ScreenUtils.dpToPxInt(3f), ScreenUtils.dpToPx(12f));

		confirmButton = findViewById(R.id.tv_confirm);
		titleView = findViewById(R.id.tv_title);
		findViewById(R.id.img_close).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The dialog closes before the callback runs, and the callback is optional.
				dismiss();
				if (callback != null) {
					callback.close();
				}
			}
		});
	}

	@Override
	protected void initData() {
		setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				dismiss();
			}
		});
		confirmButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The dialog is dismissed before onConfirm, so whatever the callback opens appears
				// after this dialog has closed.
				dismiss();
				if (callback != null) {
					callback.onConfirm();
				}
			}
		});
	}



	public void setCallback(Callback callback) {
		this.callback = callback;
	}

	/**
	 * Null text is shown as an empty string.
	 */
	public void setConfirmText(String text) {
		if (confirmButton != null) {
			confirmButton.setText(StringUtils.toStringOrEmpty(text));
		}
	}

	/**
	 * Takes color resource ids, not color values; both are resolved from the context's resources
	 * before the 4 dp-radius gradient is drawn.
	 */
	public void setConfirmBackground(int startColor, int endColor) {
		if (confirmButton != null) {
			DrawViewUilt.setGradientBackgroundWithRadius(confirmButton,
					context.getResources().getColor(startColor),
					context.getResources().getColor(endColor), ScreenUtils.dpToPx(4f));
		}
	}

	/**
	 * colorId is a color resource id and is resolved through the context's resources.
	 */
	public void setConfirmTextColor(int colorId) {
		if (confirmButton != null) {
			confirmButton.setTextColor(context.getResources().getColor(colorId));
		}
	}

	/**
	 * A blank title hides the view; any other text shows it.
	 */
	public void setTitleText(String text) {
		if (titleView != null) {
			if (StringUtils.isBlank(text)) {
				titleView.setVisibility(View.GONE);
			} else {
				titleView.setVisibility(View.VISIBLE);
				titleView.setText(text);
			}
		}
	}

	/**
	 * onConfirm is fired by the confirm button and close by the close button.
	 */
	public interface Callback {
		void onConfirm();

		void cancel();

		void close();
	}




}
