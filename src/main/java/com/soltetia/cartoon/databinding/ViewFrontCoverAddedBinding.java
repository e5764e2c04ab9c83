/*
 * Binds the view_front_cover_added layout: inflate builds the view tree, and bind pulls four named
 * children out of it by id into final fields, with the FrameLayout root also serving as
 * flCircleCover. The lookups run in a fixed order, and the first absent child ends the bind with a
 * NullPointerException naming that id. A binding instance therefore exists only when every child
 * was found.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltetia.cartoon.R;

public final class ViewFrontCoverAddedBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flCircleCover;

  @NonNull
  public final ImageView ivCircleCover;

  @NonNull
  public final RelativeLayout rlCircleCover;

  @NonNull
  public final TextView tvCircleCover;

  @NonNull
  public final TextView tvCircleCoversD;

  private ViewFrontCoverAddedBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flCircleCover, @NonNull ImageView ivCircleCover,
      @NonNull RelativeLayout rlCircleCover, @NonNull TextView tvCircleCover,
      @NonNull TextView tvCircleCoversD) {
    this.rootView = rootView;
    this.flCircleCover = flCircleCover;
    this.ivCircleCover = ivCircleCover;
    this.rlCircleCover = rlCircleCover;
    this.tvCircleCover = tvCircleCover;
    this.tvCircleCoversD = tvCircleCoversD;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFrontCoverAddedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFrontCoverAddedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_front_cover_added, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFrontCoverAddedBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id for the error message.
    int id;
    missingId: {
      // flCircleCover is the root itself cast to FrameLayout, not a looked-up child, so it never
      // takes the missing-id path; a root of another type throws ClassCastException here.
      FrameLayout flCircleCover = (FrameLayout) rootView;

      id = R.id.iv_circle_cover;
      // findChildViewById searches the views beneath rootView and returns null when none carries
      // the id.
      ImageView ivCircleCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCircleCover == null) {
        break missingId;
      }

      id = R.id.rl_circle_cover;
      RelativeLayout rlCircleCover = ViewBindings.findChildViewById(rootView, id);
      if (rlCircleCover == null) {
        break missingId;
      }

      id = R.id.tv_circle_cover;
      TextView tvCircleCover = ViewBindings.findChildViewById(rootView, id);
      if (tvCircleCover == null) {
        break missingId;
      }

      id = R.id.tv_circle_covers_d;
      TextView tvCircleCoversD = ViewBindings.findChildViewById(rootView, id);
      if (tvCircleCoversD == null) {
        break missingId;
      }

      return new ViewFrontCoverAddedBinding((FrameLayout) rootView, flCircleCover, ivCircleCover,
          rlCircleCover, tvCircleCover, tvCircleCoversD);
    }
    // id still holds the last id tried, which is the one that came back null. For example, with
    // the image present but rl_circle_cover absent, the message ends with that id's full resource
    // name, of the form package:id/rl_circle_cover.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
