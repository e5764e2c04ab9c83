/*
 * Gives typed access to the frg_home_modular layout: a RelativeLayout root with a load-data
 * sub-layout, a refresh header sub-layout, a MyRecyclerView and a SwipeToLoadLayout. inflate
 * builds R.layout.frg_home_modular and passes the root to bind. bind looks up each view by ID and
 * wraps the two included sub-layouts in their own bindings. It returns a full instance or throws
 * with the first missing ID.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.common.view.MyRecyclerView;

public final class FrgHomeModularBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Built by ViewLoadDataBinding.bind on the ll_load_data subtree, which can throw its own
   * missing-ID error.
   */
  @NonNull
  public final ViewLoadDataBinding llLoadData;

  /**
   * Built by LayoutGoogleHookHeaderBinding.bind on the view with ID swipe_refresh_header.
   */
  @NonNull
  public final LayoutGoogleHookHeaderBinding swipeRefreshHeader;

  /**
   * Typed as the app's MyRecyclerView, found under the ID swipe_target.
   */
  @NonNull
  public final MyRecyclerView swipeTarget;

  @NonNull
  public final SwipeToLoadLayout swipeToLoadLayout;

  private FrgHomeModularBinding(@NonNull RelativeLayout rootView,
      @NonNull ViewLoadDataBinding llLoadData,
      @NonNull LayoutGoogleHookHeaderBinding swipeRefreshHeader,
      @NonNull MyRecyclerView swipeTarget, @NonNull SwipeToLoadLayout swipeToLoadLayout) {
    this.rootView = rootView;
    this.llLoadData = llLoadData;
    this.swipeRefreshHeader = swipeRefreshHeader;
    this.swipeTarget = swipeTarget;
    this.swipeToLoadLayout = swipeToLoadLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrgHomeModularBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgHomeModularBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root, not the parent, is returned because attachToRoot is false. With attachToParent
    // true, parent must be non-null.
    View root = inflater.inflate(R.layout.frg_home_modular, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrgHomeModularBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break reports the first view missing in this order.
    missingId: {
      id = R.id.ll_load_data;
      View llLoadData = ViewBindings.findChildViewById(rootView, id);
      if (llLoadData == null) {
        break missingId;
      }
      ViewLoadDataBinding binding_llLoadData = ViewLoadDataBinding.bind(llLoadData);

      id = R.id.swipe_refresh_header;
      View swipeRefreshHeader = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshHeader == null) {
        break missingId;
      }
      // In FrgSelfBinding the same swipe_refresh_header ID is a BlankRefreshHeaderView taken
      // directly, but here it is an included layout wrapped in a binding.
      LayoutGoogleHookHeaderBinding binding_swipeRefreshHeader = LayoutGoogleHookHeaderBinding.bind(swipeRefreshHeader);

      id = R.id.swipe_target;
      MyRecyclerView swipeTarget = ViewBindings.findChildViewById(rootView, id);
      if (swipeTarget == null) {
        break missingId;
      }

      // The camel-case ID swipeToLoadLayout must match the layout exactly.
      id = R.id.swipeToLoadLayout;
      SwipeToLoadLayout swipeToLoadLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeToLoadLayout == null) {
        break missingId;
      }

      // Reached only after all four lookups and both nested binds succeeded. The cast needs a
      // RelativeLayout root.
      return new FrgHomeModularBinding((RelativeLayout) rootView, binding_llLoadData,
          binding_swipeRefreshHeader, swipeTarget, swipeToLoadLayout);
    }
    // Example: if swipe_target is absent, id is R.id.swipe_target when the break lands here, and
    // the message carries that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
