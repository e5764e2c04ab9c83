/*
 * Holds typed references to the views of the activity_reward_ranking layout: the manga cover and
 * name, the rank and reward text, a user icon, a tab strip and a pager. Both inflate overloads
 * build the layout and hand its root to bind. bind resolves sixteen child views by id in a fixed
 * order and throws a NullPointerException naming the first one it cannot find. Unlike the
 * retrieve-password binding, there is no nested include here, so every field is a direct view
 * lookup.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.tabs.TabLayout;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.common.view.MyViewPager2;

public final class ActivityRewardRankingBinding implements ViewBinding {
  /**
   * bind casts the layout root to RelativeLayout, so the layout's top element must stay a
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * ivMangaCover and sdvUserIcon are SimpleDraweeView, so images are normally set on them through
   * a URI rather than a bitmap.
   */
  @NonNull
  public final SimpleDraweeView ivMangaCover;

  @NonNull
  public final ImageView ivRank;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llBulletScreen;

  @NonNull
  public final SimpleDraweeView sdvUserIcon;

  /**
   * The tab strip and viewPager are separate fields, so any pairing between them has to be set up
   * by the caller.
   */
  @NonNull
  public final TabLayout tablayout;

  @NonNull
  public final TextView tvDiffAmount;

  @NonNull
  public final TextView tvFansRankDes;

  @NonNull
  public final TextView tvMangaLabel;

  @NonNull
  public final TextView tvMangaName;

  @NonNull
  public final TextView tvRank;

  @NonNull
  public final TextView tvRankDes;

  @NonNull
  public final TextView tvRankStatus;

  @NonNull
  public final TextView tvReward;

  @NonNull
  public final TextView tvRewardDes;

  @NonNull
  public final MyViewPager2 viewPager;

  /**
   * Only bind calls this, after every argument has been checked for null.
   */
  private ActivityRewardRankingBinding(@NonNull RelativeLayout rootView,
      @NonNull SimpleDraweeView ivMangaCover, @NonNull ImageView ivRank,
      @NonNull LinearLayout llBottom, @NonNull LinearLayout llBulletScreen,
      @NonNull SimpleDraweeView sdvUserIcon, @NonNull TabLayout tablayout,
      @NonNull TextView tvDiffAmount, @NonNull TextView tvFansRankDes,
      @NonNull TextView tvMangaLabel, @NonNull TextView tvMangaName, @NonNull TextView tvRank,
      @NonNull TextView tvRankDes, @NonNull TextView tvRankStatus, @NonNull TextView tvReward,
      @NonNull TextView tvRewardDes, @NonNull MyViewPager2 viewPager) {
    this.rootView = rootView;
    this.ivMangaCover = ivMangaCover;
    this.ivRank = ivRank;
    this.llBottom = llBottom;
    this.llBulletScreen = llBulletScreen;
    this.sdvUserIcon = sdvUserIcon;
    this.tablayout = tablayout;
    this.tvDiffAmount = tvDiffAmount;
    this.tvFansRankDes = tvFansRankDes;
    this.tvMangaLabel = tvMangaLabel;
    this.tvMangaName = tvMangaName;
    this.tvRank = tvRank;
    this.tvRankDes = tvRankDes;
    this.tvRankStatus = tvRankStatus;
    this.tvReward = tvReward;
    this.tvRewardDes = tvRewardDes;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRewardRankingBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached and without parent-derived layout params; suited to
    // setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRewardRankingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater create layout params matching parent's
    // type, while still returning the RelativeLayout root.
    View root = inflater.inflate(R.layout.activity_reward_ranking, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRewardRankingBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and report it below.
    int id;
    // id is written before each lookup, so after an early break it still names the view that
    // failed.
    missingId: {
      // Lookup order follows the field order: a layout missing both iv_rank and tv_reward reports
      // only iv_rank.
      id = R.id.iv_manga_cover;
      SimpleDraweeView ivMangaCover = ViewBindings.findChildViewById(rootView, id);
      if (ivMangaCover == null) {
        break missingId;
      }

      id = R.id.iv_rank;
      ImageView ivRank = ViewBindings.findChildViewById(rootView, id);
      if (ivRank == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.ll_bullet_screen;
      LinearLayout llBulletScreen = ViewBindings.findChildViewById(rootView, id);
      if (llBulletScreen == null) {
        break missingId;
      }

      id = R.id.sdv_user_icon;
      SimpleDraweeView sdvUserIcon = ViewBindings.findChildViewById(rootView, id);
      if (sdvUserIcon == null) {
        break missingId;
      }

      id = R.id.tablayout;
      TabLayout tablayout = ViewBindings.findChildViewById(rootView, id);
      if (tablayout == null) {
        break missingId;
      }

      // The id keeps its capital A (tv_diff_Amount), so the layout must declare it with the same
      // spelling for this reference to resolve.
      id = R.id.tv_diff_Amount;
      TextView tvDiffAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvDiffAmount == null) {
        break missingId;
      }

      id = R.id.tv_fans_rank_des;
      TextView tvFansRankDes = ViewBindings.findChildViewById(rootView, id);
      if (tvFansRankDes == null) {
        break missingId;
      }

      id = R.id.tv_manga_label;
      TextView tvMangaLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvMangaLabel == null) {
        break missingId;
      }

      id = R.id.tv_manga_name;
      TextView tvMangaName = ViewBindings.findChildViewById(rootView, id);
      if (tvMangaName == null) {
        break missingId;
      }

      id = R.id.tv_rank;
      TextView tvRank = ViewBindings.findChildViewById(rootView, id);
      if (tvRank == null) {
        break missingId;
      }

      id = R.id.tv_rank_des;
      TextView tvRankDes = ViewBindings.findChildViewById(rootView, id);
      if (tvRankDes == null) {
        break missingId;
      }

      id = R.id.tv_rank_status;
      TextView tvRankStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvRankStatus == null) {
        break missingId;
      }

      id = R.id.tv_reward;
      TextView tvReward = ViewBindings.findChildViewById(rootView, id);
      if (tvReward == null) {
        break missingId;
      }

      id = R.id.tv_reward_des;
      TextView tvRewardDes = ViewBindings.findChildViewById(rootView, id);
      if (tvRewardDes == null) {
        break missingId;
      }

      id = R.id.viewPager;
      MyViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Only reached once all sixteen lookups returned non-null views.
      return new ActivityRewardRankingBinding((RelativeLayout) rootView, ivMangaCover, ivRank,
          llBottom, llBulletScreen, sdvUserIcon, tablayout, tvDiffAmount, tvFansRankDes,
          tvMangaLabel, tvMangaName, tvRank, tvRankDes, tvRankStatus, tvReward, tvRewardDes,
          viewPager);
    }
    // The message carries the resource name rather than the raw integer, so the missing id can be
    // read directly from a crash log.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
