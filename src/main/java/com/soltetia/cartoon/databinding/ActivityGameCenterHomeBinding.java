/*
 * Connects the views of the game center home layout to typed fields: a title include wrapped in
 * its own binding, a list view and a swipe-refresh container. inflate builds the view tree from
 * the layout resource and passes the root to bind. bind looks up the three children by id in the
 * order title, list, refresh, and stops at the first one that is missing. The binding is immutable
 * after construction, and getRoot returns the same RelativeLayout passed to bind.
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

public final class ActivityGameCenterHomeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LayoutTitleBinding icTitle;

  @NonNull
  public final ListView lvGameHome;

  @NonNull
  public final SwipeRefreshLayout srlGameHome;

  private ActivityGameCenterHomeBinding(@NonNull RelativeLayout rootView,
      @NonNull LayoutTitleBinding icTitle, @NonNull ListView lvGameHome,
      @NonNull SwipeRefreshLayout srlGameHome) {
    this.rootView = rootView;
    this.icTitle = icTitle;
    this.lvGameHome = lvGameHome;
    this.srlGameHome = srlGameHome;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGameCenterHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, which never reaches the addView call.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGameCenterHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and adding manually keeps the root unattached unless the
    // caller asks for it.
    View root = inflater.inflate(R.layout.activity_game_center_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGameCenterHomeBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block with its id still set.
    int id;
    missingId: {
      id = R.id.ic_title;
      View icTitle = ViewBindings.findChildViewById(rootView, id);
      if (icTitle == null) {
        break missingId;
      }
      // The title include gets its own binding over the found view, built before the list is
      // looked up.
      LayoutTitleBinding binding_icTitle = LayoutTitleBinding.bind(icTitle);

      id = R.id.lv_game_home;
      ListView lvGameHome = ViewBindings.findChildViewById(rootView, id);
      if (lvGameHome == null) {
        break missingId;
      }

      id = R.id.srl_game_home;
      SwipeRefreshLayout srlGameHome = ViewBindings.findChildViewById(rootView, id);
      if (srlGameHome == null) {
        break missingId;
      }

      // The cast assumes a RelativeLayout root; the children are checked before it, so a missing
      // view is reported before a wrong root type.
      return new ActivityGameCenterHomeBinding((RelativeLayout) rootView, binding_icTitle,
          lvGameHome, srlGameHome);
    }
    // If, for example, only the refresh view is absent, the first two lookups succeed and id still
    // holds the refresh view's id, so its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
