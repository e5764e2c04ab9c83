/*
 * Builds a horizontal row of Fresco image views from a list of picture entries and opens a
 * full-screen image pager when one is tapped. A caller gives the list through the descriptor, and
 * shouldRefresh calls loadPictures, which rebuilds the children in showPictures. One picture is
 * shown large from its 540 URL, two to four are shown as thumbnails, and five or more show three
 * thumbnails plus a fourth tile with the total count laid over it. Each tile loads through
 * createImageView and gets a listener from createClickListener, which starts ImagePagerActivity
 * and then notifies the optional IOnClickListener.
 */
package com.soltetia.cartoon.common.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.common.memory.MemoryTrimType;
import com.facebook.common.memory.MemoryTrimmable;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.activities.ImagePagerActivity;
import com.soltetia.cartoon.base.BaseCustomLlView;
import com.soltetia.cartoon.base.BaseDescriptor;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.bean.ImagePagerBean;
import com.soltetia.cartoon.common.image.ImagePipelineConfigFactory;
import com.soltetia.cartoon.common.utils.Logger;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.entity.PictureInfoEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 话题里面图片的view
 */
public class TopicPicView extends BaseCustomLlView {
    /**
     * Set by setDescriptor or created empty by getDescriptor; it is read only when shouldRefresh
     * runs.
     */
    private TopicPicViewDescriptor descriptor;
    /**
     * Optional host callback, run after the pager activity has been started; may stay null.
     */
    private IOnClickListener clickListener;
    /**
     * One square thumbSize instance with a right margin, shared by every thumbnail and by the
     * wrapper of the fourth tile; built in initThumbParams.
     */
    private LinearLayout.LayoutParams thumbParams;
    private LinearLayout.LayoutParams wrapParams;
    /**
     * Screen width threshold checked against ManhuarenApplication.getScreenWidth() to choose the
     * larger thumbnail dimension.
     */
    private final int maxWidth = 480;
    private final int maxHeight = 340;
    /**
     * Pixel edge of each thumbnail, also used as the decode resize target; every constructor sets
     * it through initThumbParams.
     */
    private int thumbSize = 0;

    /**
     * Lets a host react to a picture tap once the pager has been launched.
     */
    public interface IOnClickListener {
        void onClick();
    }

