/*
 * Wraps a layout whose root is itself a MyListView, so there is nothing to look up: bind only
 * null-checks and casts the root, and getRoot and listview return that same object.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.common.view.MyListView;

public final class DviewSectionListBinding implements ViewBinding {
  @NonNull
  private final MyListView rootView;

  @NonNull
  public final MyListView listview;

  private DviewSectionListBinding(@NonNull MyListView rootView, @NonNull MyListView listview) {
    this.rootView = rootView;
    this.listview = listview;
  }

  @Override
  @NonNull
  public MyListView getRoot() {
    return rootView;
  }

  @NonNull
  public static DviewSectionListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the list stays detached until the caller adds getRoot to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DviewSectionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dview_section_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DviewSectionListBinding bind(@NonNull View rootView) {
    // A null root is reported under the name rootView rather than as a missing child id.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type fails this cast with ClassCastException.
    MyListView listview = (MyListView) rootView;

    return new DviewSectionListBinding((MyListView) rootView, listview);
  }
}
