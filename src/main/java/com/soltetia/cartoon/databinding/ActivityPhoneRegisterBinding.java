/*
 * Gives typed access to the views of the phone-registration layout. inflate inflates the layout
 * and hands its top view to bind; bind can also be called on a tree that is already inflated. bind
 * looks up twelve children in a fixed order and stops at the first one that is absent. If a child
 * is absent, no binding is returned and a NullPointerException names that child. Otherwise every
 * field is filled with a non-null view. The fields are final, so each binding refers to a single
 * view tree for its lifetime.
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

public final class ActivityPhoneRegisterBinding implements ViewBinding {
  /**
   * Top view of the layout, returned by getRoot, and the view a caller passes to setContentView or
   * adds to a container.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnSendChild;

  @NonNull
  public final Button btnVerification;

  @NonNull
  public final EditText etContentChild;

  @NonNull
  public final EditText etPhoneNumberInput;

  @NonNull
  public final ImageView ivPosition;

  @NonNull
  public final LinearLayout llPosition;

  @NonNull
  public final LinearLayout llVerificationCode;

  @NonNull
  public final RelativeLayout rlPhoneNumberInput;

  /**
   * Wraps the included title layout in its own binding, so its children are reached as rlTitle's
   * fields rather than through this class.
   */
  @NonNull
  public final LayoutTitleBinding rlTitle;

  @NonNull
  public final TextView tvPosition;

  @NonNull
  public final TextView tvVerification;

  @NonNull
  public final View viewInput;

  /**
   * Private, so every instance comes from bind, after each argument has been checked for null.
   */
  private ActivityPhoneRegisterBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnSendChild, @NonNull Button btnVerification,
      @NonNull EditText etContentChild, @NonNull EditText etPhoneNumberInput,
      @NonNull ImageView ivPosition, @NonNull LinearLayout llPosition,
      @NonNull LinearLayout llVerificationCode, @NonNull RelativeLayout rlPhoneNumberInput,
      @NonNull LayoutTitleBinding rlTitle, @NonNull TextView tvPosition,
      @NonNull TextView tvVerification, @NonNull View viewInput) {
    this.rootView = rootView;
    this.btnSendChild = btnSendChild;
    this.btnVerification = btnVerification;
    this.etContentChild = etContentChild;
    this.etPhoneNumberInput = etPhoneNumberInput;
    this.ivPosition = ivPosition;
    this.llPosition = llPosition;
    this.llVerificationCode = llVerificationCode;
    this.rlPhoneNumberInput = rlPhoneNumberInput;
    this.rlTitle = rlTitle;
    this.tvPosition = tvPosition;
    this.tvVerification = tvVerification;
    this.viewInput = viewInput;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is attached
   * nowhere.
   */
  @NonNull
  public static ActivityPhoneRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhoneRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater's return value as the inflated top view; the parent only
    // supplies layout params, and attaching is done by addView below. With attachToParent true and
    // a null parent, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_phone_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhoneRegisterBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path. id is set before
    // each search, so after a break it holds the first missing view's id. For example, a layout
    // lacking iv_position fails there, before ll_position is even searched.
    missingId: {
      id = R.id.btn_send_child;
      Button btnSendChild = ViewBindings.findChildViewById(rootView, id);
      if (btnSendChild == null) {
        break missingId;
      }

      id = R.id.btn_verification;
      Button btnVerification = ViewBindings.findChildViewById(rootView, id);
      if (btnVerification == null) {
        break missingId;
      }

      id = R.id.et_content_child;
      EditText etContentChild = ViewBindings.findChildViewById(rootView, id);
      if (etContentChild == null) {
        break missingId;
      }

      id = R.id.et_phone_number_input;
      EditText etPhoneNumberInput = ViewBindings.findChildViewById(rootView, id);
      if (etPhoneNumberInput == null) {
        break missingId;
      }

      id = R.id.iv_position;
      ImageView ivPosition = ViewBindings.findChildViewById(rootView, id);
      if (ivPosition == null) {
        break missingId;
      }

      id = R.id.ll_position;
      LinearLayout llPosition = ViewBindings.findChildViewById(rootView, id);
      if (llPosition == null) {
        break missingId;
      }

      id = R.id.ll_verification_code;
      LinearLayout llVerificationCode = ViewBindings.findChildViewById(rootView, id);
      if (llVerificationCode == null) {
        break missingId;
      }

      id = R.id.rl_phone_number_input;
      // This child has the same RelativeLayout type as the root but is a separate view found by
      // its own id below rootView.
      RelativeLayout rlPhoneNumberInput = ViewBindings.findChildViewById(rootView, id);
      if (rlPhoneNumberInput == null) {
        break missingId;
      }

      id = R.id.rl_title;
      View rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }
      // The title binding runs its own lookups and can throw for a view missing inside the
      // included layout, after the earlier children here were already found.
      LayoutTitleBinding binding_rlTitle = LayoutTitleBinding.bind(rlTitle);

      id = R.id.tv_position;
      TextView tvPosition = ViewBindings.findChildViewById(rootView, id);
      if (tvPosition == null) {
        break missingId;
      }

      id = R.id.tv_verification;
      TextView tvVerification = ViewBindings.findChildViewById(rootView, id);
      if (tvVerification == null) {
        break missingId;
      }

      id = R.id.view_input;
      View viewInput = ViewBindings.findChildViewById(rootView, id);
      if (viewInput == null) {
        break missingId;
      }

      // Casting the top view to RelativeLayout fails with ClassCastException if bind is handed a
      // tree of another root type, even when all twelve children exist.
      return new ActivityPhoneRegisterBinding((RelativeLayout) rootView, btnSendChild,
          btnVerification, etContentChild, etPhoneNumberInput, ivPosition, llPosition,
          llVerificationCode, rlPhoneNumberInput, binding_rlTitle, tvPosition, tvVerification,
          viewInput);
    }
    // getResourceName turns the numeric id into a readable name such as package:id/view_input for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
