/*
 * Connects the views of the game circle list layout to typed fields: a title include with its own
 * binding, a list view and a swipe-refresh container. inflate creates the view tree from the
 * layout resource and always finishes through bind, which checks the children by id one after
 * another. The binding is returned only if all three are present; otherwise an exception names the
 * first one missing. Each field is final and public, so callers read the views directly after
 * binding.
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

public final class ActivityGameCircleListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LayoutTitleBinding icTitle;

  @NonNull
  public final ListView lvGameCircleList;

  @NonNull
  public final SwipeRefreshLayout srlGameCircleList;

  private ActivityGameCircleListBinding(@NonNull RelativeLayout rootView,
      @NonNull LayoutTitleBinding icTitle, @NonNull ListView lvGameCircleList,
      @NonNull SwipeRefreshLayout srlGameCircleList) {
    this.rootView = rootView;
    this.icTitle = icTitle;
    this.lvGameCircleList = lvGameCircleList;
    this.srlGameCircleList = srlGameCircleList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGameCircleListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is created standalone and not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGameCircleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params; attach is false here, so the root is added to
    // the parent only by the explicit addView when requested.
    View root = inflater.inflate(R.layout.activity_game_circle_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGameCircleListBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block with its id still set.
    int id;
    missingId: {
      id = R.id.ic_title;
      View icTitle = ViewBindings.findChildViewById(rootView, id);
      if (icTitle == null) {
        break missingId;
      }
      // The title view is wrapped in its nested binding before the remaining lookups run.
      LayoutTitleBinding binding_icTitle = LayoutTitleBinding.bind(icTitle);

      // The list is checked before the refresh container, so if both are missing the list's id is
      // the one reported.
      id = R.id.lv_game_circle_list;
      ListView lvGameCircleList = ViewBindings.findChildViewById(rootView, id);
      if (lvGameCircleList == null) {
        break missingId;
      }

      id = R.id.srl_game_circle_list;
      SwipeRefreshLayout srlGameCircleList = ViewBindings.findChildViewById(rootView, id);
      if (srlGameCircleList == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails this cast with ClassCastException, after all
      // three children were found.
      return new ActivityGameCircleListBinding((RelativeLayout) rootView, binding_icTitle,
          lvGameCircleList, srlGameCircleList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The missing child is reported as a NullPointerException carrying its resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
