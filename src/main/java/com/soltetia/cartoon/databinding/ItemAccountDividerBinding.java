/*
 * Binds the account divider layout, which exposes only its ConstraintLayout root and no child
 * views. inflate creates the tree and passes it to bind, which does no id lookups. bind only
 * checks for null and casts the root.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.soltetia.cartoon.R;

public final class ItemAccountDividerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ItemAccountDividerBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAccountDividerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAccountDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_account_divider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAccountDividerBinding bind(@NonNull View rootView) {
    // Since no child is looked up, this check is the only validation, and a null root fails here
    // with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast is the only type check: a root that is not a ConstraintLayout throws
    // ClassCastException.
    return new ItemAccountDividerBinding((ConstraintLayout) rootView);
  }
}
