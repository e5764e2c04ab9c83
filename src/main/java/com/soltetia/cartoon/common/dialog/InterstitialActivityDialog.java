/*
 * Shows a full-width, bottom-anchored promotion dialog whose picture keeps a 375:500 shape.
 * `setData` stores the start-up message and binds the bitmap. Tapping the picture opens either
 * email registration or the message's route, then records a click. The close icon only dismisses.
 * The `clicked` flag is shared between the click handler and the dismiss listener, so
 * `Callback.dismiss` fires only when the dialog closes without the picture being tapped.
 */
package com.soltetia.cartoon.common.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.activities.EmailRegisterActivity;
import com.soltetia.cartoon.base.BaseDialog;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.bean.GetStartUpMessageBean;
import com.soltetia.cartoon.common.third.DplusAdCountUtil;
import com.soltetia.cartoon.common.utils.RouterUtil;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.config.AdConfig;
import com.soltetia.cartoon.module.statistics.HttpAgent;

public class InterstitialActivityDialog extends BaseDialog {

	private ImageView activePictureView;
	private ImageView closeView;
	private GetStartUpMessageBean startUpMessage;
	private Callback callback;
	/**
	 * Set before `dismiss()` on a picture tap so the dismiss listener skips the callback. Nothing
	 * here resets it, so after one picture tap no later dismissal calls back either.
	 */
	private boolean clicked = false;

	public InterstitialActivityDialog(Context context) {
		super(context, R.style.dialogStyle);
	}

	@Override
	protected int getLayoutId(int layoutResID) {
		return R.layout.dialog_interstitial_activity;
	}

	@Override
	protected void initData() {
		// Uses the views bound in `initView`, so `initView` must have run first. Each view gets
		// its own listener, and the listener switches on the view id.
		activePictureView.setOnClickListener(createClickListener());
		closeView.setOnClickListener(createClickListener());
		setOnDismissListener(new OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialogInterface) {
				// Reached by the close icon, a touch outside (enabled below) or any other
				// dismissal not caused by a picture tap.
				if(!clicked && callback != null){
					callback.dismiss();
				}
			}
		});
	}

	@Override
	protected void initView() {
		activePictureView = findViewById(R.id.iv_active_pictures);
		closeView = findViewById(R.id.iv_close);
		int showWidth = ManhuarenApplication.getWidth();
		// Integer arithmetic multiplies before dividing. For example, a height of 1920 gives 1440.
		int showHeight = ManhuarenApplication.getHeight()* 3/4;

		// keep the picture at 375:500, limited to three quarters of the screen height
		RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) activePictureView.getLayoutParams();
		// Example: width 1080 gives picHeight 1440. With screen height 1600 (limit 1200), 1440 >
		// 1200, so height becomes 1200, width becomes 900 and the picture is centred. With screen
		// height 1920 (limit 1440), the picture stays 1080×1440.
		int picHeight = showWidth * 500/375;
		if (picHeight>showHeight){
			params1.height = showHeight;
			params1.width = showHeight*375/500;
			params1.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
		}else {
			params1.height = picHeight;
			params1.width = showWidth;
		}
		activePictureView.setLayoutParams(params1);

		RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) closeView.getLayoutParams();
		// Pins the close icon to the picture's right edge, so it follows the picture when it is
		// narrowed and centred.
		params2.addRule(RelativeLayout.ALIGN_RIGHT, activePictureView.getId());
		closeView.setLayoutParams(params2);


		// Any exception in window setup is caught and ignored, leaving whatever attributes were
		// already applied.
		try {
			Window window = getWindow();
			WindowManager.LayoutParams params = window.getAttributes();
			window.setWindowAnimations(R.style.dialogBottomAnimStyle);
			window.setGravity(Gravity.BOTTOM);
			params.width = showWidth;
			getWindow().setAttributes(params);
			setCanceledOnTouchOutside(true);
		} catch (Exception e) {

		}
	}

	public void setCallback(Callback callback) {
		this.callback = callback;
	}

	/**
	 * The bitmap is bound only if `initView` has already found the view. The show event for a
	 * `VideoPlayActivity` route is reported here, when data is set, not when the dialog appears.
	 */
	public void setData(GetStartUpMessageBean startUpMessage, Bitmap bitmap) {
		this.startUpMessage = startUpMessage;
		if(activePictureView != null){
			activePictureView.setImageBitmap(bitmap);
		}
		if(startUpMessage != null){
			GetStartUpMessageBean.InterstitialActivity interstitialActivity = startUpMessage.getInterstitialActivity();
			if(interstitialActivity != null
					&& StringUtils.equalsNullSafe(StringUtils.toStringOrEmpty(interstitialActivity.getRouteUrl()), "VideoPlayActivity")){
				DplusAdCountUtil.reportDefaultVideoEvent(context, AdConfig.PlusVideoEvent.VIDEO_EVENT_TYPE_INTERSTITIAL_SHOW);
			}
		}
	}

	private View.OnClickListener createClickListener(){
		return new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				switch (v.getId()) {
					case R.id.iv_close:
						dismiss();
						break;
					case R.id.iv_active_pictures:
						// Must precede `dismiss()` because the dismiss listener reads it.
						clicked = true;
						dismiss();
						if(startUpMessage != null){
							GetStartUpMessageBean.InterstitialActivity interstitialActivity = startUpMessage.getInterstitialActivity();
							if(interstitialActivity != null){
								String routeUrl = StringUtils.toStringOrEmpty(interstitialActivity.getRouteUrl());
								String routeParams = StringUtils.toStringOrEmpty(interstitialActivity.getRouteParams());
								// This route value opens email registration with source 3. Any
								// other value is reported as a video event and handed to the
								// router.
								if(StringUtils.equalsNullSafe(routeUrl, "userRegisterRouteUrl")){
									Intent intent = new Intent(context, EmailRegisterActivity.class);
									intent.putExtra("int_vip_source", 3);
									context.startActivity(intent);
								}else{
									DplusAdCountUtil.reportDefaultVideoEvent(context, AdConfig.PlusVideoEvent.VIDEO_EVENT_TYPE_INTERSTITIAL);
									RouterUtil.startRoute(context, routeUrl, routeParams);
								}
								// Recorded for both branches, but only when the message has an
								// interstitial entry.
								HttpAgent.recordClick(25);
							}
						}
						break;
				}
			}
		};
	}

	public interface Callback {
		void dismiss();
	}
}
