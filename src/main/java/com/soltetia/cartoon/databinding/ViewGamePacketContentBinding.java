/*
 * Binds the view_game_packet_content layout, a RelativeLayout with two TextViews,
 * gamePacketContentName and gamePacketContentNum. inflate creates the tree and bind fetches both
 * by id. bind returns a binding only when both exist; otherwise it throws a NullPointerException
 * naming the missing id.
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

import com.soltetia.cartoon.R;

public final class ViewGamePacketContentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView gamePacketContentName;

  @NonNull
  public final TextView gamePacketContentNum;

  private ViewGamePacketContentBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView gamePacketContentName, @NonNull TextView gamePacketContentNum) {
    this.rootView = rootView;
    this.gamePacketContentName = gamePacketContentName;
    this.gamePacketContentNum = gamePacketContentNum;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGamePacketContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGamePacketContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the RelativeLayout root for bind; any attaching is
    // done with addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.view_game_packet_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGamePacketContentBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.game_packet_content_name;
      // The name view is checked first, so when both TextViews are missing the error reports
      // game_packet_content_name.
      TextView gamePacketContentName = ViewBindings.findChildViewById(rootView, id);
      if (gamePacketContentName == null) {
        break missingId;
      }

      id = R.id.game_packet_content_num;
      TextView gamePacketContentNum = ViewBindings.findChildViewById(rootView, id);
      if (gamePacketContentNum == null) {
        break missingId;
      }

      // The root cast comes last, so a root that isn't a RelativeLayout throws ClassCastException
      // even after both lookups succeeded.
      return new ViewGamePacketContentBinding((RelativeLayout) rootView, gamePacketContentName,
          gamePacketContentNum);
    }
    // id is the one whose lookup came back null, and getResourceName expands it to its full
    // package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
