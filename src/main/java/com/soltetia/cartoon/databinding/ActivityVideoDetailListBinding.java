/*
 * Binds the activity_video_detail_list screen: inflate builds the tree and bind pulls out a top
 * bar container, back and report icons, a title, a ViewPager2 and a ViewStub for a network error
 * view. Lookups run in the order written, and the first miss ends the search with an exception
 * naming that id. The stub is held as a ViewStub, so callers inflate it on demand; the field keeps
 * pointing at the stub, not at the view it produces.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.soltetia.cartoon.R;

/**
 * Holds typed references to the views of R.layout.activity_video_detail_list. Instances come only from
 * inflate or bind, so every field is non-null once construction returns.
 */
public final class ActivityVideoDetailListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTopView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivReport;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final ViewStub vsNetworkError;

  private ActivityVideoDetailListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTopView, @NonNull ImageView ivBack, @NonNull ImageView ivReport,
      @NonNull TextView tvTitle, @NonNull ViewPager2 viewPager, @NonNull ViewStub vsNetworkError) {
    this.rootView = rootView;
    this.clTopView = clTopView;
    this.ivBack = ivBack;
    this.ivReport = ivReport;
    this.tvTitle = tvTitle;
    this.viewPager = viewPager;
    this.vsNetworkError = vsNetworkError;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoDetailListBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached overload: there is no parent, so the inflated root has no container layout params
    // until something adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoDetailListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false in every case, so inflate returns the layout root rather than parent.
    // addView then does the attaching if asked, and that requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_video_detail_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoDetailListBinding bind(@NonNull View rootView) {
    // id holds the id being looked up, so after a break it names the missing view.
    int id;
    // A null from any lookup breaks out of this block. Reaching the end of the block without a
    // break returns the binding, so the code after the block runs only when a view is missing.
    missingId: {
      id = R.id.cl_top_view;
      ConstraintLayout clTopView = ViewBindings.findChildViewById(rootView, id);
      if (clTopView == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_report;
      ImageView ivReport = ViewBindings.findChildViewById(rootView, id);
      if (ivReport == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The stub must still be in the tree when bind runs. Once a ViewStub is inflated it removes
      // itself from its parent, so binding afterwards would break here and report
      // vs_network_error.
      id = R.id.vs_network_error;
      ViewStub vsNetworkError = ViewBindings.findChildViewById(rootView, id);
      if (vsNetworkError == null) {
        break missingId;
      }

      // Casting rootView to ConstraintLayout requires the layout's root element to be one;
      // clTopView is a separate ConstraintLayout found below it.
      return new ActivityVideoDetailListBinding((ConstraintLayout) rootView,
          clTopView, ivBack, ivReport, tvTitle, viewPager, vsNetworkError);
    }
    // Example: a layout lacking iv_report leaves id at R.id.iv_report, so the message names
    // iv_report even if tv_title is also absent, because later ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
