/*
 * General confirm or question dialog that starts bare and is assembled by the caller after
 * construction. View setup makes the window screen-wide, hides the title, title line, loading bar,
 * both buttons and the divider, and fixes the message area at 100dp. Setting a title makes that
 * area wrap its content, and a long message is capped at two thirds of the screen once laid out.
 * The button setters reveal the divider once both buttons are visible, in either order.
 */
package com.soltetia.cartoon.common.dialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.activities.MHRWebActivity;
import com.soltetia.cartoon.base.BaseDialog;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.common.utils.StringUtils;

/**
 * 简易的确认|问题对话框
 */
public class SimpleDialog extends BaseDialog {

    /**
     * 标题、标题下线
     */
    private TextView titleView;
    private View titleLine;

    /**
     * 主信息容器|主信息
     */
    private ScrollView scrollView;
    private TextView messageView;
    /**
     * Read only when a title is set, so it must be changed before setTitleText or setTitleSpanned
     * for it to take effect.
     */
    private boolean showTitleLine = true;

    /**
     * loading条
     */
    private ProgressBar loadingBar;

    /**
     * 子信息
     */
    private TextView subInfoView;

    /**
     * 按钮|按钮分隔符
     */
    private TextView rightButton;
    private TextView leftButton;
    private TextView dividerView;

    /**
     * 主信息父布局
     */
    private LinearLayout infoLayout;
    /**
     * Caller-owned value that is stored and returned as is; the dialog never displays it.
     */
    private String extraText;
    private View lineView;
    /**
     * True means the dialog is not cancelable; see setCancelableFlag.
     */
    private boolean cancelableFlag;

    public SimpleDialog(Context context) {
        super(context, R.style.dialogStyle);
    }

    public void setExtraText(String extraText) {
        this.extraText = extraText;
    }

    public void setCancelableFlag(boolean cancelableFlag) {
        this.cancelableFlag = cancelableFlag;
        // The flag is the inverse of cancelability: passing true calls setCancelable(false), and
        // passing false calls setCancelable(true).
        if (cancelableFlag) {
            setDialogCancelable(false);
        } else {
            setDialogCancelable(true);
        }
    }

    public void setShowTitleLine(boolean showTitleLine) {
        this.showTitleLine = showTitleLine;
    }

    @Override
    protected int getLayoutId(int position) {
        return R.layout.dialog_simple;
    }

    @Override
    protected void initView() {
        Display d = getWindow().getWindowManager().getDefaultDisplay(); //为获取屏幕宽、高
        WindowManager.LayoutParams p = getWindow().getAttributes();
        // Uses the full screen width, unlike the sign-in dialogs, which subtract a margin.
        p.width = d.getWidth();  //宽度设置为屏幕的宽度
        getWindow().setAttributes(p);

        /* 获取各个控件 */
        titleView = findViewById(R.id.tv_title);
        messageView = findViewById(R.id.tv_info);
        subInfoView = findViewById(R.id.tv_sub_info);
        leftButton = findViewById(R.id.tv_left_btn);
        rightButton = findViewById(R.id.tv_right_btn);
        dividerView = findViewById(R.id.tv_v_line);
        infoLayout = findViewById(R.id.ll_info);
        lineView = findViewById(R.id.view_line);
        scrollView = findViewById(R.id.sv_info);
        loadingBar = findViewById(R.id.pb_loading);
        titleLine = findViewById(R.id.v_title_line);

        /* 隐藏所有需要使用时再显示的控件 */
        loadingBar.setVisibility(View.GONE);
        titleView.setVisibility(View.GONE);
        titleLine.setVisibility(View.GONE);
        leftButton.setVisibility(View.GONE);
        rightButton.setVisibility(View.GONE);
        dividerView.setVisibility(View.GONE);

        /* 统一的高度调整 */
        adjustLayoutHeight(true);
    }


