/*
 * Wraps the item_bullet_screen_empty layout, a LinearLayout root with a single plain View child,
 * so callers can reach that child without findViewById. With only one child, bind checks it
 * directly instead of using a labeled block. It throws a NullPointerException naming R.id.view
 * when that child is absent.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltetia.cartoon.R;

public final class ItemBulletScreenEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View view;

  private ItemBulletScreenEmptyBinding(@NonNull LinearLayout rootView, @NonNull View view) {
    this.rootView = rootView;
    this.view = view;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBulletScreenEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBulletScreenEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent needs a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.item_bullet_screen_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBulletScreenEmptyBinding bind(@NonNull View rootView) {
    View view = ViewBindings.findChildViewById(rootView, R.id.view);
    if (view == null) {
      String missingId = rootView.getResources().getResourceName(R.id.view);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Casting to LinearLayout fails with ClassCastException if rootView has any other type.
    return new ItemBulletScreenEmptyBinding((LinearLayout) rootView, view);
  }
}
