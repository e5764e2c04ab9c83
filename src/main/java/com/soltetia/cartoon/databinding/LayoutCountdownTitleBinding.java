/*
 * Binds the layout_countdown_title layout, whose root is a RelativeLayout, to typed fields.
 * inflate builds the tree and calls bind. bind looks up four children by id, reuses the root as
 * rlTitle, and throws a NullPointerException naming the first child it cannot find.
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

import com.soltetia.cartoon.R;

public final class LayoutCountdownTitleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivTitle;

  /**
   * This is the same object as rootView, because bind casts the root instead of finding a child.
   */
  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vLine;

  private LayoutCountdownTitleBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivLeft,
      @NonNull ImageView ivTitle, @NonNull RelativeLayout rlTitle, @NonNull TextView tvTitle,
      @NonNull View vLine) {
    this.rootView = rootView;
    this.ivLeft = ivLeft;
    this.ivTitle = ivTitle;
    this.rlTitle = rlTitle;
    this.tvTitle = tvTitle;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCountdownTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCountdownTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching, so the parent only supplies layout params. A true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_countdown_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCountdownTitleBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported below.
    int id;
    // id holds the last id tried, so after a break it names the missing child. For example, with
    // iv_left present and iv_title absent, id is R.id.iv_title.
    missingId: {
      id = R.id.iv_left;
      ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.iv_title;
      ImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here, before tv_title and
      // v_line are checked.
      RelativeLayout rlTitle = (RelativeLayout) rootView;

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_line;
      // vLine is typed as plain View, so any view class with this id is accepted.
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      return new LayoutCountdownTitleBinding((RelativeLayout) rootView, ivLeft, ivTitle, rlTitle,
          tvTitle, vLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
