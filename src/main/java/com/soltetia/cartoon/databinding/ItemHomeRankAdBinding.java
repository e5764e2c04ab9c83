/*
 * Exposes the nine named child views of the item_home_rank_ad layout under its RelativeLayout
 * root. These include an AdWebView, a SimpleDraweeView, a RecycledImageView and a nested
 * RelativeLayout. inflate builds the tree and passes its root to bind. bind looks up each child by
 * id in a fixed sequence and returns a holder only when all nine resolve. The first missing id
 * ends the search and is reported in a NullPointerException, so later ids are not checked once one
 * fails.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.common.view.AdWebView;
import com.soltetia.cartoon.common.view.RecycledImageView;

public final class ItemHomeRankAdBinding implements ViewBinding {
  /**
   * Unlike most item bindings, the root here is a RelativeLayout, and getRoot returns that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AdWebView adwebview;

  @NonNull
  public final SimpleDraweeView ivAdConver;

  @NonNull
  public final RecycledImageView ivAdMark;

  @NonNull
  public final ImageView ivGdt;

  /**
   * A RelativeLayout found inside the root, distinct from rootView itself.
   */
  @NonNull
  public final RelativeLayout rlAdContent;

  @NonNull
  public final TextView tvAdClose;

  @NonNull
  public final TextView tvAdContent;

  @NonNull
  public final TextView tvAdLook;

  @NonNull
  public final TextView tvAdTitle;

  private ItemHomeRankAdBinding(@NonNull RelativeLayout rootView, @NonNull AdWebView adwebview,
      @NonNull SimpleDraweeView ivAdConver, @NonNull RecycledImageView ivAdMark,
      @NonNull ImageView ivGdt, @NonNull RelativeLayout rlAdContent,
      @NonNull TextView tvAdClose, @NonNull TextView tvAdContent, @NonNull TextView tvAdLook,
      @NonNull TextView tvAdTitle) {
    this.rootView = rootView;
    this.adwebview = adwebview;
    this.ivAdConver = ivAdConver;
    this.ivAdMark = ivAdMark;
    this.ivGdt = ivGdt;
    this.rlAdContent = rlAdContent;
    this.tvAdClose = tvAdClose;
    this.tvAdContent = tvAdContent;
    this.tvAdLook = tvAdLook;
    this.tvAdTitle = tvAdTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeRankAdBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and does not attach, so the caller must add getRoot() to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeRankAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout-parameter context only; attachment is decided by the flag below,
    // after inflation has finished.
    View root = inflater.inflate(R.layout.item_home_rank_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeRankAdBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Each lookup assigns id first, so when a later break fires, id still names the view that was
    // not found.
    missingId: {
      id = R.id.adwebview;
      // The generic lookup is cast at assignment, so a view with this id that is not an AdWebView
      // throws ClassCastException rather than breaking out.
      AdWebView adwebview = ViewBindings.findChildViewById(rootView, id);
      if (adwebview == null) {
        break missingId;
      }

      id = R.id.iv_ad_conver;
      // The declared type here is SimpleDraweeView, so the layout's view with this id must be that
      // class or a subclass.
      SimpleDraweeView ivAdConver = ViewBindings.findChildViewById(rootView, id);
      if (ivAdConver == null) {
        break missingId;
      }

      id = R.id.iv_ad_mark;
      RecycledImageView ivAdMark = ViewBindings.findChildViewById(rootView, id);
      if (ivAdMark == null) {
        break missingId;
      }

      id = R.id.iv_gdt;
      ImageView ivGdt = ViewBindings.findChildViewById(rootView, id);
      if (ivGdt == null) {
        break missingId;
      }

      id = R.id.rl_ad_content;
      // This matches a child with this id below rootView, not the root RelativeLayout, even though
      // both share the same type.
      RelativeLayout rlAdContent = ViewBindings.findChildViewById(rootView, id);
      if (rlAdContent == null) {
        break missingId;
      }

      id = R.id.tv_ad_close;
      TextView tvAdClose = ViewBindings.findChildViewById(rootView, id);
      if (tvAdClose == null) {
        break missingId;
      }

      id = R.id.tv_ad_content;
      TextView tvAdContent = ViewBindings.findChildViewById(rootView, id);
      if (tvAdContent == null) {
        break missingId;
      }

      id = R.id.tv_ad_look;
      TextView tvAdLook = ViewBindings.findChildViewById(rootView, id);
      if (tvAdLook == null) {
        break missingId;
      }

      // Last of the nine checks; for example, if only tv_ad_title is absent, eight lookups succeed
      // and the exception names tv_ad_title.
      id = R.id.tv_ad_title;
      TextView tvAdTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAdTitle == null) {
        break missingId;
      }

      // Requires the inflated root to be a RelativeLayout; a different root type throws
      // ClassCastException here.
      return new ItemHomeRankAdBinding((RelativeLayout) rootView, adwebview, ivAdConver, ivAdMark,
          ivGdt, rlAdContent, tvAdClose, tvAdContent, tvAdLook, tvAdTitle);
    }
    // Only reachable through a break, with id set to the single failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
