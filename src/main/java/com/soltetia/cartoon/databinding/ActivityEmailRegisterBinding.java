/*
 * Gives typed, final references to twenty-two views of the activity_email_register layout plus its
 * ConstraintLayout root. Either inflate overload inflates the layout and hands the root to bind,
 * and a caller holding an already inflated root can call bind directly. bind resolves each id
 * under the root in a fixed order and constructs the object only when every lookup succeeds.
 * Otherwise it throws, naming the first missing id. Nothing changes after construction, so the
 * fields can be read at any later time.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltetia.cartoon.R;

/**
 * Instances are built only through bind, which checks every required view before calling the
 * constructor, so each public field is non-null from the moment the object exists.
 */
public final class ActivityEmailRegisterBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the incoming view to ConstraintLayout, so any other root type
   * fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View baseHorizontalLine;

  @NonNull
  public final Button btnRegister;

  @NonNull
  public final CheckBox cbEye;

  @NonNull
  public final CheckBox cbProtocol;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final View etEmailLine;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final View etPasswordLine;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final View etPhoneLine;

  @NonNull
  public final EditText etVerifyCode;

  @NonNull
  public final View etVerifyCodeLine;

  /**
   * A ConstraintLayout Group helper, which applies visibility changes to the views it references;
   * it is found by id like the plain views.
   */
  @NonNull
  public final Group groupEmail;

  @NonNull
  public final Group groupPhone;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final TextView tvArea;

  @NonNull
  public final TextView tvClear;

  @NonNull
  public final TextView tvEmailLabel;

  @NonNull
  public final TextView tvGetVerifyCode;

  @NonNull
  public final TextView tvPhoneLabel;

  @NonNull
  public final View vLabelLine;

  private ActivityEmailRegisterBinding(@NonNull ConstraintLayout rootView,
      @NonNull View baseHorizontalLine, @NonNull Button btnRegister, @NonNull CheckBox cbEye,
      @NonNull CheckBox cbProtocol, @NonNull EditText etEmail, @NonNull View etEmailLine,
      @NonNull EditText etPassword, @NonNull View etPasswordLine, @NonNull EditText etPhone,
      @NonNull View etPhoneLine, @NonNull EditText etVerifyCode, @NonNull View etVerifyCodeLine,
      @NonNull Group groupEmail, @NonNull Group groupPhone, @NonNull ImageView ivBg,
      @NonNull ImageView ivLeft, @NonNull TextView tvArea, @NonNull TextView tvClear,
      @NonNull TextView tvEmailLabel, @NonNull TextView tvGetVerifyCode,
      @NonNull TextView tvPhoneLabel, @NonNull View vLabelLine) {
    this.rootView = rootView;
    this.baseHorizontalLine = baseHorizontalLine;
    this.btnRegister = btnRegister;
    this.cbEye = cbEye;
    this.cbProtocol = cbProtocol;
    this.etEmail = etEmail;
    this.etEmailLine = etEmailLine;
    this.etPassword = etPassword;
    this.etPasswordLine = etPasswordLine;
    this.etPhone = etPhone;
    this.etPhoneLine = etPhoneLine;
    this.etVerifyCode = etVerifyCode;
    this.etVerifyCodeLine = etVerifyCodeLine;
    this.groupEmail = groupEmail;
    this.groupPhone = groupPhone;
    this.ivBg = ivBg;
    this.ivLeft = ivLeft;
    this.tvArea = tvArea;
    this.tvClear = tvClear;
    this.tvEmailLabel = tvEmailLabel;
    this.tvGetVerifyCode = tvGetVerifyCode;
    this.tvPhoneLabel = tvPhoneLabel;
    this.vLabelLine = vLabelLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEmailRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater cannot create LayoutParams for the root from its layout
    // attributes, and the result is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEmailRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so its LayoutParams are generated for the root, yet keeps attachToRoot false;
    // attaching is done in the next step so that the inflated root, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.activity_email_register, parent, false);
    if (attachToParent) {
      // Callers must give a non-null parent whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    // Runs after any attach, so if an id is missing the exception is thrown with the root already
    // added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityEmailRegisterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each step sets id before its lookup, so after a break id still holds the failed one; if
    // btn_register is absent, the block exits at the second check and the message names
    // btn_register.
    missingId: {
      id = R.id.base_horizontal_line;
      // findChildViewById returns null when no descendant of rootView carries the id, and that
      // null drives the break.
      View baseHorizontalLine = ViewBindings.findChildViewById(rootView, id);
      if (baseHorizontalLine == null) {
        break missingId;
      }

      id = R.id.btn_register;
      // The generic result type is taken from the variable, so a view with this id but of another
      // class throws ClassCastException instead of reaching the null check.
      Button btnRegister = ViewBindings.findChildViewById(rootView, id);
      if (btnRegister == null) {
        break missingId;
      }

      id = R.id.cb_eye;
      CheckBox cbEye = ViewBindings.findChildViewById(rootView, id);
      if (cbEye == null) {
        break missingId;
      }

      id = R.id.cb_protocol;
      CheckBox cbProtocol = ViewBindings.findChildViewById(rootView, id);
      if (cbProtocol == null) {
        break missingId;
      }

      id = R.id.et_email;
      EditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.et_email_line;
      View etEmailLine = ViewBindings.findChildViewById(rootView, id);
      if (etEmailLine == null) {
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

      id = R.id.et_phone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.et_phone_line;
      View etPhoneLine = ViewBindings.findChildViewById(rootView, id);
      if (etPhoneLine == null) {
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

      id = R.id.group_email;
      Group groupEmail = ViewBindings.findChildViewById(rootView, id);
      if (groupEmail == null) {
        break missingId;
      }

      id = R.id.group_phone;
      Group groupPhone = ViewBindings.findChildViewById(rootView, id);
      if (groupPhone == null) {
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

      id = R.id.tv_area;
      TextView tvArea = ViewBindings.findChildViewById(rootView, id);
      if (tvArea == null) {
        break missingId;
      }

      id = R.id.tv_clear;
      TextView tvClear = ViewBindings.findChildViewById(rootView, id);
      if (tvClear == null) {
        break missingId;
      }

      id = R.id.tv_email_label;
      TextView tvEmailLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailLabel == null) {
        break missingId;
      }

      id = R.id.tv_get_verify_code;
      TextView tvGetVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (tvGetVerifyCode == null) {
        break missingId;
      }

      id = R.id.tv_phone_label;
      TextView tvPhoneLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneLabel == null) {
        break missingId;
      }

      id = R.id.v_label_line;
      View vLabelLine = ViewBindings.findChildViewById(rootView, id);
      if (vLabelLine == null) {
        break missingId;
      }

      // Reached only when all 22 lookups succeed; the ConstraintLayout cast comes last, so a wrong
      // root type shows up only after every id is found.
      return new ActivityEmailRegisterBinding((ConstraintLayout) rootView, baseHorizontalLine,
          btnRegister, cbEye, cbProtocol, etEmail, etEmailLine, etPassword, etPasswordLine,
          etPhone, etPhoneLine, etVerifyCode, etVerifyCodeLine, groupEmail, groupPhone, ivBg,
          ivLeft, tvArea, tvClear, tvEmailLabel, tvGetVerifyCode, tvPhoneLabel, vLabelLine);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null keeps the @NonNull contract of bind and both inflate
    // overloads.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
