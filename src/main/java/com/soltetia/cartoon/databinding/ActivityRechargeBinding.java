/*
 * Gives typed access to the views of the activity_recharge layout, exposing two included layouts
 * as nested binding objects and the rest as views. inflate builds the layout and passes the root
 * to bind. bind resolves the required ids in a fixed order and wraps each included root. It builds
 * the binding only when every lookup succeeds; otherwise it throws with the first missing id's
 * resource name.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltetia.cartoon.R;

public final class ActivityRechargeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final IncludeRetryRechargeBinding includeRetry;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final RelativeLayout rlNoPhone;

  @NonNull
  public final LayoutTitleBinding rlTitle;

  @NonNull
  public final RecyclerView rlvContent;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvBindPhone;

  /**
   * Held as plain View, so a view of any type with this id satisfies bind.
   */
  @NonNull
  public final View viewNoPhone;

  private ActivityRechargeBinding(@NonNull RelativeLayout rootView,
      @NonNull IncludeRetryRechargeBinding includeRetry, @NonNull LinearLayout llBottom,
      @NonNull RelativeLayout rlNoPhone, @NonNull LayoutTitleBinding rlTitle,
      @NonNull RecyclerView rlvContent, @NonNull TextView tvBalance, @NonNull TextView tvBindPhone,
      @NonNull View viewNoPhone) {
    this.rootView = rootView;
    this.includeRetry = includeRetry;
    this.llBottom = llBottom;
    this.rlNoPhone = rlNoPhone;
    this.rlTitle = rlTitle;
    this.rlvContent = rlvContent;
    this.tvBalance = tvBalance;
    this.tvBindPhone = tvBindPhone;
    this.viewNoPhone = viewNoPhone;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRechargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent gives the root layout params from its layout_ attributes, while attaching
    // is left to the addView call below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_recharge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRechargeBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view breaks out with that id for the error.
    int id;
    missingId: {
      // Lookup order decides which id the error names: if both include_retry and rl_title are
      // absent, the block breaks at include_retry first, so only that name appears.
      id = R.id.include_retry;
      View includeRetry = ViewBindings.findChildViewById(rootView, id);
      if (includeRetry == null) {
        break missingId;
      }
      // The included root is wrapped right away; if a later view is missing, bind still throws
      // after this wrap, and the wrapped binding is never returned.
      IncludeRetryRechargeBinding binding_includeRetry = IncludeRetryRechargeBinding.bind(includeRetry);

      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.rl_no_phone;
      RelativeLayout rlNoPhone = ViewBindings.findChildViewById(rootView, id);
      if (rlNoPhone == null) {
        break missingId;
      }

      // Found as a plain View and wrapped in LayoutTitleBinding, the same binding class that
      // ActivityReadNotesDetailBinding uses for ic_title.
      id = R.id.rl_title;
      View rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }
      LayoutTitleBinding binding_rlTitle = LayoutTitleBinding.bind(rlTitle);

      id = R.id.rlv_content;
      RecyclerView rlvContent = ViewBindings.findChildViewById(rootView, id);
      if (rlvContent == null) {
        break missingId;
      }

      id = R.id.tv_balance;
      TextView tvBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tv_bind_phone;
      TextView tvBindPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvBindPhone == null) {
        break missingId;
      }

      id = R.id.view_no_phone;
      View viewNoPhone = ViewBindings.findChildViewById(rootView, id);
      if (viewNoPhone == null) {
        break missingId;
      }

      return new ActivityRechargeBinding((RelativeLayout) rootView, binding_includeRetry, llBottom,
          rlNoPhone, binding_rlTitle, rlvContent, tvBalance, tvBindPhone, viewNoPhone);
    }
    // Reached only by a break, so id holds the first required id for which findChildViewById
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
