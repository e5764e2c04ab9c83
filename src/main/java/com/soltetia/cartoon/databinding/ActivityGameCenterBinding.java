/*
 * Connects the views of the game center layout to typed fields: a title include, wrapped in its
 * own binding, and a list view. inflate turns the layout resource into a view tree and hands the
 * root to bind. bind looks up the title and then the list by id, and returns a new instance only
 * if both are found.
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

public final class ActivityGameCenterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LayoutTitleBinding icTitle;

  @NonNull
  public final ListView lvGame;

  private ActivityGameCenterBinding(@NonNull RelativeLayout rootView,
      @NonNull LayoutTitleBinding icTitle, @NonNull ListView lvGame) {
    this.rootView = rootView;
    this.icTitle = icTitle;
    this.lvGame = lvGame;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGameCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent, so the returned root is detached and the caller must
    // add it to the hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGameCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_game_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGameCenterBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block with its id still set.
    int id;
    missingId: {
      id = R.id.ic_title;
      View icTitle = ViewBindings.findChildViewById(rootView, id);
      if (icTitle == null) {
        break missingId;
      }
      // The nested title binding is created as soon as the include is found, before the list
      // lookup.
      LayoutTitleBinding binding_icTitle = LayoutTitleBinding.bind(icTitle);

      id = R.id.lv_game;
      ListView lvGame = ViewBindings.findChildViewById(rootView, id);
      if (lvGame == null) {
        break missingId;
      }

      // Both children were found, so the root is cast to RelativeLayout; a layout with a different
      // root type would fail at this cast.
      return new ActivityGameCenterBinding((RelativeLayout) rootView, binding_icTitle, lvGame);
    }
    // If the title is missing, id still holds its id, and the lookup of the list never ran.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
