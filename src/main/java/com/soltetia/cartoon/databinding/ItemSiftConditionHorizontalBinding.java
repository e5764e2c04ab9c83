/*
 * Binds item_sift_condition_horizontal, a layout whose root is itself a TextView, so the single
 * field tvTitle and the root are the same object. bind performs no child lookups; it only checks
 * for null and casts.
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

public final class ItemSiftConditionHorizontalBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvTitle;

  private ItemSiftConditionHorizontalBinding(@NonNull TextView rootView,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSiftConditionHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSiftConditionHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_sift_condition_horizontal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSiftConditionHorizontalBinding bind(@NonNull View rootView) {
    // A null root is rejected with a NullPointerException whose message is just the parameter
    // name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root doubles as tvTitle; a root of any other class throws ClassCastException here.
    TextView tvTitle = (TextView) rootView;

    return new ItemSiftConditionHorizontalBinding((TextView) rootView, tvTitle);
  }
}
