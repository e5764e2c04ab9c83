/*
 * Wraps the view tree of R.layout.layout_google_hook_header, whose root is a
 * GoogleCircleHookRefreshHeaderView, and exposes its one required child as googleProgress. The
 * inflate overloads create the tree and pass the root to bind. bind looks up the child and throws
 * a NullPointerException naming the id if it is absent.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.common.view.GoogleCircleHookRefreshHeaderView;
import com.soltetia.cartoon.common.view.GoogleCircleProgressView;

public final class LayoutGoogleHookHeaderBinding implements ViewBinding {
  @NonNull
  private final GoogleCircleHookRefreshHeaderView rootView;

  @NonNull
  public final GoogleCircleProgressView googleProgress;

  private LayoutGoogleHookHeaderBinding(@NonNull GoogleCircleHookRefreshHeaderView rootView,
      @NonNull GoogleCircleProgressView googleProgress) {
    this.rootView = rootView;
    this.googleProgress = googleProgress;
  }

  @Override
  @NonNull
  public GoogleCircleHookRefreshHeaderView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGoogleHookHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGoogleHookHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so that bind always gets the layout's own root. A parent,
    // when given, only supplies LayoutParams, and it must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.layout_google_hook_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGoogleHookHeaderBinding bind(@NonNull View rootView) {
      int id = R.id.googleProgress;
      GoogleCircleProgressView googleProgress = ViewBindings.findChildViewById(rootView, id);
      if (googleProgress == null) {
          String missingId = rootView.getResources().getResourceName(id);
          throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
    
                // Throws ClassCastException when the root is not a
                // GoogleCircleHookRefreshHeaderView, even if googleProgress was found.
                return new LayoutGoogleHookHeaderBinding((GoogleCircleHookRefreshHeaderView) rootView, googleProgress);
  }
}
