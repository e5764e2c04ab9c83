/*
 * Shows a full-width dialog with the privacy statement and two tappable lines that open the user
 * agreement and the privacy policy in the in-app web activity. initView binds the views, hides the
 * title, its rule, both buttons and the loading bar, and gives the text area a fixed height.
 * Callers then fill the dialog through setContent and the title and button setters; each setter
 * shows the part it sets. Setting a title makes the text area wrap its content. The setters use
 * fields bound in initView, and titleLineVisible is read only when a title is set, so it must be
 * changed before that.
 */
package com.soltetia.cartoon.common.dialog;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.activities.MHRWebActivity;
import com.soltetia.cartoon.base.BaseDialog;
import com.soltetia.cartoon.common.utils.DrawViewUilt;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.module.txtread.utils.ScreenUtils;
import com.safedk.android.utils.Logger;

/**
 * 用户协议弹框
 */

public class UserPrivacyDialog extends BaseDialog {

    private TextView titleText;
    private TextView infoText;
    private TextView subInfoText;
    private TextView userAgreementText;
    private TextView privacyText;
    private TextView leftButton;
    private TextView rightButton;
    private TextView dividerView;
    private View titleLine;
    private LinearLayout infoLayout;
    private ScrollView infoScroll;
    private ProgressBar loadingBar;
    /**
     * Read by setTitle and setTitleSpanned to decide whether the rule under the title shows.
     * Changing it after a title is shown does not affect that title.
     */
    private boolean titleLineVisible = true;

    public UserPrivacyDialog(Context context) {
        super(context, R.style.dialogStyle);
    }

