/*
 * Binds h_refresh_headview, whose root is the custom GoogleCircleHookRefreshHeaderView and which
 * holds one GoogleCircleProgressView child. inflate creates the tree, and bind finds the progress
 * view by the googleProgress id and throws with that id's name when it is absent. getRoot returns
 * the custom header type, so callers get it without casting.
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

/**
 * Holds typed references to the views of R.layout.h_refresh_headview. Instances come only from
 * inflate or bind, so every field is non-null once construction returns.
 */
public final class HRefreshHeadviewBinding implements ViewBinding {
  @NonNull
  private final GoogleCircleHookRefreshHeaderView rootView;

  @NonNull
  public final GoogleCircleProgressView googleProgress;

  private HRefreshHeadviewBinding(@NonNull GoogleCircleHookRefreshHeaderView rootView,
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
  public static HRefreshHeadviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HRefreshHeadviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the custom root the parent's layout params
    // while inflate still returns it; addView attaches it only on request.
    View root = inflater.inflate(R.layout.h_refresh_headview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HRefreshHeadviewBinding bind(@NonNull View rootView) {
    // id holds the id being looked up, so after a break it names the missing view.
    int id;
    missingId: {
      id = R.id.googleProgress;
      // There is only one lookup, so any missing-view exception names googleProgress.
      GoogleCircleProgressView googleProgress = ViewBindings.findChildViewById(rootView, id);
      if (googleProgress == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a GoogleCircleHookRefreshHeaderView; any other
      // view type there throws ClassCastException.
      return new HRefreshHeadviewBinding((GoogleCircleHookRefreshHeaderView) rootView,
          googleProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
