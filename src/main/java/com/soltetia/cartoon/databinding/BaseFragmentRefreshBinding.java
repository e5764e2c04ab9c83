/*
 * Binds a layout that is nothing but a SmartRefreshLayout, so the root and the single public field
 * are the same object. bind does no child lookups: it checks the argument for null, casts it and
 * wraps it.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.soltetia.cartoon.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * 下拉刷新布局
 */
public final class BaseFragmentRefreshBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  private BaseFragmentRefreshBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull SmartRefreshLayout smartRefreshLayout) {
    this.rootView = rootView;
    this.smartRefreshLayout = smartRefreshLayout;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseFragmentRefreshBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseFragmentRefreshBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // addView below needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.base_fragment_refresh, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseFragmentRefreshBinding bind(@NonNull View rootView) {
    // Needed because casting null succeeds in Java; without this check, a binding holding null
    // would be returned.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout's root is not a SmartRefreshLayout.
    SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) rootView;

    return new BaseFragmentRefreshBinding((SmartRefreshLayout) rootView, smartRefreshLayout);
  }
}
