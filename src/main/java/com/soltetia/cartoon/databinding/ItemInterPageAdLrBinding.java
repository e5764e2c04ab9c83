/*
 * Binds the ad item layout item_inter_page_ad_lr, which pairs an ad FrameLayout with a placeholder
 * ImageView under a ConstraintLayout root. An inflate overload obtains the item root and passes it
 * to bind. bind resolves the container first and the placeholder second, and the constructor
 * accepts them only after both lookups succeed. A missing child is reported by name through a
 * NullPointerException, and the root type is enforced by a cast.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltetia.cartoon.R;

public final class ItemInterPageAdLrBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Container for the ad content, found by the same fl_ad_container ID that the single-container
   * ad item uses.
   */
  @NonNull
  public final FrameLayout flAdContainer;

  /**
   * Placeholder image that sits in the same layout as the ad container.
   */
  @NonNull
  public final ImageView ivAdPlaceHolder;

  private ItemInterPageAdLrBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flAdContainer, @NonNull ImageView ivAdPlaceHolder) {
    this.rootView = rootView;
    this.flAdContainer = flAdContainer;
    this.ivAdPlaceHolder = ivAdPlaceHolder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInterPageAdLrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInterPageAdLrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false in this call, so root is the item itself even when a parent is given,
    // and the optional addView below does the attaching.
    View root = inflater.inflate(R.layout.item_inter_page_ad_lr, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInterPageAdLrBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the first missing one can be reported.
    int id;
    // Checks run container first, then placeholder; if both are missing, only fl_ad_container is
    // reported.
    missingId: {
      id = R.id.fl_ad_container;
      FrameLayout flAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (flAdContainer == null) {
        break missingId;
      }

      id = R.id.iv_ad_place_holder;
      ImageView ivAdPlaceHolder = ViewBindings.findChildViewById(rootView, id);
      if (ivAdPlaceHolder == null) {
        break missingId;
      }

      // Casting here ties the binding to a ConstraintLayout root; a different root type raises
      // ClassCastException.
      return new ItemInterPageAdLrBinding((ConstraintLayout) rootView, flAdContainer,
          ivAdPlaceHolder);
    }
    // The failing ID is turned into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
