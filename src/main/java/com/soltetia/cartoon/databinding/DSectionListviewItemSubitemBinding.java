/*
 * Binds the d_section_listview_item_subitem layout: a RelativeLayout holding two TextViews for the
 * current and original cost. Besides being inflated on its own, its bind is called by the row
 * bindings on their v_cost_layout view. inflate and bind follow the same order: inflate, look up
 * both ids, construct, or throw a NullPointerException naming the missing id.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltetia.cartoon.R;

public final class DSectionListviewItemSubitemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvCurCost;

  @NonNull
  public final TextView tvOriginalCost;

  /**
   * Private; instances come only from bind, after both TextViews were found.
   */
  private DSectionListviewItemSubitemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvCurCost, @NonNull TextView tvOriginalCost) {
    this.rootView = rootView;
    this.tvCurCost = tvCurCost;
    this.tvOriginalCost = tvOriginalCost;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DSectionListviewItemSubitemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes produce no LayoutParams and the
    // view is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DSectionListviewItemSubitemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, since the root is added by hand rather than
    // by the inflater.
    View root = inflater.inflate(R.layout.d_section_listview_item_subitem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DSectionListviewItemSubitemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view still in id.
    int id;
    missingId: {
      // The id is set before each lookup, so the failure path can report which of the two views
      // was absent.
      id = R.id.tv_cur_cost;
      TextView tvCurCost = ViewBindings.findChildViewById(rootView, id);
      if (tvCurCost == null) {
        break missingId;
      }

      id = R.id.tv_original_cost;
      TextView tvOriginalCost = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginalCost == null) {
        break missingId;
      }

      // When another binding passes its v_cost_layout view here, that view must be a
      // RelativeLayout, or this cast throws ClassCastException.
      return new DSectionListviewItemSubitemBinding((RelativeLayout) rootView, tvCurCost,
          tvOriginalCost);
    }
    // Reports the first missing id by resource name. For example, if tv_cur_cost is present and
    // tv_original_cost is not, the message names tv_original_cost.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
