/*
 * Binds the view_load_data layout: a LinearLayout root, an ImageView and a nested LinearLayout.
 * The llLoadData field is the root itself rather than a child found by id. bind therefore performs
 * only two lookups and reuses the root for a third field. If either lookup fails, bind throws a
 * NullPointerException naming that id. Otherwise it returns a binding whose fields are all set.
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

/**
 * Holds typed references to the views of R.layout.view_load_data. Instances come only from
 * inflate or bind, so every field is non-null once construction returns.
 */
public final class ViewLoadDataBinding implements ViewBinding {
  /**
   * This is the same object as llLoadData; both refer to the view that bind received.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivErrorRefresh;

  @NonNull
  public final LinearLayout llLoadData;

  @NonNull
  public final LinearLayout llNoData;

  /**
   * The root object is passed in twice, as rootView and as llLoadData.
   */
  private ViewLoadDataBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivErrorRefresh,
      @NonNull LinearLayout llLoadData, @NonNull LinearLayout llNoData) {
    this.rootView = rootView;
    this.ivErrorRefresh = ivErrorRefresh;
    this.llLoadData = llLoadData;
    this.llNoData = llNoData;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLoadDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLoadDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used for layout params only, and addView attaches the root when asked. A true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.view_load_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLoadDataBinding bind(@NonNull View rootView) {
    // id holds the id being looked up, so after a break it names the missing view.
    int id;
    missingId: {
      id = R.id.iv_error_refresh;
      ImageView ivErrorRefresh = ViewBindings.findChildViewById(rootView, id);
      if (ivErrorRefresh == null) {
        break missingId;
      }

      // llLoadData needs no lookup because it is the root, so id is left unchanged here and this
      // step cannot cause a break.
      LinearLayout llLoadData = (LinearLayout) rootView;

      // If iv_error_refresh was found but ll_no_data is missing, the block exits with id equal to
      // R.id.ll_no_data.
      id = R.id.ll_no_data;
      LinearLayout llNoData = ViewBindings.findChildViewById(rootView, id);
      if (llNoData == null) {
        break missingId;
      }

      // A root that is not a LinearLayout has already thrown ClassCastException at the llLoadData
      // cast above.
      return new ViewLoadDataBinding((LinearLayout) rootView, ivErrorRefresh, llLoadData, llNoData);
    }
    // getResourceName gives the missing id's name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
