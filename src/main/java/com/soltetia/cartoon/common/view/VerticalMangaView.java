/*
 * Renders a manga card from a VerticalMangaViewDescriptor: cover, title, badge, and either tags or
 * a label. The descriptor comes in through setDescriptor, or getDescriptor creates it empty so
 * callers can fill it in place. shouldRefresh then binds every field and returns true. initViews
 * caches the child views and the context that bindImage uses for image alpha. Binding rebuilds the
 * cover's drawee hierarchy before bindImage sets placeholder and failure images on it and starts
 * loading coverUrl.
 */
package com.soltetia.cartoon.common.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.base.BaseCustomRlView;
import com.soltetia.cartoon.base.BaseDescriptor;
import com.soltetia.cartoon.common.factory.DrawableHierarchyFactory;
import com.soltetia.cartoon.common.utils.AppUtilsKt;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.config.AppConfig;
import com.soltetia.cartoon.config.SystemModeImageViewConfig;
import com.soltetia.cartoon.module.txtread.utils.ScreenUtils;

public class VerticalMangaView extends BaseCustomRlView implements View.OnClickListener {

    private SimpleDraweeView coverImage;

    /**
    *   漫画名称
    */
    private TextView nameView;

    /**
     * 标签
     */
    private TextView labelView;

    /**
     * 漫画类别
     */
    private TextView tag1View;

    /**
     * 漫画类别
     */
    private TextView tag2View;

    /**
     * 标签
     */
    private TextView expectUpdateView;

    /**
     * Null until set or lazily created; shouldRefresh binds nothing while it is null.
     */
    private VerticalMangaViewDescriptor descriptor;
    /**
     * Stored by initViews; bindImage skips the alpha step while it is null.
     */
    private Context context5;

