/*
 * Gives typed access to the frg_self layout: a RelativeLayout root with an inner RelativeLayout, a
 * BlankRefreshHeaderView, a ListView and a SwipeToLoadLayout. inflate builds R.layout.frg_self and
 * passes the root to bind. bind looks up the four views directly by ID, with no nested bindings.
 * It either returns a full instance or throws with the first ID it could not find.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.common.view.BlankRefreshHeaderView;

public final class FrgSelfBinding implements ViewBinding {
  /**
   * bind casts its argument to RelativeLayout, so the layout root must be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rlLayout;

  /**
   * Found directly as a BlankRefreshHeaderView view, not wrapped in a sub-binding.
   */
  @NonNull
  public final BlankRefreshHeaderView swipeRefreshHeader;

  /**
   * swipe_target is a ListView here. In FrgHomeModularBinding and FrgTxtbookBinding the same ID is
   * a MyRecyclerView.
   */
  @NonNull
  public final ListView swipeTarget;

  @NonNull
  public final SwipeToLoadLayout swipeToLoadLayout;

  private FrgSelfBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout rlLayout,
      @NonNull BlankRefreshHeaderView swipeRefreshHeader, @NonNull ListView swipeTarget,
      @NonNull SwipeToLoadLayout swipeToLoadLayout) {
    this.rootView = rootView;
    this.rlLayout = rlLayout;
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
  public static FrgSelfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgSelfBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot false returns the layout root itself. attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.frg_self, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrgSelfBinding bind(@NonNull View rootView) {
    int id;
    // id holds the ID being looked up, so a break leaves the first missing one for the error
    // below.
    missingId: {
      id = R.id.rl_layout;
      RelativeLayout rlLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlLayout == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_header;
      BlankRefreshHeaderView swipeRefreshHeader = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshHeader == null) {
        break missingId;
      }

      id = R.id.swipe_target;
      ListView swipeTarget = ViewBindings.findChildViewById(rootView, id);
      if (swipeTarget == null) {
        break missingId;
      }

      id = R.id.swipeToLoadLayout;
      SwipeToLoadLayout swipeToLoadLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeToLoadLayout == null) {
        break missingId;
      }

      // Reached only when all four views were found.
      return new FrgSelfBinding((RelativeLayout) rootView, rlLayout, swipeRefreshHeader, swipeTarget,
          swipeToLoadLayout);
    }
    // Example: if rl_layout is absent, the first lookup fails, id is R.id.rl_layout, and its
    // resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
