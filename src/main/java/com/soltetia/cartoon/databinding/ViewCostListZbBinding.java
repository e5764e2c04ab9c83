/*
 * Binds the view_cost_list_zb layout to typed fields, including a RadioGroup with two
 * RadioButtons, a list, progress widgets and a divider view. The inflate overloads inflate the
 * layout under a RelativeLayout root and then hand it to bind. bind checks nine child IDs in a
 * fixed order and builds the binding only when all of them exist, otherwise it throws with the
 * first missing ID.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltetia.cartoon.R;

@SuppressWarnings("all")
public final class ViewCostListZbBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ListView listview;

  @NonNull
  public final LinearLayout llProgress;

  @NonNull
  public final ProgressBar nodataProgressbar;

  /**
   * Holds the two RadioButton fields below, so a checked-change listener set here sees selections
   * from either of them.
   */
  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final TextView tvNoData;

  @NonNull
  public final TextView tvProgress;

  /**
   * Typed as RadioButton even though its name starts with tv. Treating it as a plain TextView
   * would lose the checked state.
   */
  @NonNull
  public final RadioButton tvSortExpired;

  @NonNull
  public final RadioButton tvSortGetTime;

  /**
   * Typed as plain View because only its presence is checked. No widget-specific methods are
   * available through this field.
   */
  @NonNull
  public final View viewTopLine;

  private ViewCostListZbBinding(@NonNull RelativeLayout rootView, @NonNull ListView listview,
      @NonNull LinearLayout llProgress, @NonNull ProgressBar nodataProgressbar,
      @NonNull RadioGroup radioGroup, @NonNull TextView tvNoData, @NonNull TextView tvProgress,
      @NonNull RadioButton tvSortExpired, @NonNull RadioButton tvSortGetTime,
      @NonNull View viewTopLine) {
    this.rootView = rootView;
    this.listview = listview;
    this.llProgress = llProgress;
    this.nodataProgressbar = nodataProgressbar;
    this.radioGroup = radioGroup;
    this.tvNoData = tvNoData;
    this.tvProgress = tvProgress;
    this.tvSortExpired = tvSortExpired;
    this.tvSortGetTime = tvSortGetTime;
    this.viewTopLine = viewTopLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCostListZbBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCostListZbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and then calls addView, so a null parent together with
    // attachToParent set to true throws a NullPointerException.
    View root = inflater.inflate(R.layout.view_cost_list_zb, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCostListZbBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child and reports its ID.
    int id;
    // Each failed lookup breaks out of this block with id set to the missing ID, and the code
    // after the block turns it into the error.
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

      id = R.id.radio_group;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.tv_no_data;
      TextView tvNoData = ViewBindings.findChildViewById(rootView, id);
      if (tvNoData == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tv_sort_expired;
      RadioButton tvSortExpired = ViewBindings.findChildViewById(rootView, id);
      if (tvSortExpired == null) {
        break missingId;
      }

      id = R.id.tv_sort_get_time;
      RadioButton tvSortGetTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSortGetTime == null) {
        break missingId;
      }

      // The resource name mixes case (view_topLine), so the error message for this view shows it
      // exactly in that form.
      id = R.id.view_topLine;
      View viewTopLine = ViewBindings.findChildViewById(rootView, id);
      if (viewTopLine == null) {
        break missingId;
      }

      // The RelativeLayout cast happens only after the nine lookups, so a root of another type
      // throws ClassCastException instead of the missing-view error.
      return new ViewCostListZbBinding((RelativeLayout) rootView, listview, llProgress,
          nodataProgressbar, radioGroup, tvNoData, tvProgress, tvSortExpired, tvSortGetTime,
          viewTopLine);
    }
    // For example, if tv_sort_get_time is absent, id still holds R.id.tv_sort_get_time, and the
    // message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
