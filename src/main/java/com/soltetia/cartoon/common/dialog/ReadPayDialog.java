/*
 * Shows a pay prompt over the reading screen with a section name, a close button and a pay button.
 * initView sizes the window to the screen, and setFullScreen can later resize it, swapping width
 * and height for a full-screen landscape layout. The close button dismisses the dialog, while the
 * pay button only calls the IDialogClickListener and leaves the dialog open. setSectionName uses a
 * view found in initView, so it must be called after it.
 */
package com.soltetia.cartoon.common.dialog;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.base.BaseDialog;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.common.utils.AppUtil;
import com.soltetia.cartoon.common.utils.StringUtils;

/**
 * 阅读页付费提示框
 */

public class ReadPayDialog extends BaseDialog {

    private ImageView closeButton;
    private TextView sectionName;
    private TextView payButton;
    private boolean fullScreen;
    private Activity activity;

    public ReadPayDialog(Activity activity) {
        super(activity, R.style.dialogStyle);
        this.activity = activity;
    }


    @Override
    protected int getLayoutId(int layoutResID) {
        return R.layout.dialog_pay_read;
    }

    @Override
    protected void initData() {
        closeButton.setOnClickListener(createClickListener());
        payButton.setOnClickListener(createClickListener());
    }

    @NonNull
    private View.OnClickListener createClickListener() {
        return new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                int id = v.getId();

                if (id == R.id.iv_left) {
                    dismiss();
                } else if (id == R.id.tv_pay_btn) {
                    if(clickListener != null) {
                        clickListener.onPayClick();
                    }
                }
            }
        };
    }

    @Override
    protected void initView() {
        closeButton = findViewById(R.id.iv_left);
        sectionName = (TextView) findViewById(R.id.tv_section_name);
        payButton = findViewById(R.id.tv_pay_btn);
        try {
            Window window = getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = ManhuarenApplication.getScreenWidth();
            lp.height = ManhuarenApplication.getScreenHeight();
            getWindow().setAttributes(lp);
        } catch (Exception e) {
        }
    }

    /**
     * Optional; while it is null, pay taps do nothing.
     */
    private IDialogClickListener clickListener;

    public void setClickListener(IDialogClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
        int screenWidth = ManhuarenApplication.getScreenWidth();
        int screenHeight = ManhuarenApplication.getScreenHeight();
        // When not full screen, the screen size is used unchanged. In full screen the sizes are
        // swapped only if the screen reports a portrait size and either the device is not flagged
        // by isSpecialScreenDevice or it runs API 24 or later.
        if (this.fullScreen) {
            screenWidth = ManhuarenApplication.getScreenWidth();
            screenHeight = ManhuarenApplication.getScreenHeight();
            // 交换宽高
            if (this.fullScreen && (!AppUtil.isSpecialScreenDevice() || Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) && screenHeight > screenWidth) {
                // The swap uses no temporary variable. For 1080×1920, height becomes 3000, width
                // becomes 3000−1080=1920, and height becomes 3000−1920=1080.
                screenHeight = screenHeight + screenWidth;
                screenWidth = screenHeight - screenWidth;
                screenHeight = screenHeight - screenWidth;
            }
        }
        // Any window error is swallowed, and the window keeps its previous size.
        try {
            Window window = getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = screenWidth;
            lp.height = screenHeight;
            getWindow().setAttributes(lp);
        } catch (Exception e) {
        }
    }

    /**
     * sectionName is assigned in initView, so calling this before initView fails on a null view.
     */
    public void setSectionName(String sectionName) {
        this.sectionName.setText(StringUtils.toStringOrEmpty(sectionName));
    }

    public interface IDialogClickListener {
        public void onPayClick();
    }

}
