/*
 * Shows a white row of watcher avatars for a LookingDetailViewDescriptor, with a label and a
 * bottom divider. The divider's top margin depends on whether any watchers exist. The host passes
 * data through setDescriptor, then calls shouldRefresh, which rebuilds the row through
 * refreshWatchers. initViews binds the children of the layout from getLayoutId, hides the top
 * divider and paints every part white. Avatars are added in a posted task, once the container has
 * a width, and the count is capped by how many 40dp slots fit.
 */
package com.soltetia.cartoon.common.view.game;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.base.BaseCustomRlView;
import com.soltetia.cartoon.base.BaseDescriptor;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.view.LookingDetailViewDescriptor;

public class PlayingGameView extends BaseCustomRlView {

    private RelativeLayout lookingLayout;
    private LinearLayout headContainer;
    private TextView lookingText;
    private TextView lookingPointText;
    private View divider;
    private View bottomDivider;

    /**
     * Stays null until setDescriptor runs. getDescriptor then hands out a new empty descriptor but
     * leaves this field null.
     */
    private LookingDetailViewDescriptor descriptor;

    private void refreshWatchers() {
        // Null descriptor, null arr and zero watchers all take the empty path. The point text
        // becomes INVISIBLE rather than GONE, so it keeps its space while the label and avatars
        // collapse.
        if (descriptor == null || descriptor.getArr() == null || descriptor.getArr().getWatchers().size() == 0) {
            lookingText.setVisibility(GONE);
            lookingPointText.setVisibility(INVISIBLE);
            headContainer.setVisibility(GONE);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) bottomDivider.getLayoutParams();
            // With the avatars gone, the divider gets a top margin of space_10 instead.
            layoutParams.setMargins(0, (int) context.getResources().getDimension(R.dimen.space_10), 0, 0);
            bottomDivider.setLayoutParams(layoutParams);
            return;
        }
        // refreshWatchers can run many times, so the margin left by an earlier empty refresh must
        // be cleared here.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) bottomDivider.getLayoutParams();
        layoutParams.setMargins(0, 0, 0, 0);
        bottomDivider.setLayoutParams(layoutParams);
        headContainer.setVisibility(VISIBLE);
        lookingText.setVisibility(VISIBLE);
        lookingPointText.setVisibility(VISIBLE);
        lookingText.setText(context.getString(R.string.str_g_playing));
        // Posting defers the work until after layout, so getWidth returns the measured width
        // instead of 0.
        headContainer.post(new Runnable() {
            @Override
            public void run() {
                // Each avatar is 30dp wide plus 5dp margin on each side, which makes 40dp. A
                // 360dp-wide container therefore fits 360 / 40 = 9 avatars, using integer
                // division.
                int maxNums = headContainer.getWidth() / (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, ManhuarenApplication.getInstance().getResources().getDisplayMetrics());
                // Clearing first keeps repeated refreshes from stacking duplicate avatars.
                headContainer.removeAllViews();
                for (int i = 0; i < descriptor.getArr().getWatchers().size(); i++) {
                    // A maxNums of 0 means the container is narrower than 40dp, and then no cap
                    // applies, so every watcher is added.
                    if (maxNums == 0 || headContainer.getChildCount() < maxNums) {
                        headContainer.addView(createHeadView(descriptor.getArr().getWatchers().get(i).getWatcherHeadimageUrl()));
                    } else {
                        break;
                    }
                }
            }
        });
    }

    /**
     * Builds one avatar at 30dp square with 5dp margins on all sides, matching the 40dp slot used
     * in refreshWatchers.
     */
    private ImageView createHeadView(String url) {
        // The view is inflated with no parent, so its layout params are set explicitly below.
        SimpleDraweeView view = (SimpleDraweeView) LayoutInflater.from(context).inflate(R.layout.view_circle_pic, null);
        int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, ManhuarenApplication.getInstance().getResources().getDisplayMetrics());
        int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, ManhuarenApplication.getInstance().getResources().getDisplayMetrics());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, width);
        layoutParams.setMargins(margin, margin, margin, margin);
        view.setLayoutParams(layoutParams);
        view.setImageURI(Uri.parse(StringUtils.toStringOrEmpty(url)));
        return view;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_d_looking;
    }

    @Override
    protected void initViews(Context context) {
        headContainer = findViewById(R.id.ll_people_head);
        lookingText = findViewById(R.id.tv_looing);
        lookingPointText = findViewById(R.id.tv_looing_point);
        divider = findViewById(R.id.line);
        bottomDivider = findViewById(R.id.line1);
        lookingLayout = findViewById(R.id.rl_looking);

        divider.setVisibility(GONE);
        lookingLayout.setBackgroundColor(Color.WHITE);
        headContainer.setBackgroundColor(Color.WHITE);
        lookingText.setBackgroundColor(Color.WHITE);
        lookingPointText.setBackgroundColor(Color.WHITE);

        // Sets the label once at bind time; refreshWatchers sets it again whenever watchers exist.
        lookingText.setText(StringUtils.toStringOrEmpty(getResources().getString(R.string.str_g_playing)));
    }

    @Override
    public boolean shouldRefresh() {
        refreshWatchers();
        return false;
    }

    @Override
    public void setDescriptor(BaseDescriptor descriptor) {
        // A descriptor of any other type throws ClassCastException here.
        this.descriptor = (LookingDetailViewDescriptor) descriptor;
    }

    @Override
    public LookingDetailViewDescriptor getDescriptor() {
        if (descriptor == null) {
            return new LookingDetailViewDescriptor();
        }
        return descriptor;
    }

    public PlayingGameView(Context context) {
        super(context);
    }

    public PlayingGameView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PlayingGameView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
