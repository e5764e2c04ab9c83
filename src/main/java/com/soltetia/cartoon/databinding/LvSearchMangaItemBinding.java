/*
 * Gives typed access to the twelve child views of the lv_search_manga_item layout, plus its
 * RelativeLayout root. The inflate methods inflate the layout and hand the root to bind, and
 * callers that already hold a root can call bind themselves. bind looks the children up one by one
 * and builds the instance only when all twelve exist, so no field is null after construction.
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

public final class LvSearchMangaItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as SimpleDraweeView, so bind fails with ClassCastException if the view under
   * iv_cartoon_conver is a different class.
   */
  @NonNull
  public final SimpleDraweeView ivCartoonConver;

  @NonNull
  public final ImageView ivIsOver;

  @NonNull
  public final ImageView ivNice;

  @NonNull
  public final View topLine;

  @NonNull
  public final TextView tvCartoonContent;

  @NonNull
  public final TextView tvCartoonName;

  @NonNull
  public final TextView tvCartoonUpdate;

  /**
   * Despite its tv prefix this is an ImageView, matching the type bind uses when it looks up
   * tv_hot_status.
   */
  @NonNull
  public final ImageView tvHotStatus;

  @NonNull
  public final TextView tvMangaState;

  @NonNull
  public final TextView tvNiceCount;

  @NonNull
  public final TextView tvRank;

  @NonNull
  public final View vSpace;

  private LvSearchMangaItemBinding(@NonNull RelativeLayout rootView,
      @NonNull SimpleDraweeView ivCartoonConver, @NonNull ImageView ivIsOver,
      @NonNull ImageView ivNice, @NonNull View topLine, @NonNull TextView tvCartoonContent,
      @NonNull TextView tvCartoonName, @NonNull TextView tvCartoonUpdate,
      @NonNull ImageView tvHotStatus, @NonNull TextView tvMangaState, @NonNull TextView tvNiceCount,
      @NonNull TextView tvRank, @NonNull View vSpace) {
    this.rootView = rootView;
    this.ivCartoonConver = ivCartoonConver;
    this.ivIsOver = ivIsOver;
    this.ivNice = ivNice;
    this.topLine = topLine;
    this.tvCartoonContent = tvCartoonContent;
    this.tvCartoonName = tvCartoonName;
    this.tvCartoonUpdate = tvCartoonUpdate;
    this.tvHotStatus = tvHotStatus;
    this.tvMangaState = tvMangaState;
    this.tvNiceCount = tvNiceCount;
    this.tvRank = tvRank;
    this.vSpace = vSpace;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LvSearchMangaItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a parent and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LvSearchMangaItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root. The view is attached by
    // hand below only when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.lv_search_manga_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LvSearchMangaItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // id is set before every lookup so that, on a break, it still holds the id that was not found.
    // Lookups run in this order, so if both tv_rank and v_space are missing the error names
    // tv_rank.
    missingId: {
      id = R.id.iv_cartoon_conver;
      // findChildViewById returns null when no view under rootView has the id, and each null check
      // catches that case.
      SimpleDraweeView ivCartoonConver = ViewBindings.findChildViewById(rootView, id);
      if (ivCartoonConver == null) {
        break missingId;
      }

      id = R.id.iv_is_over;
      ImageView ivIsOver = ViewBindings.findChildViewById(rootView, id);
      if (ivIsOver == null) {
        break missingId;
      }

      id = R.id.iv_nice;
      ImageView ivNice = ViewBindings.findChildViewById(rootView, id);
      if (ivNice == null) {
        break missingId;
      }

      id = R.id.top_line;
      View topLine = ViewBindings.findChildViewById(rootView, id);
      if (topLine == null) {
        break missingId;
      }

      id = R.id.tv_cartoon_content;
      TextView tvCartoonContent = ViewBindings.findChildViewById(rootView, id);
      if (tvCartoonContent == null) {
        break missingId;
      }

      id = R.id.tv_cartoon_name;
      TextView tvCartoonName = ViewBindings.findChildViewById(rootView, id);
      if (tvCartoonName == null) {
        break missingId;
      }

      id = R.id.tv_cartoon_update;
      TextView tvCartoonUpdate = ViewBindings.findChildViewById(rootView, id);
      if (tvCartoonUpdate == null) {
        break missingId;
      }

      id = R.id.tv_hot_status;
      ImageView tvHotStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvHotStatus == null) {
        break missingId;
      }

      id = R.id.tv_manga_state;
      TextView tvMangaState = ViewBindings.findChildViewById(rootView, id);
      if (tvMangaState == null) {
        break missingId;
      }

      id = R.id.tv_nice_count;
      TextView tvNiceCount = ViewBindings.findChildViewById(rootView, id);
      if (tvNiceCount == null) {
        break missingId;
      }

      id = R.id.tv_rank;
      TextView tvRank = ViewBindings.findChildViewById(rootView, id);
      if (tvRank == null) {
        break missingId;
      }

      id = R.id.v_space;
      View vSpace = ViewBindings.findChildViewById(rootView, id);
      if (vSpace == null) {
        break missingId;
      }

      // The cast fails with ClassCastException unless the root is a RelativeLayout, the type
      // getRoot returns.
      return new LvSearchMangaItemBinding((RelativeLayout) rootView, ivCartoonConver, ivIsOver,
          ivNice, topLine, tvCartoonContent, tvCartoonName, tvCartoonUpdate, tvHotStatus,
          tvMangaState, tvNiceCount, tvRank, vSpace);
    }
    // getResourceName turns the numeric id into a package:id/entry name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
