/*
 * Binds the manga shield dialog layout, a RelativeLayout root holding a horizontal list view, two
 * images, a progress bar, several nested layouts and six text views, to typed final fields.
 * inflate builds the tree and calls bind, and bind can also take a tree inflated elsewhere. bind
 * looks up thirteen children in field order and throws at the first one absent, naming its
 * resource. The fourteenth field, rlShield, is not looked up at all: it is the root itself.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.common.view.HorizontalListView;

@SuppressWarnings("all")
public final class DialogMangaShieldBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final HorizontalListView hlvCartoonArr;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivMangax;

  /**
   * Typed RelativeLayout despite its prefix because bind assigns it the view found under ll_shield
   * as a RelativeLayout; if that view's type changes in the layout, this field must change too, or
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RelativeLayout llShield;

  @NonNull
  public final LinearLayout llShowBtn;

  @NonNull
  public final ProgressBar pbProgressInfo;

  /**
   * Refers to the same object as rootView and getRoot, not to a separate child.
   */
  @NonNull
  public final RelativeLayout rlShield;

  @NonNull
  public final RelativeLayout rlShieldCause;

  @NonNull
  public final TextView tvMangaRecommend;

  @NonNull
  public final TextView tvProgressInfo;

  @NonNull
  public final TextView tvShieldCause;

  @NonNull
  public final TextView tvShieldCauseInfo;

  @NonNull
  public final TextView tvShieldTitle;

  @NonNull
  public final TextView tvShowBtn;

  private DialogMangaShieldBinding(@NonNull RelativeLayout rootView,
      @NonNull HorizontalListView hlvCartoonArr, @NonNull ImageView ivClose,
      @NonNull ImageView ivMangax, @NonNull RelativeLayout llShield,
      @NonNull LinearLayout llShowBtn, @NonNull ProgressBar pbProgressInfo,
      @NonNull RelativeLayout rlShield, @NonNull RelativeLayout rlShieldCause,
      @NonNull TextView tvMangaRecommend, @NonNull TextView tvProgressInfo,
      @NonNull TextView tvShieldCause, @NonNull TextView tvShieldCauseInfo,
      @NonNull TextView tvShieldTitle, @NonNull TextView tvShowBtn) {
    this.rootView = rootView;
    this.hlvCartoonArr = hlvCartoonArr;
    this.ivClose = ivClose;
    this.ivMangax = ivMangax;
    this.llShield = llShield;
    this.llShowBtn = llShowBtn;
    this.pbProgressInfo = pbProgressInfo;
    this.rlShield = rlShield;
    this.rlShieldCause = rlShieldCause;
    this.tvMangaRecommend = tvMangaRecommend;
    this.tvProgressInfo = tvProgressInfo;
    this.tvShieldCause = tvShieldCause;
    this.tvShieldCauseInfo = tvShieldCauseInfo;
    this.tvShieldTitle = tvShieldTitle;
    this.tvShowBtn = tvShowBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMangaShieldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMangaShieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false so that attaching happens only below; attachToParent true with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_manga_shield, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMangaShieldBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so a break leaves the absent child's ID for the message; for
    // example, if pb_progress_info is missing, the first five checks pass, the sixth breaks, and
    // the error names pb_progress_info.
    missingId: {
      id = R.id.hlv_cartoon_arr;
      HorizontalListView hlvCartoonArr = ViewBindings.findChildViewById(rootView, id);
      if (hlvCartoonArr == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_mangax;
      ImageView ivMangax = ViewBindings.findChildViewById(rootView, id);
      if (ivMangax == null) {
        break missingId;
      }

      id = R.id.ll_shield;
      RelativeLayout llShield = ViewBindings.findChildViewById(rootView, id);
      if (llShield == null) {
        break missingId;
      }

      id = R.id.ll_show_btn;
      LinearLayout llShowBtn = ViewBindings.findChildViewById(rootView, id);
      if (llShowBtn == null) {
        break missingId;
      }

      id = R.id.pb_progress_info;
      ProgressBar pbProgressInfo = ViewBindings.findChildViewById(rootView, id);
      if (pbProgressInfo == null) {
        break missingId;
      }

      // findChildViewById searches only below rootView, so the root cannot be found by its own ID;
      // rlShield is taken from rootView directly. This cast and the one in the return below throw
      // ClassCastException if the root is not a RelativeLayout.
      RelativeLayout rlShield = (RelativeLayout) rootView;

      id = R.id.rl_shield_cause;
      RelativeLayout rlShieldCause = ViewBindings.findChildViewById(rootView, id);
      if (rlShieldCause == null) {
        break missingId;
      }

      id = R.id.tv_manga_recommend;
      TextView tvMangaRecommend = ViewBindings.findChildViewById(rootView, id);
      if (tvMangaRecommend == null) {
        break missingId;
      }

      id = R.id.tv_progress_info;
      TextView tvProgressInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvProgressInfo == null) {
        break missingId;
      }

      id = R.id.tv_shield_cause;
      TextView tvShieldCause = ViewBindings.findChildViewById(rootView, id);
      if (tvShieldCause == null) {
        break missingId;
      }

      id = R.id.tv_shield_cause_info;
      TextView tvShieldCauseInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvShieldCauseInfo == null) {
        break missingId;
      }

      id = R.id.tv_shield_title;
      TextView tvShieldTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvShieldTitle == null) {
        break missingId;
      }

      id = R.id.tv_show_btn;
      TextView tvShowBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvShowBtn == null) {
        break missingId;
      }

      // Arguments are positional; with three RelativeLayouts and six TextViews among them,
      // reordering would still compile but put views in the wrong fields, so the order must match
      // the constructor's parameters.
      return new DialogMangaShieldBinding((RelativeLayout) rootView, hlvCartoonArr, ivClose, ivMangax, llShield, llShowBtn, pbProgressInfo, rlShield, rlShieldCause, tvMangaRecommend, tvProgressInfo, tvShieldCause, tvShieldCauseInfo, tvShieldTitle, tvShowBtn);
    }
    // Converts the numeric ID to its resource name so the message names the view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