    /**
     * Called from shouldRefresh after a fresh hierarchy is installed, so the images set here land
     * on that hierarchy. placeholderFirst only changes which of the two images is assigned first;
     * both end up set with FIT_CENTER.
     */
    private void bindImage() {
        if (descriptor.isPlaceholderFirst()) {
            coverImage.getHierarchy().setFailureImage(R.drawable.ic_loading_error, ScalingUtils.ScaleType.FIT_CENTER);
            coverImage.getHierarchy().setPlaceholderImage(R.drawable.ic_loading_default, ScalingUtils.ScaleType.FIT_CENTER);
        } else {
            coverImage.getHierarchy().setPlaceholderImage(R.drawable.ic_loading_default, ScalingUtils.ScaleType.FIT_CENTER);
            coverImage.getHierarchy().setFailureImage(R.drawable.ic_loading_error, ScalingUtils.ScaleType.FIT_CENTER);
        }
        if (context5 != null) {

            SystemModeImageViewConfig.applyDefaultImageAlpha(context5, coverImage);
        }
        // Rounding is applied here through AppUtilsKt as well as through the RoundingParams built
        // in shouldRefresh.
        AppUtilsKt.setRoundCorners(coverImage, 8);
        // Starts loading the cover from the descriptor's URL through a controller built by
        // DrawableHierarchyFactory.
        coverImage.setController(DrawableHierarchyFactory.createController(descriptor.getCoverUrl()));

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onPageShown() {
        super.onPageShown();
    }

    public VerticalMangaView(Context context) {
        super(context);
    }

    public VerticalMangaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VerticalMangaView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initViews(Context context) {
        this.context5 = context;
        coverImage = findViewById(R.id.iv_manga_cover);
        nameView = findViewById(R.id.tv_manga_name);
        labelView = findViewById(R.id.tv_manga_label);
        tag1View = findViewById(R.id.tv_tag1);
        tag2View = findViewById(R.id.tv_tag2);
        expectUpdateView = findViewById(R.id.tv_expectUpdate);
    }

    @Override
    public boolean shouldRefresh() {
        // With no descriptor it returns true without touching any view; otherwise it binds
        // everything and also returns true.
        if (descriptor == null) {
            return true;
        }
        nameView.setText(StringUtils.toStringOrEmpty(descriptor.getTitle()));
        // Copies the current cover layout params so the other settings carry over, then replaces
        // only width and height with the descriptor's values.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(coverImage.getLayoutParams());
        layoutParams.width = descriptor.getWidth();
        layoutParams.height = descriptor.getHeight();
        coverImage.setLayoutParams(layoutParams);
        String expectUpdateTitle;
        // Badge types 1 to 5 pick a fixed name from AppConfig.FILTER_TAG_NAMES, offset by one, so
        // type 3 reads index 2. Any other type, including the default 0, falls back to badgeText,
        // and an empty result hides the badge.
        if (descriptor.getBadgeType() >= 1 && descriptor.getBadgeType() <= 5) {
            expectUpdateTitle = AppConfig.FILTER_TAG_NAMES[descriptor.getBadgeType() - 1];
        } else {
            expectUpdateTitle = descriptor.getBadgeText();
        }
        if (!TextUtils.isEmpty(expectUpdateTitle)) {
            expectUpdateView.setVisibility(View.VISIBLE);
            expectUpdateView.setText(expectUpdateTitle);
        } else {
            expectUpdateView.setVisibility(View.GONE);
        }
        // Tag mode 1 with non-empty tags shows up to two tag views and hides the label. Every
        // other case hides both tag views and shows the label only if it is non-empty.
        if (descriptor.getTagMode() == 1 && !TextUtils.isEmpty(descriptor.getTags())) {
            String tagName1 = null;
            String tagName2 = null;
            // 空格分开
            String[] tag = descriptor.getTags().split(" ");
            // The tags are split on single spaces. "A B C" gives tag1 A and tag2 B, drops C, and
            // caps tag1 at 70 dp. A single word goes whole into tag1 with a 100 dp cap. Doubled
            // spaces yield empty pieces, which the visibility checks below hide.
            if (tag != null && tag.length > 1) {
                tagName1 = tag[0];
                tagName2= tag[1];
                tag1View.setMaxWidth(ScreenUtils.dpToPx(70));
            }else{
                tagName1 = descriptor.getTags();
                tag1View.setMaxWidth(ScreenUtils.dpToPx(100));
            }
            tag1View.setText(tagName1);
            tag2View.setText(tagName2);
            tag1View.setVisibility(!TextUtils.isEmpty(tagName1) ? VISIBLE : GONE);
            tag2View.setVisibility(!TextUtils.isEmpty(tagName2) ? VISIBLE : GONE);
            labelView.setVisibility(GONE);
        } else {
            tag1View.setVisibility(GONE);
            tag2View.setVisibility(GONE);
            if (!TextUtils.isEmpty(descriptor.getLabel())) {
                labelView.setVisibility(View.VISIBLE);
                labelView.setText(StringUtils.toStringOrEmpty(descriptor.getLabel()));
            } else {
                labelView.setVisibility(View.GONE);
            }
        }
        // A new hierarchy with an 8 dp corner radius replaces the old one on each bind. It must
        // come before bindImage, which sets images on whatever hierarchy is current.
        RoundingParams params = new RoundingParams();
        params.setCornersRadius(ScreenUtils.dpToPx(8));
        GenericDraweeHierarchy draweeLeftChapter = new GenericDraweeHierarchyBuilder(getResources()).build();
        draweeLeftChapter.setRoundingParams(params);
        coverImage.setHierarchy(draweeLeftChapter);
        bindImage();
        return true;
    }

    @Override
    public VerticalMangaViewDescriptor getDescriptor() {
        // Lazily creating an empty descriptor lets callers fill it in place before refreshing; the
        // result is never null.
        if (descriptor == null) {
            descriptor = new VerticalMangaViewDescriptor();
        }
        return descriptor;
    }

    @Override
    public void onPageHidden() {
        super.onPageHidden();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_v_manga;
    }

    public void setCenterCrop() {
        // Sets the scale type on the drawee view itself; shouldRefresh does not reapply it.
        coverImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
    }

    @Override
    public void setDescriptor(BaseDescriptor descriptor) {
        // The cast fails with ClassCastException for any other descriptor type. Null is accepted
        // and makes shouldRefresh bind nothing.
        this.descriptor = (VerticalMangaViewDescriptor) descriptor;
    }
}
