/*
 * Sign-in success popup, centred and nearly full width, that the caller fills through setSignData
 * after construction. setSignData stores the SignNowBean, picks a reward icon from its gift type
 * and draws it above the reward text. It then builds a summary line of this week's points and beat
 * percentage, with both numbers coloured for the day or night theme. Confirm and close share one
 * click handler that dismisses the dialog, and the back key or an outside touch also cancels it.
 */
package com.soltetia.cartoon.common.dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.base.BaseDialog;
import com.soltetia.cartoon.bean.sign.SignNowBean;
import com.soltetia.cartoon.common.utils.AppUtil;
import com.soltetia.cartoon.common.utils.StringDesignUtil;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.module.txtread.utils.ScreenUtils;

/**
 * description: 签到成功弹窗
 */
public class SignSuccessDialog extends BaseDialog implements View.OnClickListener {
    private TextView goldText;
    private TextView confirmButton;
    private TextView desText;
    private ImageView closeView;
    private SignNowBean signData;

    public SignSuccessDialog(Context context) {
        super(context, R.style.dialogStyle);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    /**
     * Any gift type outside 1 to 6, or no data yet, keeps the default reward icon.
     */
    private void updateGiftIcon() {
        int drawableId = R.mipmap.reward_default;
        if (signData != null) {
            switch (signData.getGiftType()) {
                case 1://双倍
                    drawableId = R.mipmap.reward_double;
                    break;
                case 2://金币
                    drawableId = R.mipmap.reward_gold;
                    break;
                case 3://阅读票
                    drawableId = R.mipmap.reward_reading_notes;
                    break;
                case 4://24h返场券
                    drawableId = R.mipmap.reward_24_return_ticket;
                    break;
                case 5://更多惊喜
                    drawableId = R.mipmap.reward_more;
                    break;
                case 6://积分
                    drawableId = R.mipmap.reward_score;
                    break;
            }
        }
        Drawable drawable = ContextCompat.getDrawable(context,drawableId);
        // setCompoundDrawables uses the drawable's own bounds, which start empty, so they are set
        // to its minimum size first; without this the icon would not appear.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        goldText.setCompoundDrawables(null, drawable,null,null);
    }

    @Override
    protected int getLayoutId(int position) {
        return R.layout.dialog_sign_success;
    }

    @Override
    protected void initData() {
        confirmButton.setOnClickListener(this);
        closeView.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        // Sizes the window before the views are looked up, using the rule in setFullWidth.
        setFullWidth();
        goldText = findViewById(R.id.tv_gold);
        confirmButton = findViewById(R.id.tv_confirm);
        desText = findViewById(R.id.tv_des);
        closeView = findViewById(R.id.iv_close);
    }

    /**
     * 设置宽度为屏幕宽度减去 50dp，并居中显示
     */
    @Override
    public void setFullWidth() {
        Display d = getWindow().getWindowManager().getDefaultDisplay(); //为获取屏幕宽、高
        WindowManager.LayoutParams p = getWindow().getAttributes();
        p.width = d.getWidth() - ScreenUtils.dpToPx(50); //宽度设置为屏幕的宽度,这里减去一定的 dp
        // For example, a 1080 px wide screen where 50dp equals 150 px gives a 930 px wide dialog.
        getWindow().setAttributes(p);
        getWindow().setGravity(Gravity.CENTER);
    }

    /**
     * Must be called after the views exist, since it writes to goldText and desText. A null bean
     * still resets the icon to the default but leaves both texts unchanged.
     */
    public void setSignData(SignNowBean signSuccessBean) {
        this.signData = signSuccessBean;
        updateGiftIcon();
        if (signSuccessBean != null) {
            goldText.setText(StringUtils.formatHighlightTextWithArgs(context, "获得 %s %s", signSuccessBean.getGiftNamePart1(), signSuccessBean.getGiftNamePart1(), signSuccessBean.getGiftNamePart2()));
            // %% prints a literal percent sign. For example, 120 points and 85 give
            // "本周获得120豆豆，打败85%漫友", and the highlight keywords below are then "120" and "85%".
            String des = String.format("本周获得%d豆豆，打败%d%%漫友", signSuccessBean.getThisWeekGetIntegral(), signSuccessBean.getBeatPercentage());
            String highlightWeekGetIntegral = String.valueOf(signSuccessBean.getThisWeekGetIntegral());
            String highlightWeekBeatPercentage = signSuccessBean.getBeatPercentage() + "%";
            String[] keywordsHighlight = {highlightWeekGetIntegral, highlightWeekBeatPercentage};
            // Both keywords share one colour, which is dimmer in night mode.
            String colors = AppUtil.isNightMode(context) ? "#827245" : "#F77D05";
            String[] colorHighlight = {colors, colors};
            CharSequence charSequence = StringDesignUtil.highlightKeywordsHtml(des, keywordsHighlight, colorHighlight);
            desText.setText(charSequence);
        }
    }

    @Override
    public void onClick(View v) {
        // Confirm and close both only dismiss; no result is passed back to the caller.
        if (v.getId() == R.id.tv_confirm || v.getId() == R.id.iv_close) {
            dismiss();
        }
    }
}
