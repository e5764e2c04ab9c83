/*
 * Binds the widgets of the view_cost_history_list layout to typed fields so callers can reach them
 * without repeated lookups. Both inflate overloads end in bind, and bind can also be given a root
 * that was inflated elsewhere. bind searches for nine child IDs in a fixed order and builds the
 * binding only when every one is found, so a built instance never holds a null widget. The root
 * must be a RelativeLayout, and getRoot returns it so it can be shown or added to a container.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
public final class ViewCostHistoryListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivNoData;

  @NonNull
  public final ListView listview;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llProgress;

  @NonNull
  public final ProgressBar nodataProgressbar;

  @NonNull
  public final TextView tvOverdue;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvUse;

  /**
   * Private, so bind is the only way to build an instance, and every argument has been found under
   * the same root.
   */
  private ViewCostHistoryListBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivNoData,
      @NonNull ListView listview, @NonNull LinearLayout llBottom, @NonNull LinearLayout llProgress,
      @NonNull ProgressBar nodataProgressbar, @NonNull TextView tvOverdue,
      @NonNull TextView tvProgress, @NonNull TextView tvSubtitle, @NonNull TextView tvUse) {
    this.rootView = rootView;
    this.ivNoData = ivNoData;
    this.listview = listview;
    this.llBottom = llBottom;
    this.llProgress = llProgress;
    this.nodataProgressbar = nodataProgressbar;
    this.tvOverdue = tvOverdue;
    this.tvProgress = tvProgress;
    this.tvSubtitle = tvSubtitle;
    this.tvUse = tvUse;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCostHistoryListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the view is inflated without the parent's LayoutParams and the caller
    // must attach the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCostHistoryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and adds the root through addView below. If
    // attachToParent is true and parent is null, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.view_cost_history_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCostHistoryListBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child and reports its ID.
    int id;
    // The labeled block lets each failed lookup jump straight to the error code after it, and the
    // return inside the block skips that code when all lookups succeed.
    missingId: {
      // id is overwritten before each lookup, so after a break it holds exactly the ID that was
      // not found.
      id = R.id.iv_no_data;
      ImageView ivNoData = ViewBindings.findChildViewById(rootView, id);
      if (ivNoData == null) {
        break missingId;
      }

      id = R.id.listview;
      ListView listview = ViewBindings.findChildViewById(rootView, id);
      if (listview == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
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

      id = R.id.tv_overdue;
      TextView tvOverdue = ViewBindings.findChildViewById(rootView, id);
      if (tvOverdue == null) {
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

      id = R.id.tv_use;
      TextView tvUse = ViewBindings.findChildViewById(rootView, id);
      if (tvUse == null) {
        break missingId;
      }

      // The RelativeLayout cast runs only after all nine children are found, so a root of another
      // type throws ClassCastException instead of the missing-ID error.
      return new ViewCostHistoryListBinding((RelativeLayout) rootView, ivNoData, listview, llBottom,
          llProgress, nodataProgressbar, tvOverdue, tvProgress, tvSubtitle, tvUse);
    }
    // getResourceName turns the int ID into a readable name. For example, a missing listview gives
    // a message ending in the package name followed by ":id/listview".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
