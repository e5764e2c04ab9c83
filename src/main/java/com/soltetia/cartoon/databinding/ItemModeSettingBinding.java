/*
 * Binds one mode-setting row from item_mode_setting: a status ImageView and a title TextView under
 * a ConstraintLayout root. The inflate overloads produce the root and delegate to bind. bind looks
 * up the status view and then the title, builds the binding only when both exist, and otherwise
 * throws a NullPointerException naming the first ID not found. The fields are final, so a binding
 * cannot be pointed at another row.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltetia.cartoon.R;

public final class ItemModeSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Image for the row's status, to be set by callers for each row.
   */
  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final TextView tvTitle;

  /**
   * Kept private so that bind is the only way to obtain an instance with both children filled.
   */
  private ItemModeSettingBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivStatus,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivStatus = ivStatus;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemModeSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemModeSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false attach flag means the returned view is the item's root even when a parent is
    // passed.
    View root = inflater.inflate(R.layout.item_mode_setting, parent, false);
    // This path dereferences parent, so it must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemModeSettingBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the first missing one can be reported.
    int id;
    // A break from either lookup skips the return and reaches the exception.
    missingId: {
      id = R.id.iv_status;
      ImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes item_mode_setting has a ConstraintLayout root; otherwise
      // ClassCastException is thrown.
      return new ItemModeSettingBinding((ConstraintLayout) rootView, ivStatus, tvTitle);
    }
    // id holds whichever lookup failed, for example tv_title when iv_status was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
