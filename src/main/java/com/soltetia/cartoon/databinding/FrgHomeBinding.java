/*
 * Gives typed access to the frg_home layout: a RelativeLayout root with a SimpleDraweeView, a
 * search ImageView, a RadioGroup, a title RelativeLayout, a HorizontalScrollView and an
 * ExternalViewPager. inflate builds R.layout.frg_home and passes its root to bind. bind looks up
 * each of the six views by ID in a fixed order and builds the instance. The first ID that cannot
 * be found stops the lookup and is reported in a NullPointerException.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.fragments.home.ExternalViewPager;

public final class FrgHomeBinding implements ViewBinding {
  /**
   * bind casts its argument to RelativeLayout, so the layout root must be a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as the Fresco SimpleDraweeView, so the layout must declare that class for iv_promotion.
   */
  @NonNull
  public final SimpleDraweeView ivPromotion;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final RadioGroup rgNavContent;

  @NonNull
  public final RelativeLayout rlTitleLayout;

  @NonNull
  public final HorizontalScrollView scrollView;

  /**
   * Typed as this app's ExternalViewPager. The view declared under vp_container must be of that
   * class.
   */
  @NonNull
  public final ExternalViewPager vpContainer;

  private FrgHomeBinding(@NonNull RelativeLayout rootView,
      @NonNull SimpleDraweeView ivPromotion, @NonNull ImageView ivSearch,
      @NonNull RadioGroup rgNavContent, @NonNull RelativeLayout rlTitleLayout,
      @NonNull HorizontalScrollView scrollView, @NonNull ExternalViewPager vpContainer) {
    this.rootView = rootView;
    this.ivPromotion = ivPromotion;
    this.ivSearch = ivSearch;
    this.rgNavContent = rgNavContent;
    this.rlTitleLayout = rlTitleLayout;
    this.scrollView = scrollView;
    this.vpContainer = vpContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrgHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the return value is the layout root. When attachToParent
    // is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.frg_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrgHomeBinding bind(@NonNull View rootView) {
    int id;
    // id is stored before each lookup, so a break leaves it holding the first missing ID in this
    // order.
    missingId: {
      id = R.id.iv_promotion;
      SimpleDraweeView ivPromotion = ViewBindings.findChildViewById(rootView, id);
      if (ivPromotion == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.rg_nav_content;
      RadioGroup rgNavContent = ViewBindings.findChildViewById(rootView, id);
      if (rgNavContent == null) {
        break missingId;
      }

      id = R.id.rl_title_layout;
      RelativeLayout rlTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlTitleLayout == null) {
        break missingId;
      }

      // This ID is camel-case scrollView, unlike the snake-case IDs around it. The layout must use
      // exactly that name.
      id = R.id.scrollView;
      HorizontalScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.vp_container;
      ExternalViewPager vpContainer = ViewBindings.findChildViewById(rootView, id);
      if (vpContainer == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded.
      return new FrgHomeBinding((RelativeLayout) rootView, ivPromotion, ivSearch, rgNavContent,
          rlTitleLayout, scrollView, vpContainer);
    }
    // Example: if rg_nav_content is missing, the two views before it are found, id becomes
    // R.id.rg_nav_content, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
