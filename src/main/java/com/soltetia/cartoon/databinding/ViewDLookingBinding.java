/*
 * Binds the view_d_looking layout, whose root is a RelativeLayout holding two line views, a
 * LinearLayout and two text views. The inflate overloads inflate it and then call bind, which
 * checks the children in order. In this layout the root itself is also exposed as a named field,
 * so getRoot and rlLooking return the same object.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltetia.cartoon.R;

@SuppressWarnings("all")
public final class ViewDLookingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View line;

  @NonNull
  public final View line1;

  @NonNull
  public final LinearLayout llPeopleHead;

  /**
   * Not a child lookup. bind fills it with the root itself, so changes made through it also affect
   * getRoot.
   */
  @NonNull
  public final RelativeLayout rlLooking;

  @NonNull
  public final TextView tvLooing;

  @NonNull
  public final TextView tvLooingPoint;

  /**
   * Receives the root twice, once as rootView and once as rlLooking, because the layout's root has
   * its own ID.
   */
  private ViewDLookingBinding(@NonNull RelativeLayout rootView, @NonNull View line,
      @NonNull View line1, @NonNull LinearLayout llPeopleHead, @NonNull RelativeLayout rlLooking,
      @NonNull TextView tvLooing, @NonNull TextView tvLooingPoint) {
    this.rootView = rootView;
    this.line = line;
    this.line1 = line1;
    this.llPeopleHead = llPeopleHead;
    this.rlLooking = rlLooking;
    this.tvLooing = tvLooing;
    this.tvLooingPoint = tvLooingPoint;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDLookingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDLookingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaches through addView, not through the inflater, and a null parent fails there when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.view_d_looking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDLookingBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child and reports its ID.
    int id;
    missingId: {
      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.ll_people_head;
      LinearLayout llPeopleHead = ViewBindings.findChildViewById(rootView, id);
      if (llPeopleHead == null) {
        break missingId;
      }

      // This cast runs before the text lookups below. So a root that is not a RelativeLayout
      // throws ClassCastException even when tv_looing is also missing, and the missing-ID error is
      // never reached.
      RelativeLayout rlLooking = (RelativeLayout) rootView;

      id = R.id.tv_looing;
      TextView tvLooing = ViewBindings.findChildViewById(rootView, id);
      if (tvLooing == null) {
        break missingId;
      }

      id = R.id.tv_looing_point;
      TextView tvLooingPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvLooingPoint == null) {
        break missingId;
      }

      return new ViewDLookingBinding((RelativeLayout) rootView, line, line1, llPeopleHead,
          rlLooking, tvLooing, tvLooingPoint);
    }
    // id holds the ID of the first failed lookup, which can only be one of the five child IDs,
    // since the root is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
