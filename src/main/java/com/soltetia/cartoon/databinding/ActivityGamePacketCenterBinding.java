/*
 * Binds the activity_game_packet_center layout to typed fields: a title include, a ListView and a
 * SwipeRefreshLayout inside a RelativeLayout root. A caller either inflates the layout through one
 * of the inflate overloads or hands an existing root to bind. Either way bind resolves every child
 * before it builds anything, so a returned binding never holds a null view and a broken layout
 * fails at once with the id that is missing.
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

public final class ActivityGamePacketCenterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LayoutTitleBinding icTitle;

  @NonNull
  public final ListView lvGamePacketCenter;

  @NonNull
  public final SwipeRefreshLayout srlGamePacketCenter;

  private ActivityGamePacketCenterBinding(@NonNull RelativeLayout rootView,
      @NonNull LayoutTitleBinding icTitle, @NonNull ListView lvGamePacketCenter,
      @NonNull SwipeRefreshLayout srlGamePacketCenter) {
    this.rootView = rootView;
    this.icTitle = icTitle;
    this.lvGamePacketCenter = lvGamePacketCenter;
    this.srlGamePacketCenter = srlGamePacketCenter;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGamePacketCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the layout attributes on the XML root are not turned into layout params,
    // and the caller must attach getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGamePacketCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching lets the inflater build layout params that match that
    // container; addView then does the real attach only when asked.
    View root = inflater.inflate(R.layout.activity_game_packet_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGamePacketCenterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.ic_title;
      View icTitle = ViewBindings.findChildViewById(rootView, id);
      if (icTitle == null) {
        break missingId;
      }
      // The title binding is built before the list lookup, so any failure inside
      // LayoutTitleBinding.bind surfaces before a missing list view would be reported.
      LayoutTitleBinding binding_icTitle = LayoutTitleBinding.bind(icTitle);

      id = R.id.lv_game_packet_center;
      ListView lvGamePacketCenter = ViewBindings.findChildViewById(rootView, id);
      if (lvGamePacketCenter == null) {
        break missingId;
      }

      id = R.id.srl_game_packet_center;
      SwipeRefreshLayout srlGamePacketCenter = ViewBindings.findChildViewById(rootView, id);
      if (srlGamePacketCenter == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; any other root type fails here
      // with ClassCastException instead of the missing-view message.
      return new ActivityGamePacketCenterBinding((RelativeLayout) rootView, binding_icTitle,
          lvGamePacketCenter, srlGamePacketCenter);
    }
    // getResourceName gives the package:type/entry form, for example
    // com.soltetia.cartoon:id/srl_game_packet_center.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
