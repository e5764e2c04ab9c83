/*
 * Binds the short_video_history_entrance layout: a ConstraintLayout root holding a
 * RealtimeBlurView, an ImageView and two TextViews. inflate produces the tree and forwards it to
 * bind. bind looks up each child in turn, and the first failed lookup ends the search with a
 * NullPointerException naming that id. When all four are found, bind calls the private
 * constructor, so every field of a returned instance is set.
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

import com.github.mmin18.widget.RealtimeBlurView;
import com.soltetia.cartoon.R;

/**
 * Holds typed references to the views of R.layout.short_video_history_entrance. Instances come only from
 * inflate or bind, so every field is non-null once construction returns.
 */
public final class ShortVideoHistoryEntranceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RealtimeBlurView blurView;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final TextView tvProgramName;

  @NonNull
  public final TextView tvVideoName;

  /**
   * The constructor does nothing but assign; the guarantee that each view is present comes from
   * bind.
   */
  private ShortVideoHistoryEntranceBinding(@NonNull ConstraintLayout rootView,
      @NonNull RealtimeBlurView blurView, @NonNull ImageView ivImage,
      @NonNull TextView tvProgramName, @NonNull TextView tvVideoName) {
    this.rootView = rootView;
    this.blurView = blurView;
    this.ivImage = ivImage;
    this.tvProgramName = tvProgramName;
    this.tvVideoName = tvVideoName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShortVideoHistoryEntranceBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the returned root is unattached and has no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShortVideoHistoryEntranceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses the parent for layout params only, and attaching waits for addView. A true
    // attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.short_video_history_entrance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShortVideoHistoryEntranceBinding bind(@NonNull View rootView) {
    // id holds the id being looked up, so after a break it names the missing view.
    int id;
    // Suppose blur_view and iv_image resolve but tv_program_name does not. id then holds
    // R.id.tv_program_name when the block is left, and tv_video_name is never looked up.
    missingId: {
      id = R.id.blur_view;
      RealtimeBlurView blurView = ViewBindings.findChildViewById(rootView, id);
      if (blurView == null) {
        break missingId;
      }

      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.tv_program_name;
      TextView tvProgramName = ViewBindings.findChildViewById(rootView, id);
      if (tvProgramName == null) {
        break missingId;
      }

      id = R.id.tv_video_name;
      TextView tvVideoName = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoName == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed; otherwise it throws
      // ClassCastException.
      return new ShortVideoHistoryEntranceBinding((ConstraintLayout) rootView,
          blurView, ivImage, tvProgramName, tvVideoName);
    }
    // The resource name of the failing id is resolved here so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
