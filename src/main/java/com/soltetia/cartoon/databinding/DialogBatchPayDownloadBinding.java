/*
 * Wraps the batch pay-download dialog layout in typed fields, including a nested binding for an
 * included cost section. inflate reads R.layout.dialog_batch_pay_download and passes the root to
 * bind. bind resolves the included view, the close icon, the divider, the account row and seven
 * text views in order, and throws an exception naming the first one that is absent. The root is
 * exposed twice, through getRoot and through rlRootLayout, and both return the same
 * RelativeLayout.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltetia.cartoon.R;

public final class DialogBatchPayDownloadBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds a nested binding rather than a View; its own fields reach the views inside the included
   * cost section.
   */
  @NonNull
  public final PayDialogCostViewBinding icCost;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout rlAccountLayout;

  /**
   * Same object as rootView; bind assigns it without any id lookup.
   */
  @NonNull
  public final RelativeLayout rlRootLayout;

  @NonNull
  public final TextView tvBuyBtn;

  @NonNull
  public final TextView tvCountdown;

  @NonNull
  public final TextView tvCurCoin;

  @NonNull
  public final TextView tvCurGiftCoin;

  @NonNull
  public final TextView tvMultisectionBuy;

  @NonNull
  public final TextView tvReadCode;

  @NonNull
  public final TextView tvShowCost;

  private DialogBatchPayDownloadBinding(@NonNull RelativeLayout rootView,
      @NonNull PayDialogCostViewBinding icCost, @NonNull ImageView ivClose, @NonNull View line,
      @NonNull LinearLayout rlAccountLayout, @NonNull RelativeLayout rlRootLayout,
      @NonNull TextView tvBuyBtn, @NonNull TextView tvCountdown, @NonNull TextView tvCurCoin,
      @NonNull TextView tvCurGiftCoin, @NonNull TextView tvMultisectionBuy,
      @NonNull TextView tvReadCode, @NonNull TextView tvShowCost) {
    this.rootView = rootView;
    this.icCost = icCost;
    this.ivClose = ivClose;
    this.line = line;
    this.rlAccountLayout = rlAccountLayout;
    this.rlRootLayout = rlRootLayout;
    this.tvBuyBtn = tvBuyBtn;
    this.tvCountdown = tvCountdown;
    this.tvCurCoin = tvCurCoin;
    this.tvCurGiftCoin = tvCurGiftCoin;
    this.tvMultisectionBuy = tvMultisectionBuy;
    this.tvReadCode = tvReadCode;
    this.tvShowCost = tvShowCost;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBatchPayDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBatchPayDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the inflated root instead of the parent, so bind searches the dialog itself.
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_batch_pay_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBatchPayDownloadBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.ic_cost;
      // The include is first found as a plain View and only then wrapped, so a missing include is
      // reported by its own id here before any nested binding is attempted.
      View icCost = ViewBindings.findChildViewById(rootView, id);
      if (icCost == null) {
        break missingId;
      }
      // The nested binding is built before the remaining lookups, so it is created even when a
      // later view turns out to be missing and the whole bind then throws.
      PayDialogCostViewBinding binding_icCost = PayDialogCostViewBinding.bind(icCost);

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.rl_account_layout;
      LinearLayout rlAccountLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlAccountLayout == null) {
        break missingId;
      }

      // findChildViewById searches only descendants, so the root cannot be found by its own id. It
      // is cast directly and is never recorded in id, so it can never be the view reported
      // missing.
      RelativeLayout rlRootLayout = (RelativeLayout) rootView;

      id = R.id.tv_buy_btn;
      TextView tvBuyBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyBtn == null) {
        break missingId;
      }

      id = R.id.tv_countdown;
      TextView tvCountdown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountdown == null) {
        break missingId;
      }

      id = R.id.tv_cur_coin;
      TextView tvCurCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvCurCoin == null) {
        break missingId;
      }

      id = R.id.tv_cur_gift_coin;
      TextView tvCurGiftCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvCurGiftCoin == null) {
        break missingId;
      }

      id = R.id.tv_multisection_buy;
      TextView tvMultisectionBuy = ViewBindings.findChildViewById(rootView, id);
      if (tvMultisectionBuy == null) {
        break missingId;
      }

      id = R.id.tv_read_code;
      TextView tvReadCode = ViewBindings.findChildViewById(rootView, id);
      if (tvReadCode == null) {
        break missingId;
      }

      id = R.id.tv_show_cost;
      TextView tvShowCost = ViewBindings.findChildViewById(rootView, id);
      if (tvShowCost == null) {
        break missingId;
      }

      // rootView is cast to RelativeLayout again here, so getRoot and rlRootLayout end up holding
      // the same reference.
      return new DialogBatchPayDownloadBinding((RelativeLayout) rootView, binding_icCost, ivClose,
          line, rlAccountLayout, rlRootLayout, tvBuyBtn, tvCountdown, tvCurCoin, tvCurGiftCoin,
          tvMultisectionBuy, tvReadCode, tvShowCost);
    }
    // Example: if every view through tv_read_code is found but tv_show_cost is absent, id holds
    // R.id.tv_show_cost and the message names it; the nested cost binding already built is simply
    // dropped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
