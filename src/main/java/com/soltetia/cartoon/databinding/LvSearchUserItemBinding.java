/*
 * Gives typed access to the five child views of the lv_search_user_item layout and its
 * RelativeLayout root. Both inflate methods end in bind, which resolves each child in turn and
 * throws as soon as one is missing, so a constructed instance always has every field set.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.soltetia.cartoon.R;

public final class LvSearchUserItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as SimpleDraweeView, so bind throws ClassCastException if the view found under iv_head
   * is of another class.
   */
  @NonNull
  public final SimpleDraweeView ivHead;

  @NonNull
  public final ImageView ivHeadCover;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final View vNameLineUp;

  private LvSearchUserItemBinding(@NonNull RelativeLayout rootView,
      @NonNull SimpleDraweeView ivHead, @NonNull ImageView ivHeadCover, @NonNull ImageView ivRight,
      @NonNull TextView tvContent, @NonNull View vNameLineUp) {
    this.rootView = rootView;
    this.ivHead = ivHead;
    this.ivHeadCover = ivHeadCover;
    this.ivRight = ivRight;
    this.tvContent = tvContent;
    this.vNameLineUp = vNameLineUp;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LvSearchUserItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the layout params declared on the layout root are dropped and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LvSearchUserItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params during inflation, but attaching happens only in the next
    // step, and only with a non-null parent.
    View root = inflater.inflate(R.layout.lv_search_user_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LvSearchUserItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Setting id before each lookup means a break carries out the id that failed. With iv_head
    // present and iv_head_cover absent, the message names iv_head_cover and the later lookups
    // never run.
    missingId: {
      id = R.id.iv_head;
      SimpleDraweeView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.iv_head_cover;
      ImageView ivHeadCover = ViewBindings.findChildViewById(rootView, id);
      if (ivHeadCover == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.v_name_line_up;
      View vNameLineUp = ViewBindings.findChildViewById(rootView, id);
      if (vNameLineUp == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException unless the layout's root is a RelativeLayout.
      return new LvSearchUserItemBinding((RelativeLayout) rootView, ivHead, ivHeadCover, ivRight,
          tvContent, vNameLineUp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
