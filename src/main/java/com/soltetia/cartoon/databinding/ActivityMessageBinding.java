/*
 * Binds the activity_message layout, which holds a list view and an included title. inflate builds
 * the tree and calls bind, which looks up lv_message and then rl_title. The included view is
 * wrapped in an IncludeTitleBinding, and a missing id ends in a NullPointerException that names
 * it.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltetia.cartoon.R;

public final class ActivityMessageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ListView lvMessage;

  @NonNull
  public final IncludeTitleBinding rlTitle;

  private ActivityMessageBinding(@NonNull RelativeLayout rootView, @NonNull ListView lvMessage,
      @NonNull IncludeTitleBinding rlTitle) {
    this.rootView = rootView;
    this.lvMessage = lvMessage;
    this.rlTitle = rlTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so the layout root comes back; a non-null parent only
    // supplies layout params here.
    View root = inflater.inflate(R.layout.activity_message, parent, false);
    if (attachToParent) {
      // Throws if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMessageBinding bind(@NonNull View rootView) {
    // Updated before each lookup; when lv_message is missing, the message names lv_message and
    // rl_title is not checked.
    int id;
    missingId: {
      id = R.id.lv_message;
      ListView lvMessage = ViewBindings.findChildViewById(rootView, id);
      if (lvMessage == null) {
        break missingId;
      }

      id = R.id.rl_title;
      View rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }
      // Can throw if the included title layout lacks one of its own required views.
      IncludeTitleBinding binding_rlTitle = IncludeTitleBinding.bind(rlTitle);

      // The cast fails with ClassCastException unless the bound view is a RelativeLayout.
      return new ActivityMessageBinding((RelativeLayout) rootView, lvMessage, binding_rlTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
