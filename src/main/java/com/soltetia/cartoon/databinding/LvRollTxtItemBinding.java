/*
 * Gives typed access to the views of the lv_roll_txt_item layout, whose root is a RelativeLayout.
 * The inflate overloads inflate the row, attach it on request, and call bind. bind finds the two
 * child views by id in order and builds the binding only when both exist. If one is missing, it
 * throws a NullPointerException with that id's resource name.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.common.view.InterceptImageView;

public final class LvRollTxtItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as InterceptImageView, so the view with id tv_content must be that class. The generic
   * lookup's result is cast on assignment, and any other class causes a ClassCastException.
   */
  @NonNull
  public final InterceptImageView tvContent;

  @NonNull
  public final ImageView tvContent2;

  private LvRollTxtItemBinding(@NonNull RelativeLayout rootView,
      @NonNull InterceptImageView tvContent, @NonNull ImageView tvContent2) {
    this.rootView = rootView;
    this.tvContent = tvContent;
    this.tvContent2 = tvContent2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LvRollTxtItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LvRollTxtItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout params at inflation. Adding happens below and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.lv_roll_txt_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LvRollTxtItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is not found.
    int id;
    // tv_content is checked before tv_content2. If both are missing, the message names tv_content.
    missingId: {
      id = R.id.tv_content;
      InterceptImageView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_content2;
      ImageView tvContent2 = ViewBindings.findChildViewById(rootView, id);
      if (tvContent2 == null) {
        break missingId;
      }

      // Reached only after both lookups succeed. The root cast throws if bind was given something
      // other than a RelativeLayout.
      return new LvRollTxtItemBinding((RelativeLayout) rootView, tvContent, tvContent2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
