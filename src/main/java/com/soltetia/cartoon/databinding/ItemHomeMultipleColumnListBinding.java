/*
 * Gives typed access to the RecyclerView in the item_home_multiple_column_list layout. inflate
 * builds the layout and hands its root to bind. bind looks up the single recyclerView child and
 * wraps it with the ConstraintLayout root, or throws a NullPointerException that names the missing
 * id.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltetia.cartoon.R;

public final class ItemHomeMultipleColumnListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  private ItemHomeMultipleColumnListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeMultipleColumnListBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut that inflates with no parent and no attachment, leaving the caller to place
    // getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeMultipleColumnListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed so the root's layout parameters fit the parent, but attaching is left to
    // the check below.
    View root = inflater.inflate(R.layout.item_home_multiple_column_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeMultipleColumnListBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      // The lookup is generic and its result is cast at this assignment, so a view with this id
      // that is not a RecyclerView throws ClassCastException here instead of returning null.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Requires the inflated root to be a ConstraintLayout, matching the type that getRoot
      // declares.
      return new ItemHomeMultipleColumnListBinding((ConstraintLayout) rootView, recyclerView);
    }
    // Only reached when the lookup returned null; the resource name of R.id.recyclerView becomes
    // part of the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
