/*
 * A non-cancelable progress dialog that shows one line of text and reports its own dismissal
 * through Callback; initView finds the text view that setContentText writes to, and initData
 * registers the dismiss listener that forwards to the callback.
 */
package com.soltetia.cartoon.common.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.TextView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.base.BaseDialog;
import com.soltetia.cartoon.common.utils.StringUtils;

public class OfflineTxtProgressDialog extends BaseDialog {

    private TextView contentText;
    private Callback callback;

    public interface Callback {
        void dismiss();
    }

    public OfflineTxtProgressDialog(Context context) {
        super(context, R.style.dialogProgressStyle);
        // Back presses cannot close this dialog, so it goes away only when code calls dismiss.
        this.setCancelable(false);
    }

    @Override
    protected int getLayoutId(int content) {
        return R.layout.dialog_offline_txt_progress;
    }

    @Override
    protected void initData() {
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Dismissal reaches the callback only when one was set and suppressDismiss is
                // false, so code can set the flag to close the dialog without notifying the
                // callback.
                if (callback != null && !suppressDismiss) {
                    callback.dismiss();
                }
            }
        });
    }

    @Override
    protected void initView() {
        contentText = findViewById(R.id.tv_content);
    }

    /**
     * Package-visible so code in this package can set it before dismissing.
     */
    boolean suppressDismiss = false;

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void setContentText(String text) {
        contentText.setText(StringUtils.toStringOrEmpty(text));
    }

}
