/*
 * Binds a RelativeLayout banner inflated from R.layout.adview_adtiming_banner whose only tracked
 * child is the ImageView iv_ads_item. bind either returns a binding with that image set or throws
 * NullPointerException naming the missing id.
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

public final class AdviewAdtimingBannerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivAdsItem;

  private AdviewAdtimingBannerBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivAdsItem) {
    this.rootView = rootView;
    this.ivAdsItem = ivAdsItem;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdviewAdtimingBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdviewAdtimingBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adview_adtiming_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdviewAdtimingBannerBinding bind(@NonNull View rootView) {
    // Assigned before the only break, so it is always set when the throw below reads it.
    int id;
    missingId: {
      id = R.id.iv_ads_item;
      ImageView ivAdsItem = ViewBindings.findChildViewById(rootView, id);
      if (ivAdsItem == null) {
        break missingId;
      }

      // The cast follows the lookup, so a missing iv_ads_item is reported even when the root is
      // not a RelativeLayout.
      return new AdviewAdtimingBannerBinding((RelativeLayout) rootView, ivAdsItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // With iv_ads_item absent, the message ends with that id's resource name, because it is the
    // only id tried.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
