/*
 * Binds a RelativeLayout-rooted layout that holds a LargerImageView and a SimpleDraweeView.
 * inflate creates the view tree and hands it to bind, which looks up each child by id and stores
 * both in final fields. If a child is not found, bind fails at once with the resource name of that
 * id.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.common.view.LargerImageView.LargerImageView;

public final class ViewTopicDetailPicWithLargerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LargerImageView largerview;

  @NonNull
  public final SimpleDraweeView simpleDraweeView;

  private ViewTopicDetailPicWithLargerBinding(@NonNull RelativeLayout rootView,
      @NonNull LargerImageView largerview, @NonNull SimpleDraweeView simpleDraweeView) {
    this.rootView = rootView;
    this.largerview = largerview;
    this.simpleDraweeView = simpleDraweeView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTopicDetailPicWithLargerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTopicDetailPicWithLargerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater derive layout params from the
    // parent while leaving the attach to the explicit addView below; attachToParent true with a
    // null parent throws at addView.
    View root = inflater.inflate(R.layout.view_topic_detail_pic_with_larger, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTopicDetailPicWithLargerBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its id before searching, so breaking out of this block leaves id naming
    // the view that was missing; largerview is checked first, so it is the one reported when both
    // are absent.
    missingId: {
      id = R.id.largerview;
      LargerImageView largerview = ViewBindings.findChildViewById(rootView, id);
      if (largerview == null) {
        break missingId;
      }

      id = R.id.simpleDraweeView;
      SimpleDraweeView simpleDraweeView = ViewBindings.findChildViewById(rootView, id);
      if (simpleDraweeView == null) {
        break missingId;
      }

      return new ViewTopicDetailPicWithLargerBinding((RelativeLayout) rootView, largerview,
          simpleDraweeView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
