/*
 * Binds the dialog_h_promotion layout into an object that exposes its children as final fields.
 * The layout has a RelativeLayout root with a close image, a Fresco SimpleDraweeView and two text
 * views. The inflate overloads create the view tree and delegate to bind, which requires all four
 * children before the constructor runs.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.soltetia.cartoon.R;

public final class DialogHPromotionBinding implements ViewBinding {
  /**
   * Held privately and returned by getRoot; the cast in bind makes a RelativeLayout root a
   * requirement.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivClose;

  /**
   * Declared as Fresco's SimpleDraweeView, so if the view under iv_promotion is some other class,
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final SimpleDraweeView ivPromotion;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvNotShow;

  private DialogHPromotionBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivClose,
      @NonNull SimpleDraweeView ivPromotion, @NonNull TextView tvConfirm,
      @NonNull TextView tvNotShow) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivPromotion = ivPromotion;
    this.tvConfirm = tvConfirm;
    this.tvNotShow = tvNotShow;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHPromotionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent is applied by hand after inflation; true with a null parent throws
   * NullPointerException at addView.
   */
  @NonNull
  public static DialogHPromotionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_h_promotion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHPromotionBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Lookups run in field order, so with both tv_confirm and tv_not_show absent the message names
    // only tv_confirm.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_promotion;
      SimpleDraweeView ivPromotion = ViewBindings.findChildViewById(rootView, id);
      if (ivPromotion == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_not_show;
      TextView tvNotShow = ViewBindings.findChildViewById(rootView, id);
      if (tvNotShow == null) {
        break missingId;
      }

      return new DialogHPromotionBinding((RelativeLayout) rootView, ivClose, ivPromotion, tvConfirm,
          tvNotShow);
    }
    // Reached only through a break, so id holds the one lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
