/*
 * Binds the game recommendation item layout, which has a RelativeLayout root, a picture ImageView,
 * a corner overlay ImageView and a name TextView. Unlike the other recommend bindings, the picture
 * is held as a plain ImageView, so any ImageView subclass in the layout satisfies it. Inflation
 * goes through bind, which checks each required child in turn and throws on the first one missing,
 * so a returned binding never has null fields.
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

import com.soltetia.cartoon.R;

public final class HlvGameRecommendItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivCartoonPic;

  @NonNull
  public final ImageView ivCoverCorners;

  @NonNull
  public final TextView tvCartoonName;

  private HlvGameRecommendItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivCartoonPic, @NonNull ImageView ivCoverCorners,
      @NonNull TextView tvCartoonName) {
    this.rootView = rootView;
    this.ivCartoonPic = ivCartoonPic;
    this.ivCoverCorners = ivCoverCorners;
    this.tvCartoonName = tvCartoonName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HlvGameRecommendItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HlvGameRecommendItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument means only layout params come from parent. The root is attached
    // afterwards when asked, which requires parent to be non-null in that case.
    View root = inflater.inflate(R.layout.hlv_game_recommend_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HlvGameRecommendItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Checks run picture, then corners, then name. If the layout lacked only tv_cartoon_name, the
    // first two lookups pass and id is R.id.tv_cartoon_name when the block is left.
    missingId: {
      id = R.id.iv_cartoon_pic;
      ImageView ivCartoonPic = ViewBindings.findChildViewById(rootView, id);
      if (ivCartoonPic == null) {
        break missingId;
      }

      id = R.id.iv_cover_corners;
      ImageView ivCoverCorners = ViewBindings.findChildViewById(rootView, id);
      if (ivCoverCorners == null) {
        break missingId;
      }

      id = R.id.tv_cartoon_name;
      TextView tvCartoonName = ViewBindings.findChildViewById(rootView, id);
      if (tvCartoonName == null) {
        break missingId;
      }

      // The root must itself be a RelativeLayout; the cast throws otherwise, even when all
      // children were found.
      return new HlvGameRecommendItemBinding((RelativeLayout) rootView, ivCartoonPic,
          ivCoverCorners, tvCartoonName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
