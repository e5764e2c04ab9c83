/*
 * Binds the item_self_wallet_head layout, a LinearLayout root whose amount container and eight
 * text views become public final fields. inflate builds the tree and passes the root to bind. bind
 * looks up nine children in field order and leaves the labeled block at the first one it cannot
 * find, then throws with that child's resource name. Only when all nine exist does it build the
 * binding through the private constructor.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltetia.cartoon.R;

/**
 * Instances exist only through bind, since the constructor is private, so every field is non-null.
 */
public final class ItemSelfWalletHeadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llAmount;

  @NonNull
  public final TextView tvAmountTip;

  @NonNull
  public final TextView tvCybAmount;

  @NonNull
  public final TextView tvCybAmountTip;

  @NonNull
  public final TextView tvGbAmount;

  @NonNull
  public final TextView tvGbAmountTag;

  @NonNull
  public final TextView tvGbAmountTip;

  @NonNull
  public final TextView tvGbIntro;

  @NonNull
  public final TextView tvGoRecharge;

  /**
   * Argument order must line up with the fields. The first two are LinearLayout and the rest are
   * TextView, so swapping two of the same type still compiles and would bind the wrong views.
   */
  private ItemSelfWalletHeadBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llAmount, @NonNull TextView tvAmountTip,
      @NonNull TextView tvCybAmount, @NonNull TextView tvCybAmountTip,
      @NonNull TextView tvGbAmount, @NonNull TextView tvGbAmountTag,
      @NonNull TextView tvGbAmountTip, @NonNull TextView tvGbIntro,
      @NonNull TextView tvGoRecharge) {
    this.rootView = rootView;
    this.llAmount = llAmount;
    this.tvAmountTip = tvAmountTip;
    this.tvCybAmount = tvCybAmount;
    this.tvCybAmountTip = tvCybAmountTip;
    this.tvGbAmount = tvGbAmount;
    this.tvGbAmountTag = tvGbAmountTag;
    this.tvGbAmountTip = tvGbAmountTip;
    this.tvGbIntro = tvGbIntro;
    this.tvGoRecharge = tvGoRecharge;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelfWalletHeadBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflated root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelfWalletHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false here, so the inflater only borrows parent for layout params. The explicit
    // addView below does the attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_self_wallet_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelfWalletHeadBinding bind(@NonNull View rootView) {
    // id holds the first required view that is missing, for the error message.
    int id;
    missingId: {
      // Each step first stores the id it is about to look up. If tv_gb_amount were absent, the
      // exit would leave id holding tv_gb_amount, and the views found by the first four lookups
      // would be discarded.
      id = R.id.ll_amount;
      LinearLayout llAmount = ViewBindings.findChildViewById(rootView, id);
      if (llAmount == null) {
        break missingId;
      }

      id = R.id.tv_amount_tip;
      TextView tvAmountTip = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountTip == null) {
        break missingId;
      }

      id = R.id.tv_cyb_amount;
      TextView tvCybAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvCybAmount == null) {
        break missingId;
      }

      id = R.id.tv_cyb_amount_tip;
      TextView tvCybAmountTip = ViewBindings.findChildViewById(rootView, id);
      if (tvCybAmountTip == null) {
        break missingId;
      }

      id = R.id.tv_gb_amount;
      TextView tvGbAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvGbAmount == null) {
        break missingId;
      }

      id = R.id.tv_gb_amount_tag;
      TextView tvGbAmountTag = ViewBindings.findChildViewById(rootView, id);
      if (tvGbAmountTag == null) {
        break missingId;
      }

      id = R.id.tv_gb_amount_tip;
      TextView tvGbAmountTip = ViewBindings.findChildViewById(rootView, id);
      if (tvGbAmountTip == null) {
        break missingId;
      }

      id = R.id.tv_gb_intro;
      TextView tvGbIntro = ViewBindings.findChildViewById(rootView, id);
      if (tvGbIntro == null) {
        break missingId;
      }

      id = R.id.tv_go_recharge;
      TextView tvGoRecharge = ViewBindings.findChildViewById(rootView, id);
      if (tvGoRecharge == null) {
        break missingId;
      }

      // Reached only after all nine lookups have returned views; the cast requires the root to be
      // a LinearLayout.
      return new ItemSelfWalletHeadBinding((LinearLayout) rootView, llAmount, tvAmountTip,
          tvCybAmount, tvCybAmountTip, tvGbAmount, tvGbAmountTag, tvGbAmountTip, tvGbIntro,
          tvGoRecharge);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
