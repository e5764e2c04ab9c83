/*
 * Shows a login prompt whose close, confirm and cancel controls share one piece of dispatch logic
 * keyed on the clicked view's id. Confirm dismisses the dialog and opens LoginRegisterActivity
 * through safeStartActivity. Cancel dismisses it and then calls Callback.onCancel if a callback is
 * set. Close only dismisses. No dismiss listener is registered, so closing by the icon or by other
 * means tells the callback nothing.
 */
package com.soltetia.cartoon.common.dialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.activities.LoginRegisterActivity;
import com.soltetia.cartoon.base.BaseDialog;
import com.safedk.android.utils.Logger;

public class VipLoginDialog extends BaseDialog {

    public interface Callback {

        void onCancel();
    }

    private ImageView closeButton;
    private TextView confirmButton;
    private TextView cancelButton;
    private TextView contentView;
    private Callback callback;

    public VipLoginDialog(Context context) {
        super(context, R.style.dialogStyle);
    }

    static Callback getCallback(VipLoginDialog _this) {
        return _this.callback;
    }

    /**
     * Each call returns a new listener, so each of the three buttons gets its own instance. They
     * all behave the same because they branch on v.getId().
     */
    private View.OnClickListener createClickListener() {
        return new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                int id = v.getId();
                if (id == R.id.iv_close) {
                    dismiss();
                } else if (id == R.id.tv_confirm) {
                    // The dialog is dismissed before the activity starts, and the same context
                    // that built the intent is used to start it.
                    dismiss();
                    Intent intent = new Intent(context, LoginRegisterActivity.class);
                    safeStartActivity(VipLoginDialog.this.context, intent);
                } else if (id == R.id.tv_cancel) {
                    dismiss();
                    if (getCallback(VipLoginDialog.this) != null) {
                        getCallback(VipLoginDialog.this).onCancel();
                    }
                }
            }
        };
    }

    @Override
    protected int getLayoutId(int screenWidth) {
        return R.layout.dialog_vip_login;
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
        confirmButton = findViewById(R.id.tv_confirm);
        cancelButton = findViewById(R.id.tv_cancel);
        contentView=findViewById(R.id.tv_content);
        // setFlags replaces every existing paint flag with the underline flag alone, which also
        // clears anti-aliasing, so the next line turns it back on.
        cancelButton.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);// 设置已有TextView中文本Text为下划线显示
        cancelButton.getPaint().setAntiAlias(true);
    }

    public void setCallback(Callback callback) {
        VipLoginDialog.this.callback = callback;
    }

    // Logs the call, then starts the activity unless the intent is null
    static final void safeStartActivity(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}
