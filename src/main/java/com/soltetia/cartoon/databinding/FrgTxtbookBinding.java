/*
 * Gives typed access to the frg_txtbook layout: a RelativeLayout root with a search ImageView, a
 * load-data sub-layout, a refresh header sub-layout, a MyRecyclerView, a SwipeToLoadLayout and an
 * AppCompat Toolbar. inflate builds R.layout.frg_txtbook and hands the root to bind. bind looks up
 * the six views by ID in a fixed order and wraps the two included sub-layouts in their own
 * bindings. It returns a full instance or throws with the first missing ID.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.common.view.MyRecyclerView;

public final class FrgTxtbookBinding implements ViewBinding {
  /**
   * bind casts its argument to RelativeLayout, so the layout root must be a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final ViewLoadDataBinding llLoadData;

  /**
   * Built by HRefreshHeadviewBinding.bind. The same swipe_refresh_header ID is a different header
   * binding in FrgHomeModularBinding.
   */
  @NonNull
  public final HRefreshHeadviewBinding swipeRefreshHeader;

  @NonNull
  public final MyRecyclerView swipeTarget;

  @NonNull
  public final SwipeToLoadLayout swipeToLoadLayout;

  /**
   * An androidx.appcompat Toolbar, so the layout must declare that class, not the platform
   * Toolbar.
   */
  @NonNull
  public final Toolbar toolbar;

  private FrgTxtbookBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivSearch,
      @NonNull ViewLoadDataBinding llLoadData,
      @NonNull HRefreshHeadviewBinding swipeRefreshHeader,
      @NonNull MyRecyclerView swipeTarget, @NonNull SwipeToLoadLayout swipeToLoadLayout,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.ivSearch = ivSearch;
    this.llLoadData = llLoadData;
    this.swipeRefreshHeader = swipeRefreshHeader;
    this.swipeTarget = swipeTarget;
    this.swipeToLoadLayout = swipeToLoadLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrgTxtbookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgTxtbookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false means the inflated root is what gets bound. With attachToParent true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.frg_txtbook, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrgTxtbookBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so a break reports the first missing view in this order.
    missingId: {
      id = R.id.iv_search;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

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
      // The nested bind checks the header's own children and can throw before swipe_target is
      // looked up.
      HRefreshHeadviewBinding binding_swipeRefreshHeader = HRefreshHeadviewBinding.bind(swipeRefreshHeader);

      id = R.id.swipe_target;
      MyRecyclerView swipeTarget = ViewBindings.findChildViewById(rootView, id);
      if (swipeTarget == null) {
        break missingId;
      }

      id = R.id.swipeToLoadLayout;
      SwipeToLoadLayout swipeToLoadLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeToLoadLayout == null) {
        break missingId;
      }

      // Looked up last, so a missing toolbar is reported only when every earlier view exists.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all six lookups and both nested binds succeeded.
      return new FrgTxtbookBinding((RelativeLayout) rootView, ivSearch, binding_llLoadData,
          binding_swipeRefreshHeader, swipeTarget, swipeToLoadLayout, toolbar);
    }
    // Example: if iv_search is missing, the very first lookup breaks with id set to
    // R.id.iv_search, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
