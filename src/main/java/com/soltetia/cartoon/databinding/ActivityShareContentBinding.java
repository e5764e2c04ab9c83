/*
 * Binds the share screen's RelativeLayout, holding a GridView and an ImageView, to typed fields.
 * Both inflate overloads end in bind, which finds gv_shard_content and then iv_right_exit under
 * the root. It returns the binding only if both exist and otherwise throws a NullPointerException
 * naming the first one missing.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltetia.cartoon.R;

public final class ActivityShareContentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final GridView gvShardContent;

  @NonNull
  public final ImageView ivRightExit;

  private ActivityShareContentBinding(@NonNull RelativeLayout rootView,
      @NonNull GridView gvShardContent, @NonNull ImageView ivRightExit) {
    this.rootView = rootView;
    this.gvShardContent = gvShardContent;
    this.ivRightExit = ivRightExit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShareContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater only for layout params; attaching is a separate addView,
   * done only when attachToParent is true, before bind runs on the root.
   */
  @NonNull
  public static ActivityShareContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_share_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShareContentBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id left in `id`.
    int id;
    // If the grid is missing, the break fires before iv_right_exit is checked, so the message
    // names gv_shard_content even when both are absent.
    missingId: {
      id = R.id.gv_shard_content;
      GridView gvShardContent = ViewBindings.findChildViewById(rootView, id);
      if (gvShardContent == null) {
        break missingId;
      }

      id = R.id.iv_right_exit;
      ImageView ivRightExit = ViewBindings.findChildViewById(rootView, id);
      if (ivRightExit == null) {
        break missingId;
      }

      return new ActivityShareContentBinding((RelativeLayout) rootView, gvShardContent,
          ivRightExit);
    }
    // getResourceName yields a package:id/entry name, which concat appends to the fixed message
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
