/*
 * Wraps a dialog layout in typed fields: a LinearLayout with two buttons, two text inputs, three
 * nested LinearLayouts, a spinner and three text views. inflate reads R.layout.dialog and passes
 * the root to bind, which finds the eleven children in a fixed order and throws an exception
 * naming the first one absent. Only a fully resolved set of views reaches the private constructor.
 * Nothing here reads the inputs, fills the spinner or wires the buttons; that is left to whoever
 * holds the binding.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltetia.cartoon.R;

public final class DialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCannel;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final EditText editAccountName;

  @NonNull
  public final EditText editSmscode;

  @NonNull
  public final LinearLayout layFour;

  @NonNull
  public final LinearLayout layOne;

  @NonNull
  public final LinearLayout layTwo;

  /**
   * No adapter is attached here. spinnerText is found by its own id as a separate TextView.
   */
  @NonNull
  public final Spinner spinner;

  @NonNull
  public final TextView spinnerText;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView txtAccountName;

  private DialogBinding(@NonNull LinearLayout rootView, @NonNull Button btnCannel,
      @NonNull Button btnOk, @NonNull EditText editAccountName, @NonNull EditText editSmscode,
      @NonNull LinearLayout layFour, @NonNull LinearLayout layOne, @NonNull LinearLayout layTwo,
      @NonNull Spinner spinner, @NonNull TextView spinnerText, @NonNull TextView textView,
      @NonNull TextView txtAccountName) {
    this.rootView = rootView;
    this.btnCannel = btnCannel;
    this.btnOk = btnOk;
    this.editAccountName = editAccountName;
    this.editSmscode = editSmscode;
    this.layFour = layFour;
    this.layOne = layOne;
    this.layTwo = layTwo;
    this.spinner = spinner;
    this.spinnerText = spinnerText;
    this.textView = textView;
    this.txtAccountName = txtAccountName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // false returns the inflated root instead of the parent, so bind searches the dialog's own
    // views. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break at any lookup skips every later one and leaves id set to the view that failed, which
    // the code after the block turns into the error message.
    missingId: {
      id = R.id.btn_cannel;
      Button btnCannel = ViewBindings.findChildViewById(rootView, id);
      if (btnCannel == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.edit_accountName;
      EditText editAccountName = ViewBindings.findChildViewById(rootView, id);
      if (editAccountName == null) {
        break missingId;
      }

      id = R.id.edit_smscode;
      EditText editSmscode = ViewBindings.findChildViewById(rootView, id);
      if (editSmscode == null) {
        break missingId;
      }

      // The three nested layouts are looked up in the order four, one, two. Since the first absent
      // view stops the search, this order decides which one is reported when several are missing.
      id = R.id.lay_four;
      LinearLayout layFour = ViewBindings.findChildViewById(rootView, id);
      if (layFour == null) {
        break missingId;
      }

      id = R.id.lay_one;
      LinearLayout layOne = ViewBindings.findChildViewById(rootView, id);
      if (layOne == null) {
        break missingId;
      }

      id = R.id.lay_two;
      LinearLayout layTwo = ViewBindings.findChildViewById(rootView, id);
      if (layTwo == null) {
        break missingId;
      }

      id = R.id.spinner;
      Spinner spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      id = R.id.spinnerText;
      TextView spinnerText = ViewBindings.findChildViewById(rootView, id);
      if (spinnerText == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.txt_accountName;
      TextView txtAccountName = ViewBindings.findChildViewById(rootView, id);
      if (txtAccountName == null) {
        break missingId;
      }

      // The layout's root must be a LinearLayout for this cast to succeed, otherwise
      // ClassCastException is thrown.
      return new DialogBinding((LinearLayout) rootView, btnCannel, btnOk, editAccountName,
          editSmscode, layFour, layOne, layTwo, spinner, spinnerText, textView, txtAccountName);
    }
    // Example: if edit_smscode is absent, id holds R.id.edit_smscode; the three views before it
    // were found, and the seven after it are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
