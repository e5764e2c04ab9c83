/*
 * Binds the view_home_ads layout: a RelativeLayout root with a LinearLayout, a RelativeLayout, a
 * TextView and an AdsViewPager below it. Both inflate methods build the tree and hand its root to
 * bind, and bind can also be called directly on an existing tree. The lookups run one after
 * another, so a tree missing several views reports only the first, in the order ll_point,
 * rl_title, tv_title, vp_ads.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.common.view.subview.AdsViewPager;

public final class ViewHomeAdsBinding implements ViewBinding {
  /**
   * getRoot returns this field, typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llPoint;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * The lookup result is cast to the declared type on assignment, so the view with id vp_ads must
   * be an AdsViewPager or a subclass, or bind fails with ClassCastException.
   */
  @NonNull
  public final AdsViewPager vpAds;

  private ViewHomeAdsBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout llPoint,
      @NonNull RelativeLayout rlTitle, @NonNull TextView tvTitle, @NonNull AdsViewPager vpAds) {
    this.rootView = rootView;
    this.llPoint = llPoint;
    this.rlTitle = rlTitle;
    this.tvTitle = tvTitle;
    this.vpAds = vpAds;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHomeAdsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHomeAdsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added to parent by hand rather than by the inflater, so root is always the
    // layout's own root. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.view_home_ads, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHomeAdsBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.ll_point;
      LinearLayout llPoint = ViewBindings.findChildViewById(rootView, id);
      if (llPoint == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vp_ads;
      AdsViewPager vpAds = ViewBindings.findChildViewById(rootView, id);
      if (vpAds == null) {
        break missingId;
      }

      // The root itself must be a RelativeLayout, or this cast throws ClassCastException.
      return new ViewHomeAdsBinding((RelativeLayout) rootView, llPoint, rlTitle, tvTitle, vpAds);
    }
    // The id holds whichever lookup broke out. For example, with rl_title missing, ll_point was
    // found and the message names rl_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
