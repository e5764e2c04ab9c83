/*
 * Binds the admin operation panel: a RelativeLayout holding one EditText, one ImageView and
 * thirteen TextViews. inflate builds it from R.layout.admin_more_operation, and every path ends in
 * bind. bind looks up fifteen ids in declaration order, from et_content to tv_username. The first
 * missing id stops the walk and is named in a NullPointerException, so a returned instance never
 * has a null field. The root is cast to RelativeLayout only once every lookup has passed.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltetia.cartoon.R;

public final class AdminMoreOperationBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object that was passed to bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The only EditText here; the other fourteen looked-up views are one ImageView and thirteen
   * TextViews.
   */
  @NonNull
  public final EditText etContent;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvCheckSuccessComment;

  @NonNull
  public final TextView tvDelAllComment;

  @NonNull
  public final TextView tvDelHead;

  @NonNull
  public final TextView tvDelNickname;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvId;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvPush;

  @NonNull
  public final TextView tvStopAccountComment;

  @NonNull
  public final TextView tvStopAccountUse;

  @NonNull
  public final TextView tvStopDeviceComment;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUsername;

  /**
   * The parameters follow bind's lookup order, which matches the field order. Thirteen of them are
   * TextViews, so swapping two still compiles and would quietly wire a field to the wrong view;
   * keep both orders aligned when adding a view.
   */
  private AdminMoreOperationBinding(@NonNull RelativeLayout rootView, @NonNull EditText etContent,
      @NonNull ImageView ivClose, @NonNull TextView tvCheckSuccessComment,
      @NonNull TextView tvDelAllComment, @NonNull TextView tvDelHead,
      @NonNull TextView tvDelNickname, @NonNull TextView tvEmail, @NonNull TextView tvId,
      @NonNull TextView tvPhone, @NonNull TextView tvPush,
      @NonNull TextView tvStopAccountComment, @NonNull TextView tvStopAccountUse,
      @NonNull TextView tvStopDeviceComment, @NonNull TextView tvTitle,
      @NonNull TextView tvUsername) {
    this.rootView = rootView;
    this.etContent = etContent;
    this.ivClose = ivClose;
    this.tvCheckSuccessComment = tvCheckSuccessComment;
    this.tvDelAllComment = tvDelAllComment;
    this.tvDelHead = tvDelHead;
    this.tvDelNickname = tvDelNickname;
    this.tvEmail = tvEmail;
    this.tvId = tvId;
    this.tvPhone = tvPhone;
    this.tvPush = tvPush;
    this.tvStopAccountComment = tvStopAccountComment;
    this.tvStopAccountUse = tvStopAccountUse;
    this.tvStopDeviceComment = tvStopDeviceComment;
    this.tvTitle = tvTitle;
    this.tvUsername = tvUsername;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdminMoreOperationBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument overload with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdminMoreOperationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand so bind gets the new panel rather than the parent; parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.admin_more_operation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree that contains all fifteen ids below its root and whose root is a
   * RelativeLayout.
   */
  @NonNull
  public static AdminMoreOperationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.et_content;
      // The generic result is cast to EditText on assignment, so a view of another class under
      // this id throws ClassCastException rather than breaking out.
      EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_check_success_comment;
      TextView tvCheckSuccessComment = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckSuccessComment == null) {
        break missingId;
      }

      id = R.id.tv_del_all_comment;
      TextView tvDelAllComment = ViewBindings.findChildViewById(rootView, id);
      if (tvDelAllComment == null) {
        break missingId;
      }

      id = R.id.tv_del_head;
      TextView tvDelHead = ViewBindings.findChildViewById(rootView, id);
      if (tvDelHead == null) {
        break missingId;
      }

      id = R.id.tv_del_nickname;
      TextView tvDelNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvDelNickname == null) {
        break missingId;
      }

      id = R.id.tv_email;
      TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tv_id;
      TextView tvId = ViewBindings.findChildViewById(rootView, id);
      if (tvId == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_push;
      TextView tvPush = ViewBindings.findChildViewById(rootView, id);
      if (tvPush == null) {
        break missingId;
      }

      id = R.id.tv_stop_account_comment;
      TextView tvStopAccountComment = ViewBindings.findChildViewById(rootView, id);
      if (tvStopAccountComment == null) {
        break missingId;
      }

      id = R.id.tv_stop_account_use;
      TextView tvStopAccountUse = ViewBindings.findChildViewById(rootView, id);
      if (tvStopAccountUse == null) {
        break missingId;
      }

      id = R.id.tv_stop_device_comment;
      TextView tvStopDeviceComment = ViewBindings.findChildViewById(rootView, id);
      if (tvStopDeviceComment == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_username;
      TextView tvUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvUsername == null) {
        break missingId;
      }

      // The cast runs only after all fifteen lookups, so missing ids are reported before a wrong
      // root type.
      return new AdminMoreOperationBinding((RelativeLayout) rootView, etContent, ivClose,
          tvCheckSuccessComment, tvDelAllComment, tvDelHead, tvDelNickname, tvEmail, tvId, tvPhone,
          tvPush, tvStopAccountComment, tvStopAccountUse, tvStopDeviceComment, tvTitle, tvUsername);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // If iv_close and tv_title are both missing, the walk stops at iv_close, the second lookup,
    // and the message names only iv_close.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