    @Override
    protected int getLayoutId(int layoutType) {
        return R.layout.dialog_user_privacy;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // Widens the window to the full width of the default display.
        Display d = getWindow().getWindowManager().getDefaultDisplay();
        final WindowManager.LayoutParams p = getWindow().getAttributes();
        p.width = d.getWidth();
        getWindow().setAttributes(p);
        titleText = findViewById(R.id.tv_title);
        infoText = findViewById(R.id.tv_info);
        subInfoText = findViewById(R.id.tv_sub_info);
        findViewById(R.id.view_line).setVisibility(View.GONE);
        leftButton = findViewById(R.id.tv_left_btn);
        rightButton = findViewById(R.id.tv_right_btn);
        dividerView = findViewById(R.id.tv_v_line);
        infoLayout = findViewById(R.id.ll_info);
        infoScroll = findViewById(R.id.sv_info);
        loadingBar = findViewById(R.id.pb_loading);
        titleLine = findViewById(R.id.v_title_line);
        // Every optional part starts hidden; the setters below make each part visible when the
        // caller supplies it.
        loadingBar.setVisibility(View.GONE);
        titleText.setVisibility(View.GONE);
        titleLine.setVisibility(View.GONE);
        leftButton.setVisibility(View.GONE);
        rightButton.setVisibility(View.GONE);
        dividerView.setVisibility(View.GONE);
        userAgreementText = findViewById(R.id.tv_user_agreement);
        userAgreementText.setTextColor(context.getResources().getColor(R.color.color_front51));
        userAgreementText.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The agreement page is opened with webType 4 and the app name as its title. The
                // privacy link below uses webType 2 with a fixed URL instead.
                Intent intent = new Intent(context, MHRWebActivity.class);
                intent.putExtra("webTitle", context.getString(R.string.app_name));
                intent.putExtra("webType", 4);
                startActivitySafely(context, intent);
            }


        });
        privacyText = findViewById(R.id.tv_privacy_ordinance);
        privacyText.setTextColor(context.getResources().getColor(R.color.color_front51));
        privacyText.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, MHRWebActivity.class);
                intent.putExtra("webType", 2);
                intent.putExtra("webUrl", "https://www.app.example/privacy/");
                startActivitySafely(context, intent);
            }

        });
        // Starts with the fixed height; a later title call switches the area to wrap its content.
        setContentHeight(true);
    }

    /**
     * Starts the activity unless the intent is null.
     */
    private static void startActivitySafely(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }

    /**
     * When isAll is true, both the scroll view and its content are fixed at the space_100
     * dimension; when false, both wrap their content. The casts require the scroll view to sit in
     * a LinearLayout and the info layout in a FrameLayout-based parent. Any other parent type
     * throws ClassCastException.
     */
    private void setContentHeight(boolean isAll) {
        LinearLayout.LayoutParams scrollParam = (LinearLayout.LayoutParams) infoScroll.getLayoutParams();

        FrameLayout.LayoutParams contentParam = (FrameLayout.LayoutParams) infoLayout.getLayoutParams();
        if (isAll) {
            scrollParam.height = (int) context.getResources().getDimension(R.dimen.space_100);
            contentParam.height = (int) context.getResources().getDimension(R.dimen.space_100);
        } else {
            scrollParam.height = LinearLayout.LayoutParams.WRAP_CONTENT;
            contentParam.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        }
        infoScroll.setLayoutParams(scrollParam);
        infoLayout.setLayoutParams(contentParam);
    }

    /**
     * Sets the fixed statement text with top and bottom margins and extra line spacing, then sets
     * the two link labels. textColor and textSize apply only to the statement, not to the labels.
     */
    public void setContent(int textColor, float textSize) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append("我们非常重视您的个人信息和隐私保护，为了更好的保障您的个人权益。请您认真阅读并且理解星阅隐私条例。当您点击同意，即表示您已经理解并同意该条款内容");
        {
            int paddingTop = (int) context.getResources().getDimension(R.dimen.space_10);
            int paddingBottom = (int) context.getResources().getDimension(R.dimen.space_10);
            LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) infoText.getLayoutParams();
            param.setMargins(0, paddingTop, 0, paddingBottom);

            int horizontalSpace = (int) context.getResources().getDimension(R.dimen.space_5);
            infoText.setLineSpacing(horizontalSpace, 1);
        }

        infoText.setGravity(Gravity.LEFT);
        // LinkMovementMethod makes any clickable spans in the text respond to taps.
        infoText.setMovementMethod(LinkMovementMethod.getInstance());
        infoText.setText(builder);
        infoText.setTextSize(textSize);
        infoText.setTextColor(textColor);


        userAgreementText.setText("点击查看《用户协议》");
        privacyText.setText("点击查看《隐私条例》");
    }

    public void setTitleLineVisible(boolean visible) {
        titleLineVisible = visible;
    }

    /**
     * Shorthand for a left button with the cancel string and color_4.
     */
    public void setCancelButton(View.OnClickListener listener) {
        setLeftButton(context.getString(R.string.str_cancel), context.getResources().getColor(R.color.color_4), listener);
    }

    /**
     * Margins are passed as left, top, right, bottom. The left button therefore gets space_32 on
     * its outer left edge and space_10 toward the middle. setRightButtonStyled mirrors this, so
     * the pair has equal outer gaps and twice space_10 between them.
     */
    public void setLeftButtonStyled(String text, int textColor, float textSize, View.OnClickListener listener) {
        leftButton.setTextSize(textSize);
        setLeftButton(text, textColor, listener);
        int paddingLeft = (int) context.getResources().getDimension(R.dimen.space_10);
        int paddingRight = (int) context.getResources().getDimension(R.dimen.space_32);
        int paddingBottom = (int) context.getResources().getDimension(R.dimen.space_30);
        LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) leftButton.getLayoutParams();
        param.setMargins(paddingRight, 0, paddingLeft, paddingBottom);
        DrawViewUilt.setRoundedBackgroundWithStroke(leftButton, context.getResources().getColor(R.color.color_front52), context.getResources().getColor(R.color.color_front53), ScreenUtils.dpToPx(22));
    }

    /**
     * The button is shown whether or not a listener is given. A null listener leaves any earlier
     * listener in place.
     */
    public void setLeftButton(String text, int textColor, View.OnClickListener listener) {
        leftButton.setText(text);
        leftButton.setVisibility(View.VISIBLE);
        leftButton.setTextColor(textColor);
        if (listener != null) {
            leftButton.setOnClickListener(listener);
        }
    }

    public void setLeftButtonText(String text, View.OnClickListener listener) {
        setLeftButton(text, context.getResources().getColor(R.color.color_4), listener);
    }

    /**
     * Shorthand for a right button with the confirm string and color_8.
     */
    public void setConfirmButton(View.OnClickListener listener) {
        setRightButton(context.getString(R.string.str_confirm), context.getResources().getColor(R.color.color_8), listener);
    }

    /**
     * The text size is set after setRightButton, and the rounded background is given 22dp
     * converted to pixels.
     */
    public void setRightButtonStyled(String text, int textColor, int textSize, View.OnClickListener listener) {
        setRightButton(text, textColor, listener);
        rightButton.setTextSize(textSize);
        int paddingLeft = (int) context.getResources().getDimension(R.dimen.space_10);
        int paddingRight = (int) context.getResources().getDimension(R.dimen.space_32);
        int paddingBottom = (int) context.getResources().getDimension(R.dimen.space_30);
        LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) rightButton.getLayoutParams();
        param.setMargins(paddingLeft, 0, paddingRight, paddingBottom);
        DrawViewUilt.setRoundedBackground(rightButton, context.getResources().getColor(R.color.color_front51), ScreenUtils.dpToPx(22));
    }

    public void setRightButton(String text, int textColor, View.OnClickListener listener) {
        rightButton.setText(text);
        rightButton.setVisibility(View.VISIBLE);
        rightButton.setTextColor(textColor);
        if (listener != null) {
            rightButton.setOnClickListener(listener);
        }
    }

    public void setRightButtonText(String text, View.OnClickListener listener) {
        setRightButton(text, context.getResources().getColor(R.color.color_8), listener);
    }

    /**
     * A null Spanned is ignored and the title stays as it was. Otherwise this acts like setTitle
     * but keeps the text's spans.
     */
    public void setTitleSpanned(Spanned spanned) {
        if (spanned == null) {
            return;
        }
        titleText.setText(spanned);
        titleText.setVisibility(View.VISIBLE);
        titleLine.setVisibility(titleLineVisible ? View.VISIBLE : View.GONE);
        setContentHeight(false);
    }

    /**
     * Unlike setTitleSpanned, a null title is not ignored: it passes through toStringOrEmpty and
     * the title is still shown.
     */
    public void setTitle(String title) {
        titleText.setText(StringUtils.toStringOrEmpty(title));
        titleText.setVisibility(View.VISIBLE);
        titleLine.setVisibility(titleLineVisible ? View.VISIBLE : View.GONE);
        setContentHeight(false);
    }

    /**
     * Applies the plain title first, then its color, its size and a space_10 top margin.
     */
    public void setTitleStyled(String title, int textColor, float textSize) {
        setTitle(title);
        titleText.setTextColor(textColor);
        titleText.setTextSize(textSize);
        int paddingTop = (int) context.getResources().getDimension(R.dimen.space_10);
        LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) titleText.getLayoutParams();
        param.setMargins(0, paddingTop, 0, 0);
    }
}
