/*
 * Binds one recommended item from item_my_vip_recommended: a VerticalMangaView and an action
 * TextView inside a RelativeLayout root. An inflate overload produces the root and calls bind.
 * bind looks up img_view before tv_action and builds the binding only when both are found.
 * Otherwise it throws a NullPointerException with the missing resource name. getRoot returns the
 * root typed as RelativeLayout.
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
import com.soltetia.cartoon.common.view.VerticalMangaView;

public final class ItemMyVipRecommendedBinding implements ViewBinding {
  /**
   * RelativeLayout here must match the root element of item_my_vip_recommended, because bind casts
   * to this type.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as the app's VerticalMangaView, so the layout's img_view must be that class or a
   * subclass of it.
   */
  @NonNull
  public final VerticalMangaView imgView;

  @NonNull
  public final TextView tvAction;

  /**
   * Private, so instances come only from bind, after both children are found.
   */
  private ItemMyVipRecommendedBinding(@NonNull RelativeLayout rootView,
      @NonNull VerticalMangaView imgView, @NonNull TextView tvAction) {
    this.rootView = rootView;
    this.imgView = imgView;
    this.tvAction = tvAction;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyVipRecommendedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyVipRecommendedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false the returned view is the item root, which bind casts, and a non-null
    // parent still provides layout params.
    View root = inflater.inflate(R.layout.item_my_vip_recommended, parent, false);
    // A true flag requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyVipRecommendedBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the first missing one can be reported.
    int id;
    // A missing img_view or tv_action breaks out here, and img_view is checked first.
    missingId: {
      id = R.id.img_view;
      VerticalMangaView imgView = ViewBindings.findChildViewById(rootView, id);
      if (imgView == null) {
        break missingId;
      }

      id = R.id.tv_action;
      TextView tvAction = ViewBindings.findChildViewById(rootView, id);
      if (tvAction == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new ItemMyVipRecommendedBinding((RelativeLayout) rootView, imgView, tvAction);
    }
    // Builds the readable name of the failed ID, such as tv_action when only the image view was
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
