/*
 * Binds the view_game_packet_more layout, a RelativeLayout root holding a spacer view and a text
 * view. inflate builds the tree and passes its root to bind. bind finds the two children by id and
 * reuses the root itself as rlLookMore, throwing NullPointerException with the resource name if a
 * child is absent.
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

public final class ViewGamePacketMoreBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View lineSpace;

  /**
   * Refers to the same object as getRoot(), not to a separate child.
   */
  @NonNull
  public final RelativeLayout rlLookMore;

  @NonNull
  public final TextView tvLookMore;

  private ViewGamePacketMoreBinding(@NonNull RelativeLayout rootView, @NonNull View lineSpace,
      @NonNull RelativeLayout rlLookMore, @NonNull TextView tvLookMore) {
    this.rootView = rootView;
    this.lineSpace = lineSpace;
    this.rlLookMore = rlLookMore;
    this.tvLookMore = tvLookMore;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGamePacketMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGamePacketMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, since addView is called on it directly.
    View root = inflater.inflate(R.layout.view_game_packet_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGamePacketMoreBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.line_space;
      View lineSpace = ViewBindings.findChildViewById(rootView, id);
      if (lineSpace == null) {
        break missingId;
      }

      // The root carries this id, so it is taken by cast instead of lookup, because
      // ViewBindings.findChildViewById searches only below the root. A root that is not a
      // RelativeLayout throws ClassCastException here, before tv_look_more is checked.
      RelativeLayout rlLookMore = (RelativeLayout) rootView;

      id = R.id.tv_look_more;
      TextView tvLookMore = ViewBindings.findChildViewById(rootView, id);
      if (tvLookMore == null) {
        break missingId;
      }

      return new ViewGamePacketMoreBinding((RelativeLayout) rootView, lineSpace, rlLookMore,
          tvLookMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
