/*
 * Gives typed access to the views of the item_third_login layout: its root ConstraintLayout and
 * five ImageViews. Both inflate overloads inflate the layout without attaching it, add the root to
 * the parent only when asked, and then pass it to bind. bind looks up each child by id and builds
 * the binding only when every lookup succeeds. Otherwise it throws a NullPointerException that
 * names the first missing id.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltetia.cartoon.R;

public final class ItemThirdLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as rootView, because bind casts the root itself into this field.
   */
  @NonNull
  public final ConstraintLayout group;

  @NonNull
  public final ImageView ivQqLatestLogin;

  @NonNull
  public final ImageView ivQqLogin;

  @NonNull
  public final ImageView ivQqLoginTitle;

  @NonNull
  public final ImageView ivWechatLatestLogin;

  @NonNull
  public final ImageView ivWechatLogin;

  private ItemThirdLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout group, @NonNull ImageView ivQqLatestLogin,
      @NonNull ImageView ivQqLogin, @NonNull ImageView ivQqLoginTitle,
      @NonNull ImageView ivWechatLatestLogin, @NonNull ImageView ivWechatLogin) {
    this.rootView = rootView;
    this.group = group;
    this.ivQqLatestLogin = ivQqLatestLogin;
    this.ivQqLogin = ivQqLogin;
    this.ivQqLoginTitle = ivQqLoginTitle;
    this.ivWechatLatestLogin = ivWechatLatestLogin;
    this.ivWechatLogin = ivWechatLogin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemThirdLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout's root layout_ attributes have nothing to resolve against until
    // the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemThirdLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added by hand, so a parent must be given whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_third_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemThirdLoginBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each failed lookup breaks out of this labeled block with id holding the failing id, which
    // skips the constructor and reaches the throw.
    missingId: {
      ConstraintLayout group = (ConstraintLayout) rootView;

      id = R.id.iv_qq_latest_login;
      ImageView ivQqLatestLogin = ViewBindings.findChildViewById(rootView, id);
      if (ivQqLatestLogin == null) {
        break missingId;
      }

      id = R.id.iv_qq_login;
      ImageView ivQqLogin = ViewBindings.findChildViewById(rootView, id);
      if (ivQqLogin == null) {
        break missingId;
      }

      id = R.id.iv_qq_login_title;
      ImageView ivQqLoginTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivQqLoginTitle == null) {
        break missingId;
      }

      id = R.id.iv_wechat_latest_login;
      ImageView ivWechatLatestLogin = ViewBindings.findChildViewById(rootView, id);
      if (ivWechatLatestLogin == null) {
        break missingId;
      }

      id = R.id.iv_wechat_login;
      ImageView ivWechatLogin = ViewBindings.findChildViewById(rootView, id);
      if (ivWechatLogin == null) {
        break missingId;
      }

      return new ItemThirdLoginBinding((ConstraintLayout) rootView, group, ivQqLatestLogin,
          ivQqLogin, ivQqLoginTitle, ivWechatLatestLogin, ivWechatLogin);
    }
    // getResourceName turns the numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
