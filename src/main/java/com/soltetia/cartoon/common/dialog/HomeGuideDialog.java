/*
 * Shows a full-screen, two-step guide over the home screen. setGuideConfig stores the banner flag
 * and the column layout, then lays out the first step, sizing the banner and pointing an arrow at
 * one column's icon. Its next button either closes the dialog or, when the global config allows
 * the novel tab, swaps to the novel step. That step's ok button closes the guide.
 */
package com.soltetia.cartoon.common.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.base.BaseDialog;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.common.view.RecycledImageView;

/**
 * 首页新手引导对话框
 */
public class HomeGuideDialog extends BaseDialog {
	/**
	 * These three fields only change in setGuideConfig and are read by showNextGuide.
	 */
	private int offset = 0;
	private boolean showBanner = false;
	private int columnCount = 0;

	public HomeGuideDialog(Context context) {
		super(context, R.style.dialogStyle);
		setCanceledOnTouchOutside(true);
	}

	@Override
	protected int getLayoutId(int i) {
		return R.layout.dialog_home_guide;
	}

	@Override
	protected void initView() {
		// Any error while sizing the window is swallowed, leaving the default window size.
		try {
			Window window = getWindow();
			if (window != null) {
				// FLAG_FORCE_NOT_FULLSCREEN asks the system not to treat this window as
				// fullscreen, while the layout still fills the screen.
				window.setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN, WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
				WindowManager.LayoutParams lp = window.getAttributes();
				lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
				lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
				window.setAttributes(lp);
			}
		} catch (Exception e) {
		}
	}

	@Override
	protected void initData() {
	}

	/**
	 * Must be called once the layout exists, because showNextGuide uses the views it looks up
	 * without null checks.
	 */
	public void setGuideConfig(boolean showBanner, int columnCount, int offset) {
		this.showBanner = showBanner;
		this.columnCount = columnCount;
		this.offset = offset;
		showNextGuide();
	}
	
	private void showNextGuide() {
		RecycledImageView nextImage = findViewById(R.id.iv_guide_next);
		RecycledImageView tipTopImage = findViewById(R.id.iv_top_arrow_tip);
		RecycledImageView arrowTopImage = findViewById(R.id.iv_top_arrow);
		nextImage.setRatio(0.19650654f);
		tipTopImage.setRatio(200f / 1920f);
		arrowTopImage.setRatio(235f / 195f);

		int width = ManhuarenApplication.getWidth();
		View bannerView = findViewById(R.id.v_banner);
		if (showBanner) {
			// For example, a width of 1080 gives a banner height of 675.
			int height = width * 800 / 1280;// 宽高比例固定800/1280
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) bannerView.getLayoutParams();
			if (params != null) {
				params.height = height;
				bannerView.setLayoutParams(params);
			}
		} else {
			bannerView.setVisibility(View.GONE);
		}
		// A columnCount of 0 or less skips placing the icon and its arrow, which also avoids
		// dividing by zero below.
		if (columnCount > 0) {
			RecycledImageView classifyImage = findViewById(R.id.iv_classify);
			classifyImage.setRatio(0.9375f);
			float iconWidth = context.getResources().getDimension(R.dimen.space_55);
			int marginLeft = 0;
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) classifyImage.getLayoutParams();
			if (params != null) {
				// The icon is centred in the column given by offset. For example, width 1080, 4
				// columns, offset 1 and an icon 165 wide give a column of 270 and a left margin of
				// 270 + 52 = 322.
				float margin = (float) width / (float) columnCount;
				marginLeft = (int)(margin * offset + (int) ((margin - iconWidth) / 2f));
				int verticalMargin = (int) context.getResources().getDimension(R.dimen.space_10);
				params.setMargins(marginLeft, verticalMargin, 0, verticalMargin);
				params.width = (int) iconWidth;
				classifyImage.setLayoutParams(params);
			}
			RelativeLayout.LayoutParams paramsTop = (RelativeLayout.LayoutParams) arrowTopImage.getLayoutParams();
			arrowTopImage.setRatio(0.82978725f);
			if (paramsTop != null) {
				float paramWidth = width * 0.12f;
				paramsTop.width = (int) paramWidth;
				// This puts the arrow's right edge at the icon's centre: with the numbers above,
				// an arrow width of 129 gives 322 + 82.5 - 129 = 275.
				float marginLeftTop = (marginLeft + iconWidth / 2f) - paramsTop.width;
				paramsTop.setMargins((int) marginLeftTop, 0, 0, 0);
				arrowTopImage.setLayoutParams(paramsTop);
			}
		}

		nextImage.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// If the global config or its inner config is missing, the guide always goes on to
				// the novel step.
				if (ManhuarenApplication.getInstance().sGlobalConfigBean != null && ManhuarenApplication.getInstance().sGlobalConfigBean.getGlobalConfig() != null) {
					int showNovel = ManhuarenApplication.getInstance().sGlobalConfigBean.getGlobalConfig().getNovelTabbarShow();
					if (showNovel != 1) {
						dismiss();
						return;
					}
				}
				findViewById(R.id.rl_classification).setVisibility(View.GONE);
				findViewById(R.id.rl_novel).setVisibility(View.VISIBLE);
				showOkGuide();
			}
		});
	}

	private void showOkGuide() {
		RecycledImageView okImage = findViewById(R.id.iv_guide_ok);
		RecycledImageView tipDownImage = findViewById(R.id.iv_down_arrow_tip);
		RecycledImageView arrowDownImage = findViewById(R.id.iv_down_arrow);
		tipDownImage.setRatio(200f / 2400f);
		arrowDownImage.setRatio(235f / 195f);
		okImage.setRatio(0.19650654f);
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) arrowDownImage.getLayoutParams();
		if (params != null) {
			int width = ManhuarenApplication.getWidth();
			// For example, a width of 1080 gives a fifth of 216, an arrow 108 wide and a left
			// margin of 324.
			int paramWidth = width / 5;
			params.width = paramWidth / 2;
			params.setMargins(paramWidth + params.width, 0, 0, 0);
			arrowDownImage.setLayoutParams(params);
		}

		okImage.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}
}
