/*
 * Binds the activity_recharge_reward_dialog layout, a RelativeLayout root with an included retry
 * layout and a RecyclerView. The inflate methods produce the root, and bind resolves include_retry
 * and then rlv_content. It wraps include_retry in IncludeRetryRechargeBinding, the class that
 * ActivityRechargeBinding also uses for its own include_retry.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltetia.cartoon.R;

public final class ActivityRechargeRewardDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same binding type and id as in ActivityRechargeBinding, so both screens reach the retry views
   * through the same class.
   */
  @NonNull
  public final IncludeRetryRechargeBinding includeRetry;

  @NonNull
  public final RecyclerView rlvContent;

  private ActivityRechargeRewardDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull IncludeRetryRechargeBinding includeRetry, @NonNull RecyclerView rlvContent) {
    this.rootView = rootView;
    this.includeRetry = includeRetry;
    this.rlvContent = rlvContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRechargeRewardDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRechargeRewardDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater; when it is true, the root is added with
    // addView after inflating, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_recharge_reward_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRechargeRewardDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view breaks out with that id for the error.
    int id;
    // If include_retry is missing, rlv_content is never looked up, so the error names
    // include_retry even when both views are absent.
    missingId: {
      id = R.id.include_retry;
      View includeRetry = ViewBindings.findChildViewById(rootView, id);
      if (includeRetry == null) {
        break missingId;
      }
      IncludeRetryRechargeBinding binding_includeRetry = IncludeRetryRechargeBinding.bind(includeRetry);

      id = R.id.rlv_content;
      RecyclerView rlvContent = ViewBindings.findChildViewById(rootView, id);
      if (rlvContent == null) {
        break missingId;
      }

      return new ActivityRechargeRewardDialogBinding((RelativeLayout) rootView, binding_includeRetry,
          rlvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
