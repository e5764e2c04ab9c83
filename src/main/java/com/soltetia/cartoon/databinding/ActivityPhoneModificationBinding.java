/*
 * Gives typed access to the views of the phone-modification layout, so callers use fields instead
 * of repeated id lookups. A binding comes either from inflate, which inflates the layout and then
 * calls bind, or from bind on a view tree that is already inflated. bind resolves every required
 * child in a fixed order and builds the instance only when each one is found. All fields are
 * final, so a binding stays tied to the one view tree it was built from.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltetia.cartoon.R;

public final class ActivityPhoneModificationBinding implements ViewBinding {
  /**
   * Top view of the layout, kept private and exposed only through getRoot.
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
  public final LinearLayout llVerificationCode;

  /**
   * Holds the binding of the included title layout rather than a raw view, so its own children are
   * reached through rlTitle's fields.
   */
  @NonNull
  public final LayoutTitleBinding rlTitle;

  @NonNull
  public final TextView tvPhoneRemind;

  @NonNull
  public final View viewCodeInput;

  /**
   * Private, so instances only come from bind, which has already checked every argument for null.
   */
  private ActivityPhoneModificationBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnSendChild, @NonNull Button btnVerification,
      @NonNull EditText etContentChild, @NonNull LinearLayout llVerificationCode,
      @NonNull LayoutTitleBinding rlTitle, @NonNull TextView tvPhoneRemind,
      @NonNull View viewCodeInput) {
    this.rootView = rootView;
    this.btnSendChild = btnSendChild;
    this.btnVerification = btnVerification;
    this.etContentChild = etContentChild;
    this.llVerificationCode = llVerificationCode;
    this.rlTitle = rlTitle;
    this.tvPhoneRemind = tvPhoneRemind;
    this.viewCodeInput = viewCodeInput;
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
  public static ActivityPhoneModificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhoneModificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater so that it returns the inflated top view; the parent
    // only supplies layout params. Attaching happens below through addView. With attachToParent
    // true and a null parent, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_phone_modification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhoneModificationBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before it searches, so a break on the first missing view leaves id
    // naming that view for the error below; only a full pass reaches the return.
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

      id = R.id.ll_verification_code;
      LinearLayout llVerificationCode = ViewBindings.findChildViewById(rootView, id);
      if (llVerificationCode == null) {
        break missingId;
      }

      id = R.id.rl_title;
      View rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }
      // Delegates to the title binding, which does its own lookups and can throw for a view
      // missing inside the included layout.
      LayoutTitleBinding binding_rlTitle = LayoutTitleBinding.bind(rlTitle);

      id = R.id.tv_phone_remind;
      TextView tvPhoneRemind = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneRemind == null) {
        break missingId;
      }

      id = R.id.view_code_input;
      View viewCodeInput = ViewBindings.findChildViewById(rootView, id);
      if (viewCodeInput == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the top view passed in is not a RelativeLayout,
      // even when every child exists.
      return new ActivityPhoneModificationBinding((RelativeLayout) rootView, btnSendChild,
          btnVerification, etContentChild, llVerificationCode, binding_rlTitle, tvPhoneRemind,
          viewCodeInput);
    }
    // Turns the numeric id into its resource name. For example, if btn_send_child is found but
    // btn_verification is not, id still holds R.id.btn_verification, and the message names it in
    // package:id/btn_verification form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
