/*
 * Gives typed access to the frg_d_grade_start_item layout: a LinearLayout root holding five
 * ImageViews, start0 to start4. inflate builds the layout and hands the root to bind. bind looks
 * up each ImageView by ID in index order and either returns a full instance or throws with the
 * first missing ID. FrgDGradeBinding calls bind on five different included subtrees, so each
 * instance refers to its own set of views.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltetia.cartoon.R;

public final class FrgDGradeStartItemBinding implements ViewBinding {
  /**
   * bind casts its argument to LinearLayout, so the layout root must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * start0 to start4 are all required, and bind looks them up in this same index order.
   */
  @NonNull
  public final ImageView start0;

  @NonNull
  public final ImageView start1;

  @NonNull
  public final ImageView start2;

  @NonNull
  public final ImageView start3;

  @NonNull
  public final ImageView start4;

  private FrgDGradeStartItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView start0,
      @NonNull ImageView start1, @NonNull ImageView start2, @NonNull ImageView start3,
      @NonNull ImageView start4) {
    this.rootView = rootView;
    this.start0 = start0;
    this.start1 = start1;
    this.start2 = start2;
    this.start3 = start3;
    this.start4 = start4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrgDGradeStartItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgDGradeStartItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflated root, not the parent, is returned. A true
    // attachToParent with a null parent throws NullPointerException in addView.
    View root = inflater.inflate(R.layout.frg_d_grade_start_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrgDGradeStartItemBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so on a break it names the first missing ImageView.
    missingId: {
      id = R.id.start0;
      ImageView start0 = ViewBindings.findChildViewById(rootView, id);
      if (start0 == null) {
        break missingId;
      }

      id = R.id.start1;
      ImageView start1 = ViewBindings.findChildViewById(rootView, id);
      if (start1 == null) {
        break missingId;
      }

      id = R.id.start2;
      ImageView start2 = ViewBindings.findChildViewById(rootView, id);
      if (start2 == null) {
        break missingId;
      }

      id = R.id.start3;
      ImageView start3 = ViewBindings.findChildViewById(rootView, id);
      if (start3 == null) {
        break missingId;
      }

      id = R.id.start4;
      ImageView start4 = ViewBindings.findChildViewById(rootView, id);
      if (start4 == null) {
        break missingId;
      }

      // Reached only when all five ImageViews were found.
      return new FrgDGradeStartItemBinding((LinearLayout) rootView, start0, start1, start2, start3,
          start4);
    }
    // Example: if start2 is missing, start0 and start1 are found, id becomes R.id.start2, and the
    // message ends with that resource's package:id/start2 name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
