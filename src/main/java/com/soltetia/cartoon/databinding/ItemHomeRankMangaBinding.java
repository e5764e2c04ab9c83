/*
 * Binds the item_home_rank_manga layout, holding two ImageViews and four TextViews under a
 * ConstraintLayout root. inflate turns the layout into views and forwards the root to bind. bind
 * looks up the six children by id, one after another, and constructs the holder only after every
 * one is found. The first id that yields null is named in the NullPointerException that bind
 * throws, and any later children go unchecked.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltetia.cartoon.R;

public final class ItemHomeRankMangaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final ImageView ivRank;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRank;

  @NonNull
  public final TextView tvUpdate;

  /**
   * Private so that a binding only ever comes from bind, which guarantees that all six children
   * are non-null.
   */
  private ItemHomeRankMangaBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivImage, @NonNull ImageView ivRank, @NonNull TextView tvContent,
      @NonNull TextView tvName, @NonNull TextView tvRank, @NonNull TextView tvUpdate) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.ivRank = ivRank;
    this.tvContent = tvContent;
    this.tvName = tvName;
    this.tvRank = tvRank;
    this.tvUpdate = tvUpdate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeRankMangaBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root is detached and its layout parameters are not tied
    // to any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeRankMangaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by the explicit addView below rather than by the inflater, so
    // inflation always returns this layout's own root.
    View root = inflater.inflate(R.layout.item_home_rank_manga, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeRankMangaBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Checks run in this order: iv_image, iv_rank, tv_content, tv_name, tv_rank, tv_update. If
    // tv_content and tv_update are both missing, only tv_content is reported, since the break
    // comes before tv_update is tried.
    missingId: {
      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.iv_rank;
      ImageView ivRank = ViewBindings.findChildViewById(rootView, id);
      if (ivRank == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // iv_rank and tv_rank are separate ids with different view types, an ImageView and a
      // TextView.
      id = R.id.tv_rank;
      TextView tvRank = ViewBindings.findChildViewById(rootView, id);
      if (tvRank == null) {
        break missingId;
      }

      id = R.id.tv_update;
      TextView tvUpdate = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdate == null) {
        break missingId;
      }

      // Requires the root of the inflated layout to be a ConstraintLayout; any other root fails
      // this cast.
      return new ItemHomeRankMangaBinding((ConstraintLayout) rootView, ivImage, ivRank, tvContent,
          tvName, tvRank, tvUpdate);
    }
    // Turns the numeric id left by the failed lookup into its resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
