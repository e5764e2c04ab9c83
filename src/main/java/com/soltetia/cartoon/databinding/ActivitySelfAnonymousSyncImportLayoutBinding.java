/*
 * Binds the sync screen's import section, a LinearLayout holding one required ImageView, to typed
 * fields. Both inflate overloads end in bind, which looks that image up by id and builds the
 * binding only when it is present. Otherwise it throws a NullPointerException carrying the id's
 * resource name.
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

public final class ActivitySelfAnonymousSyncImportLayoutBinding implements ViewBinding {
  /**
   * Root of the section; bind casts the given view to LinearLayout, which is what the outer sync
   * binding passes when it hands over the view found at ll_sync_import_layout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAnonymousSyncInfo;

  private ActivitySelfAnonymousSyncImportLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivAnonymousSyncInfo) {
    this.rootView = rootView;
    this.ivAnonymousSyncInfo = ivAnonymousSyncInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelfAnonymousSyncImportLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelfAnonymousSyncImportLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_self_anonymous_sync_import_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelfAnonymousSyncImportLayoutBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id left in `id`.
    int id;
    // With only one id to check, reaching the return means the image was found; the break leaves
    // id set so the message can name it.
    missingId: {
      id = R.id.iv_anonymous_sync_info;
      ImageView ivAnonymousSyncInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivAnonymousSyncInfo == null) {
        break missingId;
      }

      return new ActivitySelfAnonymousSyncImportLayoutBinding((LinearLayout) rootView,
          ivAnonymousSyncInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
