/*
 * Gives typed, ready-made references to the views of the d_section_listview_item layout, whose
 * root is a RelativeLayout. Both inflate overloads build the view tree and hand its root to bind.
 * bind looks up each required child by id in a fixed order. It wraps the section_label and
 * v_cost_layout subtrees in their own binding objects, and only then calls the private
 * constructor. If a required id is absent, bind throws a NullPointerException naming the first id
 * not found, so a partly filled binding is never returned.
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

import com.coorchice.library.SuperTextView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.soltetia.cartoon.R;

public final class DSectionListviewItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivLeftFlag;

  @NonNull
  public final ImageView ivRightFlag;

  @NonNull
  public final LinearLayout llSection;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final SimpleDraweeView sdvCover;

  @NonNull
  public final SimpleDraweeView sdvUploadUser;

  /**
   * Nested binding built from the section_label view, so that subtree's children are reached
   * through this object rather than as fields here.
   */
  @NonNull
  public final DSectionLabelLayoutBinding sectionLabel;

  @NonNull
  public final SuperTextView stvAdLock;

  @NonNull
  public final TextView tvAdLock;

  /**
   * Declared as an ImageView, so only image and View methods apply to it, not TextView text
   * setters.
   */
  @NonNull
  public final ImageView tvHadread;

  @NonNull
  public final TextView tvReadcodeData;

  @NonNull
  public final TextView tvSection;

  @NonNull
  public final TextView tvSectionData;

  /**
   * Nested binding for the v_cost_layout subtree. Building it requires both tv_cur_cost and
   * tv_original_cost inside that subtree.
   */
  @NonNull
  public final DSectionListviewItemSubitemBinding vCostLayout;

  /**
   * Private, so bind is the only way to get an instance, and every argument has already been
   * checked as non-null by the time it arrives.
   */
  private DSectionListviewItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivLeftFlag, @NonNull ImageView ivRightFlag,
      @NonNull LinearLayout llSection, @NonNull LinearLayout llTitle,
      @NonNull SimpleDraweeView sdvCover, @NonNull SimpleDraweeView sdvUploadUser,
      @NonNull DSectionLabelLayoutBinding sectionLabel, @NonNull SuperTextView stvAdLock,
      @NonNull TextView tvAdLock, @NonNull ImageView tvHadread, @NonNull TextView tvReadcodeData,
      @NonNull TextView tvSection, @NonNull TextView tvSectionData,
      @NonNull DSectionListviewItemSubitemBinding vCostLayout) {
    this.rootView = rootView;
    this.ivLeftFlag = ivLeftFlag;
    this.ivRightFlag = ivRightFlag;
    this.llSection = llSection;
    this.llTitle = llTitle;
    this.sdvCover = sdvCover;
    this.sdvUploadUser = sdvUploadUser;
    this.sectionLabel = sectionLabel;
    this.stvAdLock = stvAdLock;
    this.tvAdLock = tvAdLock;
    this.tvHadread = tvHadread;
    this.tvReadcodeData = tvReadcodeData;
    this.tvSection = tvSection;
    this.tvSectionData = tvSectionData;
    this.vCostLayout = vCostLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DSectionListviewItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater creates no LayoutParams from the root's layout_ attributes, and
    // the returned root is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DSectionListviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so the inflater can generate LayoutParams for the root, but always attaches by
    // hand instead, so both overloads reach bind the same way. If attachToParent is true, parent
    // must be non-null, or parent.addView throws.
    View root = inflater.inflate(R.layout.d_section_listview_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DSectionListviewItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view still in id.
    int id;
    missingId: {
      id = R.id.iv_leftFlag;
      // findChildViewById searches rootView's children and their descendants, and returns null
      // when no view carries this id.
      ImageView ivLeftFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftFlag == null) {
        break missingId;
      }

      id = R.id.iv_rightFlag;
      ImageView ivRightFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivRightFlag == null) {
        break missingId;
      }

      id = R.id.ll_section;
      LinearLayout llSection = ViewBindings.findChildViewById(rootView, id);
      if (llSection == null) {
        break missingId;
      }

      id = R.id.ll_title;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.sdv_cover;
      SimpleDraweeView sdvCover = ViewBindings.findChildViewById(rootView, id);
      if (sdvCover == null) {
        break missingId;
      }

      id = R.id.sdv_upload_user;
      SimpleDraweeView sdvUploadUser = ViewBindings.findChildViewById(rootView, id);
      if (sdvUploadUser == null) {
        break missingId;
      }

      id = R.id.section_label;
      View sectionLabel = ViewBindings.findChildViewById(rootView, id);
      if (sectionLabel == null) {
        break missingId;
      }
      // The nested bind runs before the later ids are checked, so a view missing inside
      // section_label is reported first, even if a view checked later at this level is also
      // missing.
      DSectionLabelLayoutBinding binding_sectionLabel = DSectionLabelLayoutBinding.bind(sectionLabel);

      id = R.id.stv_ad_lock;
      SuperTextView stvAdLock = ViewBindings.findChildViewById(rootView, id);
      if (stvAdLock == null) {
        break missingId;
      }

      id = R.id.tv_ad_lock;
      TextView tvAdLock = ViewBindings.findChildViewById(rootView, id);
      if (tvAdLock == null) {
        break missingId;
      }

      id = R.id.tv_hadread;
      ImageView tvHadread = ViewBindings.findChildViewById(rootView, id);
      if (tvHadread == null) {
        break missingId;
      }

      id = R.id.tv_readcode_data;
      TextView tvReadcodeData = ViewBindings.findChildViewById(rootView, id);
      if (tvReadcodeData == null) {
        break missingId;
      }

      id = R.id.tv_section;
      TextView tvSection = ViewBindings.findChildViewById(rootView, id);
      if (tvSection == null) {
        break missingId;
      }

      id = R.id.tv_section_data;
      TextView tvSectionData = ViewBindings.findChildViewById(rootView, id);
      if (tvSectionData == null) {
        break missingId;
      }

      id = R.id.v_cost_layout;
      View vCostLayout = ViewBindings.findChildViewById(rootView, id);
      if (vCostLayout == null) {
        break missingId;
      }
      DSectionListviewItemSubitemBinding binding_vCostLayout = DSectionListviewItemSubitemBinding.bind(vCostLayout);

      // The cast throws ClassCastException if rootView is not a RelativeLayout, for example when
      // bind is given a view other than this layout's root.
      return new DSectionListviewItemBinding((RelativeLayout) rootView, ivLeftFlag, ivRightFlag,
          llSection, llTitle, sdvCover, sdvUploadUser, binding_sectionLabel, stvAdLock, tvAdLock,
          tvHadread, tvReadcodeData, tvSection, tvSectionData, binding_vCostLayout);
    }
    // getResourceName turns the int id into its package:type/entry name. For example, if both flag
    // images are found but ll_section is not, id still holds R.id.ll_section, and the message ends
    // with that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
