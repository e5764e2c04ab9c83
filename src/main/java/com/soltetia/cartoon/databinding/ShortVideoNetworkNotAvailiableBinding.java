/*
 * Wraps the short_video_network_not_availiable layout, whose ConstraintLayout root holds a
 * description text and a retry text, in a holder with one final field per child. inflate builds
 * the tree, optionally adds it to a parent, and passes it to bind. bind resolves tvDesc and then
 * tvRetry, and returns the holder only when both exist.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltetia.cartoon.R;

public final class ShortVideoNetworkNotAvailiableBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvRetry;

  private ShortVideoNetworkNotAvailiableBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvDesc, @NonNull TextView tvRetry) {
    this.rootView = rootView;
    this.tvDesc = tvDesc;
    this.tvRetry = tvRetry;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShortVideoNetworkNotAvailiableBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes from the XML are not turned into layout
    // params, because there is no container to build them for.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShortVideoNetworkNotAvailiableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.short_video_network_not_availiable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShortVideoNetworkNotAvailiableBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_retry;
      TextView tvRetry = ViewBindings.findChildViewById(rootView, id);
      if (tvRetry == null) {
        break missingId;
      }

      // This cast throws ClassCastException, not the missing-view NullPointerException, if the
      // root of the passed tree is not a ConstraintLayout.
      return new ShortVideoNetworkNotAvailiableBinding((ConstraintLayout) rootView, tvDesc,
          tvRetry);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
