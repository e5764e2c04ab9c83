/*
 * Binds the view_read_left layout, whose root is a LinearLayout holding a brightness ImageView and
 * a VerticalSeekBar, to typed fields. Both inflate overloads end in bind. bind finds each required
 * child by id and builds the holder only when every lookup succeeds, so no field of a returned
 * holder is ever null.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.common.view.read.VerticalSeekBar;

public final class ViewReadLeftBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBrightness;

  @NonNull
  public final VerticalSeekBar vsbReadLight;

  private ViewReadLeftBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBrightness,
      @NonNull VerticalSeekBar vsbReadLight) {
    this.rootView = rootView;
    this.ivBrightness = ivBrightness;
    this.vsbReadLight = vsbReadLight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewReadLeftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewReadLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can apply its layout params. Attaching happens
    // below, and a true attachToParent with a null parent fails there with a NullPointerException.
    View root = inflater.inflate(R.layout.view_read_left, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewReadLeftBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each id is set before its lookup, so a break leaves id naming the missing view. For example,
    // if vsb_read_light is absent, the message ends in ":id/vsb_read_light".
    missingId: {
      id = R.id.iv_brightness;
      ImageView ivBrightness = ViewBindings.findChildViewById(rootView, id);
      if (ivBrightness == null) {
        break missingId;
      }

      id = R.id.vsb_read_light;
      VerticalSeekBar vsbReadLight = ViewBindings.findChildViewById(rootView, id);
      if (vsbReadLight == null) {
        break missingId;
      }

      // This throws ClassCastException if the root is not a LinearLayout.
      return new ViewReadLeftBinding((LinearLayout) rootView, ivBrightness, vsbReadLight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
