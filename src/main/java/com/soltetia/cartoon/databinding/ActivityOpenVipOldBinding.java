/*
 * Holds typed references to the views of the activity_open_vip_old layout, such as iv_left,
 * rv_recyclerView and tv_remind, so callers need no id lookups of their own. Either inflate
 * overload builds the view tree and hands it to bind. bind finds each required child by id, wraps
 * the ll_load_data include in a ViewLoadDataBinding, and passes everything to the private
 * constructor. Callers that already hold an inflated view can call bind directly. Every field is
 * final and set once, so a binding always reflects the tree it was built from.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltetia.cartoon.R;

public final class ActivityOpenVipOldBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ViewLoadDataBinding llLoadData;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final RelativeLayout rlTitleGap;

  @NonNull
  public final RecyclerView rvRecyclerView;

  @NonNull
  public final TextView tvRemind;

  @NonNull
  public final TextView tvRight;

  /**
   * Private: only bind calls this, and only after every lookup has succeeded, so no field is ever
   * null.
   */
  private ActivityOpenVipOldBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivLeft,
      @NonNull ViewLoadDataBinding llLoadData, @NonNull RelativeLayout rlTitle,
      @NonNull RelativeLayout rlTitleGap, @NonNull RecyclerView rvRecyclerView,
      @NonNull TextView tvRemind, @NonNull TextView tvRight) {
    this.rootView = rootView;
    this.ivLeft = ivLeft;
    this.llLoadData = llLoadData;
    this.rlTitle = rlTitle;
    this.rlTitleGap = rlTitleGap;
    this.rvRecyclerView = rvRecyclerView;
    this.tvRemind = tvRemind;
    this.tvRight = tvRight;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOpenVipOldBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOpenVipOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build matching layout params, and attaching is
    // left to addView below; when attachToParent is true, parent must not be null or addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_open_vip_old, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOpenVipOldBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    // Each step stores its id before searching, so after a break id names exactly the first view
    // that was not found.
    missingId: {
      id = R.id.iv_left;
      ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.ll_load_data;
      View llLoadData = ViewBindings.findChildViewById(rootView, id);
      if (llLoadData == null) {
        break missingId;
      }
      // The nested binding is created as soon as the include is found; if ViewLoadDataBinding.bind
      // throws, the remaining ids are never checked.
      ViewLoadDataBinding binding_llLoadData = ViewLoadDataBinding.bind(llLoadData);

      id = R.id.rl_title;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.rl_title_gap;
      RelativeLayout rlTitleGap = ViewBindings.findChildViewById(rootView, id);
      if (rlTitleGap == null) {
        break missingId;
      }

      id = R.id.rv_recyclerView;
      RecyclerView rvRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (rvRecyclerView == null) {
        break missingId;
      }

      id = R.id.tv_remind;
      TextView tvRemind = ViewBindings.findChildViewById(rootView, id);
      if (tvRemind == null) {
        break missingId;
      }

      id = R.id.tv_right;
      TextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      // Reached only when all seven children were found.
      return new ActivityOpenVipOldBinding((RelativeLayout) rootView, ivLeft, binding_llLoadData,
          rlTitle, rlTitleGap, rvRecyclerView, tvRemind, tvRight);
    }
    // Example: if iv_left and ll_load_data are found but rl_title is not, id still holds
    // R.id.rl_title, and getResourceName turns it into a name of the form package:id/rl_title for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
