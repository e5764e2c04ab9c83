/*
 * Counts down and shows the time left in two TextViews, refreshing them on each CountDownTimer
 * tick and calling an optional listener at the end. onTick runs updateTimeText first, so the
 * string fields always hold the values of the latest tick when they are written out.
 */
package com.soltetia.cartoon.common.utils;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.Html;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.soltetia.cartoon.R;

/**
 * 倒计时
 * 小于1小时：MM:ss
 */

public class MinuSecTimeCountUtil extends CountDownTimer {
    private TextView minuteView;
    private TextView secondView;
    private String hours = "";
    private String minutes = "";
    private String seconds = "";
    private Context context;

    public MinuSecTimeCountUtil(Context context, long millisInFuture, long countDownInterval, TextView minuteView, TextView secondView) {
        super(millisInFuture, countDownInterval);
        this.context = context;
        this.minuteView = minuteView;
        this.secondView = secondView;
    }

    /**
     * Splits the remaining time into zero-padded parts. For example, 3,725,000 ms gives 3725 s,
     * hour "01", minute (62 % 60) "02" and second "05". Minutes wrap at 60, so the MM:ss display
     * reads correctly only under an hour.
     */
    public void updateTimeText(long millisUntilFinished) {
        int totalSeconds = (int) (millisUntilFinished / 1000);
        int hour = totalSeconds / 3600;
        int minute = (totalSeconds / 60) % 60;
        int second = totalSeconds % 60;
        if (hour < 10) {
            hours = "0" + hour;
        } else {
            hours = "" + hour;
        }
        if (minute < 10) {
            minutes = "0" + minute;
        } else {
            minutes = "" + minute;
        }
        if (second < 10) {
            seconds = "0" + second;
        } else {
            seconds = "" + second;
        }
    }

    private CountDownFinishListener listener;

    public void setCountDownFinishListener(CountDownFinishListener listener) {
        this.listener = listener;
    }

    @Override
    public void onFinish() {
        if (null != listener) {
            listener.onCountDownFinish();
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        updateTimeText(millisUntilFinished);
        // Wraps the label in a font tag colored from a resource, then appends the minutes and a
        // colon; the seconds go in their own view.
        minuteView.setText(Html.fromHtml("剩余 ".replace("剩余", "<font color=" + ContextCompat.getColor(context, R.color.color_black_78777A) + ">剩余</font>") + minutes + ":"));
        secondView.setText(seconds);
    }

    public interface CountDownFinishListener {
        void onCountDownFinish();
    }
}
