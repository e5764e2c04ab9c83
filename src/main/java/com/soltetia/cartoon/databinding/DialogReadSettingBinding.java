/*
 * Maps the dialog_read_setting layout to fields: five switch icons, a reset row, five radio
 * buttons and two radio groups, all under a LinearLayout root. inflate creates the views and
 * defers to bind, which finds each view by id beneath the root in a fixed order. The binding is
 * built only when all thirteen views are present. A missing id aborts with an exception naming the
 * first absent one in that order.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltetia.cartoon.R;

/**
 * Holds typed references to the views of R.layout.dialog_read_setting. Instances come only from
 * inflate or bind, so every field is non-null once construction returns.
 */
public final class DialogReadSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSwitchBottomStatus;

  @NonNull
  public final ImageView ivSwitchFilter;

  @NonNull
  public final ImageView ivSwitchLeftRightWhite;

  @NonNull
  public final ImageView ivSwitchPageAnimation;

  @NonNull
  public final ImageView ivSwitchPrivatelyRead;

  @NonNull
  public final LinearLayout llResetRemind;

  @NonNull
  public final RadioButton rbHorizontal;

  @NonNull
  public final RadioButton rbLeft;

  @NonNull
  public final RadioButton rbRight;

  @NonNull
  public final RadioButton rbUpDown;

  @NonNull
  public final RadioButton rbVertical;

  @NonNull
  public final RadioGroup rgMode;

  @NonNull
  public final RadioGroup rgOrientation;

  /**
   * Private, so instances exist only through bind, which has already checked every argument
   * against null.
   */
  private DialogReadSettingBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivSwitchBottomStatus, @NonNull ImageView ivSwitchFilter,
      @NonNull ImageView ivSwitchLeftRightWhite, @NonNull ImageView ivSwitchPageAnimation,
      @NonNull ImageView ivSwitchPrivatelyRead, @NonNull LinearLayout llResetRemind,
      @NonNull RadioButton rbHorizontal, @NonNull RadioButton rbLeft, @NonNull RadioButton rbRight,
      @NonNull RadioButton rbUpDown, @NonNull RadioButton rbVertical, @NonNull RadioGroup rgMode,
      @NonNull RadioGroup rgOrientation) {
    this.rootView = rootView;
    this.ivSwitchBottomStatus = ivSwitchBottomStatus;
    this.ivSwitchFilter = ivSwitchFilter;
    this.ivSwitchLeftRightWhite = ivSwitchLeftRightWhite;
    this.ivSwitchPageAnimation = ivSwitchPageAnimation;
    this.ivSwitchPrivatelyRead = ivSwitchPrivatelyRead;
    this.llResetRemind = llResetRemind;
    this.rbHorizontal = rbHorizontal;
    this.rbLeft = rbLeft;
    this.rbRight = rbRight;
    this.rbUpDown = rbUpDown;
    this.rbVertical = rbVertical;
    this.rgMode = rgMode;
    this.rgOrientation = rgOrientation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogReadSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so placing the returned root is up to the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReadSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attachToRoot false lets the inflater give the root the parent's
    // layout params and still return the root itself; attaching then happens explicitly below.
    View root = inflater.inflate(R.layout.dialog_read_setting, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this call throws NullPointerException, so
      // callers that attach must supply the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogReadSettingBinding bind(@NonNull View rootView) {
    // id holds the id being looked up, so after a break it names the missing view.
    int id;
    // Thirteen lookups follow the same pattern. Their order, which runs alphabetically by id name,
    // decides which id is reported when several are absent.
    missingId: {
      id = R.id.iv_switch_bottom_status;
      ImageView ivSwitchBottomStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitchBottomStatus == null) {
        break missingId;
      }

      id = R.id.iv_switch_filter;
      ImageView ivSwitchFilter = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitchFilter == null) {
        break missingId;
      }

      id = R.id.iv_switch_left_right_white;
      ImageView ivSwitchLeftRightWhite = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitchLeftRightWhite == null) {
        break missingId;
      }

      id = R.id.iv_switch_page_animation;
      ImageView ivSwitchPageAnimation = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitchPageAnimation == null) {
        break missingId;
      }

      id = R.id.iv_switch_privately_read;
      ImageView ivSwitchPrivatelyRead = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitchPrivatelyRead == null) {
        break missingId;
      }

      // llResetRemind is found by id like the others; it is a child LinearLayout, distinct from
      // the root LinearLayout that getRoot returns.
      id = R.id.ll_reset_remind;
      LinearLayout llResetRemind = ViewBindings.findChildViewById(rootView, id);
      if (llResetRemind == null) {
        break missingId;
      }

      // Radio buttons and radio groups are looked up independently of each other; nothing here
      // checks which group a button sits in.
      id = R.id.rb_horizontal;
      RadioButton rbHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (rbHorizontal == null) {
        break missingId;
      }

      id = R.id.rb_left;
      RadioButton rbLeft = ViewBindings.findChildViewById(rootView, id);
      if (rbLeft == null) {
        break missingId;
      }

      id = R.id.rb_right;
      RadioButton rbRight = ViewBindings.findChildViewById(rootView, id);
      if (rbRight == null) {
        break missingId;
      }

      id = R.id.rb_up_down;
      RadioButton rbUpDown = ViewBindings.findChildViewById(rootView, id);
      if (rbUpDown == null) {
        break missingId;
      }

      id = R.id.rb_vertical;
      RadioButton rbVertical = ViewBindings.findChildViewById(rootView, id);
      if (rbVertical == null) {
        break missingId;
      }

      id = R.id.rg_mode;
      RadioGroup rgMode = ViewBindings.findChildViewById(rootView, id);
      if (rgMode == null) {
        break missingId;
      }

      id = R.id.rg_orientation;
      RadioGroup rgOrientation = ViewBindings.findChildViewById(rootView, id);
      if (rgOrientation == null) {
        break missingId;
      }

      // All thirteen references are non-null at this point. The root cast requires a LinearLayout
      // root element and throws ClassCastException otherwise.
      return new DialogReadSettingBinding((LinearLayout) rootView,
          ivSwitchBottomStatus, ivSwitchFilter, ivSwitchLeftRightWhite, ivSwitchPageAnimation,
          ivSwitchPrivatelyRead, llResetRemind, rbHorizontal, rbLeft, rbRight, rbUpDown,
          rbVertical, rgMode, rgOrientation);
    }
    // Example: with rb_left and rg_mode both absent, the search stops at rb_left, so id holds
    // R.id.rb_left and the message ends in id/rb_left; rg_mode is never reached.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
