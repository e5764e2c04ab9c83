/*
 * A RelativeLayout that detects two touch events close together and answers with a floating heart.
 * Each touch event shifts a two-slot timestamp window; when the earlier stamp is within 500 ms of
 * now, an ImageView is added at the touch point and animated by an AnimatorSet built from the
 * static ObjectAnimator helpers. The heart tilts by a random angle from rotations, pops in, rises
 * and fades, and is removed when the set ends. The registered DblClickListener is called on each
 * such detection.
 */
package com.soltetia.cartoon.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.coorchice.library.utils.LogUtils;
import com.soltetia.cartoon.R;

import java.util.Random;

public class Love extends RelativeLayout {
	/**
	 * Slot 0 is the previous touch time and slot 1 the latest, in uptime milliseconds; both start
	 * at zero.
	 */
	private final long[] touchTimes = new long[2];
	private Context context;
	private DblClickListener listener;

	/**
	 * Candidate tilt angles in degrees; one is picked at random for each heart.
	 */
	float[] rotations = new float[] { -30, -20, 0, 20, 30};

	
	/**
	 * All helpers share the same setup of interpolator, start delay and duration and differ only
	 * in the property animated.
	 */
	public static ObjectAnimator propertyAnim(View object, String propertyName, float from, float to, long duration, long delay) {
		ObjectAnimator oa = ObjectAnimator.ofFloat(object, propertyName, from, to);
		oa.setInterpolator(new LinearInterpolator());
		oa.setStartDelay(delay);
		oa.setDuration(duration);
		return oa;
	}

	public static ObjectAnimator alphaAnim(View object, float from, float to, long duration, long delay) {
		ObjectAnimator oa = ObjectAnimator.ofFloat(object, "alpha", from, to);
		oa.setInterpolator(new LinearInterpolator());
		oa.setStartDelay(delay);
		oa.setDuration(duration);
		return oa;
	}

	public static ObjectAnimator rotationAnim(View object, long duration, long delay, float... value) {
	    ObjectAnimator oa = ObjectAnimator.ofFloat(object, "rotation", value);
	    oa.setDuration(duration);
	    oa.setStartDelay(delay);
        // Returns its input unchanged, which gives the same linear timing as the other helpers.
        oa.setInterpolator(new TimeInterpolator() {
            @Override
            public float getInterpolation(float input) {
                return input;
            }
        });
        return oa;
    }

	public static ObjectAnimator translateYAnim(View object, float from, float to, long duration, long delay) {
		ObjectAnimator oa = ObjectAnimator.ofFloat(object, "translationY", from, to);
		oa.setInterpolator(new LinearInterpolator());
		oa.setStartDelay(delay);
		oa.setDuration(duration);
		return oa;
	}

	public static ObjectAnimator translateXAnim(View object, float from, float to, long duration, long delay) {
		ObjectAnimator oa = ObjectAnimator.ofFloat(object, "translationX", from, to);
		oa.setInterpolator(new LinearInterpolator());
		oa.setStartDelay(delay);
		oa.setDuration(duration);
		return oa;
	}

	public Love(Context context) {
		super(context);
		setContext(context);
	}
	
	public Love(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		setContext(context);
	}

	public Love(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		setContext(context);
	}

	private void setContext(Context context) {
		this.context = context;
	}

	@Override
	public boolean onTouchEvent(final MotionEvent event) {
		// Every MotionEvent that reaches this method, of any action, shifts the window: the latest
		// stamp becomes the previous one, then the current time is stored in the last slot.
		System.arraycopy(touchTimes, 1, touchTimes, 0, touchTimes.length - 1);
		touchTimes[touchTimes.length - 1] = SystemClock.uptimeMillis();
		// 判断前一个时间是否在规定时间内
		if (touchTimes[0] >= (SystemClock.uptimeMillis() - 500)) {
			final ImageView imageView = new ImageView(this.context);
			// Fixed 300 by 300 px; margins of -150 left and -300 top put the bottom center of the
			// image at the touch point.
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(300, 300);
			params.leftMargin = (int) event.getX() - 150;
			params.topMargin = (int) event.getY() - 300;
			imageView.setImageDrawable(getResources().getDrawable(R.mipmap.icon_home_like_after));
			imageView.setLayoutParams(params);
			addView(imageView);

			AnimatorSet as = new AnimatorSet();
			// Timeline: from 0 to 100 ms the heart shrinks from 2x to 0.9x and fades in, from 150
			// to 200 ms it settles to 1x, and from 400 ms it rises 600 px over 800 ms, fades out
			// over 300 ms and grows to 3x over 700 ms. The rotation has duration 0 and a single
			// value, so the heart snaps straight to the chosen angle.
			as.play(propertyAnim(imageView, "scaleX", 2.0f, 0.9f, 100, 0))
					.with(propertyAnim(imageView, "scaleY", 2.0f, 0.9f, 100, 0))
					.with(rotationAnim(imageView, 0,0, rotations[new Random().nextInt(rotations.length)]))
					.with(alphaAnim(imageView, 0.0f, 1.0f, 100, 0))
					.with(propertyAnim(imageView, "scaleX", 0.9f, 1.0f, 50, 150))
					.with(propertyAnim(imageView, "scaleY", 0.9f, 1.0f, 50, 150))
					.with(translateYAnim(imageView, 0.0f, -600.0f, 800, 400))
					.with(alphaAnim(imageView, 1f, 0, 300, 400))
					.with(propertyAnim(imageView, "scaleX", 1.0f, 3.0f, 700, 400))
					.with(propertyAnim(imageView, "scaleY", 1.0f, 3.0f, 700, 400));
			as.start();
			// Removes the heart when the set finishes so finished images do not pile up in the
			// layout.
			as.addListener(new AnimatorListenerAdapter() {
				@Override
				public void onAnimationEnd(Animator animation) {
					super.onAnimationEnd(animation);
					removeViewInLayout(imageView);

				}
			});
			if (listener != null){
				LogUtils.d("Love onTouchEvent ---------");
				listener.onDoubleClick();
			}
		}

		// The event still goes to the default handling, whose return value decides whether this
		// view keeps receiving the rest of the gesture.
		return super.onTouchEvent(event);
	}

	/**
	 * Replaces any earlier listener; passing null stops notifications.
	 */
	public void setDblClick(DblClickListener listener) {
		LogUtils.d("Love setDblClick --------- 2");
		this.listener = listener;
	}

	public interface DblClickListener {
		void onDoubleClick();
	}
}
