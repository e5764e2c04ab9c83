/*
 * Inflates or wraps one list-item layout and keeps a typed reference to its RelativeLayout root
 * and to fourteen views found under it by id. Instances come only from bind: both inflate
 * overloads inflate the layout resource and then hand the root to bind. bind looks up every
 * required view in a fixed order and either builds the binding or throws an exception naming the
 * first id it could not find. After construction nothing changes, because every field is final.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltetia.cartoon.R;

public final class LvItemCostRecordCybBinding implements ViewBinding {
  /**
   * The root that bind received, kept private and reached only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final RelativeLayout rlCount;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final TextView tvCoupon;

  @NonNull
  public final TextView tvCouponUnit;

  @NonNull
  public final TextView tvCyb;

  @NonNull
  public final TextView tvCybUnit;

  @NonNull
  public final TextView tvGift;

  @NonNull
  public final TextView tvGiftUnit;

  @NonNull
  public final TextView tvPayDesc;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * Declared only as View, so callers get no widget-specific methods on it, and bind accepts any
   * view class that carries this id.
   */
  @NonNull
  public final View viewCostLine;

  /**
   * Private, so a binding exists only after bind has found every view; the arguments are stored
   * exactly as given.
   */
  private LvItemCostRecordCybBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlContent, @NonNull RelativeLayout rlCount,
      @NonNull RelativeLayout rlTitle, @NonNull TextView tvCoupon, @NonNull TextView tvCouponUnit,
      @NonNull TextView tvCyb, @NonNull TextView tvCybUnit, @NonNull TextView tvGift,
      @NonNull TextView tvGiftUnit, @NonNull TextView tvPayDesc, @NonNull TextView tvSubtitle,
      @NonNull TextView tvTime, @NonNull TextView tvTitle, @NonNull View viewCostLine) {
    this.rootView = rootView;
    this.rlContent = rlContent;
    this.rlCount = rlCount;
    this.rlTitle = rlTitle;
    this.tvCoupon = tvCoupon;
    this.tvCouponUnit = tvCouponUnit;
    this.tvCyb = tvCyb;
    this.tvCybUnit = tvCybUnit;
    this.tvGift = tvGift;
    this.tvGiftUnit = tvGiftUnit;
    this.tvPayDesc = tvPayDesc;
    this.tvSubtitle = tvSubtitle;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.viewCostLine = viewCostLine;
  }

  /**
   * Returns the same RelativeLayout that was passed to bind, which is the view a caller adds to a
   * list or screen.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater cannot build layout params for the root, so parent-dependent
   * layout attributes on the root are not applied at this point.
   */
  @NonNull
  public static LvItemCostRecordCybBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LvItemCostRecordCybBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here even when a parent is given: the parent still lets the inflater create
    // matching layout params, while adding the view is left to the next step.
    View root = inflater.inflate(R.layout.lv_item_cost_record_cyb, parent, false);
    // Passing true requires a non-null parent, because addView is called on it before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any inflated view of this layout, for example one a list adapter reuses; each id is
   * searched among rootView's children and their descendants, and rootView must be a
   * RelativeLayout for the cast below.
   */
  @NonNull
  public static LvItemCostRecordCybBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      // Lookups run in this order, so only the first missing view is reported: with rl_content
      // present but rl_count absent, id holds R.id.rl_count when the break happens.
      id = R.id.rl_content;
      RelativeLayout rlContent = ViewBindings.findChildViewById(rootView, id);
      if (rlContent == null) {
        break missingId;
      }

      id = R.id.rl_count;
      RelativeLayout rlCount = ViewBindings.findChildViewById(rootView, id);
      if (rlCount == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.tv_coupon;
      TextView tvCoupon = ViewBindings.findChildViewById(rootView, id);
      if (tvCoupon == null) {
        break missingId;
      }

      id = R.id.tv_coupon_unit;
      TextView tvCouponUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponUnit == null) {
        break missingId;
      }

      id = R.id.tv_cyb;
      TextView tvCyb = ViewBindings.findChildViewById(rootView, id);
      if (tvCyb == null) {
        break missingId;
      }

      id = R.id.tv_cyb_unit;
      TextView tvCybUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvCybUnit == null) {
        break missingId;
      }

      id = R.id.tv_gift;
      TextView tvGift = ViewBindings.findChildViewById(rootView, id);
      if (tvGift == null) {
        break missingId;
      }

      id = R.id.tv_gift_unit;
      TextView tvGiftUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftUnit == null) {
        break missingId;
      }

      id = R.id.tv_pay_desc;
      TextView tvPayDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvPayDesc == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_cost_line;
      View viewCostLine = ViewBindings.findChildViewById(rootView, id);
      if (viewCostLine == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned non-null; a root of another ViewGroup type
      // fails here with ClassCastException.
      return new LvItemCostRecordCybBinding((RelativeLayout) rootView, rlContent, rlCount, rlTitle,
          tvCoupon, tvCouponUnit, tvCyb, tvCybUnit, tvGift, tvGiftUnit, tvPayDesc, tvSubtitle,
          tvTime, tvTitle, viewCostLine);
    }
    // getResourceName turns the numeric id into its full name in the form package:type/entry, so
    // the message names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means a caller never holds a binding with an absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
