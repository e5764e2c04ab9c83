/*
 * Gives typed access to the widgets of the lv_auto_pay layout: a switch, four image views, three
 * text views and two plain views, plus the RelativeLayout root. Both inflate overloads build the
 * view tree and then hand the root to bind, which finds each child by id and passes all of them to
 * the private constructor. bind either returns a complete object or throws, so every field of a
 * built instance is non-null. An instance keeps only these references, and each inflate or bind
 * call makes a new one.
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
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltetia.cartoon.R;

public final class LvAutoPayBinding implements ViewBinding {
  /**
   * This is the same object getRoot returns; bind casts the incoming view to RelativeLayout, so
   * the layout's root element has to be of that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SwitchCompat btnSwitch;

  @NonNull
  public final ImageView ivIsOver;

  @NonNull
  public final ImageView ivLock;

  @NonNull
  public final ImageView ivMangaCover;

  @NonNull
  public final ImageView ivTxtTag;

  @NonNull
  public final TextView tvAutoPay;

  @NonNull
  public final TextView tvHadPayCount;

  @NonNull
  public final TextView tvMangaName;

  @NonNull
  public final View vEndLine;

  @NonNull
  public final View vMiddle;

  private LvAutoPayBinding(@NonNull RelativeLayout rootView, @NonNull SwitchCompat btnSwitch,
      @NonNull ImageView ivIsOver, @NonNull ImageView ivLock, @NonNull ImageView ivMangaCover,
      @NonNull ImageView ivTxtTag, @NonNull TextView tvAutoPay,
      @NonNull TextView tvHadPayCount, @NonNull TextView tvMangaName, @NonNull View vEndLine,
      @NonNull View vMiddle) {
    this.rootView = rootView;
    this.btnSwitch = btnSwitch;
    this.ivIsOver = ivIsOver;
    this.ivLock = ivLock;
    this.ivMangaCover = ivMangaCover;
    this.ivTxtTag = ivTxtTag;
    this.tvAutoPay = tvAutoPay;
    this.tvHadPayCount = tvHadPayCount;
    this.tvMangaName = tvMangaName;
    this.vEndLine = vEndLine;
    this.vMiddle = vMiddle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LvAutoPayBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root view gets no layout params from a container and is attached to
    // nothing; the caller must add it somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LvAutoPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach; parent only supplies layout params for the root.
    // Attaching is done by the addView call below, so attachToParent true with a null parent fails
    // at that call.
    View root = inflater.inflate(R.layout.lv_auto_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so a missing child still throws even when the view was
    // already added to parent.
    return bind(root);
  }

  @NonNull
  public static LvAutoPayBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id still in "id".
    int id;
    // Each step sets id before its lookup, so a break leaves id naming the child that was absent.
    // The lookups run in field order and stop at the first failure, so only one missing id is ever
    // reported.
    missingId: {
      id = R.id.btn_switch;
      SwitchCompat btnSwitch = ViewBindings.findChildViewById(rootView, id);
      if (btnSwitch == null) {
        break missingId;
      }

      id = R.id.iv_is_over;
      ImageView ivIsOver = ViewBindings.findChildViewById(rootView, id);
      if (ivIsOver == null) {
        break missingId;
      }

      id = R.id.iv_lock;
      ImageView ivLock = ViewBindings.findChildViewById(rootView, id);
      if (ivLock == null) {
        break missingId;
      }

      id = R.id.iv_manga_cover;
      ImageView ivMangaCover = ViewBindings.findChildViewById(rootView, id);
      if (ivMangaCover == null) {
        break missingId;
      }

      id = R.id.iv_txt_tag;
      ImageView ivTxtTag = ViewBindings.findChildViewById(rootView, id);
      if (ivTxtTag == null) {
        break missingId;
      }

      id = R.id.tv_auto_pay;
      TextView tvAutoPay = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoPay == null) {
        break missingId;
      }

      id = R.id.tv_had_pay_count;
      TextView tvHadPayCount = ViewBindings.findChildViewById(rootView, id);
      if (tvHadPayCount == null) {
        break missingId;
      }

      id = R.id.tv_manga_name;
      TextView tvMangaName = ViewBindings.findChildViewById(rootView, id);
      if (tvMangaName == null) {
        break missingId;
      }

      id = R.id.v_end_line;
      View vEndLine = ViewBindings.findChildViewById(rootView, id);
      if (vEndLine == null) {
        break missingId;
      }

      id = R.id.v_middle;
      View vMiddle = ViewBindings.findChildViewById(rootView, id);
      if (vMiddle == null) {
        break missingId;
      }

      // Reached only when all ten lookups found a view; the cast throws ClassCastException if
      // rootView is not a RelativeLayout.
      return new LvAutoPayBinding((RelativeLayout) rootView, btnSwitch, ivIsOver, ivLock,
          ivMangaCover, ivTxtTag, tvAutoPay, tvHadPayCount, tvMangaName, vEndLine, vMiddle);
    }
    // Runs only after a break. Example: if btn_switch is found but iv_is_over is not, id still
    // holds R.id.iv_is_over and the message ends with that id's full resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
