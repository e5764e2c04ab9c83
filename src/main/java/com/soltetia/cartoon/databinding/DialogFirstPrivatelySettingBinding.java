/*
 * Binds layout dialog_first_privately_setting, whose top view must be a CardView, to its single
 * required child tv_confirm. inflate creates the tree and delegates to bind, which returns an
 * instance only when that child is found.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltetia.cartoon.R;

public final class DialogFirstPrivatelySettingBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView tvConfirm;

  private DialogFirstPrivatelySettingBinding(@NonNull CardView rootView,
      @NonNull TextView tvConfirm) {
    this.rootView = rootView;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFirstPrivatelySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFirstPrivatelySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the CardView root as the returned view even when attaching.
    View root = inflater.inflate(R.layout.dialog_first_privately_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFirstPrivatelySettingBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      // With only one lookup, id can only be R.id.tv_confirm when the error path runs, so the
      // message always names this view.
      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      // The root is cast to CardView here; any other root type throws ClassCastException.
      return new DialogFirstPrivatelySettingBinding((CardView) rootView, tvConfirm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
