/*
 * Binds the view_read_right layout, whose root is a LinearLayout with two buttons, to typed
 * fields. The inflate overloads feed bind, which finds both buttons by id. bind either returns a
 * fully filled holder or throws, naming the first button it could not find.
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

public final class ViewReadRightBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnReadMode;

  @NonNull
  public final Button btnScreen;

  private ViewReadRightBinding(@NonNull LinearLayout rootView, @NonNull Button btnReadMode,
      @NonNull Button btnScreen) {
    this.rootView = rootView;
    this.btnReadMode = btnReadMode;
    this.btnScreen = btnScreen;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewReadRightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewReadRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is done by hand afterwards, so a true
    // attachToParent needs a non-null parent or addView throws.
    View root = inflater.inflate(R.layout.view_read_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewReadRightBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookups run btn_read_mode then btn_screen. If both are absent, only btn_read_mode is
    // reported, because the first null breaks out with id still set to it.
    missingId: {
      id = R.id.btn_read_mode;
      Button btnReadMode = ViewBindings.findChildViewById(rootView, id);
      if (btnReadMode == null) {
        break missingId;
      }

      id = R.id.btn_screen;
      Button btnScreen = ViewBindings.findChildViewById(rootView, id);
      if (btnScreen == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new ViewReadRightBinding((LinearLayout) rootView, btnReadMode, btnScreen);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
