/*
 * Wraps the activity_game_packet_detail layout: a title include, a ListView and a custom SlideBar,
 * held under a RelativeLayout root. The inflate overloads produce the view tree, and bind looks
 * the three children up in order and stores them in final public fields. If any child is absent,
 * bind stops at that child and throws with its resource name, so the constructor only ever sees
 * complete sets of views.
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
import com.soltetia.cartoon.common.view.SlideBar;

public final class ActivityGamePacketDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LayoutTitleBinding icTitle;

  @NonNull
  public final ListView lvGamePacketDetail;

  @NonNull
  public final SlideBar viewSlidebar;

  private ActivityGamePacketDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull LayoutTitleBinding icTitle, @NonNull ListView lvGamePacketDetail,
      @NonNull SlideBar viewSlidebar) {
    this.rootView = rootView;
    this.icTitle = icTitle;
    this.lvGamePacketDetail = lvGamePacketDetail;
    this.viewSlidebar = viewSlidebar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGamePacketDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: no parent and no attach, which leaves adding getRoot to a container to the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGamePacketDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent given here only guides layout params; the view is attached by the explicit
    // addView, which needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_game_packet_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGamePacketDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.ic_title;
      View icTitle = ViewBindings.findChildViewById(rootView, id);
      if (icTitle == null) {
        break missingId;
      }
      LayoutTitleBinding binding_icTitle = LayoutTitleBinding.bind(icTitle);

      id = R.id.lv_game_packet_detail;
      ListView lvGamePacketDetail = ViewBindings.findChildViewById(rootView, id);
      if (lvGamePacketDetail == null) {
        break missingId;
      }

      // findChildViewById is typed by the target, so the SlideBar class is checked only when the
      // found view is assigned; a view of another class under this id fails with
      // ClassCastException, not with the missing-view error.
      id = R.id.view_slidebar;
      SlideBar viewSlidebar = ViewBindings.findChildViewById(rootView, id);
      if (viewSlidebar == null) {
        break missingId;
      }

      // Reached only after all three lookups succeeded, so every argument here is non-null.
      return new ActivityGamePacketDetailBinding((RelativeLayout) rootView, binding_icTitle,
          lvGamePacketDetail, viewSlidebar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
