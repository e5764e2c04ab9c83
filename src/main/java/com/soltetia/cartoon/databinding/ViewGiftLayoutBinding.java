/*
 * Binds the view_gift_layout layout, a RelativeLayout with two image views and two text views.
 * bind checks each child by id in declaration order and stops at the first absent one with a
 * NullPointerException. Only then does it wrap them in a binding whose fields stay fixed. The
 * inflate overloads feed it a freshly inflated root.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltetia.cartoon.R;

public final class ViewGiftLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivGiftImage;

  @NonNull
  public final TextView tvButton;

  /**
   * Declared as ImageView, so the view with id tv_close must be an ImageView or its assignment in
   * bind throws ClassCastException.
   */
  @NonNull
  public final ImageView tvClose;

  @NonNull
  public final TextView tvContext;

  private ViewGiftLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivGiftImage,
      @NonNull TextView tvButton, @NonNull ImageView tvClose, @NonNull TextView tvContext) {
    this.rootView = rootView;
    this.ivGiftImage = ivGiftImage;
    this.tvButton = tvButton;
    this.tvClose = tvClose;
    this.tvContext = tvContext;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGiftLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGiftLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; adding to it happens below and requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.view_gift_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGiftLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.iv_gift_image;
      ImageView ivGiftImage = ViewBindings.findChildViewById(rootView, id);
      if (ivGiftImage == null) {
        break missingId;
      }

      id = R.id.tv_button;
      TextView tvButton = ViewBindings.findChildViewById(rootView, id);
      if (tvButton == null) {
        break missingId;
      }

      id = R.id.tv_close;
      ImageView tvClose = ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tv_context;
      TextView tvContext = ViewBindings.findChildViewById(rootView, id);
      if (tvContext == null) {
        break missingId;
      }

      // All four children exist at this point; the root cast throws ClassCastException if the
      // layout root is not a RelativeLayout.
      return new ViewGiftLayoutBinding((RelativeLayout) rootView, ivGiftImage, tvButton, tvClose,
          tvContext);
    }
    // Reached only through a break, so id names the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
