/*
 * Binds the activity_image_pager layout: inflate builds the tree and passes its root to bind,
 * which finds an indicator text, a save text and a PipelineDrawablePager by ID. All three are
 * plain views with no nested bindings. bind checks them in that order, so the exception names the
 * first one absent.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.common.view.PipelineDrawablePager;

public final class ActivityImagePagerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvIndicator;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final PipelineDrawablePager vpImagePager;

  private ActivityImagePagerBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvIndicator, @NonNull TextView tvSave,
      @NonNull PipelineDrawablePager vpImagePager) {
    this.rootView = rootView;
    this.tvIndicator = tvIndicator;
    this.tvSave = tvSave;
    this.vpImagePager = vpImagePager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImagePagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImagePagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed to the inflater in every case. Attaching happens only through addView below,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_image_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImagePagerBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out and its ID is reported.
    int id;
    missingId: {
      id = R.id.tv_indicator;
      TextView tvIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tvIndicator == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.vp_image_pager;
      // findChildViewById casts to the declared type, so a view of another class under
      // vp_image_pager fails with a ClassCastException on this line rather than yielding null.
      PipelineDrawablePager vpImagePager = ViewBindings.findChildViewById(rootView, id);
      if (vpImagePager == null) {
        break missingId;
      }

      return new ActivityImagePagerBinding((RelativeLayout) rootView, tvIndicator, tvSave,
          vpImagePager);
    }
    // For example "com.soltetia.cartoon:id/tv_save".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
