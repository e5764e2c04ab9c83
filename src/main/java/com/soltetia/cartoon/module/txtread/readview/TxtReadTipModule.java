/*
 * Drives a first-use tip overlay inside a given root view by swapping images in a title, a line
 * background and three content slots, in two two-step sequences. Each sequence starts with a show
 * method that checks a flag from TxtReadConfigUtil and hides the overlay when that flag is off.
 * Tapping the first step fades the overlay out over 300 ms, fills in the second step in
 * onAnimationEnd, and fades it back in. Tapping the second step clears the flag the first step
 * checked and hides the overlay. Every method writes to the same cached child views, so each step
 * sets every slot it uses.
 */
package com.soltetia.cartoon.module.txtread.readview;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.common.read.ReadAnimUtil;
import com.soltetia.cartoon.module.txtread.utils.TxtReadConfigUtil;

public class TxtReadTipModule {
    private Context context;
    private View rootView;
    private ImageView lineBg;
    private ImageView titleTip;
    private LinearLayout contentLayout;
    private ImageView contentOne;
    private ImageView contentTwo;
    private ImageView contentThree;

    /**
     * Looks up the six child views once; the root view passed in must contain each of these ids.
     */
    public TxtReadTipModule(Context context, View rootView) {
        this.context = context;
        this.rootView = rootView;
        lineBg = rootView.findViewById(R.id.iv_line_bg);
        titleTip = rootView.findViewById(R.id.iv_title_tip);
        contentLayout = rootView.findViewById(R.id.ll_content_tip);
        contentOne = rootView.findViewById(R.id.iv_content_one);
        contentTwo = rootView.findViewById(R.id.iv_content_two);
        contentThree = rootView.findViewById(R.id.iv_content_three);
    }

    /**
     * 竖屏滚动首屏
     */
    public void showVerticalTip(final boolean right) {
        // Shown only while the left-right tip flag is set; otherwise the overlay is hidden and no
        // new click listener is installed.
        if (TxtReadConfigUtil.isTipFirstLeftRight()) {
            rootView.setVisibility(View.VISIBLE);
            lineBg.setVisibility(View.GONE);
            // right selects the right-hand or left-hand arrow images for the top and bottom slots.
            if (right) {
                contentOne.setImageResource(R.mipmap.tip_r_right_up);
                contentThree.setImageResource(R.mipmap.tip_r_right_down);
            } else {
                contentOne.setImageResource(R.mipmap.tip_r_left_up);
                contentThree.setImageResource(R.mipmap.tip_r_left_down);
            }
            // Empties the middle slot, which the second step fills, so this step shows only the
            // top and bottom images.
            contentTwo.setImageDrawable(null);
            titleTip.setImageResource(R.mipmap.tip_r_v_title1);
            contentLayout.setOrientation(LinearLayout.VERTICAL);
            // Replaces any earlier listener on the root view, so a tap here always leads to the
            // horizontal step.
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ReadAnimUtil.fadeOut(rootView, 300, new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            // Swapping content only after the fade-out ends keeps the change
                            // hidden; the fade-in then reveals the second step.
                            showHorizontalTip(right);
                            ReadAnimUtil.fadeIn(rootView, 300,null);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                }
            });
        } else {
            rootView.setVisibility(View.GONE);
        }
    }

    /**
     * 横屏滚动首屏
     */
    public void showHorizontalTip(final boolean right) {
        // Sets visibility itself, so it also works when called without the first step.
        rootView.setVisibility(View.VISIBLE);
        lineBg.setImageResource(R.mipmap.tip_r_v_line);
        lineBg.setVisibility(View.VISIBLE);
        contentLayout.setOrientation(LinearLayout.HORIZONTAL);
        if (right) {
            titleTip.setImageResource(R.mipmap.tip_r_title_right);
            contentOne.setImageResource(R.mipmap.tip_r_right_up2);
            contentThree.setImageResource(R.mipmap.tip_r_right_down2);
        } else {
            titleTip.setImageResource(R.mipmap.tip_r_title_left);
            // On the left side the first slot gets the down image and the third slot the up image,
            // the reverse of the right-side order.
            contentOne.setImageResource(R.mipmap.tip_r_left_down2);
            contentThree.setImageResource(R.mipmap.tip_r_left_up2);
        }
        contentTwo.setImageResource(R.mipmap.tip_r_v_center2);
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing this flag makes later showVerticalTip calls hide the overlay.
                TxtReadConfigUtil.setTipFirstLeftRight(false);
                rootView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 点击屏幕中间提示
     *
     * @param horizontal true 除左右滚动之外的翻页，横屏翻页；false 除左右滚动之外的翻页，竖屏翻页
     */
    public void showCenterTip(final boolean horizontal) {
        // && binds tighter than ||, so each orientation checks only its own flag. Example:
        // horizontal=true with only the vertical flag set gives (true && false) || (false &&
        // true), which is false, so the overlay is hidden.
        if (TxtReadConfigUtil.isTipFirstVertical() && !horizontal || TxtReadConfigUtil.isTipFirstHorizontal() && horizontal) {
            rootView.setVisibility(View.VISIBLE);
            lineBg.setVisibility(View.GONE);
            titleTip.setImageResource(R.mipmap.tip_r_v_title1);
            if (horizontal) {
                contentLayout.setOrientation(LinearLayout.HORIZONTAL);
            } else {
                contentLayout.setOrientation(LinearLayout.VERTICAL);
            }
            contentOne.setImageResource(R.mipmap.tip_r_v_up1);
            contentTwo.setImageResource(R.mipmap.tip_r_v_center1);
            contentThree.setImageResource(R.mipmap.tip_r_v_down1);
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ReadAnimUtil.fadeOut(rootView, 300, new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            // Builds the second step for the same orientation while the overlay is
                            // faded out.
                            showLineTip(horizontal);
                            ReadAnimUtil.fadeIn(rootView, 300,null);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                }
            });
        } else {
            rootView.setVisibility(View.GONE);
        }
    }

    /**
     * Second step of the centre-tap sequence; horizontal chooses the line image and which flag a
     * tap clears, while the content row is horizontal in both cases.
     */
    public void showLineTip(final boolean horizontal) {
        rootView.setVisibility(View.VISIBLE);
        lineBg.setVisibility(View.VISIBLE);
        titleTip.setImageResource(R.mipmap.tip_r_v_title2);
        if (horizontal) {
            lineBg.setImageResource(R.mipmap.tip_r_h_line);
        } else {
            lineBg.setImageResource(R.mipmap.tip_r_v_line);
        }
        contentLayout.setOrientation(LinearLayout.HORIZONTAL);
        contentOne.setImageResource(R.mipmap.tip_r_v_up2);
        contentTwo.setImageResource(R.mipmap.tip_r_v_center2);
        contentThree.setImageResource(R.mipmap.tip_r_v_down2);
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears only this orientation's flag, so the other orientation's tip can still
                // appear.
                if (horizontal) {
                    TxtReadConfigUtil.setTipFirstHorizontal(false);
                } else {
                    TxtReadConfigUtil.setTipFirstVertical(false);
                }
                rootView.setVisibility(View.GONE);
            }
        });
    }
}
