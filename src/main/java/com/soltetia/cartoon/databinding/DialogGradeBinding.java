/*
 * Turns the dialog_grade layout into one object whose final fields callers use directly. The
 * layout has a LinearLayout root with five star images, a LinearLayout row and three text views.
 * Either inflate overload builds the view tree and hands it to bind. bind looks up each required
 * child by id in a fixed order and constructs the object only when all nine are found.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltetia.cartoon.R;

public final class DialogGradeBinding implements ViewBinding {
  /**
   * bind casts the view it receives to LinearLayout, so only a layout whose root is a LinearLayout
   * can produce this binding.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivStar1;

  @NonNull
  public final ImageView ivStar2;

  @NonNull
  public final ImageView ivStar3;

  @NonNull
  public final ImageView ivStar4;

  @NonNull
  public final ImageView ivStar5;

  @NonNull
  public final LinearLayout llBtnLayout;

  @NonNull
  public final TextView tvLeftBtn;

  @NonNull
  public final TextView tvRightBtn;

  @NonNull
  public final TextView tvVLine;

  /**
   * Private, so instances come only from bind, after every argument has been found under the root.
   */
  private DialogGradeBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivStar1,
      @NonNull ImageView ivStar2, @NonNull ImageView ivStar3, @NonNull ImageView ivStar4,
      @NonNull ImageView ivStar5, @NonNull LinearLayout llBtnLayout, @NonNull TextView tvLeftBtn,
      @NonNull TextView tvRightBtn, @NonNull TextView tvVLine) {
    this.rootView = rootView;
    this.ivStar1 = ivStar1;
    this.ivStar2 = ivStar2;
    this.ivStar3 = ivStar3;
    this.ivStar4 = ivStar4;
    this.ivStar5 = ivStar5;
    this.llBtnLayout = llBtnLayout;
    this.tvLeftBtn = tvLeftBtn;
    this.tvRightBtn = tvRightBtn;
    this.tvVLine = tvVLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): no parent supplies layout params and nothing is
   * attached.
   */
  @NonNull
  public static DialogGradeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is never asked to attach; when attachToParent is true the root is added with
   * addView afterwards, and a null parent then throws NullPointerException.
   */
  @NonNull
  public static DialogGradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_grade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGradeBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Example: with iv_star1 to iv_star3 found and iv_star4 missing, id still holds R.id.iv_star4,
    // the remaining ids are never searched and the message names that resource.
    missingId: {
      id = R.id.iv_star1;
      ImageView ivStar1 = ViewBindings.findChildViewById(rootView, id);
      if (ivStar1 == null) {
        break missingId;
      }

      id = R.id.iv_star2;
      ImageView ivStar2 = ViewBindings.findChildViewById(rootView, id);
      if (ivStar2 == null) {
        break missingId;
      }

      id = R.id.iv_star3;
      ImageView ivStar3 = ViewBindings.findChildViewById(rootView, id);
      if (ivStar3 == null) {
        break missingId;
      }

      id = R.id.iv_star4;
      ImageView ivStar4 = ViewBindings.findChildViewById(rootView, id);
      if (ivStar4 == null) {
        break missingId;
      }

      id = R.id.iv_star5;
      ImageView ivStar5 = ViewBindings.findChildViewById(rootView, id);
      if (ivStar5 == null) {
        break missingId;
      }

      id = R.id.ll_btn_layout;
      LinearLayout llBtnLayout = ViewBindings.findChildViewById(rootView, id);
      if (llBtnLayout == null) {
        break missingId;
      }

      id = R.id.tv_left_btn;
      TextView tvLeftBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftBtn == null) {
        break missingId;
      }

      id = R.id.tv_right_btn;
      TextView tvRightBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvRightBtn == null) {
        break missingId;
      }

      id = R.id.tv_v_line;
      TextView tvVLine = ViewBindings.findChildViewById(rootView, id);
      if (tvVLine == null) {
        break missingId;
      }

      // The cast runs only after all lookups succeed, so a root of another class fails here with
      // ClassCastException rather than the missing-view message.
      return new DialogGradeBinding((LinearLayout) rootView, ivStar1, ivStar2, ivStar3, ivStar4,
          ivStar5, llBtnLayout, tvLeftBtn, tvRightBtn, tvVLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
