/*
 * Binds a section label layout: a LinearLayout root with one ImageView and two TextViews, exposed
 * as final fields. inflate builds the layout and passes it to bind. bind searches ic_icon1, tv_new
 * and tv_promotionDescription in that order and returns a binding only when all three exist;
 * otherwise it throws naming the first one missing.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltetia.cartoon.R;

public final class DSectionLabelLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icIcon1;

  @NonNull
  public final TextView tvNew;

  @NonNull
  public final TextView tvPromotionDescription;

  private DSectionLabelLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView icIcon1,
      @NonNull TextView tvNew, @NonNull TextView tvPromotionDescription) {
    this.rootView = rootView;
    this.icIcon1 = icIcon1;
    this.tvNew = tvNew;
    this.tvPromotionDescription = tvPromotionDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DSectionLabelLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DSectionLabelLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so root is the layout itself; attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.d_section_label_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DSectionLabelLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // For example, with ic_icon1 and tv_new present but tv_promotionDescription absent, id ends as
    // R.id.tv_promotionDescription and that name appears in the exception.
    missingId: {
      id = R.id.ic_icon1;
      ImageView icIcon1 = ViewBindings.findChildViewById(rootView, id);
      if (icIcon1 == null) {
        break missingId;
      }

      id = R.id.tv_new;
      TextView tvNew = ViewBindings.findChildViewById(rootView, id);
      if (tvNew == null) {
        break missingId;
      }

      // The lookup uses the id exactly as it is spelled in R, so a rename of this id in the layout
      // must be matched here.
      id = R.id.tv_promotionDescription;
      TextView tvPromotionDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvPromotionDescription == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new DSectionLabelLayoutBinding((LinearLayout) rootView, icIcon1, tvNew,
          tvPromotionDescription);
    }
    // getResourceName maps the numeric id back to its resource name so the message names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
