/*
 * Binds the view_game_fine_head layout, a RelativeLayout root with one required child, vLine.
 * inflate builds the tree, and bind either returns the binding or throws a NullPointerException
 * naming v_line.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltetia.cartoon.R;

public final class ViewGameFineHeadBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View vLine;

  private ViewGameFineHeadBinding(@NonNull RelativeLayout rootView, @NonNull View vLine) {
    this.rootView = rootView;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGameFineHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGameFineHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false, this returns the RelativeLayout root itself; parent only
    // informs the layout params.
    View root = inflater.inflate(R.layout.view_game_fine_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGameFineHeadBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.v_line;
      // The lookup searches only below rootView, so a root that itself has the id v_line does not
      // count.
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      return new ViewGameFineHeadBinding((RelativeLayout) rootView, vLine);
    }
    // Reached only through the break, when vLine is null; getResourceName turns the int id back
    // into its package:id/v_line name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
