/*
 * Binds the fragment_txt_home_rank_section_item layout, a LinearLayout root with one RecyclerView
 * child, inflating through bind like the other bindings. bind either finds the recycler_view id
 * and returns a complete binding or throws a NullPointerException that names it.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltetia.cartoon.R;

public final class FragmentTxtHomeRankSectionItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentTxtHomeRankSectionItemBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTxtHomeRankSectionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTxtHomeRankSectionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; addView does it afterwards, and only when attachToParent is
    // true and parent is non-null.
    View root = inflater.inflate(R.layout.fragment_txt_home_rank_section_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTxtHomeRankSectionItemBinding bind(@NonNull View rootView) {
    // Holds the id being looked up so the error path after the labeled block can name it; with a
    // single lookup a break can only mean recycler_view is missing.
    int id;
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new FragmentTxtHomeRankSectionItemBinding((LinearLayout) rootView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
