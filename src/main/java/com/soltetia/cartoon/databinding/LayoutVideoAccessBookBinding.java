/*
 * Gives typed access to the views of the layout_video_access_book resource: a SimpleDraweeView
 * image and a TextView description under a RelativeLayout root. inflate produces the tree and
 * forwards its root to bind. bind finds both children by ID, throws with the resource name of the
 * first one absent, and otherwise returns a binding whose getRoot is that root.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.soltetia.cartoon.R;

public final class LayoutVideoAccessBookBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SimpleDraweeView ivVideoAccessImage;

  @NonNull
  public final TextView tvVideoAccessDescribe;

  private LayoutVideoAccessBookBinding(@NonNull RelativeLayout rootView,
      @NonNull SimpleDraweeView ivVideoAccessImage, @NonNull TextView tvVideoAccessDescribe) {
    this.rootView = rootView;
    this.ivVideoAccessImage = ivVideoAccessImage;
    this.tvVideoAccessDescribe = tvVideoAccessDescribe;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVideoAccessBookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVideoAccessBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets a given parent supply layout params while the returned view
    // stays the layout's root, which bind needs.
    View root = inflater.inflate(R.layout.layout_video_access_book, parent, false);
    // Requires a non-null parent when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVideoAccessBookBinding bind(@NonNull View rootView) {
    int id;
    // Because id is set before each lookup, a break here carries the ID of the missing view down
    // to the throw; the image is checked before the description.
    missingId: {
      id = R.id.iv_video_access_image;
      SimpleDraweeView ivVideoAccessImage = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoAccessImage == null) {
        break missingId;
      }

      id = R.id.tv_video_access_describe;
      TextView tvVideoAccessDescribe = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoAccessDescribe == null) {
        break missingId;
      }

      // The root is cast only here, after both lookups succeeded, so a root that is not a
      // RelativeLayout throws ClassCastException at this point.
      return new LayoutVideoAccessBookBinding((RelativeLayout) rootView, ivVideoAccessImage,
          tvVideoAccessDescribe);
    }
    // If tv_video_access_describe is missing, id holds its ID and the message ends in
    // id/tv_video_access_describe.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
