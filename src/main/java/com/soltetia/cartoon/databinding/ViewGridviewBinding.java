/*
 * Binds the view_gridview layout, whose root is itself the GridView, so no child lookup is needed.
 * bind casts the root once and stores it both as the root and as mgvScreen.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.soltetia.cartoon.R;

public final class ViewGridviewBinding implements ViewBinding {
  @NonNull
  private final GridView rootView;

  /**
   * Same object as getRoot(); there is no separate child.
   */
  @NonNull
  public final GridView mgvScreen;

  private ViewGridviewBinding(@NonNull GridView rootView, @NonNull GridView mgvScreen) {
    this.rootView = rootView;
    this.mgvScreen = mgvScreen;
  }

  @Override
  @NonNull
  public GridView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGridviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGridviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_gridview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGridviewBinding bind(@NonNull View rootView) {
    // Guards a null root explicitly, since bind has no lookup that would otherwise report it. A
    // root that is not a GridView throws ClassCastException at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    GridView mgvScreen = (GridView) rootView;

    return new ViewGridviewBinding((GridView) rootView, mgvScreen);
  }
}
