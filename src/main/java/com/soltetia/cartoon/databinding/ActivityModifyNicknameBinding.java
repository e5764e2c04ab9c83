/*
 * Binds the activity_modify_nickname layout: two text entries, an included title, an image, two
 * plain views, two RelativeLayouts and two text views. Either inflate overload builds the tree and
 * passes its root to bind. bind resolves ten ids in a fixed order, turns the included view into a
 * LayoutTitleBinding, and stops at the first missing id with an exception naming it. A returned
 * binding therefore has every field set and stays tied to that one view tree.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltetia.cartoon.R;

public final class ActivityModifyNicknameBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to RelativeLayout and returned by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etNickname;

  @NonNull
  public final EditText etSign;

  /**
   * Nested binding for the included title layout; its children are reached through this object.
   */
  @NonNull
  public final LayoutTitleBinding icTitle;

  @NonNull
  public final ImageView ivDelete;

  /**
   * line1 and line2 are typed as plain View, so only the general View API is available on them
   * without a cast.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final RelativeLayout rlNickname;

  @NonNull
  public final RelativeLayout rlSign;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvSign;

  /**
   * Private; bind is the only caller, and it checks that every argument is present first.
   */
  private ActivityModifyNicknameBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText etNickname, @NonNull EditText etSign, @NonNull LayoutTitleBinding icTitle,
      @NonNull ImageView ivDelete, @NonNull View line1, @NonNull View line2,
      @NonNull RelativeLayout rlNickname, @NonNull RelativeLayout rlSign, @NonNull TextView tvInfo,
      @NonNull TextView tvSign) {
    this.rootView = rootView;
    this.etNickname = etNickname;
    this.etSign = etSign;
    this.icTitle = icTitle;
    this.ivDelete = ivDelete;
    this.line1 = line1;
    this.line2 = line2;
    this.rlNickname = rlNickname;
    this.rlSign = rlSign;
    this.tvInfo = tvInfo;
    this.tvSign = tvSign;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityModifyNicknameBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so layout params from the root's XML are not applied until the
    // caller adds the root somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityModifyNicknameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater, so the result is the layout root itself; a
    // given parent still shapes its layout params.
    View root = inflater.inflate(R.layout.activity_modify_nickname, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityModifyNicknameBinding bind(@NonNull View rootView) {
    // Tracks the id of the current lookup; if et_sign is missing after et_nickname is found, the
    // message names et_sign.
    int id;
    missingId: {
      id = R.id.et_nickname;
      EditText etNickname = ViewBindings.findChildViewById(rootView, id);
      if (etNickname == null) {
        break missingId;
      }

      id = R.id.et_sign;
      EditText etSign = ViewBindings.findChildViewById(rootView, id);
      if (etSign == null) {
        break missingId;
      }

      id = R.id.ic_title;
      // Looked up as a plain View because the typed binding is built from it on the next step.
      View icTitle = ViewBindings.findChildViewById(rootView, id);
      if (icTitle == null) {
        break missingId;
      }
      // Can throw by itself if the included title layout lacks one of its own required children.
      LayoutTitleBinding binding_icTitle = LayoutTitleBinding.bind(icTitle);

      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.line1;
      // The lookup covers descendants of rootView only, not rootView itself.
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.rl_nickname;
      RelativeLayout rlNickname = ViewBindings.findChildViewById(rootView, id);
      if (rlNickname == null) {
        break missingId;
      }

      id = R.id.rl_sign;
      RelativeLayout rlSign = ViewBindings.findChildViewById(rootView, id);
      if (rlSign == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tv_sign;
      TextView tvSign = ViewBindings.findChildViewById(rootView, id);
      if (tvSign == null) {
        break missingId;
      }

      // Throws ClassCastException if bind was given a view that is not a RelativeLayout.
      return new ActivityModifyNicknameBinding((RelativeLayout) rootView, etNickname, etSign,
          binding_icTitle, ivDelete, line1, line2, rlNickname, rlSign, tvInfo, tvSign);
    }
    // Only reached through a break, with id still set to the lookup that failed; getResourceName
    // gives its package:type/name text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
