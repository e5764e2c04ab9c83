/*
 * Binds the set-password screen's ConstraintLayout to typed fields for its ten required children:
 * an EditText, a Button, a CheckBox, two ImageViews, three TextViews and two plain Views. Both
 * inflate overloads hand the new root to bind. bind looks the children up by id in a fixed order
 * and builds the binding only if every one is found. The first absent id stops the lookup and is
 * named in a NullPointerException message.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltetia.cartoon.R;

public final class ActivitySetPwdBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a plain View, so the lookup accepts any widget with this id; the same holds for
   * etPasswordLine.
   */
  @NonNull
  public final View baseHorizontalLine;

  @NonNull
  public final Button btnSetPwd;

  @NonNull
  public final CheckBox cbEye;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final View etPasswordLine;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final TextView tvClear;

  @NonNull
  public final TextView tvSetPwdSubtitle;

  @NonNull
  public final TextView tvSetPwdTitle;

  /**
   * Private so that instances come only from bind, after all ten lookups have succeeded.
   */
  private ActivitySetPwdBinding(@NonNull ConstraintLayout rootView,
      @NonNull View baseHorizontalLine, @NonNull Button btnSetPwd, @NonNull CheckBox cbEye,
      @NonNull EditText etPassword, @NonNull View etPasswordLine, @NonNull ImageView ivBg,
      @NonNull ImageView ivLeft, @NonNull TextView tvClear, @NonNull TextView tvSetPwdSubtitle,
      @NonNull TextView tvSetPwdTitle) {
    this.rootView = rootView;
    this.baseHorizontalLine = baseHorizontalLine;
    this.btnSetPwd = btnSetPwd;
    this.cbEye = cbEye;
    this.etPassword = etPassword;
    this.etPasswordLine = etPasswordLine;
    this.ivBg = ivBg;
    this.ivLeft = ivLeft;
    this.tvClear = tvClear;
    this.tvSetPwdSubtitle = tvSetPwdSubtitle;
    this.tvSetPwdTitle = tvSetPwdTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySetPwdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only shapes layout params during inflation; the view joins it through addView, and
   * only when attachToParent is true.
   */
  @NonNull
  public static ActivitySetPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_set_pwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetPwdBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id left in `id`.
    int id;
    // Order matters only for error reporting: ids are checked from base_horizontal_line to
    // tv_set_pwd_title, so if tv_clear and cb_eye were both missing, the message would name
    // cb_eye, which is checked first.
    missingId: {
      id = R.id.base_horizontal_line;
      View baseHorizontalLine = ViewBindings.findChildViewById(rootView, id);
      if (baseHorizontalLine == null) {
        break missingId;
      }

      id = R.id.btn_set_pwd;
      Button btnSetPwd = ViewBindings.findChildViewById(rootView, id);
      if (btnSetPwd == null) {
        break missingId;
      }

      id = R.id.cb_eye;
      CheckBox cbEye = ViewBindings.findChildViewById(rootView, id);
      if (cbEye == null) {
        break missingId;
      }

      id = R.id.et_password;
      // findChildViewById returns the found view cast to the variable's type, so a view with this
      // id that is not an EditText fails with ClassCastException rather than the missing-view
      // message.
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

      id = R.id.tv_clear;
      TextView tvClear = ViewBindings.findChildViewById(rootView, id);
      if (tvClear == null) {
        break missingId;
      }

      id = R.id.tv_set_pwd_subtitle;
      TextView tvSetPwdSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSetPwdSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_set_pwd_title;
      TextView tvSetPwdTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSetPwdTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so the layout's top element must be one.
      return new ActivitySetPwdBinding((ConstraintLayout) rootView, baseHorizontalLine, btnSetPwd,
          cbEye, etPassword, etPasswordLine, ivBg, ivLeft, tvClear, tvSetPwdSubtitle, tvSetPwdTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
