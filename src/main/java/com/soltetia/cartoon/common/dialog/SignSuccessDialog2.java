/*
 * Simpler sign-in success popup that shows only a server-supplied message. It widens and centres
 * its window when the views are set up, and lets the close icon, the back key or an outside touch
 * dismiss it. setSignMessage copies the SignNowBean's sign message into its single text view.
 */
package com.soltetia.cartoon.common.dialog;

import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.base.BaseDialog;
import com.soltetia.cartoon.bean.sign.SignNowBean;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.module.txtread.utils.ScreenUtils;

/**
 * description: 签到成功弹窗
 */
public class SignSuccessDialog2 extends BaseDialog{

    private TextView desText;
    private ImageView closeView;

    public SignSuccessDialog2(Context context) {
        super(context, R.style.dialogStyle);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected int getLayoutId(int position) {
        return R.layout.dialog_sign_success2;
    }

    @Override
    protected void initView() {
        // Window sizing runs first, with the same screen-width-minus-50dp rule as
        // SignSuccessDialog.
        setFullWidth();
        desText = findViewById(R.id.tv_des);
        closeView = findViewById(R.id.iv_close);
    }

    /**
     * 设置宽度为屏幕宽度减去 50dp，并居中显示
     */
    @Override
    public void setFullWidth() {
        Display d =getWindow().getWindowManager().getDefaultDisplay(); //为获取屏幕宽、高
        WindowManager.LayoutParams p = getWindow().getAttributes();
        p.width = d.getWidth() - ScreenUtils.dpToPx(50); //宽度设置为屏幕的宽度,这里减去一定的 dp
        getWindow().setAttributes(p);
        getWindow().setGravity(Gravity.CENTER);
    }

    @Override
    protected void initData() {
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Call this after the views exist. A null bean leaves the text as it was, and a null message
     * shows as an empty string.
     */
    public void setSignMessage(SignNowBean signSuccessBean) {
        if (signSuccessBean!=null){
           desText.setText(StringUtils.toStringOrEmpty(signSuccessBean.getSignMsg()));
        }
    }
}
