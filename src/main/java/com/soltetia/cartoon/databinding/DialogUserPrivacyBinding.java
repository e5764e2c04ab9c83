/*
 * Wraps the view tree of the dialog_user_privacy layout, whose root is a RelativeLayout, and
 * exposes its seventeen child views as typed final fields so callers can reach them without their
 * own lookups. A caller either calls one of the inflate methods, which always finish by calling
 * bind, or passes an already inflated root straight to bind. bind looks up each child by id in a
 * fixed order and builds the object only when all of them are found. Otherwise it throws, naming
 * the first id that was absent. Every field is assigned once in the private constructor and never
 * changes after that.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltetia.cartoon.R;

/**
 * Instances come only from bind, because the constructor is private, so a live object holds a
 * non-null reference for every field.
 */
public final class DialogUserPrivacyBinding implements ViewBinding {
  /**
   * The inflated root itself, kept private and handed out through getRoot as the view to show or
   * attach.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivPerson;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final LinearLayout llBtnLayout;

  @NonNull
  public final LinearLayout llInfo;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final ScrollView svInfo;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvLeftBtn;

  @NonNull
  public final TextView tvMobTechPrivacyPolicy;

  @NonNull
  public final TextView tvPrivacyOrdinance;

  @NonNull
  public final TextView tvRightBtn;

  @NonNull
  public final TextView tvSubInfo;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUserAgreement;

  /**
   * Declared as a TextView, so the element with id tv_v_line must be a TextView or a subclass; a
   * plain View there makes the typed assignment in bind fail with a ClassCastException.
   */
  @NonNull
  public final TextView tvVLine;

  @NonNull
  public final View vTitleLine;

  @NonNull
  public final View viewLine;

  /**
   * Only bind calls this, and only after every lookup succeeded, so none of the arguments is null
   * when it runs.
   */
  private DialogUserPrivacyBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivPerson,
      @NonNull LinearLayout layout, @NonNull LinearLayout llBtnLayout,
      @NonNull LinearLayout llInfo, @NonNull ProgressBar pbLoading, @NonNull ScrollView svInfo,
      @NonNull TextView tvInfo, @NonNull TextView tvLeftBtn,
      @NonNull TextView tvMobTechPrivacyPolicy, @NonNull TextView tvPrivacyOrdinance,
      @NonNull TextView tvRightBtn, @NonNull TextView tvSubInfo, @NonNull TextView tvTitle,
      @NonNull TextView tvUserAgreement, @NonNull TextView tvVLine, @NonNull View vTitleLine,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.ivPerson = ivPerson;
    this.layout = layout;
    this.llBtnLayout = llBtnLayout;
    this.llInfo = llInfo;
    this.pbLoading = pbLoading;
    this.svInfo = svInfo;
    this.tvInfo = tvInfo;
    this.tvLeftBtn = tvLeftBtn;
    this.tvMobTechPrivacyPolicy = tvMobTechPrivacyPolicy;
    this.tvPrivacyOrdinance = tvPrivacyOrdinance;
    this.tvRightBtn = tvRightBtn;
    this.tvSubInfo = tvSubInfo;
    this.tvTitle = tvTitle;
    this.tvUserAgreement = tvUserAgreement;
    this.tvVLine = tvVLine;
    this.vTitleLine = vTitleLine;
    this.viewLine = viewLine;
  }

  /**
   * Returns the same RelativeLayout that bind received; the narrower return type than
   * ViewBinding's View saves callers a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater has no container to build the root's layout parameters from,
   * and nothing is attached.
   */
  @NonNull
  public static DialogUserPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When parent is given, the inflater uses it to build layout parameters; attaching is a separate
   * step below. parent must be non-null when attachToParent is true, because addView is called on
   * it.
   */
  @NonNull
  public static DialogUserPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed here whatever attachToParent is, so the inflater returns the layout root
    // rather than the parent, and bind needs that root as its starting point.
    View root = inflater.inflate(R.layout.dialog_user_privacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also usable on a root inflated elsewhere. The lookups run in field order inside the labelled
   * block, and a null breaks out to the throw with id still set. For example, if the first six
   * lookups succeed and tv_info is absent, id is R.id.tv_info and the message ends with its
   * resource name. Only the first missing id is ever reported.
   */
  @NonNull
  public static DialogUserPrivacyBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.iv_person;
      // findChildViewById searches the views below rootView; a null means this id is not in that
      // tree.
      ImageView ivPerson = ViewBindings.findChildViewById(rootView, id);
      if (ivPerson == null) {
        break missingId;
      }

      id = R.id.layout;
      LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.ll_btn_layout;
      LinearLayout llBtnLayout = ViewBindings.findChildViewById(rootView, id);
      if (llBtnLayout == null) {
        break missingId;
      }

      id = R.id.ll_info;
      LinearLayout llInfo = ViewBindings.findChildViewById(rootView, id);
      if (llInfo == null) {
        break missingId;
      }

      id = R.id.pb_loading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.sv_info;
      ScrollView svInfo = ViewBindings.findChildViewById(rootView, id);
      if (svInfo == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tv_left_btn;
      TextView tvLeftBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftBtn == null) {
        break missingId;
      }

      id = R.id.tv_mob_tech_privacy_policy;
      TextView tvMobTechPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvMobTechPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.tv_privacy_ordinance;
      TextView tvPrivacyOrdinance = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyOrdinance == null) {
        break missingId;
      }

      id = R.id.tv_right_btn;
      TextView tvRightBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvRightBtn == null) {
        break missingId;
      }

      id = R.id.tv_sub_info;
      TextView tvSubInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvSubInfo == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_user_agreement;
      TextView tvUserAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvUserAgreement == null) {
        break missingId;
      }

      id = R.id.tv_v_line;
      TextView tvVLine = ViewBindings.findChildViewById(rootView, id);
      if (tvVLine == null) {
        break missingId;
      }

      id = R.id.v_title_line;
      View vTitleLine = ViewBindings.findChildViewById(rootView, id);
      if (vTitleLine == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // rootView is cast to RelativeLayout, so a root of another type fails here with a
      // ClassCastException even when every child was found.
      return new DialogUserPrivacyBinding((RelativeLayout) rootView, ivPerson, layout, llBtnLayout,
          llInfo, pbLoading, svInfo, tvInfo, tvLeftBtn, tvMobTechPrivacyPolicy, tvPrivacyOrdinance,
          tvRightBtn, tvSubInfo, tvTitle, tvUserAgreement, tvVLine, vTitleLine, viewLine);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
