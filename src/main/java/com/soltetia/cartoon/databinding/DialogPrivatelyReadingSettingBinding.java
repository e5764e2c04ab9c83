/*
 * Wraps the views of the dialog_privately_reading_setting layout in one object, so callers reach
 * each child through a typed final field instead of looking it up by id. The inflate methods turn
 * the layout resource into a view tree and pass its root to bind. bind finds the eight required
 * children, and the private constructor stores them with the ConstraintLayout root. Callers either
 * inflate a new tree or hand an already inflated root to bind, then use getRoot as the dialog
 * content.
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
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltetia.cartoon.R;

public final class DialogPrivatelyReadingSettingBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which narrows the return type to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Group groupAutoFunction;

  @NonNull
  public final ImageView ivAutoPrivatelyReading;

  @NonNull
  public final ImageView ivDismiss;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvAutoPrivatelyDesc;

  @NonNull
  public final TextView tvAutoPrivatelyTitle;

  @NonNull
  public final TextView tvNeedPwd;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so a binding is only obtained through inflate or bind, which check every required
   * view before building one.
   */
  private DialogPrivatelyReadingSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group groupAutoFunction, @NonNull ImageView ivAutoPrivatelyReading,
      @NonNull ImageView ivDismiss, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvAutoPrivatelyDesc, @NonNull TextView tvAutoPrivatelyTitle,
      @NonNull TextView tvNeedPwd, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.groupAutoFunction = groupAutoFunction;
    this.ivAutoPrivatelyReading = ivAutoPrivatelyReading;
    this.ivDismiss = ivDismiss;
    this.recyclerView = recyclerView;
    this.tvAutoPrivatelyDesc = tvAutoPrivatelyDesc;
    this.tvAutoPrivatelyTitle = tvAutoPrivatelyTitle;
    this.tvNeedPwd = tvNeedPwd;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPrivatelyReadingSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPrivatelyReadingSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params that fit it, but attachToRoot
    // stays false. That way the call returns the layout root, which bind needs, rather than the
    // parent it would return when attaching.
    View root = inflater.inflate(R.layout.dialog_privately_reading_setting, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPrivatelyReadingSettingBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Each lookup writes its id into id before searching, so when a break leaves this block, id
    // still names the view that was not found.
    missingId: {
      id = R.id.group_autoFunction;
      Group groupAutoFunction = ViewBindings.findChildViewById(rootView, id);
      if (groupAutoFunction == null) {
        break missingId;
      }

      id = R.id.iv_auto_privately_reading;
      ImageView ivAutoPrivatelyReading = ViewBindings.findChildViewById(rootView, id);
      if (ivAutoPrivatelyReading == null) {
        break missingId;
      }

      id = R.id.iv_dismiss;
      ImageView ivDismiss = ViewBindings.findChildViewById(rootView, id);
      if (ivDismiss == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_autoPrivatelyDesc;
      TextView tvAutoPrivatelyDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoPrivatelyDesc == null) {
        break missingId;
      }

      id = R.id.tv_autoPrivatelyTitle;
      TextView tvAutoPrivatelyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoPrivatelyTitle == null) {
        break missingId;
      }

      id = R.id.tv_needPwd;
      TextView tvNeedPwd = ViewBindings.findChildViewById(rootView, id);
      if (tvNeedPwd == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast means bind expects a ConstraintLayout root; any other root fails with
      // ClassCastException rather than the missing-view error.
      return new DialogPrivatelyReadingSettingBinding((ConstraintLayout) rootView, groupAutoFunction,
          ivAutoPrivatelyReading, ivDismiss, recyclerView, tvAutoPrivatelyDesc,
          tvAutoPrivatelyTitle, tvNeedPwd, tvTitle);
    }
    // Reached only by a break. The numeric id becomes its full resource name, so a missing
    // tv_needPwd is reported by that name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
