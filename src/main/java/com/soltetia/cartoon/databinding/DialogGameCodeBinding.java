/*
 * Binds layout dialog_game_code, whose top view must be a RelativeLayout, to five typed child
 * views. Both inflate methods lead to bind. bind looks up each child by id below the root in a
 * fixed order, and either returns a fully populated instance or throws, naming the first id it
 * could not find.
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

public final class DialogGameCodeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnGameActivationDole;

  /**
   * Declared as EditText; the lookup is cast unchecked, so a view of another class under
   * et_game_activation_code fails at the assignment in bind.
   */
  @NonNull
  public final EditText etGameActivationCode;

  @NonNull
  public final LinearLayout llGameActivationCode;

  @NonNull
  public final TextView tvGameActivationCode;

  @NonNull
  public final TextView tvGameActivationTime;

  /**
   * Only bind calls this, after confirming that each view argument is non-null.
   */
  private DialogGameCodeBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnGameActivationDole, @NonNull EditText etGameActivationCode,
      @NonNull LinearLayout llGameActivationCode, @NonNull TextView tvGameActivationCode,
      @NonNull TextView tvGameActivationTime) {
    this.rootView = rootView;
    this.btnGameActivationDole = btnGameActivationDole;
    this.etGameActivationCode = etGameActivationCode;
    this.llGameActivationCode = llGameActivationCode;
    this.tvGameActivationCode = tvGameActivationCode;
    this.tvGameActivationTime = tvGameActivationTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGameCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGameCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root for bind; attaching is done by addView
    // afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_game_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGameCodeBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      // The order of these lookups fixes which id is reported when more than one view is absent.
      id = R.id.btn_game_activation_dole;
      Button btnGameActivationDole = ViewBindings.findChildViewById(rootView, id);
      if (btnGameActivationDole == null) {
        break missingId;
      }

      id = R.id.et_game_activation_code;
      EditText etGameActivationCode = ViewBindings.findChildViewById(rootView, id);
      if (etGameActivationCode == null) {
        break missingId;
      }

      id = R.id.ll_game_activation_code;
      LinearLayout llGameActivationCode = ViewBindings.findChildViewById(rootView, id);
      if (llGameActivationCode == null) {
        break missingId;
      }

      id = R.id.tv_game_activation_code;
      TextView tvGameActivationCode = ViewBindings.findChildViewById(rootView, id);
      if (tvGameActivationCode == null) {
        break missingId;
      }

      id = R.id.tv_game_activation_time;
      TextView tvGameActivationTime = ViewBindings.findChildViewById(rootView, id);
      if (tvGameActivationTime == null) {
        break missingId;
      }

      return new DialogGameCodeBinding((RelativeLayout) rootView, btnGameActivationDole,
          etGameActivationCode, llGameActivationCode, tvGameActivationCode, tvGameActivationTime);
    }
    // Example: if only tv_game_activation_time is absent, every earlier lookup succeeds, id ends
    // as R.id.tv_game_activation_time, and the message carries its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
