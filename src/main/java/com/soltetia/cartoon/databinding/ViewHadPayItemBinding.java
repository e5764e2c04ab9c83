/*
 * Binds the view_had_pay_item layout: a RelativeLayout root holding a CircularProgress, a
 * GridViewWithHeaderAndFooter and an image view. bind resolves those three children by id in order
 * and stops with a NullPointerException naming the first one absent. The resulting binding keeps
 * them in final fields.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.common.view.CircularProgress;
import com.soltetia.cartoon.common.view.GridViewWithHeaderAndFooter;

public final class ViewHadPayItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircularProgress cpCircular;

  /**
   * Typed as GridViewWithHeaderAndFooter, so the view with id gridview must be that class or bind
   * throws ClassCastException on assignment.
   */
  @NonNull
  public final GridViewWithHeaderAndFooter gridview;

  @NonNull
  public final ImageView ivNodata;

  private ViewHadPayItemBinding(@NonNull RelativeLayout rootView,
      @NonNull CircularProgress cpCircular, @NonNull GridViewWithHeaderAndFooter gridview,
      @NonNull ImageView ivNodata) {
    this.rootView = rootView;
    this.cpCircular = cpCircular;
    this.gridview = gridview;
    this.ivNodata = ivNodata;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHadPayItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHadPayItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; addView below adds it when requested and fails on a null parent.
    View root = inflater.inflate(R.layout.view_had_pay_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHadPayItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.cp_circular;
      CircularProgress cpCircular = ViewBindings.findChildViewById(rootView, id);
      if (cpCircular == null) {
        break missingId;
      }

      id = R.id.gridview;
      GridViewWithHeaderAndFooter gridview = ViewBindings.findChildViewById(rootView, id);
      if (gridview == null) {
        break missingId;
      }

      id = R.id.iv_nodata;
      ImageView ivNodata = ViewBindings.findChildViewById(rootView, id);
      if (ivNodata == null) {
        break missingId;
      }

      // Reached only when all three lookups returned non-null; the root cast is the last check.
      return new ViewHadPayItemBinding((RelativeLayout) rootView, cpCircular, gridview, ivNodata);
    }
    // For example, if cp_circular is present but gridview is not, id still holds R.id.gridview and
    // the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
