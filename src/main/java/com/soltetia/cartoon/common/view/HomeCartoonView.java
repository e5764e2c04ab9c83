/*
 * Renders one home-page grid cell that is either a cartoon entry (descriptor type 0) or a
 * promotion entry (any other type), reading all fields from a CartoonViewDescriptor. initViews
 * sizes the cover for a three-column layout; shouldRefresh fills text, badge, update or hot info
 * and cover for the current type, and onPageShown reloads only the cover. Clicks are dispatched to
 * OnCartoonViewClick for cartoons or IPromoteViewClick for promotions, both supplied by the
 * caller.
 */
package com.soltetia.cartoon.common.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.base.BaseCustomRlView;
import com.soltetia.cartoon.base.BaseDescriptor;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.common.utils.AdUtil;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.config.SystemModeImageViewConfig;

/**
 * 首页漫画条目或推广信息条目
 */
public class HomeCartoonView extends BaseCustomRlView implements View.OnClickListener {
    /**
     * Receives promotion clicks; onClick passes the descriptor's author, flag, extra, icon and
     * sort order into these parameters in that order.
     */
    public interface IPromoteViewClick {
        void onPromoteClick(String author, int gdtId, String dustbin, String jss, int sortOrder);
    }

    /**
     * Set by setDescriptor through a cast, so a descriptor of any other type throws
     * ClassCastException.
     */
    private CartoonViewDescriptor descriptor;

    /**
     * Shows either a completed-style badge or a tag image for cartoons, and the ad image for
     * promotions.
     */
    private RecycledImageView isOverImage;
    private TextView nameText, sectionText, updateTimeText;
    private SimpleDraweeView coverImage;
    private ImageView pointImage;

    private OnCartoonViewClick cartoonClickListener;// 漫画相关的点击监听
    private IPromoteViewClick promoteClickListener;// 推广信息相关的点击监听

    public HomeCartoonView(Context context) {
        super(context);
    }

