/*
 * Binds a LinearLayout root that holds a RecyclerView, a SmartRefreshLayout and an included error
 * layout. inflate builds the tree and hands it to bind. bind resolves the three children in order,
 * wraps the included error root in its own ViewRequestErrorBinding, and only then constructs the
 * instance.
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActivityTxtSectionBookListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * This is a nested binding rather than a plain View, so callers reach the error layout's own
   * children through this field.
   */
  @NonNull
  public final ViewRequestErrorBinding viewRequestError;

  private ActivityTxtSectionBookListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull ViewRequestErrorBinding viewRequestError) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.viewRequestError = viewRequestError;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTxtSectionBookListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTxtSectionBookListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached, with parent used only for layout params. With attachToParent
    // true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_txt_section_book_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTxtSectionBookListBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // The first child that cannot be found ends the block and leaves its id in id for the message
    // below. Lookups after it are skipped.
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.view_request_error;
      View viewRequestError = ViewBindings.findChildViewById(rootView, id);
      if (viewRequestError == null) {
        break missingId;
      }
      // Runs only once the include's root was found, and receives that root, not this screen's
      // root.
      ViewRequestErrorBinding binding_viewRequestError = ViewRequestErrorBinding.bind(viewRequestError);

      // The cast requires the inflated root to be a LinearLayout.
      return new ActivityTxtSectionBookListBinding((LinearLayout) rootView, recyclerView,
          refreshLayout, binding_viewRequestError);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: a layout without refreshLayout fails at the second lookup, and the message names it
    // in the form package:id/refreshLayout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
