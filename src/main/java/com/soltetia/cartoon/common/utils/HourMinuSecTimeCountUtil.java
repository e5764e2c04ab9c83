/*
 * Counts down and, on each tick, writes the remaining time into three TextViews as zero-padded
 * hours, minutes and seconds, then notifies an optional listener when time runs out.
 * CountDownTimer's start() drives the ticks, so the listener should be set before the countdown
 * ends.
 */
package com.soltetia.cartoon.common.utils;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 倒计时，分别在三个TextView中显示剩余的时、分、秒
 */
public class HourMinuSecTimeCountUtil extends CountDownTimer {
	public TextView hourView;
	private TextView minuteView;
	private TextView secondView;
	private String hourText = "";
	private String minuteText = "";
	private String secondText = "";
	private Context context;
	private CountDownFinishListener finishListener;
	public HourMinuSecTimeCountUtil(Context context, long millisInFuture, long countDownInterval, TextView hourView, TextView minuteView, TextView secondView) {
		super(millisInFuture, countDownInterval);
		this.context = context;
		this.hourView=hourView;
		this.minuteView=minuteView;
		this.secondView=secondView;
	}

	/**
	 * Works in whole seconds and drops leftover milliseconds. For example, 3,725,400 ms is 3725 s,
	 * which is 1 hour, 2 minutes and 5 seconds, shown as 01, 02 and 05. Hours do not wrap, so 100
	 * hours show as 100.
	 */
	public void formatRemaining(long millisUntilFinished){
		int remining = (int) (millisUntilFinished / 1000);
		int hour = remining / 3600;//时间是毫秒形式转换成小时
		int minutu = remining / 60%60;//时间是毫秒形式转换成分钟
		int second = remining % 60 ;//时间是毫秒形式转换成之后除以60，取余获得的才是秒数
		if(hour <10) {
			hourText= "0" + hour;
		} else {
			hourText= "" + hour;
		}

		if(minutu <10) {
			minuteText= "0" + minutu;
		} else {
			minuteText= "" + minutu;
		}

		if(second <10) {
			secondText= "0" + second;
		} else {
			secondText= "" + second;
		}

	}

	public void setFinishListener(CountDownFinishListener finishListener){
		this.finishListener=finishListener;
	}

	@Override
	public void onFinish() {
		// With no listener set, finishing is silent and the views keep the last tick's text.
		if(finishListener != null){
			finishListener.onCountdownFinished();
		}
	}
	@Override
	public void onTick(long millisUntilFinished) {
		formatRemaining(millisUntilFinished);
		hourView.setText(hourText);
		minuteView.setText(minuteText);
		secondView.setText(secondText);
	}

	public interface CountDownFinishListener{
		void onCountdownFinished();
	}
}
