/*
 * Footer for a list that shows a spinner and a status text. Each show method records curType and
 * sets the progress bar and text view for the loading, failed, no-more or success state. The texts
 * come from a FootViewDescriptor, which getDescriptor creates with default strings if none was
 * set. Taps on the text reach FootClickCallback only in the failed state, so the caller can retry.
 * The show and hide methods touch the views that initViews looks up, so initViews must have run
 * first.
 */
package com.soltetia.cartoon.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.base.BaseCustomRlView;
import com.soltetia.cartoon.base.BaseDescriptor;
import com.soltetia.cartoon.common.utils.StringUtils;

/**
 * 列表底部的加载状态控件
 */
public class FootView extends BaseCustomRlView {
    /**
     * curType holds one of these values. STATE_NONE is set only by resetState, and none of the
     * is... checks returns true for it or for STATE_SUCCESS.
     */
    public static final int STATE_NONE = -1;
    public static final int STATE_LOADING = 0;
    public static final int STATE_ERROR = 1;
    public static final int STATE_NO_MORE = 2;
    public static final int STATE_SUCCESS = 3;
    private TextView textView;
    private ProgressBar progressBar;
    private int curType = STATE_NONE;
    private FootClickCallback clickCallback;
    private FootViewDescriptor descriptor;

    public FootView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FootView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public FootView(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_foot;
    }

    /**
     * The listener reads curType at click time, not at creation, so a footer that later fails
     * becomes clickable without registering again.
     */
    private View.OnClickListener createClickListener() {
        return new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isFailed() && clickCallback != null) {
                    clickCallback.onFootClick();
                }
            }
        };
    }

    /**
     * Shows the spinner and loading text just as showLoading does, but leaves curType at
     * STATE_NONE, so isLoading is false for a new footer.
     */
    private void resetState() {
        curType = STATE_NONE;
        progressBar.setVisibility(View.VISIBLE);
        textView.setText(StringUtils.toStringOrEmpty(getDescriptor().getLoadingText()));
        textView.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initViews(Context context) {
        textView = findViewById(R.id.tv_loading);
        progressBar = findViewById(R.id.pb_loading);
        textView.setOnClickListener(createClickListener());
        // Reads texts through getDescriptor, which builds the default descriptor if none has been
        // set by then.
        resetState();
    }
    @Override
    public boolean shouldRefresh() {
        return false;
    }

    public int getCurType() {
        return curType;
    }

    /**
     * Hides both children but keeps curType, so the is... checks still report the last state.
     */
    public void hideFooter() {
        progressBar.setVisibility(View.GONE);
        textView.setVisibility(View.GONE);
    }

    public boolean isFailed() {
        return curType == STATE_ERROR;
    }

    public boolean isLoading() {
        return curType == STATE_LOADING;
    }

    public boolean isNoMore() {
        return curType == STATE_NO_MORE;
    }

    public void showLoading() {
        curType = STATE_LOADING;
        progressBar.setVisibility(View.VISIBLE);
        textView.setText(StringUtils.toStringOrEmpty(getDescriptor().getLoadingText()));
        textView.setVisibility(View.VISIBLE);
    }

    public void showFailed() {
        curType = STATE_ERROR;
        progressBar.setVisibility(View.GONE);
        textView.setText(StringUtils.toStringOrEmpty(getDescriptor().getFailedText()));
        textView.setVisibility(View.VISIBLE);
    }

    public void showNoMore() {
        curType = STATE_NO_MORE;
        progressBar.setVisibility(View.GONE);
        textView.setText(StringUtils.toStringOrEmpty(getDescriptor().getNoMoreText()));
        textView.setVisibility(View.VISIBLE);
    }

    public void showSuccess() {
        curType = STATE_SUCCESS;
        progressBar.setVisibility(View.GONE);
        textView.setText(StringUtils.toStringOrEmpty(getDescriptor().getSuccessText()));
        textView.setVisibility(View.VISIBLE);
    }

    /**
     * Unchecked cast: only a FootViewDescriptor may be passed. Null is accepted and makes
     * getDescriptor fall back to defaults.
     */
    @Override
    public void setDescriptor(BaseDescriptor descriptor) {
        this.descriptor = (FootViewDescriptor) descriptor;
    }

    public void setFootClickCallback(FootClickCallback footClickCallback) {
        this.clickCallback = footClickCallback;
    }

    /**
     * Creates the default descriptor on first access and keeps it. Texts changed on the returned
     * object show on the next show call.
     */
    @Override
    public FootViewDescriptor getDescriptor() {
        if (null == descriptor) {
            descriptor = new FootViewDescriptor();
        }
        return descriptor;
    }

    public interface FootClickCallback {
        void onFootClick();
    }
}
