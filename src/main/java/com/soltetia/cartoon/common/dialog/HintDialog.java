/*
 * Shows a hint message with an icon. Callers set the icon and the text through the two setters
 * once the views exist; show and dismiss only pass through to the base dialog.
 */
package com.soltetia.cartoon.common.dialog;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.base.BaseDialog;
import com.soltetia.cartoon.common.utils.StringUtils;

public class HintDialog extends BaseDialog {

    private TextView messageText;
    private ImageView iconView;

    public HintDialog(Context context) {
        super(context, R.style.dialogStyle);
    }

    @Override
    protected int getLayoutId(int i) {
        return R.layout.dialog_hint;
    }

    @Override
    protected void initView() {
        iconView = findViewById(R.id.iv_hint);
        messageText = findViewById(R.id.tv_hint);
    }

    @Override
    protected void initData() {

    }

    /**
     * A non-positive id, such as 0, falls back to a default face icon; before initView the call
     * does nothing.
     */
    public void setIconResource(int resId) {
        if (iconView != null) {
            if (resId <= 0) {
                iconView.setImageResource(R.mipmap.ic_facial5);
            } else {
                iconView.setImageResource(resId);
            }
        }
    }

    /**
     * Does nothing before initView has found the text view.
     */
    public void setMessage(String content) {
        if (messageText != null) {
            messageText.setText(StringUtils.toStringOrEmpty(content));
        }
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }
}
