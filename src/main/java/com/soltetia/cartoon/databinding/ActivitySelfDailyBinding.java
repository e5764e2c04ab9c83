/*
 * Binds the daily screen's RelativeLayout to typed fields: a ClassifyView, an included title
 * layout and an included request-error view. Inflation goes through bind, which finds each child
 * by id in that order and wraps the two included ones in LayoutTitleBinding and
 * ViewRequestErrorBinding. The binding is created only when all three are found; otherwise bind
 * throws a NullPointerException naming the missing id.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.common.view.ClassifyView;

public final class ActivitySelfDailyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ClassifyView cfvSelfDaily;

  /**
   * Binding object for the included title layout, built from the view found at rl_title rather
   * than holding that view directly.
   */
  @NonNull
  public final LayoutTitleBinding rlTitle;

  @NonNull
  public final ViewRequestErrorBinding viewRequestError;

  private ActivitySelfDailyBinding(@NonNull RelativeLayout rootView,
      @NonNull ClassifyView cfvSelfDaily, @NonNull LayoutTitleBinding rlTitle,
      @NonNull ViewRequestErrorBinding viewRequestError) {
    this.rootView = rootView;
    this.cfvSelfDaily = cfvSelfDaily;
    this.rlTitle = rlTitle;
    this.viewRequestError = viewRequestError;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelfDailyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Any parent only supplies layout params to the inflater; addView is called separately, and only
   * when attachToParent is true.
   */
  @NonNull
  public static ActivitySelfDailyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_self_daily, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelfDailyBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id left in `id`.
    int id;
    missingId: {
      id = R.id.cfv_self_daily;
      ClassifyView cfvSelfDaily = ViewBindings.findChildViewById(rootView, id);
      if (cfvSelfDaily == null) {
        break missingId;
      }

      id = R.id.rl_title;
      View rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }
      // The title binding is built before view_request_error is looked up, so anything
      // LayoutTitleBinding.bind throws comes ahead of a missing error view.
      LayoutTitleBinding binding_rlTitle = LayoutTitleBinding.bind(rlTitle);

      id = R.id.view_request_error;
      View viewRequestError = ViewBindings.findChildViewById(rootView, id);
      if (viewRequestError == null) {
        break missingId;
      }
      ViewRequestErrorBinding binding_viewRequestError = ViewRequestErrorBinding.bind(viewRequestError);

      return new ActivitySelfDailyBinding((RelativeLayout) rootView, cfvSelfDaily, binding_rlTitle,
          binding_viewRequestError);
    }
    // Reached only through a break, so id still holds the first id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
