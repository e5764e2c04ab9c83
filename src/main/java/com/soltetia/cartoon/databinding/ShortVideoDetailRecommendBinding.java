/*
 * Binds the short_video_detail_recommend layout: a ConstraintLayout root with a BannerViewPager
 * and three TextViews. Callers reach it through inflate, which creates the tree and passes it on,
 * or through bind on an existing tree. bind resolves the four children in a fixed order and
 * returns a binding only if every one is present. Otherwise it throws with the name of the first
 * missing id.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltetia.cartoon.R;
import com.zhpan.bannerview.BannerViewPager;

/**
 * Holds typed references to the views of R.layout.short_video_detail_recommend. Instances come only from
 * inflate or bind, so every field is non-null once construction returns.
 */
public final class ShortVideoDetailRecommendBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BannerViewPager bannerViewPager;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvUpdate;

  /**
   * The constructor stores its arguments without checks, relying on bind to pass only views it has
   * found.
   */
  private ShortVideoDetailRecommendBinding(@NonNull ConstraintLayout rootView,
      @NonNull BannerViewPager bannerViewPager, @NonNull TextView tvDesc, @NonNull TextView tvName,
      @NonNull TextView tvUpdate) {
    this.rootView = rootView;
    this.bannerViewPager = bannerViewPager;
    this.tvDesc = tvDesc;
    this.tvName = tvName;
    this.tvUpdate = tvUpdate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShortVideoDetailRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller is responsible for attaching getRoot.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShortVideoDetailRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs the layout params; addView below does the attaching and needs parent
    // to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.short_video_detail_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShortVideoDetailRecommendBinding bind(@NonNull View rootView) {
    // id holds the id being looked up, so after a break it names the missing view.
    int id;
    // Suppose bannerViewPager is found but tv_desc is not. The block exits with id equal to
    // R.id.tv_desc, and tv_name and tv_update are never searched.
    missingId: {
      id = R.id.bannerViewPager;
      BannerViewPager bannerViewPager = ViewBindings.findChildViewById(rootView, id);
      if (bannerViewPager == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_update;
      TextView tvUpdate = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdate == null) {
        break missingId;
      }

      // This cast requires a ConstraintLayout root; any other root type throws ClassCastException.
      return new ShortVideoDetailRecommendBinding((ConstraintLayout) rootView,
          bannerViewPager, tvDesc, tvName, tvUpdate);
    }
    // getResourceName maps the failing id back to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
