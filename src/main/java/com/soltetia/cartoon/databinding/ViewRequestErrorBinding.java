/*
 * Binds the view_request_error layout, a LinearLayout holding one retry Button, to typed fields.
 * inflate creates the view and passes it to bind. bind returns a holder only if btn_again_request
 * exists and otherwise throws, naming that id.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltetia.cartoon.R;

public final class ViewRequestErrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAgainRequest;

  private ViewRequestErrorBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnAgainRequest) {
    this.rootView = rootView;
    this.btnAgainRequest = btnAgainRequest;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRequestErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRequestErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only contributes layout params. With attachToParent true, a null parent makes
    // addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.view_request_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRequestErrorBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // This block has a single lookup, so every failure here reports btn_again_request. A root that
    // is not a LinearLayout instead fails at the cast with ClassCastException.
    missingId: {
      id = R.id.btn_again_request;
      Button btnAgainRequest = ViewBindings.findChildViewById(rootView, id);
      if (btnAgainRequest == null) {
        break missingId;
      }

      return new ViewRequestErrorBinding((LinearLayout) rootView, btnAgainRequest);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
