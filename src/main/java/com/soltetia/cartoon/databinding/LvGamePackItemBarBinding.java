/*
 * Wraps the lv_game_pack_item_bar layout and exposes only its RelativeLayout root. There are no
 * child views to resolve, so bind checks the root for null, casts it and returns.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.soltetia.cartoon.R;

/**
 * Holds typed references to the views of R.layout.lv_game_pack_item_bar. Instances come only from
 * inflate or bind, so every field is non-null once construction returns.
 */
public final class LvGamePackItemBarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private LvGamePackItemBarBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LvGamePackItemBarBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is detached and has no container layout params until the caller
    // adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LvGamePackItemBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the root, while the parent still shapes its layout
    // params. Attaching happens just below and needs a non-null parent.
    View root = inflater.inflate(R.layout.lv_game_pack_item_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LvGamePackItemBarBinding bind(@NonNull View rootView) {
    // The annotation alone does not stop a null argument, so this check fails early with the
    // message "rootView" instead of at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A root that is not a RelativeLayout makes this cast throw ClassCastException.
    return new LvGamePackItemBarBinding((RelativeLayout) rootView);
  }
}
