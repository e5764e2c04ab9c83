/*
 * Binds the short_video_pager_item layout: a RelativeLayout root holding twenty-one named
 * children, namely eight ImageViews, five TextViews, four LinearLayouts, two RelativeLayouts, a
 * SeekBar and a ViewStub. Both inflate overloads end in bind, which looks the children up one by
 * one in a fixed order inside a labeled block. It constructs the holder only after every lookup
 * succeeds. The result keeps one final reference per child, so later code reaches them without
 * repeated searches, and getRoot gives back the same RelativeLayout that was bound.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltetia.cartoon.R;

public final class ShortVideoPagerItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backTiny;

  @NonNull
  public final TextView current;

  @NonNull
  public final ImageView fullscreen;

  @NonNull
  public final ImageView ivCollect;

  @NonNull
  public final ImageView ivDragProgressBg;

  @NonNull
  public final ImageView ivMute;

  @NonNull
  public final LinearLayout layoutBottom;

  @NonNull
  public final LinearLayout layoutTop;

  @NonNull
  public final LinearLayout llAction;

  @NonNull
  public final LinearLayout llTime;

  @NonNull
  public final ImageView loading;

  /**
   * A SeekBar carries its own progress value and range; the binding only stores the reference and
   * sets none of them.
   */
  @NonNull
  public final SeekBar progress;

  @NonNull
  public final ImageView start;

  @NonNull
  public final RelativeLayout surfaceContainer;

  @NonNull
  public final RelativeLayout thumb;

  @NonNull
  public final ImageView thumbImage;

  @NonNull
  public final TextView total;

  @NonNull
  public final TextView tvCollect;

  @NonNull
  public final TextView tvPrograms;

  @NonNull
  public final TextView tvProgressTime;

  /**
   * Holds the ViewStub itself. Once the stub is inflated, Android replaces it in the hierarchy
   * with the inflated view, so this field then points at a detached stub, and a second inflate on
   * it throws IllegalStateException.
   */
  @NonNull
  public final ViewStub vsError;

  /**
   * Private, so instances come only from bind, which has already checked that each argument is
   * non-null; the constructor only stores them.
   */
  private ShortVideoPagerItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView backTiny, @NonNull TextView current, @NonNull ImageView fullscreen,
      @NonNull ImageView ivCollect, @NonNull ImageView ivDragProgressBg,
      @NonNull ImageView ivMute, @NonNull LinearLayout layoutBottom,
      @NonNull LinearLayout layoutTop, @NonNull LinearLayout llAction,
      @NonNull LinearLayout llTime, @NonNull ImageView loading, @NonNull SeekBar progress,
      @NonNull ImageView start, @NonNull RelativeLayout surfaceContainer,
      @NonNull RelativeLayout thumb, @NonNull ImageView thumbImage, @NonNull TextView total,
      @NonNull TextView tvCollect, @NonNull TextView tvPrograms,
      @NonNull TextView tvProgressTime, @NonNull ViewStub vsError) {
    this.rootView = rootView;
    this.backTiny = backTiny;
    this.current = current;
    this.fullscreen = fullscreen;
    this.ivCollect = ivCollect;
    this.ivDragProgressBg = ivDragProgressBg;
    this.ivMute = ivMute;
    this.layoutBottom = layoutBottom;
    this.layoutTop = layoutTop;
    this.llAction = llAction;
    this.llTime = llTime;
    this.loading = loading;
    this.progress = progress;
    this.start = start;
    this.surfaceContainer = surfaceContainer;
    this.thumb = thumb;
    this.thumbImage = thumbImage;
    this.total = total;
    this.tvCollect = tvCollect;
    this.tvPrograms = tvPrograms;
    this.tvProgressTime = tvProgressTime;
    this.vsError = vsError;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShortVideoPagerItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is left detached and its layout_ attributes get
    // no params until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShortVideoPagerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is kept out of the inflater call and done with addView below, while the parent
    // still supplies layout params for the root.
    View root = inflater.inflate(R.layout.short_video_pager_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in declaration order, so when several children are missing only the first one met
   * is named. With both thumb and total absent, the block breaks at R.id.thumb and the message
   * reports thumb. findChildViewById searches beneath rootView, not rootView itself.
   */
  @NonNull
  public static ShortVideoPagerItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.back_tiny;
      ImageView backTiny = ViewBindings.findChildViewById(rootView, id);
      if (backTiny == null) {
        break missingId;
      }

      id = R.id.current;
      TextView current = ViewBindings.findChildViewById(rootView, id);
      if (current == null) {
        break missingId;
      }

      id = R.id.fullscreen;
      ImageView fullscreen = ViewBindings.findChildViewById(rootView, id);
      if (fullscreen == null) {
        break missingId;
      }

      id = R.id.iv_collect;
      ImageView ivCollect = ViewBindings.findChildViewById(rootView, id);
      if (ivCollect == null) {
        break missingId;
      }

      id = R.id.iv_drag_progress_bg;
      ImageView ivDragProgressBg = ViewBindings.findChildViewById(rootView, id);
      if (ivDragProgressBg == null) {
        break missingId;
      }

      id = R.id.iv_mute;
      ImageView ivMute = ViewBindings.findChildViewById(rootView, id);
      if (ivMute == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      LinearLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.layout_top;
      LinearLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.ll_action;
      LinearLayout llAction = ViewBindings.findChildViewById(rootView, id);
      if (llAction == null) {
        break missingId;
      }

      id = R.id.ll_time;
      LinearLayout llTime = ViewBindings.findChildViewById(rootView, id);
      if (llTime == null) {
        break missingId;
      }

      id = R.id.loading;
      ImageView loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.progress;
      SeekBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.start;
      ImageView start = ViewBindings.findChildViewById(rootView, id);
      if (start == null) {
        break missingId;
      }

      id = R.id.surface_container;
      RelativeLayout surfaceContainer = ViewBindings.findChildViewById(rootView, id);
      if (surfaceContainer == null) {
        break missingId;
      }

      id = R.id.thumb;
      RelativeLayout thumb = ViewBindings.findChildViewById(rootView, id);
      if (thumb == null) {
        break missingId;
      }

      id = R.id.thumbImage;
      ImageView thumbImage = ViewBindings.findChildViewById(rootView, id);
      if (thumbImage == null) {
        break missingId;
      }

      id = R.id.total;
      TextView total = ViewBindings.findChildViewById(rootView, id);
      if (total == null) {
        break missingId;
      }

      id = R.id.tv_collect;
      TextView tvCollect = ViewBindings.findChildViewById(rootView, id);
      if (tvCollect == null) {
        break missingId;
      }

      id = R.id.tv_programs;
      TextView tvPrograms = ViewBindings.findChildViewById(rootView, id);
      if (tvPrograms == null) {
        break missingId;
      }

      id = R.id.tv_progress_time;
      TextView tvProgressTime = ViewBindings.findChildViewById(rootView, id);
      if (tvProgressTime == null) {
        break missingId;
      }

      // ViewStub removes itself from its parent when inflated, so bind must run before the stub is
      // inflated for this lookup to find it.
      id = R.id.vs_error;
      ViewStub vsError = ViewBindings.findChildViewById(rootView, id);
      if (vsError == null) {
        break missingId;
      }

      // The root is cast only after every child is found, so a root that is not a RelativeLayout
      // fails with ClassCastException instead of the missing-view message.
      return new ShortVideoPagerItemBinding((RelativeLayout) rootView, backTiny, current,
          fullscreen, ivCollect, ivDragProgressBg, ivMute, layoutBottom, layoutTop, llAction,
          llTime, loading, progress, start, surfaceContainer, thumb, thumbImage, total, tvCollect,
          tvPrograms, tvProgressTime, vsError);
    }
    // Reached only through a break. id still holds the first missing child's id, and
    // getResourceName turns it into the package:type/name form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
