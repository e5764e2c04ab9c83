/*
 * Binds view_ad_recommend: a RelativeLayout root with seven required children of four types, three
 * of them RecycledImageView. inflate builds and optionally attaches the tree. bind then fetches
 * the seven ids in fixed order: fl_adplaceholder, iv_ad_close, iv_ad_mark, iv_ad_recommend,
 * iv_gdt_mark, rl_adplaceholder, tv_ad_source. The first absent id ends the search, so later ids
 * are never checked and the exception reports only that one. A fully populated layout yields a
 * binding whose root and seven fields are all non-null.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.common.view.RecycledImageView;

public final class ViewAdRecommendBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flAdplaceholder;

  @NonNull
  public final RecycledImageView ivAdClose;

  @NonNull
  public final RecycledImageView ivAdMark;

  @NonNull
  public final RecycledImageView ivAdRecommend;

  @NonNull
  public final ImageView ivGdtMark;

  /**
   * A nested RelativeLayout child, distinct from rootView, which is also a RelativeLayout; do not
   * confuse the two when adding or removing views.
   */
  @NonNull
  public final RelativeLayout rlAdplaceholder;

  @NonNull
  public final TextView tvAdSource;

  private ViewAdRecommendBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flAdplaceholder, @NonNull RecycledImageView ivAdClose,
      @NonNull RecycledImageView ivAdMark, @NonNull RecycledImageView ivAdRecommend,
      @NonNull ImageView ivGdtMark, @NonNull RelativeLayout rlAdplaceholder,
      @NonNull TextView tvAdSource) {
    this.rootView = rootView;
    this.flAdplaceholder = flAdplaceholder;
    this.ivAdClose = ivAdClose;
    this.ivAdMark = ivAdMark;
    this.ivAdRecommend = ivAdRecommend;
    this.ivGdtMark = ivGdtMark;
    this.rlAdplaceholder = rlAdplaceholder;
    this.tvAdSource = tvAdSource;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAdRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: no parent, nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAdRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps LayoutInflater from returning the parent instead of the new view;
    // attachment happens below.
    View root = inflater.inflate(R.layout.view_ad_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAdRecommendBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.fl_adplaceholder;
      FrameLayout flAdplaceholder = ViewBindings.findChildViewById(rootView, id);
      if (flAdplaceholder == null) {
        break missingId;
      }

      id = R.id.iv_ad_close;
      // Three ids are looked up as RecycledImageView. The layout must declare that class for each,
      // or the assignment throws ClassCastException.
      RecycledImageView ivAdClose = ViewBindings.findChildViewById(rootView, id);
      if (ivAdClose == null) {
        break missingId;
      }

      id = R.id.iv_ad_mark;
      RecycledImageView ivAdMark = ViewBindings.findChildViewById(rootView, id);
      if (ivAdMark == null) {
        break missingId;
      }

      id = R.id.iv_ad_recommend;
      RecycledImageView ivAdRecommend = ViewBindings.findChildViewById(rootView, id);
      if (ivAdRecommend == null) {
        break missingId;
      }

      id = R.id.iv_gdt_mark;
      // Unlike the three views above typed as RecycledImageView, this one needs only to be an
      // ImageView.
      ImageView ivGdtMark = ViewBindings.findChildViewById(rootView, id);
      if (ivGdtMark == null) {
        break missingId;
      }

      id = R.id.rl_adplaceholder;
      RelativeLayout rlAdplaceholder = ViewBindings.findChildViewById(rootView, id);
      if (rlAdplaceholder == null) {
        break missingId;
      }

      id = R.id.tv_ad_source;
      TextView tvAdSource = ViewBindings.findChildViewById(rootView, id);
      if (tvAdSource == null) {
        break missingId;
      }

      // Constructor arguments follow the lookup order; the root cast comes only after all seven
      // lookups succeed.
      return new ViewAdRecommendBinding((RelativeLayout) rootView, flAdplaceholder, ivAdClose,
          ivAdMark, ivAdRecommend, ivGdtMark, rlAdplaceholder, tvAdSource);
    }
    // Example: with iv_ad_mark and tv_ad_source both absent, the block breaks after the third
    // lookup. id equals R.id.iv_ad_mark, and tv_ad_source is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
