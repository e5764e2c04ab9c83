/*
 * Binds the activity_txt_preference_gender_setting layout. Its RelativeLayout root holds two
 * matching groups of views, one for the boy channel and one for the girl channel, plus a title gap
 * container. Each group has a cover SimpleDraweeView, an arrow ImageView, a RelativeLayout
 * container and three TextViews for channel name, current tag and selected type. The inflate
 * overloads create the tree and pass it to bind. bind checks all thirteen child views in the order
 * written and builds the binding only if none is missing.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.soltetia.cartoon.R;

public final class ActivityTxtPreferenceGenderSettingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SimpleDraweeView ivBoyBookCover;

  @NonNull
  public final ImageView ivBoyRightArrow;

  @NonNull
  public final SimpleDraweeView ivGirlBookCover;

  @NonNull
  public final ImageView ivGirlRightArrow;

  /**
   * Found among the root's children, so it is a separate view from rootView even though both are
   * RelativeLayouts.
   */
  @NonNull
  public final RelativeLayout rlBoyRootLayout;

  @NonNull
  public final RelativeLayout rlGirlRootLayout;

  @NonNull
  public final RelativeLayout rlTitleGap;

  @NonNull
  public final TextView tvBoyChannelName;

  @NonNull
  public final TextView tvBoyCurrentTag;

  @NonNull
  public final TextView tvBoySelectedType;

  @NonNull
  public final TextView tvGirlChannelName;

  @NonNull
  public final TextView tvGirlCurrentTag;

  @NonNull
  public final TextView tvGirlSelectedType;

  /**
   * Takes the views in the same order bind resolves them. Several arguments share a type (two
   * SimpleDraweeViews, two ImageViews, three RelativeLayouts, six TextViews), so a swapped
   * argument would still compile and silently wire the wrong view. The order here and in bind must
   * stay matched.
   */
  private ActivityTxtPreferenceGenderSettingBinding(@NonNull RelativeLayout rootView,
      @NonNull SimpleDraweeView ivBoyBookCover, @NonNull ImageView ivBoyRightArrow,
      @NonNull SimpleDraweeView ivGirlBookCover, @NonNull ImageView ivGirlRightArrow,
      @NonNull RelativeLayout rlBoyRootLayout, @NonNull RelativeLayout rlGirlRootLayout,
      @NonNull RelativeLayout rlTitleGap, @NonNull TextView tvBoyChannelName,
      @NonNull TextView tvBoyCurrentTag, @NonNull TextView tvBoySelectedType,
      @NonNull TextView tvGirlChannelName, @NonNull TextView tvGirlCurrentTag,
      @NonNull TextView tvGirlSelectedType) {
    this.rootView = rootView;
    this.ivBoyBookCover = ivBoyBookCover;
    this.ivBoyRightArrow = ivBoyRightArrow;
    this.ivGirlBookCover = ivGirlBookCover;
    this.ivGirlRightArrow = ivGirlRightArrow;
    this.rlBoyRootLayout = rlBoyRootLayout;
    this.rlGirlRootLayout = rlGirlRootLayout;
    this.rlTitleGap = rlTitleGap;
    this.tvBoyChannelName = tvBoyChannelName;
    this.tvBoyCurrentTag = tvBoyCurrentTag;
    this.tvBoySelectedType = tvBoySelectedType;
    this.tvGirlChannelName = tvGirlChannelName;
    this.tvGirlCurrentTag = tvGirlCurrentTag;
    this.tvGirlSelectedType = tvGirlSelectedType;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTxtPreferenceGenderSettingBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTxtPreferenceGenderSettingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params, and attaching is done below. That way bind receives
    // the inflated root rather than the parent. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_txt_preference_gender_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTxtPreferenceGenderSettingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      // The boy-side cover and arrow are checked before the girl side. If both covers are absent,
      // the error reports iv_boy_book_cover, because the first failure stops the search.
      id = R.id.iv_boy_book_cover;
      SimpleDraweeView ivBoyBookCover = ViewBindings.findChildViewById(rootView, id);
      if (ivBoyBookCover == null) {
        break missingId;
      }

      id = R.id.iv_boy_right_arrow;
      ImageView ivBoyRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivBoyRightArrow == null) {
        break missingId;
      }

      id = R.id.iv_girl_book_cover;
      SimpleDraweeView ivGirlBookCover = ViewBindings.findChildViewById(rootView, id);
      if (ivGirlBookCover == null) {
        break missingId;
      }

      id = R.id.iv_girl_right_arrow;
      ImageView ivGirlRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivGirlRightArrow == null) {
        break missingId;
      }

      // The three container lookups come after all four images. A missing container is reported
      // only when every image was found.
      id = R.id.rl_boy_root_layout;
      RelativeLayout rlBoyRootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlBoyRootLayout == null) {
        break missingId;
      }

      id = R.id.rl_girl_root_layout;
      RelativeLayout rlGirlRootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlGirlRootLayout == null) {
        break missingId;
      }

      id = R.id.rl_title_gap;
      RelativeLayout rlTitleGap = ViewBindings.findChildViewById(rootView, id);
      if (rlTitleGap == null) {
        break missingId;
      }

      // Six text lookups follow, boy fields first. Any one missing ends the search before the rest
      // are tried.
      id = R.id.tv_boy_channel_name;
      TextView tvBoyChannelName = ViewBindings.findChildViewById(rootView, id);
      if (tvBoyChannelName == null) {
        break missingId;
      }

      id = R.id.tv_boy_current_tag;
      TextView tvBoyCurrentTag = ViewBindings.findChildViewById(rootView, id);
      if (tvBoyCurrentTag == null) {
        break missingId;
      }

      id = R.id.tv_boy_selected_type;
      TextView tvBoySelectedType = ViewBindings.findChildViewById(rootView, id);
      if (tvBoySelectedType == null) {
        break missingId;
      }

      id = R.id.tv_girl_channel_name;
      TextView tvGirlChannelName = ViewBindings.findChildViewById(rootView, id);
      if (tvGirlChannelName == null) {
        break missingId;
      }

      id = R.id.tv_girl_current_tag;
      TextView tvGirlCurrentTag = ViewBindings.findChildViewById(rootView, id);
      if (tvGirlCurrentTag == null) {
        break missingId;
      }

      id = R.id.tv_girl_selected_type;
      TextView tvGirlSelectedType = ViewBindings.findChildViewById(rootView, id);
      if (tvGirlSelectedType == null) {
        break missingId;
      }

      // The arguments must follow the constructor's positional order, and the cast requires the
      // layout root to be a RelativeLayout.
      return new ActivityTxtPreferenceGenderSettingBinding((RelativeLayout) rootView,
          ivBoyBookCover, ivBoyRightArrow, ivGirlBookCover, ivGirlRightArrow, rlBoyRootLayout,
          rlGirlRootLayout, rlTitleGap, tvBoyChannelName, tvBoyCurrentTag, tvBoySelectedType,
          tvGirlChannelName, tvGirlCurrentTag, tvGirlSelectedType);
    }
    // Example: a layout lacking only tv_girl_selected_type passes twelve checks and breaks on the
    // last, so id names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
