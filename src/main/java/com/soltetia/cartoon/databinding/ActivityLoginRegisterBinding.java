/*
 * Holds references to the root and sixteen named child views of the activity_login_register
 * layout, so callers use fields instead of searching by id. Both inflate methods build the
 * hierarchy and pass its root to bind. bind looks up each id in a fixed order and builds the
 * instance. bind can also be called on its own for a view inflated elsewhere. All fields are
 * final, so a binding always points at the views it was built with.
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

public final class ActivityLoginRegisterBinding implements ViewBinding {
  /**
   * Typed ConstraintLayout because bind casts the root to that class; outside code reaches it only
   * through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View baseHorizontalLine;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final CheckBox cbProtocol;

  @NonNull
  public final EditText etAccount;

  @NonNull
  public final View etAccountLine;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final View etPasswordLine;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final LinearLayoutCompat llRegister;

  @NonNull
  public final SimpleDraweeView sdvHead;

  @NonNull
  public final TextView tvClear;

  @NonNull
  public final TextView tvInfoHelp;

  @NonNull
  public final TextView tvPasswordForget;

  @NonNull
  public final TextView tvPhoneCodeLogin;

  @NonNull
  public final TextView tvRegister;

  /**
   * Private, so instances come only from bind, which has already checked every argument; the
   * constructor does no null checks of its own.
   */
  private ActivityLoginRegisterBinding(@NonNull ConstraintLayout rootView,
      @NonNull View baseHorizontalLine, @NonNull Button btnLogin, @NonNull CheckBox cbProtocol,
      @NonNull EditText etAccount, @NonNull View etAccountLine, @NonNull EditText etPassword,
      @NonNull View etPasswordLine, @NonNull ImageView ivBg, @NonNull ImageView ivLeft,
      @NonNull LinearLayoutCompat llRegister, @NonNull SimpleDraweeView sdvHead,
      @NonNull TextView tvClear, @NonNull TextView tvInfoHelp, @NonNull TextView tvPasswordForget,
      @NonNull TextView tvPhoneCodeLogin, @NonNull TextView tvRegister) {
    this.rootView = rootView;
    this.baseHorizontalLine = baseHorizontalLine;
    this.btnLogin = btnLogin;
    this.cbProtocol = cbProtocol;
    this.etAccount = etAccount;
    this.etAccountLine = etAccountLine;
    this.etPassword = etPassword;
    this.etPasswordLine = etPasswordLine;
    this.ivBg = ivBg;
    this.ivLeft = ivLeft;
    this.llRegister = llRegister;
    this.sdvHead = sdvHead;
    this.tvClear = tvClear;
    this.tvInfoHelp = tvInfoHelp;
    this.tvPasswordForget = tvPasswordForget;
    this.tvPhoneCodeLogin = tvPhoneCodeLogin;
    this.tvRegister = tvRegister;
  }

  /**
   * Returns the very view that was given to bind, so it is the same object each time it is called.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater builds no parent LayoutParams for the root, so its layout_*
    // attributes wait until the caller attaches it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so parent only supplies LayoutParams; attaching, when
    // asked for, is done by the explicit addView below.
    View root = inflater.inflate(R.layout.activity_login_register, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginRegisterBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Lookups run in declaration order, so when several views are missing the error names the
    // first one. For example, with base_horizontal_line and btn_login present but cb_protocol
    // absent, id still holds R.id.cb_protocol when the break fires.
    missingId: {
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

      id = R.id.et_account;
      EditText etAccount = ViewBindings.findChildViewById(rootView, id);
      if (etAccount == null) {
        break missingId;
      }

      id = R.id.et_account_line;
      View etAccountLine = ViewBindings.findChildViewById(rootView, id);
      if (etAccountLine == null) {
        break missingId;
      }

      id = R.id.et_password;
      EditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.et_password_line;
      View etPasswordLine = ViewBindings.findChildViewById(rootView, id);
      if (etPasswordLine == null) {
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
      SimpleDraweeView sdvHead = ViewBindings.findChildViewById(rootView, id);
      if (sdvHead == null) {
        break missingId;
      }

      id = R.id.tv_clear;
      TextView tvClear = ViewBindings.findChildViewById(rootView, id);
      if (tvClear == null) {
        break missingId;
      }

      id = R.id.tv_info_help;
      TextView tvInfoHelp = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoHelp == null) {
        break missingId;
      }

      id = R.id.tv_password_forget;
      TextView tvPasswordForget = ViewBindings.findChildViewById(rootView, id);
      if (tvPasswordForget == null) {
        break missingId;
      }

      id = R.id.tv_phone_code_login;
      TextView tvPhoneCodeLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneCodeLogin == null) {
        break missingId;
      }

      id = R.id.tv_register;
      TextView tvRegister = ViewBindings.findChildViewById(rootView, id);
      if (tvRegister == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded; the cast throws ClassCastException if the
      // bound root is not a ConstraintLayout.
      return new ActivityLoginRegisterBinding((ConstraintLayout) rootView, baseHorizontalLine,
          btnLogin, cbProtocol, etAccount, etAccountLine, etPassword, etPasswordLine, ivBg, ivLeft,
          llRegister, sdvHead, tvClear, tvInfoHelp, tvPasswordForget, tvPhoneCodeLogin,
          tvRegister);
    }
    // getResourceName turns the int id into its full package:type/entry name, so the message shows
    // the id's name rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
