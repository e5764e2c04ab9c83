/*
 * Binds the view_media_controller layout, whose root is a FrameLayout. The layout holds a video
 * view, a circular progress indicator, play and pause images, a seek bar, current and total time
 * labels, and a screen-status button. inflate builds the tree and bind resolves eleven children by
 * id before constructing the binding. Twelve views are exposed as public fields, because viewBox
 * is the root itself rather than a looked-up child. Any missing id aborts bind with a
 * NullPointerException naming that id.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.common.view.CircularProgress;
import com.soltetia.cartoon.common.view.media.CommonVideoView;

/**
 * Only bind creates instances. Callers reach the views through the public final fields, which
 * never change after construction.
 */
public final class ViewMediaControllerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CircularProgress progressbar;

  @NonNull
  public final LinearLayout screenStatusBtn;

  @NonNull
  public final ImageView screenStatusImg;

  @NonNull
  public final LinearLayout videoControllerLayout;

  @NonNull
  public final TextView videoCurTime;

  @NonNull
  public final LinearLayout videoPauseBtn;

  @NonNull
  public final ImageView videoPauseImg;

  @NonNull
  public final ImageView videoPlayImg;

  @NonNull
  public final SeekBar videoSeekBar;

  @NonNull
  public final TextView videoTotalTime;

  @NonNull
  public final CommonVideoView videoView;

  /**
   * Not looked up by id: it is the root FrameLayout, assigned in bind by casting rootView.
   */
  @NonNull
  public final FrameLayout viewBox;

  /**
   * Receives the root twice, once as rootView and once as viewBox, and stores both.
   */
  private ViewMediaControllerBinding(@NonNull FrameLayout rootView,
      @NonNull CircularProgress progressbar, @NonNull LinearLayout screenStatusBtn,
      @NonNull ImageView screenStatusImg, @NonNull LinearLayout videoControllerLayout,
      @NonNull TextView videoCurTime, @NonNull LinearLayout videoPauseBtn,
      @NonNull ImageView videoPauseImg, @NonNull ImageView videoPlayImg,
      @NonNull SeekBar videoSeekBar, @NonNull TextView videoTotalTime,
      @NonNull CommonVideoView videoView, @NonNull FrameLayout viewBox) {
    this.rootView = rootView;
    this.progressbar = progressbar;
    this.screenStatusBtn = screenStatusBtn;
    this.screenStatusImg = screenStatusImg;
    this.videoControllerLayout = videoControllerLayout;
    this.videoCurTime = videoCurTime;
    this.videoPauseBtn = videoPauseBtn;
    this.videoPauseImg = videoPauseImg;
    this.videoPlayImg = videoPlayImg;
    this.videoSeekBar = videoSeekBar;
    this.videoTotalTime = videoTotalTime;
    this.videoView = videoView;
    this.viewBox = viewBox;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMediaControllerBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the returned root is detached and has no container layout params until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMediaControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attachToParent is true. That way root stays the
    // inflated FrameLayout rather than the parent, and attachment happens in the addView call
    // below.
    View root = inflater.inflate(R.layout.view_media_controller, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; otherwise this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMediaControllerBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      // The children are searched in this fixed order, so only the first missing one is ever named
      // in the exception.
      id = R.id.progressbar;
      CircularProgress progressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.screen_status_btn;
      LinearLayout screenStatusBtn = ViewBindings.findChildViewById(rootView, id);
      if (screenStatusBtn == null) {
        break missingId;
      }

      id = R.id.screen_status_img;
      ImageView screenStatusImg = ViewBindings.findChildViewById(rootView, id);
      if (screenStatusImg == null) {
        break missingId;
      }

      id = R.id.video_controller_layout;
      LinearLayout videoControllerLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoControllerLayout == null) {
        break missingId;
      }

      id = R.id.video_cur_time;
      TextView videoCurTime = ViewBindings.findChildViewById(rootView, id);
      if (videoCurTime == null) {
        break missingId;
      }

      id = R.id.video_pause_btn;
      LinearLayout videoPauseBtn = ViewBindings.findChildViewById(rootView, id);
      if (videoPauseBtn == null) {
        break missingId;
      }

      id = R.id.video_pause_img;
      ImageView videoPauseImg = ViewBindings.findChildViewById(rootView, id);
      if (videoPauseImg == null) {
        break missingId;
      }

      id = R.id.video_play_img;
      ImageView videoPlayImg = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayImg == null) {
        break missingId;
      }

      id = R.id.video_seek_bar;
      SeekBar videoSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (videoSeekBar == null) {
        break missingId;
      }

      id = R.id.video_total_time;
      TextView videoTotalTime = ViewBindings.findChildViewById(rootView, id);
      if (videoTotalTime == null) {
        break missingId;
      }

      id = R.id.video_view;
      CommonVideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // rootView is cast to FrameLayout here and again for the constructor. A root of another type
      // throws ClassCastException only after all eleven lookups have succeeded.
      FrameLayout viewBox = (FrameLayout) rootView;

      return new ViewMediaControllerBinding((FrameLayout) rootView, progressbar, screenStatusBtn,
          screenStatusImg, videoControllerLayout, videoCurTime, videoPauseBtn, videoPauseImg,
          videoPlayImg, videoSeekBar, videoTotalTime, videoView, viewBox);
    }
    // The int id is turned into its full resource name so the message identifies the view, not
    // just a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
