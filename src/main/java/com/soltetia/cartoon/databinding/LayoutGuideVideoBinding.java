/*
 * Wraps R.layout.layout_guide_video, whose root is a ConstraintLayout holding one required
 * ImageView, iv_guide, reached through the ivGuide field. inflate creates the tree and calls bind.
 * bind fails with a NullPointerException carrying the resource name of iv_guide when that child is
 * missing.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltetia.cartoon.R;

public final class LayoutGuideVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivGuide;

  private LayoutGuideVideoBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivGuide) {
    this.rootView = rootView;
    this.ivGuide = ivGuide;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGuideVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGuideVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for LayoutParams here; attaching happens through addView below,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_guide_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGuideVideoBinding bind(@NonNull View rootView) {
      int id = R.id.iv_guide;
      ImageView ivGuide = ViewBindings.findChildViewById(rootView, id);
      if (ivGuide == null) {
          String missingId = rootView.getResources().getResourceName(id);
          throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
    
                // Reached only after ivGuide was found; the cast throws ClassCastException if the
                // root is not a ConstraintLayout.
                return new LayoutGuideVideoBinding((ConstraintLayout) rootView, ivGuide);
  }
}
