/*
 * Binds the view_collect layout: a RelativeLayout root and thirteen children, made up of seven
 * ImageViews, one SimpleDraweeView, a RelativeLayout and four TextViews. inflate creates the tree
 * and passes it to bind. bind resolves the children one at a time, in field order, and stops at
 * the first id it cannot find. It then passes the found views to the constructor in that same
 * order, so a returned instance always has all thirteen children set.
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

/**
 * Holds typed references to the views of R.layout.view_collect. Instances come only from
 * inflate or bind, so every field is non-null once construction returns.
 */
public final class ViewCollectBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivIsOver;

  @NonNull
  public final ImageView ivLock;

  /**
   * Although its id carries an iv prefix, this field is typed SimpleDraweeView. The view behind
   * iv_pic must therefore be a SimpleDraweeView or a subclass, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final SimpleDraweeView ivPic;

  @NonNull
  public final ImageView ivPoint;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final ImageView ivSelectBg;

  @NonNull
  public final ImageView ivSuperLikeStart;

  @NonNull
  public final ImageView ivTxtTag;

  @NonNull
  public final RelativeLayout superLikeLayout;

  @NonNull
  public final TextView tvMangaName;

  @NonNull
  public final TextView tvMangaSection;

  @NonNull
  public final TextView tvSuperLike;

  @NonNull
  public final TextView tvTime;

  /**
   * The arguments are positional and many share a type; swapping two ImageView or TextView
   * arguments would still compile but would wire the wrong views to the fields.
   */
  private ViewCollectBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivIsOver,
      @NonNull ImageView ivLock, @NonNull SimpleDraweeView ivPic, @NonNull ImageView ivPoint,
      @NonNull ImageView ivSelect, @NonNull ImageView ivSelectBg,
      @NonNull ImageView ivSuperLikeStart, @NonNull ImageView ivTxtTag,
      @NonNull RelativeLayout superLikeLayout, @NonNull TextView tvMangaName,
      @NonNull TextView tvMangaSection, @NonNull TextView tvSuperLike, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ivIsOver = ivIsOver;
    this.ivLock = ivLock;
    this.ivPic = ivPic;
    this.ivPoint = ivPoint;
    this.ivSelect = ivSelect;
    this.ivSelectBg = ivSelectBg;
    this.ivSuperLikeStart = ivSuperLikeStart;
    this.ivTxtTag = ivTxtTag;
    this.superLikeLayout = superLikeLayout;
    this.tvMangaName = tvMangaName;
    this.tvMangaSection = tvMangaSection;
    this.tvSuperLike = tvSuperLike;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCollectBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is unattached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCollectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent here only shapes layout params, and addView performs the attach. attachToParent
    // must be false whenever parent is null.
    View root = inflater.inflate(R.layout.view_collect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCollectBinding bind(@NonNull View rootView) {
    // id holds the id being looked up, so after a break it names the missing view.
    int id;
    // Suppose the first eight lookups succeed but super_like_layout is missing. id then holds
    // R.id.super_like_layout when the block is left, and the four TextViews after it are never
    // searched.
    missingId: {
      id = R.id.iv_is_over;
      ImageView ivIsOver = ViewBindings.findChildViewById(rootView, id);
      if (ivIsOver == null) {
        break missingId;
      }

      id = R.id.iv_lock;
      ImageView ivLock = ViewBindings.findChildViewById(rootView, id);
      if (ivLock == null) {
        break missingId;
      }

      id = R.id.iv_pic;
      // findChildViewById returns an unchecked generic type, so a type mismatch shows up here as
      // ClassCastException rather than as a null.
      SimpleDraweeView ivPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.iv_point;
      ImageView ivPoint = ViewBindings.findChildViewById(rootView, id);
      if (ivPoint == null) {
        break missingId;
      }

      id = R.id.iv_select;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.iv_select_bg;
      ImageView ivSelectBg = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectBg == null) {
        break missingId;
      }

      id = R.id.iv_super_like_start;
      ImageView ivSuperLikeStart = ViewBindings.findChildViewById(rootView, id);
      if (ivSuperLikeStart == null) {
        break missingId;
      }

      id = R.id.iv_txt_tag;
      ImageView ivTxtTag = ViewBindings.findChildViewById(rootView, id);
      if (ivTxtTag == null) {
        break missingId;
      }

      id = R.id.super_like_layout;
      RelativeLayout superLikeLayout = ViewBindings.findChildViewById(rootView, id);
      if (superLikeLayout == null) {
        break missingId;
      }

      id = R.id.tv_manga_name;
      TextView tvMangaName = ViewBindings.findChildViewById(rootView, id);
      if (tvMangaName == null) {
        break missingId;
      }

      id = R.id.tv_manga_section;
      TextView tvMangaSection = ViewBindings.findChildViewById(rootView, id);
      if (tvMangaSection == null) {
        break missingId;
      }

      id = R.id.tv_super_like;
      TextView tvSuperLike = ViewBindings.findChildViewById(rootView, id);
      if (tvSuperLike == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter list exactly, because the
      // compiler cannot catch a swap between views of the same type.
      return new ViewCollectBinding((RelativeLayout) rootView,
          ivIsOver, ivLock, ivPic, ivPoint, ivSelect, ivSelectBg, ivSuperLikeStart, ivTxtTag,
          superLikeLayout, tvMangaName, tvMangaSection, tvSuperLike, tvTime);
    }
    // This is reached only through a break, and turns the last id tried into its resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
