/*
 * Binds fragment_short_video_bookmark: a ConstraintLayout root with a top background image and a
 * SmartRefreshLayout pull-to-refresh container. inflate builds the views, and bind finds iv_top_bg
 * and then smart_refresh_layout, throwing with the name of the first missing id. The binding holds
 * no other state; its fields are just the looked-up views.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.soltetia.cartoon.R;

/**
 * Holds typed references to the views of R.layout.fragment_short_video_bookmark. Instances come only from
 * inflate or bind, so every field is non-null once construction returns.
 */
public final class FragmentShortVideoBookmarkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivTopBg;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  private FragmentShortVideoBookmarkBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivTopBg, @NonNull SmartRefreshLayout smartRefreshLayout) {
    this.rootView = rootView;
    this.ivTopBg = ivTopBg;
    this.smartRefreshLayout = smartRefreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShortVideoBookmarkBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShortVideoBookmarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes layout params here; attaching is a separate addView step
    // below.
    View root = inflater.inflate(R.layout.fragment_short_video_bookmark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShortVideoBookmarkBinding bind(@NonNull View rootView) {
    // id holds the id being looked up, so after a break it names the missing view.
    int id;
    // Example: a tree holding iv_top_bg but no smart_refresh_layout breaks at the second check, so
    // id is R.id.smart_refresh_layout when the name is resolved.
    missingId: {
      id = R.id.iv_top_bg;
      ImageView ivTopBg = ViewBindings.findChildViewById(rootView, id);
      if (ivTopBg == null) {
        break missingId;
      }

      id = R.id.smart_refresh_layout;
      // The assignment casts to SmartRefreshLayout, so a view with this id but of another class
      // throws ClassCastException instead of the missing-view exception.
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      return new FragmentShortVideoBookmarkBinding((ConstraintLayout) rootView,
          ivTopBg, smartRefreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
