/*
 * Small cancelable dialog showing the reward-success layout; back, an outside touch or a tap on
 * its image closes it.
 */
package com.soltetia.cartoon.common.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.base.BaseDialog;

public class RewardOkDialog extends BaseDialog {
    private ImageView okImage;

    public RewardOkDialog(Context context) {
        super(context, R.style.dialogStyle);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected int getLayoutId(int id) {
        return R.layout.dialog_reward_ok;
    }

    @Override
    protected void initView() {
        okImage = findViewById(R.id.iv);
    }

    @Override
    protected void initData() {
        // The image click only dismisses; nothing is reported back to the caller.
        okImage.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
