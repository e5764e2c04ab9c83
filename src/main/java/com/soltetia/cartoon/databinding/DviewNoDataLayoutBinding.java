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

/**
 * Holds typed references to the views of R.layout.dview_no_data_layout. Instances come only from
 * inflate or bind, so every field is non-null once construction returns.
 */
public final class DviewNoDataLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivNodataBack;

  private DviewNoDataLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivNodataBack) {
    this.rootView = rootView;
    this.ivNodataBack = ivNodataBack;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DviewNoDataLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DviewNoDataLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dview_no_data_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DviewNoDataLayoutBinding bind(@NonNull View rootView) {
    // id holds the id being looked up, so after a break it names the missing view.
    int id;
    missingId: {
      id = R.id.iv_nodata_back;
      ImageView ivNodataBack = ViewBindings.findChildViewById(rootView, id);
      if (ivNodataBack == null) {
        break missingId;
      }

      return new DviewNoDataLayoutBinding((RelativeLayout) rootView, ivNodataBack);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
