/*
 * Wraps the layout_detail_bottom_space layout by holding only its root view; no children are
 * looked up, so bind cannot fail on a missing id.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.soltetia.cartoon.R;

public final class LayoutDetailBottomSpaceBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private LayoutDetailBottomSpaceBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDetailBottomSpaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDetailBottomSpaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens only when asked, and then the
    // parent must be non-null.
    View root = inflater.inflate(R.layout.layout_detail_bottom_space, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDetailBottomSpaceBinding bind(@NonNull View rootView) {
    // This explicit check is the only failure path, since no child lookup would otherwise touch
    // rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutDetailBottomSpaceBinding(rootView);
  }
}
