/*
 * Binds the view_game_center_home_head layout, a RelativeLayout that combines three included
 * layouts with a HomeAdsView and a GameBannerView. bind looks up each child by id in a fixed
 * order. For each included layout, it wraps the found view in that layout's own binding through
 * its bind method before moving on. The first id that cannot be found ends the walk and is
 * reported in a NullPointerException, so no half-filled binding is returned.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.activities.ui.HomeAdsView;
import com.soltetia.cartoon.common.view.game.GameBannerView;

public final class ViewGameCenterHomeHeadBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LvGamePackItemBarBinding layoutGameBarPacks;

  @NonNull
  public final LvGameItemBinding layoutGameItem;

  @NonNull
  public final LvGameItemBarBinding layoutGameMajorBar;

  @NonNull
  public final HomeAdsView vpBanner;

  @NonNull
  public final GameBannerView vpPacks;

  private ViewGameCenterHomeHeadBinding(@NonNull RelativeLayout rootView,
      @NonNull LvGamePackItemBarBinding layoutGameBarPacks,
      @NonNull LvGameItemBinding layoutGameItem, @NonNull LvGameItemBarBinding layoutGameMajorBar,
      @NonNull HomeAdsView vpBanner, @NonNull GameBannerView vpPacks) {
    this.rootView = rootView;
    this.layoutGameBarPacks = layoutGameBarPacks;
    this.layoutGameItem = layoutGameItem;
    this.layoutGameMajorBar = layoutGameMajorBar;
    this.vpBanner = vpBanner;
    this.vpPacks = vpPacks;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGameCenterHomeHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGameCenterHomeHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout root that bind expects; attachToParent
    // true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.view_game_center_home_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGameCenterHomeHeadBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.layout_game_bar_packs;
      // The included layout is fetched as a plain View and typed only through its nested binding.
      View layoutGameBarPacks = ViewBindings.findChildViewById(rootView, id);
      if (layoutGameBarPacks == null) {
        break missingId;
      }
      // The nested bind runs right away, before the later lookups, so it executes even when a
      // later id then turns out missing and the whole bind throws.
      LvGamePackItemBarBinding binding_layoutGameBarPacks = LvGamePackItemBarBinding.bind(layoutGameBarPacks);

      id = R.id.layout_game_item;
      View layoutGameItem = ViewBindings.findChildViewById(rootView, id);
      if (layoutGameItem == null) {
        break missingId;
      }
      LvGameItemBinding binding_layoutGameItem = LvGameItemBinding.bind(layoutGameItem);

      id = R.id.layout_game_major_bar;
      View layoutGameMajorBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutGameMajorBar == null) {
        break missingId;
      }
      LvGameItemBarBinding binding_layoutGameMajorBar = LvGameItemBarBinding.bind(layoutGameMajorBar);

      id = R.id.vp_banner;
      // vpBanner and vpPacks are fetched directly as their custom types; the generic lookup is
      // cast to the declared type, so a view of another class under that id throws
      // ClassCastException.
      HomeAdsView vpBanner = ViewBindings.findChildViewById(rootView, id);
      if (vpBanner == null) {
        break missingId;
      }

      id = R.id.vp_packs;
      GameBannerView vpPacks = ViewBindings.findChildViewById(rootView, id);
      if (vpPacks == null) {
        break missingId;
      }

      return new ViewGameCenterHomeHeadBinding((RelativeLayout) rootView, binding_layoutGameBarPacks,
          binding_layoutGameItem, binding_layoutGameMajorBar, vpBanner, vpPacks);
    }
    // Example: if layout_game_item is absent, id is R.id.layout_game_item when the break fires,
    // and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
