/*
 * Binds the retry section for recharge, whose root is a ConstraintLayout holding a retry Button
 * and a description TextView. inflate creates the tree and hands it to bind. bind finds both
 * children by id or throws naming the first one absent, so the returned binding's fields are
 * always set. getRoot gives back the same ConstraintLayout that bind received.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltetia.cartoon.R;

public final class IncludeRetryRechargeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnRetry;

  @NonNull
  public final TextView tvRetryDesc;

  private IncludeRetryRechargeBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnRetry,
      @NonNull TextView tvRetryDesc) {
    this.rootView = rootView;
    this.btnRetry = btnRetry;
    this.tvRetryDesc = tvRetryDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeRetryRechargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeRetryRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here. If attachToParent is true, the root is added to
    // parent by hand, which throws when parent is null.
    View root = inflater.inflate(R.layout.include_retry_recharge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeRetryRechargeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // btn_retry is looked up first. A layout missing only tv_retry_desc gets past the button
    // check, and the exception then names tv_retry_desc.
    missingId: {
      id = R.id.btn_retry;
      Button btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.tv_retry_desc;
      TextView tvRetryDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvRetryDesc == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root type throws ClassCastException.
      return new IncludeRetryRechargeBinding((ConstraintLayout) rootView, btnRetry, tvRetryDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
