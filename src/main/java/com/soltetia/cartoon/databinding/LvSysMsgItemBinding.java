/*
 * Gives typed access to the eight child views of the lv_sys_msg_item layout and its RelativeLayout
 * root. Callers inflate through either inflate method, both of which end in bind, or call bind on
 * a root they already have. bind looks up each child in a fixed order and throws on the first one
 * absent, so a built instance always has every view.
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

public final class LvSysMsgItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as SimpleDraweeView, so bind throws ClassCastException if iv_head resolves to another
   * view class.
   */
  @NonNull
  public final SimpleDraweeView ivHead;

  @NonNull
  public final View lineAll;

  @NonNull
  public final View lineHalf;

  @NonNull
  public final TextView tvContentAppend;

  @NonNull
  public final TextView tvMsgContent;

  @NonNull
  public final TextView tvMsgName;

  @NonNull
  public final TextView tvMsgTime;

  /**
   * An ImageView despite the tv prefix, and bind looks up tv_select_all with that type.
   */
  @NonNull
  public final ImageView tvSelectAll;

  private LvSysMsgItemBinding(@NonNull RelativeLayout rootView, @NonNull SimpleDraweeView ivHead,
      @NonNull View lineAll, @NonNull View lineHalf, @NonNull TextView tvContentAppend,
      @NonNull TextView tvMsgContent, @NonNull TextView tvMsgName, @NonNull TextView tvMsgTime,
      @NonNull ImageView tvSelectAll) {
    this.rootView = rootView;
    this.ivHead = ivHead;
    this.lineAll = lineAll;
    this.lineHalf = lineHalf;
    this.tvContentAppend = tvContentAppend;
    this.tvMsgContent = tvMsgContent;
    this.tvMsgName = tvMsgName;
    this.tvMsgTime = tvMsgTime;
    this.tvSelectAll = tvSelectAll;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LvSysMsgItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so layout params declared on the layout's root are dropped and the view
    // is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LvSysMsgItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params here. The addView below runs only if attachToParent is
    // true, and then it needs a non-null parent.
    View root = inflater.inflate(R.layout.lv_sys_msg_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LvSysMsgItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // id is updated before every lookup, so a break carries the id that failed. With line_all
    // missing, iv_head is found first, the block stops at line_all, and the six later lookups
    // never run.
    missingId: {
      id = R.id.iv_head;
      SimpleDraweeView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.line_all;
      View lineAll = ViewBindings.findChildViewById(rootView, id);
      if (lineAll == null) {
        break missingId;
      }

      id = R.id.line_half;
      View lineHalf = ViewBindings.findChildViewById(rootView, id);
      if (lineHalf == null) {
        break missingId;
      }

      id = R.id.tv_content_append;
      TextView tvContentAppend = ViewBindings.findChildViewById(rootView, id);
      if (tvContentAppend == null) {
        break missingId;
      }

      id = R.id.tv_msg_content;
      TextView tvMsgContent = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgContent == null) {
        break missingId;
      }

      id = R.id.tv_msg_name;
      TextView tvMsgName = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgName == null) {
        break missingId;
      }

      id = R.id.tv_msg_time;
      TextView tvMsgTime = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgTime == null) {
        break missingId;
      }

      id = R.id.tv_select_all;
      ImageView tvSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectAll == null) {
        break missingId;
      }

      // Throws ClassCastException unless the root is a RelativeLayout, the type getRoot returns.
      return new LvSysMsgItemBinding((RelativeLayout) rootView, ivHead, lineAll, lineHalf,
          tvContentAppend, tvMsgContent, tvMsgName, tvMsgTime, tvSelectAll);
    }
    // getResourceName turns the id into package:id/entry text for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
