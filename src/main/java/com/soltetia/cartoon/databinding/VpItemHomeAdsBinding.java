/*
 * Binds a home-page ad item whose RelativeLayout root holds an AdWebView, a RecycledImageView tag,
 * a ClickXYSimpleDraweeView, a plain ImageView and a nested RelativeLayout. inflate builds the
 * tree detached and passes it to bind. bind finds five children by id in a fixed order and throws
 * a NullPointerException naming the first one missing. The sixth field, rlContain, is the root
 * itself rather than a child found by lookup.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.common.view.AdWebView;
import com.soltetia.cartoon.common.view.ClickXYSimpleDraweeView;
import com.soltetia.cartoon.common.view.RecycledImageView;

public final class VpItemHomeAdsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AdWebView adWebView;

  @NonNull
  public final RecycledImageView ivAdTag;

  @NonNull
  public final ClickXYSimpleDraweeView ivAdsItem;

  @NonNull
  public final ImageView ivGdt;

  /**
   * A separate child found by id, distinct from the root held in rlContain.
   */
  @NonNull
  public final RelativeLayout rlAdtimingContain;

  /**
   * Same object as rootView and the value of getRoot, so it is never null once bind returns.
   */
  @NonNull
  public final RelativeLayout rlContain;

  private VpItemHomeAdsBinding(@NonNull RelativeLayout rootView, @NonNull AdWebView adWebView,
      @NonNull RecycledImageView ivAdTag, @NonNull ClickXYSimpleDraweeView ivAdsItem,
      @NonNull ImageView ivGdt, @NonNull RelativeLayout rlAdtimingContain,
      @NonNull RelativeLayout rlContain) {
    this.rootView = rootView;
    this.adWebView = adWebView;
    this.ivAdTag = ivAdTag;
    this.ivAdsItem = ivAdsItem;
    this.ivGdt = ivGdt;
    this.rlAdtimingContain = rlAdtimingContain;
    this.rlContain = rlContain;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VpItemHomeAdsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VpItemHomeAdsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false gives the root the parent's layout params without
    // adding it; attachToParent true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.vp_item_home_ads, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VpItemHomeAdsBinding bind(@NonNull View rootView) {
    int id;
    // Order matters only for the error: ad_web_view, iv_ad_tag, iv_ads_item, iv_gdt, then
    // rl_adtiming_contain, and the first one that is null is the id reported.
    missingId: {
      id = R.id.ad_web_view;
      AdWebView adWebView = ViewBindings.findChildViewById(rootView, id);
      if (adWebView == null) {
        break missingId;
      }

      id = R.id.iv_ad_tag;
      RecycledImageView ivAdTag = ViewBindings.findChildViewById(rootView, id);
      if (ivAdTag == null) {
        break missingId;
      }

      id = R.id.iv_ads_item;
      ClickXYSimpleDraweeView ivAdsItem = ViewBindings.findChildViewById(rootView, id);
      if (ivAdsItem == null) {
        break missingId;
      }

      id = R.id.iv_gdt;
      ImageView ivGdt = ViewBindings.findChildViewById(rootView, id);
      if (ivGdt == null) {
        break missingId;
      }

      id = R.id.rl_adtiming_contain;
      RelativeLayout rlAdtimingContain = ViewBindings.findChildViewById(rootView, id);
      if (rlAdtimingContain == null) {
        break missingId;
      }

      // No lookup for rlContain: the root is reused, so this cast and the one below refer to the
      // same RelativeLayout and fail together if the root is another type.
      RelativeLayout rlContain = (RelativeLayout) rootView;

      return new VpItemHomeAdsBinding((RelativeLayout) rootView, adWebView, ivAdTag, ivAdsItem,
          ivGdt, rlAdtimingContain, rlContain);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
