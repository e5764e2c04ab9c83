/*
 * Binds the view_game_recommend layout: a RelativeLayout root with a divider, a Fresco
 * SimpleDraweeView cover and two text views. inflate produces the tree, and bind collects the
 * children by id in a fixed order, reusing the root as rlGameRecommend. It then builds the
 * binding, whose fields stay fixed. The first child not found causes a NullPointerException naming
 * its id.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.soltetia.cartoon.R;

public final class ViewGameRecommendBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View line;

  @NonNull
  public final RelativeLayout rlGameRecommend;

  /**
   * Typed as Fresco's SimpleDraweeView, so the layout must declare that class for this id or the
   * assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final SimpleDraweeView sdvGameRecommendCover;

  @NonNull
  public final TextView tvGameName;

  @NonNull
  public final TextView tvGameType;

  private ViewGameRecommendBinding(@NonNull RelativeLayout rootView, @NonNull View line,
      @NonNull RelativeLayout rlGameRecommend, @NonNull SimpleDraweeView sdvGameRecommendCover,
      @NonNull TextView tvGameName, @NonNull TextView tvGameType) {
    this.rootView = rootView;
    this.line = line;
    this.rlGameRecommend = rlGameRecommend;
    this.sdvGameRecommendCover = sdvGameRecommendCover;
    this.tvGameName = tvGameName;
    this.tvGameType = tvGameType;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGameRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGameRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached from the parent and added only when attachToParent is true, which then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.view_game_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGameRecommendBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      // rlGameRecommend is the root itself, cast rather than searched for, so it and getRoot()
      // return the same RelativeLayout.
      RelativeLayout rlGameRecommend = (RelativeLayout) rootView;

      id = R.id.sdv_game_recommend_cover;
      SimpleDraweeView sdvGameRecommendCover = ViewBindings.findChildViewById(rootView, id);
      if (sdvGameRecommendCover == null) {
        break missingId;
      }

      id = R.id.tv_game_name;
      TextView tvGameName = ViewBindings.findChildViewById(rootView, id);
      if (tvGameName == null) {
        break missingId;
      }

      id = R.id.tv_game_type;
      TextView tvGameType = ViewBindings.findChildViewById(rootView, id);
      if (tvGameType == null) {
        break missingId;
      }

      return new ViewGameRecommendBinding((RelativeLayout) rootView, line, rlGameRecommend,
          sdvGameRecommendCover, tvGameName, tvGameType);
    }
    // id is the last one assigned before the break. For example, a missing tv_game_type reports
    // that name once line, the root cast and the cover have passed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
