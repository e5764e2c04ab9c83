/*
 * Holds direct references to the two image views and five text views of one inflated
 * item_home_update layout, so a caller can fill a row without repeated lookups. Both inflate
 * overloads produce the layout root and pass it to bind. bind looks up every required child by ID
 * in a fixed order and builds the instance through the private constructor. The references are
 * final, so one binding stays tied to one view tree. A missing child ends binding with a
 * NullPointerException that names the resource, and a root that is not a ConstraintLayout fails
 * the cast in bind.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltetia.cartoon.R;

public final class ItemHomeUpdateBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which returns it already typed as
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCollect;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final TextView tvCollectDesc;

  @NonNull
  public final TextView tvLabel1;

  @NonNull
  public final TextView tvLabel2;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvUpdateDesc;

  /**
   * Private so that instances come only from bind, which passes a constructor argument only after
   * finding that view.
   */
  private ItemHomeUpdateBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivCollect,
      @NonNull ImageView ivImage, @NonNull TextView tvCollectDesc, @NonNull TextView tvLabel1,
      @NonNull TextView tvLabel2, @NonNull TextView tvName, @NonNull TextView tvUpdateDesc) {
    this.rootView = rootView;
    this.ivCollect = ivCollect;
    this.ivImage = ivImage;
    this.tvCollectDesc = tvCollectDesc;
    this.tvLabel1 = tvLabel1;
    this.tvLabel2 = tvLabel2;
    this.tvName = tvName;
    this.tvUpdateDesc = tvUpdateDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when a parent is given, so the parent still supplies
    // layout params and the call returns the layout's own root rather than the parent, which bind
    // needs for its cast.
    View root = inflater.inflate(R.layout.item_home_update, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeUpdateBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the first missing one can be reported.
    int id;
    // Any failed lookup breaks out of this block to the throw below, so the return inside runs
    // only when all seven views are found.
    missingId: {
      id = R.id.iv_collect;
      ImageView ivCollect = ViewBindings.findChildViewById(rootView, id);
      if (ivCollect == null) {
        break missingId;
      }

      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.tv_collectDesc;
      TextView tvCollectDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvCollectDesc == null) {
        break missingId;
      }

      id = R.id.tv_label1;
      TextView tvLabel1 = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel1 == null) {
        break missingId;
      }

      id = R.id.tv_label2;
      TextView tvLabel2 = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel2 == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_updateDesc;
      TextView tvUpdateDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateDesc == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ItemHomeUpdateBinding((ConstraintLayout) rootView, ivCollect, ivImage,
          tvCollectDesc, tvLabel1, tvLabel2, tvName, tvUpdateDesc);
    }
    // getResourceName turns the int ID into its full package:type/entry name. If tv_label1 and
    // tv_name were both absent, id would still hold tv_label1, because the checks run top to
    // bottom and stop at the first miss.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
