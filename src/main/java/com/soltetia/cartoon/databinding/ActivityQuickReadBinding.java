/*
 * Gives typed access to the quick-read layout: a header and a title, each wrapped in its own
 * binding, plus a progress bar and a list. inflate inflates the layout and passes the top view to
 * bind. bind finds the four children in a fixed order and builds the binding only if all exist.
 * Otherwise it throws with the first missing name.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltetia.cartoon.R;

public final class ActivityQuickReadBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Binding of the included header layout, so its children are reached through layoutHeader's
   * fields.
   */
  @NonNull
  public final ItemQuickReadHeaderBinding layoutHeader;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Uses LayoutTitle2Binding, not LayoutTitleBinding, so the title's fields follow that second
   * title layout.
   */
  @NonNull
  public final LayoutTitle2Binding rlTitle;

  private ActivityQuickReadBinding(@NonNull RelativeLayout rootView,
      @NonNull ItemQuickReadHeaderBinding layoutHeader, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerView, @NonNull LayoutTitle2Binding rlTitle) {
    this.rootView = rootView;
    this.layoutHeader = layoutHeader;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.rlTitle = rlTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQuickReadBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQuickReadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the top view is returned; addView below attaches it when
    // requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_quick_read, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQuickReadBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so breaking out leaves the id of the first view that was not
    // found.
    missingId: {
      id = R.id.layout_header;
      View layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }
      // The header binding does its own lookups and can throw before progress_bar is searched, if
      // the included layout lacks a view.
      ItemQuickReadHeaderBinding binding_layoutHeader = ItemQuickReadHeaderBinding.bind(layoutHeader);

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rl_title;
      View rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }
      LayoutTitle2Binding binding_rlTitle = LayoutTitle2Binding.bind(rlTitle);

      // The cast requires a RelativeLayout top view; any other root type fails with
      // ClassCastException.
      return new ActivityQuickReadBinding((RelativeLayout) rootView, binding_layoutHeader,
          progressBar, recyclerView, binding_rlTitle);
    }
    // Reports the missing view by its resource name, which getResourceName builds from the stored
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
