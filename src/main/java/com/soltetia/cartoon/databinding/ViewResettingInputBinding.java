/*
 * Wraps the view tree of the view_resetting_input layout in typed fields, so callers reach its
 * button, checkbox, code input, image, inner layout, text and divider without repeated lookups.
 * Both inflate overloads end in bind. bind resolves each child by id and either builds the binding
 * or throws with the name of the first id it could not find. Fields are final and set only in the
 * private constructor, so a binding stays tied to the one tree it was built from.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltetia.cartoon.R;

public final class ViewResettingInputBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnSendChild;

  @NonNull
  public final CheckBox cbPasswordForget;

  @NonNull
  public final EditText etCodeInput;

  @NonNull
  public final ImageView ivCode;

  @NonNull
  public final RelativeLayout rlCodeInput;

  @NonNull
  public final TextView tvRemind;

  @NonNull
  public final View viewLine;

  private ViewResettingInputBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnSendChild, @NonNull CheckBox cbPasswordForget,
      @NonNull EditText etCodeInput, @NonNull ImageView ivCode,
      @NonNull RelativeLayout rlCodeInput, @NonNull TextView tvRemind, @NonNull View viewLine) {
    this.rootView = rootView;
    this.btnSendChild = btnSendChild;
    this.cbPasswordForget = cbPasswordForget;
    this.etCodeInput = etCodeInput;
    this.ivCode = ivCode;
    this.rlCodeInput = rlCodeInput;
    this.tvRemind = tvRemind;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewResettingInputBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container until something
    // adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewResettingInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater build layout params for that parent but
    // return the inflated root itself rather than the parent, which bind needs. Attaching is done
    // separately just below.
    View root = inflater.inflate(R.layout.view_resetting_input, parent, false);
    // With attachToParent true the parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewResettingInputBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its id.
    int id;
    missingId: {
      // id is updated before each lookup, so when one fails it still holds that view's id. For
      // example, if the checkbox is missing, id is R.id.cb_password_forget when the block is left.
      id = R.id.btn_send_child;
      Button btnSendChild = ViewBindings.findChildViewById(rootView, id);
      if (btnSendChild == null) {
        break missingId;
      }

      id = R.id.cb_password_forget;
      CheckBox cbPasswordForget = ViewBindings.findChildViewById(rootView, id);
      if (cbPasswordForget == null) {
        break missingId;
      }

      id = R.id.et_code_input;
      EditText etCodeInput = ViewBindings.findChildViewById(rootView, id);
      if (etCodeInput == null) {
        break missingId;
      }

      id = R.id.iv_code;
      ImageView ivCode = ViewBindings.findChildViewById(rootView, id);
      if (ivCode == null) {
        break missingId;
      }

      id = R.id.rl_code_input;
      RelativeLayout rlCodeInput = ViewBindings.findChildViewById(rootView, id);
      if (rlCodeInput == null) {
        break missingId;
      }

      id = R.id.tv_remind;
      TextView tvRemind = ViewBindings.findChildViewById(rootView, id);
      if (tvRemind == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded. The cast throws ClassCastException if the
      // layout root is not a RelativeLayout.
      return new ViewResettingInputBinding((RelativeLayout) rootView, btnSendChild,
          cbPasswordForget, etCodeInput, ivCode, rlCodeInput, tvRemind, viewLine);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
