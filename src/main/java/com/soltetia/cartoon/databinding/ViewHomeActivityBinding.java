/*
 * Holds typed references to the children of the view_home_activity layout, whose root is a
 * LinearLayout containing a SimpleDraweeView, a TextView and three plain View children. Both
 * inflate methods build the tree and pass its root to bind, and bind can also be called on a tree
 * inflated elsewhere. bind looks up each child by id in a fixed order and throws on the first one
 * that is absent. The fields are final, so one binding always refers to the single view tree it
 * was built from.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.soltetia.cartoon.R;

public final class ViewHomeActivityBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose return type is narrowed to LinearLayout so
   * callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SimpleDraweeView ivActivityPic;

  @NonNull
  public final View line;

  @NonNull
  public final View line2;

  @NonNull
  public final View space;

  @NonNull
  public final TextView tvInfo;

  private ViewHomeActivityBinding(@NonNull LinearLayout rootView,
      @NonNull SimpleDraweeView ivActivityPic, @NonNull View line, @NonNull View line2,
      @NonNull View space, @NonNull TextView tvInfo) {
    this.rootView = rootView;
    this.ivActivityPic = ivActivityPic;
    this.line = line;
    this.line2 = line2;
    this.space = space;
    this.tvInfo = tvInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHomeActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflated root gets no layout params from a parent, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHomeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with attachToRoot false and then added by hand, so root stays the
    // layout's own root rather than the parent. The parent is still used to build the root's
    // layout params. When attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.view_home_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHomeActivityBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.iv_activity_pic;
      SimpleDraweeView ivActivityPic = ViewBindings.findChildViewById(rootView, id);
      if (ivActivityPic == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.space;
      View space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      // Throws ClassCastException if the view passed to bind is not a LinearLayout.
      return new ViewHomeActivityBinding((LinearLayout) rootView, ivActivityPic, line, line2,
          space, tvInfo);
    }
    // Reached only through a break. The id then holds the first id, in lookup order, that was not
    // found: if only tv_info is absent, every earlier lookup succeeds and the message names
    // tv_info.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
