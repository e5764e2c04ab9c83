/*
 * Binds a layout that is only a SimpleDraweeView and exposes that single view both as the root and
 * as ivMangaCover. inflate hands the new tree to bind, which null-checks it and casts it.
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

public final class ViewTopicPicImageBinding implements ViewBinding {
  @NonNull
  private final SimpleDraweeView rootView;

  @NonNull
  public final SimpleDraweeView ivMangaCover;

  private ViewTopicPicImageBinding(@NonNull SimpleDraweeView rootView,
      @NonNull SimpleDraweeView ivMangaCover) {
    this.rootView = rootView;
    this.ivMangaCover = ivMangaCover;
  }

  @Override
  @NonNull
  public SimpleDraweeView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTopicPicImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTopicPicImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately through addView, so the binding is built the same way with or
    // without a parent; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.view_topic_pic_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTopicPicImageBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup here: ivMangaCover and rootView are the same object, so changes made through
    // either field affect one view.
    SimpleDraweeView ivMangaCover = (SimpleDraweeView) rootView;

    return new ViewTopicPicImageBinding((SimpleDraweeView) rootView, ivMangaCover);
  }
}
