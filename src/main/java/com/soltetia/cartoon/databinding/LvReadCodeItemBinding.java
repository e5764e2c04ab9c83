/*
 * Gives typed access to the views of the lv_read_code_item layout, whose root is a RelativeLayout.
 * inflate creates the row detached, optionally adds it to the parent, and hands it to bind. bind
 * finds six child views by id in a fixed order and only then calls the private constructor, so
 * every public field is non-null. A missing child stops bind with a NullPointerException naming
 * that id.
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

public final class LvReadCodeItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Looked up by id among the root's children, so this is a different view from rootView, which is
   * the view passed to bind.
   */
  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvGainValidity;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvValidity;

  @NonNull
  public final View vLine;

  /**
   * Reachable only from bind, after all six lookups have succeeded. It stores the views without
   * further checks.
   */
  private LvReadCodeItemBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout rlRoot,
      @NonNull TextView tvCount, @NonNull TextView tvGainValidity, @NonNull TextView tvName,
      @NonNull TextView tvValidity, @NonNull View vLine) {
    this.rootView = rootView;
    this.rlRoot = rlRoot;
    this.tvCount = tvCount;
    this.tvGainValidity = tvGainValidity;
    this.tvName = tvName;
    this.tvValidity = tvValidity;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LvReadCodeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LvReadCodeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is inflated with parent only for layout params. attachToParent true then adds it,
    // which requires parent to be non-null.
    View root = inflater.inflate(R.layout.lv_read_code_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LvReadCodeItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is not found.
    int id;
    // Lookups run in this order: rl_root, tv_count, tv_gain_validity, tv_name, tv_validity,
    // v_line. With tv_count missing, bind stops at the second lookup, reports tv_count, and never
    // checks the rest.
    missingId: {
      id = R.id.rl_root;
      RelativeLayout rlRoot = ViewBindings.findChildViewById(rootView, id);
      if (rlRoot == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_gain_validity;
      TextView tvGainValidity = ViewBindings.findChildViewById(rootView, id);
      if (tvGainValidity == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_validity;
      TextView tvValidity = ViewBindings.findChildViewById(rootView, id);
      if (tvValidity == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // The cast to RelativeLayout throws ClassCastException if bind was handed a root of another
      // type.
      return new LvReadCodeItemBinding((RelativeLayout) rootView, rlRoot, tvCount, tvGainValidity,
          tvName, tvValidity, vLine);
    }
    // Uses the id left by the failed step to build a readable message in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
