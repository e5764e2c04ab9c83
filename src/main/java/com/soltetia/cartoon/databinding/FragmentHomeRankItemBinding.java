/*
 * Wraps the home ranking item layout: a ConstraintLayout root holding a RecyclerView and an
 * IndicatorView. inflate builds the tree from R.layout.fragment_home_rank_item, bind looks up both
 * children, and callers then read the fields. Lookup order is indicatorView then recyclerView, and
 * the first one not found is named in the thrown NullPointerException.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltetia.cartoon.R;
import com.zhpan.indicator.IndicatorView;

public final class FragmentHomeRankItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final IndicatorView indicatorView;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentHomeRankItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull IndicatorView indicatorView, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.indicatorView = indicatorView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeRankItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeRankItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the parent shape the root's layout params while attaching
    // stays under attachToParent; a true flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_home_rank_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeRankItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.indicatorView;
      IndicatorView indicatorView = ViewBindings.findChildViewById(rootView, id);
      if (indicatorView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new FragmentHomeRankItemBinding((ConstraintLayout) rootView, indicatorView,
          recyclerView);
    }
    // getResourceName turns the id kept from the failed lookup into its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
