/*
 * Binds video_home_item_subject_banner, a ConstraintLayout root holding a single
 * PreviewVideoPlayer under id video_player. Callers inflate through either overload or bind an
 * existing tree. Either way, bind must find the player or it throws.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.common.view.video.PreviewVideoPlayer;

public final class VideoHomeItemSubjectBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Public and final: callers reach the player directly, and the reference never changes after
   * bind.
   */
  @NonNull
  public final PreviewVideoPlayer videoPlayer;

  private VideoHomeItemSubjectBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull PreviewVideoPlayer videoPlayer) {
    this.rootView = rootView;
    this.videoPlayer = videoPlayer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoHomeItemSubjectBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoHomeItemSubjectBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.video_home_item_subject_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoHomeItemSubjectBannerBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.video_player;
      // The lookup searches below the root by id, and the result type comes from the variable, so
      // the view under video_player must be a PreviewVideoPlayer.
      PreviewVideoPlayer videoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayer == null) {
        break missingId;
      }

      return new VideoHomeItemSubjectBannerBinding((ConstraintLayout) rootView, videoPlayer);
    }
    // Reached only when the player lookup returned null; the message then carries video_player's
    // full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
