/*
 * Holds typed references into the item_banner_ad layout: a RelativeLayout root with an AdWebView
 * and a ClickXYSimpleDraweeView inside it. The no-parent inflate forwards to the three-argument
 * one, which inflates the layout and optionally attaches it. bind then resolves both children by
 * id and fails fast with the first missing id rather than returning a partly filled binding.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.common.view.AdWebView;
import com.soltetia.cartoon.common.view.ClickXYSimpleDraweeView;

public final class ItemBannerAdBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AdWebView adWebView;

  @NonNull
  public final ClickXYSimpleDraweeView ivAdsItem;

  private ItemBannerAdBinding(@NonNull RelativeLayout rootView, @NonNull AdWebView adWebView,
      @NonNull ClickXYSimpleDraweeView ivAdsItem) {
    this.rootView = rootView;
    this.adWebView = adWebView;
    this.ivAdsItem = ivAdsItem;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBannerAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBannerAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached, so the parent only shapes its layout params. Attaching is
    // done by hand below, which is why a null parent is allowed only when attachToParent is false.
    View root = inflater.inflate(R.layout.item_banner_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBannerAdBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id of the first one not found.
    int id;
    missingId: {
      // adWebView is checked first, so its name is the one reported when both children are absent.
      id = R.id.ad_web_view;
      AdWebView adWebView = ViewBindings.findChildViewById(rootView, id);
      if (adWebView == null) {
        break missingId;
      }

      id = R.id.iv_ads_item;
      ClickXYSimpleDraweeView ivAdsItem = ViewBindings.findChildViewById(rootView, id);
      if (ivAdsItem == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout for this cast to succeed.
      return new ItemBannerAdBinding((RelativeLayout) rootView, adWebView, ivAdsItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
