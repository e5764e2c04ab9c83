/*
 * Binds the lv_book_set_space_headview layout, which has no child fields, so the binding only
 * carries its LinearLayout root. inflate builds the tree and bind wraps it after a null check.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.soltetia.cartoon.R;

public final class LvBookSetSpaceHeadviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LvBookSetSpaceHeadviewBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LvBookSetSpaceHeadviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LvBookSetSpaceHeadviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.lv_book_set_space_headview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LvBookSetSpaceHeadviewBinding bind(@NonNull View rootView) {
    // With no children to look up, this explicit check is the only way bind rejects its input; a
    // null view fails here with a NullPointerException whose message is the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookups are needed, but a root that is not a LinearLayout throws ClassCastException
    // here.
    return new LvBookSetSpaceHeadviewBinding((LinearLayout) rootView);
  }
}
