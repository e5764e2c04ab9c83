/*
 * Binds the view_r_begin_load layout: a RelativeLayout root with an ImageView and a ProgressBar.
 * inflate builds the tree and delegates to bind. bind looks up both children by id and returns a
 * binding only if both exist. Otherwise it throws a NullPointerException that names the first
 * missing id.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltetia.cartoon.R;

/**
 * Holds typed references to the views of R.layout.view_r_begin_load. Instances come only from
 * inflate or bind, so every field is non-null once construction returns.
 */
public final class ViewRBeginLoadBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBeginLoad;

  @NonNull
  public final ProgressBar pbBeginLoad;

  /**
   * The constructor assigns without checks; the presence of each view is established by bind.
   */
  private ViewRBeginLoadBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBeginLoad,
      @NonNull ProgressBar pbBeginLoad) {
    this.rootView = rootView;
    this.ivBeginLoad = ivBeginLoad;
    this.pbBeginLoad = pbBeginLoad;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRBeginLoadBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRBeginLoadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only affects layout params, and attaching is done by addView, which requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.view_r_begin_load, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRBeginLoadBinding bind(@NonNull View rootView) {
    // id holds the id being looked up, so after a break it names the missing view.
    int id;
    // Suppose iv_begin_load is absent. The block is left at once with id equal to
    // R.id.iv_begin_load, and pb_begin_load is never searched.
    missingId: {
      id = R.id.iv_begin_load;
      ImageView ivBeginLoad = ViewBindings.findChildViewById(rootView, id);
      if (ivBeginLoad == null) {
        break missingId;
      }

      id = R.id.pb_begin_load;
      ProgressBar pbBeginLoad = ViewBindings.findChildViewById(rootView, id);
      if (pbBeginLoad == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; any other type throws ClassCastException.
      return new ViewRBeginLoadBinding((RelativeLayout) rootView, ivBeginLoad, pbBeginLoad);
    }
    // The resource name of the failing id is looked up here so the exception names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
