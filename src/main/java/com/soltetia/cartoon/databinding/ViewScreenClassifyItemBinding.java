/*
 * Binds the view_screen_classify_item layout: a LinearLayout root holding a MyGridView and a
 * TextView. inflate passes the new tree to bind, which finds the two children by id in order and
 * builds the binding only if both exist.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.common.view.MyGridView;

public final class ViewScreenClassifyItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as the project's MyGridView, so the view under mgv_screen must be of that class or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final MyGridView mgvScreen;

  @NonNull
  public final TextView tvTheme;

  private ViewScreenClassifyItemBinding(@NonNull LinearLayout rootView,
      @NonNull MyGridView mgvScreen, @NonNull TextView tvTheme) {
    this.rootView = rootView;
    this.mgvScreen = mgvScreen;
    this.tvTheme = tvTheme;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewScreenClassifyItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewScreenClassifyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against the parent for its layout params but not attached by the
    // inflater. Attaching happens below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_screen_classify_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewScreenClassifyItemBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.mgv_screen;
      MyGridView mgvScreen = ViewBindings.findChildViewById(rootView, id);
      if (mgvScreen == null) {
        break missingId;
      }

      // Reached only after the grid was found. If the text view is missing, id now holds
      // R.id.tv_theme and the message below names it.
      id = R.id.tv_theme;
      TextView tvTheme = ViewBindings.findChildViewById(rootView, id);
      if (tvTheme == null) {
        break missingId;
      }

      return new ViewScreenClassifyItemBinding((LinearLayout) rootView, mgvScreen, tvTheme);
    }
    // Reports whichever of the two ids was last assigned before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
