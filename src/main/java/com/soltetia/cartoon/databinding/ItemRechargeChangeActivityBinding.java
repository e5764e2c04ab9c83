/*
 * Wraps the recharge change activity row layout: inflate builds item_recharge_change_activity and
 * passes its root to bind. bind resolves a LinearLayout, a nested RelativeLayout and four
 * TextViews by id and stores them with the RelativeLayout root. The fields are final, so one
 * holder belongs to one inflated row. If any of the six ids is absent, bind throws instead of
 * returning a holder.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltetia.cartoon.R;

public final class ItemRechargeChangeActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout changeHeadLayout;

  /**
   * A RelativeLayout like the root, but a separate view found by id below it, not the root itself.
   */
  @NonNull
  public final RelativeLayout groupPurchaseLayout;

  @NonNull
  public final TextView tvChangeCart;

  @NonNull
  public final TextView tvChangeDate;

  @NonNull
  public final TextView tvChangeDateS;

  @NonNull
  public final TextView tvChangeTitle;

  private ItemRechargeChangeActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout changeHeadLayout, @NonNull RelativeLayout groupPurchaseLayout,
      @NonNull TextView tvChangeCart, @NonNull TextView tvChangeDate,
      @NonNull TextView tvChangeDateS, @NonNull TextView tvChangeTitle) {
    this.rootView = rootView;
    this.changeHeadLayout = changeHeadLayout;
    this.groupPurchaseLayout = groupPurchaseLayout;
    this.tvChangeCart = tvChangeCart;
    this.tvChangeDate = tvChangeDate;
    this.tvChangeDateS = tvChangeDateS;
    this.tvChangeTitle = tvChangeTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRechargeChangeActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRechargeChangeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false; addView below attaches only when attachToParent is true, which then
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.item_recharge_change_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRechargeChangeActivityBinding bind(@NonNull View rootView) {
    // Leaves the labelled block with id set to the first missing view.
    int id;
    missingId: {
      id = R.id.change_head_layout;
      // Each lookup's result is cast on assignment, so a view of another class under that id
      // throws ClassCastException rather than returning null.
      LinearLayout changeHeadLayout = ViewBindings.findChildViewById(rootView, id);
      if (changeHeadLayout == null) {
        break missingId;
      }

      id = R.id.group_purchase_layout;
      RelativeLayout groupPurchaseLayout = ViewBindings.findChildViewById(rootView, id);
      if (groupPurchaseLayout == null) {
        break missingId;
      }

      id = R.id.tv_change_cart;
      TextView tvChangeCart = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeCart == null) {
        break missingId;
      }

      id = R.id.tv_change_date;
      TextView tvChangeDate = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeDate == null) {
        break missingId;
      }

      id = R.id.tv_change_date_s;
      TextView tvChangeDateS = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeDateS == null) {
        break missingId;
      }

      id = R.id.tv_change_title;
      TextView tvChangeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; another root type throws
      // ClassCastException.
      return new ItemRechargeChangeActivityBinding((RelativeLayout) rootView, changeHeadLayout,
          groupPurchaseLayout, tvChangeCart, tvChangeDate, tvChangeDateS, tvChangeTitle);
    }
    // Ids are tried in field order, so with tv_change_date and tv_change_title both absent the
    // message names tv_change_date.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
