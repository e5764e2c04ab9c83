/*
 * Holds references to the thirteen views of one row of the checked-comment admin list, rooted in a
 * RelativeLayout. inflate builds the row from R.layout.admin_lv_check_success_comment_item, can
 * attach it to a parent, and always ends in bind. bind can also be called directly on a row that
 * was inflated earlier. It walks the ids from iv_head_cover to tv_user_name in declaration order
 * and stops at the first one that is missing. A returned instance therefore has every field set,
 * and its only state is these final references.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.module.admin.view.AdminTopicPicView;

public final class AdminLvCheckSuccessCommentItemBinding implements ViewBinding {
  /**
   * bind casts the passed view to RelativeLayout only after all lookups succeed. A complete row
   * whose root is another ViewGroup therefore throws ClassCastException at that point.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivHeadCover;

  @NonNull
  public final LinearLayout llAdmin;

  /**
   * Typed as the app's AdminTopicPicView. The layout must declare that class for ll_center, or the
   * lookup in bind fails its cast.
   */
  @NonNull
  public final AdminTopicPicView llCenter;

  @NonNull
  public final RelativeLayout llUsername;

  /**
   * A Fresco SimpleDraweeView rather than a plain ImageView, so image loading on it goes through
   * that library's API.
   */
  @NonNull
  public final SimpleDraweeView sdvHead;

  @NonNull
  public final TextView textViewExpandable;

  @NonNull
  public final TextView tvAdminDel;

  @NonNull
  public final TextView tvAdminDelPush;

  @NonNull
  public final TextView tvAdminDelTopic;

  @NonNull
  public final TextView tvAdminMoreOp;

  @NonNull
  public final TextView tvArea;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvUserName;

  /**
   * Reached only from bind, after each argument has been checked for null.
   */
  private AdminLvCheckSuccessCommentItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivHeadCover, @NonNull LinearLayout llAdmin,
      @NonNull AdminTopicPicView llCenter, @NonNull RelativeLayout llUsername,
      @NonNull SimpleDraweeView sdvHead, @NonNull TextView textViewExpandable,
      @NonNull TextView tvAdminDel, @NonNull TextView tvAdminDelPush,
      @NonNull TextView tvAdminDelTopic, @NonNull TextView tvAdminMoreOp, @NonNull TextView tvArea,
      @NonNull TextView tvTime, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.ivHeadCover = ivHeadCover;
    this.llAdmin = llAdmin;
    this.llCenter = llCenter;
    this.llUsername = llUsername;
    this.sdvHead = sdvHead;
    this.textViewExpandable = textViewExpandable;
    this.tvAdminDel = tvAdminDel;
    this.tvAdminDelPush = tvAdminDelPush;
    this.tvAdminDelTopic = tvAdminDelTopic;
    this.tvAdminMoreOp = tvAdminMoreOp;
    this.tvArea = tvArea;
    this.tvTime = tvTime;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdminLvCheckSuccessCommentItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the row's root layout params are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdminLvCheckSuccessCommentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot true, the inflater would return the parent instead of the new row, and
    // bind would search the wrong tree. That is why attaching is done by addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.admin_lv_check_success_comment_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The search covers the descendants of rootView. Views elsewhere in the window are not found
   * even if they share an id.
   */
  @NonNull
  public static AdminLvCheckSuccessCommentItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_head_cover;
      ImageView ivHeadCover = ViewBindings.findChildViewById(rootView, id);
      if (ivHeadCover == null) {
        break missingId;
      }

      id = R.id.ll_admin;
      LinearLayout llAdmin = ViewBindings.findChildViewById(rootView, id);
      if (llAdmin == null) {
        break missingId;
      }

      id = R.id.ll_center;
      AdminTopicPicView llCenter = ViewBindings.findChildViewById(rootView, id);
      if (llCenter == null) {
        break missingId;
      }

      id = R.id.ll_username;
      RelativeLayout llUsername = ViewBindings.findChildViewById(rootView, id);
      if (llUsername == null) {
        break missingId;
      }

      id = R.id.sdv_head;
      SimpleDraweeView sdvHead = ViewBindings.findChildViewById(rootView, id);
      if (sdvHead == null) {
        break missingId;
      }

      id = R.id.text_view_expandable;
      TextView textViewExpandable = ViewBindings.findChildViewById(rootView, id);
      if (textViewExpandable == null) {
        break missingId;
      }

      id = R.id.tv_admin_del;
      TextView tvAdminDel = ViewBindings.findChildViewById(rootView, id);
      if (tvAdminDel == null) {
        break missingId;
      }

      id = R.id.tv_admin_del_push;
      TextView tvAdminDelPush = ViewBindings.findChildViewById(rootView, id);
      if (tvAdminDelPush == null) {
        break missingId;
      }

      id = R.id.tv_admin_del_topic;
      TextView tvAdminDelTopic = ViewBindings.findChildViewById(rootView, id);
      if (tvAdminDelTopic == null) {
        break missingId;
      }

      id = R.id.tv_admin_more_op;
      TextView tvAdminMoreOp = ViewBindings.findChildViewById(rootView, id);
      if (tvAdminMoreOp == null) {
        break missingId;
      }

      id = R.id.tv_area;
      TextView tvArea = ViewBindings.findChildViewById(rootView, id);
      if (tvArea == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // The root cast happens only here, after all thirteen lookups, so missing ids are reported
      // before a wrong root type is.
      return new AdminLvCheckSuccessCommentItemBinding((RelativeLayout) rootView, ivHeadCover,
          llAdmin, llCenter, llUsername, sdvHead, textViewExpandable, tvAdminDel, tvAdminDelPush,
          tvAdminDelTopic, tvAdminMoreOp, tvArea, tvTime, tvUserName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // If tv_time and tv_user_name are both absent, the walk stops at tv_time, so only that name
    // appears in the message and tv_user_name is never checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
