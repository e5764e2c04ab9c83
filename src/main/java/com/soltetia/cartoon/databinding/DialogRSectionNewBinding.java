/*
 * Gathers the views of the dialog_r_section_new layout into typed public fields under a
 * RelativeLayout root. There are fifteen lookups by id, plus llRootLayout, which is the root
 * itself. inflate produces the tree and forwards its root to bind. bind walks the ids in a fixed
 * order, stops at the first one absent and throws with its name; otherwise it hands every view to
 * the private constructor.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.common.view.subview.AdsViewPager;

public final class DialogRSectionNewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivSortLeft;

  @NonNull
  public final ImageView ivSortRight;

  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llEpisode;

  @NonNull
  public final LinearLayout llHead;

  @NonNull
  public final LinearLayout llRoll;

  /**
   * Not a separate child: bind fills it with the root view itself, so it and getRoot refer to one
   * object.
   */
  @NonNull
  public final RelativeLayout llRootLayout;

  @NonNull
  public final LinearLayout llWord;

  @NonNull
  public final TextView rbEpisode;

  @NonNull
  public final TextView rbRoll;

  @NonNull
  public final TextView rbWord;

  @NonNull
  public final RelativeLayout rlNav;

  @NonNull
  public final TextView tvSort;

  @NonNull
  public final View vLabelLine;

  /**
   * Declared as AdsViewPager, so the view with id vp_container must be of that class, or the
   * assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final AdsViewPager vpContainer;

  private DialogRSectionNewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivSortLeft, @NonNull ImageView ivSortRight, @NonNull View line,
      @NonNull LinearLayout llContent, @NonNull LinearLayout llEpisode,
      @NonNull LinearLayout llHead, @NonNull LinearLayout llRoll,
      @NonNull RelativeLayout llRootLayout, @NonNull LinearLayout llWord,
      @NonNull TextView rbEpisode, @NonNull TextView rbRoll, @NonNull TextView rbWord,
      @NonNull RelativeLayout rlNav, @NonNull TextView tvSort, @NonNull View vLabelLine,
      @NonNull AdsViewPager vpContainer) {
    this.rootView = rootView;
    this.ivSortLeft = ivSortLeft;
    this.ivSortRight = ivSortRight;
    this.line = line;
    this.llContent = llContent;
    this.llEpisode = llEpisode;
    this.llHead = llHead;
    this.llRoll = llRoll;
    this.llRootLayout = llRootLayout;
    this.llWord = llWord;
    this.rbEpisode = rbEpisode;
    this.rbRoll = rbRoll;
    this.rbWord = rbWord;
    this.rlNav = rlNav;
    this.tvSort = tvSort;
    this.vLabelLine = vLabelLine;
    this.vpContainer = vpContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRSectionNewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout params from. The root's own layout
    // width and height attributes are therefore dropped until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRSectionNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the call returns the layout root, which bind needs. Attaching
    // is done afterwards, only when attachToParent is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.dialog_r_section_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRSectionNewBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Every step sets id before searching, so a break leaves id holding the missing view's id.
    missingId: {
      id = R.id.iv_sort_left;
      ImageView ivSortLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivSortLeft == null) {
        break missingId;
      }

      id = R.id.iv_sort_right;
      ImageView ivSortRight = ViewBindings.findChildViewById(rootView, id);
      if (ivSortRight == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.ll_episode;
      LinearLayout llEpisode = ViewBindings.findChildViewById(rootView, id);
      if (llEpisode == null) {
        break missingId;
      }

      id = R.id.ll_head;
      LinearLayout llHead = ViewBindings.findChildViewById(rootView, id);
      if (llHead == null) {
        break missingId;
      }

      id = R.id.ll_roll;
      LinearLayout llRoll = ViewBindings.findChildViewById(rootView, id);
      if (llRoll == null) {
        break missingId;
      }

      // Taken from rootView by cast with no lookup; a root that is not a RelativeLayout throws
      // ClassCastException here, before ll_word is searched.
      RelativeLayout llRootLayout = (RelativeLayout) rootView;

      id = R.id.ll_word;
      LinearLayout llWord = ViewBindings.findChildViewById(rootView, id);
      if (llWord == null) {
        break missingId;
      }

      id = R.id.rb_episode;
      TextView rbEpisode = ViewBindings.findChildViewById(rootView, id);
      if (rbEpisode == null) {
        break missingId;
      }

      id = R.id.rb_roll;
      TextView rbRoll = ViewBindings.findChildViewById(rootView, id);
      if (rbRoll == null) {
        break missingId;
      }

      id = R.id.rb_word;
      TextView rbWord = ViewBindings.findChildViewById(rootView, id);
      if (rbWord == null) {
        break missingId;
      }

      id = R.id.rl_nav;
      RelativeLayout rlNav = ViewBindings.findChildViewById(rootView, id);
      if (rlNav == null) {
        break missingId;
      }

      id = R.id.tv_sort;
      TextView tvSort = ViewBindings.findChildViewById(rootView, id);
      if (tvSort == null) {
        break missingId;
      }

      id = R.id.v_label_line;
      View vLabelLine = ViewBindings.findChildViewById(rootView, id);
      if (vLabelLine == null) {
        break missingId;
      }

      id = R.id.vp_container;
      AdsViewPager vpContainer = ViewBindings.findChildViewById(rootView, id);
      if (vpContainer == null) {
        break missingId;
      }

      // rootView is cast again for the first argument, so rootView and llRootLayout refer to the
      // same instance.
      return new DialogRSectionNewBinding((RelativeLayout) rootView, ivSortLeft, ivSortRight, line,
          llContent, llEpisode, llHead, llRoll, llRootLayout, llWord, rbEpisode, rbRoll, rbWord,
          rlNav, tvSort, vLabelLine, vpContainer);
    }
    // Only a break lands here. For example, if iv_sort_left is absent, the very first lookup
    // breaks out and the message names iv_sort_left, with no later id checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
