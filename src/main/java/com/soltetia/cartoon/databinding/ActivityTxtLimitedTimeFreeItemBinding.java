/*
 * Holds the views of activity_txt_limited_time_free_item: under a LinearLayout root, a
 * RecyclerView plus two TextViews for a start time and an end time. Instances come only from bind,
 * reached directly or through inflate. bind checks all three ids in order and either returns a
 * complete holder or throws, naming the first id it could not find.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltetia.cartoon.R;

public final class ActivityTxtLimitedTimeFreeItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvFreeEndTime;

  @NonNull
  public final TextView tvFreeStartTime;

  private ActivityTxtLimitedTimeFreeItemBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvFreeEndTime,
      @NonNull TextView tvFreeStartTime) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.tvFreeEndTime = tvFreeEndTime;
    this.tvFreeStartTime = tvFreeStartTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTxtLimitedTimeFreeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTxtLimitedTimeFreeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and adding later means the inflater returns this layout's root. bind
    // needs that root because it casts it to LinearLayout.
    View root = inflater.inflate(R.layout.activity_txt_limited_time_free_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTxtLimitedTimeFreeItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The end-time view is checked before the start-time view, so when both are missing the
      // error names tv_free_end_time.
      id = R.id.tv_free_end_time;
      TextView tvFreeEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvFreeEndTime == null) {
        break missingId;
      }

      id = R.id.tv_free_start_time;
      TextView tvFreeStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvFreeStartTime == null) {
        break missingId;
      }

      return new ActivityTxtLimitedTimeFreeItemBinding((LinearLayout) rootView, recyclerView,
          tvFreeEndTime, tvFreeStartTime);
    }
    // This one path serves all three lookups. Only the value last stored in id tells which lookup
    // failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
