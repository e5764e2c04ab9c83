/*
 * Binds a screen layout whose ConstraintLayout root holds an included title layout and a
 * SmartRefreshLayout. The root itself doubles as clRefreshRoot, so rootView and clRefreshRoot
 * refer to the same object. The included title view is found by id and wrapped by
 * IncludeTitleBinding.bind before the refresh layout is searched. A missing id ends in an
 * exception naming it.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltetia.cartoon.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * 包含标题头布局+下拉刷新布局
 */
public final class BaseActivityRefreshBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clRefreshRoot;

  @NonNull
  public final IncludeTitleBinding includeTitle;

  @NonNull
  public final SmartRefreshLayout mSmartRefreshLayout;

  private BaseActivityRefreshBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRefreshRoot, @NonNull IncludeTitleBinding includeTitle,
      @NonNull SmartRefreshLayout mSmartRefreshLayout) {
    this.rootView = rootView;
    this.clRefreshRoot = clRefreshRoot;
    this.includeTitle = includeTitle;
    this.mSmartRefreshLayout = mSmartRefreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseActivityRefreshBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseActivityRefreshBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so root stays the layout itself. A non-null parent is required
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.base_activity_refresh, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseActivityRefreshBinding bind(@NonNull View rootView) {
    // Cast before any lookup, so a root of another type fails with ClassCastException before any
    // id is checked.
    ConstraintLayout clRefreshRoot = (ConstraintLayout) rootView;

    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.include_title;
      View includeTitle = ViewBindings.findChildViewById(rootView, id);
      if (includeTitle == null) {
        break missingId;
      }
      // Runs before mSmartRefreshLayout is searched, so anything IncludeTitleBinding.bind throws
      // takes precedence over a missing refresh layout.
      IncludeTitleBinding binding_includeTitle = IncludeTitleBinding.bind(includeTitle);

      id = R.id.mSmartRefreshLayout;
      SmartRefreshLayout mSmartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (mSmartRefreshLayout == null) {
        break missingId;
      }

      return new BaseActivityRefreshBinding((ConstraintLayout) rootView, clRefreshRoot,
          binding_includeTitle, mSmartRefreshLayout);
    }
    // Resolves the last id tried into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
