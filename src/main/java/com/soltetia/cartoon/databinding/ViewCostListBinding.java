/*
 * Binds the view_cost_list layout, which holds a list, a progress row and a no-data text, to typed
 * fields under a RelativeLayout root. The inflate overloads inflate the layout and then call bind.
 * bind looks up six children in order and fails at the first one it cannot find.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltetia.cartoon.R;

@SuppressWarnings("all")
public final class ViewCostListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ListView listview;

  @NonNull
  public final LinearLayout llProgress;

  @NonNull
  public final ProgressBar nodataProgressbar;

  @NonNull
  public final TextView tvNoData;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvSubtitle;

  /**
   * Private, so instances come only from bind after every lookup has succeed.
   */
  private ViewCostListBinding(@NonNull RelativeLayout rootView, @NonNull ListView listview,
      @NonNull LinearLayout llProgress, @NonNull ProgressBar nodataProgressbar,
      @NonNull TextView tvNoData, @NonNull TextView tvProgress, @NonNull TextView tvSubtitle) {
    this.rootView = rootView;
    this.listview = listview;
    this.llProgress = llProgress;
    this.nodataProgressbar = nodataProgressbar;
    this.tvNoData = tvNoData;
    this.tvProgress = tvProgress;
    this.tvSubtitle = tvSubtitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCostListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCostListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so that LayoutParams are resolved. Attaching is done by addView,
    // which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.view_cost_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCostListBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child and reports its ID.
    int id;
    // If both listview and tv_no_data are missing, the error names listview, because lookups stop
    // at the first failure in this order.
    missingId: {
      id = R.id.listview;
      ListView listview = ViewBindings.findChildViewById(rootView, id);
      if (listview == null) {
        break missingId;
      }

      id = R.id.ll_progress;
      LinearLayout llProgress = ViewBindings.findChildViewById(rootView, id);
      if (llProgress == null) {
        break missingId;
      }

      id = R.id.nodata_progressbar;
      ProgressBar nodataProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (nodataProgressbar == null) {
        break missingId;
      }

      id = R.id.tv_no_data;
      // The no-data widget here is a TextView, so code that handles the history list's ImageView
      // version can't be reused for this field.
      TextView tvNoData = ViewBindings.findChildViewById(rootView, id);
      if (tvNoData == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      // The root is cast last, so a root that is not a RelativeLayout throws ClassCastException
      // only after all six children are found.
      return new ViewCostListBinding((RelativeLayout) rootView, listview, llProgress, nodataProgressbar, tvNoData, tvProgress, tvSubtitle);
    }
    // id still holds the value set just before the failed lookup, and that value is what the
    // message reports.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
