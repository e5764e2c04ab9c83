/*
 * Wraps the recharge banner layout, a RelativeLayout root holding one ViewPager with id viewpager.
 * inflate builds item_recharge_banner and passes the root to bind, which finds the pager among the
 * root's descendants and keeps both references, throwing when the pager is missing.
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
import androidx.viewpager.widget.ViewPager;

import com.soltetia.cartoon.R;

public final class ItemRechargeBannerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ViewPager viewpager;

  private ItemRechargeBannerBinding(@NonNull RelativeLayout rootView,
      @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRechargeBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is left detached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRechargeBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that addView decides it; a true attachToParent requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_recharge_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRechargeBannerBinding bind(@NonNull View rootView) {
    // Leaves the labelled block with id set to the first missing view.
    int id;
    missingId: {
      id = R.id.viewpager;
      ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // The cast needs a RelativeLayout root; a different root type throws ClassCastException.
      return new ItemRechargeBannerBinding((RelativeLayout) rootView, viewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
