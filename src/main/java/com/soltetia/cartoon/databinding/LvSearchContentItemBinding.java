/*
 * Gives typed access to the views of the lv_search_content_item layout, whose root is a
 * RelativeLayout. The inflate overloads create the row detached, add it to parent when asked, and
 * finish in bind. bind looks up two child views by id and returns a complete binding. If either
 * view is missing, it throws a NullPointerException naming the first id not found.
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

public final class LvSearchContentItemBinding implements ViewBinding {
  /**
   * Returned by getRoot. It comes from casting the view passed to bind, so that view must be a
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final View vNameLineUp;

  private LvSearchContentItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvContent, @NonNull View vNameLineUp) {
    this.rootView = rootView;
    this.tvContent = tvContent;
    this.vNameLineUp = vNameLineUp;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LvSearchContentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LvSearchContentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses parent only for layout params. attachToParent true then calls addView, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.lv_search_content_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LvSearchContentItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is not found.
    int id;
    // tv_content is looked up before v_name_line_up. If both are missing, tv_content is the id
    // reported.
    missingId: {
      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.v_name_line_up;
      View vNameLineUp = ViewBindings.findChildViewById(rootView, id);
      if (vNameLineUp == null) {
        break missingId;
      }

      return new LvSearchContentItemBinding((RelativeLayout) rootView, tvContent, vNameLineUp);
    }
    // id still holds the failing lookup's id. Its full resource name forms the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
