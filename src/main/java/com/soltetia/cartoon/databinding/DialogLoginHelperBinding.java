/*
 * Binds the login helper dialog layout, a ConstraintLayout root with four image views, four text
 * views and a cancel text view, to typed final fields, so callers reach each child without their
 * own lookups. inflate creates the view tree and passes it to bind, and bind also accepts a tree
 * inflated elsewhere. All nine children are required: bind looks them up in field order and stops
 * at the first one missing. Every field is set once in the private constructor, which only bind
 * calls, so an instance always reflects a complete layout.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltetia.cartoon.R;

@SuppressWarnings("all")
public final class DialogLoginHelperBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivFindPwdEmail;

  @NonNull
  public final ImageView ivFindPwdPhone;

  @NonNull
  public final ImageView ivNoLogin;

  @NonNull
  public final ImageView ivNoVerifyCode;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvFindPwdEmail;

  @NonNull
  public final TextView tvFindPwdPhone;

  @NonNull
  public final TextView tvNoLogin;

  @NonNull
  public final TextView tvNoVerifyCode;

  private DialogLoginHelperBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivFindPwdEmail, @NonNull ImageView ivFindPwdPhone,
      @NonNull ImageView ivNoLogin, @NonNull ImageView ivNoVerifyCode, @NonNull TextView tvCancel,
      @NonNull TextView tvFindPwdEmail, @NonNull TextView tvFindPwdPhone,
      @NonNull TextView tvNoLogin, @NonNull TextView tvNoVerifyCode) {
    this.rootView = rootView;
    this.ivFindPwdEmail = ivFindPwdEmail;
    this.ivFindPwdPhone = ivFindPwdPhone;
    this.ivNoLogin = ivNoLogin;
    this.ivNoVerifyCode = ivNoVerifyCode;
    this.tvCancel = tvCancel;
    this.tvFindPwdEmail = tvFindPwdEmail;
    this.tvFindPwdPhone = tvFindPwdPhone;
    this.tvNoLogin = tvNoLogin;
    this.tvNoVerifyCode = tvNoVerifyCode;
  }

  /**
   * Returns the same root bind received; its ConstraintLayout type comes from the cast in bind, so
   * a layout with another root type fails in bind with a ClassCastException, not here.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoginHelperBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoginHelperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false so that attaching stays under this method's control; with
    // attachToParent true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.dialog_login_helper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoginHelperBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching, so a break leaves id naming the first absent
    // child; for example, if iv_no_login is missing, the two find_pwd checks pass, the third
    // breaks, and the message names iv_no_login. With all nine present, control reaches the return
    // and never the throw.
    missingId: {
      id = R.id.iv_find_pwd_email;
      ImageView ivFindPwdEmail = ViewBindings.findChildViewById(rootView, id);
      if (ivFindPwdEmail == null) {
        break missingId;
      }

      id = R.id.iv_find_pwd_phone;
      ImageView ivFindPwdPhone = ViewBindings.findChildViewById(rootView, id);
      if (ivFindPwdPhone == null) {
        break missingId;
      }

      id = R.id.iv_no_login;
      ImageView ivNoLogin = ViewBindings.findChildViewById(rootView, id);
      if (ivNoLogin == null) {
        break missingId;
      }

      id = R.id.iv_no_verify_code;
      ImageView ivNoVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (ivNoVerifyCode == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_find_pwd_email;
      TextView tvFindPwdEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvFindPwdEmail == null) {
        break missingId;
      }

      id = R.id.tv_find_pwd_phone;
      TextView tvFindPwdPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvFindPwdPhone == null) {
        break missingId;
      }

      id = R.id.tv_no_login;
      TextView tvNoLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvNoLogin == null) {
        break missingId;
      }

      id = R.id.tv_no_verify_code;
      TextView tvNoVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (tvNoVerifyCode == null) {
        break missingId;
      }

      // Arguments are positional, and four ImageViews and five TextViews sit next to each other,
      // so a swap would still compile but bind the wrong views.
      return new DialogLoginHelperBinding((ConstraintLayout) rootView, ivFindPwdEmail,
          ivFindPwdPhone, ivNoLogin, ivNoVerifyCode, tvCancel, tvFindPwdEmail, tvFindPwdPhone,
          tvNoLogin, tvNoVerifyCode);
    }
    // Turns the numeric ID into its resource name so the message tells which view the layout
    // lacks; the exception is a NullPointerException even though nothing null was dereferenced.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
