/*
 * Binds the activity_login_renew layout. inflate builds the hierarchy and hands the root to bind,
 * which finds seventeen children by id and returns a holder with final fields. Unlike the plain
 * view fields, rlTitle is a LayoutTitleBinding made from the view found at rl_title, so the
 * title's own widgets are reached through that nested object. A missing id stops binding with a
 * NullPointerException that names the first absent view.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltetia.cartoon.R;

public final class ActivityLoginRenewBinding implements ViewBinding {
  /**
   * Typed RelativeLayout because bind casts the root to that class; reachable from outside only
   * through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final EditText etAccountInput;

  @NonNull
  public final EditText etPasswordInput;

  @NonNull
  public final ImageView ivAccount;

  @NonNull
  public final ImageView ivEtCancel;

  @NonNull
  public final ImageView ivLine;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivPassword;

  @NonNull
  public final LinearLayout llQuickLogin;

  @NonNull
  public final RelativeLayout rlAccountInput;

  @NonNull
  public final RelativeLayout rlPasswordInput;

  /**
   * Holds a nested binding rather than the raw View; bind wraps the view found at rl_title before
   * the constructor runs.
   */
  @NonNull
  public final LayoutTitleBinding rlTitle;

  @NonNull
  public final TextView tvEmailRegister;

  @NonNull
  public final TextView tvPasswordForget;

  @NonNull
  public final TextView tvProtocol;

  @NonNull
  public final View viewAccountInput;

  @NonNull
  public final View viewPasswordInput;

  /**
   * Private, so only bind creates instances, after every lookup has returned non-null.
   */
  private ActivityLoginRenewBinding(@NonNull RelativeLayout rootView, @NonNull Button btnLogin,
      @NonNull EditText etAccountInput, @NonNull EditText etPasswordInput,
      @NonNull ImageView ivAccount, @NonNull ImageView ivEtCancel, @NonNull ImageView ivLine,
      @NonNull ImageView ivLogo, @NonNull ImageView ivPassword, @NonNull LinearLayout llQuickLogin,
      @NonNull RelativeLayout rlAccountInput, @NonNull RelativeLayout rlPasswordInput,
      @NonNull LayoutTitleBinding rlTitle, @NonNull TextView tvEmailRegister,
      @NonNull TextView tvPasswordForget, @NonNull TextView tvProtocol,
      @NonNull View viewAccountInput, @NonNull View viewPasswordInput) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.etAccountInput = etAccountInput;
    this.etPasswordInput = etPasswordInput;
    this.ivAccount = ivAccount;
    this.ivEtCancel = ivEtCancel;
    this.ivLine = ivLine;
    this.ivLogo = ivLogo;
    this.ivPassword = ivPassword;
    this.llQuickLogin = llQuickLogin;
    this.rlAccountInput = rlAccountInput;
    this.rlPasswordInput = rlPasswordInput;
    this.rlTitle = rlTitle;
    this.tvEmailRegister = tvEmailRegister;
    this.tvPasswordForget = tvPasswordForget;
    this.tvProtocol = tvProtocol;
    this.viewAccountInput = viewAccountInput;
    this.viewPasswordInput = viewPasswordInput;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginRenewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so no parent LayoutParams are applied to the root at inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginRenewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; parent only shapes LayoutParams, and attaching is the
    // separate addView step.
    View root = inflater.inflate(R.layout.activity_login_renew, parent, false);
    // Needs a non-null parent when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginRenewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Ids are checked in field order, and the break leaves id at the first missing one. For
    // example, if iv_account is absent, btn_login and both inputs are found, and the message names
    // iv_account even if later views are missing too.
    missingId: {
      id = R.id.btn_login;
      Button btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.et_account_input;
      EditText etAccountInput = ViewBindings.findChildViewById(rootView, id);
      if (etAccountInput == null) {
        break missingId;
      }

      id = R.id.et_password_input;
      EditText etPasswordInput = ViewBindings.findChildViewById(rootView, id);
      if (etPasswordInput == null) {
        break missingId;
      }

      id = R.id.iv_account;
      ImageView ivAccount = ViewBindings.findChildViewById(rootView, id);
      if (ivAccount == null) {
        break missingId;
      }

      id = R.id.iv_et_cancel;
      ImageView ivEtCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivEtCancel == null) {
        break missingId;
      }

      id = R.id.iv_line;
      ImageView ivLine = ViewBindings.findChildViewById(rootView, id);
      if (ivLine == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.iv_password;
      ImageView ivPassword = ViewBindings.findChildViewById(rootView, id);
      if (ivPassword == null) {
        break missingId;
      }

      id = R.id.ll_quickLogin;
      LinearLayout llQuickLogin = ViewBindings.findChildViewById(rootView, id);
      if (llQuickLogin == null) {
        break missingId;
      }

      id = R.id.rl_account_input;
      RelativeLayout rlAccountInput = ViewBindings.findChildViewById(rootView, id);
      if (rlAccountInput == null) {
        break missingId;
      }

      id = R.id.rl_password_input;
      RelativeLayout rlPasswordInput = ViewBindings.findChildViewById(rootView, id);
      if (rlPasswordInput == null) {
        break missingId;
      }

      id = R.id.rl_title;
      // Looked up as a plain View, since only the nested binding needs the title's concrete type.
      View rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }
      // Runs right after its own lookup, before tv_email_register and the later ids are checked;
      // if it throws, those views are never looked up.
      LayoutTitleBinding binding_rlTitle = LayoutTitleBinding.bind(rlTitle);

      id = R.id.tv_email_register;
      TextView tvEmailRegister = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailRegister == null) {
        break missingId;
      }

      id = R.id.tv_password_forget;
      TextView tvPasswordForget = ViewBindings.findChildViewById(rootView, id);
      if (tvPasswordForget == null) {
        break missingId;
      }

      id = R.id.tv_protocol;
      TextView tvProtocol = ViewBindings.findChildViewById(rootView, id);
      if (tvProtocol == null) {
        break missingId;
      }

      id = R.id.view_account_input;
      View viewAccountInput = ViewBindings.findChildViewById(rootView, id);
      if (viewAccountInput == null) {
        break missingId;
      }

      id = R.id.view_password_input;
      View viewPasswordInput = ViewBindings.findChildViewById(rootView, id);
      if (viewPasswordInput == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the view given to bind is not a RelativeLayout.
      return new ActivityLoginRenewBinding((RelativeLayout) rootView, btnLogin, etAccountInput,
          etPasswordInput, ivAccount, ivEtCancel, ivLine, ivLogo, ivPassword, llQuickLogin,
          rlAccountInput, rlPasswordInput, binding_rlTitle, tvEmailRegister, tvPasswordForget,
          tvProtocol, viewAccountInput, viewPasswordInput);
    }
    // Converts the numeric id into its resource name so the message identifies the missing view by
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
