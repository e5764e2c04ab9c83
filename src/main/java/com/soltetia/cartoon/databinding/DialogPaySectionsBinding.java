/*
 * Binds the views of the dialog_pay_sections layout to typed fields, so callers reach them without
 * their own lookups. Callers either use one of the inflate methods, which create the layout and
 * pass its root to bind, or call bind on a hierarchy that is already inflated. bind looks up each
 * child id in a fixed order. It builds the instance through the private constructor only after
 * every required view is found, and otherwise throws a NullPointerException that names the first
 * missing id. After that, the instance holds only final view references, and getRoot exposes the
 * top ConstraintLayout.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltetia.cartoon.R;

public final class DialogPaySectionsBinding implements ViewBinding {
  /**
   * The top view of the bound hierarchy, kept private and handed out through getRoot, so callers
   * attach or show the dialog content through that accessor.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnPay;

  @NonNull
  public final Button btnRent1;

  @NonNull
  public final CheckBox cbPayAgree;

  @NonNull
  public final CheckBox cbUseCoupon;

  @NonNull
  public final ConstraintLayout clChargeStrategy;

  @NonNull
  public final ConstraintLayout clPaySection;

  @NonNull
  public final ConstraintLayout clRent2;

  @NonNull
  public final ConstraintLayout clRentSection;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final ConstraintLayout clTopDiscount;

  /**
   * The only child view allowed to be absent. bind stores null here when its id is not found, so
   * callers must check it before use, unlike the other fields, which bind has already checked for
   * null.
   */
  @Nullable
  public final View dialogBgHotArea;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView ivPayFaq;

  @NonNull
  public final ImageView ivStrategyBg;

  @NonNull
  public final ImageView ivVipGuide;

  @NonNull
  public final RecyclerView payList;

  @NonNull
  public final Space spaceRent;

  @NonNull
  public final View titleIndicator;

  @NonNull
  public final TextView tvOriginalAmount;

  @NonNull
  public final TextView tvPayAmount;

  @NonNull
  public final TextView tvPayAmountTitle;

  @NonNull
  public final TextView tvPayBalance;

  @NonNull
  public final TextView tvPayDesc;

  @NonNull
  public final TextView tvPayTitle;

  @NonNull
  public final TextView tvRent2;

  @NonNull
  public final TextView tvRentAmount;

  @NonNull
  public final TextView tvRentAmountTitle;

  @NonNull
  public final TextView tvRentBalance;

  @NonNull
  public final TextView tvRentBubble;

  @NonNull
  public final TextView tvRentDesc;

  @NonNull
  public final TextView tvRentDiscount;

  @NonNull
  public final TextView tvRentLabel;

  @NonNull
  public final TextView tvRentTitle;

  @NonNull
  public final TextView tvStrategy;

  @NonNull
  public final TextView tvTimeDiscount;

  @NonNull
  public final TextView tvTimeDiscountTitle;

  @NonNull
  public final TextView tvVipGuide;

  @NonNull
  public final View viewBg;

  @NonNull
  public final View viewLine;

  @NonNull
  public final View viewLine2;

  @NonNull
  public final View viewRent2Bg;

  private DialogPaySectionsBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnPay,
      @NonNull Button btnRent1, @NonNull CheckBox cbPayAgree, @NonNull CheckBox cbUseCoupon,
      @NonNull ConstraintLayout clChargeStrategy, @NonNull ConstraintLayout clPaySection,
      @NonNull ConstraintLayout clRent2, @NonNull ConstraintLayout clRentSection,
      @NonNull ConstraintLayout clTitle, @NonNull ConstraintLayout clTopDiscount,
      @Nullable View dialogBgHotArea, @NonNull Guideline guideline, @NonNull ImageView ivPayFaq,
      @NonNull ImageView ivStrategyBg, @NonNull ImageView ivVipGuide,
      @NonNull RecyclerView payList, @NonNull Space spaceRent, @NonNull View titleIndicator,
      @NonNull TextView tvOriginalAmount, @NonNull TextView tvPayAmount,
      @NonNull TextView tvPayAmountTitle, @NonNull TextView tvPayBalance, @NonNull TextView tvPayDesc,
      @NonNull TextView tvPayTitle, @NonNull TextView tvRent2, @NonNull TextView tvRentAmount,
      @NonNull TextView tvRentAmountTitle, @NonNull TextView tvRentBalance,
      @NonNull TextView tvRentBubble, @NonNull TextView tvRentDesc, @NonNull TextView tvRentDiscount,
      @NonNull TextView tvRentLabel, @NonNull TextView tvRentTitle, @NonNull TextView tvStrategy,
      @NonNull TextView tvTimeDiscount, @NonNull TextView tvTimeDiscountTitle,
      @NonNull TextView tvVipGuide, @NonNull View viewBg, @NonNull View viewLine,
      @NonNull View viewLine2, @NonNull View viewRent2Bg) {
    this.rootView = rootView;
    this.btnPay = btnPay;
    this.btnRent1 = btnRent1;
    this.cbPayAgree = cbPayAgree;
    this.cbUseCoupon = cbUseCoupon;
    this.clChargeStrategy = clChargeStrategy;
    this.clPaySection = clPaySection;
    this.clRent2 = clRent2;
    this.clRentSection = clRentSection;
    this.clTitle = clTitle;
    this.clTopDiscount = clTopDiscount;
    this.dialogBgHotArea = dialogBgHotArea;
    this.guideline = guideline;
    this.ivPayFaq = ivPayFaq;
    this.ivStrategyBg = ivStrategyBg;
    this.ivVipGuide = ivVipGuide;
    this.payList = payList;
    this.spaceRent = spaceRent;
    this.titleIndicator = titleIndicator;
    this.tvOriginalAmount = tvOriginalAmount;
    this.tvPayAmount = tvPayAmount;
    this.tvPayAmountTitle = tvPayAmountTitle;
    this.tvPayBalance = tvPayBalance;
    this.tvPayDesc = tvPayDesc;
    this.tvPayTitle = tvPayTitle;
    this.tvRent2 = tvRent2;
    this.tvRentAmount = tvRentAmount;
    this.tvRentAmountTitle = tvRentAmountTitle;
    this.tvRentBalance = tvRentBalance;
    this.tvRentBubble = tvRentBubble;
    this.tvRentDesc = tvRentDesc;
    this.tvRentDiscount = tvRentDiscount;
    this.tvRentLabel = tvRentLabel;
    this.tvRentTitle = tvRentTitle;
    this.tvStrategy = tvStrategy;
    this.tvTimeDiscount = tvTimeDiscount;
    this.tvTimeDiscountTitle = tvTimeDiscountTitle;
    this.tvVipGuide = tvVipGuide;
    this.viewBg = viewBg;
    this.viewLine = viewLine;
    this.viewLine2 = viewLine2;
    this.viewRent2Bg = viewRent2Bg;
  }

  /**
   * Returns the same root that was given to bind, so repeated calls share one view instead of
   * inflating again.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout's root gets no LayoutParams from a container and its
   * layout_ attributes are dropped. Use the three-argument form when the target parent is known.
   */
  @NonNull
  public static DialogPaySectionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it
   * directly. When it is false, parent may still be given so the root receives matching
   * LayoutParams without being added.
   */
  @NonNull
  public static DialogPaySectionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, because with true LayoutInflater returns the parent
    // instead of the layout's root, and bind would then search and cast the wrong view. Attaching
    // is done by hand just below.
    View root = inflater.inflate(R.layout.dialog_pay_sections, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind throws if the inflated layout lacks a required id, so an edit to the layout that drops
    // or renames a view fails here, at inflation time, and not later at first use.
    return bind(root);
  }

  /**
   * Works on a root from any source, such as an included layout, as long as it is a
   * ConstraintLayout that holds the expected ids.
   */
  @NonNull
  public static DialogPaySectionsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each lookup sets id before searching, so a break leaves id holding the id that failed. For
    // example, if every view up to tv_payAmount exists but tv_payAmount is missing, the block
    // exits with id equal to R.id.tv_payAmount, and no later ids are looked up.
    missingId: {
      id = R.id.btn_pay;
      // ViewBindings.findChildViewById searches the views below rootView, not rootView itself, and
      // returns null when the id is absent.
      Button btnPay = ViewBindings.findChildViewById(rootView, id);
      if (btnPay == null) {
        break missingId;
      }

      id = R.id.btn_rent1;
      Button btnRent1 = ViewBindings.findChildViewById(rootView, id);
      if (btnRent1 == null) {
        break missingId;
      }

      id = R.id.cb_payAgree;
      CheckBox cbPayAgree = ViewBindings.findChildViewById(rootView, id);
      if (cbPayAgree == null) {
        break missingId;
      }

      id = R.id.cb_use_coupon;
      CheckBox cbUseCoupon = ViewBindings.findChildViewById(rootView, id);
      if (cbUseCoupon == null) {
        break missingId;
      }

      id = R.id.cl_chargeStrategy;
      ConstraintLayout clChargeStrategy = ViewBindings.findChildViewById(rootView, id);
      if (clChargeStrategy == null) {
        break missingId;
      }

      id = R.id.cl_paySection;
      ConstraintLayout clPaySection = ViewBindings.findChildViewById(rootView, id);
      if (clPaySection == null) {
        break missingId;
      }

      id = R.id.cl_rent2;
      ConstraintLayout clRent2 = ViewBindings.findChildViewById(rootView, id);
      if (clRent2 == null) {
        break missingId;
      }

      id = R.id.cl_rentSection;
      ConstraintLayout clRentSection = ViewBindings.findChildViewById(rootView, id);
      if (clRentSection == null) {
        break missingId;
      }

      id = R.id.cl_title;
      ConstraintLayout clTitle = ViewBindings.findChildViewById(rootView, id);
      if (clTitle == null) {
        break missingId;
      }

      id = R.id.cl_topDiscount;
      ConstraintLayout clTopDiscount = ViewBindings.findChildViewById(rootView, id);
      if (clTopDiscount == null) {
        break missingId;
      }

      // There is no null check here, so a missing dialogBgHotArea leaves the local null and
      // binding continues. The next assignment to id overwrites this value, so this id can never
      // appear in the error message.
      id = R.id.dialogBgHotArea;
      View dialogBgHotArea = ViewBindings.findChildViewById(rootView, id);

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.iv_payFaq;
      ImageView ivPayFaq = ViewBindings.findChildViewById(rootView, id);
      if (ivPayFaq == null) {
        break missingId;
      }

      id = R.id.iv_strategyBg;
      ImageView ivStrategyBg = ViewBindings.findChildViewById(rootView, id);
      if (ivStrategyBg == null) {
        break missingId;
      }

      id = R.id.iv_vipGuide;
      ImageView ivVipGuide = ViewBindings.findChildViewById(rootView, id);
      if (ivVipGuide == null) {
        break missingId;
      }

      id = R.id.payList;
      // Only the RecyclerView itself is bound here. Nothing in this class sets an adapter or
      // layout manager, so the caller must attach them before any items can show.
      RecyclerView payList = ViewBindings.findChildViewById(rootView, id);
      if (payList == null) {
        break missingId;
      }

      id = R.id.spaceRent;
      Space spaceRent = ViewBindings.findChildViewById(rootView, id);
      if (spaceRent == null) {
        break missingId;
      }

      id = R.id.titleIndicator;
      View titleIndicator = ViewBindings.findChildViewById(rootView, id);
      if (titleIndicator == null) {
        break missingId;
      }

      id = R.id.tv_original_amount;
      TextView tvOriginalAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginalAmount == null) {
        break missingId;
      }

      id = R.id.tv_payAmount;
      TextView tvPayAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvPayAmount == null) {
        break missingId;
      }

      id = R.id.tv_payAmountTitle;
      TextView tvPayAmountTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPayAmountTitle == null) {
        break missingId;
      }

      id = R.id.tv_payBalance;
      TextView tvPayBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvPayBalance == null) {
        break missingId;
      }

      id = R.id.tv_payDesc;
      TextView tvPayDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvPayDesc == null) {
        break missingId;
      }

      id = R.id.tv_payTitle;
      TextView tvPayTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPayTitle == null) {
        break missingId;
      }

      id = R.id.tv_rent2;
      TextView tvRent2 = ViewBindings.findChildViewById(rootView, id);
      if (tvRent2 == null) {
        break missingId;
      }

      id = R.id.tv_rentAmount;
      TextView tvRentAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvRentAmount == null) {
        break missingId;
      }

      id = R.id.tv_rentAmountTitle;
      TextView tvRentAmountTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRentAmountTitle == null) {
        break missingId;
      }

      id = R.id.tv_rentBalance;
      TextView tvRentBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvRentBalance == null) {
        break missingId;
      }

      id = R.id.tv_rentBubble;
      TextView tvRentBubble = ViewBindings.findChildViewById(rootView, id);
      if (tvRentBubble == null) {
        break missingId;
      }

      id = R.id.tv_rentDesc;
      TextView tvRentDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvRentDesc == null) {
        break missingId;
      }

      id = R.id.tv_rentDiscount;
      TextView tvRentDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvRentDiscount == null) {
        break missingId;
      }

      id = R.id.tv_rentLabel;
      TextView tvRentLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvRentLabel == null) {
        break missingId;
      }

      id = R.id.tv_rentTitle;
      TextView tvRentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRentTitle == null) {
        break missingId;
      }

      id = R.id.tv_strategy;
      TextView tvStrategy = ViewBindings.findChildViewById(rootView, id);
      if (tvStrategy == null) {
        break missingId;
      }

      id = R.id.tv_timeDiscount;
      TextView tvTimeDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeDiscount == null) {
        break missingId;
      }

      id = R.id.tv_timeDiscountTitle;
      TextView tvTimeDiscountTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeDiscountTitle == null) {
        break missingId;
      }

      id = R.id.tv_vipGuide;
      TextView tvVipGuide = ViewBindings.findChildViewById(rootView, id);
      if (tvVipGuide == null) {
        break missingId;
      }

      id = R.id.viewBg;
      View viewBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBg == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.view_line2;
      View viewLine2 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine2 == null) {
        break missingId;
      }

      id = R.id.view_rent2_bg;
      View viewRent2Bg = ViewBindings.findChildViewById(rootView, id);
      if (viewRent2Bg == null) {
        break missingId;
      }

      // Reached only when every required lookup succeeded. The cast throws ClassCastException if
      // rootView is not a ConstraintLayout, for example if bind is given a root of another type.
      return new DialogPaySectionsBinding((ConstraintLayout) rootView, btnPay, btnRent1, cbPayAgree,
          cbUseCoupon, clChargeStrategy, clPaySection, clRent2, clRentSection, clTitle,
          clTopDiscount, dialogBgHotArea, guideline, ivPayFaq, ivStrategyBg, ivVipGuide, payList,
          spaceRent, titleIndicator, tvOriginalAmount, tvPayAmount, tvPayAmountTitle, tvPayBalance,
          tvPayDesc, tvPayTitle, tvRent2, tvRentAmount, tvRentAmountTitle, tvRentBalance,
          tvRentBubble, tvRentDesc, tvRentDiscount, tvRentLabel, tvRentTitle, tvStrategy,
          tvTimeDiscount, tvTimeDiscountTitle, tvVipGuide, viewBg, viewLine, viewLine2, viewRent2Bg);
    }
    // Reached only through a break, with id holding the missing view's id. getResourceName turns
    // it into the full resource name, of the form package:id/name, which points straight to the
    // view to restore in the layout.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
