/*
 * Shows a limit notice with a single confirm button, plus title and content text set through
 * setters. Confirm sets the confirmed flag and calls onConfirm before dismissing, so the dismiss
 * listener skips Callback.dismiss. Any other dismissal reports Callback.dismiss. It binds no close
 * icon and has no static show helper, so callers construct it, call setCallback and show it
 * themselves.
 */
package com.soltetia.cartoon.common.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.base.BaseDialog;
import com.soltetia.cartoon.common.utils.StringUtils;

public class VipPmLimitDialog extends BaseDialog {

    public interface Callback {

        void dismiss();

        void onConfirm();
    }

    private TextView confirmButton;

    private TextView titleView;

    private TextView contentView;
    /**
     * Never reset once set, so it records that confirm was pressed with a callback present at some
     * point during this instance's life.
     */
    boolean confirmed = false;
    private Callback callback;

    public VipPmLimitDialog(Context context) {
        super(context, R.style.dialogStyle);
    }

    static Callback getCallback(VipPmLimitDialog _this) {
        return _this.callback;
    }

    @Override
    protected int getLayoutId(int screenWidth) {
        return R.layout.dialog_vip_pm_limit;
    }

    @Override
    protected void initData() {
        VipPmLimitDialog.this.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (getCallback(VipPmLimitDialog.this) != null && !confirmed) {
                    getCallback(VipPmLimitDialog.this).dismiss();
                }
            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getCallback(VipPmLimitDialog.this) != null) {
                    // Set before dismiss() because dismiss fires the listener that reads it.
                    confirmed = true;
                    getCallback(VipPmLimitDialog.this).onConfirm();
                }
                dismiss();
            }
        });
    }

    @Override
    protected void initView() {
        confirmButton = findViewById(R.id.tv_confirm);
        titleView = findViewById(R.id.tv_title);
        contentView = findViewById(R.id.tv_content);
    }

    public void setCallback(Callback callback) {
        VipPmLimitDialog.this.callback = callback;
    }

    public void setConfirmText(String text) {
        confirmButton.setText(StringUtils.toStringOrEmpty(text));
    }

    public void setContentText(CharSequence text) {
        contentView.setText(text);
    }

    /**
     * Blank text hides the title, and non-blank text shows it again and sets it.
     */
    public void setTitleText(String text) {
        if (StringUtils.isBlank(text)) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(text);
        }
    }
}
