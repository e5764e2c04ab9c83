/*
 * Binds the view_screen_classify layout, whose root is a LinearLayout that is also exposed as
 * llScreen, so the binding holds one view under two names. bind does no child lookups and so
 * cannot report a missing id.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.soltetia.cartoon.R;

public final class ViewScreenClassifyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llScreen;

  private ViewScreenClassifyBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llScreen) {
    this.rootView = rootView;
    this.llScreen = llScreen;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewScreenClassifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewScreenClassifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated root, not the parent, is returned and passed to bind. With attachToParent true,
    // the parent must be non-null.
    View root = inflater.inflate(R.layout.view_screen_classify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewScreenClassifyBinding bind(@NonNull View rootView) {
    // A null root fails here with a NullPointerException naming the parameter, before the cast is
    // reached.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself is the llScreen view. The cast throws ClassCastException if the layout root
    // is not a LinearLayout.
    LinearLayout ll_screen = (LinearLayout) rootView;

    return new ViewScreenClassifyBinding((LinearLayout) rootView, ll_screen);
  }
}
