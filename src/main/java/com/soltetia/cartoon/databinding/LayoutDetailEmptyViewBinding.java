/*
 * Binds the layout_detail_empty_view layout, a RelativeLayout root holding one required ImageView,
 * to typed fields. inflate builds the tree and calls bind, which looks up iv_top and throws a
 * NullPointerException naming it if it is absent.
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

public final class LayoutDetailEmptyViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivTop;

  private LayoutDetailEmptyViewBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivTop) {
    this.rootView = rootView;
    this.ivTop = ivTop;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDetailEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDetailEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching, so a parent only supplies layout params. Attaching
    // afterwards needs a non-null parent because addView is called on it.
    View root = inflater.inflate(R.layout.layout_detail_empty_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDetailEmptyViewBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported below.
    int id;
    // With a single lookup, a break can only mean iv_top was not found, so the error always names
    // iv_top.
    missingId: {
      id = R.id.iv_top;
      ImageView ivTop = ViewBindings.findChildViewById(rootView, id);
      if (ivTop == null) {
        break missingId;
      }

      // The root is cast only after the child check, so a root that is not a RelativeLayout throws
      // ClassCastException here instead of the missing-view error.
      return new LayoutDetailEmptyViewBinding((RelativeLayout) rootView, ivTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
