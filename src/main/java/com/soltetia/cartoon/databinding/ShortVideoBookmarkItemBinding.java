/*
 * Inflates or wraps the short_video_bookmark_item layout and exposes seven views under its
 * ConstraintLayout root: two images, four text views and one plain View. inflate builds the tree
 * detached, attaches it to the parent only if asked, then hands it to bind. bind looks the seven
 * views up in field order; the first one that is not found stops the search and raises a
 * NullPointerException carrying its resource name. A binding is built only when every lookup
 * succeeds, and since all fields are final, each binding keeps the views it was created with.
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

public final class ShortVideoBookmarkItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvState;

  @NonNull
  public final TextView tvUpdate;

  /**
   * Typed as plain View, so callers get no widget-specific methods on it.
   */
  @NonNull
  public final View viewMask;

  private ShortVideoBookmarkItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivImage, @NonNull ImageView ivSelect, @NonNull TextView tvDesc,
      @NonNull TextView tvName, @NonNull TextView tvState, @NonNull TextView tvUpdate,
      @NonNull View viewMask) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.ivSelect = ivSelect;
    this.tvDesc = tvDesc;
    this.tvName = tvName;
    this.tvState = tvState;
    this.tvUpdate = tvUpdate;
    this.viewMask = viewMask;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShortVideoBookmarkItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShortVideoBookmarkItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and adding afterwards means the root is attached at most
    // once; a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.short_video_bookmark_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShortVideoBookmarkItemBinding bind(@NonNull View rootView) {
    // Breaking out of missingId reports the ID of the first view not found.
    int id;
    missingId: {
      // With seven lookups the reported ID depends on order: if iv_image through tv_name are
      // present but tv_state is absent, the error names tv_state even if later views are missing
      // too.
      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.iv_select;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_state;
      TextView tvState = ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      id = R.id.tv_update;
      TextView tvUpdate = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdate == null) {
        break missingId;
      }

      id = R.id.view_mask;
      View viewMask = ViewBindings.findChildViewById(rootView, id);
      if (viewMask == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws.
      return new ShortVideoBookmarkItemBinding((ConstraintLayout) rootView, ivImage, ivSelect,
          tvDesc, tvName, tvState, tvUpdate, viewMask);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
