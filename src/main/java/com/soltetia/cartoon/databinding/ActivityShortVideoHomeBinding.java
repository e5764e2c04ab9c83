/*
 * Binds the activity_short_video_home layout: a ConstraintLayout root holding blurView, ivBack,
 * searchView, spaceTop, tabLayout, viewPager and two title background views. inflate builds the
 * tree and hands it to bind. bind looks up the eight children by id in a fixed order and
 * constructs the binding only when all of them are present. The constructor is private, so inflate
 * and bind are the only ways to obtain an instance.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.github.mmin18.widget.RealtimeBlurView;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.common.view.RoundCornerLayout;
import com.soltetia.cartoon.common.view.tablayout.SlidingTabLayout;

public final class ActivityShortVideoHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RealtimeBlurView blurView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RoundCornerLayout searchView;

  @NonNull
  public final Space spaceTop;

  @NonNull
  public final SlidingTabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final View viewTitleCollapseBg;

  @NonNull
  public final View viewTitleExpandBg;

  private ActivityShortVideoHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull RealtimeBlurView blurView, @NonNull ImageView ivBack,
      @NonNull RoundCornerLayout searchView, @NonNull Space spaceTop,
      @NonNull SlidingTabLayout tabLayout, @NonNull ViewPager2 viewPager,
      @NonNull View viewTitleCollapseBg, @NonNull View viewTitleExpandBg) {
    this.rootView = rootView;
    this.blurView = blurView;
    this.ivBack = ivBack;
    this.searchView = searchView;
    this.spaceTop = spaceTop;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
    this.viewTitleCollapseBg = viewTitleCollapseBg;
    this.viewTitleExpandBg = viewTitleExpandBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShortVideoHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand with no parent: the root gets no layout params from a container and is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShortVideoHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attaching, so a given parent only supplies layout params.
    // Attaching is done separately below, which keeps the returned view the layout's own root
    // rather than the parent.
    View root = inflater.inflate(R.layout.activity_short_video_home, parent, false);
    if (attachToParent) {
      // A non-null parent is required whenever attachToParent is true. The view is added before
      // bind runs, so the lookups see the same tree either way.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShortVideoHomeBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block and its id is reported below.
    int id;
    missingId: {
      id = R.id.blur_view;
      // findChildViewById searches beneath rootView, not rootView itself. Its generic result is
      // cast to the local's type, so a child with the right id but a different class throws
      // ClassCastException here instead of breaking out.
      RealtimeBlurView blurView = ViewBindings.findChildViewById(rootView, id);
      if (blurView == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.search_view;
      RoundCornerLayout searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.space_top;
      Space spaceTop = ViewBindings.findChildViewById(rootView, id);
      if (spaceTop == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      SlidingTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.view_title_collapse_bg;
      View viewTitleCollapseBg = ViewBindings.findChildViewById(rootView, id);
      if (viewTitleCollapseBg == null) {
        break missingId;
      }

      id = R.id.view_title_expand_bg;
      View viewTitleExpandBg = ViewBindings.findChildViewById(rootView, id);
      if (viewTitleExpandBg == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed. The cast assumes the layout's top element is
      // a ConstraintLayout, and getRoot() then returns it with that type.
      return new ActivityShortVideoHomeBinding((ConstraintLayout) rootView, blurView, ivBack,
          searchView, spaceTop, tabLayout, viewPager, viewTitleCollapseBg, viewTitleExpandBg);
    }
    // id still holds the lookup that failed, so the message names it, e.g.
    // "com.soltetia.cartoon:id/viewPager".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
