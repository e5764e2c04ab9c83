/*
 * Gives typed access to the five child views of the lv_storage_item layout, one ImageView, two
 * TextViews and two plain Views, under a RelativeLayout root. inflate produces the root and passes
 * it to bind. bind resolves every child or throws naming the first one missing, so instances never
 * hold null fields.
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

public final class LvStorageItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView iconStorage;

  @NonNull
  public final TextView tvFolderName;

  @NonNull
  public final TextView tvFolderNameTip;

  @NonNull
  public final View vEnd;

  @NonNull
  public final View vMiddle;

  private LvStorageItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView iconStorage,
      @NonNull TextView tvFolderName, @NonNull TextView tvFolderNameTip, @NonNull View vEnd,
      @NonNull View vMiddle) {
    this.rootView = rootView;
    this.iconStorage = iconStorage;
    this.tvFolderName = tvFolderName;
    this.tvFolderNameTip = tvFolderNameTip;
    this.vEnd = vEnd;
    this.vMiddle = vMiddle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LvStorageItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the layout root's own layout params are dropped and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LvStorageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only to build layout params. Attaching is done by hand below and needs a
    // non-null parent when requested.
    View root = inflater.inflate(R.layout.lv_storage_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LvStorageItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Each id assignment comes before its lookup, so a break leaves id on the view that was
    // missing. If only v_end is absent, icon_storage and both text views are found first and the
    // message names v_end.
    missingId: {
      id = R.id.icon_storage;
      ImageView iconStorage = ViewBindings.findChildViewById(rootView, id);
      if (iconStorage == null) {
        break missingId;
      }

      id = R.id.tv_folder_name;
      TextView tvFolderName = ViewBindings.findChildViewById(rootView, id);
      if (tvFolderName == null) {
        break missingId;
      }

      id = R.id.tv_folder_name_tip;
      TextView tvFolderNameTip = ViewBindings.findChildViewById(rootView, id);
      if (tvFolderNameTip == null) {
        break missingId;
      }

      id = R.id.v_end;
      View vEnd = ViewBindings.findChildViewById(rootView, id);
      if (vEnd == null) {
        break missingId;
      }

      id = R.id.v_middle;
      View vMiddle = ViewBindings.findChildViewById(rootView, id);
      if (vMiddle == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException unless it is a RelativeLayout.
      return new LvStorageItemBinding((RelativeLayout) rootView, iconStorage, tvFolderName,
          tvFolderNameTip, vEnd, vMiddle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
