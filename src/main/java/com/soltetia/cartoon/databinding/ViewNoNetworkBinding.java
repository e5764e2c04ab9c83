/*
 * Binds the view_no_network layout: a RelativeLayout root with a logo ImageView and two text
 * views, one of them tv_retry. inflate builds the tree and calls bind, which finds the three
 * children by id. Missing any of them ends in a NullPointerException naming the id.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltetia.cartoon.R;

public final class ViewNoNetworkBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as TextView even though its id is iv_into; bind looks it up as a TextView.
   */
  @NonNull
  public final TextView ivInto;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final TextView tvRetry;

  private ViewNoNetworkBinding(@NonNull RelativeLayout rootView, @NonNull TextView ivInto,
      @NonNull ImageView ivLogo, @NonNull TextView tvRetry) {
    this.rootView = rootView;
    this.ivInto = ivInto;
    this.ivLogo = ivLogo;
    this.tvRetry = tvRetry;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNoNetworkBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root; adding it to a container is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNoNetworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // root stays the inflated RelativeLayout because attachToRoot is false; attaching is done by
    // the addView below.
    View root = inflater.inflate(R.layout.view_no_network, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNoNetworkBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      // The children are checked in the order iv_into, iv_logo, tv_retry, and the first one
      // missing is reported.
      id = R.id.iv_into;
      TextView ivInto = ViewBindings.findChildViewById(rootView, id);
      if (ivInto == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.tv_retry;
      TextView tvRetry = ViewBindings.findChildViewById(rootView, id);
      if (tvRetry == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException after all three lookups
      // succeed.
      return new ViewNoNetworkBinding((RelativeLayout) rootView, ivInto, ivLogo, tvRetry);
    }
    // Resolves the failing id to its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
