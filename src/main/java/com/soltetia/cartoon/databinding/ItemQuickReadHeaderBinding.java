/*
 * Wraps the quick-read header layout: inflate builds item_quick_read_header and passes the root to
 * bind, which resolves two ImageViews, a plain View and five TextViews by id and stores them with
 * the LinearLayout root. The fields are final, so a holder stays tied to the one header tree it
 * was built from, and callers read the public fields to fill it. A layout that lacks any of the
 * eight ids makes bind throw instead of returning a holder.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltetia.cartoon.R;

public final class ItemQuickReadHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivMangaDetail;

  /**
   * Typed only as View, so nothing beyond base View behaviour is available without a cast.
   */
  @NonNull
  public final View space;

  @NonNull
  public final TextView tvMangaIntro;

  @NonNull
  public final TextView tvMangaName;

  @NonNull
  public final TextView tvMangaTheme1;

  @NonNull
  public final TextView tvMangaTheme2;

  @NonNull
  public final TextView tvMangaUpdate;

  private ItemQuickReadHeaderBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull ImageView ivMangaDetail, @NonNull View space, @NonNull TextView tvMangaIntro,
      @NonNull TextView tvMangaName, @NonNull TextView tvMangaTheme1,
      @NonNull TextView tvMangaTheme2, @NonNull TextView tvMangaUpdate) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivMangaDetail = ivMangaDetail;
    this.space = space;
    this.tvMangaIntro = tvMangaIntro;
    this.tvMangaName = tvMangaName;
    this.tvMangaTheme1 = tvMangaTheme1;
    this.tvMangaTheme2 = tvMangaTheme2;
    this.tvMangaUpdate = tvMangaUpdate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQuickReadHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root takes no layout params from a container and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQuickReadHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here; attaching is done by addView below, which needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_quick_read_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQuickReadHeaderBinding bind(@NonNull View rootView) {
    // Leaves the labelled block with id set to the first missing view.
    int id;
    missingId: {
      id = R.id.iv_close;
      // findChildViewById searches the root's descendants, so an id placed on the root itself
      // would not be found here.
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_manga_detail;
      ImageView ivMangaDetail = ViewBindings.findChildViewById(rootView, id);
      if (ivMangaDetail == null) {
        break missingId;
      }

      id = R.id.space;
      View space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.tv_manga_intro;
      TextView tvMangaIntro = ViewBindings.findChildViewById(rootView, id);
      if (tvMangaIntro == null) {
        break missingId;
      }

      id = R.id.tv_manga_name;
      TextView tvMangaName = ViewBindings.findChildViewById(rootView, id);
      if (tvMangaName == null) {
        break missingId;
      }

      id = R.id.tv_manga_theme1;
      TextView tvMangaTheme1 = ViewBindings.findChildViewById(rootView, id);
      if (tvMangaTheme1 == null) {
        break missingId;
      }

      id = R.id.tv_manga_theme2;
      TextView tvMangaTheme2 = ViewBindings.findChildViewById(rootView, id);
      if (tvMangaTheme2 == null) {
        break missingId;
      }

      id = R.id.tv_manga_update;
      TextView tvMangaUpdate = ViewBindings.findChildViewById(rootView, id);
      if (tvMangaUpdate == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; another root type throws
      // ClassCastException.
      return new ItemQuickReadHeaderBinding((LinearLayout) rootView, ivClose, ivMangaDetail, space,
          tvMangaIntro, tvMangaName, tvMangaTheme1, tvMangaTheme2, tvMangaUpdate);
    }
    // Ids are checked in field order, so with both tv_manga_theme1 and tv_manga_update absent the
    // message names tv_manga_theme1.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
