/*
 * Binds the d_txt_section_listview_item layout, a RelativeLayout row with a divider view, a title
 * TextView, a read-state image and two nested bindings. inflate builds the tree and calls bind.
 * bind resolves line, section_label, tv_hadread, tv_section and v_cost_layout in that order, and
 * wraps the two subtrees in their own bindings. The first missing id stops it with a
 * NullPointerException.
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

public final class DTxtSectionListviewItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Kept as a plain View, so only View methods such as visibility apply to it.
   */
  @NonNull
  public final View line;

  @NonNull
  public final DSectionLabelLayoutBinding sectionLabel;

  /**
   * Typed as ImageView, so only image and View methods apply to it.
   */
  @NonNull
  public final ImageView tvHadread;

  @NonNull
  public final TextView tvSection;

  @NonNull
  public final DSectionListviewItemSubitemBinding vCostLayout;

  /**
   * Reached only from bind, so every argument has already been found and the object never holds a
   * null field.
   */
  private DTxtSectionListviewItemBinding(@NonNull RelativeLayout rootView, @NonNull View line,
      @NonNull DSectionLabelLayoutBinding sectionLabel, @NonNull ImageView tvHadread,
      @NonNull TextView tvSection, @NonNull DSectionListviewItemSubitemBinding vCostLayout) {
    this.rootView = rootView;
    this.line = line;
    this.sectionLabel = sectionLabel;
    this.tvHadread = tvHadread;
    this.tvSection = tvSection;
    this.vCostLayout = vCostLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DTxtSectionListviewItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflater generates no LayoutParams for the root and does not attach
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DTxtSectionListviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams only. Attaching is done by hand afterwards, and that needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.d_txt_section_listview_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DTxtSectionListviewItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view still in id.
    int id;
    missingId: {
      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.section_label;
      View sectionLabel = ViewBindings.findChildViewById(rootView, id);
      if (sectionLabel == null) {
        break missingId;
      }
      // The nested bind may throw for its own missing child before tv_hadread and the later ids
      // are looked up.
      DSectionLabelLayoutBinding binding_sectionLabel = DSectionLabelLayoutBinding.bind(sectionLabel);

      id = R.id.tv_hadread;
      ImageView tvHadread = ViewBindings.findChildViewById(rootView, id);
      if (tvHadread == null) {
        break missingId;
      }

      id = R.id.tv_section;
      TextView tvSection = ViewBindings.findChildViewById(rootView, id);
      if (tvSection == null) {
        break missingId;
      }

      id = R.id.v_cost_layout;
      View vCostLayout = ViewBindings.findChildViewById(rootView, id);
      if (vCostLayout == null) {
        break missingId;
      }
      // Requires tv_cur_cost and tv_original_cost inside the v_cost_layout subtree, and requires
      // that subtree to be a RelativeLayout.
      DSectionListviewItemSubitemBinding binding_vCostLayout = DSectionListviewItemSubitemBinding.bind(vCostLayout);

      // Throws ClassCastException if rootView is not a RelativeLayout.
      return new DTxtSectionListviewItemBinding((RelativeLayout) rootView, line,
          binding_sectionLabel, tvHadread, tvSection, binding_vCostLayout);
    }
    // id still holds the failing lookup. For example, if line and section_label are found but
    // tv_hadread is not, the message names tv_hadread.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
