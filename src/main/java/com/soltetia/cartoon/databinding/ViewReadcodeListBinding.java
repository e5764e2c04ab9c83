/*
 * Binds the view_readcode_list layout to typed fields. Its root is a RelativeLayout holding a
 * ListView, a progress row, a ProgressBar and two TextViews for the empty state and the progress
 * text. Both inflate overloads finish in bind. bind resolves the five children in order and yields
 * a holder with no null fields, or throws a NullPointerException naming the first id it could not
 * resolve.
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

public final class ViewReadcodeListBinding implements ViewBinding {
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

  private ViewReadcodeListBinding(@NonNull RelativeLayout rootView, @NonNull ListView listview,
      @NonNull LinearLayout llProgress, @NonNull ProgressBar nodataProgressbar,
      @NonNull TextView tvNoData, @NonNull TextView tvProgress) {
    this.rootView = rootView;
    this.listview = listview;
    this.llProgress = llProgress;
    this.nodataProgressbar = nodataProgressbar;
    this.tvNoData = tvNoData;
    this.tvProgress = tvProgress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewReadcodeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewReadcodeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent only lets its layout params apply. Attachment is manual and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_readcode_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewReadcodeListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Order is listview, ll_progress, nodata_progressbar, tv_no_data, tv_progress. If
    // nodata_progressbar and tv_no_data are both missing, the thrown message names
    // nodata_progressbar only, since the first null ends the block.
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
      TextView tvNoData = ViewBindings.findChildViewById(rootView, id);
      if (tvNoData == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a RelativeLayout.
      return new ViewReadcodeListBinding((RelativeLayout) rootView, listview, llProgress,
          nodataProgressbar, tvNoData, tvProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
