/*
 * Plays slide and fade animations on reader views. The slide methods build a BgMoveAnim through
 * its Builder, setting only the offset on the axis an AnimLocation picks, and attach a listener
 * that settles the view's visibility and then calls an optional ReadAnimListener. The fade methods
 * build an AlphaAnimation and pass the caller's own listener straight through without touching
 * visibility.
 */
package com.soltetia.cartoon.common.read;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import com.soltetia.cartoon.anim.BgMoveAnim;

public class ReadAnimUtil {
    /**
     * 动画方位
     */
    public enum AnimLocation {
        TOP, BOTTOM, LEFT, RIGHT
    }

    public interface ReadAnimListener {
        /**
         * 动画完成后回调
         */
        void onAnimationEnd();
    }

    /**
     * Same as slideOut with no completion callback.
     */
    public static void slideOutSimple(final View vHide, AnimLocation location) {
        slideOut(vHide, location, null);
    }

    public static void slideOut(final View vHide, AnimLocation location, final ReadAnimListener listener) {
        BgMoveAnim.Builder builder = new BgMoveAnim.Builder(false, 300, 0);
        // A null location sets no target offset, leaving the builder's defaults.
        if (location != null) {
            switch (location) {
                case TOP:
                    // Target offsets of -1.0 and 1.0 move the view toward the top or left and the
                    // bottom or right.
                    builder.setToYValue(-1.0f);
                    break;
                case BOTTOM:
                    builder.setToYValue(1.0f);
                    break;
                case LEFT:
                    builder.setToXValue(-1.0f);
                    break;
                case RIGHT:
                    builder.setToXValue(1.0f);
                    break;
            }
        }
        Animation slideOutAnimation = builder.build();
        slideOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The view is hidden only once the animation ends, so it stays on screen while
                // sliding; the optional callback runs after that.
                vHide.setVisibility(View.GONE);
                if (listener != null) {
                    listener.onAnimationEnd();
                }
            }
        });
        vHide.startAnimation(slideOutAnimation);
    }

    public static void fadeIn(final View vHide, int durationMillis, final Animation.AnimationListener animationListener) {
        //淡入动画
        Animation alphaAnim = new AlphaAnimation(0.2f, 1);
        alphaAnim.setDuration(durationMillis);
        alphaAnim.setAnimationListener(animationListener);
        vHide.startAnimation(alphaAnim);
    }

    public static void fadeOut(final View vHide, int durationMillis, final Animation.AnimationListener animationListener) {
        Animation alphaAnim = new AlphaAnimation(1, 0f);
        alphaAnim.setDuration(durationMillis);
        alphaAnim.setAnimationListener(animationListener);
        vHide.startAnimation(alphaAnim);
    }

    public static void fadeOutDefault(final View vHide, final Animation.AnimationListener animationListener) {
        // Fades out over a fixed 800 milliseconds.
        fadeOut(vHide, 800, animationListener);
    }

    public static void slideInSimple(final View vShow, AnimLocation location) {
        slideIn(vShow, location, null);
    }

    public static void slideIn(final View vShow, AnimLocation location, final ReadAnimListener listener) {
        // Sets the starting offset rather than the target, so the view moves in from the chosen
        // side to its own place.
        BgMoveAnim.Builder builder = new BgMoveAnim.Builder(false, 100, 0);
        if (location != null) {
            switch (location) {
                case TOP:
                    builder.setFromYValue(-1.0f);
                    break;
                case BOTTOM:
                    builder.setFromYValue(1.0f);
                    break;
                case LEFT:
                    builder.setFromXValue(-1.0f);
                    break;
                case RIGHT:
                    builder.setFromXValue(1.0f);
                    break;
            }
        }
        Animation slideInAnimation = builder.build();
        slideInAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (listener != null) {
                    listener.onAnimationEnd();
                }
            }
        });
        // Made visible before the animation starts; a view left GONE would not draw it.
        vShow.setVisibility(View.VISIBLE);
        vShow.startAnimation(slideInAnimation);
    }

}
