/*
 * Binds the dialog_home_guide layout, a RelativeLayout root with fourteen required children, into
 * final fields that callers use directly. The children mix plain View, ImageView, TextView,
 * LinearLayout and RelativeLayout with the project's RecycledImageView. Each field's declared type
 * must match the view found under its id. inflate delegates to bind, which searches the ids in
 * declaration order and builds the object only after all fourteen are found.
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
import com.soltetia.cartoon.common.view.RecycledImageView;

public final class DialogHomeGuideBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as plain View, so any view class under the bottom id is accepted.
   */
  @NonNull
  public final View bottom;

  /**
   * Seven fields use RecycledImageView while ivTag alone is a plain ImageView; changing a view's
   * class in the layout means changing the matching field, the constructor parameter and the local
   * type in bind together.
   */
  @NonNull
  public final RecycledImageView ivClassify;

  @NonNull
  public final RecycledImageView ivDownArrow;

  @NonNull
  public final RecycledImageView ivDownArrowTip;

  @NonNull
  public final RecycledImageView ivGuideNext;

  @NonNull
  public final RecycledImageView ivGuideOk;

  @NonNull
  public final ImageView ivTag;

  @NonNull
  public final RecycledImageView ivTopArrow;

  @NonNull
  public final RecycledImageView ivTopArrowTip;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final RelativeLayout rlClassification;

  @NonNull
  public final RelativeLayout rlNovel;

  @NonNull
  public final TextView tvTag;

  /**
   * Found by the v_banner id and typed as TextView; a layout that puts another view class there
   * makes bind throw ClassCastException at the assignment.
   */
  @NonNull
  public final TextView vBanner;

  /**
   * Fifteen parameters in the same order bind passes them; because several share a type,
   * reordering them here without reordering the call would swap fields without any compile error.
   */
  private DialogHomeGuideBinding(@NonNull RelativeLayout rootView, @NonNull View bottom,
      @NonNull RecycledImageView ivClassify, @NonNull RecycledImageView ivDownArrow,
      @NonNull RecycledImageView ivDownArrowTip, @NonNull RecycledImageView ivGuideNext,
      @NonNull RecycledImageView ivGuideOk, @NonNull ImageView ivTag,
      @NonNull RecycledImageView ivTopArrow, @NonNull RecycledImageView ivTopArrowTip,
      @NonNull LinearLayout llBottom, @NonNull RelativeLayout rlClassification,
      @NonNull RelativeLayout rlNovel, @NonNull TextView tvTag, @NonNull TextView vBanner) {
    this.rootView = rootView;
    this.bottom = bottom;
    this.ivClassify = ivClassify;
    this.ivDownArrow = ivDownArrow;
    this.ivDownArrowTip = ivDownArrowTip;
    this.ivGuideNext = ivGuideNext;
    this.ivGuideOk = ivGuideOk;
    this.ivTag = ivTag;
    this.ivTopArrow = ivTopArrow;
    this.ivTopArrowTip = ivTopArrowTip;
    this.llBottom = llBottom;
    this.rlClassification = rlClassification;
    this.rlNovel = rlNovel;
    this.tvTag = tvTag;
    this.vBanner = vBanner;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHomeGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is only given to the inflater for layout params; when attachToParent is true,
   * addView attaches the root, and a null parent then throws NullPointerException.
   */
  @NonNull
  public static DialogHomeGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_home_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHomeGuideBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // With fourteen lookups, a layout missing several views reports only the earliest in this
    // order: e.g. missing both iv_guide_ok and rl_novel gives a message naming iv_guide_ok.
    missingId: {
      id = R.id.bottom;
      View bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.iv_classify;
      RecycledImageView ivClassify = ViewBindings.findChildViewById(rootView, id);
      if (ivClassify == null) {
        break missingId;
      }

      id = R.id.iv_down_arrow;
      RecycledImageView ivDownArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivDownArrow == null) {
        break missingId;
      }

      id = R.id.iv_down_arrow_tip;
      RecycledImageView ivDownArrowTip = ViewBindings.findChildViewById(rootView, id);
      if (ivDownArrowTip == null) {
        break missingId;
      }

      id = R.id.iv_guide_next;
      RecycledImageView ivGuideNext = ViewBindings.findChildViewById(rootView, id);
      if (ivGuideNext == null) {
        break missingId;
      }

      id = R.id.iv_guide_ok;
      RecycledImageView ivGuideOk = ViewBindings.findChildViewById(rootView, id);
      if (ivGuideOk == null) {
        break missingId;
      }

      id = R.id.iv_tag;
      ImageView ivTag = ViewBindings.findChildViewById(rootView, id);
      if (ivTag == null) {
        break missingId;
      }

      id = R.id.iv_top_arrow;
      RecycledImageView ivTopArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivTopArrow == null) {
        break missingId;
      }

      id = R.id.iv_top_arrow_tip;
      RecycledImageView ivTopArrowTip = ViewBindings.findChildViewById(rootView, id);
      if (ivTopArrowTip == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.rl_classification;
      RelativeLayout rlClassification = ViewBindings.findChildViewById(rootView, id);
      if (rlClassification == null) {
        break missingId;
      }

      id = R.id.rl_novel;
      RelativeLayout rlNovel = ViewBindings.findChildViewById(rootView, id);
      if (rlNovel == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      TextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      id = R.id.v_banner;
      TextView vBanner = ViewBindings.findChildViewById(rootView, id);
      if (vBanner == null) {
        break missingId;
      }

      // The root cast runs after all lookups, so a root that is not a RelativeLayout surfaces as
      // ClassCastException only when every child exists.
      return new DialogHomeGuideBinding((RelativeLayout) rootView, bottom, ivClassify, ivDownArrow,
          ivDownArrowTip, ivGuideNext, ivGuideOk, ivTag, ivTopArrow, ivTopArrowTip, llBottom,
          rlClassification, rlNovel, tvTag, vBanner);
    }
    // getResourceName turns the numeric id left in id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
