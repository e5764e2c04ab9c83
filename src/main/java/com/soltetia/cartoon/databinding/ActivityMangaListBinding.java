/*
 * Binds the activity_manga_list layout, whose LinearLayout root holds a ClassifyViewNotHoldView
 * and an included error view. bind finds cfv_manga first. It then finds view_request_error and
 * wraps it in a ViewRequestErrorBinding, so the error view's own children are reached through that
 * nested object.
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
import com.soltetia.cartoon.common.view.ClassifyViewNotHoldView;

public final class ActivityMangaListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ClassifyViewNotHoldView cfvManga;

  /**
   * A nested binding rather than the raw View, built from the view found at view_request_error.
   */
  @NonNull
  public final ViewRequestErrorBinding viewRequestError;

  private ActivityMangaListBinding(@NonNull LinearLayout rootView,
      @NonNull ClassifyViewNotHoldView cfvManga, @NonNull ViewRequestErrorBinding viewRequestError) {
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
  public static ActivityMangaListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMangaListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; a true attachToParent needs a non-null parent for the
    // addView below.
    View root = inflater.inflate(R.layout.activity_manga_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMangaListBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // cfv_manga is checked before view_request_error, so if both are missing the message names
    // cfv_manga.
    missingId: {
      id = R.id.cfv_manga;
      ClassifyViewNotHoldView cfvManga = ViewBindings.findChildViewById(rootView, id);
      if (cfvManga == null) {
        break missingId;
      }

      id = R.id.view_request_error;
      View viewRequestError = ViewBindings.findChildViewById(rootView, id);
      if (viewRequestError == null) {
        break missingId;
      }
      // Runs only after the lookup found the view; if it throws, no ActivityMangaListBinding is
      // created.
      ViewRequestErrorBinding binding_viewRequestError = ViewRequestErrorBinding.bind(viewRequestError);

      // Throws ClassCastException if the bound root is not a LinearLayout.
      return new ActivityMangaListBinding((LinearLayout) rootView, cfvManga,
          binding_viewRequestError);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
