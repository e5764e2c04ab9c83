/*
 * Holds typed, non-null references to the views of layout dialog_d_sections, whose top view must
 * be a RelativeLayout. Both inflate methods end in bind, and bind can also take a tree inflated
 * elsewhere. bind looks up fourteen children by id in a fixed order. It builds an instance through
 * the private constructor only when every one of them is found; otherwise it throws, naming the
 * first absent id. All fields are final, so an instance keeps pointing at the tree it was bound
 * to.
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

public final class DialogDSectionsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivNavIndicator;

  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llEpisode;

  @NonNull
  public final LinearLayout llRoll;

  /**
   * Not found by id: bind fills it with the root view itself, so it is the same object that
   * getRoot returns.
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
  public final TextView tvCancel;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvDownload;

  /**
   * The id lookup casts without a check, so if vp_container is some other view class in the
   * layout, the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final AdsViewPager vpContainer;

  private DialogDSectionsBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivNavIndicator,
      @NonNull View line, @NonNull LinearLayout llBottom, @NonNull LinearLayout llEpisode,
      @NonNull LinearLayout llRoll, @NonNull RelativeLayout llRootLayout,
      @NonNull LinearLayout llWord, @NonNull TextView rbEpisode, @NonNull TextView rbRoll,
      @NonNull TextView rbWord, @NonNull RelativeLayout rlNav, @NonNull TextView tvCancel,
      @NonNull TextView tvCount, @NonNull TextView tvDownload, @NonNull AdsViewPager vpContainer) {
    this.rootView = rootView;
    this.ivNavIndicator = ivNavIndicator;
    this.line = line;
    this.llBottom = llBottom;
    this.llEpisode = llEpisode;
    this.llRoll = llRoll;
    this.llRootLayout = llRootLayout;
    this.llWord = llWord;
    this.rbEpisode = rbEpisode;
    this.rbRoll = rbRoll;
    this.rbWord = rbWord;
    this.rlNav = rlNav;
    this.tvCancel = tvCancel;
    this.tvCount = tvCount;
    this.tvDownload = tvDownload;
    this.vpContainer = vpContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDSectionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDSectionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so inflate returns the layout's own root instead of
    // parent, which bind needs for its casts; parent still supplies the layout params. A true
    // attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_d_sections, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDSectionsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      // Lookups run in this order and stop at the first miss, so when several views are absent
      // only the earliest one is named.
      id = R.id.iv_nav_indicator;
      // findChildViewById searches below rootView and skips rootView itself, so an id set on the
      // root never matches.
      ImageView ivNavIndicator = ViewBindings.findChildViewById(rootView, id);
      if (ivNavIndicator == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.ll_episode;
      LinearLayout llEpisode = ViewBindings.findChildViewById(rootView, id);
      if (llEpisode == null) {
        break missingId;
      }

      id = R.id.ll_roll;
      LinearLayout llRoll = ViewBindings.findChildViewById(rootView, id);
      if (llRoll == null) {
        break missingId;
      }

      // Cast rather than searched for, so there is no null check; a root of another type throws
      // ClassCastException instead of the missing-view error.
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

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_download;
      TextView tvDownload = ViewBindings.findChildViewById(rootView, id);
      if (tvDownload == null) {
        break missingId;
      }

      id = R.id.vp_container;
      AdsViewPager vpContainer = ViewBindings.findChildViewById(rootView, id);
      if (vpContainer == null) {
        break missingId;
      }

      return new DialogDSectionsBinding((RelativeLayout) rootView, ivNavIndicator, line, llBottom,
          llEpisode, llRoll, llRootLayout, llWord, rbEpisode, rbRoll, rbWord, rlNav, tvCancel,
          tvCount, tvDownload, vpContainer);
    }
    // id still holds the value set just before the break. For example, if only rl_nav is absent,
    // id is R.id.rl_nav and the message ends with its name in package:id/rl_nav form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
