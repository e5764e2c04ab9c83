/*
 * Binds the view_search_text layout, a lone TextView that serves as both the root and
 * styleSearchTv. bind only checks for null and casts; it has no children to look up.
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

public final class ViewSearchTextBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView styleSearchTv;

  private ViewSearchTextBinding(@NonNull TextView rootView, @NonNull TextView styleSearchTv) {
    this.rootView = rootView;
    this.styleSearchTv = styleSearchTv;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSearchTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSearchTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_search_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSearchTextBinding bind(@NonNull View rootView) {
    // A null root is rejected here with a NullPointerException naming the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the inflated root is not a TextView.
    TextView style_search_tv = (TextView) rootView;

    return new ViewSearchTextBinding((TextView) rootView, style_search_tv);
  }
}
