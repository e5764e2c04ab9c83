/*
 * Gives typed access to six child views of the lv_self_fans_item layout, one of them a nested
 * RelativeLayout, under a RelativeLayout root. The inflate methods inflate the layout and then
 * call bind. bind finds each child under the root, stops at the first missing one, and only then
 * calls the private constructor.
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

public final class LvSelfFansItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivHeadCover;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivRight;

  /**
   * Looked up by rl_child inside the root, so bind needs that id to sit on a RelativeLayout;
   * otherwise the assignment throws ClassCastException.
   */
  @NonNull
  public final RelativeLayout rlChild;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvGroup;

  private LvSelfFansItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivHeadCover,
      @NonNull ImageView ivLeft, @NonNull ImageView ivRight, @NonNull RelativeLayout rlChild,
      @NonNull TextView tvContent, @NonNull TextView tvGroup) {
    this.rootView = rootView;
    this.ivHeadCover = ivHeadCover;
    this.ivLeft = ivLeft;
    this.ivRight = ivRight;
    this.rlChild = rlChild;
    this.tvContent = tvContent;
    this.tvGroup = tvGroup;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LvSelfFansItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LvSelfFansItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses parent only for layout params. The addView below runs only when
    // attachToParent is true, and then it needs a non-null parent.
    View root = inflater.inflate(R.layout.lv_self_fans_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LvSelfFansItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // id is assigned before each lookup so that, after a break, it still names the missing view.
    // Lookups run in field order, so if both iv_left and tv_group are absent the message names
    // iv_left.
    missingId: {
      id = R.id.iv_head_cover;
      ImageView ivHeadCover = ViewBindings.findChildViewById(rootView, id);
      if (ivHeadCover == null) {
        break missingId;
      }

      id = R.id.iv_left;
      ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.rl_child;
      RelativeLayout rlChild = ViewBindings.findChildViewById(rootView, id);
      if (rlChild == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_group;
      TextView tvGroup = ViewBindings.findChildViewById(rootView, id);
      if (tvGroup == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new LvSelfFansItemBinding((RelativeLayout) rootView, ivHeadCover, ivLeft, ivRight,
          rlChild, tvContent, tvGroup);
    }
    // getResourceName gives the readable package:id/entry form of the id for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