    /**
     * Clears children first so repeated refreshes do not stack views. Example: 7 pictures give
     * tiles for indices 0 to 2, plus a tile for index 3 captioned with 7. Tapping any tile passes
     * all 7 entries to the pager, along with that tile's index.
     */
    private void showPictures(ArrayList<PictureInfoEntity> pictureInfoEntitys) {
        this.removeAllViews();
        // A null list leaves the row empty without changing its visibility.
        if (pictureInfoEntitys == null) return;
        this.setVisibility(View.VISIBLE);
        int distance = 0;
        int num = pictureInfoEntitys.size();
        if (num > 1 && num < 5) { // 2-4
            for (int i = 0; i < pictureInfoEntitys.size(); i++) {
                // Thumbnails load the 140 URL and decode at thumbSize.
                SimpleDraweeView iv = createThumbView(pictureInfoEntitys.get(i).getUrl140(), thumbParams);
                iv.setOnClickListener(createClickListener(i, pictureInfoEntitys, false));
                this.addView(iv);
            }
        } else if (num == 1) { // 1 big
            LinearLayout.LayoutParams layoutParams = null;
            // A single picture uses a space_170 square and decodes at that size instead of
            // thumbSize.
            distance = (int) context.getResources().getDimension(R.dimen.space_170);
            layoutParams = new LinearLayout.LayoutParams(distance, distance);
            SimpleDraweeView iv = createImageView(pictureInfoEntitys.get(0).getUrl540(), layoutParams, distance);
            // isLarge true makes the pager's preview list use 540 URLs, matching what is shown
            // here.
            iv.setOnClickListener(createClickListener(0, pictureInfoEntitys, true));
            this.addView(iv);
        } else if (num >= 5) {// 5+: three thumbs, the fourth with the total count on top
            for (int i = 0; i < 3; i++) {
                SimpleDraweeView iv = createThumbView(pictureInfoEntitys.get(i).getUrl140(), thumbParams);
                iv.setOnClickListener(createClickListener(i, pictureInfoEntitys, false));
                this.addView(iv);
            }
            // The fourth image sits inside a RelativeLayout so the count label can overlay its
            // bottom-right corner; the image takes RelativeLayout params while the wrapper takes
            // the shared thumbParams.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(thumbSize, thumbSize);
            SimpleDraweeView iv = createThumbView(pictureInfoEntitys.get(3).getUrl140(), layoutParams);
            RelativeLayout rl = new RelativeLayout(context);
            rl.setLayoutParams(thumbParams);
            RelativeLayout.LayoutParams tvLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            tvLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
            tvLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            TextView tv = new TextView(context);
            tv.setLayoutParams(tvLayoutParams);
            // The caption puts two string resources around the full count num, not around the
            // number of hidden pictures.
            tv.setText(context.getResources().getString(R.string.str_common) + num + context.getResources().getString(R.string.str_album));
            tv.setTextColor(Color.WHITE);
            tv.setTextSize(10);
            tv.setBackgroundColor(Color.BLACK);
            // Alpha 178 of 255 makes the black label background about 70% opaque.
            tv.getBackground().setAlpha(178);
            rl.addView(iv);
            rl.addView(tv);
            // The listener sits on the wrapper, so taps on either the image or the label open the
            // pager at index 3.
            rl.setOnClickListener(createClickListener(3, pictureInfoEntitys, false));
            this.addView(rl);
        } else {
            // Only an empty list reaches here, and it hides the row.
            this.setVisibility(View.GONE);
        }
    }

    /**
     * Does nothing when there is no descriptor or the list is empty, so existing children and
     * visibility stay as they were.
     */
    private void loadPictures() {
        if (descriptor != null && !StringUtils.isListEmpty(descriptor.getPictures()))
            showPictures(descriptor.getPictures());
    }

    private SimpleDraweeView createThumbView(String url, ViewGroup.LayoutParams parms) {
        return createImageView(url, parms, thumbSize);
    }

