/*
 * Binds the activity_phone_binding layout, whose root is a ConstraintLayout, to fifteen final
 * child references: plain views, edit fields, a button, two Groups, an included title and several
 * text views. Either inflate overload builds the tree and passes it to bind. bind looks up every
 * child by id in field order, wraps the ic_title include in a LayoutTitleBinding, and calls the
 * private constructor only when all are present. The first missing id stops the search and is
 * reported by resource name in a NullPointerException.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltetia.cartoon.R;

public final class ActivityPhoneBindingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed only as View, like bg_safe and the two line fields, so callers get no widget-specific
   * methods from it.
   */
  @NonNull
  public final View baseHorizontalLine;

  @NonNull
  public final View bgSafe;

  @NonNull
  public final Button btnBind;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final View etPhoneLine;

  @NonNull
  public final EditText etVerifyCode;

  @NonNull
  public final View etVerifyCodeLine;

  /**
   * A ConstraintLayout Group: its visibility applies to every view it references in the layout, so
   * toggling it changes several views at once.
   */
  @NonNull
  public final Group groupBindPhone;

  /**
   * Second Group; which views each group references is set in the layout, not in this class.
   */
  @NonNull
  public final Group groupChangePhone;

  /**
   * Binding for the ic_title include, so the title's children are reached through it.
   */
  @NonNull
  public final LayoutTitleBinding icTitle;

  @NonNull
  public final TextView tvArea;

  @NonNull
  public final TextView tvGetVerifyCode;

  @NonNull
  public final TextView tvOldPhone;

  @NonNull
  public final TextView tvPhoneLabel;

  @NonNull
  public final TextView tvSafeTip;

  /**
   * Private: only bind calls this, once all fifteen children have been found, so no field is null.
   */
  private ActivityPhoneBindingBinding(@NonNull ConstraintLayout rootView,
      @NonNull View baseHorizontalLine, @NonNull View bgSafe, @NonNull Button btnBind,
      @NonNull EditText etPhone, @NonNull View etPhoneLine, @NonNull EditText etVerifyCode,
      @NonNull View etVerifyCodeLine, @NonNull Group groupBindPhone,
      @NonNull Group groupChangePhone, @NonNull LayoutTitleBinding icTitle, @NonNull TextView tvArea,
      @NonNull TextView tvGetVerifyCode, @NonNull TextView tvOldPhone,
      @NonNull TextView tvPhoneLabel, @NonNull TextView tvSafeTip) {
    this.rootView = rootView;
    this.baseHorizontalLine = baseHorizontalLine;
    this.bgSafe = bgSafe;
    this.btnBind = btnBind;
    this.etPhone = etPhone;
    this.etPhoneLine = etPhoneLine;
    this.etVerifyCode = etVerifyCode;
    this.etVerifyCodeLine = etVerifyCodeLine;
    this.groupBindPhone = groupBindPhone;
    this.groupChangePhone = groupChangePhone;
    this.icTitle = icTitle;
    this.tvArea = tvArea;
    this.tvGetVerifyCode = tvGetVerifyCode;
    this.tvOldPhone = tvOldPhone;
    this.tvPhoneLabel = tvPhoneLabel;
    this.tvSafeTip = tvSafeTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhoneBindingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent; the caller attaches getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhoneBindingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies only layout params here; when attachToParent is true it must be non-null, or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_phone_binding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhoneBindingBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Each step records its id before searching, so a break leaves id naming the first view not
      // found; lookups run in the same order as the fields.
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

      id = R.id.btn_bind;
      Button btnBind = ViewBindings.findChildViewById(rootView, id);
      if (btnBind == null) {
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

      id = R.id.group_bind_phone;
      Group groupBindPhone = ViewBindings.findChildViewById(rootView, id);
      if (groupBindPhone == null) {
        break missingId;
      }

      id = R.id.group_change_phone;
      Group groupChangePhone = ViewBindings.findChildViewById(rootView, id);
      if (groupChangePhone == null) {
        break missingId;
      }

      id = R.id.ic_title;
      View icTitle = ViewBindings.findChildViewById(rootView, id);
      if (icTitle == null) {
        break missingId;
      }
      // Wrapped as soon as ic_title is found; an exception from LayoutTitleBinding.bind stops the
      // remaining five lookups.
      LayoutTitleBinding binding_icTitle = LayoutTitleBinding.bind(icTitle);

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

      id = R.id.tv_old_phone;
      TextView tvOldPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvOldPhone == null) {
        break missingId;
      }

      id = R.id.tv_phone_label;
      TextView tvPhoneLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneLabel == null) {
        break missingId;
      }

      id = R.id.tv_safe_tip;
      TextView tvSafeTip = ViewBindings.findChildViewById(rootView, id);
      if (tvSafeTip == null) {
        break missingId;
      }

      // Reached only when every lookup above succeeded.
      return new ActivityPhoneBindingBinding((ConstraintLayout) rootView, baseHorizontalLine,
          bgSafe, btnBind, etPhone, etPhoneLine, etVerifyCode, etVerifyCodeLine, groupBindPhone,
          groupChangePhone, binding_icTitle, tvArea, tvGetVerifyCode, tvOldPhone, tvPhoneLabel,
          tvSafeTip);
    }
    // Example: if all views through tv_old_phone are found but tv_phone_label is not, id holds
    // R.id.tv_phone_label and the message names it in the package:id/tv_phone_label form, even
    // though tv_safe_tip was never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
