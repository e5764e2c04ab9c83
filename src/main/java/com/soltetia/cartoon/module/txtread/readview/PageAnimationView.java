/*
 * Shows a panel of five page-turn modes with a check image on the chosen one and reports a choice
 * as an integer code. initViews looks up each row and its image and gives every row a click
 * listener; a click hides all images, shows the clicked row's, and passes its code to the
 * callback. setCurSelectModel shows the image for a code set from outside, using the same mapping:
 * no animation 4, left-right coverage 0, up-down translation 1, simulation 2, up-down coverage 3.
 */
package com.soltetia.cartoon.module.txtread.readview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.base.BaseCustomRlView;
import com.soltetia.cartoon.base.BaseDescriptor;

public class PageAnimationView extends BaseCustomRlView {

    private ImageView noAnimationImage;
    private ImageView leftRightImage;
    private ImageView upDownTranslationImage;
    private ImageView simulationImage;
    private ImageView upDownCoverImage;
    private Callback callback;

    public PageAnimationView(Context context) {
        super(context);
    }

    public PageAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PageAnimationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * A new listener is made for each row; it tells rows apart by the clicked view's id.
     */
    private View.OnClickListener createClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The image is shown even when no callback is set; only the report to the callback
                // is skipped.
                hideAllImages();
                switch (v.getId()) {
                    case R.id.rl_no_animation:
                        noAnimationImage.setVisibility(View.VISIBLE);
                        if (callback != null) callback.onModeSelected(4);
                        break;

                    case R.id.rl_left_right_coverage:
                        leftRightImage.setVisibility(View.VISIBLE);
                        if (callback != null) callback.onModeSelected(0);
                        break;

                    case R.id.rl_up_down_translation:
                        upDownTranslationImage.setVisibility(View.VISIBLE);
                        if (callback != null) callback.onModeSelected(1);
                        break;

                    case R.id.rl_simulation:
                        simulationImage.setVisibility(View.VISIBLE);
                        if (callback != null) callback.onModeSelected(2);
                        break;

                    case R.id.rl_up_down_coverage:
                        upDownCoverImage.setVisibility(View.VISIBLE);
                        if (callback != null) callback.onModeSelected(3);
                        break;

                    default:
                        break;
                }
            }
        };
    }

    /**
     * Needs initViews to have run, since the image fields are null before that.
     */
    private void hideAllImages() {
        noAnimationImage.setVisibility(View.GONE);
        leftRightImage.setVisibility(View.GONE);
        upDownTranslationImage.setVisibility(View.GONE);
        simulationImage.setVisibility(View.GONE);
        upDownCoverImage.setVisibility(View.GONE);
    }

    @Override
    public boolean shouldRefresh() {
        return false;
    }

    /**
     * 仅初始化 UI
     */
    @Override
    protected void initViews(Context context) {
        ((RelativeLayout) findViewById(R.id.rl_no_animation)).setOnClickListener(createClickListener());
        noAnimationImage = findViewById(R.id.iv_no_animation);

        ((RelativeLayout) findViewById(R.id.rl_left_right_coverage)).setOnClickListener(createClickListener());
        leftRightImage = findViewById(R.id.iv_left_right_coverage);

        ((RelativeLayout) findViewById(R.id.rl_up_down_translation)).setOnClickListener(createClickListener());
        upDownTranslationImage = findViewById(R.id.iv_up_down_translation);

        ((RelativeLayout) findViewById(R.id.rl_simulation)).setOnClickListener(createClickListener());
        simulationImage = findViewById(R.id.iv_simulation);

        ((RelativeLayout) findViewById(R.id.rl_up_down_coverage)).setOnClickListener(createClickListener());
        upDownCoverImage = findViewById(R.id.iv_up_down_coverage);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void setCurSelectModel(int readMode) {
        // Returns before initViews has found the images; an unknown code leaves every image
        // hidden.
        if (noAnimationImage == null || leftRightImage == null || upDownTranslationImage == null || simulationImage == null || upDownCoverImage == null) {
            return;
        }
        hideAllImages();
        switch (readMode) {
            case 4:
                noAnimationImage.setVisibility(View.VISIBLE);
                break;
            case 0:
                leftRightImage.setVisibility(View.VISIBLE);
                break;
            case 1:
                upDownTranslationImage.setVisibility(View.VISIBLE);
                break;
            case 2:
                simulationImage.setVisibility(View.VISIBLE);
                break;
            case 3:
                upDownCoverImage.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.txtview_page_animation;
    }

    /**
     * The panel keeps no descriptor: this always returns null, and setDescriptor ignores its
     * argument.
     */
    @Override
    public BaseDescriptor getDescriptor() {
        return null;
    }

    @Override
    public void setDescriptor(BaseDescriptor descriptor) {

    }

    /**
     * Receives the code of a mode chosen by a click.
     */
    public interface Callback {
        void onModeSelected(int mode);
    }
}
