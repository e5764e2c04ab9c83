/*
 * Holds typed references to the views of the activity_retrieve_password layout, so callers can
 * reach the email, phone, verification-code and password inputs without repeated id lookups. Both
 * inflate overloads build the layout and pass its root to bind. bind looks up each required child
 * by id in a fixed order and throws a NullPointerException naming the first id it cannot find. The
 * title include is wrapped in its own LayoutTitleBinding, so icTitle exposes that nested layout
 * rather than a plain View. Once built, the instance only stores these references and keeps no
 * other state.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltetia.cartoon.R;

public final class ActivityRetrievePasswordBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the layout root to ConstraintLayout, so the layout's top
   * element must be one or bind fails with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View baseHorizontalLine;

  @NonNull
  public final View bgSafe;

  @NonNull
  public final Button btnReset;

  @NonNull
  public final CheckBox cbEye;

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
   * A ConstraintLayout Group applies its visibility to every view it references, so toggling
   * groupEmail or groupPhone shows or hides a whole input row at once.
   */
  @NonNull
  public final Group groupEmail;

  @NonNull
  public final Group groupPhone;

  /**
   * Wraps the included title layout, so callers reach its children through this nested binding
   * instead of through a bare View.
   */
  @NonNull
  public final LayoutTitleBinding icTitle;

  @NonNull
  public final TextView tvArea;

  @NonNull
  public final TextView tvClear;

  @NonNull
  public final TextView tvGetVerifyCode;

  @NonNull
  public final TextView tvSafeTip;

  @NonNull
  public final View vSpace;

  /**
   * Private, so bind is the only way to get an instance, and every field it fills has already
   * passed the null checks there.
   */
  private ActivityRetrievePasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull View baseHorizontalLine, @NonNull View bgSafe, @NonNull Button btnReset,
      @NonNull CheckBox cbEye, @NonNull EditText etEmail, @NonNull View etEmailLine,
      @NonNull EditText etPassword, @NonNull View etPasswordLine, @NonNull EditText etPhone,
      @NonNull View etPhoneLine, @NonNull EditText etVerifyCode, @NonNull View etVerifyCodeLine,
      @NonNull Group groupEmail, @NonNull Group groupPhone, @NonNull LayoutTitleBinding icTitle,
      @NonNull TextView tvArea, @NonNull TextView tvClear, @NonNull TextView tvGetVerifyCode,
      @NonNull TextView tvSafeTip, @NonNull View vSpace) {
    this.rootView = rootView;
    this.baseHorizontalLine = baseHorizontalLine;
    this.bgSafe = bgSafe;
    this.btnReset = btnReset;
    this.cbEye = cbEye;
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
    this.icTitle = icTitle;
    this.tvArea = tvArea;
    this.tvClear = tvClear;
    this.tvGetVerifyCode = tvGetVerifyCode;
    this.tvSafeTip = tvSafeTip;
    this.vSpace = vSpace;
  }

  /**
   * Gives the caller the view to pass to setContentView or to add to a container; it is the same
   * object bind received.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent, the root's layout params come only from the layout file, and the view is
   * left detached for the caller to place.
   */
  @NonNull
  public static ActivityRetrievePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRetrievePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes the inflater return the layout root itself, while a
    // non-null parent still supplies layout params; attaching is then done by hand.
    View root = inflater.inflate(R.layout.activity_retrieve_password, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view still throws even though the root may already
    // sit in the parent.
    return bind(root);
  }

  @NonNull
  public static ActivityRetrievePasswordBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and report it below.
    int id;
    // Every lookup assigns id before testing, so when the block is left early, id holds exactly
    // the view that was missing.
    missingId: {
      // Checks run in field order and stop at the first miss: if et_phone and tv_area are both
      // absent, only et_phone is reported and tv_area is never searched.
      id = R.id.base_horizontal_line;
      View baseHorizontalLine = ViewBindings.findChildViewById(rootView, id);
      if (baseHorizontalLine == null) {
        break missingId;
      }

      id = R.id.bg_safe;
      View bgSafe = ViewBindings.findChildViewById(rootView, id);
      if (bgSafe == null) {
        break missingId;
      }

      id = R.id.btn_reset;
      Button btnReset = ViewBindings.findChildViewById(rootView, id);
      if (btnReset == null) {
        break missingId;
      }

      id = R.id.cb_eye;
      CheckBox cbEye = ViewBindings.findChildViewById(rootView, id);
      if (cbEye == null) {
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

      id = R.id.ic_title;
      View icTitle = ViewBindings.findChildViewById(rootView, id);
      if (icTitle == null) {
        break missingId;
      }
      // Binding the include here means a failure inside LayoutTitleBinding.bind surfaces before
      // tv_area and the later views are looked up.
      LayoutTitleBinding binding_icTitle = LayoutTitleBinding.bind(icTitle);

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

      id = R.id.tv_get_verify_code;
      TextView tvGetVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (tvGetVerifyCode == null) {
        break missingId;
      }

      id = R.id.tv_safe_tip;
      TextView tvSafeTip = ViewBindings.findChildViewById(rootView, id);
      if (tvSafeTip == null) {
        break missingId;
      }

      id = R.id.v_space;
      View vSpace = ViewBindings.findChildViewById(rootView, id);
      if (vSpace == null) {
        break missingId;
      }

      // Reached only when all twenty lookups succeeded.
      return new ActivityRetrievePasswordBinding((ConstraintLayout) rootView, baseHorizontalLine,
          bgSafe, btnReset, cbEye, etEmail, etEmailLine, etPassword, etPasswordLine, etPhone,
          etPhoneLine, etVerifyCode, etVerifyCodeLine, groupEmail, groupPhone, binding_icTitle,
          tvArea, tvClear, tvGetVerifyCode, tvSafeTip, vSpace);
    }
    // The resource name is the full id name, ending in id/et_phone for example, which makes the
    // message easy to match against the layout file.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
