/*
 * Binds a LinearLayout screen holding a RecyclerView and an included error layout. bind resolves
 * the list first, then the include. It wraps the include's root with ViewRequestErrorBinding.bind
 * and constructs the instance. inflate simply produces the tree and delegates to bind.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltetia.cartoon.R;

public final class ActivityTxtTodayRecommendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Exposed as a nested binding, so the error layout's children are reached through it rather than
   * as fields here.
   */
  @NonNull
  public final ViewRequestErrorBinding viewRequestError;

  private ActivityTxtTodayRecommendBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull ViewRequestErrorBinding viewRequestError) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.viewRequestError = viewRequestError;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTxtTodayRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTxtTodayRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent gives only layout params. With attachToParent true it must be non-null, since addView
    // below does the attaching.
    View root = inflater.inflate(R.layout.activity_txt_today_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTxtTodayRecommendBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // If recycler_view is missing, the include is never looked up and the message names
    // recycler_view.
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.view_request_error;
      View viewRequestError = ViewBindings.findChildViewById(rootView, id);
      if (viewRequestError == null) {
        break missingId;
      }
      ViewRequestErrorBinding binding_viewRequestError = ViewRequestErrorBinding.bind(viewRequestError);

      // Requires a LinearLayout root, or the cast throws ClassCastException.
      return new ActivityTxtTodayRecommendBinding((LinearLayout) rootView, recyclerView,
          binding_viewRequestError);
    }
    // getResourceName turns the stored id into a readable name for the message, of the form
    // package:id/view_request_error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
