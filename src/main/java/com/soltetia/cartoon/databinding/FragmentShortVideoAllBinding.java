/*
 * Binds fragment_short_video_all, whose ConstraintLayout root holds a RecyclerView and a
 * SwipeRefreshLayout. inflate builds the tree and passes its root to bind, which looks up
 * recycler_view and then swipe_refresh_layout and throws naming the first missing one. Both fields
 * are final, so each newly inflated view tree needs a new binding.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltetia.cartoon.R;

/**
 * Holds typed references to the views of R.layout.fragment_short_video_all. Instances come only from
 * inflate or bind, so every field is non-null once construction returns.
 */
public final class FragmentShortVideoAllBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private FragmentShortVideoAllBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShortVideoAllBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate: null parent, no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShortVideoAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root. Attaching, if requested, is done by
    // the addView below and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_short_video_all, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShortVideoAllBinding bind(@NonNull View rootView) {
    // id holds the id being looked up, so after a break it names the missing view.
    int id;
    // recycler_view is checked first, so when both views are missing the message names
    // recycler_view.
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; both child views are already confirmed
      // non-null.
      return new FragmentShortVideoAllBinding((ConstraintLayout) rootView,
          recyclerView, swipeRefreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
