/*
 * Binds activity_txt_ranking_list: a RelativeLayout root with a top navigation area (a container,
 * a HorizontalScrollView and a LinearLayout), two ImageViews, a title gap and an included request
 * error layout. The included layout is exposed as a nested ViewRequestErrorBinding, built from the
 * child view found here. inflate leads to bind. bind checks the six plain views and then the
 * included root in order, throwing on the first absent id.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltetia.cartoon.R;

public final class ActivityTxtRankingListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final HorizontalScrollView hsvTopNavigation;

  @NonNull
  public final ImageView ivGenderChannel;

  @NonNull
  public final ImageView ivLeftBtn;

  @NonNull
  public final LinearLayout llNavigation;

  @NonNull
  public final RelativeLayout rlTitleGap;

  @NonNull
  public final RelativeLayout rlTopNavigation;

  /**
   * Holds a nested binding rather than a View, so the included layout's children are reached
   * through it.
   */
  @NonNull
  public final ViewRequestErrorBinding viewRequestError;

  private ActivityTxtRankingListBinding(@NonNull RelativeLayout rootView,
      @NonNull HorizontalScrollView hsvTopNavigation, @NonNull ImageView ivGenderChannel,
      @NonNull ImageView ivLeftBtn, @NonNull LinearLayout llNavigation,
      @NonNull RelativeLayout rlTitleGap, @NonNull RelativeLayout rlTopNavigation,
      @NonNull ViewRequestErrorBinding viewRequestError) {
    this.rootView = rootView;
    this.hsvTopNavigation = hsvTopNavigation;
    this.ivGenderChannel = ivGenderChannel;
    this.ivLeftBtn = ivLeftBtn;
    this.llNavigation = llNavigation;
    this.rlTitleGap = rlTitleGap;
    this.rlTopNavigation = rlTopNavigation;
    this.viewRequestError = viewRequestError;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTxtRankingListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTxtRankingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params; attaching happens below, so bind gets the inflated
    // root, not the parent. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_txt_ranking_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTxtRankingListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.hsv_top_navigation;
      HorizontalScrollView hsvTopNavigation = ViewBindings.findChildViewById(rootView, id);
      if (hsvTopNavigation == null) {
        break missingId;
      }

      id = R.id.iv_gender_channel;
      ImageView ivGenderChannel = ViewBindings.findChildViewById(rootView, id);
      if (ivGenderChannel == null) {
        break missingId;
      }

      id = R.id.iv_left_btn;
      ImageView ivLeftBtn = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftBtn == null) {
        break missingId;
      }

      id = R.id.ll_navigation;
      LinearLayout llNavigation = ViewBindings.findChildViewById(rootView, id);
      if (llNavigation == null) {
        break missingId;
      }

      id = R.id.rl_title_gap;
      RelativeLayout rlTitleGap = ViewBindings.findChildViewById(rootView, id);
      if (rlTitleGap == null) {
        break missingId;
      }

      id = R.id.rl_top_navigation;
      RelativeLayout rlTopNavigation = ViewBindings.findChildViewById(rootView, id);
      if (rlTopNavigation == null) {
        break missingId;
      }

      // Checked last. The included root's presence is confirmed here before it is handed to the
      // nested binding.
      id = R.id.view_request_error;
      View viewRequestError = ViewBindings.findChildViewById(rootView, id);
      if (viewRequestError == null) {
        break missingId;
      }
      // Runs only after all seven lookups succeeded, so a failure in the outer checks never
      // reaches the nested bind.
      ViewRequestErrorBinding binding_viewRequestError = ViewRequestErrorBinding.bind(viewRequestError);

      return new ActivityTxtRankingListBinding((RelativeLayout) rootView, hsvTopNavigation,
          ivGenderChannel, ivLeftBtn, llNavigation, rlTitleGap, rlTopNavigation,
          binding_viewRequestError);
    }
    // Example: if view_request_error is missing, id still holds R.id.view_request_error, the
    // nested bind is never called, and the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
