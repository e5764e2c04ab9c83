/*
 * Wraps a layout whose root is itself a SimpleDraweeView and exposes it through getRoot. Both
 * inflate overloads lead to bind, which only null-checks and casts the root, so there are no child
 * lookups.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.soltetia.cartoon.R;

public final class ViewTopicDetailPicBinding implements ViewBinding {
  @NonNull
  private final SimpleDraweeView rootView;

  private ViewTopicDetailPicBinding(@NonNull SimpleDraweeView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public SimpleDraweeView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTopicDetailPicBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from any container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTopicDetailPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_topic_detail_pic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTopicDetailPicBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Fails with ClassCastException if the view passed in is not a SimpleDraweeView.
    return new ViewTopicDetailPicBinding((SimpleDraweeView) rootView);
  }
}
