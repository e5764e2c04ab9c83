/*
 * Shows a notice that membership is limited in the user's area, with the area and message set
 * through setMessage. Confirm only dismisses the dialog. Close and cancel finish the host Activity
 * when the context is one. initData attaches listeners to views bound in initView, so initView
 * must run first.
 */
package com.soltetia.cartoon.common.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.base.BaseDialog;
import com.soltetia.cartoon.common.utils.StringUtils;

/**
 * 会员区域限制弹窗
 */

public class VipAreaLimitDialog extends BaseDialog {
    private ImageView closeButton;
    private TextView areaText;
    private TextView confirmButton;
    private TextView cancelButton;
    private TextView contentText;

    public VipAreaLimitDialog(Context context) {
        super(context, R.style.dialogStyle);
    }

    private View.OnClickListener createClickListener() {
        return new android.view.View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int id = view.getId();
                if (id == R.id.iv_close
                        || id == R.id.tv_cancel) {
                    // Close and cancel leave the screen by finishing the Activity rather than
                    // dismissing the dialog. With a non-Activity context they do nothing.
                    if(context instanceof Activity) {
                        ((Activity) context).finish();
                    }
                } else if (id == R.id.tv_confirm) {
                    VipAreaLimitDialog.this.dismiss();
                }
            }
        };
    }

    @Override
    protected int getLayoutId(int layoutType) {
        return R.layout.dialog_vip_area_limit;
    }

    @Override
    protected void initData() {
        closeButton.setOnClickListener(createClickListener());
        confirmButton.setOnClickListener(createClickListener());
        cancelButton.setOnClickListener(createClickListener());
    }

    @Override
    protected void initView() {
        closeButton = findViewById(R.id.iv_close);
        areaText = findViewById(R.id.tv_area);
        confirmButton = findViewById(R.id.tv_confirm);
        cancelButton = findViewById(R.id.tv_cancel);
        contentText =  findViewById(R.id.tv_content);
        // Underlines the cancel text so it reads as a link.
        cancelButton.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        cancelButton.getPaint().setAntiAlias(true);//抗锯齿
    }

    /**
     * Both values pass through toStringOrEmpty before being shown.
     */
    public void setMessage(String area, String content){
        areaText.setText(StringUtils.toStringOrEmpty(area));
        contentText.setText(StringUtils.toStringOrEmpty(content));
    }
}
