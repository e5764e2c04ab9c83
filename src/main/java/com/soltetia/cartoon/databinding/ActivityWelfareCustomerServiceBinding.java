/*
 * Binds the customer service screen. It has three parallel rows named email, qq and weixin, each
 * with a RelativeLayout, an ImageView and two TextViews, plus a title include, a service time text
 * and a tip text. inflate builds the layout and passes its root to bind. bind resolves all fifteen
 * child views in a fixed order and throws on the first one it cannot find. The private constructor
 * just stores them, so every public field is non-null once a binding exists.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltetia.cartoon.R;

public final class ActivityWelfareCustomerServiceBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout because bind casts the root view to this type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivEmail;

  @NonNull
  public final ImageView ivQq;

  @NonNull
  public final ImageView ivWeixin;

  @NonNull
  public final RelativeLayout rlEmail;

  @NonNull
  public final RelativeLayout rlQq;

  /**
   * The title comes from an included layout, so it is a nested binding rather than a plain view.
   */
  @NonNull
  public final LayoutTitleBinding rlTitle;

  @NonNull
  public final RelativeLayout rlWeixin;

  @NonNull
  public final TextView tvCopyEmail;

  @NonNull
  public final TextView tvCopyQq;

  @NonNull
  public final TextView tvCopyWeixin;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvQq;

  @NonNull
  public final TextView tvServiceTime;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvWeixin;

  /**
   * Parameters follow the same alphabetical id order that bind uses; all sixteen are stored as
   * given.
   */
  private ActivityWelfareCustomerServiceBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivEmail, @NonNull ImageView ivQq, @NonNull ImageView ivWeixin,
      @NonNull RelativeLayout rlEmail, @NonNull RelativeLayout rlQq,
      @NonNull LayoutTitleBinding rlTitle, @NonNull RelativeLayout rlWeixin,
      @NonNull TextView tvCopyEmail, @NonNull TextView tvCopyQq, @NonNull TextView tvCopyWeixin,
      @NonNull TextView tvEmail, @NonNull TextView tvQq, @NonNull TextView tvServiceTime,
      @NonNull TextView tvTip, @NonNull TextView tvWeixin) {
    this.rootView = rootView;
    this.ivEmail = ivEmail;
    this.ivQq = ivQq;
    this.ivWeixin = ivWeixin;
    this.rlEmail = rlEmail;
    this.rlQq = rlQq;
    this.rlTitle = rlTitle;
    this.rlWeixin = rlWeixin;
    this.tvCopyEmail = tvCopyEmail;
    this.tvCopyQq = tvCopyQq;
    this.tvCopyWeixin = tvCopyWeixin;
    this.tvEmail = tvEmail;
    this.tvQq = tvQq;
    this.tvServiceTime = tvServiceTime;
    this.tvTip = tvTip;
    this.tvWeixin = tvWeixin;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWelfareCustomerServiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached variant: it inflates with no parent and attaches nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWelfareCustomerServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false makes root the layout's own root view, not parent;
    // attachToParent true with a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.activity_welfare_customer_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWelfareCustomerServiceBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in alphabetical id order and id is set before each one, so a break reports only
    // the first view not found. For example, if iv_email and iv_qq resolve but iv_weixin does not,
    // the exception names iv_weixin even when later views are also absent.
    missingId: {
      id = R.id.iv_email;
      ImageView ivEmail = ViewBindings.findChildViewById(rootView, id);
      if (ivEmail == null) {
        break missingId;
      }

      id = R.id.iv_qq;
      ImageView ivQq = ViewBindings.findChildViewById(rootView, id);
      if (ivQq == null) {
        break missingId;
      }

      id = R.id.iv_weixin;
      ImageView ivWeixin = ViewBindings.findChildViewById(rootView, id);
      if (ivWeixin == null) {
        break missingId;
      }

      id = R.id.rl_email;
      RelativeLayout rlEmail = ViewBindings.findChildViewById(rootView, id);
      if (rlEmail == null) {
        break missingId;
      }

      id = R.id.rl_qq;
      RelativeLayout rlQq = ViewBindings.findChildViewById(rootView, id);
      if (rlQq == null) {
        break missingId;
      }

      id = R.id.rl_title;
      View rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }
      // The include root is wrapped in LayoutTitleBinding at this point in the sequence, which
      // keeps the alphabetical id order.
      LayoutTitleBinding binding_rlTitle = LayoutTitleBinding.bind(rlTitle);

      id = R.id.rl_weixin;
      RelativeLayout rlWeixin = ViewBindings.findChildViewById(rootView, id);
      if (rlWeixin == null) {
        break missingId;
      }

      id = R.id.tv_copy_email;
      TextView tvCopyEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvCopyEmail == null) {
        break missingId;
      }

      id = R.id.tv_copy_qq;
      TextView tvCopyQq = ViewBindings.findChildViewById(rootView, id);
      if (tvCopyQq == null) {
        break missingId;
      }

      id = R.id.tv_copy_weixin;
      TextView tvCopyWeixin = ViewBindings.findChildViewById(rootView, id);
      if (tvCopyWeixin == null) {
        break missingId;
      }

      id = R.id.tv_email;
      TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tv_qq;
      TextView tvQq = ViewBindings.findChildViewById(rootView, id);
      if (tvQq == null) {
        break missingId;
      }

      id = R.id.tv_service_time;
      TextView tvServiceTime = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceTime == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tv_weixin;
      TextView tvWeixin = ViewBindings.findChildViewById(rootView, id);
      if (tvWeixin == null) {
        break missingId;
      }

      // Casting the root to RelativeLayout throws ClassCastException if the layout root is any
      // other type.
      return new ActivityWelfareCustomerServiceBinding((RelativeLayout) rootView, ivEmail, ivQq,
          ivWeixin, rlEmail, rlQq, binding_rlTitle, rlWeixin, tvCopyEmail, tvCopyQq, tvCopyWeixin,
          tvEmail, tvQq, tvServiceTime, tvTip, tvWeixin);
    }
    // Only reached via break; getResourceName turns the int id into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
