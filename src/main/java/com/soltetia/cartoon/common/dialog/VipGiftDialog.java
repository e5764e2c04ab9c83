/*
 * Shows a dialog with two options, a year button and a gift button, which report TYPE_YEAR or
 * TYPE_GIFT through onOptionSelected. Either button sets the confirmed flag before dismissing, so
 * the dismiss listener then skips Callback.dismiss. The close icon, or any other dismissal,
 * reports Callback.dismiss instead. initView binds the views and paints the year button's rounded
 * background, and initData attaches listeners to those views, so initView must come first.
 */
package com.soltetia.cartoon.common.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.base.BaseDialog;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.common.utils.DrawViewUilt;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.module.txtread.utils.ScreenUtils;

public class VipGiftDialog extends BaseDialog {

    public interface Callback {

        void dismiss();

        void onOptionSelected(int type);
    }

    /**
     * The two options use distinct bit values, 1 and 1 << 1 = 2, which are passed unchanged to
     * onOptionSelected.
     */
    private static final int TYPE_YEAR = 1;
    private static final int TYPE_GIFT = 1 << 1;

    private TextView yearConfirmButton;

    private TextView giftConfirmButton;

    private TextView titleView;

    private TextView contentView;
    /**
     * Set only by an option button while a callback is present, and never cleared afterwards.
     */
    boolean confirmed = false;
    private Callback callback;

    public VipGiftDialog(Context context) {
        super(context, R.style.dialog_animation_vip_gift_style);
    }

    static Callback getCallback(VipGiftDialog _this) {
        return _this.callback;
    }

    public static void showDialog(Context context, Callback callback) {
        VipGiftDialog dialog = new VipGiftDialog(context);
        dialog.setCallback(callback);
        dialog.show();
    }

    @Override
    protected int getLayoutId(int screenWidth) {
        return R.layout.dialog_my_vip_gift;
    }

    @Override
    protected void initData() {
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // The flag is read at dismissal time and is true only if an option button ran
                // earlier.
                if (getCallback(VipGiftDialog.this) != null && !confirmed) {
                    getCallback(VipGiftDialog.this).dismiss();
                }
            }
        });
        yearConfirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getCallback(VipGiftDialog.this) != null) {
                    // The flag must be set before dismiss() below, since dismiss fires the
                    // listener that checks it.
                    confirmed = true;
                    getCallback(VipGiftDialog.this).onOptionSelected(TYPE_YEAR);
                }
                dismiss();
            }
        });
        giftConfirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getCallback(VipGiftDialog.this) != null) {
                    confirmed = true;
                    getCallback(VipGiftDialog.this).onOptionSelected(TYPE_GIFT);
                }
                dismiss();
            }
        });
    }

    @Override
    protected void initView() {
        yearConfirmButton = findViewById(R.id.tv_year_confirm);
        giftConfirmButton = findViewById(R.id.tv_gift_confirm);
        // The radius is 26 dp converted to pixels, drawn in color_secondary. setGiftButtonVisible
        // later replaces this background.
        DrawViewUilt.setRoundedBackground(yearConfirmButton,
                ManhuarenApplication.getInstance().getResources().getColor(R.color.color_secondary),
                ScreenUtils.dpToPx(26.0F));
        titleView = findViewById(R.id.tv_title);
        contentView = findViewById(R.id.tv_content);
        findViewById(R.id.img_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setCallback(Callback callback) {
        VipGiftDialog.this.callback = callback;
    }

    public void setYearConfirmText(String text) {
        // A null text is passed through StringUtils.toStringOrEmpty before it reaches the button.
        yearConfirmButton.setText(StringUtils.toStringOrEmpty(text));
    }

    public void setContentText(String text) {
        // Like setTitleText, blank content hides the view and later non-blank text shows it
        // again.
        if (StringUtils.isBlank(text)) {
            contentView.setVisibility(View.GONE);
        } else {
            contentView.setVisibility(View.VISIBLE);
            contentView.setText(text);
        }
    }

    /**
     * The visible flag only affects the gift button. The year button is repainted with
     * color_title_bg on every call, whether true or false is passed.
     */
    public void setGiftButtonVisible(boolean visible) {
        giftConfirmButton.setVisibility(visible ? View.VISIBLE : View.GONE);
        DrawViewUilt.setRoundedBackground(yearConfirmButton, ManhuarenApplication.getInstance().getResources().getColor(R.color.color_title_bg),
                ScreenUtils.dpToPx(26.0F));
    }

    public void setTitleText(String text) {
        if (StringUtils.isBlank(text)) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(text);
        }
    }
}
