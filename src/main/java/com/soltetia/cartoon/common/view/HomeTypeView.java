/*
 * Shows up to two side-by-side home-page category images from the descriptor's item list.
 * initViews sizes both images for two columns and registers this view as their click listener;
 * onPageShown and shouldRefresh rebind them through bindImages. A tap on the first or second image
 * opens the matching item through HomeSkipUtil with the category label string.
 */
package com.soltetia.cartoon.common.view;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.base.BaseCustomLlView;
import com.soltetia.cartoon.base.BaseDescriptor;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.common.utils.HomeSkipUtil;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.entity.HomeTypeThemeEntity;

public class HomeTypeView extends BaseCustomLlView implements View.OnClickListener {
    /**
     * Set by setDescriptor through a cast, so a descriptor of any other type throws
     * ClassCastException.
     */
    private HomeTypeViewDescriptor descriptor;

    private View spaceView;

    /**
     * Always two entries, filled in initViews, and indexed by item position in bindImages.
     */
    private SimpleDraweeView[] images;

    public HomeTypeView(Context context) {
        super(context);
    }

    public HomeTypeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeTypeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_home_type;
    }

    @Override
    public BaseDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public void setDescriptor(BaseDescriptor descriptor) {
        this.descriptor = (HomeTypeViewDescriptor) descriptor;
    }

    @Override
    protected void initViews(Context context) {
        images = new SimpleDraweeView[2];
        images[0] = (SimpleDraweeView) findViewById(R.id.iv_image1);
        images[1] = (SimpleDraweeView) findViewById(R.id.iv_image2);

        int screenWidth = ManhuarenApplication.getScreenWidth();
        // 30 dp is converted to pixels with the display density. Example: a 1080 px screen at
        // density 3 gives 90 px, so each image is (1080 − 90) / 2 = 495 wide and (int)(0.6 × 495)
        // = 297 tall.
        int space_30 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, ManhuarenApplication.getInstance().getResources().getDisplayMetrics());
        int coverRealWidth = (screenWidth - space_30) / 2;
        int coverRealHeight = (int) (0.6f * coverRealWidth);

        // The casts require both images to sit inside a LinearLayout in the layout file.
        LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) images[0].getLayoutParams();
        layoutParams1.width = coverRealWidth;
        layoutParams1.height = coverRealHeight;
        images[0].setLayoutParams(layoutParams1);

        LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) images[1].getLayoutParams();
        layoutParams2.width = coverRealWidth;
        layoutParams2.height = coverRealHeight;
        images[1].setLayoutParams(layoutParams2);

        spaceView = findViewById(R.id.space);

        images[0].setOnClickListener(this);
        images[1].setOnClickListener(this);
    }

    @Override
    public void onPageShown() {
        super.onPageShown();
        bindImages();
    }

    @Override
    public void onPageHidden() {
        super.onPageHidden();
    }

    @Override
    public boolean shouldRefresh() {
        bindImages();
        // Rebinds on every call but always returns false.
        return false;
    }

    private void bindImages() {
        // An empty or missing list returns before the hide step, so a reused view keeps its
        // previous images.
        if (descriptor.getItems() == null || descriptor.getItems().size() == 0) return;
        // 每次都要设置，因为会复用。
        images[0].setVisibility(View.GONE);
        images[1].setVisibility(View.GONE);
        // Shows at most two items; with one item the second image stays hidden, and items past the
        // second are ignored.
        for (int i = 0; i < descriptor.getItems().size() && i <= 1; i++) {
            images[i].setVisibility(View.VISIBLE);
            images[i].setImageURI(Uri.parse(StringUtils.toStringOrEmpty(descriptor.getItems().get(i).getImageUrl())));
        }
    }

    public void setSpaceVisible(boolean visible) {
        spaceView.setVisibility((visible) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        // The non-empty check guarantees that item 0 exists for the first image.
        if (descriptor == null || StringUtils.isListEmpty(descriptor.getItems())) return;
        switch (v.getId()) {
            case R.id.iv_image1:
                HomeSkipUtil.skipToDetailOrWeb(context,
                        descriptor.getItems().get(0).getSkipType(),
                        ManhuarenApplication.getInstance().getString(R.string.str_h_type),
                        descriptor.getItems().get(0).getSkipId(),
                        descriptor.getItems().get(0).getSkipUrl());
                break;
            case R.id.iv_image2:
                // The second image can be tapped only when a second item exists; otherwise the tap
                // is ignored.
                if (descriptor.getItems().size() < 2) return;
                HomeSkipUtil.skipToDetailOrWeb(context,
                        descriptor.getItems().get(1).getSkipType(),
                        ManhuarenApplication.getInstance().getString(R.string.str_h_type),
                        descriptor.getItems().get(1).getSkipId(),
                        descriptor.getItems().get(1).getSkipUrl());
                break;
        }
    }
}
