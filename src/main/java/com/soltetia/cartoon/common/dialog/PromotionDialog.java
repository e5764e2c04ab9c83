/*
 * Shows a promotion popup built from a PopActivity, with an image, a styled confirm button, a
 * close button and an optional do-not-show toggle. bindData fills the views and tags both the
 * image and the button with the PopActivity. Tapping either one closes the dialog and opens the
 * activity's route with extra parameters, while the close button only closes it. The toggle stores
 * or clears a do-not-show time for the bound activity ID, and bindData must run after initView
 * because it uses the views found there.
 */
package com.soltetia.cartoon.common.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.base.BaseDialog;
import com.soltetia.cartoon.bean.GetStartUpMessageBean;
import com.soltetia.cartoon.common.utils.Logger;
import com.soltetia.cartoon.common.utils.RouterUtil;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.utils.TimerUtil;
import com.soltetia.cartoon.config.SystemModeImageViewConfig;
import com.soltetia.cartoon.module.save.SavePropertiesController;

/**
 * 首页开屏促销活动弹窗
 */

public class PromotionDialog extends BaseDialog {

    private SimpleDraweeView image;
    private ImageView closeButton;
    private TextView confirmButton;
    private TextView notShowButton;

    private GetStartUpMessageBean.PopActivity popActivity;

    public PromotionDialog(Context context) {
        super(context, R.style.dialogStyle);
    }

    @Override
    protected int getLayoutId(int layoutResID) {
        return R.layout.dialog_h_promotion;
    }

    @Override
    protected void initData() {
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onButtonClick(v);
            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onButtonClick(v);
            }
        });
        notShowButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap flips the selected state. When an activity is bound, selecting saves
                // the current date-time under its ID and unselecting saves an empty string.
                notShowButton.setSelected(!notShowButton.isSelected());
                if (popActivity != null) {
                    SavePropertiesController.setHomePromotionNotShow(notShowButton.isSelected() ? TimerUtil.getCurrentDateTime() : "", popActivity.getActivityId());
                }
            }
        });
    }

    /**
     * 各种按钮的跳转功能
     */
    private void onButtonClick(View v) {
        handleClick(v);
    }

    private void handleClick(View v) {
        // The dialog closes on every tap, but navigation happens only when the view carries a
        // PopActivity tag, which bindData sets. Three fixed pairs are appended to the route
        // params, so params "a=1" with staId 7 become
        // "a=1&STR_ACTIVITY_ID=7&INT_EVENT_TYPE=134&INT_ACTIVITY_ENTER_TYPE=1".
        this.dismiss();
        if (v.getTag() != null && v.getTag() instanceof GetStartUpMessageBean.PopActivity) {
            GetStartUpMessageBean.PopActivity pop = (GetStartUpMessageBean.PopActivity) v.getTag();
            StringBuilder stringBuilder = new StringBuilder(pop.getRouteParams());
            stringBuilder.append("&").append("STR_ACTIVITY_ID").append("=").append(pop.getStaId());
            stringBuilder.append("&").append("INT_EVENT_TYPE").append("=").append(134);
            stringBuilder.append("&").append("INT_ACTIVITY_ENTER_TYPE").append("=1");
            RouterUtil.navigate(context, pop.getRouteUrl(), stringBuilder.toString());
        }
    }

    @Override
    protected void initView() {
        image = findViewById(R.id.iv_promotion);
        closeButton = findViewById(R.id.iv_close);
        confirmButton = findViewById(R.id.tv_confirm);
        notShowButton = findViewById(R.id.tv_not_show);

        // Posted so it runs after layout, when the image's width is known. Height becomes width ×
        // 330 / 295 in integer math, so a width of 590 gives a height of 660.
        image.post(new Runnable() {
            @Override
            public void run() {
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) image.getLayoutParams();
                lp.width = image.getWidth();
                lp.height = lp.width * 330 / 295;
                image.setLayoutParams(lp);
            }
        });
    }

    public void bindData(GetStartUpMessageBean.PopActivity popActivity) {
        if (popActivity == null) {
            return;
        }
        this.popActivity = popActivity;
        SystemModeImageViewConfig.applyDefaultImageAlpha(context, image);
        image.setImageURI(Uri.parse(StringUtils.toStringOrEmpty(popActivity.getImageUrl())));
        confirmButton.setText(StringUtils.toStringOrEmpty(popActivity.getButtonText()));
        // Text color is applied before the background, so it stays even if the background step
        // fails. Any failure, such as a null or unparsable color string or a background that is
        // not a GradientDrawable, is logged and the rest of the button's styling stays as it was.
        try {
            confirmButton.setTextColor(Color.parseColor(popActivity.getTextColor().trim()));
            GradientDrawable drawable = (GradientDrawable) confirmButton.getBackground();
            drawable.setColor(Color.parseColor(popActivity.getButtonColor()));
        } catch (Exception e) {
            Logger.errorException(e);
        }
        // The do-not-show toggle appears only when showNoDisturb equals 1.
        notShowButton.setVisibility(popActivity.getShowNoDisturb() == 1 ? View.VISIBLE : View.GONE);
        confirmButton.setTag(popActivity);
        image.setTag(popActivity);

    }

}
