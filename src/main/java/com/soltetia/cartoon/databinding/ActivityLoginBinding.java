/*
 * Binds the activity_login layout to sixteen typed references under a ConstraintLayout root: three
 * plain View references, two EditTexts, a CheckBox, a Button, two ImageViews, a
 * LinearLayoutCompat, a SimpleDraweeView and five TextViews. inflate builds the tree and always
 * passes its root to bind. bind looks up each child in a fixed order and builds the binding only
 * once all are present. There are no included layouts here, so every field is a direct view
 * reference, and the first absent ID ends binding with a NullPointerException naming it.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.soltetia.cartoon.R;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as a plain View, like etAccountLine and etVerifyCodeLine, so a view of any class at
   * that ID satisfies the lookup.
   */
  @NonNull
  public final View baseHorizontalLine;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final CheckBox cbProtocol;

  @NonNull
  public final View etAccountLine;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final EditText etVerifyCode;

  @NonNull
  public final View etVerifyCodeLine;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivLeft;

  /**
   * Typed as LinearLayoutCompat, so a plain LinearLayout at ll_register would be found but would
   * fail the cast with a ClassCastException.
   */
  @NonNull
  public final LinearLayoutCompat llRegister;

  @NonNull
  public final SimpleDraweeView sdvHead;

  @NonNull
  public final TextView tvAccountLogin;

  @NonNull
  public final TextView tvArea;

  @NonNull
  public final TextView tvGetVerifyCode;

  @NonNull
  public final TextView tvInfoHelp;

  @NonNull
  public final TextView tvRegister;

  /**
   * Takes the views in the order the fields are declared. The constructor is private and bind is
   * its only caller, so instances exist only after every lookup has passed.
   */
  private ActivityLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull View baseHorizontalLine, @NonNull Button btnLogin, @NonNull CheckBox cbProtocol,
      @NonNull View etAccountLine, @NonNull EditText etPhone, @NonNull EditText etVerifyCode,
      @NonNull View etVerifyCodeLine, @NonNull ImageView ivBg, @NonNull ImageView ivLeft,
      @NonNull LinearLayoutCompat llRegister, @NonNull SimpleDraweeView sdvHead,
      @NonNull TextView tvAccountLogin, @NonNull TextView tvArea, @NonNull TextView tvGetVerifyCode,
      @NonNull TextView tvInfoHelp, @NonNull TextView tvRegister) {
    this.rootView = rootView;
    this.baseHorizontalLine = baseHorizontalLine;
    this.btnLogin = btnLogin;
    this.cbProtocol = cbProtocol;
    this.etAccountLine = etAccountLine;
    this.etPhone = etPhone;
    this.etVerifyCode = etVerifyCode;
    this.etVerifyCodeLine = etVerifyCodeLine;
    this.ivBg = ivBg;
    this.ivLeft = ivLeft;
    this.llRegister = llRegister;
    this.sdvHead = sdvHead;
    this.tvAccountLogin = tvAccountLogin;
    this.tvArea = tvArea;
    this.tvGetVerifyCode = tvGetVerifyCode;
    this.tvInfoHelp = tvInfoHelp;
    this.tvRegister = tvRegister;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached with no parent, so the root's layout_* attributes have no parent to produce
   * LayoutParams from, and the returned root is not attached anywhere.
   */
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed in every case so that the inflated root itself, not the parent, comes back
    // and reaches bind. addView then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out and its ID is reported.
    int id;
    missingId: {
      // The first lookup. The chain runs in field order down to tv_register, so if both btn_login
      // and tv_area are missing, the exception names btn_login.
      id = R.id.base_horizontal_line;
      View baseHorizontalLine = ViewBindings.findChildViewById(rootView, id);
      if (baseHorizontalLine == null) {
        break missingId;
      }

      id = R.id.btn_login;
      Button btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.cb_protocol;
      CheckBox cbProtocol = ViewBindings.findChildViewById(rootView, id);
      if (cbProtocol == null) {
        break missingId;
      }

      id = R.id.et_account_line;
      View etAccountLine = ViewBindings.findChildViewById(rootView, id);
      if (etAccountLine == null) {
        break missingId;
      }

      id = R.id.et_phone;
      // findChildViewById casts to the variable's type, so a non-EditText at et_phone throws a
      // ClassCastException here instead of reaching the null check.
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.et_verify_code;
      EditText etVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (etVerifyCode == null) {
        break missingId;
      }

      id = R.id.et_verify_code_line;
      View etVerifyCodeLine = ViewBindings.findChildViewById(rootView, id);
      if (etVerifyCodeLine == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_left;
      ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.ll_register;
      LinearLayoutCompat llRegister = ViewBindings.findChildViewById(rootView, id);
      if (llRegister == null) {
        break missingId;
      }

      id = R.id.sdv_head;
      // Only the presence of sdv_head is checked; nothing is loaded into it here.
      SimpleDraweeView sdvHead = ViewBindings.findChildViewById(rootView, id);
      if (sdvHead == null) {
        break missingId;
      }

      id = R.id.tv_account_login;
      TextView tvAccountLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountLogin == null) {
        break missingId;
      }

      id = R.id.tv_area;
      TextView tvArea = ViewBindings.findChildViewById(rootView, id);
      if (tvArea == null) {
        break missingId;
      }

      id = R.id.tv_get_verify_code;
      TextView tvGetVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (tvGetVerifyCode == null) {
        break missingId;
      }

      id = R.id.tv_info_help;
      TextView tvInfoHelp = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoHelp == null) {
        break missingId;
      }

      id = R.id.tv_register;
      TextView tvRegister = ViewBindings.findChildViewById(rootView, id);
      if (tvRegister == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after all sixteen lookups succeed, so a root of
      // another type passes every check and then throws a ClassCastException.
      return new ActivityLoginBinding((ConstraintLayout) rootView, baseHorizontalLine, btnLogin,
          cbProtocol, etAccountLine, etPhone, etVerifyCode, etVerifyCodeLine, ivBg, ivLeft,
          llRegister, sdvHead, tvAccountLogin, tvArea, tvGetVerifyCode, tvInfoHelp, tvRegister);
    }
    // For example "com.soltetia.cartoon:id/tv_register".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
