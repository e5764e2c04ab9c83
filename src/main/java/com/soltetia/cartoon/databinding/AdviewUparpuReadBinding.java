/*
 * Binds the read-screen ad layout: a RelativeLayout root with one RecycledImageView and one nested
 * RelativeLayout, both required. inflate builds the layout and passes it to bind. bind looks up
 * the two ids in order and throws, naming the first absent one, so a returned binding has both
 * fields set.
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
import com.soltetia.cartoon.common.view.RecycledImageView;

public final class AdviewUparpuReadBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecycledImageView ivImage;

  @NonNull
  public final RelativeLayout nativeAdContent;

  private AdviewUparpuReadBinding(@NonNull RelativeLayout rootView,
      @NonNull RecycledImageView ivImage, @NonNull RelativeLayout nativeAdContent) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.nativeAdContent = nativeAdContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdviewUparpuReadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdviewUparpuReadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so root is the layout itself and not the parent. When
    // attachToParent is true, the caller must pass a non-null parent.
    View root = inflater.inflate(R.layout.adview_uparpu_read, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdviewUparpuReadBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // If iv_image is missing, the block exits with id still holding R.id.iv_image, and
    // native_ad_content is never searched.
    missingId: {
      id = R.id.iv_image;
      RecycledImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.native_ad_content;
      RelativeLayout nativeAdContent = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdContent == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a RelativeLayout.
      return new AdviewUparpuReadBinding((RelativeLayout) rootView, ivImage, nativeAdContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
