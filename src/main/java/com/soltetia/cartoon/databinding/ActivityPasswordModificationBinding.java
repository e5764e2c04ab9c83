/*
 * Binds the activity_password_modification layout, exposing its button, checkbox, password field,
 * input row, included title and two text views as final fields. Either inflate overload builds the
 * tree from the layout resource and passes it to bind. bind looks up the seven children by id in
 * field order, wraps the rl_title include in a LayoutTitleBinding, and constructs the binding only
 * when all are present. The first absent id stops the search and is reported by resource name in a
 * NullPointerException.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltetia.cartoon.R;

public final class ActivityPasswordModificationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnVerification;

  @NonNull
  public final CheckBox cbPasswordForget;

  @NonNull
  public final EditText etPasswordInput;

  @NonNull
  public final RelativeLayout rlPhoneNumberInput;

  @NonNull
  public final LayoutTitleBinding rlTitle;

  @NonNull
  public final TextView tvPasswordRemind;

  @NonNull
  public final TextView tvVerification;

  /**
   * Private: only bind creates instances, after every required view has been found.
   */
  private ActivityPasswordModificationBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnVerification, @NonNull CheckBox cbPasswordForget,
      @NonNull EditText etPasswordInput, @NonNull RelativeLayout rlPhoneNumberInput,
      @NonNull LayoutTitleBinding rlTitle, @NonNull TextView tvPasswordRemind,
      @NonNull TextView tvVerification) {
    this.rootView = rootView;
    this.btnVerification = btnVerification;
    this.cbPasswordForget = cbPasswordForget;
    this.etPasswordInput = etPasswordInput;
    this.rlPhoneNumberInput = rlPhoneNumberInput;
    this.rlTitle = rlTitle;
    this.tvPasswordRemind = tvPasswordRemind;
    this.tvVerification = tvVerification;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPasswordModificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attachment; the caller adds getRoot() to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPasswordModificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater derive layout params from it,
    // while attaching happens only through addView; a null parent with attachToParent true throws
    // NullPointerException there.
    View root = inflater.inflate(R.layout.activity_password_modification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPasswordModificationBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Lookups run in field order; the first null ends the block with id still set to that view's
      // id.
      id = R.id.btn_verification;
      Button btnVerification = ViewBindings.findChildViewById(rootView, id);
      if (btnVerification == null) {
        break missingId;
      }

      id = R.id.cb_password_forget;
      CheckBox cbPasswordForget = ViewBindings.findChildViewById(rootView, id);
      if (cbPasswordForget == null) {
        break missingId;
      }

      id = R.id.et_password_input;
      EditText etPasswordInput = ViewBindings.findChildViewById(rootView, id);
      if (etPasswordInput == null) {
        break missingId;
      }

      id = R.id.rl_phone_number_input;
      RelativeLayout rlPhoneNumberInput = ViewBindings.findChildViewById(rootView, id);
      if (rlPhoneNumberInput == null) {
        break missingId;
      }

      id = R.id.rl_title;
      View rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }
      // The included title is wrapped right away; an exception from that bind stops the checks for
      // tv_password_remind and tv_verification.
      LayoutTitleBinding binding_rlTitle = LayoutTitleBinding.bind(rlTitle);

      id = R.id.tv_password_remind;
      TextView tvPasswordRemind = ViewBindings.findChildViewById(rootView, id);
      if (tvPasswordRemind == null) {
        break missingId;
      }

      id = R.id.tv_verification;
      TextView tvVerification = ViewBindings.findChildViewById(rootView, id);
      if (tvVerification == null) {
        break missingId;
      }

      return new ActivityPasswordModificationBinding((RelativeLayout) rootView, btnVerification,
          cbPasswordForget, etPasswordInput, rlPhoneNumberInput, binding_rlTitle, tvPasswordRemind,
          tvVerification);
    }
    // Example: if every view up to rl_phone_number_input is found but rl_title is missing, id
    // equals R.id.rl_title here, and the message names it in the package:id/rl_title form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
