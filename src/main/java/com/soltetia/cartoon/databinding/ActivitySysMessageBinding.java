/*
 * Binds the activity_sys_message layout: a RelativeLayout root with an included title, a divider
 * view, a select-all container and its text, a ListView and a SwipeRefreshLayout. inflate builds
 * the tree and hands it to bind. bind resolves the six children in order, wraps the included title
 * in its own LayoutTitleBinding, and throws with the name of the first id it cannot find.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltetia.cartoon.R;

public final class ActivitySysMessageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LayoutTitleBinding icTitle;

  @NonNull
  public final View line;

  @NonNull
  public final RelativeLayout llSelectAll;

  @NonNull
  public final ListView lvSysMessage;

  @NonNull
  public final SwipeRefreshLayout srlSysMessage;

  @NonNull
  public final TextView tvSelectAll;

  private ActivitySysMessageBinding(@NonNull RelativeLayout rootView,
      @NonNull LayoutTitleBinding icTitle, @NonNull View line, @NonNull RelativeLayout llSelectAll,
      @NonNull ListView lvSysMessage, @NonNull SwipeRefreshLayout srlSysMessage,
      @NonNull TextView tvSelectAll) {
    this.rootView = rootView;
    this.icTitle = icTitle;
    this.line = line;
    this.llSelectAll = llSelectAll;
    this.lvSysMessage = lvSysMessage;
    this.srlSysMessage = srlSysMessage;
    this.tvSelectAll = tvSelectAll;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySysMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySysMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_sys_message, parent, false);
    // Adding happens after detached inflation, so the parent must be non-null when attachToParent
    // is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySysMessageBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block and its id is reported below.
    int id;
    missingId: {
      id = R.id.ic_title;
      View icTitle = ViewBindings.findChildViewById(rootView, id);
      if (icTitle == null) {
        break missingId;
      }
      // The title is bound as soon as it is found, ahead of the other lookups, so the nested
      // binding's own work runs before line or the list are searched for.
      LayoutTitleBinding binding_icTitle = LayoutTitleBinding.bind(icTitle);

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.ll_select_all;
      RelativeLayout llSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (llSelectAll == null) {
        break missingId;
      }

      id = R.id.lv_sys_message;
      // The lookup matches the id at any depth below the root, so it does not matter how the list
      // and srlSysMessage are nested.
      ListView lvSysMessage = ViewBindings.findChildViewById(rootView, id);
      if (lvSysMessage == null) {
        break missingId;
      }

      id = R.id.srl_sys_message;
      SwipeRefreshLayout srlSysMessage = ViewBindings.findChildViewById(rootView, id);
      if (srlSysMessage == null) {
        break missingId;
      }

      id = R.id.tv_select_all;
      TextView tvSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectAll == null) {
        break missingId;
      }

      // Each field holds the view found above. getRoot() returns the cast root, so a root that is
      // not a RelativeLayout fails here after all six lookups.
      return new ActivitySysMessageBinding((RelativeLayout) rootView, binding_icTitle, line,
          llSelectAll, lvSysMessage, srlSysMessage, tvSelectAll);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
