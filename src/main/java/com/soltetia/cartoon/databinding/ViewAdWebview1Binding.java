/*
 * Binds view_ad_webview1, whose RelativeLayout root is also exposed as rlRoot; no child views are
 * looked up.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.soltetia.cartoon.R;

public final class ViewAdWebview1Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same instance as getRoot(), since bind passes the root for both constructor arguments.
   */
  @NonNull
  public final RelativeLayout rlRoot;

  private ViewAdWebview1Binding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlRoot) {
    this.rootView = rootView;
    this.rlRoot = rlRoot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAdWebview1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAdWebview1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_ad_webview1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAdWebview1Binding bind(@NonNull View rootView) {
    // The explicit null check gives a clear message, because no lookup follows that would fail on
    // a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // This cast and the one in the constructor call apply to the same object, so a root that is
    // not a RelativeLayout fails at this line first.
    RelativeLayout relativeLayout = (RelativeLayout) rootView;

    return new ViewAdWebview1Binding((RelativeLayout) rootView, relativeLayout);
  }
}
