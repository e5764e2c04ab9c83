/*
 * Wraps the home update item layout: a ConstraintLayout root holding a SwipeToLoadLayout, its
 * load-more footer and refresh header, and the RecyclerView swipe_target. bind resolves the
 * children in order footer, header, target, swipeToLoadLayout, wrapping footer and header in their
 * own nested bindings. Unlike the recommend layout, the SwipeToLoadLayout here is a child found by
 * id, not the root. Any missing child ends binding with a NullPointerException naming its
 * resource.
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

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.soltetia.cartoon.R;

public final class FragmentHomeUpdateItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding around the footer view, through which callers reach the footer's own
   * children.
   */
  @NonNull
  public final HRefreshFootviewBinding swipeLoadMoreFooter;

  @NonNull
  public final HRefreshHeadviewBinding swipeRefreshHeader;

  @NonNull
  public final RecyclerView swipeTarget;

  @NonNull
  public final SwipeToLoadLayout swipeToLoadLayout;

  private FragmentHomeUpdateItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull HRefreshFootviewBinding swipeLoadMoreFooter,
      @NonNull HRefreshHeadviewBinding swipeRefreshHeader, @NonNull RecyclerView swipeTarget,
      @NonNull SwipeToLoadLayout swipeToLoadLayout) {
    this.rootView = rootView;
    this.swipeLoadMoreFooter = swipeLoadMoreFooter;
    this.swipeRefreshHeader = swipeRefreshHeader;
    this.swipeTarget = swipeTarget;
    this.swipeToLoadLayout = swipeToLoadLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeUpdateItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeUpdateItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by addView after inflation, so a null parent with a true flag
    // throws there.
    View root = inflater.inflate(R.layout.fragment_home_update_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeUpdateItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.swipe_load_more_footer;
      // findChildViewById searches below the root and returns null when nothing matches, which
      // leads to the break.
      View swipeLoadMoreFooter = ViewBindings.findChildViewById(rootView, id);
      if (swipeLoadMoreFooter == null) {
        break missingId;
      }
      HRefreshFootviewBinding binding_swipeLoadMoreFooter = HRefreshFootviewBinding.bind(swipeLoadMoreFooter);

      id = R.id.swipe_refresh_header;
      View swipeRefreshHeader = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshHeader == null) {
        break missingId;
      }
      HRefreshHeadviewBinding binding_swipeRefreshHeader = HRefreshHeadviewBinding.bind(swipeRefreshHeader);

      id = R.id.swipe_target;
      RecyclerView swipeTarget = ViewBindings.findChildViewById(rootView, id);
      if (swipeTarget == null) {
        break missingId;
      }

      // Found as a child by id because the root here is a ConstraintLayout; getRoot and
      // swipeToLoadLayout are therefore different objects.
      id = R.id.swipeToLoadLayout;
      SwipeToLoadLayout swipeToLoadLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeToLoadLayout == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; another root type throws ClassCastException.
      return new FragmentHomeUpdateItemBinding((ConstraintLayout) rootView,
          binding_swipeLoadMoreFooter, binding_swipeRefreshHeader, swipeTarget, swipeToLoadLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
