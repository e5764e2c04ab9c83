/*
 * Inflates or wraps the pay_dialog_cost_view layout and exposes four text views from it as final
 * fields. inflate builds the tree and hands it to bind. bind finds each text view by ID in a fixed
 * order and constructs the binding only once all four are present; otherwise it throws a
 * NullPointerException naming the first missing ID. The root is held as a LinearLayout.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltetia.cartoon.R;

public final class PayDialogCostViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCurCost;

  @NonNull
  public final TextView tvOriginalCost;

  @NonNull
  public final TextView tvPayInfo;

  @NonNull
  public final TextView tvWholePayCount;

  private PayDialogCostViewBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCurCost,
      @NonNull TextView tvOriginalCost, @NonNull TextView tvPayInfo,
      @NonNull TextView tvWholePayCount) {
    this.rootView = rootView;
    this.tvCurCost = tvCurCost;
    this.tvOriginalCost = tvOriginalCost;
    this.tvPayInfo = tvPayInfo;
    this.tvWholePayCount = tvWholePayCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PayDialogCostViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PayDialogCostViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; the parent only shapes the root's layout parameters, and
    // attachment, if asked for, is done by addView, which requires a non-null parent.
    View root = inflater.inflate(R.layout.pay_dialog_cost_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PayDialogCostViewBinding bind(@NonNull View rootView) {
    // Breaking out of missingId reports the ID of the first view not found.
    int id;
    missingId: {
      // If tv_cur_cost is found but tv_original_cost is not, id still holds R.id.tv_original_cost
      // at the break, so that is the name reported below.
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

      id = R.id.tv_pay_info;
      TextView tvPayInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvPayInfo == null) {
        break missingId;
      }

      id = R.id.tv_whole_pay_count;
      TextView tvWholePayCount = ViewBindings.findChildViewById(rootView, id);
      if (tvWholePayCount == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; another root type fails here with
      // ClassCastException.
      return new PayDialogCostViewBinding((LinearLayout) rootView, tvCurCost, tvOriginalCost,
          tvPayInfo, tvWholePayCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
