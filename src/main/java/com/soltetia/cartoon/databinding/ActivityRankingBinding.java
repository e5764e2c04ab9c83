/*
 * Gives typed access to the ranking layout: a ScrollTabView and an included request-error layout
 * under a LinearLayout root. inflate inflates the layout and hands the top view to bind. bind
 * builds the binding only when both children are found, and otherwise throws, naming the first one
 * that is missing.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.common.view.ScrollTabView;

public final class ActivityRankingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * ScrollTabView is a view class of this app, found by the id cfv_manga.
   */
  @NonNull
  public final ScrollTabView cfvManga;

  /**
   * Binding of the included error layout, so its children are reached through viewRequestError's
   * fields.
   */
  @NonNull
  public final ViewRequestErrorBinding viewRequestError;

  private ActivityRankingBinding(@NonNull LinearLayout rootView,
      @NonNull ScrollTabView cfvManga, @NonNull ViewRequestErrorBinding viewRequestError) {
    this.rootView = rootView;
    this.cfvManga = cfvManga;
    this.viewRequestError = viewRequestError;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRankingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRankingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the inflated top view; addView attaches it only when asked, and throws
    // a NullPointerException if the parent is null.
    View root = inflater.inflate(R.layout.activity_ranking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRankingBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so a break leaves id naming the child that was not found.
    missingId: {
      id = R.id.cfv_manga;
      ScrollTabView cfvManga = ViewBindings.findChildViewById(rootView, id);
      if (cfvManga == null) {
        break missingId;
      }

      id = R.id.view_request_error;
      View viewRequestError = ViewBindings.findChildViewById(rootView, id);
      if (viewRequestError == null) {
        break missingId;
      }
      // The error binding runs its own lookups and can throw for a view missing inside the
      // included layout.
      ViewRequestErrorBinding binding_viewRequestError = ViewRequestErrorBinding.bind(viewRequestError);

      // The cast requires the top view to be a LinearLayout; another root type throws
      // ClassCastException.
      return new ActivityRankingBinding((LinearLayout) rootView, cfvManga,
          binding_viewRequestError);
    }
    // Turns the stored id into a resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
