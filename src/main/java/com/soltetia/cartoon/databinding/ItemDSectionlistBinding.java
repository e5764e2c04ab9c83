/*
 * Binds the item_d_sectionlist layout, whose root view is itself the DSectionListView, so no child
 * lookup is needed. bind only rejects a null root and casts it. getRoot and slvContent then refer
 * to the same object.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.common.view.DSectionListView;

public final class ItemDSectionlistBinding implements ViewBinding {
  @NonNull
  private final DSectionListView rootView;

  @NonNull
  public final DSectionListView slvContent;

  private ItemDSectionlistBinding(@NonNull DSectionListView rootView,
      @NonNull DSectionListView slvContent) {
    this.rootView = rootView;
    this.slvContent = slvContent;
  }

  @Override
  @NonNull
  public DSectionListView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDSectionlistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDSectionlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.item_d_sectionlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDSectionlistBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root doubles as the content view, so both fields hold one instance. A root of any other
    // type throws ClassCastException.
    DSectionListView slvContent = (DSectionListView) rootView;

    return new ItemDSectionlistBinding((DSectionListView) rootView, slvContent);
  }
}
