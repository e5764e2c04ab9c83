/*
 * Wraps the intro header layout, an ad view plus several caption and value text views, in typed
 * fields so callers need no id lookups of their own. Either inflate overload reads
 * R.layout.d_view_intro_headview and hands the root to bind. bind looks up all thirteen child
 * views in a fixed order and stops at the first one that is absent. Every field is final and set
 * once in the private constructor, so an instance can only come from bind, and only after every
 * lookup succeeded.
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
import com.soltetia.cartoon.common.view.adview.MangaDetailAdView;

public final class DViewIntroHeadviewBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which returns it typed as RelativeLayout rather
   * than as a plain View.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MangaDetailAdView adview;

  @NonNull
  public final LinearLayout llLayout1;

  @NonNull
  public final RelativeLayout rlGrade;

  @NonNull
  public final RelativeLayout rlLayout1;

  @NonNull
  public final TextView tvAuthor;

  @NonNull
  public final TextView tvAuthorInfo;

  @NonNull
  public final TextView tvGrade;

  @NonNull
  public final TextView tvGradeInfo;

  @NonNull
  public final TextView tvHot;

  @NonNull
  public final TextView tvHotInfo;

  @NonNull
  public final TextView tvIntro;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTimeInfo;

  /**
   * Private, so every instance is built by bind, which passes the constructor only views it has
   * already checked for null.
   */
  private DViewIntroHeadviewBinding(@NonNull RelativeLayout rootView,
      @NonNull MangaDetailAdView adview, @NonNull LinearLayout llLayout1,
      @NonNull RelativeLayout rlGrade, @NonNull RelativeLayout rlLayout1,
      @NonNull TextView tvAuthor, @NonNull TextView tvAuthorInfo, @NonNull TextView tvGrade,
      @NonNull TextView tvGradeInfo, @NonNull TextView tvHot, @NonNull TextView tvHotInfo,
      @NonNull TextView tvIntro, @NonNull TextView tvTime, @NonNull TextView tvTimeInfo) {
    this.rootView = rootView;
    this.adview = adview;
    this.llLayout1 = llLayout1;
    this.rlGrade = rlGrade;
    this.rlLayout1 = rlLayout1;
    this.tvAuthor = tvAuthor;
    this.tvAuthorInfo = tvAuthorInfo;
    this.tvGrade = tvGrade;
    this.tvGradeInfo = tvGradeInfo;
    this.tvHot = tvHot;
    this.tvHotInfo = tvHotInfo;
    this.tvIntro = tvIntro;
    this.tvTime = tvTime;
    this.tvTimeInfo = tvTimeInfo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DViewIntroHeadviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DViewIntroHeadviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the inflated root itself, which is what bind needs;
    // with true it would return the parent and bind would search the wrong view. The parent is
    // still passed so the root gets layout parameters for it. When attachToParent is true, parent
    // must not be null, or addView fails.
    View root = inflater.inflate(R.layout.d_view_intro_headview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DViewIntroHeadviewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any break leaves this block with id still holding the view that was not found, and control
    // falls through to the throw below. A run where every view is found returns from inside the
    // block and never reaches the throw.
    missingId: {
      id = R.id.adview;
      // findChildViewById searches only the descendants of rootView, so the root's own id would
      // never match here.
      MangaDetailAdView adview = ViewBindings.findChildViewById(rootView, id);
      if (adview == null) {
        break missingId;
      }

      id = R.id.ll_layout1;
      LinearLayout llLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (llLayout1 == null) {
        break missingId;
      }

      id = R.id.rl_grade;
      RelativeLayout rlGrade = ViewBindings.findChildViewById(rootView, id);
      if (rlGrade == null) {
        break missingId;
      }

      id = R.id.rl_layout1;
      RelativeLayout rlLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (rlLayout1 == null) {
        break missingId;
      }

      id = R.id.tv_author;
      TextView tvAuthor = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthor == null) {
        break missingId;
      }

      id = R.id.tv_author_info;
      TextView tvAuthorInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthorInfo == null) {
        break missingId;
      }

      id = R.id.tv_grade;
      TextView tvGrade = ViewBindings.findChildViewById(rootView, id);
      if (tvGrade == null) {
        break missingId;
      }

      id = R.id.tv_grade_info;
      TextView tvGradeInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvGradeInfo == null) {
        break missingId;
      }

      id = R.id.tv_hot;
      TextView tvHot = ViewBindings.findChildViewById(rootView, id);
      if (tvHot == null) {
        break missingId;
      }

      id = R.id.tv_hot_info;
      TextView tvHotInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvHotInfo == null) {
        break missingId;
      }

      id = R.id.tv_intro;
      TextView tvIntro = ViewBindings.findChildViewById(rootView, id);
      if (tvIntro == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_time_info;
      TextView tvTimeInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeInfo == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a RelativeLayout; any other root type
      // fails here with ClassCastException.
      return new DViewIntroHeadviewBinding((RelativeLayout) rootView, adview, llLayout1, rlGrade,
          rlLayout1, tvAuthor, tvAuthorInfo, tvGrade, tvGradeInfo, tvHot, tvHotInfo, tvIntro,
          tvTime, tvTimeInfo);
    }
    // Example: if adview and llLayout1 are found but rl_grade is absent, id still equals
    // R.id.rl_grade, so the message names that view and the ten later lookups are skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
