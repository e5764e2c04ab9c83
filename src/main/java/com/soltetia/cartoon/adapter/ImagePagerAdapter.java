/*
 * Pages through large images in a ViewPager, one ImageView per URL from ImagePagerBean. Each page
 * loads its URL through Glide into a CustomTarget. When the bitmap arrives, the target shows it
 * and also stores it as the view's tag, which is where a save action can read it. Targets are kept
 * per page view so destroyItem can clear the Glide request. The view last made primary is
 * remembered for getPrimaryItem.
 */
package com.soltetia.cartoon.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.soltetia.cartoon.activities.ImagePagerActivity;
import com.soltetia.cartoon.bean.ImagePagerBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 大图浏览的分页适配器。每页一张图，加载完成后把 Bitmap 放在页视图的 tag 上，供“保存”使用。
 */
public class ImagePagerAdapter extends PagerAdapter {

    private final ImagePagerActivity activity;
    private final List<String> urls;
    private View primaryItem;
    /**
     * Maps each page view to its Glide target so destroyItem can find and clear the right request.
     */
    private final Map<View, CustomTarget<Bitmap>> targets = new HashMap<View, CustomTarget<Bitmap>>();

    public ImagePagerAdapter(ImagePagerActivity activity, ImagePagerBean pagerBean) {
        this.activity = activity;
        // A missing bean or a missing URL list gives an empty pager rather than a null list.
        this.urls = pagerBean == null || pagerBean.getUl() == null ? new ArrayList<String>() : pagerBean.getUl();
    }

    /**
     * 当前显示的页视图；图片未加载完时其 tag 为 null。
     */
    public View getPrimaryItem() {
        return primaryItem;
    }

    /**
     * Returns an empty string for positions outside the list or null entries, so Glide is never
     * given null here.
     */
    public String getUrl(int position) {
        if (position < 0 || position >= urls.size()) {
            return "";
        }
        return urls.get(position) == null ? "" : urls.get(position);
    }

    @Override
    public int getCount() {
        return urls.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the page view itself, so identity comparison is enough.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        final ImageView imageView = new ImageView(activity);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        CustomTarget<Bitmap> target = new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                imageView.setImageBitmap(resource);
                // The tag stays null until this point, so a reader of the tag can tell whether the
                // image has finished loading.
                imageView.setTag(resource);
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
                imageView.setImageDrawable(placeholder);
                // Drops the stored bitmap when Glide releases it, so nobody keeps using a recycled
                // bitmap.
                imageView.setTag(null);
            }
        };
        targets.put(imageView, target);
        Glide.with(activity).asBitmap().load(getUrl(position)).into(target);
        return imageView;
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.setPrimaryItem(container, position, object);
        primaryItem = (View) object;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
        CustomTarget<Bitmap> target = targets.remove(object);
        if (target != null) {
            // Clearing the target cancels a pending load for the removed page and triggers
            // onLoadCleared, which resets its image and tag.
            Glide.with(activity).clear(target);
        }
        // Forgets the primary view once its page is removed, so getPrimaryItem does not return a
        // detached view.
        if (primaryItem == object) {
            primaryItem = null;
        }
    }
}
