/*
 * Shows a dialog with a single confirm action, whose title, icon, name and content are filled in
 * through setters once initView has bound the views. When a callback is set, a dismissal reports
 * either onConfirm or Callback.dismiss, never both. Pressing confirm sets the confirmed flag and
 * calls onConfirm before dismissing, so the dismiss listener skips Callback.dismiss. The close
 * icon, or any other dismissal, reaches Callback.dismiss. initData attaches a listener to
 * confirmButton, so initView must run before it.
 */
package com.soltetia.cartoon.common.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.base.BaseDialog;
import com.soltetia.cartoon.common.utils.StringUtils;

public class VipExclusiveComicDialog extends BaseDialog {

    public interface Callback {

        void dismiss();

        void onConfirm();
    }

    private TextView confirmButton;

    private TextView titleView;

    private SimpleDraweeView iconView;

    private TextView nameView;

    private TextView contentView;
    /**
     * Set only when confirm is pressed while a callback is present, and never cleared, so any
     * later dismissal of this instance also skips Callback.dismiss.
     */
    boolean confirmed = false;
    private Callback callback;

    public VipExclusiveComicDialog(Context context) {
        super(context, R.style.dialogStyle);
    }

    /**
     * The listeners read the callback through this accessor at the moment they fire, so a callback
     * set after show is still the one notified.
     */
    static Callback getCallback(VipExclusiveComicDialog _this) {
        return _this.callback;
    }

    public static void showDialog(Context context, Callback callback) {
        VipExclusiveComicDialog dialog = new VipExclusiveComicDialog(context);
        dialog.setCallback(callback);
        dialog.show();
    }

    @Override
    protected int getLayoutId(int screenWidth) {
        return R.layout.dialog_vip_exclusive;
    }

    @Override
    protected void initData() {
        VipExclusiveComicDialog.this.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (getCallback(VipExclusiveComicDialog.this) != null && !confirmed) {
                    getCallback(VipExclusiveComicDialog.this).dismiss();
                }
            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getCallback(VipExclusiveComicDialog.this) != null) {
                    // The flag has to be set before dismiss() below, because dismiss fires the
                    // listener that checks it.
                    confirmed = true;
                    getCallback(VipExclusiveComicDialog.this).onConfirm();
                }
                dismiss();
            }
        });
    }

    @Override
    protected void initView() {
        confirmButton = findViewById(R.id.tv_confirm);
        titleView = findViewById(R.id.tv_title);
        iconView = findViewById(R.id.img_icon);
        nameView = findViewById(R.id.tv_name);
        contentView = findViewById(R.id.tv_content);
        findViewById(R.id.img_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setCallback(Callback callback) {
        VipExclusiveComicDialog.this.callback = callback;
    }

    /**
     * Setters dereference views bound in initView, so they only work after it has run. A null text
     * is passed through StringUtils.toStringOrEmpty first.
     */
    public void setConfirmText(String text) {
        confirmButton.setText(StringUtils.toStringOrEmpty(text));
    }

    public void setContentText(CharSequence text) {
        contentView.setText(text);
    }

    public void setIconUrl(String url) {
        iconView.setImageURI(Uri.parse(url));
    }

    public void setNameText(CharSequence text) {
        nameView.setText(text);
    }

    /**
     * Blank text hides the title, and later non-blank text shows it again.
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
