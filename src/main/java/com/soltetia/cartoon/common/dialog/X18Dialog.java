/*
 * Shows a full-width dialog anchored at the bottom, running in one of two modes depending on
 * whether an AppDiversion is passed. With a diversion, the constructor hands the progress views to
 * AppDiversionUtil.bindDiversionView and, if that returns true, puts in fixed title, content and
 * button text. In that mode updateInfo changes only the logo, and the action listener goes to the
 * bottom button. Without a diversion, updateInfo fills in title and content, the bottom button
 * takes setBottomClickListener, and the progress text takes the action listener.
 */
package com.soltetia.cartoon.common.dialog;

import android.content.Context;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.base.BaseDialog;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.bean.AppDiversion;
import com.soltetia.cartoon.common.factory.DisplayImageOptionsFactory;
import com.soltetia.cartoon.common.utils.AppDiversionUtil;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.view.RecycledImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

public class X18Dialog extends BaseDialog {

    private RecycledImageView logoView;

    private TextView titleView;

    private TextView contentView;

    private ImageView closeButton;

    private TextView progressInfoView;

    private ProgressBar progressBar;

    private TextView bottomButton;

    private ImageLoader imageLoader;

    private AppDiversion diversion;

    private boolean ageConfirmed;

    /**
     * In the true branch the views are dereferenced right after super returns, so they must
     * already be bound by then. These fields have no initializers, so values assigned during the
     * superclass constructor are not overwritten.
     */
    public X18Dialog(Context context, AppDiversion diversion) {
        super(context, R.style.dialogStyle);
        imageLoader = ImageLoader.getInstance();
        ageConfirmed = false;
        this.diversion = diversion;
        if (AppDiversionUtil.bindDiversionView(this.context, this, diversion, progressInfoView, progressBar)) {
            titleView.setVisibility(View.GONE);
            progressInfoView.setBackgroundResource(android.R.color.transparent);
            // Html.fromHtml treats line breaks as plain whitespace, so each newline in the
            // formatted string is first turned into a <br/> tag.
            contentView.setText(Html.fromHtml(this.context.getString(
                    R.string.str_d_18x_info,
                    "该作品即将在漫画人下架Q v Q").replace("\n", "<br/>")));
            bottomButton.setText("年满18岁，继续阅读");
        }
    }

    @Override
    protected int getLayoutId(int screenWidth) {
        return R.layout.dialog_x18;
    }

    @Override
    protected void initData() {
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    protected void initView() {
        closeButton = findViewById(R.id.iv_close);
        logoView = findViewById(R.id.iv_logo);
        contentView = findViewById(R.id.tv_content);
        titleView = findViewById(R.id.tv_title);
        progressInfoView = findViewById(R.id.tv_progress_info);
        progressBar = findViewById(R.id.pb_progress_info);
        bottomButton = findViewById(R.id.tv_bottom);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // The dialog takes the full screen width and sits at the bottom of the window with its own
        // animation style.
        params.width = ManhuarenApplication.getScreenWidth();
        window.setWindowAnimations(R.style.dialogBottomAnimStyle);
        window.setGravity(Gravity.BOTTOM);
        window.setAttributes(params);
    }

    public boolean isAgeConfirmed() {
        return ageConfirmed;
    }

    public void updateInfo(String content, String logoUrl, String title) {
        // With a diversion these texts stay as the constructor left them. The logo loads in both
        // modes, and a null URL goes through toStringOrEmpty first.
        if (diversion == null) {
            titleView.setText(StringUtils.toStringOrEmpty(title));
            contentView.setText(Html.fromHtml(StringUtils.toStringOrEmpty(content)));
        }
        imageLoader.displayImage(StringUtils.toStringOrEmpty(logoUrl), logoView, DisplayImageOptionsFactory.createImageOptions());
    }

    public void setBottomClickListener(View.OnClickListener listener) {
        if (diversion == null) {
            bottomButton.setOnClickListener(listener);
        }
    }

    public void setAgeConfirmed(boolean ageConfirmed) {
        this.ageConfirmed = ageConfirmed;
    }

    public void setActionClickListener(View.OnClickListener listener) {
        if (diversion == null) {
            progressInfoView.setOnClickListener(listener);
        } else {
            bottomButton.setOnClickListener(listener);
        }
    }
}
