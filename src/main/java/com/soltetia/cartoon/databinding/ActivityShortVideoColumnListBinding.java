/*
 * Binds the activity_short_video_column_list layout, whose root is itself a RecyclerView, so there
 * are no children to look up. inflate produces the view tree and hands it to bind, which casts the
 * root and exposes it both through getRoot() and through recyclerView.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.soltetia.cartoon.R;

public final class ActivityShortVideoColumnListBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView recyclerView;

  private ActivityShortVideoColumnListBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShortVideoColumnListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShortVideoColumnListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_short_video_column_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShortVideoColumnListBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the list itself, so no child lookup runs. A root of any other view type fails
    // here with ClassCastException, and both fields end up referring to the same object.
    RecyclerView recyclerView = (RecyclerView) rootView;

    return new ActivityShortVideoColumnListBinding((RecyclerView) rootView, recyclerView);
  }
}
