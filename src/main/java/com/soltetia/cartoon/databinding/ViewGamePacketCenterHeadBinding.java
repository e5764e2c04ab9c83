/*
 * Binds the view_game_packet_center_head layout: a RelativeLayout holding an included bar wrapped
 * as LvGameItemBarBinding, a RelativeLayout rlBarDown, a TextView, two plain Views vLine1 and
 * vLine2, and a GameBannerView. bind walks six ids in order and binds the included bar as soon as
 * it is found. It throws a NullPointerException naming the first id it cannot find, and it
 * constructs the binding only after all six lookups succeed.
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
import com.soltetia.cartoon.common.view.game.GameBannerView;

public final class ViewGamePacketCenterHeadBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LvGameItemBarBinding barUp;

  @NonNull
  public final RelativeLayout rlBarDown;

  @NonNull
  public final TextView tvPacketRecommend;

  @NonNull
  public final View vLine1;

  @NonNull
  public final View vLine2;

  @NonNull
  public final GameBannerView vpPacks;

  private ViewGamePacketCenterHeadBinding(@NonNull RelativeLayout rootView,
      @NonNull LvGameItemBarBinding barUp, @NonNull RelativeLayout rlBarDown,
      @NonNull TextView tvPacketRecommend, @NonNull View vLine1, @NonNull View vLine2,
      @NonNull GameBannerView vpPacks) {
    this.rootView = rootView;
    this.barUp = barUp;
    this.rlBarDown = rlBarDown;
    this.tvPacketRecommend = tvPacketRecommend;
    this.vLine1 = vLine1;
    this.vLine2 = vLine2;
    this.vpPacks = vpPacks;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGamePacketCenterHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGamePacketCenterHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false, inflate returns the inflated root, not parent; attachToParent
    // true then adds it to a parent that must be non-null.
    View root = inflater.inflate(R.layout.view_game_packet_center_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGamePacketCenterHeadBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.bar_up;
      // The included bar is looked up as a plain View and handed to LvGameItemBarBinding.bind,
      // whose result is stored as barUp.
      View barUp = ViewBindings.findChildViewById(rootView, id);
      if (barUp == null) {
        break missingId;
      }
      // This nested bind runs before rl_bar_down and the rest are checked, so it happens even if a
      // later lookup fails.
      LvGameItemBarBinding binding_barUp = LvGameItemBarBinding.bind(barUp);

      id = R.id.rl_bar_down;
      RelativeLayout rlBarDown = ViewBindings.findChildViewById(rootView, id);
      if (rlBarDown == null) {
        break missingId;
      }

      id = R.id.tv_packet_recommend;
      TextView tvPacketRecommend = ViewBindings.findChildViewById(rootView, id);
      if (tvPacketRecommend == null) {
        break missingId;
      }

      id = R.id.v_line1;
      // vLine1 and vLine2 are plain Views, so only their absence, not their class, can fail these
      // lookups.
      View vLine1 = ViewBindings.findChildViewById(rootView, id);
      if (vLine1 == null) {
        break missingId;
      }

      id = R.id.v_line2;
      View vLine2 = ViewBindings.findChildViewById(rootView, id);
      if (vLine2 == null) {
        break missingId;
      }

      id = R.id.vp_packs;
      GameBannerView vpPacks = ViewBindings.findChildViewById(rootView, id);
      if (vpPacks == null) {
        break missingId;
      }

      return new ViewGamePacketCenterHeadBinding((RelativeLayout) rootView, binding_barUp, rlBarDown,
          tvPacketRecommend, vLine1, vLine2, vpPacks);
    }
    // Example: with bar_up and rl_bar_down present but tv_packet_recommend missing, the third
    // check breaks out with id set to R.id.tv_packet_recommend, and that name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
