/*
 * Wraps the view tree of the VIP-success dialog layout in typed references, so callers reach the
 * close icon, gift area, title block, recommendation row and text labels without their own
 * lookups. Both inflate overloads end in bind. bind looks up each required child by ID in a fixed
 * order and builds the instance only when all nine are found; otherwise it throws, naming the
 * first absent ID. The root must be a LinearLayout, since bind casts it, and every field is set
 * once in the private constructor.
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

public final class DialogOpenVipSuccessBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, which narrows the ViewBinding return type to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llGift;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final RelativeLayout rlGift;

  @NonNull
  public final LinearLayout rlRecommendManga;

  @NonNull
  public final TextView tvGiftDescr;

  @NonNull
  public final TextView tvGiftTitle;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  private DialogOpenVipSuccessBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull LinearLayout llGift, @NonNull LinearLayout llTitle, @NonNull RelativeLayout rlGift,
      @NonNull LinearLayout rlRecommendManga, @NonNull TextView tvGiftDescr,
      @NonNull TextView tvGiftTitle, @NonNull TextView tvSubTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.llGift = llGift;
    this.llTitle = llTitle;
    this.rlGift = rlGift;
    this.rlRecommendManga = rlRecommendManga;
    this.tvGiftDescr = tvGiftDescr;
    this.tvGiftTitle = tvGiftTitle;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOpenVipSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container-specific layout params and stays detached, so the
    // caller must add it to a dialog or window.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOpenVipSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params suited to it, while
    // attaching happens in the next step. attachToParent true therefore requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.dialog_open_vip_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view throws with the root already added to the
    // parent.
    return bind(root);
  }

  @NonNull
  public static DialogOpenVipSuccessBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // Each lookup sets id first, so the throw after the block reports the view being sought. For
      // example, if ll_gift is absent, id holds R.id.ll_gift at the break and the ivClose already
      // found is discarded.
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_gift;
      LinearLayout llGift = ViewBindings.findChildViewById(rootView, id);
      if (llGift == null) {
        break missingId;
      }

      id = R.id.ll_title;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.rl_gift;
      RelativeLayout rlGift = ViewBindings.findChildViewById(rootView, id);
      if (rlGift == null) {
        break missingId;
      }

      id = R.id.rl_recommend_manga;
      LinearLayout rlRecommendManga = ViewBindings.findChildViewById(rootView, id);
      if (rlRecommendManga == null) {
        break missingId;
      }

      id = R.id.tv_gift_descr;
      TextView tvGiftDescr = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftDescr == null) {
        break missingId;
      }

      id = R.id.tv_gift_title;
      TextView tvGiftTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftTitle == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type raises
      // ClassCastException here even when every child was found.
      return new DialogOpenVipSuccessBinding((LinearLayout) rootView, ivClose, llGift, llTitle,
          rlGift, rlRecommendManga, tvGiftDescr, tvGiftTitle, tvSubTitle, tvTitle);
    }
    // Turns the numeric ID into its package:type/entry resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
