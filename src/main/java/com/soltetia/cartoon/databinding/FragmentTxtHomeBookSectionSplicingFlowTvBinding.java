/*
 * Holds the layout fragment_txt_home_book_section_splicing_flow_tv, whose root is a single
 * TextView with no child views to look up, so bind only checks for null and casts.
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

public final class FragmentTxtHomeBookSectionSplicingFlowTvBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private FragmentTxtHomeBookSectionSplicingFlowTvBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTxtHomeBookSectionSplicingFlowTvBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTxtHomeBookSectionSplicingFlowTvBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so inflate returns the TextView itself; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_txt_home_book_section_splicing_flow_tv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTxtHomeBookSectionSplicingFlowTvBinding bind(@NonNull View rootView) {
    // With no child lookups, this null check is the only validation; a root that is not a TextView
    // fails the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentTxtHomeBookSectionSplicingFlowTvBinding((TextView) rootView);
  }
}
