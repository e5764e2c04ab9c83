/*
 * Binds the view_read_section_progress layout to typed fields. Its root is a RelativeLayout
 * holding two side ImageViews, a SeekBar and a progress TextView. inflate creates the view tree
 * and hands it to bind. bind looks up the four children in a fixed order and returns a holder only
 * when all are present. Otherwise it throws a NullPointerException carrying the resource name of
 * the first missing id.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltetia.cartoon.R;

public final class ViewReadSectionProgressBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivReadSectionLeft;

  @NonNull
  public final ImageView ivReadSectionRight;

  @NonNull
  public final SeekBar sbProgress;

  @NonNull
  public final TextView tvProgress;

  private ViewReadSectionProgressBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivReadSectionLeft, @NonNull ImageView ivReadSectionRight,
      @NonNull SeekBar sbProgress, @NonNull TextView tvProgress) {
    this.rootView = rootView;
    this.ivReadSectionLeft = ivReadSectionLeft;
    this.ivReadSectionRight = ivReadSectionRight;
    this.sbProgress = sbProgress;
    this.tvProgress = tvProgress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewReadSectionProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewReadSectionProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params, and attaching is deferred to the check below.
    // With attachToParent true, a null parent makes addView throw.
    View root = inflater.inflate(R.layout.view_read_section_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewReadSectionProgressBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups go left image, right image, seek bar, then text. The id left in place by a break is
    // the first missing one, so with sb_progress and tv_progress both absent the message names
    // only sb_progress.
    missingId: {
      id = R.id.iv_read_section_left;
      ImageView ivReadSectionLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivReadSectionLeft == null) {
        break missingId;
      }

      id = R.id.iv_read_section_right;
      ImageView ivReadSectionRight = ViewBindings.findChildViewById(rootView, id);
      if (ivReadSectionRight == null) {
        break missingId;
      }

      id = R.id.sb_progress;
      SeekBar sbProgress = ViewBindings.findChildViewById(rootView, id);
      if (sbProgress == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root that is not a RelativeLayout throws
      // ClassCastException after all four lookups succeed.
      return new ViewReadSectionProgressBinding((RelativeLayout) rootView, ivReadSectionLeft,
          ivReadSectionRight, sbProgress, tvProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
