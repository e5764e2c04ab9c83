/*
 * Binds the view_d_progress layout, a RelativeLayout with one ProgressBar and one name text, to
 * typed fields. Besides its own inflate overloads, its bind is called by ViewDGradeBinding on each
 * included copy of this layout.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltetia.cartoon.R;

@SuppressWarnings("all")
public final class ViewDProgressBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar pbProgress;

  @NonNull
  public final TextView tvProgressName;

  private ViewDProgressBinding(@NonNull RelativeLayout rootView, @NonNull ProgressBar pbProgress,
      @NonNull TextView tvProgressName) {
    this.rootView = rootView;
    this.pbProgress = pbProgress;
    this.tvProgressName = tvProgressName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A null parent with attachToParent set to true throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.view_d_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each call binds one copy of the layout. ViewDGradeBinding calls it four times, once for each
   * included view it finds.
   */
  @NonNull
  public static ViewDProgressBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child and reports its ID.
    int id;
    // pb_progress is checked before tv_progress_name, so when both are missing the error names
    // pb_progress.
    missingId: {
      id = R.id.pb_progress;
      ProgressBar pbProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbProgress == null) {
        break missingId;
      }

      id = R.id.tv_progress_name;
      TextView tvProgressName = ViewBindings.findChildViewById(rootView, id);
      if (tvProgressName == null) {
        break missingId;
      }

      // The cast assumes the included root is a RelativeLayout. A root of another type throws
      // ClassCastException, both here and in the callers that bind included copies.
      return new ViewDProgressBinding((RelativeLayout) rootView, pbProgress, tvProgressName);
    }
    // getResourceName gives a readable name for the missing ID, so the error names the view rather
    // than an int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
