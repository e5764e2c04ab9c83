/*
 * Renders one comic entry as a clickable card: a cover sized to a third of the screen width, the
 * title, a synopsis, and a badge line showing either the update time or a compact popularity count
 * with a hot icon. A CartoonViewDescriptor given to setDescriptor reaches the widgets only when
 * shouldRefresh runs, and onPageShown loads the cover again. Taps on the card go to an
 * OnCartoonViewClick listener with the comic's id and title.
 */
package com.soltetia.cartoon.common.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.base.BaseCustomRlView;
import com.soltetia.cartoon.base.BaseDescriptor;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.common.factory.DisplayImageOptionsFactory;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.config.SystemModeImageViewConfig;
import com.nostra13.universalimageloader.core.ImageLoader;

public class CartoonView extends BaseCustomRlView implements View.OnClickListener {

    private RecycledImageView coverImage;//封面
    private TextView cartoonNameView;//漫画名称
    private TextView contentView;//漫画内容简介
    private TextView updateTimeView;//更新时间

    private CartoonViewDescriptor cartoonDescriptor;
    private final ImageLoader imageLoader = ImageLoader.getInstance();
    private OnCartoonViewClick clickListener;

    public CartoonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CartoonView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CartoonView(Context context) {
        super(context);
    }

    /**
     * Dims the cover for the system mode config before starting the image load. Reads
     * cartoonDescriptor without a null check, so a descriptor must be set before this runs,
     * including from onPageShown.
     */
    private void loadCover() {
        SystemModeImageViewConfig.applyDefaultImageAlpha(context, coverImage);
        imageLoader.displayImage(StringUtils.toStringOrEmpty(cartoonDescriptor.getCover()), coverImage,
                DisplayImageOptionsFactory.getCoverOptions());
    }

    @Override
    public void onPageShown() {
        super.onPageShown();
        loadCover();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_cartoon;
    }

    @Override
    protected void initViews(Context context) {
        coverImage = findViewById(R.id.iv_cover);
        cartoonNameView = findViewById(R.id.tv_cartoon_name);
        contentView = findViewById(R.id.tv_content);
        updateTimeView = findViewById(R.id.tv_update_time);

        // Three covers fit across the screen after the space_36 gutter; with a 1080px screen and a
        // 108px gutter, each cover is 324px wide and, by the 0.75 ratio below, 432px tall.
        int contentWidth = (ManhuarenApplication.getWidth() - (int) context.getResources()
                .getDimension(R.dimen.space_36)) / 3;
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(coverImage.getLayoutParams());
        params.width = contentWidth;
        // Dividing by 0.75 makes the height four thirds of the width, a portrait 3:4 cover.
        params.height = (int) (contentWidth / 0.75f);
        coverImage.setLayoutParams(params);

        // The whole card, not just the cover, receives clicks and routes them to onClick.
        this.setOnClickListener(this);

    }

    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    public boolean shouldRefresh() {

        // With no descriptor yet nothing is bound, but true is still returned.
        if (cartoonDescriptor == null) {
            return true;
        }

        cartoonNameView.setText(StringUtils.toStringOrEmpty(cartoonDescriptor.getTitle()));
        cartoonNameView.setGravity(cartoonDescriptor.getGravity());
        // Updated takes precedence over hot when both flags are set; with neither, the badge line
        // is removed from layout.
        if (cartoonDescriptor.isUpdated()) {
            updateTimeView.setVisibility(View.VISIBLE);
            updateTimeView.setText(StringUtils.toStringOrEmpty(cartoonDescriptor.getUpdateTime()));
            // Clears a hot icon left by an earlier bind of this view to a hot comic.
            updateTimeView.setCompoundDrawables(null, null, null, null);
        } else if (cartoonDescriptor.isHot()) {
            updateTimeView.setVisibility(View.VISIBLE);
            updateTimeView.setText(StringUtils.formatCountCompact(cartoonDescriptor.getHotCount()));
            Drawable drawable = getResources().getDrawable(R.mipmap.icon_classify_hot,context.getTheme());
            // setCompoundDrawables draws nothing without bounds, so the icon's own minimum size is
            // applied first.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            updateTimeView.setCompoundDrawablePadding((int) getResources().getDimension(R.dimen.space_5));
            updateTimeView.setCompoundDrawables(drawable, null, null, null);
        } else {
            updateTimeView.setVisibility(View.GONE);
        }

        contentView.setText(StringUtils.toStringOrEmpty(cartoonDescriptor.getContent()));

        // Adds top and right margins while keeping the width and height set in initViews, because
        // the new params copy the current ones.
        if (cartoonDescriptor.hasMargin()) {
            int margin = (int) (ManhuarenApplication.getInstance().getResources()
                    .getDimension(R.dimen.space_3));
            ViewGroup.MarginLayoutParams marginParams;
            marginParams = new RelativeLayout.LayoutParams(
                    coverImage.getLayoutParams());
            marginParams.setMargins(0, margin, margin, 0);
            coverImage.setLayoutParams(marginParams);
        }

        loadCover();

        return true;
    }

    @Override
    public void onPageHidden() {
        super.onPageHidden();
    }

    @Override
    public BaseDescriptor getDescriptor() {
        return cartoonDescriptor;
    }

    @Override
    public void onClick(View v) {
        if (clickListener != null) {
            if (cartoonDescriptor != null) {
                clickListener.onCartoonClick(cartoonDescriptor.getCartoonId(),
                        cartoonDescriptor.getTitle());
            }
        }
    }

    @Override
    public void setDescriptor(BaseDescriptor descriptor) {
        this.cartoonDescriptor = (CartoonViewDescriptor) descriptor;
    }

    public void setOnCartoonViewClick(OnCartoonViewClick listener) {
        clickListener = listener;
    }

    public interface OnCartoonViewClick {
        void onCartoonClick(int cartoonId, String cartoonName);
    }
}
