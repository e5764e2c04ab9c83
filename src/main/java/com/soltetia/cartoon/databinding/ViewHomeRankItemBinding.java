/*
 * Ties the view_home_rank_item layout to typed references for its cover image, a second image view
 * and seven text views, so callers skip repeated id lookups. Either inflate overload builds the
 * view tree and hands its root to bind. bind resolves every child once and passes them to the
 * private constructor, and the resulting object then only holds those references. A layout whose
 * root is not a RelativeLayout, or that lacks any of the nine ids, makes bind throw instead of
 * returning a partial binding.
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

public final class ViewHomeRankItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SimpleDraweeView ivCartoonConver;

  @NonNull
  public final ImageView ivNice;

  @NonNull
  public final TextView tvCartoonContent;

  @NonNull
  public final TextView tvCartoonName;

  @NonNull
  public final TextView tvCartoonUpdate;

  @NonNull
  public final TextView tvGrade;

  @NonNull
  public final TextView tvMangaState;

  @NonNull
  public final TextView tvNiceCount;

  @NonNull
  public final TextView tvRank;

  /**
   * Private, so bind is the only way an instance gets built, and only after all nine views have
   * been found.
   */
  private ViewHomeRankItemBinding(@NonNull RelativeLayout rootView,
      @NonNull SimpleDraweeView ivCartoonConver, @NonNull ImageView ivNice,
      @NonNull TextView tvCartoonContent, @NonNull TextView tvCartoonName,
      @NonNull TextView tvCartoonUpdate, @NonNull TextView tvGrade, @NonNull TextView tvMangaState,
      @NonNull TextView tvNiceCount, @NonNull TextView tvRank) {
    this.rootView = rootView;
    this.ivCartoonConver = ivCartoonConver;
    this.ivNice = ivNice;
    this.tvCartoonContent = tvCartoonContent;
    this.tvCartoonName = tvCartoonName;
    this.tvCartoonUpdate = tvCartoonUpdate;
    this.tvGrade = tvGrade;
    this.tvMangaState = tvMangaState;
    this.tvNiceCount = tvNiceCount;
    this.tvRank = tvRank;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHomeRankItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is left
    // detached until the caller adds getRoot() somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHomeRankItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; a given parent still supplies layout params
    // for the root, and attaching is done on the next lines if asked. When attachToParent is true,
    // parent must not be null, since addView is called on it.
    View root = inflater.inflate(R.layout.view_home_rank_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHomeRankItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Ids are checked in the listed order, and the first one not found ends the search. For
    // example, if iv_cartoon_conver exists but iv_nice does not, id still holds R.id.iv_nice when
    // the block is left, so that name appears in the error and the later ids are never checked.
    missingId: {
      id = R.id.iv_cartoon_conver;
      SimpleDraweeView ivCartoonConver = ViewBindings.findChildViewById(rootView, id);
      if (ivCartoonConver == null) {
        break missingId;
      }

      id = R.id.iv_nice;
      ImageView ivNice = ViewBindings.findChildViewById(rootView, id);
      if (ivNice == null) {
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

      id = R.id.tv_grade;
      TextView tvGrade = ViewBindings.findChildViewById(rootView, id);
      if (tvGrade == null) {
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

      // The cast throws ClassCastException if the layout root is not a RelativeLayout.
      return new ViewHomeRankItemBinding((RelativeLayout) rootView, ivCartoonConver, ivNice,
          tvCartoonContent, tvCartoonName, tvCartoonUpdate, tvGrade, tvMangaState, tvNiceCount,
          tvRank);
    }
    // getResourceName turns the numeric id into its full resource name, so the message says which
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
