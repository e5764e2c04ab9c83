/*
 * Shows a notice that slides in at the top of the text reader and hides it again on a timer.
 * showLoading records the show time and slides the panel in. showMessage then swaps the text and
 * asks scheduleHide for a delayed hide, which MyHandler carries out by calling
 * animateVisibility(false). The chapter-boundary notices slide in and queue their own fixed hide.
 * A Callback set before showLoading runs once, when that slide-in animation ends.
 */
package com.soltetia.cartoon.common.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.base.BaseCustomRlView;
import com.soltetia.cartoon.base.BaseDescriptor;
import com.soltetia.cartoon.base.ManhuarenApplication;

import java.lang.ref.WeakReference;

/**
 * 顶部提示框,txtRead界面
 */
public class TxtReadLoadView extends BaseCustomRlView {
    private TextView messageView;

    /**
     * Set only by showLoading and 0 until then, so scheduleHide sees a huge gap and picks the 1 s
     * delay.
     */
    private long lastShownTime = 0; // 最后显示时间戳
    /**
     * Created in initViews; every message it receives, whatever its what value, hides the view.
     */
    private MyHandler handler;
    /**
     * Cleared after it runs, so each setCallback covers at most one slide-in.
     */
    private Callback callback;

    /**
     * Holds the view only weakly, so a queued delayed hide does not keep a detached view alive; if
     * the view has been collected, the message is dropped.
     */
    static class MyHandler extends Handler {
        WeakReference<TxtReadLoadView> viewRef;
        @Override
        public void handleMessage(Message msg) {
            TxtReadLoadView v = this.viewRef.get();
            if (null == v) {
                return;
            }
            // 隐藏提示框
            v.animateVisibility(false);
        }

        private MyHandler(TxtReadLoadView view) {
            this.viewRef = new WeakReference<>(view);
        }
    }

    /**
     * Acts only on a real change: true slides in from GONE and false slides out from VISIBLE. Any
     * other pair, including an INVISIBLE view, does nothing, so repeated calls are harmless.
     */
    private void animateVisibility(boolean b) {
        if (getVisibility() == View.GONE && b) {
            Animation circularAnima = AnimationUtils.loadAnimation(ManhuarenApplication.getInstance(),
                    R.anim.home_top_in);
            startAnimation(circularAnima);
            setVisibility(View.VISIBLE);
            // 显示动画结束后回调一次
            circularAnima.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Only a slide-in started here reaches the callback; showAndAutoHide shows the
                    // view without it.
                    if (callback != null) {
                        callback.show();
                        callback = null;
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        } else if (getVisibility() == View.VISIBLE && !b) {
            Animation circularAnima = AnimationUtils.loadAnimation(ManhuarenApplication.getInstance(), R.anim.home_top_out);
            startAnimation(circularAnima);
            setVisibility(View.GONE);
        }
    }

    public TxtReadLoadView(Context context) {
        super(context);
    }

    public TxtReadLoadView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initViews(Context context) {
        messageView = findViewById(R.id.tv_load_content);
        // messageView and the handler are both set here and used by the show and hide methods,
        // which therefore rely on initViews having run first.
        handler = new MyHandler(TxtReadLoadView.this);
    }

    @Override
    public boolean shouldRefresh() {
        // There is nothing to bind: the view has no descriptor, so getDescriptor returns null and
        // setDescriptor ignores its argument.
        return false;
    }

    @Override
    public BaseDescriptor getDescriptor() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_txt_read_load;
    }

    @Override
    public void setDescriptor(BaseDescriptor descriptor) {

    }

    public TxtReadLoadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 延迟隐藏：距显示已满1s则1s后隐藏，否则2s后隐藏
     */
    public void scheduleHide() {
        long now = System.currentTimeMillis();
        // Example: showLoading at t=0 and showMessage at t=400 ms give a gap under 1000, so the
        // hide comes at 2400 ms. At t=1500 it comes at 2500 ms.
        if (now - lastShownTime >= 1000) {
            // Earlier hide messages are not removed, so each queued one still fires; each hides
            // the view only if it is visible at that moment.
            handler.sendEmptyMessageDelayed(0, 1000);
        } else{
            handler.sendEmptyMessageDelayed(0, 2000);
        }
    }

    public void showMessage(String toast) {
        messageView.setText(toast);
        // This does not show the view itself; it relies on an earlier showLoading having slid it
        // in. Otherwise the hide finds it gone and does nothing.
        scheduleHide();
    }

    public void showNoNextChapter() {
        messageView.setText("没有下一章节");
        showAndAutoHide();
    }

    public void showNoPrevChapter() {
        messageView.setText("没有上一章节");
        showAndAutoHide();
    }

    public void showLoading() {
        messageView.setText("正在读取内容，请稍等...");
        // The timestamp is taken before the slide-in so scheduleHide measures from this call. No
        // hide is queued here, so the notice stays until showMessage or scheduleHide.
        lastShownTime = System.currentTimeMillis();
        animateVisibility(true);
    }

    private void showAndAutoHide() {
        // Only a hidden view slides in and gets the fixed 2 s hide. If it is already visible, just
        // the text changes and no new hide is queued. This path neither updates lastShownTime nor
        // runs the callback.
        if (getVisibility() == View.GONE) {
            // 显示后2s自动隐藏
            Animation circularAnima = AnimationUtils.loadAnimation(ManhuarenApplication.getInstance(),
                    R.anim.home_top_in);
            startAnimation(circularAnima);
            setVisibility(View.VISIBLE);
            handler.sendEmptyMessageDelayed(0, 2000);
        }
    }

    /**
     * Notified once, when a slide-in started by showLoading finishes.
     */
    public interface Callback {
        void show();
    }

    /**
     * Replaces any pending callback; set it before showLoading for it to run at the end of that
     * slide-in.
     */
    public void setCallback(Callback callback) {
        this.callback = callback;
    }
}
