/*
 * Binds the home topic item, a RelativeLayout root holding a corner overlay ImageView and a drawee
 * topic picture. Both inflate overloads inflate the topic layout and pass its root to bind. bind
 * requires both children and builds the binding only after finding them, so callers can use the
 * two fields without null checks.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.soltetia.cartoon.R;

public final class HlvHomeTopicItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivCoverCorners;

  @NonNull
  public final SimpleDraweeView ivTopicPic;

  private HlvHomeTopicItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivCoverCorners, @NonNull SimpleDraweeView ivTopicPic) {
    this.rootView = rootView;
    this.ivCoverCorners = ivCoverCorners;
    this.ivTopicPic = ivTopicPic;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HlvHomeTopicItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HlvHomeTopicItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the returned view is the item root. When attachToParent
    // is true, parent must be non-null for the manual addView.
    View root = inflater.inflate(R.layout.hlv_home_topic_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HlvHomeTopicItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The corner overlay is checked before the picture. When both are absent, the exception names
    // iv_cover_corners, because the first break leaves the block before iv_topic_pic is tried.
    missingId: {
      id = R.id.iv_cover_corners;
      ImageView ivCoverCorners = ViewBindings.findChildViewById(rootView, id);
      if (ivCoverCorners == null) {
        break missingId;
      }

      id = R.id.iv_topic_pic;
      SimpleDraweeView ivTopicPic = ViewBindings.findChildViewById(rootView, id);
      if (ivTopicPic == null) {
        break missingId;
      }

      // A non-RelativeLayout root fails this cast with ClassCastException rather than the
      // missing-view exception.
      return new HlvHomeTopicItemBinding((RelativeLayout) rootView, ivCoverCorners, ivTopicPic);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
