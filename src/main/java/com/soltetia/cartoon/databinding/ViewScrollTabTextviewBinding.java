/*
 * Binds the view_scroll_tab_textview layout, which is a single RadioButton. The same button is
 * both the root and the tvTxt field, so bind needs no id lookups and never reports a missing view.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.soltetia.cartoon.R;

public final class ViewScrollTabTextviewBinding implements ViewBinding {
  @NonNull
  private final RadioButton rootView;

  @NonNull
  public final RadioButton tvTxt;

  private ViewScrollTabTextviewBinding(@NonNull RadioButton rootView,
      @NonNull RadioButton tvTxt) {
    this.rootView = rootView;
    this.tvTxt = tvTxt;
  }

  @Override
  @NonNull
  public RadioButton getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewScrollTabTextviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewScrollTabTextviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_scroll_tab_textview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewScrollTabTextviewBinding bind(@NonNull View rootView) {
    // A null root fails here with a NullPointerException naming the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the tvTxt button itself. The cast throws ClassCastException if the layout root
    // is not a RadioButton.
    RadioButton tv_txt = (RadioButton) rootView;

    return new ViewScrollTabTextviewBinding((RadioButton) rootView, tv_txt);
  }
}
