/*
 * Gives typed access to the views of the activity_game_fine layout: an included title bar, a
 * ListView and a SwipeRefreshLayout under a RelativeLayout root. Both inflate overloads build the
 * view tree and pass it to bind. bind looks up each required child by id in a fixed order and
 * either returns a fully filled holder or throws, naming the first id it could not find. Every
 * field is final, so nothing is looked up again once bind returns.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltetia.cartoon.R;

public final class ActivityGameFineBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Exposed as the nested binding of the included title layout rather than as a plain View.
   */
  @NonNull
  public final LayoutTitleBinding icTitle;

  @NonNull
  public final ListView lvGameFine;

  @NonNull
  public final SwipeRefreshLayout srlGameFine;

  private ActivityGameFineBinding(@NonNull RelativeLayout rootView,
      @NonNull LayoutTitleBinding icTitle, @NonNull ListView lvGameFine,
      @NonNull SwipeRefreshLayout srlGameFine) {
    this.rootView = rootView;
    this.icTitle = icTitle;
    this.lvGameFine = lvGameFine;
    this.srlGameFine = srlGameFine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGameFineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGameFineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here: parent only supplies layout params, and the attaching is
    // done by addView below, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_game_fine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGameFineBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.ic_title;
      View icTitle = ViewBindings.findChildViewById(rootView, id);
      if (icTitle == null) {
        break missingId;
      }
      LayoutTitleBinding binding_icTitle = LayoutTitleBinding.bind(icTitle);

      // Example: if lv_game_fine is absent, id already holds R.id.lv_game_fine when the break
      // runs, so the error names that view and srl_game_fine is never looked up.
      id = R.id.lv_game_fine;
      ListView lvGameFine = ViewBindings.findChildViewById(rootView, id);
      if (lvGameFine == null) {
        break missingId;
      }

      id = R.id.srl_game_fine;
      SwipeRefreshLayout srlGameFine = ViewBindings.findChildViewById(rootView, id);
      if (srlGameFine == null) {
        break missingId;
      }

      return new ActivityGameFineBinding((RelativeLayout) rootView, binding_icTitle, lvGameFine,
          srlGameFine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
