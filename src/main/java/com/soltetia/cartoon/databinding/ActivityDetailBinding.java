/*
 * Typed view references for activity_detail, built only by bind after inflate or on an already
 * inflated root. bind looks up each required child by id in a fixed order and stops at the first
 * one missing. layoutBottom is wrapped in its own LayoutDetailBottomBinding, so that nested
 * binding's checks run as part of this bind. The constructor is private, so every instance has all
 * fields set.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.common.view.SectionListOrGridView;

/**
 * Holds typed references to the views of R.layout.activity_detail. Instances come only from
 * inflate or bind, so every field is non-null once construction returns.
 */
public final class ActivityDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final SimpleDraweeView ivBuyBook;

  @NonNull
  public final ImageView ivDownload;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivUp;

  /**
   * Nested binding for the included bottom layout, not a plain View.
   */
  @NonNull
  public final LayoutDetailBottomBinding layoutBottom;

  @NonNull
  public final RelativeLayout layoutTitle;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SimpleDraweeView sdvBackground;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final SectionListOrGridView viewSection;

  private ActivityDetailBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBack,
      @NonNull SimpleDraweeView ivBuyBook, @NonNull ImageView ivDownload, @NonNull ImageView ivMore,
      @NonNull ImageView ivUp, @NonNull LayoutDetailBottomBinding layoutBottom,
      @NonNull RelativeLayout layoutTitle, @NonNull RecyclerView recyclerView,
      @NonNull SimpleDraweeView sdvBackground, @NonNull TextView tvTitle,
      @NonNull SectionListOrGridView viewSection) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivBuyBook = ivBuyBook;
    this.ivDownload = ivDownload;
    this.ivMore = ivMore;
    this.ivUp = ivUp;
    this.layoutBottom = layoutBottom;
    this.layoutTitle = layoutTitle;
    this.recyclerView = recyclerView;
    this.sdvBackground = sdvBackground;
    this.tvTitle = tvTitle;
    this.viewSection = viewSection;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root's layout_* attributes get no parent to produce layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; attaching is done below so bind always gets the
    // new root. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDetailBinding bind(@NonNull View rootView) {
    // id holds the id being looked up, so after a break it names the missing view.
    int id;
    missingId: {
      id = R.id.iv_back;
      // findChildViewById searches within rootView's children. A null result breaks out of the
      // labelled block with id still set to this view's id.
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_buy_book;
      SimpleDraweeView ivBuyBook = ViewBindings.findChildViewById(rootView, id);
      if (ivBuyBook == null) {
        break missingId;
      }

      id = R.id.iv_download;
      ImageView ivDownload = ViewBindings.findChildViewById(rootView, id);
      if (ivDownload == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.iv_up;
      ImageView ivUp = ViewBindings.findChildViewById(rootView, id);
      if (ivUp == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      View layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }
      // Binds the include's own views right away; a missing view inside it throws from
      // LayoutDetailBottomBinding.bind rather than from here.
      LayoutDetailBottomBinding binding_layoutBottom = LayoutDetailBottomBinding.bind(layoutBottom);

      id = R.id.layout_title;
      RelativeLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.sdv_background;
      SimpleDraweeView sdvBackground = ViewBindings.findChildViewById(rootView, id);
      if (sdvBackground == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_section;
      SectionListOrGridView viewSection = ViewBindings.findChildViewById(rootView, id);
      if (viewSection == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The root must be a RelativeLayout, or this cast
      // throws ClassCastException.
      return new ActivityDetailBinding((RelativeLayout) rootView,
          ivBack, ivBuyBook, ivDownload, ivMore, ivUp, binding_layoutBottom, layoutTitle,
          recyclerView, sdvBackground, tvTitle, viewSection);
    }
    // Only the first missing id in lookup order is reported, as its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
