/*
 * Collects the views of the dialog_r_section layout into public final fields under a
 * RelativeLayout root. The layout has fourteen children found by id, plus llRootLayout, which is
 * the root itself. inflate creates the tree and calls bind. bind checks each required id in turn,
 * stops at the first gap, and otherwise passes the views it found to the private constructor.
 * getRoot and llRootLayout return one and the same object.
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

public final class DialogRSectionBinding implements ViewBinding {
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
   * Same object as rootView, since bind fills it from the root by cast instead of a child lookup.
   * Layout changes made through it therefore apply to the view getRoot returns.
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
  public final TextView tvCount;

  @NonNull
  public final TextView tvDownload;

  @NonNull
  public final TextView tvSurplus;

  /**
   * Typed as AdsViewPager, so the view found at vp_container must be that class, or the assignment
   * in bind fails with ClassCastException.
   */
  @NonNull
  public final AdsViewPager vpContainer;

  /**
   * Private; instances come only from bind, after all fourteen lookups have succeeded.
   */
  private DialogRSectionBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivNavIndicator, @NonNull View line, @NonNull LinearLayout llBottom,
      @NonNull LinearLayout llEpisode, @NonNull LinearLayout llRoll,
      @NonNull RelativeLayout llRootLayout, @NonNull LinearLayout llWord,
      @NonNull TextView rbEpisode, @NonNull TextView rbRoll, @NonNull TextView rbWord,
      @NonNull RelativeLayout rlNav, @NonNull TextView tvCount, @NonNull TextView tvDownload,
      @NonNull TextView tvSurplus, @NonNull AdsViewPager vpContainer) {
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
    this.tvCount = tvCount;
    this.tvDownload = tvDownload;
    this.tvSurplus = tvSurplus;
    this.vpContainer = vpContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the return value as the layout root, while the
    // parent still supplies layout params. The addView below attaches only when requested and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_r_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRSectionBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // id tracks the lookup in progress, so after any break it holds the first id that returned
    // null.
    missingId: {
      id = R.id.iv_nav_indicator;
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

      // No search is made for llRootLayout because it is the root; the cast throws
      // ClassCastException if the root is not a RelativeLayout.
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

      id = R.id.tv_surplus;
      TextView tvSurplus = ViewBindings.findChildViewById(rootView, id);
      if (tvSurplus == null) {
        break missingId;
      }

      id = R.id.vp_container;
      AdsViewPager vpContainer = ViewBindings.findChildViewById(rootView, id);
      if (vpContainer == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView argument. Both casts yield the same
      // object, so getRoot and llRootLayout agree.
      return new DialogRSectionBinding((RelativeLayout) rootView, ivNavIndicator, line, llBottom,
          llEpisode, llRoll, llRootLayout, llWord, rbEpisode, rbRoll, rbWord, rlNav, tvCount,
          tvDownload, tvSurplus, vpContainer);
    }
    // Reached only after a break. For example, if tv_surplus is absent, the twelve earlier lookups
    // succeeded and the message names tv_surplus.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
