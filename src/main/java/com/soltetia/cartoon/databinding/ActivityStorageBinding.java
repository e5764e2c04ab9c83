/*
 * Binds the activity_storage layout, whose RelativeLayout root holds ivSdcard, a StorageView and a
 * tip text. inflate produces the tree and passes it to bind. bind checks the three ids in order
 * and builds the binding only when every one resolves; otherwise it throws with the resource name
 * of the first missing id.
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
import com.soltetia.cartoon.common.view.StorageView;

public final class ActivityStorageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivSdcard;

  @NonNull
  public final StorageView svStorage;

  @NonNull
  public final TextView tvTip;

  private ActivityStorageBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivSdcard,
      @NonNull StorageView svStorage, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.ivSdcard = ivSdcard;
    this.svStorage = svStorage;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStorageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStorageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the returned view is the layout root. The parent, when given,
    // only supplies layout params, and adding it below requires that parent to be non-null.
    View root = inflater.inflate(R.layout.activity_storage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStorageBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block and its id is reported below.
    int id;
    missingId: {
      id = R.id.iv_sdcard;
      ImageView ivSdcard = ViewBindings.findChildViewById(rootView, id);
      if (ivSdcard == null) {
        break missingId;
      }

      id = R.id.sv_storage;
      // The match needs both the id and the StorageView type. A view with this id but another
      // class throws ClassCastException on assignment rather than breaking out.
      StorageView svStorage = ViewBindings.findChildViewById(rootView, id);
      if (svStorage == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // The RelativeLayout cast runs last, so a wrong root type is reported only after all three
      // children were found.
      return new ActivityStorageBinding((RelativeLayout) rootView, ivSdcard, svStorage, tvTip);
    }
    // The id that failed is turned into its full package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
