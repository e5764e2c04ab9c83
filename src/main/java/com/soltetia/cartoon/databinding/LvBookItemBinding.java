/*
 * Binds the lv_book_item layout, a list row whose RelativeLayout root carries a selection marker,
 * cover image and its overlays, a continue-reading block, a like badge and title, author and
 * latest-content labels. inflate builds the tree and passes it to bind, which looks up sixteen
 * children by id in field order and throws on the first one absent. The seventeenth field,
 * rlListItem, is not looked up: it is the root itself, so rootView and rlListItem refer to one
 * object. The cover is a Fresco SimpleDraweeView, while the other images are plain ImageViews.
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

public final class LvBookItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Despite the ibtn prefix this is typed as an ImageView; bind assigns the view found under
   * R.id.ibtn_select_item to this type.
   */
  @NonNull
  public final ImageView ibtnSelectItem;

  @NonNull
  public final ImageView ivCoverCorners;

  @NonNull
  public final ImageView ivIsOver;

  @NonNull
  public final ImageView ivLock;

  /**
   * The only Fresco view in the row; the value found under R.id.iv_manga_cover is assigned to
   * SimpleDraweeView, so a plain ImageView under that id throws ClassCastException in bind.
   */
  @NonNull
  public final SimpleDraweeView ivMangaCover;

  @NonNull
  public final ImageView ivNewest;

  @NonNull
  public final ImageView ivSelectBg;

  @NonNull
  public final ImageView ivSuperLikeStart;

  @NonNull
  public final ImageView ivTxtTag;

  @NonNull
  public final RelativeLayout rlGoonRead;

  /**
   * Same object as rootView and as the result of getRoot, so changing this view changes the whole
   * row.
   */
  @NonNull
  public final RelativeLayout rlListItem;

  @NonNull
  public final RelativeLayout superLikeLayout;

  @NonNull
  public final TextView tvGoonRead;

  @NonNull
  public final TextView tvMangaAuthor;

  @NonNull
  public final TextView tvMangaName;

  @NonNull
  public final TextView tvMangaNewestContent;

  @NonNull
  public final TextView tvSuperLike;

  private LvBookItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ibtnSelectItem,
      @NonNull ImageView ivCoverCorners, @NonNull ImageView ivIsOver, @NonNull ImageView ivLock,
      @NonNull SimpleDraweeView ivMangaCover, @NonNull ImageView ivNewest,
      @NonNull ImageView ivSelectBg, @NonNull ImageView ivSuperLikeStart,
      @NonNull ImageView ivTxtTag, @NonNull RelativeLayout rlGoonRead,
      @NonNull RelativeLayout rlListItem, @NonNull RelativeLayout superLikeLayout,
      @NonNull TextView tvGoonRead, @NonNull TextView tvMangaAuthor, @NonNull TextView tvMangaName,
      @NonNull TextView tvMangaNewestContent, @NonNull TextView tvSuperLike) {
    this.rootView = rootView;
    this.ibtnSelectItem = ibtnSelectItem;
    this.ivCoverCorners = ivCoverCorners;
    this.ivIsOver = ivIsOver;
    this.ivLock = ivLock;
    this.ivMangaCover = ivMangaCover;
    this.ivNewest = ivNewest;
    this.ivSelectBg = ivSelectBg;
    this.ivSuperLikeStart = ivSuperLikeStart;
    this.ivTxtTag = ivTxtTag;
    this.rlGoonRead = rlGoonRead;
    this.rlListItem = rlListItem;
    this.superLikeLayout = superLikeLayout;
    this.tvGoonRead = tvGoonRead;
    this.tvMangaAuthor = tvMangaAuthor;
    this.tvMangaName = tvMangaName;
    this.tvMangaNewestContent = tvMangaNewestContent;
    this.tvSuperLike = tvSuperLike;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LvBookItemBinding inflate(@NonNull LayoutInflater inflater) {
    // The row is not attached and gets no list or container layout params, which matters when it
    // is later placed inside an adapter view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LvBookItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only sets layout params; the inflater never attaches. addView below does that
    // when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.lv_book_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LvBookItemBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id still in "id".
    int id;
    // id is set before each lookup so the throw after this block can report the first absent
    // child.
    missingId: {
      id = R.id.ibtn_select_item;
      ImageView ibtnSelectItem = ViewBindings.findChildViewById(rootView, id);
      if (ibtnSelectItem == null) {
        break missingId;
      }

      id = R.id.iv_cover_corners;
      ImageView ivCoverCorners = ViewBindings.findChildViewById(rootView, id);
      if (ivCoverCorners == null) {
        break missingId;
      }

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

      id = R.id.iv_manga_cover;
      SimpleDraweeView ivMangaCover = ViewBindings.findChildViewById(rootView, id);
      if (ivMangaCover == null) {
        break missingId;
      }

      id = R.id.iv_newest;
      ImageView ivNewest = ViewBindings.findChildViewById(rootView, id);
      if (ivNewest == null) {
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

      id = R.id.rl_goon_read;
      RelativeLayout rlGoonRead = ViewBindings.findChildViewById(rootView, id);
      if (rlGoonRead == null) {
        break missingId;
      }

      // No lookup here and id is not updated, since the root itself serves as this field; the cast
      // throws ClassCastException if the root is not a RelativeLayout, before any later lookup
      // runs.
      RelativeLayout rlListItem = (RelativeLayout) rootView;

      // From here the lookups go on as before; a break after this point still reports the right
      // id, because each step sets id again.
      id = R.id.super_like_layout;
      RelativeLayout superLikeLayout = ViewBindings.findChildViewById(rootView, id);
      if (superLikeLayout == null) {
        break missingId;
      }

      id = R.id.tv_goon_read;
      TextView tvGoonRead = ViewBindings.findChildViewById(rootView, id);
      if (tvGoonRead == null) {
        break missingId;
      }

      id = R.id.tv_manga_author;
      TextView tvMangaAuthor = ViewBindings.findChildViewById(rootView, id);
      if (tvMangaAuthor == null) {
        break missingId;
      }

      id = R.id.tv_manga_name;
      TextView tvMangaName = ViewBindings.findChildViewById(rootView, id);
      if (tvMangaName == null) {
        break missingId;
      }

      id = R.id.tv_manga_newest_content;
      TextView tvMangaNewestContent = ViewBindings.findChildViewById(rootView, id);
      if (tvMangaNewestContent == null) {
        break missingId;
      }

      id = R.id.tv_super_like;
      TextView tvSuperLike = ViewBindings.findChildViewById(rootView, id);
      if (tvSuperLike == null) {
        break missingId;
      }

      // All sixteen lookups succeeded to get here; the root appears twice in the call, once as
      // rootView and once as rlListItem.
      return new LvBookItemBinding((RelativeLayout) rootView, ibtnSelectItem, ivCoverCorners,
          ivIsOver, ivLock, ivMangaCover, ivNewest, ivSelectBg, ivSuperLikeStart, ivTxtTag,
          rlGoonRead, rlListItem, superLikeLayout, tvGoonRead, tvMangaAuthor, tvMangaName,
          tvMangaNewestContent, tvSuperLike);
    }
    // Example: if every view through rl_goon_read is found but super_like_layout is not, id holds
    // R.id.super_like_layout and that resource name ends the message.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
