/*
 * Gives typed access to the views of the lv_recharge_pay_channel layout, whose root is a
 * RelativeLayout. The inflate overloads inflate the layout detached, attach it only on request,
 * and delegate to bind. bind resolves four child views by id, one after another, and creates the
 * binding only if none is missing. Otherwise it throws a NullPointerException with the first
 * missing id's resource name.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.soltetia.cartoon.R;

public final class LvRechargePayChannelBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is filled by casting the view passed to bind, so that view must be a
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SimpleDraweeView ivPayChannel;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final TextView tvPayChannel;

  @NonNull
  public final TextView tvTag;

  /**
   * Private, so a binding exists only after bind has found all four child views.
   */
  private LvRechargePayChannelBinding(@NonNull RelativeLayout rootView,
      @NonNull SimpleDraweeView ivPayChannel, @NonNull ImageView ivSelect,
      @NonNull TextView tvPayChannel, @NonNull TextView tvTag) {
    this.rootView = rootView;
    this.ivPayChannel = ivPayChannel;
    this.ivSelect = ivSelect;
    this.tvPayChannel = tvPayChannel;
    this.tvTag = tvTag;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LvRechargePayChannelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LvRechargePayChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with false gives the row parent-based layout params without adding
    // it. The addView below does the adding.
    View root = inflater.inflate(R.layout.lv_recharge_pay_channel, parent, false);
    // A true flag with a null parent would be dereferenced here, so parent is required in that
    // case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LvRechargePayChannelBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is not found.
    int id;
    // Lookups run in this order: iv_pay_channel, iv_select, tv_pay_channel, tv_tag. If iv_select
    // and tv_tag are both missing, iv_select is reported because bind breaks at the first null.
    missingId: {
      id = R.id.iv_pay_channel;
      SimpleDraweeView ivPayChannel = ViewBindings.findChildViewById(rootView, id);
      if (ivPayChannel == null) {
        break missingId;
      }

      id = R.id.iv_select;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.tv_pay_channel;
      TextView tvPayChannel = ViewBindings.findChildViewById(rootView, id);
      if (tvPayChannel == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      TextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      return new LvRechargePayChannelBinding((RelativeLayout) rootView, ivPayChannel, ivSelect,
          tvPayChannel, tvTag);
    }
    // id holds the id of the failing lookup. Its resource name makes up the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
