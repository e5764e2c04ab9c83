/*
 * Binds h_refresh_footview, a layout with no bound children: the binding only exposes its
 * FrameLayout root. bind therefore does no id lookups, only a null check and a cast.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.soltetia.cartoon.R;

/**
 * Holds typed references to the views of R.layout.h_refresh_footview. Instances come only from
 * inflate or bind, so every field is non-null once construction returns.
 */
public final class HRefreshFootviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private HRefreshFootviewBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HRefreshFootviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HRefreshFootviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.h_refresh_footview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HRefreshFootviewBinding bind(@NonNull View rootView) {
    // No child lookup dereferences rootView, and casting null succeeds. This check is therefore
    // what turns a null argument into an exception instead of a binding with a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // Throws ClassCastException if the root element is not a FrameLayout.
    return new HRefreshFootviewBinding((FrameLayout) rootView);
  }
}
