/*
 * Shows one home-page activity banner: a title and a single image taken from the first item of the
 * descriptor's HomeActivityThemeEntity. initViews sizes the image to the screen and registers the
 * click; onPageShown and shouldRefresh both rebind text and image through refreshView. A tap on
 * the image routes through RouterUtil when the first item carries both a route URL and route
 * params, and otherwise falls back to HomeSkipUtil with the activity label string.
 */
package com.soltetia.cartoon.common.view;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.base.BaseCustomLlView;
import com.soltetia.cartoon.base.BaseDescriptor;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.common.utils.HomeSkipUtil;
import com.soltetia.cartoon.common.utils.RouterUtil;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.config.SystemModeImageViewConfig;
import com.soltetia.cartoon.entity.HomeActivityThemeEntity;

public class HomeActivityView extends BaseCustomLlView implements View.OnClickListener {
    /**
     * Set by setDescriptor through a cast, so a descriptor of any other type throws
     * ClassCastException.
     */
    private HomeActivityViewDescriptor descriptor;
    /**
     * Context captured in initViews and used when applying the image alpha setting.
     */
    private Context viewContext;

    private View spaceView, lineView;
    private TextView infoText;
    private SimpleDraweeView activityImage;

    public HomeActivityView(Context context) {
        super(context);
    }

    public HomeActivityView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeActivityView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_home_activity;
    }

    @Override
    public BaseDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public void setDescriptor(BaseDescriptor descriptor) {
        this.descriptor = (HomeActivityViewDescriptor) descriptor;
    }

    @Override
    protected void initViews(Context context) {
        viewContext = context;
        activityImage = findViewById(R.id.iv_activity_pic);
        infoText = findViewById(R.id.tv_info);
        spaceView = findViewById(R.id.space);
        lineView = findViewById(R.id.line);

        // Image width is the screen width minus space_20, with a space_10 margin on each side;
        // height is a fixed fraction of width. Example: a 1080 px screen with space_20 at 40 px
        // gives width 1040 and height (int)(0.40425533 × 1040) = 420.
        int space_10 = (int) context.getResources().getDimension(R.dimen.space_10);
        int space_20 = (int) context.getResources().getDimension(R.dimen.space_20);
        int screenWidth = ManhuarenApplication.getScreenWidth() - space_20;
        // Copies the inflated layout params before changing them, so other rules from the layout
        // file are kept.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(activityImage.getLayoutParams());
        layoutParams.width = screenWidth;
        layoutParams.height = (int) (0.40425533f * screenWidth);
        layoutParams.setMargins(space_10, space_10, space_10, space_10);
        activityImage.setLayoutParams(layoutParams);

        activityImage.setOnClickListener(this);
    }

    @Override
    public void onPageShown() {
        super.onPageShown();
        refreshView();
    }

    @Override
    public void onPageHidden() {
        super.onPageHidden();
    }

    /**
     * Rebinds on every call but always returns false.
     */
    @Override
    public boolean shouldRefresh() {
        refreshView();
        return false;
    }

    private void refreshView() {
        // With no data or no items this returns without touching the views, so a reused view keeps
        // whatever it showed before.
        if (descriptor == null || descriptor.getData() == null
                || descriptor.getData().getItems() == null || descriptor.getData().getItems().size() == 0)
            return;
        infoText.setText(StringUtils.toStringOrEmpty(descriptor.getData().getTitle()));
        // The alpha setting is applied before each image load so it follows the current system
        // mode.
        SystemModeImageViewConfig.applyDefaultImageAlpha(viewContext, activityImage);
        // Only the first item's image is shown; any further items are ignored.
        activityImage.setImageURI(Uri.parse(StringUtils.toStringOrEmpty(descriptor.getData().getItems().get(0).getImageUrl())));
    }

    public void setSpaceVisible(boolean visible) {
        spaceView.setVisibility((visible) ? View.GONE : View.VISIBLE);
        lineView.setVisibility((visible) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_activity_pic) {
            // Same guard as refreshView, so a tap before data arrives does nothing.
            if (descriptor == null || descriptor.getData() == null
                    || descriptor.getData().getItems() == null || descriptor.getData().getItems().size() == 0)
                return;
            HomeActivityThemeEntity.Item item = descriptor.getData().getItems().get(0);
            // Routing is used only when both route fields are non-blank; if either is blank, the
            // skip type, id and url fields decide the target instead.
            if (!StringUtils.isBlank(item.getRouteParams()) && !StringUtils.isBlank(item.getRouteUrl())) {
                RouterUtil.navigate(context, item.getRouteUrl(), item.getRouteParams());
            } else {
                HomeSkipUtil.skipToDetailOrWeb(context,
                        item.getSkipType(),
                        ManhuarenApplication.getInstance().getString(R.string.str_h_activity),
                        item.getSkipId(),
                        item.getSkipUrl());
            }
        }
    }
}
