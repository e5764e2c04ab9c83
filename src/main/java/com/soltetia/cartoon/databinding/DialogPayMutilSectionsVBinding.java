/*
 * Collects the views of the multi-section purchase dialog: an embedded cost view with its own
 * binding, the close icon, buy section, account row, coin and info labels, and two read-code
 * labels. inflate produces the tree and bind resolves it. The included cost view is looked up
 * first and wrapped by PayDialogCostViewBinding.bind, then each remaining child is found by ID in
 * order. The root RelativeLayout is stored twice, as rootView and as rlRootLayout. Any missing
 * child stops the lookup and raises NullPointerException with the first absent ID's name.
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

public final class DialogPayMutilSectionsVBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds a nested binding rather than a raw View, so the cost view's own children are reached
   * through it.
   */
  @NonNull
  public final PayDialogCostViewBinding icCost;

  @NonNull
  public final ImageView ivClose;

  /**
   * Kept as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout llBuySection;

  @NonNull
  public final LinearLayout rlAccountLayout;

  /**
   * Refers to the same object as rootView; bind takes it directly from the root instead of
   * searching for it.
   */
  @NonNull
  public final RelativeLayout rlRootLayout;

  @NonNull
  public final TextView tvBuyBtn;

  @NonNull
  public final TextView tvCurCoin;

  @NonNull
  public final TextView tvCurGiftCoin;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvReadCodeH;

  @NonNull
  public final TextView tvReadCodeV;

  @NonNull
  public final TextView tvTitle;

  private DialogPayMutilSectionsVBinding(@NonNull RelativeLayout rootView,
      @NonNull PayDialogCostViewBinding icCost, @NonNull ImageView ivClose, @NonNull View line,
      @NonNull LinearLayout llBuySection, @NonNull LinearLayout rlAccountLayout,
      @NonNull RelativeLayout rlRootLayout, @NonNull TextView tvBuyBtn,
      @NonNull TextView tvCurCoin, @NonNull TextView tvCurGiftCoin, @NonNull TextView tvInfo,
      @NonNull TextView tvReadCodeH, @NonNull TextView tvReadCodeV, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.icCost = icCost;
    this.ivClose = ivClose;
    this.line = line;
    this.llBuySection = llBuySection;
    this.rlAccountLayout = rlAccountLayout;
    this.rlRootLayout = rlRootLayout;
    this.tvBuyBtn = tvBuyBtn;
    this.tvCurCoin = tvCurCoin;
    this.tvCurGiftCoin = tvCurGiftCoin;
    this.tvInfo = tvInfo;
    this.tvReadCodeH = tvReadCodeH;
    this.tvReadCodeV = tvReadCodeV;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPayMutilSectionsVBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no container layout params and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPayMutilSectionsVBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params, and attaching is done by addView below, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_pay_mutil_sections_v, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPayMutilSectionsVBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.ic_cost;
      // Fetched as a plain View first, so a missing include is reported by its ID before the
      // nested binding is built.
      View icCost = ViewBindings.findChildViewById(rootView, id);
      if (icCost == null) {
        break missingId;
      }
      // Any exception from the nested bind propagates out of this method before the remaining
      // children are checked.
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

      id = R.id.ll_buy_section;
      LinearLayout llBuySection = ViewBindings.findChildViewById(rootView, id);
      if (llBuySection == null) {
        break missingId;
      }

      id = R.id.rl_account_layout;
      LinearLayout rlAccountLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlAccountLayout == null) {
        break missingId;
      }

      // No lookup and no null check are needed, since the root itself fills this role. id keeps
      // the last searched value because nothing can be missing at this step. A non-RelativeLayout
      // root fails on this cast.
      RelativeLayout rlRootLayout = (RelativeLayout) rootView;

      id = R.id.tv_buy_btn;
      TextView tvBuyBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyBtn == null) {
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

      id = R.id.tv_info;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      // Both read-code labels are required, so the layout must contain tv_read_code_h and
      // tv_read_code_v.
      id = R.id.tv_read_code_h;
      TextView tvReadCodeH = ViewBindings.findChildViewById(rootView, id);
      if (tvReadCodeH == null) {
        break missingId;
      }

      id = R.id.tv_read_code_v;
      TextView tvReadCodeV = ViewBindings.findChildViewById(rootView, id);
      if (tvReadCodeV == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root was already cast at the rlRootLayout step, so a wrong root type fails there
      // before this line.
      return new DialogPayMutilSectionsVBinding((RelativeLayout) rootView, binding_icCost, ivClose,
          line, llBuySection, rlAccountLayout, rlRootLayout, tvBuyBtn, tvCurCoin, tvCurGiftCoin,
          tvInfo, tvReadCodeH, tvReadCodeV, tvTitle);
    }
    // Converts the first missing ID to its package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
