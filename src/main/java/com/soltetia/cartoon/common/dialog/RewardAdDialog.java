/*
 * Reward-ad prompt whose rounded, stroked backgrounds and gradient confirm button are drawn in
 * code in initView. The caller then sets the title, icon, content and validity texts. Confirm
 * calls Callback.onConfirm and close calls CancelCallback.cancel, each before dismissing. Every
 * setter checks its view for null, so calls made before initView are silently dropped.
 */
package com.soltetia.cartoon.common.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.base.BaseDialog;
import com.soltetia.cartoon.common.utils.DrawViewUilt;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.module.txtread.utils.ScreenUtils;

public class RewardAdDialog extends BaseDialog {

	private Callback callback;
	private TextView confirmButton;
	private RelativeLayout rootLayout;
	private RelativeLayout contentLayout;
	private TextView titleView;
	private ImageView iconView;
	private TextView contentView;
	private TextView validityView;
	private CancelCallback cancelCallback;

	public RewardAdDialog(Context context) {
		super(context, R.style.dialogStyle);
	}

	/**
	 * Sets no texts, so the dialog shows whatever the layout itself contains.
	 */
	public static void showWithCallback(Context context, Callback callback) {
		RewardAdDialog dialog = new RewardAdDialog(context);
		dialog.setCallback(callback);
		dialog.show();
	}

	@Override
	protected int getLayoutId(int type) {
		return R.layout.dialog_reward_ad;
	}

	@Override
	protected void initView() {
		rootLayout = findViewById(R.id.rl_root);
		// The outer and inner layouts get the same 3 dp stroke width and 12 dp corner radius with
		// different colors.
		DrawViewUilt.setRoundedBackgroundWithCustomStroke(rootLayout,
				context.getResources().getColor(R.color.color_f7bb05),
				context.getResources().getColor(R.color.color_title_bg), ScreenUtils.dpToPxInt(3f),
				ScreenUtils.dpToPx(12f));
		contentLayout = findViewById(R.id.rl_content);
		DrawViewUilt.setRoundedBackgroundWithCustomStroke(contentLayout,
				context.getResources().getColor(R.color.white),
				context.getResources().getColor(R.color.color_title_bg), ScreenUtils.dpToPxInt(3f),
				ScreenUtils.dpToPx(12f));
		confirmButton = findViewById(R.id.tv_confirm);
		DrawViewUilt.setGradientBackgroundWithRadius(confirmButton,
				context.getResources().getColor(R.color.color_reward_ad_start),
				context.getResources().getColor(R.color.color_reward_ad_end), ScreenUtils.dpToPx(4f));
		titleView = findViewById(R.id.tv_title);
		iconView = findViewById(R.id.img_icon);
		contentView = findViewById(R.id.tv_content);
		validityView = findViewById(R.id.tv_validity);
		findViewById(R.id.img_close).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The cancel callback runs before dismiss; with no callback set, close only
				// dismisses.
				if (cancelCallback != null){
					cancelCallback.cancel();
				}
				dismiss();
			}
		});
	}

	@Override
	protected void initData() {
		confirmButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Confirm notifies first and then dismisses; without a callback it only dismisses.
				if (callback != null) {
					callback.onConfirm();
				}
				dismiss();
			}
		});
	}

	public void setCallback(Callback callback) {
		this.callback = callback;
	}

	public void setCancelCallback(CancelCallback cancelCallback) {
		this.cancelCallback = cancelCallback;
	}

	/**
	 * Null text is turned into an empty string before it is shown.
	 */
	public void setConfirmText(String text) {
		if (confirmButton != null) {
			confirmButton.setText(StringUtils.toStringOrEmpty(text));
		}
	}

	/**
	 * Unlike setConfirmText, the content is passed through unchanged.
	 */
	public void setContentText(String content) {
		if (contentView != null) {
			contentView.setText(content);
		}
	}

	public void setIconResource(int resId) {
		if (iconView != null) {
			iconView.setImageResource(resId);
		}
	}

	/**
	 * A blank title hides the view instead of leaving an empty line.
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

	public void setValidityText(String text) {
		if (validityView != null) {
			validityView.setText(text);
		}
	}

	public interface Callback {
		void onConfirm();
	}

	public interface CancelCallback {
		void cancel();
	}



}
