/*
 * Binds the item_self_operation layout, a RelativeLayout row whose many children (icons, divider
 * lines, a progress bar, nested layouts and text fields) become public final fields. inflate
 * builds the tree and passes its root to bind. bind resolves twenty-two children by id in a fixed
 * order and stops at the first one that is missing. It then passes the found children, together
 * with the root, to the private constructor.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.common.view.RecycledImageView;

/**
 * Each view field is final and non-null once construction succeeds, because bind constructs the
 * binding only after every lookup has returned a view.
 */
public final class ItemSelfOperationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecycledImageView ivAdTag;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final SimpleDraweeView ivGameIcon;

  @NonNull
  public final SimpleDraweeView ivHead;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivLineSpace;

  @NonNull
  public final ImageView ivSwitch;

  @NonNull
  public final View lineAll;

  @NonNull
  public final View lineBottom;

  @NonNull
  public final View lineHalf;

  @NonNull
  public final View lineSpace;

  @NonNull
  public final RelativeLayout llContent;

  @NonNull
  public final ProgressBar pbGamePacks;

  @NonNull
  public final RelativeLayout rlLayout;

  /**
   * Holds the same object as rootView; bind assigns it from the root rather than looking it up.
   */
  @NonNull
  public final RelativeLayout rlSelf;

  @NonNull
  public final TextView tvCenterContent;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvContent2;

  @NonNull
  public final TextView tvContextRight;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRedPoint;

  @NonNull
  public final TextView tvSubContent;

  @NonNull
  public final View viRedPoint;

  /**
   * Parameters follow the field order. bind is the only caller, and it supplies the root twice:
   * once as rootView and once as rlSelf.
   */
  private ItemSelfOperationBinding(@NonNull RelativeLayout rootView,
      @NonNull RecycledImageView ivAdTag, @NonNull ImageView ivArrow,
      @NonNull SimpleDraweeView ivGameIcon, @NonNull SimpleDraweeView ivHead,
      @NonNull ImageView ivIcon, @NonNull ImageView ivLineSpace, @NonNull ImageView ivSwitch,
      @NonNull View lineAll, @NonNull View lineBottom, @NonNull View lineHalf,
      @NonNull View lineSpace, @NonNull RelativeLayout llContent, @NonNull ProgressBar pbGamePacks,
      @NonNull RelativeLayout rlLayout, @NonNull RelativeLayout rlSelf,
      @NonNull TextView tvCenterContent, @NonNull TextView tvContent, @NonNull TextView tvContent2,
      @NonNull TextView tvContextRight, @NonNull TextView tvName, @NonNull TextView tvRedPoint,
      @NonNull TextView tvSubContent, @NonNull View viRedPoint) {
    this.rootView = rootView;
    this.ivAdTag = ivAdTag;
    this.ivArrow = ivArrow;
    this.ivGameIcon = ivGameIcon;
    this.ivHead = ivHead;
    this.ivIcon = ivIcon;
    this.ivLineSpace = ivLineSpace;
    this.ivSwitch = ivSwitch;
    this.lineAll = lineAll;
    this.lineBottom = lineBottom;
    this.lineHalf = lineHalf;
    this.lineSpace = lineSpace;
    this.llContent = llContent;
    this.pbGamePacks = pbGamePacks;
    this.rlLayout = rlLayout;
    this.rlSelf = rlSelf;
    this.tvCenterContent = tvCenterContent;
    this.tvContent = tvContent;
    this.tvContent2 = tvContent2;
    this.tvContextRight = tvContextRight;
    this.tvName = tvName;
    this.tvRedPoint = tvRedPoint;
    this.tvSubContent = tvSubContent;
    this.viRedPoint = viRedPoint;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the RelativeLayout passed to bind, the same object as rlSelf.
    return rootView;
  }

  @NonNull
  public static ItemSelfOperationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no container layout params are applied and the row stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelfOperationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater size layout params to parent.
    // Adding to parent happens separately below, so parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_self_operation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelfOperationBinding bind(@NonNull View rootView) {
    // id holds the first required view that is missing, for the error message.
    int id;
    missingId: {
      // Lookups run in field order, and each first writes id, so after a break id names exactly
      // the view that was missing. For example, if iv_arrow is absent, the block exits before
      // iv_game_icon and the message names iv_arrow.
      id = R.id.iv_ad_tag;
      RecycledImageView ivAdTag = ViewBindings.findChildViewById(rootView, id);
      if (ivAdTag == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_game_icon;
      SimpleDraweeView ivGameIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivGameIcon == null) {
        break missingId;
      }

      id = R.id.iv_head;
      SimpleDraweeView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_line_space;
      ImageView ivLineSpace = ViewBindings.findChildViewById(rootView, id);
      if (ivLineSpace == null) {
        break missingId;
      }

      id = R.id.iv_switch;
      ImageView ivSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitch == null) {
        break missingId;
      }

      // The four line views and viRedPoint are typed as plain View, so a view of any class in the
      // layout satisfies these lookups.
      id = R.id.line_all;
      View lineAll = ViewBindings.findChildViewById(rootView, id);
      if (lineAll == null) {
        break missingId;
      }

      id = R.id.line_bottom;
      View lineBottom = ViewBindings.findChildViewById(rootView, id);
      if (lineBottom == null) {
        break missingId;
      }

      id = R.id.line_half;
      View lineHalf = ViewBindings.findChildViewById(rootView, id);
      if (lineHalf == null) {
        break missingId;
      }

      id = R.id.line_space;
      View lineSpace = ViewBindings.findChildViewById(rootView, id);
      if (lineSpace == null) {
        break missingId;
      }

      id = R.id.ll_content;
      RelativeLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.pb_game_packs;
      // The lookup is generic, so a view of another class under pb_game_packs makes this
      // assignment throw ClassCastException instead of returning null. Only an absent view reaches
      // the missing-id path.
      ProgressBar pbGamePacks = ViewBindings.findChildViewById(rootView, id);
      if (pbGamePacks == null) {
        break missingId;
      }

      id = R.id.rl_layout;
      RelativeLayout rlLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlLayout == null) {
        break missingId;
      }

      // The root itself serves as rlSelf, so it needs no lookup and no null check. The cast throws
      // ClassCastException if the root is not a RelativeLayout.
      RelativeLayout rlSelf = (RelativeLayout) rootView;

      // Each R.id constant must match an id in item_self_operation exactly, including case, as in
      // tv_centerContent.
      id = R.id.tv_centerContent;
      TextView tvCenterContent = ViewBindings.findChildViewById(rootView, id);
      if (tvCenterContent == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_content2;
      TextView tvContent2 = ViewBindings.findChildViewById(rootView, id);
      if (tvContent2 == null) {
        break missingId;
      }

      id = R.id.tv_context_right;
      TextView tvContextRight = ViewBindings.findChildViewById(rootView, id);
      if (tvContextRight == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_red_point;
      TextView tvRedPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvRedPoint == null) {
        break missingId;
      }

      id = R.id.tv_sub_content;
      TextView tvSubContent = ViewBindings.findChildViewById(rootView, id);
      if (tvSubContent == null) {
        break missingId;
      }

      id = R.id.vi_red_point;
      View viRedPoint = ViewBindings.findChildViewById(rootView, id);
      if (viRedPoint == null) {
        break missingId;
      }

      // Reached only when all twenty-two lookups have succeeded.
      return new ItemSelfOperationBinding((RelativeLayout) rootView, ivAdTag, ivArrow, ivGameIcon,
          ivHead, ivIcon, ivLineSpace, ivSwitch, lineAll, lineBottom, lineHalf, lineSpace, llContent,
          pbGamePacks, rlLayout, rlSelf, tvCenterContent, tvContent, tvContent2, tvContextRight,
          tvName, tvRedPoint, tvSubContent, viRedPoint);
    }
    // getResourceName turns the numeric id into its full resource name for the message, so the
    // exception shows which id the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
