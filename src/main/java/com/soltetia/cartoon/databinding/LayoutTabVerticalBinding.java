/*
 * Holds a typed reference to the vertical-tab layout's title text under a RelativeLayout root. The
 * inflate overloads inflate it without attaching, add it to a parent only on request, and pass the
 * root to bind. bind checks the single title id and throws a NullPointerException naming it if
 * that view is absent.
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

public final class LayoutTabVerticalBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvTabTitle;

  private LayoutTabVerticalBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvTabTitle) {
    this.rootView = rootView;
    this.tvTabTitle = tvTabTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTabVerticalBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is returned detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTabVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching, so root is the layout itself. With attachToParent
    // true, a null parent makes addView throw.
    View root = inflater.inflate(R.layout.layout_tab_vertical, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTabVerticalBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Only one id is checked, so a failure here always reports tv_tab_title.
    missingId: {
      id = R.id.tv_tab_title;
      TextView tvTabTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTabTitle == null) {
        break missingId;
      }

      // The cast assumes a RelativeLayout root; any other view type throws ClassCastException.
      return new LayoutTabVerticalBinding((RelativeLayout) rootView, tvTabTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName makes the message carry the id's name instead of its number.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
