/*
 * Drives a 60-second countdown on a TextView in one-second ticks. onTick disables the view and
 * shows the remaining seconds; onFinish and cancelAndReset restore the text captured at
 * construction and re-enable the view. The counting flag turns true on the first tick and false on
 * reset.
 */
package com.soltetia.cartoon.common.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 发送验证码按钮的倒计时：计时中按钮不可点，显示剩余秒数；结束后恢复原文字。
 */
public class SendCodeTimer extends CountDownTimer {

    private static final long TOTAL_MILLIS = 60 * 1000L;
    private static final long INTERVAL_MILLIS = 1000L;

    private final TextView mTextView;
    private final CharSequence mOriginText;
    private boolean mIsCounting;

    public SendCodeTimer(TextView textView) {
        super(TOTAL_MILLIS, INTERVAL_MILLIS);
        this.mTextView = textView;
        // The text is captured once, here, so it must be the idle label when the timer is created.
        // A null view gives an empty label, and all UI updates are skipped.
        this.mOriginText = textView != null ? textView.getText() : "";
    }

    @Override
    public void onTick(long millisUntilFinished) {
        mIsCounting = true;
        if (mTextView != null) {
            mTextView.setEnabled(false);
            // Rounds up, so the first tick shows 60s and the last shows 1s: 59001 ms gives
            // (59001+999)/1000 = 60, and 500 ms gives 1.
            mTextView.setText((millisUntilFinished + 999) / 1000 + "s");
        }
    }

    @Override
    public void onFinish() {
        reset();
    }

    /**
     * 取消倒计时并恢复按钮
     */
    public void cancelAndReset() {
        // cancel does not call onFinish, so the view is restored explicitly.
        cancel();
        reset();
    }

    private void reset() {
        mIsCounting = false;
        if (mTextView != null) {
            mTextView.setEnabled(true);
            mTextView.setText(mOriginText);
        }
    }

    public boolean getCounting() {
        return mIsCounting;
    }

    public boolean isCounting() {
        return mIsCounting;
    }

    public boolean getmIsCounting() {
        return mIsCounting;
    }
}
