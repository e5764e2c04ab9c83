/*
 * Gives typed access to the views of one list-item layout whose root is a ConstraintLayout,
 * through eight public final fields. The two inflate overloads create the view hierarchy and pass
 * its root to bind. bind resolves each id in a fixed order, constructs the binding once all eight
 * are found, and otherwise throws with the missing id's resource name. The class keeps no state
 * beyond these view references.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltetia.cartoon.R;

public final class LvItemCostZbBinding implements ViewBinding {
  /**
   * Private copy of the root, returned by getRoot and never reassigned.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvGiftAmount;

  @NonNull
  public final TextView tvGiftUnit;

  @NonNull
  public final TextView tvLeftAmount;

  @NonNull
  public final TextView tvLeftAmountTitle;

  @NonNull
  public final TextView tvLeftAmountUnit;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as a plain View, so no subclass check applies when bind looks it up.
   */
  @NonNull
  public final View viewCostLine;

  /**
   * Only bind calls this, after every lookup has succeeded.
   */
  private LvItemCostZbBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvGiftAmount,
      @NonNull TextView tvGiftUnit, @NonNull TextView tvLeftAmount,
      @NonNull TextView tvLeftAmountTitle, @NonNull TextView tvLeftAmountUnit,
      @NonNull TextView tvSubtitle, @NonNull TextView tvTitle, @NonNull View viewCostLine) {
    this.rootView = rootView;
    this.tvGiftAmount = tvGiftAmount;
    this.tvGiftUnit = tvGiftUnit;
    this.tvLeftAmount = tvLeftAmount;
    this.tvLeftAmountTitle = tvLeftAmountTitle;
    this.tvLeftAmountUnit = tvLeftAmountUnit;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
    this.viewCostLine = viewCostLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent and without attaching, leaving the caller to add getRoot() to a
   * container.
   */
  @NonNull
  public static LvItemCostZbBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LvItemCostZbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent here only supplies layout params; the view is not attached by the inflater
    // itself.
    View root = inflater.inflate(R.layout.lv_item_cost_zb, parent, false);
    // If true, parent must not be null, or addView fails before any lookup runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the ConstraintLayout root of this layout: ids are searched below it, and it
   * is cast when the binding is built.
   */
  @NonNull
  public static LvItemCostZbBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      // The order of these lookups decides which id appears in the error when several are absent.
      id = R.id.tv_gift_amount;
      TextView tvGiftAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftAmount == null) {
        break missingId;
      }

      id = R.id.tv_gift_unit;
      TextView tvGiftUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftUnit == null) {
        break missingId;
      }

      id = R.id.tv_left_amount;
      TextView tvLeftAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftAmount == null) {
        break missingId;
      }

      id = R.id.tv_left_amount_title;
      TextView tvLeftAmountTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftAmountTitle == null) {
        break missingId;
      }

      id = R.id.tv_left_amount_unit;
      TextView tvLeftAmountUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftAmountUnit == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_cost_line;
      View viewCostLine = ViewBindings.findChildViewById(rootView, id);
      if (viewCostLine == null) {
        break missingId;
      }

      // The cast here throws ClassCastException if rootView is not a ConstraintLayout, even after
      // every child was found.
      return new LvItemCostZbBinding((ConstraintLayout) rootView, tvGiftAmount, tvGiftUnit,
          tvLeftAmount, tvLeftAmountTitle, tvLeftAmountUnit, tvSubtitle, tvTitle, viewCostLine);
    }
    // The resource name, not the raw integer, goes into the message so the missing view can be
    // identified from a log.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
