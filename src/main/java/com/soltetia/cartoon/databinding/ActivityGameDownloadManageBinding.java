/*
 * Gives the download management layout typed access to its six ID'd children: a title include
 * wrapped as LayoutTitleBinding, an ImageView, a LinearLayout, a ListView, a TextView and a plain
 * View. inflate loads R.layout.activity_game_download_manage and passes the root to bind. bind
 * looks the children up in order and either builds the binding or throws on the first missing ID,
 * following the same flow as the game detail binding.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltetia.cartoon.R;

public final class ActivityGameDownloadManageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LayoutTitleBinding icTitle;

  @NonNull
  public final ImageView ivAdReplace;

  @NonNull
  public final LinearLayout llGameRecommend;

  @NonNull
  public final ListView lvGame;

  @NonNull
  public final TextView tvBar;

  @NonNull
  public final View vLine4;

  private ActivityGameDownloadManageBinding(@NonNull RelativeLayout rootView,
      @NonNull LayoutTitleBinding icTitle, @NonNull ImageView ivAdReplace,
      @NonNull LinearLayout llGameRecommend, @NonNull ListView lvGame, @NonNull TextView tvBar,
      @NonNull View vLine4) {
    this.rootView = rootView;
    this.icTitle = icTitle;
    this.ivAdReplace = ivAdReplace;
    this.llGameRecommend = llGameRecommend;
    this.lvGame = lvGame;
    this.tvBar = tvBar;
    this.vLine4 = vLine4;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGameDownloadManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGameDownloadManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the returned view the layout root and attachment is done by hand, so a null
    // parent is allowed only with attachToParent false.
    View root = inflater.inflate(R.layout.activity_game_download_manage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @SuppressWarnings("null")
  @NonNull
  public static ActivityGameDownloadManageBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      // Worked case: if only lv_game is absent, the first three lookups pass, id stays at
      // R.id.lv_game, and the exception names that resource.
      id = R.id.ic_title;
      View icTitle = ViewBindings.findChildViewById(rootView, id);
      if (icTitle == null) {
        break missingId;
      }
      LayoutTitleBinding binding_icTitle = LayoutTitleBinding.bind(icTitle);

      id = R.id.iv_ad_replace;
      ImageView ivAdReplace = ViewBindings.findChildViewById(rootView, id);
      if (ivAdReplace == null) {
        break missingId;
      }

      id = R.id.ll_game_recommend;
      LinearLayout llGameRecommend = ViewBindings.findChildViewById(rootView, id);
      if (llGameRecommend == null) {
        break missingId;
      }

      id = R.id.lv_game;
      ListView lvGame = ViewBindings.findChildViewById(rootView, id);
      if (lvGame == null) {
        break missingId;
      }

      id = R.id.tv_bar;
      TextView tvBar = ViewBindings.findChildViewById(rootView, id);
      if (tvBar == null) {
        break missingId;
      }

      id = R.id.v_line4;
      View vLine4 = ViewBindings.findChildViewById(rootView, id);
      if (vLine4 == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed; the cast requires the layout root to be a
      // RelativeLayout.
      return new ActivityGameDownloadManageBinding((RelativeLayout) rootView, binding_icTitle,
          ivAdReplace, llGameRecommend, lvGame, tvBar, vLine4);
    }
    // Uses the ID left by the failing check; the local variable and the block label share a name
    // without clashing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
