/*
 * Gives typed references to the views of the activity_forget_password layout and its
 * RelativeLayout root. Both inflate overloads inflate the layout and pass the root to bind. bind
 * checks each required id in a fixed order and throws with the resource name of the first missing
 * one. The included title view is wrapped in a LayoutTitleBinding during the same pass, so the
 * title's inner views are reached through rlTitle.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltetia.cartoon.R;

public final class ActivityForgetPasswordBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnGetPassword;

  @NonNull
  public final EditText etMail;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final RelativeLayout rlRegister;

  /**
   * Holds the binding built from the view with id rl_title, not that view itself.
   */
  @NonNull
  public final LayoutTitleBinding rlTitle;

  @NonNull
  public final TextView tvLogin;

  private ActivityForgetPasswordBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnGetPassword, @NonNull EditText etMail, @NonNull ImageView ivLogo,
      @NonNull RelativeLayout rlRegister, @NonNull LayoutTitleBinding rlTitle,
      @NonNull TextView tvLogin) {
    this.rootView = rootView;
    this.btnGetPassword = btnGetPassword;
    this.etMail = etMail;
    this.ivLogo = ivLogo;
    this.rlRegister = rlRegister;
    this.rlTitle = rlTitle;
    this.tvLogin = tvLogin;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForgetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForgetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeps attachToRoot false so the returned view is the layout root and not parent; a non-null
    // parent is required when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_forget_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForgetPasswordBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_get_password;
      Button btnGetPassword = ViewBindings.findChildViewById(rootView, id);
      if (btnGetPassword == null) {
        break missingId;
      }

      id = R.id.et_mail;
      EditText etMail = ViewBindings.findChildViewById(rootView, id);
      if (etMail == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.rl_register;
      RelativeLayout rlRegister = ViewBindings.findChildViewById(rootView, id);
      if (rlRegister == null) {
        break missingId;
      }

      id = R.id.rl_title;
      View rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }
      // Built as soon as rl_title is found, so an exception from LayoutTitleBinding.bind surfaces
      // before tv_login is checked.
      LayoutTitleBinding binding_rlTitle = LayoutTitleBinding.bind(rlTitle);

      id = R.id.tv_login;
      TextView tvLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed; the RelativeLayout cast of rootView comes last.
      return new ActivityForgetPasswordBinding((RelativeLayout) rootView, btnGetPassword, etMail,
          ivLogo, rlRegister, binding_rlTitle, tvLogin);
    }
    // id holds whichever lookup failed, for instance iv_logo if that view is absent after the
    // first two are found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