    /**
     * 调整主要信息容器的高度
     *
     * @param initFlag
     *         是否为初始调整，是则为默认高度100DP，否则为包裹内容
     */
    private void adjustLayoutHeight(boolean initFlag) {
        // The casts require the scroll view's parent to be a LinearLayout and the info layout's
        // parent a FrameLayout; changing either parent type in the layout would throw
        // ClassCastException.
        LinearLayout.LayoutParams scrollViewLayoutParams = (LinearLayout.LayoutParams) scrollView.getLayoutParams();
        FrameLayout.LayoutParams infoLayoutParams = (FrameLayout.LayoutParams) infoLayout.getLayoutParams();
        if (initFlag) {
            // getDimension returns pixels as a float, which the cast truncates.
            scrollViewLayoutParams.height = (int) context.getResources().getDimension(R.dimen.space_100);
            infoLayoutParams.height = (int) context.getResources().getDimension(R.dimen.space_100);
        } else {
            scrollViewLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            infoLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        // Writing the params back makes the views lay out again with the new height.
        scrollView.setLayoutParams(scrollViewLayoutParams);
        infoLayout.setLayoutParams(infoLayoutParams);
    }

    /**
     * 设置默认内容为 取消、默认颜色的左按钮
     *
     * @param listener
     *         左按钮的点击事件
     */
    public void setLeftButtonCancel(View.OnClickListener listener) {
        setLeftButton(context.getString(R.string.str_cancel), context.getResources()
                .getColor(R.color.color_4), listener);
    }

    /**
     * 设置自定义字体大小的左按钮
     */
    public void setLeftButtonSized(String text, int color, float size, final View.OnClickListener listener) {
        // Size is in sp, the unit TextView.setTextSize(float) uses. It is set here before the
        // shared setter runs, while the right-hand version sets it afterwards, with the same
        // result.
        leftButton.setTextSize(size);
        setLeftButton(text, color, listener);
    }

    /**
     * 设置左按钮
     *
     * @param text
     *         左按钮文本
     * @param color
     *         左按钮文本颜色
     * @param listener
     *         左按钮的点击事件
     */
    public void setLeftButton(String text, int color, final View.OnClickListener listener) {
        leftButton.setText(text);
        leftButton.setVisibility(View.VISIBLE);
        leftButton.setTextColor(color);
        // A null listener keeps any handler already attached rather than clearing it.
        if (listener != null) {
            leftButton.setOnClickListener(listener);
        }
        /* 若右按钮可见，显示分隔符 */
        if (rightButton.getVisibility() == View.VISIBLE) {
            dividerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置默认颜色的左按钮
     *
     * @param text
     *         左按钮文本
     * @param listener
     *         左按钮的点击事件
     */
    public void setLeftButtonDefaultColor(String text, final View.OnClickListener listener) {
        setLeftButton(text, context.getResources()
                .getColor(R.color.color_4), listener);
    }

    /**
     * 设置默认内容为 确认、默认颜色的右按钮
     *
     * @param listener
     *         右按钮的点击事件
     */
    public void setRightButtonConfirm(final View.OnClickListener listener) {
        setRightButton(context.getString(R.string.str_confirm), context.getResources()
                .getColor(R.color.color_8), listener);
    }

    /**
     * 设置自定义字体大小的右按钮
     */
    public void setRightButtonSized(String text, int color, int size, final View.OnClickListener listener) {
        setRightButton(text, color, listener);
        rightButton.setTextSize(size);
    }

    /**
     * 设置右按钮
     *
     * @param text
     *         右按钮文本
     * @param color
     *         右按钮文本颜色
     * @param listener
     *         右按钮的点击事件
     */
    public void setRightButton(String text, int color, final View.OnClickListener listener) {
        rightButton.setText(text);
        rightButton.setVisibility(View.VISIBLE);
        rightButton.setTextColor(color);
        // As on the left button, a null listener leaves the previous handler in place.
        if (listener != null) {
            rightButton.setOnClickListener(listener);
        }
        /* 右按钮可见后，若左按钮可见，进行调整 */
        if (leftButton.getVisibility() == View.VISIBLE) {
            dividerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置默认颜色的右按钮
     *
     * @param text
     *         右按钮文本
     * @param listener
     *         右按钮的点击事件
     */
    public void setRightButtonDefaultColor(String text, final View.OnClickListener listener) {
        setRightButton(text, context.getResources()
                .getColor(R.color.color_8), listener);
    }

    public TextView getRightButton() {
        return rightButton;
    }
    /**
     * 设置子信息
     *
     * @param infoMessage
     *         子信息
     */
    public void setSubInfo(String infoMessage) {
        if (infoMessage == null) {
            return;
        }
        // Turns the two-character escapes backslash-t and backslash-n into a real tab and newline.
        // For example, the characters a, backslash, n, b display as a and b on two lines. A null
        // message is ignored and leaves the sub info as it was.
        infoMessage = infoMessage.replace("\\t", "\t");
        infoMessage = infoMessage.replace("\\n", "\n");
        subInfoView.setText(infoMessage);
        subInfoView.setVisibility(View.VISIBLE);
    }

    /**
     * 设置标题富文本，自适应显示
     *
     * @param spannedTitle
     *         富文本标题
     */
    public void setTitleSpanned(final Spanned spannedTitle) {
        // A null title is ignored, unlike setTitleText, which shows an empty title for null.
        if (spannedTitle == null) {
            return;
        }
        titleView.setText(spannedTitle);
        titleView.setVisibility(View.VISIBLE);
        titleLine.setVisibility(showTitleLine ? View.VISIBLE : View.GONE);
        // Once a title is shown, the message area drops its fixed 100dp height and wraps its
        // content.
        adjustLayoutHeight(false);
    }

    /**
     * 设置标题，自适应显示
     *
     * @param titleText
     *         标题
     */
    public void setTitleText(String titleText) {
        titleView.setText(StringUtils.toStringOrEmpty(titleText));
        titleView.setVisibility(View.VISIBLE);
        titleLine.setVisibility(showTitleLine ? View.VISIBLE : View.GONE);
        adjustLayoutHeight(false);
    }

    /**
     * 设置标题类型
     *
     * @param title
     *         标题
     * @param color
     *         色值
     * @param size
     *         字体大小
     */
    public void setTitleStyle(String title, int color, float size) {
        setTitleText(title);
        titleView.setTextColor(color);
        titleView.setTextSize(size);
        // The top margin is written into the existing params object, so it takes effect on the
        // next layout pass.
        int mTopMargin = (int) context.getResources().getDimension(R.dimen.space_10);
        LinearLayout.LayoutParams titleViewParams = (LinearLayout.LayoutParams) titleView.getLayoutParams();
        titleViewParams.setMargins(0, mTopMargin, 0, 0);
    }

    public void setTitlePadding(int paddingLeft, int paddingTop, int paddingRight, int paddingBottom) {
        titleView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
    }

    @Override
    protected void initData() {

    }

    public String getExtraText() {
        return extraText;
    }

    public TextView getMessageView() {
        return messageView;
    }

    public TextView getTitleView() {
        return titleView;
    }

    public boolean isCancelableFlag() {
        return cancelableFlag;
    }

    /**
     * Only the back-key cancel setting is changed here; cancelableFlag is not updated.
     */
    public void setDialogCancelable(boolean cancelable) {
        setCancelable(cancelable);
    }

    public void setLineVisibility(int visibility) {
        // lineView may be absent from the layout, and the null check avoids a crash in that case.
        if (null != lineView) {
            lineView.setVisibility(visibility);
        }
    }

    public void setLinkedText(int color, float size) {
        // The spans below use fixed character ranges of this exact text, 46 to 52 and 53 to 59.
        // Editing the text without recounting them moves the links and colours onto other
        // characters.
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append("我们非常重视您的个人信息和隐私保护，为了更好的保障您的个人权益。在您使用前，请务必阅读我们的《用户协议》和《隐私条款》如果您同意此协议，请点击“同意并继续”");
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(context, MHRWebActivity.class);
                intent.putExtra("webTitle", context.getString(R.string.app_name));
                // The first link opens webType 4 with the app name as title. The second link
                // instead passes webType 2 and a page address.
                intent.putExtra("webType", 4);
                context.startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Each link uses the paint's link colour and is drawn without an underline.
                ds.setColor(ds.linkColor);
                ds.setUnderlineText(false);
            }
        }, 46, 52, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        messageView.setText(builder);

        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(context, MHRWebActivity.class);
                intent.putExtra("webType", 2);
                intent.putExtra("webUrl", "https://www.mangashu.com/mhrysxy/");
                context.startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(ds.linkColor);
                ds.setUnderlineText(false);
            }
        }, 53, 59, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        messageView.setText(builder);

        // Both clickable ranges also get a fixed highlight colour over exactly the same character
        // ranges as the links.
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#f9bb00")), 46, 52, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#f9bb00")), 53, 59, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        int mTopMargin = (int) context.getResources().getDimension(R.dimen.space_10);
        int mBottomMargin = (int) context.getResources().getDimension(R.dimen.space_10);
        LinearLayout.LayoutParams messageViewParams = (LinearLayout.LayoutParams) messageView.getLayoutParams();
        messageViewParams.setMargins(0, mTopMargin, 0, mBottomMargin);
        int lineSpace = (int) context.getResources().getDimension(R.dimen.space_5);
        messageView.setLineSpacing(lineSpace, 1);
        messageView.setGravity(Gravity.LEFT);
        // LinkMovementMethod is what lets taps on a ClickableSpan reach its onClick; without it
        // the links do nothing.
        messageView.setMovementMethod(LinkMovementMethod.getInstance());
        // This last setText, made after every span is attached, is the one that stays on screen;
        // the earlier calls are replaced by it.
        messageView.setText(builder);
        // The caller's size and colour apply to the whole text, while the highlight spans keep
        // their own colour on the two ranges.
        messageView.setTextSize(size);
        messageView.setTextColor(color);
    }

    /**
     * 设置主要信息
     *
     * @param spannedMessage
     *         富文本主要信息
     */
    public void setMessageSpanned(Spanned spannedMessage) {
        // Null is ignored. Unlike setMessageText, no escape conversion or height cap is applied
        // here.
        if (spannedMessage == null) {
            return;
        }
        messageView.setText(spannedMessage);
    }

    /**
     * 设置主要信息
     *
     * @param message
     *         主要信息
     */
    public void setMessageText(String message) {
        if (message == null) {
            return;
        }
        // Uses the same escape conversion as setSubInfo.
        message = message.replace("\\t", "\t");
        message = message.replace("\\n", "\n");
        messageView.setText(message);

        /**
         * 最大高度为屏幕的 2 / 3
         */
        final int maxHeight = (ManhuarenApplication.getScreenHeight() / 3) * 2;
        /**
         * 确保布局完成后才进行判断
         */
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                /* 若滚动高度大于屏幕的 2/3，设置为最大高度 */
                if (scrollView.getHeight() > maxHeight) {
                    // Only an over-tall view is shrunk; a shorter message keeps its current
                    // height, whether that is the 100dp default or wrap content. The fallback
                    // params cover a view that has none set.
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) scrollView.getLayoutParams();
                    layoutParams = layoutParams == null ? new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, maxHeight) : layoutParams;
                    layoutParams.height = maxHeight;
                    scrollView.setLayoutParams(layoutParams);
                }
            }
        });
    }

    /**
     * 设置主要信息位置
     *
     * @param gravity
     *         主要信息位置
     */
    public void setMessageGravity(int gravity) {
        messageView.setGravity(gravity);
    }

    public void setMessagePadding(int paddingLeft, int paddingTop, int paddingRight, int paddingBottom) {
        messageView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
    }
}
