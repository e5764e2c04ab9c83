/*
 * Binds a small admin row whose LinearLayout root also serves as llAdmin and holds three text
 * views. inflate builds the row from R.layout.admin_lv_comment_item and passes it to bind. bind
 * resolves tv_admin_del, tv_admin_del_push and tv_admin_pass in that order and throws on the first
 * one that is missing.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltetia.cartoon.R;

public final class AdminLvCommentItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llAdmin;

  @NonNull
  public final TextView tvAdminDel;

  @NonNull
  public final TextView tvAdminDelPush;

  @NonNull
  public final TextView tvAdminPass;

  private AdminLvCommentItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llAdmin,
      @NonNull TextView tvAdminDel, @NonNull TextView tvAdminDelPush,
      @NonNull TextView tvAdminPass) {
    this.rootView = rootView;
    this.llAdmin = llAdmin;
    this.tvAdminDel = tvAdminDel;
    this.tvAdminDelPush = tvAdminDelPush;
    this.tvAdminPass = tvAdminPass;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdminLvCommentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdminLvCommentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent; addView is done here rather than by the
    // inflater, so bind receives the row itself.
    View root = inflater.inflate(R.layout.admin_lv_comment_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdminLvCommentItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException even when all three text views exist. It cannot leave the block, so id
      // not being set yet does no harm.
      LinearLayout llAdmin = (LinearLayout) rootView;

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

      id = R.id.tv_admin_pass;
      TextView tvAdminPass = ViewBindings.findChildViewById(rootView, id);
      if (tvAdminPass == null) {
        break missingId;
      }

      return new AdminLvCommentItemBinding((LinearLayout) rootView, llAdmin, tvAdminDel,
          tvAdminDelPush, tvAdminPass);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // If tv_admin_del_push is absent, id still holds that id when the block is left. The message
    // then ends with its resource name, and tv_admin_pass is never checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