    private SimpleDraweeView createImageView(String url, ViewGroup.LayoutParams parms, int size) {
        // Inflated with no parent, so the caller's params set below are the ones the view uses.
        SimpleDraweeView fv = (SimpleDraweeView)LayoutInflater.from(context).inflate(R.layout.view_topic_pic_image, null);
        fv.setLayoutParams(parms);
        // A null URL becomes an empty string before parsing; ResizeOptions asks Fresco to
        // downsample decoding to size by size.
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(StringUtils.toStringOrEmpty(url)))
                .setResizeOptions(new ResizeOptions(size, size))
                .build();
        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setOldController(fv.getController())
                .setControllerListener(new BaseControllerListener<ImageInfo>() {
                    @Override
                    public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
                    }

                    @Override
                    public void onIntermediateImageSet(String id, ImageInfo imageInfo) {
                    }

                    @Override
                    public void onIntermediateImageFailed(String id, Throwable throwable) {
                    }

                    @Override
                    public void onFailure(String id, Throwable throwable) {
                        // On a load failure the stack trace is logged and each registered memory
                        // trimmable is trimmed as if the app had gone to the background.
                        Logger.logStackTrace(throwable);
                        for (MemoryTrimmable memoryTrimmable : ImagePipelineConfigFactory.memoryTrimmables) {
                            memoryTrimmable.trim(MemoryTrimType.OnAppBackgrounded);
                        }
                    }

                    @Override
                    public void onRelease(String id) {

                    }

                    @Override
                    public void onSubmit(String id, Object callerContext) {

                    }
                })
                .setImageRequest(request)
                .build();
        fv.setController(controller);
        return fv;
    }

    /**
     * p is the index the pager opens at; the captured list is read again at tap time, so the pager
     * sees its contents as they are then.
     */
    private OnClickListener createClickListener(final int p, final ArrayList<PictureInfoEntity> pictureInfoEntities, final boolean isLarge) {
        return new OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                ImagePagerBean imagePager = new ImagePagerBean();
                imagePager.setP(p);
                List<String> ul = new ArrayList<String>();
                List<String> al = new ArrayList<String>();
                for (int i = 0; i < pictureInfoEntities.size(); i++) {
                    if (pictureInfoEntities.get(i) != null) {
                        // ul gets original-size URLs and al gets preview URLs (540 or 140, by
                        // isLarge); a null entry is skipped in both lists together.
                        ul.add(StringUtils.toStringOrEmpty(pictureInfoEntities.get(i).getUrlOrigin()));
                        if (isLarge) {
                            al.add(StringUtils.toStringOrEmpty(pictureInfoEntities.get(i).getUrl540()));
                        } else {
                            al.add(StringUtils.toStringOrEmpty(pictureInfoEntities.get(i).getUrl140()));
                        }
                    }
                }
                imagePager.setUl(ul);
                imagePager.setAcronymsUrls(al);
                // The bean travels in the intent extras under the key imagePager.
                bundle.putSerializable("imagePager", imagePager);
                Intent intent = new Intent(context, ImagePagerActivity.class);
                intent.putExtras(bundle);
                context.startActivity(intent);
                if (clickListener != null) {
                    clickListener.onClick();
                }
            }
        };
    }

    @Override
    protected int getLayoutId() {
        // Returns -1 rather than a layout resource; all children are built in code by
        // showPictures.
        return -1;
    }

    @Override
    protected void initViews(Context context) {
    }

    @Override
    public boolean shouldRefresh() {
        // Each refresh reloads the pictures, and the method always returns false.
        loadPictures();
        return false;
    }

    @Override
    public void setDescriptor(BaseDescriptor descriptor) {
        // Any descriptor that is not a TopicPicViewDescriptor makes this cast throw
        // ClassCastException.
        this.descriptor = (TopicPicViewDescriptor) descriptor;
    }

    public TopicPicView(Context context) {
        super(context);
        initThumbParams(context);
    }

    public TopicPicView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initThumbParams(context);
    }

    public TopicPicView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initThumbParams(context);
    }

    /**
     * Screens wider than maxWidth get space_70 thumbnails and others get space_65; both branches
     * use a space_10 right margin.
     */
    private void initThumbParams(Context context) {
        if (ManhuarenApplication.getScreenWidth() > maxWidth) {
            thumbSize = (int) context.getResources().getDimension(R.dimen.space_70);
            thumbParams = new LinearLayout.LayoutParams(thumbSize, thumbSize);
            thumbParams.setMargins(0, 0, (int) context.getResources().getDimension(R.dimen.space_10), 0);
            wrapParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            wrapParams.setMargins(0, 0, (int) context.getResources().getDimension(R.dimen.space_10), 0);
        } else {
            thumbSize = (int) context.getResources().getDimension(R.dimen.space_65);
            thumbParams = new LinearLayout.LayoutParams(thumbSize, thumbSize);
            thumbParams.setMargins(0, 0, (int) context.getResources().getDimension(R.dimen.space_10), 0);
            wrapParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            wrapParams.setMargins(0, 0, (int) context.getResources().getDimension(R.dimen.space_10), 0);
        }
    }

    /**
     * Replaces any earlier listener; passing null turns off the callback.
     */
    public void setOnClick(IOnClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public TopicPicViewDescriptor getDescriptor() {
        // Creates an empty descriptor on first access so callers can fill it in place; its list
        // starts null, which loadPictures ignores.
        if (descriptor == null) {
            descriptor = new TopicPicViewDescriptor();
        }
        return descriptor;
    }
}
