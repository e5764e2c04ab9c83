/*
 * Binds the view_game_center_text layout, whose whole content is one TextView. The root and
 * styleGameCenterTv refer to the same object, so there is no child lookup and no missing-id path.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.soltetia.cartoon.R;

public final class ViewGameCenterTextBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView styleGameCenterTv;

  private ViewGameCenterTextBinding(@NonNull TextView rootView,
      @NonNull TextView styleGameCenterTv) {
    this.rootView = rootView;
    this.styleGameCenterTv = styleGameCenterTv;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGameCenterTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGameCenterTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the returned view is the TextView itself, not parent.
    View root = inflater.inflate(R.layout.view_game_center_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGameCenterTextBinding bind(@NonNull View rootView) {
    // The explicit check throws a NullPointerException with the message rootView before the cast;
    // a non-null root that isn't a TextView throws ClassCastException at the cast instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView styleGameCenterTv = (TextView) rootView;

    return new ViewGameCenterTextBinding((TextView) rootView, styleGameCenterTv);
  }
}
