/*
 * Binds the dialog_video_pay_programs layout, rooted in a ConstraintLayout, to thirteen typed
 * child views: a RoundCornerLayout, a ConstraintLayout Group, an ImageView, seven TextViews and
 * three plain Views. Callers go through inflate, which inflates the layout and passes the root to
 * bind, or call bind on a root they already hold. bind resolves every child before the private
 * constructor stores them, so each public field is non-null afterwards. A missing child makes bind
 * throw instead of returning a partial binding.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.common.view.RoundCornerLayout;

public final class DialogVideoPayProgramsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as RoundCornerLayout, so the element with id cl_vip_discount must be that class or a
   * subclass for the typed assignment in bind to succeed.
   */
  @NonNull
  public final RoundCornerLayout clVipDiscount;

  /**
   * A ConstraintLayout Group is a helper, not a drawn view. Its visibility is applied to every
   * view it references on layout, which can override visibility set on those views one by one.
   */
  @NonNull
  public final Group groupTitle;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvPayCurrent;

  @NonNull
  public final TextView tvPayOriginalPrice;

  @NonNull
  public final TextView tvPayPrice;

  @NonNull
  public final TextView tvPayTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVipDiscountDesc;

  @NonNull
  public final View viewBg;

  @NonNull
  public final View viewDismiss;

  @NonNull
  public final View viewPayBg;

  /**
   * Receives views that bind has already checked for null; it only stores them.
   */
  private DialogVideoPayProgramsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundCornerLayout clVipDiscount, @NonNull Group groupTitle,
      @NonNull ImageView ivBack, @NonNull TextView tvBalance, @NonNull TextView tvPayCurrent,
      @NonNull TextView tvPayOriginalPrice, @NonNull TextView tvPayPrice,
      @NonNull TextView tvPayTitle, @NonNull TextView tvTitle, @NonNull TextView tvVipDiscountDesc,
      @NonNull View viewBg, @NonNull View viewDismiss, @NonNull View viewPayBg) {
    this.rootView = rootView;
    this.clVipDiscount = clVipDiscount;
    this.groupTitle = groupTitle;
    this.ivBack = ivBack;
    this.tvBalance = tvBalance;
    this.tvPayCurrent = tvPayCurrent;
    this.tvPayOriginalPrice = tvPayOriginalPrice;
    this.tvPayPrice = tvPayPrice;
    this.tvPayTitle = tvPayTitle;
    this.tvTitle = tvTitle;
    this.tvVipDiscountDesc = tvVipDiscountDesc;
    this.viewBg = viewBg;
    this.viewDismiss = viewDismiss;
    this.viewPayBg = viewPayBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVideoPayProgramsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent gives the inflater layout parameters for the root. attachToParent only controls the
   * addView call below, and that call needs a non-null parent.
   */
  @NonNull
  public static DialogVideoPayProgramsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_video_pay_programs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves cl_vip_discount first and view_pay_bg last. For example, if view_dismiss is absent,
   * the eleven lookups before it succeed, the twelfth returns null, and the exception names
   * view_dismiss. view_pay_bg is then never looked up.
   */
  @NonNull
  public static DialogVideoPayProgramsBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.cl_vip_discount;
      RoundCornerLayout clVipDiscount = ViewBindings.findChildViewById(rootView, id);
      if (clVipDiscount == null) {
        break missingId;
      }

      id = R.id.group_title;
      // Group extends View, so findChildViewById can locate it by id like any other child.
      Group groupTitle = ViewBindings.findChildViewById(rootView, id);
      if (groupTitle == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tv_balance;
      TextView tvBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tv_pay_current;
      TextView tvPayCurrent = ViewBindings.findChildViewById(rootView, id);
      if (tvPayCurrent == null) {
        break missingId;
      }

      id = R.id.tv_pay_original_price;
      TextView tvPayOriginalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPayOriginalPrice == null) {
        break missingId;
      }

      id = R.id.tv_pay_price;
      TextView tvPayPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPayPrice == null) {
        break missingId;
      }

      id = R.id.tv_pay_title;
      TextView tvPayTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPayTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_vip_discount_desc;
      TextView tvVipDiscountDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvVipDiscountDesc == null) {
        break missingId;
      }

      id = R.id.view_bg;
      View viewBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBg == null) {
        break missingId;
      }

      id = R.id.view_dismiss;
      View viewDismiss = ViewBindings.findChildViewById(rootView, id);
      if (viewDismiss == null) {
        break missingId;
      }

      id = R.id.view_pay_bg;
      View viewPayBg = ViewBindings.findChildViewById(rootView, id);
      if (viewPayBg == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; a root of another type throws ClassCastException
      // even when all thirteen children were found.
      return new DialogVideoPayProgramsBinding((ConstraintLayout) rootView, clVipDiscount,
          groupTitle, ivBack, tvBalance, tvPayCurrent, tvPayOriginalPrice, tvPayPrice, tvPayTitle,
          tvTitle, tvVipDiscountDesc, viewBg, viewDismiss, viewPayBg);
    }
    // Only the first missing id reaches here, because later ids are never looked up. Adding one
    // absent view can therefore reveal the next missing one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
