/*
 * Bottom-sheet prompt offering a rewarded video with three choices. bindStrategy copies the title,
 * body and three button texts from an ad show strategy, so it must run after initView has found
 * the views. Each button first dismisses the dialog and then reports onCancel, onConfirm or
 * onHidden to the optional IRewardVideo listener. With no listener, a click only closes the
 * dialog.
 */
package com.soltetia.cartoon.common.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.base.BaseDialog;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.bean.GetAdStrategyBean;
import com.soltetia.cartoon.common.utils.DrawViewUilt;
import com.soltetia.cartoon.module.txtread.utils.ScreenUtils;

public class RewardVideoDialog extends BaseDialog {

    /**
     * 右边按钮
     */
    private TextView rightButton;

    /**
     * 左边按钮
     */
    private TextView leftButton;

    /**
     * 隐藏
     */
    private TextView promptText;

    /**
     * 标题
     */
    private TextView titleText;

    /**
     * 说明
     */
    private TextView contentText;

    private IRewardVideo listener;

    /**
     * Without a listener, the buttons only dismiss the dialog.
     */
    public RewardVideoDialog(Context context) {
        this(context, null);
    }

    public RewardVideoDialog(Context context, IRewardVideo listener) {
        super(context, R.style.dialogStyle);
        this.listener = listener;
    }

    @Override
    protected int getLayoutId(int id) {
        return R.layout.dialog_reward_video;
    }

    @Override
    protected void initView() {
        titleText = findViewById(R.id.tv_title);
        contentText = findViewById(R.id.tv_content);
        leftButton = findViewById(R.id.tv_left);
        rightButton = findViewById(R.id.tv_right);
        promptText = findViewById(R.id.tv_prompt);

        // Both buttons get a rounded background with a 5dp corner radius drawn in code: the right
        // button in the button colour, the left in the shadow colour.
        DrawViewUilt.setRoundedBackground(rightButton, context.getResources().getColor(R.color.color_txt_btn_1),
                ScreenUtils.dpToPx(5.0F));
        DrawViewUilt.setRoundedBackground(leftButton, context.getResources().getColor(R.color.color_read_item_shadow),
                ScreenUtils.dpToPx(5.0F));

        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Full screen width, combined with bottom gravity and the bottom animation, makes the
        // dialog slide up from the screen edge.
        lp.width = ManhuarenApplication.getScreenWidth();
        window.setGravity(Gravity.BOTTOM);//靠近窗口底部
        window.setWindowAnimations(R.style.dialogBottomAnimStyle);
        window.setAttributes(lp);
    }

    /**
     * The strategy must be non-null; each text comes straight from its getter, with no fallback.
     */
    public void bindStrategy(GetAdStrategyBean.AdShowStrategy adShowStrategy) {
        titleText.setText(adShowStrategy.getShowTitle());
        contentText.setText(adShowStrategy.getShowContent());
        leftButton.setText(adShowStrategy.getCancelButtonContent());
        rightButton.setText(adShowStrategy.getConfirmButtonContent());
        promptText.setText(adShowStrategy.getNeverButtonContent());
    }

    @Override
    protected void initData() {
        leftButton.setOnClickListener(createClickListener());
        rightButton.setOnClickListener(createClickListener());
        promptText.setOnClickListener(createClickListener());
    }

    private View.OnClickListener createClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int id = v.getId();
                // Dismissing first means the sheet is already closed when the listener runs,
                // whatever the listener does next.
                dismiss();

                if (id == R.id.tv_left) {
                    if (null != listener) {
                        listener.onCancel();
                    }
                } else if (id == R.id.tv_right) {
                    if (null != listener) {
                        listener.onConfirm();
                    }
                } else if (id == R.id.tv_prompt) {
                    if (null != listener) {
                        listener.onHidden();
                    }
                }
            }
        };

    }

    /**
     * onConfirm maps to the right button, onCancel to the left and onHidden to the prompt text.
     */
    public interface IRewardVideo {
        void onConfirm();

        void onCancel();

        void onHidden();
    }
}
