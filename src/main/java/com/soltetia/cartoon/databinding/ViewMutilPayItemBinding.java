/*
 * Binds the view_mutil_pay_item layout: a RelativeLayout root with a selection ImageView, a
 * background RelativeLayout, a RotateTextView label and two text views. inflate builds the tree
 * and delegates to bind. bind resolves the five children by id and returns a binding with them
 * stored in final fields. ViewMutilPayItemsBinding calls bind on each of its included item views,
 * so a failure here also surfaces through that class's bind.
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
import com.soltetia.cartoon.common.view.RotateTextView;

/**
 * Same set of children as ViewMutilPayItem2Binding plus ivSelect.
 */
public final class ViewMutilPayItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final RelativeLayout rlBgLayout;

  @NonNull
  public final RotateTextView tvLabel;

  @NonNull
  public final TextView tvPayCount;

  @NonNull
  public final TextView tvSectionCount;

  private ViewMutilPayItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivSelect,
      @NonNull RelativeLayout rlBgLayout, @NonNull RotateTextView tvLabel,
      @NonNull TextView tvPayCount, @NonNull TextView tvSectionCount) {
    // Stores the references unchanged. All non-null checks happen in bind before this constructor
    // runs.
    this.rootView = rootView;
    this.ivSelect = ivSelect;
    this.rlBgLayout = rlBgLayout;
    this.tvLabel = tvLabel;
    this.tvPayCount = tvPayCount;
    this.tvSectionCount = tvSectionCount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMutilPayItemBinding inflate(@NonNull LayoutInflater inflater) {
    // The result is not attached to any parent; the caller must add getRoot() to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMutilPayItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps root as the item's own RelativeLayout, which bind
    // needs. attachToParent is honoured separately below.
    View root = inflater.inflate(R.layout.view_mutil_pay_item, parent, false);
    if (attachToParent) {
      // This addView requires parent to be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMutilPayItemBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      // iv_select is checked first, so a layout lacking it fails before its other children are
      // looked up.
      id = R.id.iv_select;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.rl_bg_layout;
      RelativeLayout rlBgLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlBgLayout == null) {
        break missingId;
      }

      id = R.id.tv_label;
      RotateTextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tv_pay_count;
      TextView tvPayCount = ViewBindings.findChildViewById(rootView, id);
      if (tvPayCount == null) {
        break missingId;
      }

      id = R.id.tv_section_count;
      TextView tvSectionCount = ViewBindings.findChildViewById(rootView, id);
      if (tvSectionCount == null) {
        break missingId;
      }

      // Casting rootView requires a RelativeLayout root, which also holds for item views passed in
      // from ViewMutilPayItemsBinding.
      return new ViewMutilPayItemBinding((RelativeLayout) rootView, ivSelect, rlBgLayout, tvLabel,
          tvPayCount, tvSectionCount);
    }
    // Builds the message from the resource name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
