/*
 * Binds the d_section_listview_item_no_pic layout, a RelativeLayout-rooted row with a smaller set
 * of required children than the picture variant, and no cover or flag images. inflate builds the
 * tree and passes the root to bind. bind finds each child by id in order, wraps section_label and
 * v_cost_layout in their own bindings, and then constructs the object. A missing id ends bind with
 * a NullPointerException that names it.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.soltetia.cartoon.R;

public final class DSectionListviewItemNoPicBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llSection;

  @NonNull
  public final SimpleDraweeView sdvUploadUser;

  /**
   * A binding object rather than a view, so callers reach the label's own children through it.
   */
  @NonNull
  public final DSectionLabelLayoutBinding sectionLabel;

  @NonNull
  public final TextView tvAdLock;

  /**
   * Typed as ImageView, so only image and View methods apply to it.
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
   * Wraps the cost subtree. DSectionListviewItemSubitemBinding.bind guarantees that its two cost
   * TextViews exist.
   */
  @NonNull
  public final DSectionListviewItemSubitemBinding vCostLayout;

  /**
   * Only bind calls this, after every lookup has succeeded, so no field is ever null.
   */
  private DSectionListviewItemNoPicBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llSection, @NonNull SimpleDraweeView sdvUploadUser,
      @NonNull DSectionLabelLayoutBinding sectionLabel, @NonNull TextView tvAdLock,
      @NonNull ImageView tvHadread, @NonNull TextView tvReadcodeData, @NonNull TextView tvSection,
      @NonNull TextView tvSectionData, @NonNull DSectionListviewItemSubitemBinding vCostLayout) {
    this.rootView = rootView;
    this.llSection = llSection;
    this.sdvUploadUser = sdvUploadUser;
    this.sectionLabel = sectionLabel;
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
  public static DSectionListviewItemNoPicBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no LayoutParams from its layout_ attributes and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DSectionListviewItemNoPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for LayoutParams but never lets the inflater attach. attachToParent
    // then adds the root explicitly, which requires a non-null parent.
    View root = inflater.inflate(R.layout.d_section_listview_item_no_pic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DSectionListviewItemNoPicBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view still in id.
    int id;
    missingId: {
      // Each id is assigned before its lookup, so a break out of the block leaves id naming the
      // first view not found.
      id = R.id.ll_section;
      LinearLayout llSection = ViewBindings.findChildViewById(rootView, id);
      if (llSection == null) {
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
      // The nested bind can throw for a view missing inside section_label before tv_ad_lock and
      // the later ids are checked.
      DSectionLabelLayoutBinding binding_sectionLabel = DSectionLabelLayoutBinding.bind(sectionLabel);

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

      // The cast assumes the layout root is a RelativeLayout; any other root view type throws
      // ClassCastException here.
      return new DSectionListviewItemNoPicBinding((RelativeLayout) rootView, llSection,
          sdvUploadUser, binding_sectionLabel, tvAdLock, tvHadread, tvReadcodeData, tvSection,
          tvSectionData, binding_vCostLayout);
    }
    // Converts the failing id to its resource name for the message. For example, a missing
    // tv_section after tv_readcode_data was found reports tv_section.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
