/*
 * Binds the item_home_recent_read layout, holding an ImageView and two TextViews under a
 * ConstraintLayout root. Each inflate overload creates the view tree and hands its root to bind.
 * bind resolves iv_image, tv_sub_title and tv_title in that order and builds the holder once all
 * three are found. Otherwise it throws a NullPointerException naming the first id that returned
 * null.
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

public final class ItemHomeRecentReadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  private ItemHomeRecentReadBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivImage, @NonNull TextView tvSubTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeRecentReadBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attachment; the root's layout parameters are then not
    // derived from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeRecentReadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so attaching happens only through the explicit addView
    // that follows.
    View root = inflater.inflate(R.layout.item_home_recent_read, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeRecentReadBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Lookups stop at the first miss; for example, with tv_sub_title absent, id is
    // R.id.tv_sub_title at the break and tv_title is never searched.
    missingId: {
      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; a layout whose root is another type throws
      // ClassCastException here.
      return new ItemHomeRecentReadBinding((ConstraintLayout) rootView, ivImage, tvSubTitle,
          tvTitle);
    }
    // id holds the lookup that failed, and getResourceName gives its readable name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
