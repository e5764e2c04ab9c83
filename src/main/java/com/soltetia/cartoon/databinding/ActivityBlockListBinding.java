/*
 * Binds the activity_block_list layout, whose only view is its RecyclerView root. bind does no id
 * lookup; it casts the given view and stores it as both the root and the recyclerView field.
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

public final class ActivityBlockListBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView recyclerView;

  private ActivityBlockListBinding(@NonNull RecyclerView rootView,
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
  public static ActivityBlockListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBlockListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_block_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBlockListBinding bind(@NonNull View rootView) {
    // The NonNull annotation is not enforced at runtime, so a null from a caller is caught here
    // and reported as a NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself is the list, so both fields end up referencing the same object. A view that
    // is not a RecyclerView fails this cast with ClassCastException.
    RecyclerView recyclerView = (RecyclerView) rootView;

    return new ActivityBlockListBinding((RecyclerView) rootView, recyclerView);
  }
}
