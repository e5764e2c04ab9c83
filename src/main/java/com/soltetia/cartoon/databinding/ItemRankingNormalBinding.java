/*
 * Wraps the normal ranking row layout: inflate builds item_ranking_normal and passes the root to
 * bind, which resolves a SimpleDraweeView, two ImageViews and six TextViews by id and stores them
 * with the RelativeLayout root. Callers fill a row by reading the public fields. The references
 * never change after construction, so a holder stays tied to the single view tree it was built
 * from. If any of the nine ids is missing, bind throws, so no holder exists with an absent view.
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

public final class ItemRankingNormalBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The view found under iv_cartoon_conver must be a SimpleDraweeView; the generic lookup's result
   * is cast on assignment, and a view of another class throws ClassCastException.
   */
  @NonNull
  public final SimpleDraweeView ivCartoonConver;

  @NonNull
  public final ImageView ivNice;

  @NonNull
  public final ImageView ivRank;

  @NonNull
  public final TextView tvCartoonAuthor;

  @NonNull
  public final TextView tvCartoonContent;

  @NonNull
  public final TextView tvCartoonName;

  @NonNull
  public final TextView tvCartoonUpdate;

  @NonNull
  public final TextView tvNiceCount;

  @NonNull
  public final TextView tvRank;

  private ItemRankingNormalBinding(@NonNull RelativeLayout rootView,
      @NonNull SimpleDraweeView ivCartoonConver, @NonNull ImageView ivNice,
      @NonNull ImageView ivRank, @NonNull TextView tvCartoonAuthor,
      @NonNull TextView tvCartoonContent, @NonNull TextView tvCartoonName,
      @NonNull TextView tvCartoonUpdate, @NonNull TextView tvNiceCount, @NonNull TextView tvRank) {
    this.rootView = rootView;
    this.ivCartoonConver = ivCartoonConver;
    this.ivNice = ivNice;
    this.ivRank = ivRank;
    this.tvCartoonAuthor = tvCartoonAuthor;
    this.tvCartoonContent = tvCartoonContent;
    this.tvCartoonName = tvCartoonName;
    this.tvCartoonUpdate = tvCartoonUpdate;
    this.tvNiceCount = tvNiceCount;
    this.tvRank = tvRank;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRankingNormalBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no container layout params and remains detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRankingNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so that addView below decides attachment; a true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_ranking_normal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRankingNormalBinding bind(@NonNull View rootView) {
    // Leaves the labelled block with id set to the first missing view.
    int id;
    missingId: {
      id = R.id.iv_cartoon_conver;
      // Each find walks the root's descendants; once one returns null, the remaining ids are never
      // searched.
      SimpleDraweeView ivCartoonConver = ViewBindings.findChildViewById(rootView, id);
      if (ivCartoonConver == null) {
        break missingId;
      }

      id = R.id.iv_nice;
      ImageView ivNice = ViewBindings.findChildViewById(rootView, id);
      if (ivNice == null) {
        break missingId;
      }

      id = R.id.iv_rank;
      ImageView ivRank = ViewBindings.findChildViewById(rootView, id);
      if (ivRank == null) {
        break missingId;
      }

      id = R.id.tv_cartoon_author;
      TextView tvCartoonAuthor = ViewBindings.findChildViewById(rootView, id);
      if (tvCartoonAuthor == null) {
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

      // The cast needs the layout root to be a RelativeLayout; another root type throws
      // ClassCastException.
      return new ItemRankingNormalBinding((RelativeLayout) rootView, ivCartoonConver, ivNice, ivRank,
          tvCartoonAuthor, tvCartoonContent, tvCartoonName, tvCartoonUpdate, tvNiceCount, tvRank);
    }
    // getResourceName turns the numeric id into a readable resource name; for example, with
    // tv_nice_count and tv_rank both absent, the message names tv_nice_count.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
