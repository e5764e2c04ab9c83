/*
 * Binds the activity_game_web layout, a LinearLayout root holding a single GameWebView. Either
 * inflate overload creates the tree and passes it to bind, which either finds the web view by id
 * and returns the holder or throws with that id's resource name.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.common.view.GameWebView;

public final class ActivityGameWebBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GameWebView gameWeb;

  private ActivityGameWebBinding(@NonNull LinearLayout rootView, @NonNull GameWebView gameWeb) {
    this.rootView = rootView;
    this.gameWeb = gameWeb;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGameWebBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGameWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation; the attach, when requested, happens
    // through addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_game_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGameWebBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // This is the only required child, so id can only ever hold R.id.game_web when the break is
      // taken.
      id = R.id.game_web;
      GameWebView gameWeb = ViewBindings.findChildViewById(rootView, id);
      if (gameWeb == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new ActivityGameWebBinding((LinearLayout) rootView, gameWeb);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
