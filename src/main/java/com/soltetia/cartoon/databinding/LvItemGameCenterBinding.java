/*
 * Binds one list-item layout with a RelativeLayout root to five typed fields: an image, a plain
 * View and three text views. inflate creates the hierarchy and delegates to bind, which finds each
 * view by id and either returns a new binding or throws naming the first id that is absent. The
 * fields are final and public, so callers read and update the views directly.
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

public final class LvItemGameCenterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivGamePic;

  /**
   * Held only as a View; bind puts no type requirement on it beyond that.
   */
  @NonNull
  public final View lineAll;

  @NonNull
  public final TextView tvDownload;

  @NonNull
  public final TextView tvGameName;

  @NonNull
  public final TextView tvInfo;

  /**
   * Reachable only through bind, so every stored reference is non-null.
   */
  private LvItemGameCenterBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivGamePic,
      @NonNull View lineAll, @NonNull TextView tvDownload, @NonNull TextView tvGameName,
      @NonNull TextView tvInfo) {
    this.rootView = rootView;
    this.ivGamePic = ivGamePic;
    this.lineAll = lineAll;
    this.tvDownload = tvDownload;
    this.tvGameName = tvGameName;
    this.tvInfo = tvInfo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LvItemGameCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing a parent gives the inflated root layout params matched to that parent; attachToParent
   * true with a null parent fails at addView.
   */
  @NonNull
  public static LvItemGameCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.lv_item_game_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects the RelativeLayout root of this layout; the five ids are looked up below rootView, not
   * on rootView itself.
   */
  @NonNull
  public static LvItemGameCenterBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      // Checked in this order, for example with iv_game_pic present and line_all absent the error
      // names line_all and later ids are never checked.
      id = R.id.iv_game_pic;
      ImageView ivGamePic = ViewBindings.findChildViewById(rootView, id);
      if (ivGamePic == null) {
        break missingId;
      }

      id = R.id.line_all;
      View lineAll = ViewBindings.findChildViewById(rootView, id);
      if (lineAll == null) {
        break missingId;
      }

      id = R.id.tv_download;
      TextView tvDownload = ViewBindings.findChildViewById(rootView, id);
      if (tvDownload == null) {
        break missingId;
      }

      id = R.id.tv_game_name;
      TextView tvGameName = ViewBindings.findChildViewById(rootView, id);
      if (tvGameName == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      // Executed only once all five views are found; a non-RelativeLayout root throws
      // ClassCastException here.
      return new LvItemGameCenterBinding((RelativeLayout) rootView, ivGamePic, lineAll, tvDownload,
          tvGameName, tvInfo);
    }
    // getResourceName gives the textual id so the exception message identifies which view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