    public HomeCartoonView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeCartoonView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_cartoon_home;
    }

    @Override
    public BaseDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public void setDescriptor(BaseDescriptor descriptor) {
        this.descriptor = (CartoonViewDescriptor) descriptor;
    }

    @Override
    protected void initViews(Context context) {
        isOverImage = findViewById(R.id.iv_is_over);
        coverImage = findViewById(R.id.iv_cover);
        nameText = findViewById(R.id.tv_cartoon_name);
        sectionText = findViewById(R.id.tv_cartoon_section);
        updateTimeText = findViewById(R.id.tv_update_time);
        pointImage = findViewById(R.id.iv_point);

        // Cover width is one third of the screen minus space_36, with a 3:4 width-to-height shape.
        // Example: a 1080 px screen with space_36 at 108 px gives width 324 and height (int)(324 /
        // 0.75) = 432.
        int screenWidth = ManhuarenApplication.getScreenWidth();
        int space_36 = (int) context.getResources().getDimension(R.dimen.space_36);
        int coverRealWidth = (screenWidth - space_36) / 3;
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(coverImage.getLayoutParams());
        layoutParams.width = coverRealWidth;
        layoutParams.height = (int) (coverRealWidth / 0.75f);
        coverImage.setLayoutParams(layoutParams);
        setOnClickListener(this);
    }

    @Override
    public void onPageShown() {
        super.onPageShown();
        loadCover();
    }

    @Override
    public void onPageHidden() {
        super.onPageHidden();
    }

    @Override
    public boolean shouldRefresh() {
        // Returns true without touching any view when no descriptor is set.
        if (descriptor == null) return true;
        // 漫画条目
        if (descriptor.getType() == 0) {
            // With no tag, the built-in top badge is used and hidden when rank is 0; with a tag,
            // the tag is loaded as an image URL.
            if (StringUtils.isBlank(descriptor.getTag())) {
                isOverImage.setImageResource(R.mipmap.icon_is_over_top);
                isOverImage.setVisibility((descriptor.getRank() == 0) ? View.GONE : View.VISIBLE);
            } else {
                // Clears the previous bitmap so a reused cell does not show an old badge while the
                // new one loads.
                isOverImage.setImageBitmap(null);
                ManhuarenApplication.getInstance().imageLoader.displayImage(StringUtils.toStringOrEmpty(descriptor.getTag()), isOverImage);
                isOverImage.setVisibility(View.VISIBLE);
            }
            nameText.setText(StringUtils.toStringOrEmpty(descriptor.getTitle()));
            sectionText.setText(StringUtils.toStringOrEmpty(descriptor.getContent()));
            nameText.setGravity(descriptor.getGravity());
            // Updated takes precedence over hot; when neither applies, the text is hidden.
            if (descriptor.isUpdated()) {
                updateTimeText.setVisibility(View.VISIBLE);
                updateTimeText.setText(StringUtils.toStringOrEmpty(descriptor.getUpdateTime()));
                // Removes any hot icon left from an earlier binding of this reused view.
                updateTimeText.setCompoundDrawables(null, null, null, null);
            } else if (descriptor.isHot()) {
                // The hot count and icon are set and shown.
                updateTimeText.setVisibility(View.VISIBLE);
                updateTimeText.setText(StringUtils.formatCountCompact(descriptor.getHotCount()));
                Drawable hotDrawable = getResources().getDrawable(R.mipmap.icon_classify_hot, context.getTheme());
                // Compound drawables need explicit bounds to be drawn; the icon's minimum size is
                // used.
                hotDrawable.setBounds(0, 0, hotDrawable.getMinimumWidth(), hotDrawable.getMinimumHeight());
                updateTimeText.setCompoundDrawablePadding((int) getResources().getDimension(R.dimen.space_5));
                updateTimeText.setCompoundDrawables(hotDrawable, null, null, null);
            } else {
                updateTimeText.setVisibility(View.GONE);
            }
            // INVISIBLE rather than GONE keeps the dot's space, so the layout does not shift when
            // there are no chapters.
            pointImage.setVisibility((descriptor.getTotalChapters() == 0) ? View.INVISIBLE : View.VISIBLE);
            if (descriptor.hasMargin()) {
                int margin = (int) ManhuarenApplication.getInstance().getResources().getDimension(R.dimen.space_3);
                // Copies the current params and sets top and right margins of space_3 on the
                // cover.
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(coverImage.getLayoutParams());
                layoutParams.setMargins(0, margin, margin, 0);
                coverImage.setLayoutParams(layoutParams);
            }
        } else {
            // For promotions the badge view shows the ad image chosen from the type code and link,
            // and the title shows the description rather than the title.
            AdUtil.showGdtAdImage(isOverImage, descriptor.getTypeCode(), descriptor.getLink(), ManhuarenApplication.getInstance().imageLoader);
            sectionText.setText(StringUtils.toStringOrEmpty(descriptor.getContent()));
            nameText.setText(StringUtils.toStringOrEmpty(descriptor.getDescription()));
            nameText.setGravity(descriptor.getGravity());
        }
        loadCover();
        return true;
    }

    public void setOnCartoonViewClick(OnCartoonViewClick listener) {
        cartoonClickListener = listener;
    }

    public void setPromoteViewClick(IPromoteViewClick listener) {
        promoteClickListener = listener;
    }

    public void showSection() {
        sectionText.setVisibility(View.VISIBLE);
    }

    /**
     * INVISIBLE keeps the section line's space, so rows stay aligned whether or not it is shown.
     */
    public void hideSection() {
        sectionText.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onClick(View v) {
        if (cartoonClickListener != null && descriptor != null) {
            if (descriptor.getType() == 0) {
                cartoonClickListener.onCartoonClick(descriptor.getAuthor(), descriptor.getCartoonId(), descriptor.getTitle(), descriptor.getSortOrder());
            } else if (promoteClickListener != null) {
                // The promotion listener is reached only for non-zero types and only when both
                // listeners are set.
                promoteClickListener.onPromoteClick(descriptor.getAuthor(), descriptor.getFlag(), descriptor.getExtra(), descriptor.getIcon(), descriptor.getSortOrder());
            }
        }
    }

    private void loadCover() {
        // Cartoons load their cover field, while promotions load the URL held in the status field;
        // a null URL becomes an empty string before parsing.
        String coverUrl = descriptor.getType() == 0 ? descriptor.getCover() : descriptor.getStatus();
        SystemModeImageViewConfig.applyDefaultImageAlpha(context, coverImage);
        // A new controller per load lets animated covers such as GIFs start playing as soon as
        // they are decoded.
        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setAutoPlayAnimations(true)
                .setUri(Uri.parse(StringUtils.toStringOrEmpty(coverUrl))).build();
        coverImage.setController(controller);
    }

    public interface OnCartoonViewClick {
        void onCartoonClick(String author, int cartoonId, String title, int sortOrder);
    }
}
