/*
 * Binds a collected-item alert row and exposes five typed children of a RelativeLayout root: a
 * drawee cover image, two ImageViews and two TextViews. The inflate overloads create the view tree
 * and then delegate to bind. bind resolves every child by id before it builds the binding, so a
 * missing child stops construction with an exception naming the first absent id. The fields are
 * final and set once in the private constructor, and the binding keeps no other state.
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

public final class HlvDhcaCollectAlertBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SimpleDraweeView ivCartoonPic;

  /**
   * Separate from the cover image; bind requires it as well, so a layout without iv_cover_corners
   * cannot be bound.
   */
  @NonNull
  public final ImageView ivCoverCorners;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final TextView tvCartoonName;

  @NonNull
  public final TextView tvCartoonUpdate;

  private HlvDhcaCollectAlertBinding(@NonNull RelativeLayout rootView,
      @NonNull SimpleDraweeView ivCartoonPic, @NonNull ImageView ivCoverCorners,
      @NonNull ImageView ivMore, @NonNull TextView tvCartoonName,
      @NonNull TextView tvCartoonUpdate) {
    this.rootView = rootView;
    this.ivCartoonPic = ivCartoonPic;
    this.ivCoverCorners = ivCoverCorners;
    this.ivMore = ivMore;
    this.tvCartoonName = tvCartoonName;
    this.tvCartoonUpdate = tvCartoonUpdate;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HlvDhcaCollectAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HlvDhcaCollectAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so parent only shapes layout params. Attaching is done by
    // hand so that the inflated root, not the parent, is passed to bind. A true attachToParent
    // with a null parent throws on addView.
    View root = inflater.inflate(R.layout.hlv_dhca_collect_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HlvDhcaCollectAlertBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The five lookups run in a fixed order. If both iv_more and tv_cartoon_update were absent, id
    // would be R.id.iv_more, because the third check breaks before the fifth runs; only the first
    // gap is reported.
    missingId: {
      id = R.id.iv_cartoon_pic;
      SimpleDraweeView ivCartoonPic = ViewBindings.findChildViewById(rootView, id);
      if (ivCartoonPic == null) {
        break missingId;
      }

      id = R.id.iv_cover_corners;
      ImageView ivCoverCorners = ViewBindings.findChildViewById(rootView, id);
      if (ivCoverCorners == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.tv_cartoon_name;
      TextView tvCartoonName = ViewBindings.findChildViewById(rootView, id);
      if (tvCartoonName == null) {
        break missingId;
      }

      id = R.id.tv_cartoon_update;
      TextView tvCartoonUpdate = ViewBindings.findChildViewById(rootView, id);
      if (tvCartoonUpdate == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded. The cast to RelativeLayout throws
      // ClassCastException if the layout root is some other type.
      return new HlvDhcaCollectAlertBinding((RelativeLayout) rootView, ivCartoonPic, ivCoverCorners,
          ivMore, tvCartoonName, tvCartoonUpdate);
    }
    // getResourceName turns the numeric id into its package:type/entry form for the message. It
    // throws if the id cannot be resolved in these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
