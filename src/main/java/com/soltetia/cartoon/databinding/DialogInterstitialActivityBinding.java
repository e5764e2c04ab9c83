/*
 * Binds the dialog_interstitial_activity layout, a RelativeLayout root with two images, into an
 * object exposing them as fields. inflate builds the tree and calls bind, which requires both
 * images before constructing the object.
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

public final class DialogInterstitialActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivActivePictures;

  @NonNull
  public final ImageView ivClose;

  /**
   * Private, so every instance comes from bind with both images already found under the root.
   */
  private DialogInterstitialActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivActivePictures, @NonNull ImageView ivClose) {
    this.rootView = rootView;
    this.ivActivePictures = ivActivePictures;
    this.ivClose = ivClose;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInterstitialActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, since addView is called on it directly after
   * inflation.
   */
  @NonNull
  public static DialogInterstitialActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_interstitial_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInterstitialActivityBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // iv_active_pictures is searched first; if it is absent, iv_close is never looked up and the
    // message names iv_active_pictures.
    missingId: {
      id = R.id.iv_active_pictures;
      ImageView ivActivePictures = ViewBindings.findChildViewById(rootView, id);
      if (ivActivePictures == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // The RelativeLayout cast comes after both lookups, so a root of another class throws
      // ClassCastException here.
      return new DialogInterstitialActivityBinding((RelativeLayout) rootView, ivActivePictures,
          ivClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
