/*
 * Binds the view_home_rank_aditem layout, whose single bound view is its own root, a
 * HomeRankAdView. bind does no id lookups: it checks the root for null, casts it and stores it
 * twice, once as the root and once as rankAd.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.common.view.adview.HomeRankAdView;

public final class ViewHomeRankAditemBinding implements ViewBinding {
  @NonNull
  private final HomeRankAdView rootView;

  /**
   * The same object that getRoot returns.
   */
  @NonNull
  public final HomeRankAdView rankAd;

  private ViewHomeRankAditemBinding(@NonNull HomeRankAdView rootView,
      @NonNull HomeRankAdView rankAd) {
    this.rootView = rootView;
    this.rankAd = rankAd;
  }

  @Override
  @NonNull
  public HomeRankAdView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHomeRankAditemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHomeRankAditemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Added to parent separately when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.view_home_rank_aditem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHomeRankAditemBinding bind(@NonNull View rootView) {
    // Without this check a null root would pass the cast below unchanged, because casting null
    // succeeds. The binding would then hold nulls in both @NonNull fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is any view other than a HomeRankAdView.
    HomeRankAdView rankAd = (HomeRankAdView) rootView;

    return new ViewHomeRankAditemBinding((HomeRankAdView) rootView, rankAd);
  }
}
