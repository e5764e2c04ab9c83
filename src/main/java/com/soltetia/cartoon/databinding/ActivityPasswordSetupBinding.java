/*
 * Binds the activity_password_setup layout to final fields for its button, checkbox, password
 * field, input row, included title and one text view. inflate creates the tree and passes it to
 * bind, which finds the six children by id in field order and wraps the rl_title include in a
 * LayoutTitleBinding. Only when every lookup succeeds is the private constructor called; otherwise
 * the first missing id is reported by resource name in a NullPointerException.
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

public final class ActivityPasswordSetupBinding implements ViewBinding {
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

  /**
   * Holds the binding created from the view found under rl_title, so the title's children are
   * reached through it.
   */
  @NonNull
  public final LayoutTitleBinding rlTitle;

  @NonNull
  public final TextView tvVerification;

  /**
   * Private; instances come only from bind, so every field is non-null.
   */
  private ActivityPasswordSetupBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnVerification, @NonNull CheckBox cbPasswordForget,
      @NonNull EditText etPasswordInput, @NonNull RelativeLayout rlPhoneNumberInput,
      @NonNull LayoutTitleBinding rlTitle, @NonNull TextView tvVerification) {
    this.rootView = rootView;
    this.btnVerification = btnVerification;
    this.cbPasswordForget = cbPasswordForget;
    this.etPasswordInput = etPasswordInput;
    this.rlPhoneNumberInput = rlPhoneNumberInput;
    this.rlTitle = rlTitle;
    this.tvVerification = tvVerification;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPasswordSetupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent; the caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPasswordSetupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attachToParent true with a null parent makes
    // addView throw NullPointerException.
    View root = inflater.inflate(R.layout.activity_password_setup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPasswordSetupBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // id is updated before each lookup so the report after a break names the view that was
      // actually missing.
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
      // Created as soon as rl_title is found; if LayoutTitleBinding.bind throws, tv_verification
      // is never checked.
      LayoutTitleBinding binding_rlTitle = LayoutTitleBinding.bind(rlTitle);

      id = R.id.tv_verification;
      TextView tvVerification = ViewBindings.findChildViewById(rootView, id);
      if (tvVerification == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout, or this cast throws ClassCastException.
      return new ActivityPasswordSetupBinding((RelativeLayout) rootView, btnVerification,
          cbPasswordForget, etPasswordInput, rlPhoneNumberInput, binding_rlTitle, tvVerification);
    }
    // Example: if only tv_verification is missing, the five earlier lookups succeed, id holds
    // R.id.tv_verification, and the message names it in the package:id/tv_verification form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
