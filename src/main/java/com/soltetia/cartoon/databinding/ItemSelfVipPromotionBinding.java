/*
 * Binds the item_self_vip_promotion layout, exposing its drawee image and its text view as typed
 * fields under a RelativeLayout root. inflate creates the view tree and forwards the root to bind.
 * bind finds both children by id and builds the binding only when both exist; otherwise it throws
 * with the missing id's resource name.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.soltetia.cartoon.R;

public final class ItemSelfVipPromotionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SimpleDraweeView sdvVipPromotion;

  @NonNull
  public final TextView tvVipPromotion;

  private ItemSelfVipPromotionBinding(@NonNull RelativeLayout rootView,
      @NonNull SimpleDraweeView sdvVipPromotion, @NonNull TextView tvVipPromotion) {
    this.rootView = rootView;
    this.sdvVipPromotion = sdvVipPromotion;
    this.tvVipPromotion = tvVipPromotion;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelfVipPromotionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelfVipPromotionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params without attaching. If attachToParent is true, parent must
    // be non-null for the addView call.
    View root = inflater.inflate(R.layout.item_self_vip_promotion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelfVipPromotionBinding bind(@NonNull View rootView) {
    // id holds the first required view that is missing, for the error message.
    int id;
    missingId: {
      id = R.id.sdv_vip_promotion;
      // A view of a different class under this id throws ClassCastException at this assignment
      // instead of taking the missing-id path.
      SimpleDraweeView sdvVipPromotion = ViewBindings.findChildViewById(rootView, id);
      if (sdvVipPromotion == null) {
        break missingId;
      }

      id = R.id.tv_vip_promotion;
      TextView tvVipPromotion = ViewBindings.findChildViewById(rootView, id);
      if (tvVipPromotion == null) {
        break missingId;
      }

      // Reached only when both views were found; the root must be a RelativeLayout for the cast to
      // succeed.
      return new ItemSelfVipPromotionBinding((RelativeLayout) rootView, sdvVipPromotion,
          tvVipPromotion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
