/*
 * Gives typed references to the two looked-up views of the activity_float_edit_text layout and to
 * its RelativeLayout root. The inflate overloads inflate the layout without attaching it during
 * inflation and hand the root to bind. bind resolves the ids in order and throws naming the first
 * that is missing.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltetia.cartoon.R;

public final class ActivityFloatEditTextBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etSendBarrage;

  /**
   * Same object as the root returned by getRoot; bind assigns it from rootView rather than looking
   * it up by id.
   */
  @NonNull
  public final RelativeLayout rlSendBarrageLayout;

  @NonNull
  public final TextView tvSendBarrage;

  private ActivityFloatEditTextBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText etSendBarrage, @NonNull RelativeLayout rlSendBarrageLayout,
      @NonNull TextView tvSendBarrage) {
    this.rootView = rootView;
    this.etSendBarrage = etSendBarrage;
    this.rlSendBarrageLayout = rlSendBarrageLayout;
    this.tvSendBarrage = tvSendBarrage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFloatEditTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFloatEditTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_float_edit_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFloatEditTextBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.et_send_barrage;
      EditText etSendBarrage = ViewBindings.findChildViewById(rootView, id);
      if (etSendBarrage == null) {
        break missingId;
      }

      // No lookup is needed since this view is the root itself; the cast sits between the two
      // lookups, so a non-RelativeLayout root fails with ClassCastException only after
      // et_send_barrage is found.
      RelativeLayout rlSendBarrageLayout = (RelativeLayout) rootView;

      id = R.id.tv_send_barrage;
      TextView tvSendBarrage = ViewBindings.findChildViewById(rootView, id);
      if (tvSendBarrage == null) {
        break missingId;
      }

      return new ActivityFloatEditTextBinding((RelativeLayout) rootView, etSendBarrage,
          rlSendBarrageLayout, tvSendBarrage);
    }
    // id still names tv_send_barrage or et_send_barrage, whichever lookup failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
