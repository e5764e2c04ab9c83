/*
 * Shows first-run instruction overlays on one container view as two-step sequences.
 * showVerticalTip leads to showHorizontalTip, and showScrollTip leads to showPageTurnTip. Tapping
 * the first step fades the overlay out for 300 ms, swaps in the second step's images while hidden,
 * then fades it back in. Tapping the second step clears its ReadConfig first-time flag and hides
 * the overlay. Each step replaces the view's click listener. A flag is cleared only after both
 * steps are seen, so an interrupted sequence runs again next time.
 */
package com.soltetia.cartoon.common.view.read;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.common.read.ReadConfig;

public class ReadTipModule {

    /**
     * Root overlay whose visibility and click listener every step sets again.
     */
    private View view;
    private Context context;
    private ImageView iv_line_bg;
    private ImageView iv_title_tip;
    private LinearLayout ll_content_tip;
    private ImageView iv_content_one;
    private ImageView iv_content_two;
    private ImageView iv_content_three;

    public ReadTipModule(Context context, View view) {
        this.context = context;
        this.view = view;
        iv_line_bg = view.findViewById(R.id.iv_line_bg);
        iv_title_tip = view.findViewById(R.id.iv_title_tip);
        ll_content_tip = view.findViewById(R.id.ll_content_tip);
        iv_content_one = view.findViewById(R.id.iv_content_one);
        iv_content_two = view.findViewById(R.id.iv_content_two);
        iv_content_three = view.findViewById(R.id.iv_content_three);
    }


    /**
     * Runs only while the left-right first-time flag is set and hides the overlay otherwise.
     * is_left_open picks the mirrored right or left image set.
     */
    public void showVerticalTip(final boolean is_left_open){
        boolean first = ReadConfig.getTipFirstLeftRight();
        if(first){
            view.setVisibility(View.VISIBLE);
            iv_line_bg.setVisibility(View.GONE);
            if(is_left_open){
                iv_content_one.setImageResource(R.mipmap.tip_r_right_up);
                iv_content_three.setImageResource(R.mipmap.tip_r_right_down);
            }else {
                iv_content_one.setImageResource(R.mipmap.tip_r_left_up);
                iv_content_three.setImageResource(R.mipmap.tip_r_left_down);
            }
            iv_title_tip.setImageResource(R.mipmap.tip_r_v_title1);
            // The first step stacks its hints vertically with no divider line; the second step
            // switches to a horizontal row with a line.
            ll_content_tip.setOrientation(LinearLayout.VERTICAL);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    com.soltetia.cartoon.common.read.ReadAnimUtil.fadeOut(view, 300, new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }
                        @Override
                        public void onAnimationEnd(Animation animation) {
                            // Content is swapped at the end of the fade-out, so the change is
                            // never visible.
                            showHorizontalTip(is_left_open);
                            com.soltetia.cartoon.common.read.ReadAnimUtil.fadeIn(view, 300, null);
                        }
                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                }
            });
        }else {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * Does not check the first-time flag, so it shows even when called directly. Only its own tap
     * clears that flag.
     */
    public void showHorizontalTip(final boolean is_left_open) {
        view.setVisibility(View.VISIBLE);
        iv_line_bg.setImageResource(R.mipmap.tip_r_v_line);
        iv_line_bg.setVisibility(View.VISIBLE);
        ll_content_tip.setOrientation(LinearLayout.HORIZONTAL);
        if (is_left_open) {
            iv_title_tip.setImageResource(R.mipmap.tip_r_title_right);
            iv_content_one.setImageResource(R.mipmap.tip_r_right_up2);
            iv_content_three.setImageResource(R.mipmap.tip_r_right_down2);
        } else {
            iv_title_tip.setImageResource(R.mipmap.tip_r_title_left);
            iv_content_one.setImageResource(R.mipmap.tip_r_left_down2);
            iv_content_three.setImageResource(R.mipmap.tip_r_left_up2);
        }
        iv_content_two.setImageResource(R.mipmap.tip_r_v_center2);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is cleared here and not in the first step, so leaving after step one
                // shows the whole sequence again.
                ReadConfig.setTipFirstLeftRight(false);
                view.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Reads the first-time flag of the given orientation. A tip seen in one orientation still
     * shows in the other.
     */
    public void showScrollTip(final boolean isHorizontal) {
        boolean first = false;
        if(isHorizontal){
            first = ReadConfig.getTipFirstHorizontal();
        }else {
           first = ReadConfig.getTipFirstVertical();
        }
        // When the flag is false, the overlay is hidden instead.
        if(first ){//首次阅读漫画,显示滚动提示
            view.setVisibility(View.VISIBLE);
            iv_line_bg.setVisibility(View.GONE);
            iv_title_tip.setImageResource(R.mipmap.tip_r_v_title1);
            if(isHorizontal){
                ll_content_tip.setOrientation(LinearLayout.HORIZONTAL);
            }else {
                ll_content_tip.setOrientation(LinearLayout.VERTICAL);
            }
            iv_content_one.setImageResource(R.mipmap.tip_r_v_up1);
            iv_content_two.setImageResource(R.mipmap.tip_r_v_center1);
            iv_content_three.setImageResource(R.mipmap.tip_r_v_down1);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    com.soltetia.cartoon.common.read.ReadAnimUtil.fadeOut(view, 300, new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }
                        @Override
                        public void onAnimationEnd(Animation animation) {
                            showPageTurnTip(isHorizontal);
                            com.soltetia.cartoon.common.read.ReadAnimUtil.fadeIn(view, 300, null);
                        }
                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }
                    });
                }
            });
        }else {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * Picks the divider image by orientation. The hint row is always horizontal here, unlike the
     * first scroll step.
     */
    public void showPageTurnTip(final boolean isHorizontal){
        view.setVisibility(View.VISIBLE);
        iv_line_bg.setVisibility(View.VISIBLE);
        iv_title_tip.setImageResource(R.mipmap.tip_r_v_title2);
        if (isHorizontal) {
            iv_line_bg.setImageResource(R.mipmap.tip_r_h_line);
        } else {
            iv_line_bg.setImageResource(R.mipmap.tip_r_v_line);
        }
        ll_content_tip.setOrientation(LinearLayout.HORIZONTAL);
        iv_content_one.setImageResource(R.mipmap.tip_r_v_up2);
        iv_content_two.setImageResource(R.mipmap.tip_r_v_center2);
        iv_content_three.setImageResource(R.mipmap.tip_r_v_down2);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears only the flag of the orientation that was passed in.
                if(isHorizontal){
                    ReadConfig.setTipFirstHorizontal(false);
                }else {
                    ReadConfig.setTipFirstVertical(false);
                }
                view.setVisibility(View.GONE);
            }
        });
    }


}
