/*
 * Holds the ConstraintLayout root of the short_video_program_item layout, along with a lock image,
 * a playing image and a name text. The inflate overloads create the tree and pass it to bind,
 * which finds iv_lock, iv_playing and tv_name in that order. It builds the holder only when all
 * three exist, and names the first one absent in a NullPointerException.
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

public final class ShortVideoProgramItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivLock;

  @NonNull
  public final ImageView ivPlaying;

  @NonNull
  public final TextView tvName;

  private ShortVideoProgramItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivLock, @NonNull ImageView ivPlaying, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivLock = ivLock;
    this.ivPlaying = ivPlaying;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShortVideoProgramItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShortVideoProgramItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, supplies layout params for the root, but the inflater never attaches;
    // addView below does that only when attachToParent is true.
    View root = inflater.inflate(R.layout.short_video_program_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Only the first missing child is reported: with both iv_playing and tv_name absent, the block
   * breaks at iv_playing and the message names it.
   */
  @NonNull
  public static ShortVideoProgramItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_lock;
      ImageView ivLock = ViewBindings.findChildViewById(rootView, id);
      if (ivLock == null) {
        break missingId;
      }

      id = R.id.iv_playing;
      ImageView ivPlaying = ViewBindings.findChildViewById(rootView, id);
      if (ivPlaying == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The fields are final, so a holder keeps these exact views for its whole lifetime.
      return new ShortVideoProgramItemBinding((ConstraintLayout) rootView, ivLock, ivPlaying, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
