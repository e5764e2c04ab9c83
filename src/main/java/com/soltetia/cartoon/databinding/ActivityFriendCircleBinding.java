/*
 * Connects the views of the friend circle layout to typed fields. inflate builds the view tree
 * from the layout resource and passes its root to bind. bind looks up each required child by id in
 * a fixed order and builds the binding only when every lookup succeeds. The title and
 * request-error children are wrapped in their own binding objects, while the image, list and
 * swipe-refresh views are kept as plain views. All fields are final and set once by the private
 * constructor, so a binding never points at different views after bind returns.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltetia.cartoon.R;

public final class ActivityFriendCircleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LayoutTitleBinding icTitle;

  @NonNull
  public final ImageView ivNoData;

  @NonNull
  public final ListView lvFriend;

  @NonNull
  public final SwipeRefreshLayout srlFriend;

  @NonNull
  public final ViewRequestErrorBinding viewRequestError;

  private ActivityFriendCircleBinding(@NonNull RelativeLayout rootView,
      @NonNull LayoutTitleBinding icTitle, @NonNull ImageView ivNoData, @NonNull ListView lvFriend,
      @NonNull SwipeRefreshLayout srlFriend, @NonNull ViewRequestErrorBinding viewRequestError) {
    this.rootView = rootView;
    this.icTitle = icTitle;
    this.ivNoData = ivNoData;
    this.lvFriend = lvFriend;
    this.srlFriend = srlFriend;
    this.viewRequestError = viewRequestError;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFriendCircleBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the root is left standalone, and the inflater creates no
    // parent-based layout params for it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFriendCircleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent but false lets the inflater size the root from the parent's layout params
    // without adding it; the add happens below, only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_friend_circle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFriendCircleBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block with its id still set.
    int id;
    missingId: {
      id = R.id.ic_title;
      View icTitle = ViewBindings.findChildViewById(rootView, id);
      if (icTitle == null) {
        break missingId;
      }
      // The included title view is wrapped in its nested binding before the next id is tried, so a
      // failure there happens ahead of the remaining lookups.
      LayoutTitleBinding binding_icTitle = LayoutTitleBinding.bind(icTitle);

      id = R.id.iv_no_data;
      ImageView ivNoData = ViewBindings.findChildViewById(rootView, id);
      if (ivNoData == null) {
        break missingId;
      }

      id = R.id.lv_friend;
      ListView lvFriend = ViewBindings.findChildViewById(rootView, id);
      if (lvFriend == null) {
        break missingId;
      }

      id = R.id.srl_friend;
      SwipeRefreshLayout srlFriend = ViewBindings.findChildViewById(rootView, id);
      if (srlFriend == null) {
        break missingId;
      }

      id = R.id.view_request_error;
      View viewRequestError = ViewBindings.findChildViewById(rootView, id);
      if (viewRequestError == null) {
        break missingId;
      }
      ViewRequestErrorBinding binding_viewRequestError = ViewRequestErrorBinding.bind(viewRequestError);

      // The cast requires the layout root to be a RelativeLayout; any other root type throws
      // ClassCastException here instead of the missing-view error.
      return new ActivityFriendCircleBinding((RelativeLayout) rootView, binding_icTitle, ivNoData,
          lvFriend, srlFriend, binding_viewRequestError);
    }
    // Converts the id of the first missing view into its full resource name, such as
    // package:id/lv_friend, so the exception names the view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
