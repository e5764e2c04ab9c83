/*
 * Gives typed access to the item_detail_manga layout: a RelativeLayout root holding a
 * SimpleDraweeView, an ImageView and a TextView. The inflate overloads create the tree and pass it
 * to bind. bind resolves the three children in order and returns a binding only when all of them
 * exist. Otherwise it throws a NullPointerException carrying the resource name of the first
 * missing child.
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

public final class ItemDetailMangaBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SimpleDraweeView ivCartoonPic;

  @NonNull
  public final ImageView ivIsOver;

  @NonNull
  public final TextView tvCartoonName;

  /**
   * The constructor is private, so instances come only from bind after every child has been found.
   */
  private ItemDetailMangaBinding(@NonNull RelativeLayout rootView,
      @NonNull SimpleDraweeView ivCartoonPic, @NonNull ImageView ivIsOver,
      @NonNull TextView tvCartoonName) {
    this.rootView = rootView;
    this.ivCartoonPic = ivCartoonPic;
    this.ivIsOver = ivIsOver;
    this.tvCartoonName = tvCartoonName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDetailMangaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDetailMangaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to derive layout params. Attaching happens below and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_detail_manga, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDetailMangaBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id of the first one not found.
    int id;
    // Leaving this labeled block with break skips the return and falls through to the exception,
    // which uses whatever id was assigned last.
    missingId: {
      id = R.id.iv_cartoon_pic;
      SimpleDraweeView ivCartoonPic = ViewBindings.findChildViewById(rootView, id);
      if (ivCartoonPic == null) {
        break missingId;
      }

      // If iv_cartoon_pic is found but this view is missing, id is iv_is_over when the break
      // happens, and that name is reported.
      id = R.id.iv_is_over;
      ImageView ivIsOver = ViewBindings.findChildViewById(rootView, id);
      if (ivIsOver == null) {
        break missingId;
      }

      id = R.id.tv_cartoon_name;
      TextView tvCartoonName = ViewBindings.findChildViewById(rootView, id);
      if (tvCartoonName == null) {
        break missingId;
      }

      // This requires a RelativeLayout root, or the cast throws ClassCastException.
      return new ItemDetailMangaBinding((RelativeLayout) rootView, ivCartoonPic, ivIsOver,
          tvCartoonName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
